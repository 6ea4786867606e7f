package com.fendavex.yabai.imagewatcher

import android.content.Context
import android.view.View
import android.widget.ProgressBar

/**
 * A spinning circle over a picture of the viewer while it loads.
 */
class CustomLoadingUIProvider2 : ImageWatcherHelper.LoadingUIProvider {

    override fun initialView(context: Context): View = ProgressBar(context).apply { isIndeterminate = true }

    override fun start(loadView: View) {
        loadView.visibility = View.VISIBLE
    }

    override fun stop(loadView: View) {
        loadView.visibility = View.GONE
    }
}
