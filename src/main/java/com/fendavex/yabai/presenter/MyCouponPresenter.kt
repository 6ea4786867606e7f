/*
 * Fetches coupon pages filtered by state and sends a coupon to a mobile number through
 * UserServiceImpl, reporting each outcome to MyCouponView. Both calls skip all work when
 * checkNetWork fails and show loading before the request.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.CouponInfo
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.presenter.view.MyCouponView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class MyCouponPresenter @Inject constructor() : BasePresenter<MyCouponView>() {

    @Inject
    lateinit var userServiceImpl:UserServiceImpl

    fun getCouponList(page:Int,state:Int){
        if(!checkNetWork())return
        mView.showLoading()
        userServiceImpl.getCouponList(page,state).excute(object:BaseSubscriber<ResultListData<CouponInfo>>(mView){
            override fun onNext(t: ResultListData<CouponInfo>) {
                super.onNext(t)
                // Only the list field of the ResultListData wrapper reaches the view, so any other
                // paging data in the reply is dropped here.
                mView.onGetCouponResult(t.list)
            }
        },lifecycleProvider)
    }

    fun sendCoupon(couponId: Int,mobile:String){
        if(!checkNetWork())return
        mView.showLoading()
        userServiceImpl.sendCoupon(couponId,mobile).excute(object:BaseSubscriber<BaseData>(mView){
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // The whole BaseData reply is passed on, leaving the view to read whatever the
                // server returned.
                mView.onSendResult(t)
            }
        },lifecycleProvider)
    }

}
