/*
 * Runs the second step of phone login for the number passed in the "mobile" extra. The code was
 * already requested by LoginActivity, and the resend view can request it again. Once four
 * characters are entered, the presenter's loginWithCode runs. On success, onLoginResult stores the
 * session and broadcasts LoginSuccessData, which closes LoginActivity, then opens MainActivity and
 * finishes this screen.
 */
package com.fendavex.yabai.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast

import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.utils.LoginUtils
import com.prinoza.baselibrary.widgets.CodeView.VerificationCodeView
import com.fendavex.yabai.App
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getPhoneBrandCode
import com.fendavex.yabai.common.loginIm
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.LoginData
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.LoginPresenter
import com.fendavex.yabai.presenter.view.LoginView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_login_confirm.*

import org.jetbrains.anko.startActivity

class LoginConfirmActivity: BaseMvpActivity<LoginPresenter>(), LoginView {
    private var mobile = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_confirm)
        // Throws if the extra is missing; LoginActivity always adds it in onSendResult.
        mobile = intent.getStringExtra("mobile")!!
        tvTip.text = "验证码将发送到 $mobile ,验证码3分钟有效"
        // Called at start because the first code was sent before this screen opened, and called
        // again after each successful resend.
        mTvSend.requestSendVerifyNumber()
        mTvSend.onClick {
            // Resends with the same arguments LoginActivity used for the first code.
            mPresenter.sendCode(mobile,1)
        }
        mTvCode.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener{
            override fun deleteContent() {

            }

            override fun inputComplete() {
                // Login is attempted only at exactly four characters; shorter input does nothing.
                if(mTvCode.inputContent.length == 4){
                    mPresenter.loginWithCode(mobile,mTvCode.inputContent,getPhoneBrandCode(),App.registrationId)
                }
            }

        })
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onSendResult(result: String) {
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
        mTvSend.requestSendVerifyNumber()
    }

    override fun onLoginResult(result: LoginData) {
        GlobalBaseInfo.baseInfo = result.user
        LoginUtils.saveLoginStatus(true,result.token)
        loginIm(result)
        Bus.send(LoginSuccessData(result.user))
        Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show()
        startActivity<MainActivity>()
        // Finishing after starting MainActivity takes this screen out of the back stack.
        finish()
    }
}
