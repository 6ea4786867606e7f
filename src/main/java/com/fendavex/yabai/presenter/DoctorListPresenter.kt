/*
 * Requests one page of doctors filtered by type and gives the view only the list inside the paged
 * result. Nothing happens when checkNetWork fails; otherwise loading is shown and excute ties the
 * subscription to lifecycleProvider.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.presenter.view.DoctorListView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class DoctorListPresenter @Inject constructor() : BasePresenter<DoctorListView>() {

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl


    fun getDoctorList(type: Int, page: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        shoppingServiceImpl.getDoctorList(type, page).excute(
                object : BaseSubscriber<ResultListData<DoctorInfo>>(mView) {
                    override fun onNext(t: ResultListData<DoctorInfo>) {
                        super.onNext(t)
                        // Only t.list reaches the view; any other fields of the ResultListData
                        // wrapper are dropped here.
                        mView.onGetDoctorResult(t.list)
                    }
                },
                lifecycleProvider)
    }

}
