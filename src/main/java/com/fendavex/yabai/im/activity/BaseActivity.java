/*
 * Base for the IM screens. onCreate locks the screen to portrait, registers the activity with
 * AppManager, and records the screen density and scale ratio. onDestroy asks AppManager to finish
 * it. Calling setContentView with a layout id goes through the override below, so the status bar
 * is styled right after the layout is set. A subclass changes that style by overriding
 * initImmersionBar.
 */
package com.fendavex.yabai.im.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.graphics.Color;

import com.fendavex.yabai.R;
import com.gyf.immersionbar.ImmersionBar;
import com.prinoza.baselibrary.common.AppManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * IM 界面的基类：竖屏、记入 AppManager、屏幕尺寸，设置布局后初始化状态栏。
 */
public class BaseActivity extends RxAppCompatActivity {
    /** 屏幕宽高相对 720x1280 设计稿的缩放比（取较小的一边） */
    protected float mRatio;
    /** 屏幕密度，dp 转 px 用 */
    protected float mDensity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.Companion.getInstance().addActivity(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDensity = dm.density;
        // Example: 1080x1920 gives min(1.5, 1.5) = 1.5, while 720x1440 gives min(1.0, 1.125) =
        // 1.0, so the tighter fit wins.
        mRatio = Math.min(dm.widthPixels / 720f, dm.heightPixels / 1280f);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because styling happens here, a screen that finishes before calling setContentView never
        // touches the status bar.
        initImmersionBar();
    }

    /** 设置布局后调用；子类可换成别的状态栏样式 */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(0xFFF7F7F7)
                .flymeOSStatusBarFontColorInt(Color.BLACK)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * An alternative style using the app's primary colour; a subclass can call it from its own
     * initImmersionBar.
     */
    protected void primaryStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .flymeOSStatusBarFontColorInt(Color.BLACK)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.Companion.getInstance().finishActivity(this);
    }
}
