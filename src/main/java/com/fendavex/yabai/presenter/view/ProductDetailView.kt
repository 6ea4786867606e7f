/*
 * Callbacks for GoodPageData, GoodSku info, collect and add results, evaluations and coupons;
 * every member has an empty default body.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.EvaluationInfo
import com.fendavex.yabai.data.entity.GoodPageData
import com.fendavex.yabai.data.entity.GoodSku

interface ProductDetailView : BaseView {

    fun onGoodDetailResult(result: GoodPageData) {}

    fun onInfoResult(result: GoodSku) {}

    fun onCollectResult(result: String) {}

    fun onAddResult(result: String) {}

    fun onResult(result: List<EvaluationInfo>) {}

    /**
     * These are overloads by parameter: this form takes an Int and the next takes nothing, so an
     * implementer overrides whichever form its presenter calls.
     */
    fun onCouponResult(result: Int) {}

    fun onCouponResult() {}

    /**
     * Shares its name with the String-taking onCollectResult; Kotlin picks between them by the
     * argument list.
     */
    fun onCollectResult(goodId: Int, like: Int) {}

}
