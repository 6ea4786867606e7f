/*
 * Shows the merchant settlement page in a web view under a primary-coloured status bar. The next
 * button opens BusinessAptitudeApplyActivity and finishes this screen, so going back skips it.
 */
package com.fendavex.yabai.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R

import kotlinx.android.synthetic.main.activity_business_settle.*

import org.jetbrains.anko.startActivity

/**
 * 入驻商家
 */
class BusinessSettleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_settle)
        primaryStatusBar()
        mTvNext.requestSendVerifyNumber()
        mWeb.loadUrl("https://merchant.example/settle.html")
        mTvNext.onClick {
            startActivity<BusinessAptitudeApplyActivity>()
            finish()
        }
    }

    /**
     * fitsSystemWindows keeps content below the status bar, the font settings use dark status bar
     * text, and keyboardEnable adjusts the layout for the soft keyboard.
     */
    protected fun primaryStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.fendavex.yabai.R.color.colorPrimary)
                .flymeOSStatusBarFontColor(com.fendavex.yabai.R.color.black)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init()
    }
}
