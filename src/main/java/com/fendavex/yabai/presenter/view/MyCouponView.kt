/*
 * Callbacks for a CouponInfo list and for a send response; both have empty default bodies, so an
 * implementer overrides only the one it uses.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.CouponInfo

interface MyCouponView : BaseView {

    fun onGetCouponResult(result: List<CouponInfo>) {}

    fun onSendResult(result: BaseData) {}

}
