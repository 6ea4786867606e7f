package com.fendavex.yabai.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fendavex.yabai.R
import com.fendavex.yabai.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_h5.*

/**
 * Shows the web page at the extra "data" (a URL) under a title bar. The title is the extra
 * "title", or, when that is missing, the page's own title. Back goes back in the page history
 * first and closes the screen at its start.
 */
open class H5Activity : BaseActivity() {

    /** Whether the screen has the title bar; full-screen pages (games) leave it out. */
    protected open val showTitleBar = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5)
        initImmersionBar()
        mLytH5Title.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        mTvH5Back.setOnClickListener { onBackPressed() }
        val title = intent.getStringExtra("title")
        mTvH5Title.text = title ?: ""
        initWebView(title.isNullOrEmpty())
        intent.getStringExtra("data")?.let { mWebView.loadUrl(it) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(usePageTitle: Boolean) {
        mWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // Links open inside this screen rather than in a browser.
        mWebView.webViewClient = WebViewClient()
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mPbH5.progress = newProgress
                mPbH5.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                if (usePageTitle && !title.isNullOrEmpty()) mTvH5Title.text = title
            }
        }
    }

    override fun onBackPressed() {
        if (mWebView.canGoBack()) mWebView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        mWebView.destroy()
        super.onDestroy()
    }
}
