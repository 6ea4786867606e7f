/*
 * Both callbacks have empty default bodies, so an implementer overrides only the SellerInfo or
 * DoctorInfo list handler it needs.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.SellerInfo

interface StoreRecommendView : BaseView {
    fun onGetRecommendResult(result: List<SellerInfo>) {

    }

    fun onGetDoctorResult(result: List<DoctorInfo>) {

    }
}
