/*
 * Two required callbacks, one for a GeneralCheck detail and one for a String result.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GeneralCheck

interface CheckDetailView : BaseView {
    fun onDetailResult(result: GeneralCheck)
    fun onDataResult(result: String)
}
