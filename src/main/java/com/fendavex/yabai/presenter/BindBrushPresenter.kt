/*
 * Binds a device identified by macId through BlossomServiceImpl rather than the user service, and
 * hands the full BaseData reply to the view.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.BindBrushView
import com.fendavex.yabai.service.impl.BlossomServiceImpl

import javax.inject.Inject

class BindBrushPresenter @Inject constructor() : BasePresenter<BindBrushView>() {

    @Inject
    lateinit var blossomServiceImpl:BlossomServiceImpl

    fun bindBrush(macId:String){
        // When checkNetWork() is false nothing happens: no loading state and no request.
        if (!checkNetWork()){
            return
        }
        mView.showLoading()
        blossomServiceImpl.bindBrush(macId).excute(object:BaseSubscriber<BaseData>(mView){
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // The view receives the whole reply through onBindBrushResult.
                mView.onBindBrushResult(t)
            }
        },lifecycleProvider)
    }
}
