/*
 * Supplies the profile screen with user data and a discount description, both fetched through
 * userServiceImpl. Both methods return early when checkNetWork fails, and neither shows a loading
 * indicator. Each subscriber calls super.onNext before handing its result to MineView.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.MineView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class MinePresenter @Inject constructor() : BasePresenter<MineView>(){

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    /**
     * No token or id is passed, so which user is loaded is decided below this presenter.
     */
    fun getUserInfo(){
        if (!checkNetWork()) return

        excute(userServiceImpl.getUserInfo(),object :BaseSubscriber<UserData>(mView){
            override fun onNext(t: UserData) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        },lifecycleProvider)
    }

    /**
     * The description arrives as a plain String and is passed to onDescResult without parsing.
     */
    fun getDiscountDesc(){
        if (!checkNetWork()) return

        excute(userServiceImpl.getDiscountDesc(),object :BaseSubscriber<String>(mView){
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onDescResult(t)
            }
        },lifecycleProvider)
    }
}
