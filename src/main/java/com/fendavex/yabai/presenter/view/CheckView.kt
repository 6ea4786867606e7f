/*
 * Single required callback that delivers a list of GeneralCheck entries.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GeneralCheck

interface CheckView : BaseView {
    fun onDataResult(result: List<GeneralCheck>)
}
