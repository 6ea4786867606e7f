/*
 * Serves the order list screen. getOrders loads one page filtered by order_status, and the other
 * methods run the same balance, WeChat and Alipay payment and receipt-confirmation requests as the
 * detail presenter, but report to OrderListView. Each method returns early when checkNetWork()
 * fails and otherwise passes the service call, a BaseSubscriber tied to mView and
 * lifecycleProvider to excute. Every method except getOrders calls showLoading first.
 */
package com.fendavex.yabai.presenter

import android.util.Log
import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.WxPayConfig
import com.fendavex.yabai.presenter.view.OrderListView
import com.fendavex.yabai.service.impl.OrderServiceImpl
import javax.inject.Inject

class OrderListPresenter @Inject constructor() : BasePresenter<OrderListView>() {

    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl


    fun getOrders(page:Int, order_status:Int){
        if(!checkNetWork()){
            return
        }
        // page and order_status are forwarded unchanged, and no loading indicator is shown for
        // list loads.
        excute(orderServiceImpl.getOrders(page, order_status),
            object:BaseSubscriber<ResultListData<OrderDetail>>(mView){
                override fun onNext(t: ResultListData<OrderDetail>) {
                    super.onNext(t)
                    // Only the list field of ResultListData reaches the view; any other fields of
                    // the wrapper are dropped here.
                    mView.onDataResult(t.list)
                }
            },
            lifecycleProvider
        )
    }

    //=============余额支付===========
    fun balancePay(order_id: String, post_pay_password: String){
        if (!checkNetWork()) {
            return
        }
        // The password goes to the service as given; the reply body is discarded, because
        // onBalanceResult takes no arguments.
        mView.showLoading()
        excute(
            orderServiceImpl.balancePay(order_id, post_pay_password),
            object:BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onBalanceResult()
                }
            },
            lifecycleProvider
        )
    }

    //========================微信支付===========
    fun getWxPayConfig(order_id: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // Writes the order id to Logcat at error level under the tag orderpay before the request
        // starts.
        Log.e("orderpay","order_id = " + order_id)
        excute(
            orderServiceImpl.getWxPayConfig(order_id),
            object:BaseSubscriber<WxPayConfig>(mView){
                override fun onNext(t: WxPayConfig) {
                    super.onNext(t)
                    mView.onWxResult(t)
                }
            },
            lifecycleProvider
        )
    }

    //=============支付宝支付===========
    fun getAliPayConfig(order_id: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        excute(
            orderServiceImpl.getAliPayConfig(order_id),
            object:BaseSubscriber<String>(mView){
                override fun onNext(t: String) {
                    super.onNext(t)
                    mView.onAliResult(t)
                }
            },
            lifecycleProvider
        )
    }

    //确认收货
    fun confirmReceived(order_goods_id: String){
        if(!checkNetWork()){
            return
        }
        mView.showLoading()
        excute(
            orderServiceImpl.confirmReceived(order_goods_id),
            object:BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    // The captured order_goods_id is sent back with the reply so the view can
                    // identify which list entry was confirmed.
                    mView.onConfirmResult(t, order_goods_id)
                }
            },
            lifecycleProvider
        )
    }

}
