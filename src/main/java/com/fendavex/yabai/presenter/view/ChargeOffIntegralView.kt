/*
 * Single required callback that receives the ChargeOffIntegral result; implementers must override
 * it.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ChargeOffIntegral

interface ChargeOffIntegralView : BaseView {
    fun onResult(result: ChargeOffIntegral)
}
