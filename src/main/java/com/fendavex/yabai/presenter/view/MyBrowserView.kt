/*
 * Delivers a BrowserInfo list through one required callback.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BrowserInfo

interface MyBrowserView : BaseView {
    fun onGetBrowserResult(result: List<BrowserInfo>)
}
