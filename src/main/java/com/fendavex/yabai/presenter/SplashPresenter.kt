/*
 * Makes the startup requests for the SplashView through UserServiceImpl: user info, banner adverts
 * and a goods request. Every method returns early when checkNetWork fails, and none of them shows
 * a loading state. User data goes to onDataResult and banners go to onResult, so the view tells
 * the two replies apart by callback.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.NewGoods
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.SplashView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class SplashPresenter @Inject constructor() : BasePresenter<SplashView>(){

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * The whole UserData reply is handed to onDataResult once super.onNext has run.
     */
    fun getUserInfo(){
        if(!checkNetWork())
            return
        userServiceImpl.getUserInfo().excute(object : BaseSubscriber<UserData>(mView){
            override fun onNext(t: UserData) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        },lifecycleProvider)
    }

    fun getGoodTest(){
        if(!checkNetWork())
            return
        userServiceImpl.getGoodTest(1).excute(object : BaseSubscriber<NewGoods>(mView){
            override fun onNext(t: NewGoods) {
                super.onNext(t)

            }
        },lifecycleProvider)
    }


    fun getAdvs(){
        if (!checkNetWork())
            return
        // The banner list is forwarded exactly as received, with no filtering or empty check here.
        userServiceImpl.getAdvs().excute(object : BaseSubscriber<List<BannerBean>>(mView){
            override fun onNext(it: List<BannerBean>) {
                super.onNext(it)
                mView.onResult(it)
            }
        },lifecycleProvider)
    }
}
