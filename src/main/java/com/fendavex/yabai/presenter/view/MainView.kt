/*
 * Delivers a VersionEntity, UserData, an Int and a CouponRule to a screen.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.CouponRule
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.data.entity.VersionEntity

interface MainView : BaseView {
    fun onVersionResult(result: VersionEntity)

    fun onDataResult(result: UserData)

    /**
     * Callbacks from here on are optional, while the two above must be overridden.
     */
    fun onCouponResult(result: Int) {

    }

    fun onMainCouponResult(result: CouponRule) {

    }
}
