package com.fendavex.yabai.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fendavex.yabai.ui.activity.BaseActivity

/**
 * Shows the web page at the extra "data" (a URL) under a title bar. The title is the extra
 * "title", or, when that is missing, the page's own title. Back goes back in the page history
 * first and closes the screen at its start.
 */
open class H5Activity : BaseActivity() {

    protected lateinit var webView: WebView
    private lateinit var titleView: TextView
    private lateinit var progressBar: ProgressBar

    /** Whether the screen has the title bar; full-screen pages (games) leave it out. */
    protected open val showTitleBar = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        initImmersionBar()
        val title = intent.getStringExtra("title")
        titleView.text = title ?: ""
        initWebView(title.isNullOrEmpty())
        intent.getStringExtra("data")?.let { webView.loadUrl(it) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(usePageTitle: Boolean) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // Links open inside this screen rather than in a browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                if (usePageTitle && !title.isNullOrEmpty()) titleView.text = title
            }
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun createContentView(): View {
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = FrameLayout(this).apply { setBackgroundColor(0xFFF7F7F7.toInt()) }
        bar.addView(TextView(this).apply {
            text = "‹"
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            setTextColor(0xFF10141C.toInt())
            setOnClickListener { onBackPressed() }
        }, FrameLayout.LayoutParams(dp(48), FrameLayout.LayoutParams.MATCH_PARENT))
        titleView = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(0xFF10141C.toInt())
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }
        bar.addView(titleView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT).apply { setMargins(dp(48), 0, dp(48), 0) })
        if (showTitleBar) root.addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)))
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        root.addView(progressBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(2)))
        webView = WebView(this)
        root.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }
}
