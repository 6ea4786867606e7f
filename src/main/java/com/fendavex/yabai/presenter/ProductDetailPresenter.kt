/*
 * Presenter for the product detail page. It sends each user action to ShoppingServiceImpl, or to
 * UserServiceImpl for shareTask, and reports back to ProductDetailView. Every method returns early
 * when checkNetWork fails. Otherwise it runs the call through excute, tied to lifecycleProvider,
 * and the subscriber's onNext runs the base handling before the matching view callback. Most calls
 * show loading first, but shareTask and goodCollect run without it.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.EvaluationInfo
import com.fendavex.yabai.data.entity.GoodPageData
import com.fendavex.yabai.data.entity.GoodSku
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.presenter.view.ProductDetailView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class ProductDetailPresenter @Inject constructor() : BasePresenter<ProductDetailView>() {

    @Inject lateinit var shoppingServiceImpl: ShoppingServiceImpl
    @Inject lateinit var userServiceImpl: UserServiceImpl

    fun getGoodEvaluate(goods_id: Int, page: Int){
        if (!checkNetWork())return
        mView.showLoading()
        // Goods and store reviews share one service call. Here the store id slot is 0, so for
        // example goods_id 12 and page 2 become getGoodEvaluate(12, 0, 2).
        excute(shoppingServiceImpl.getGoodEvaluate(goods_id, 0, page), object : BaseSubscriber<ResultListData<EvaluationInfo>>(mView) {
            override fun onNext(t: ResultListData<EvaluationInfo>) {
                super.onNext(t)
                // Only the list is passed on, and any other fields of ResultListData are ignored.
                mView.onResult(t.list)
            }
        }, lifecycleProvider)
    }

    fun getStoreEvaluate(store_id: Int, page: Int){
        if (!checkNetWork())return
        mView.showLoading()
        // This mirrors getGoodEvaluate with the goods id slot set to 0. Both deliver to the same
        // onResult, so the view cannot tell from the callback which kind of review list arrived.
        excute(shoppingServiceImpl.getGoodEvaluate(0, store_id, page), object : BaseSubscriber<ResultListData<EvaluationInfo>>(mView) {
            override fun onNext(t: ResultListData<EvaluationInfo>) {
                super.onNext(t)
                mView.onResult(t.list)
            }
        }, lifecycleProvider)
    }

    /**
     * The result is never forwarded to the view, because onNext only runs the base subscriber
     * handling.
     */
    fun shareTask(){
        if (!checkNetWork() )return
        excute(userServiceImpl.shareTask(), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
            }
        }, lifecycleProvider)
    }

    fun getGoodDetail(goods_id: Int){
        if (!checkNetWork())return
        mView.showLoading()
        excute(shoppingServiceImpl.getGoodDetail(goods_id), object : BaseSubscriber<GoodPageData>(mView) {
            override fun onNext(t: GoodPageData) {
                super.onNext(t)
                mView.onGoodDetailResult(t)
            }
        }, lifecycleProvider)
    }

    fun singleCoupon(id: Int){
        if (!checkNetWork())return
        mView.showLoading()
        excute(shoppingServiceImpl.singleCoupon(id), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // The coupon id is echoed back so the view can tell which coupon was claimed.
                // goodCoupon below reports with no id.
                mView.onCouponResult(id)
            }
        }, lifecycleProvider)
    }

    fun goodCoupon(goodId: Int){
        if (!checkNetWork())return
        mView.showLoading()
        excute(shoppingServiceImpl.goodCoupon(goodId), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onCouponResult()
            }
        }, lifecycleProvider)
    }

    fun goodCollect(goodId: Int, like: Int){
        if (!checkNetWork())return
        excute(shoppingServiceImpl.goodCollect(goodId, like), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // goodId and like are echoed exactly as sent, so the view updates from its own
                // request values rather than from the response.
                mView.onCollectResult(goodId, like)
            }
        }, lifecycleProvider)
    }

    /**
     * attrs_id is nullable and passed to the service as is. The view receives only the response
     * message.
     */
    fun addToShoppingCart(goods_id: Int, attrs_id: String?, num: Int){
        if (!checkNetWork())return
        mView.showLoading()
        excute(shoppingServiceImpl.addToShoppingCart(goods_id, attrs_id, num), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onAddResult(t.msg)
            }
        }, lifecycleProvider)
    }

    fun getSpecInfo(goods_id: Int, goods_type_id: String){
        if (!checkNetWork())return
        mView.showLoading()
        excute(shoppingServiceImpl.getSpecInfo(goods_id, goods_type_id),
                object : BaseSubscriber<GoodSku>(mView) {
                    override fun onNext(t: GoodSku) {
                        super.onNext(t)
                        mView.onInfoResult(t)
                    }
                }, lifecycleProvider)
    }
}
