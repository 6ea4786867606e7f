/*
 * Drives the sign-in screen through the user service. Each method first calls checkNetWork and
 * returns without any view callback if it fails. Otherwise it hands a userServiceImpl request, a
 * BaseSubscriber built on mView and lifecycleProvider to excute. On success each subscriber calls
 * super.onNext before passing its result to LoginView. userServiceImpl is field-injected, so these
 * methods must not run before injection has filled it.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.LoginData
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.LoginView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class LoginPresenter @Inject constructor():BasePresenter<LoginView>(){

    @Inject
    lateinit var userServiceImpl:UserServiceImpl

    /**
     * The view gets only the reply's msg text through onSendResult; type is forwarded to the
     * service unchanged.
     */
    fun sendCode(mobile:String,type:Int){
        if (!checkNetWork()) return

        mView.showLoading()
        excute(userServiceImpl.sendCode(mobile,type),object :BaseSubscriber<BaseData>(mView){
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onSendResult(t.msg)
            }
        },lifecycleProvider)
    }

    /**
     * Both login methods report through the same onLoginResult callback, so the view cannot tell
     * from the callback which path produced the LoginData.
     */
    fun loginWithCode(mobile:String,code:String,mobile_type:Int,mobile_code:String){
        if (!checkNetWork()) return

        mView.showLoading()
        excute(userServiceImpl.loginWithCode(mobile,code,mobile_type,mobile_code),object :BaseSubscriber<LoginData>(mView){
            override fun onNext(t: LoginData) {
                super.onNext(t)
                mView.onLoginResult(t)
            }
        },lifecycleProvider)
    }

    fun wxLogin(oauth:String,mobile_type:Int,mobile_code:String,nickname:String,head_pic:String){
        if (!checkNetWork()) return

        mView.showLoading()
        excute(userServiceImpl.wxLogin(oauth,mobile_type,mobile_code,nickname,head_pic),object :BaseSubscriber<LoginData>(mView){
            override fun onNext(t: LoginData) {
                super.onNext(t)
                mView.onLoginResult(t)
            }
        },lifecycleProvider)
    }

    /**
     * Unlike the other three methods, this one shows no loading indicator before the request.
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
}
