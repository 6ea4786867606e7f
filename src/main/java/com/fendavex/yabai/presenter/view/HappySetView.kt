/*
 * Reports one String result to the implementing screen, which must override onResult.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface HappySetView : BaseView {
    fun onResult(result: String)
}
