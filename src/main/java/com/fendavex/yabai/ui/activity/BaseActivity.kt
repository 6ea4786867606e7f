/*
 * Base activity that locks each subclass to portrait and registers it with AppManager on create,
 * unregistering it on destroy. Each status-bar helper builds a fresh ImmersionBar setup and
 * applies it with init(), so the helper a subclass calls last decides the bar.
 */
package com.fendavex.yabai.ui.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.prinoza.baselibrary.common.AppManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.fendavex.yabai.R

open class BaseActivity : RxAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//横竖屏
        // Paired with finishActivity in onDestroy, so the manager holds this activity only while
        // it lives.
        AppManager.getInstance().addActivity(this)//记录当前activity
    }

    open fun hideStatusBar() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init();
    }

    open fun showStatusBar() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init();
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.base_F7F7F7)         //状态栏颜色，不写默认透明色
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init();
    }

    /**
     * Same as initImmersionBar except that the bar takes the primary colour.
     */
    protected open fun primaryStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)         //状态栏颜色，不写默认透明色
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init();
    }

    protected open fun fullStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()                            //透明状态栏，不写默认透明色
            .statusBarDarkFont(true)
            .flymeOSStatusBarFontColor(R.color.black)//修改flyme OS状态栏字体颜色
            .fitsSystemWindows(false)
            .init();
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInstance().finishActivity(this)
    }

    /**
     * Returns the layout passed to setContentView; call it only afterwards, since until then the
     * content frame has no child at index 0.
     */
    fun getContentView(): View {
        return (findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    }

}
