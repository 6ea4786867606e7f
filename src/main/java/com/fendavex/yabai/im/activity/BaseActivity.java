package com.fendavex.yabai.im.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        mRatio = Math.min(dm.widthPixels / 720f, dm.heightPixels / 1280f);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initImmersionBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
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

    protected void primaryStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .flymeOSStatusBarFontColorInt(Color.BLACK)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    /** 在 root 顶上加一条白色标题栏（左边返回），返回标题文字 */
    protected TextView addTitleBar(LinearLayout root, String title) {
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        TextView back = new TextView(this);
        back.setText("\u2039");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        back.setTextColor(0xFF333333);
        back.setGravity(Gravity.CENTER);
        back.setContentDescription("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams((int) (48 * mDensity), FrameLayout.LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = lp.rightMargin = (int) (56 * mDensity);
        bar.addView(titleView, lp);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * mDensity)));
        return titleView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.Companion.getInstance().finishActivity(this);
    }
}
