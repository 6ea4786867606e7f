/*
 * Delivers a list of LuckDraw entries through one required callback.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.LuckDraw

interface LuckDrawGiftView : BaseView {
    fun onResult(result: List<LuckDraw>)
}
