/*
 * Feeds the mall screen with data fetched through shoppingServiceImpl. Both methods follow the
 * same order: return if checkNetWork fails, show loading, then excute the request with
 * lifecycleProvider. The subscriber calls super.onNext before giving the result to MallView.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.MallData
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.presenter.view.MallView
import com.fendavex.yabai.service.impl.DoctorServiceImpl
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class MallPresenter @Inject constructor() : BasePresenter<MallView>() {

    @Inject
    lateinit var doctorServiceImpl: DoctorServiceImpl

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    /**
     * choive_id and page are passed through as given, and the list returned for them goes to
     * onChoiceResult without filtering.
     */
    fun getWellChoiceList(choive_id: Int, page: Int) {
        if (!checkNetWork()) return

        mView.showLoading()
        excute(shoppingServiceImpl.getWellChoiceList(choive_id, page),
                object : BaseSubscriber<List<StoreResult>>(mView) {
                    override fun onNext(t: List<StoreResult>) {
                        super.onNext(t)
                        mView.onChoiceResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * city is sent exactly as given; the resulting MallData is delivered whole to onMallResult.
     */
    fun getMallData(city: String) {
        if (!checkNetWork()) return

        mView.showLoading()
        excute(shoppingServiceImpl.getMallData(city),
                object : BaseSubscriber<MallData>(mView) {
                    override fun onNext(t: MallData) {
                        super.onNext(t)
                        mView.onMallResult(t)
                    }
                }, lifecycleProvider)

    }
}
