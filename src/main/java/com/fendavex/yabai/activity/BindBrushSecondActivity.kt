/*
 * Second step of the brush-binding flow, with the same transparent, dark-font status bar as the
 * first step. The last-step button finishes this activity, returning to the step beneath it on the
 * back stack. The next-step button opens BindBrushFinalActivity.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.os.Bundle
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.fendavex.yabai.R
import org.jetbrains.anko.startActivity

class BindBrushSecondActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_brush_second)
        fullStatusBar()
        findViewById<RelativeLayout>(R.id.mLytLastStep).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.mLytNextStep).setOnClickListener {
            startActivity<BindBrushFinalActivity>()
        }
    }

    protected fun fullStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).fitsSystemWindows(false).init()
    }
}
