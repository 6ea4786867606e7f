/*
 * Loads one doctor's details for the detail view and reports a share task to the user service.
 * Both methods stop silently when checkNetWork fails and subscribe through excute bound to
 * lifecycleProvider. Only getDoctorDetail shows loading and forwards a result to the view.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.presenter.view.DoctorDetailView
import com.fendavex.yabai.service.impl.DoctorServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class DoctorDetailPresenter @Inject constructor() : BasePresenter<DoctorDetailView>() {

    @Inject
    lateinit var doctorServiceImpl: DoctorServiceImpl
    @Inject
    lateinit var userServiceImpl: UserServiceImpl


    /**
     * Sends the share request without showLoading. Its onNext only runs the base subscriber's
     * handling, so the view gets no callback of its own from this call.
     */
    fun shareTask() {
        if (!checkNetWork()) {
            return
        }
        userServiceImpl.shareTask().excute(
                object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)

                    }
                },
                lifecycleProvider
        )
    }


    fun getDoctorDetail(doctor_id: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        doctorServiceImpl.getDoctorDetail(doctor_id).excute(
                object : BaseSubscriber<DoctorInfo>(mView) {
                    // super.onNext runs first, so the base subscriber's handling is done before
                    // onDetailResult hands the doctor to the view.
                    override fun onNext(t: DoctorInfo) {
                        super.onNext(t)
                        mView.onDetailResult(t)
                    }
                },
                lifecycleProvider
        )
    }

}
