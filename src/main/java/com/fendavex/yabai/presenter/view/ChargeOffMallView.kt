/*
 * Single required callback that delivers a ChargeOffOrderDetail; it has no default body, so
 * implementers must provide it.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ChargeOffOrderDetail

interface ChargeOffMallView : BaseView {
    fun onVirtualResult(result: ChargeOffOrderDetail)
}
