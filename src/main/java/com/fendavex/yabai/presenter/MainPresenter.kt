/*
 * Backs the main screen by combining two services. userServiceImpl handles the version check and
 * user info. shoppingServiceImpl handles the main-screen coupon and claiming a single coupon. Each
 * method returns early when checkNetWork fails. Otherwise it passes a request, a subscriber built
 * on mView and lifecycleProvider to excute, and that subscriber calls super.onNext before its
 * MainView callback. Only singleCoupon and getUserInfo show a loading indicator first.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.CouponRule
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.data.entity.VersionEntity
import com.fendavex.yabai.presenter.view.MainView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class MainPresenter @Inject constructor() : BasePresenter<MainView>() {

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * Runs without a loading indicator; the VersionEntity is passed to onVersionResult as
     * received.
     */
    fun getVersion() {
        if (!checkNetWork()) return
        excute(userServiceImpl.getVersion(),
                object : BaseSubscriber<VersionEntity>(mView) {
                    override fun onNext(t: VersionEntity) {
                        super.onNext(t)
                        mView.onVersionResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * Also runs without a loading indicator; the whole CouponRule goes to onMainCouponResult.
     */
    fun getMainCoupons() {
        if (!checkNetWork()) return
        excute(shoppingServiceImpl.getMainCoupon(),
                object : BaseSubscriber<CouponRule>(mView) {
                    override fun onNext(t: CouponRule) {
                        super.onNext(t)
                        mView.onMainCouponResult(t)
                    }
                }, lifecycleProvider)

    }

    /**
     * The BaseData reply is never read; onCouponResult receives the id that was passed in, so
     * singleCoupon(7) reports 7 on success.
     */
    fun singleCoupon(id: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(shoppingServiceImpl.singleCoupon(id),
                object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)
                        mView.onCouponResult(id)
                    }
                }, lifecycleProvider)
    }

    fun getUserInfo() {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(userServiceImpl.getUserInfo(),
                object : BaseSubscriber<UserData>(mView) {
                    override fun onNext(t: UserData) {
                        super.onNext(t)
                        mView.onDataResult(t)
                    }
                }, lifecycleProvider)
    }
}
