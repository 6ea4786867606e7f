/*
 * Both callbacks are abstract: one receives the check detail, the other a String result.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GeneralCheck

interface ChargeOffCheckView : BaseView {
    fun onDetailResult(result: GeneralCheck)
    fun onChargeResult(result: String)
}
