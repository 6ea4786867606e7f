/*
 * Loads items awaiting review page by page, fetches a QiNiuToken from the user service and submits
 * one review, reporting each result to OrderEvaluateView. Every method returns when checkNetWork()
 * fails and otherwise routes the reply through excute with a BaseSubscriber on mView and
 * lifecycleProvider; none calls showLoading.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.presenter.view.OrderEvaluateView
import com.fendavex.yabai.service.impl.OrderServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class OrderEvaluatePresenter @Inject constructor() : BasePresenter<OrderEvaluateView>() {

    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl
    /**
     * A second injected service that only getQiNiuToken uses; like orderServiceImpl it must be set
     * before any call.
     */
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    //获取待评价商品/服务
    fun getToEvaluateGoods(page: Int) {
        if (!checkNetWork()) {
            return
        }

        // Each call returns the list for one page only; the presenter keeps no earlier pages and
        // does not merge them.
        excute(orderServiceImpl.getToEvaluateGoods(page),
                object : BaseSubscriber<List<OrderGoodItem>>(mView) {
                    override fun onNext(t: List<OrderGoodItem>) {
                        super.onNext(t)
                        mView.onEvaluateListResult(t)
                    }
                },
                lifecycleProvider
        )
    }

    fun getQiNiuToken(){
        if (!checkNetWork()) {
            return
        }
        excute(
            userServiceImpl.getQiNiuToken(),
            object : BaseSubscriber<QiNiuToken>(mView, false) {
                override fun onNext(t: QiNiuToken) {
                    super.onNext(t)
                    mView.onTokenResult(t)
                }
            },
            lifecycleProvider
        )
    }

    //商品评价
    fun evaluateOrder(item_id: Int, goods_id:Int, content: String, rank: Int, images: String?, is_anonym: Int){
        if (!checkNetWork()) {
            return
        }

        // images is nullable and passed on unchanged, so a review without pictures can still be
        // sent.
        excute(
            orderServiceImpl.evaluateOrder(item_id, goods_id, content, rank, images, is_anonym),
            object: BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onEvaluateResult(t)
                }
            },
            lifecycleProvider
        )
    }

}
