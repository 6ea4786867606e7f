/*
 * Runs the first login screen, which offers a phone-number path and a WeChat path. The phone path
 * checks the agreement box and the number, asks the presenter to send a code, and in onSendResult
 * opens LoginConfirmActivity with that number. The WeChat path asks JShare for the user's WeChat
 * profile, and mAuthListener hands it to the presenter's wxLogin, whose success comes back through
 * onLoginResult. A LoginSuccessData bus subscription closes this screen after any successful
 * login, including one finished in LoginConfirmActivity. The subscription is dropped in onDestroy.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jiguang.share.android.api.AuthListener
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.model.BaseResponseInfo
import cn.jiguang.share.android.model.UserInfo
import cn.jiguang.share.wechat.Wechat

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.ext.checkIsEmpty
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.utils.LoginUtils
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

import kotlinx.android.synthetic.main.activity_login.*

import org.jetbrains.anko.startActivity

class LoginActivity: BaseMvpActivity<LoginPresenter>(), LoginView {

    /**
     * Trimmed number from the last accepted tap; onSendResult forwards it, so it must be set
     * before sendCode runs.
     */
    private var mobile = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initRule()
        // LoginConfirmActivity and onLoginResult both send LoginSuccessData, so either path closes
        // this screen; registering under this lets Bus.unregister(this) in onDestroy remove it.
        Bus.observe<LoginSuccessData>().subscribe {
            finish()
        }.registerInBus(this)

        mTvLogin.onClick {
            // The agreement checkbox is checked first, so nothing is validated or sent until it is
            // ticked.
            if (!mCbRule.isChecked){
                Toast.makeText(this@LoginActivity,"请先仔细阅读用户使用协议和隐私政策",Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if(mEtAccount.checkIsEmpty(this@LoginActivity,"请输入${mEtAccount.hint}")){
                mobile = mEtAccount.text.toString().trim()
                // Only the length is checked: 11 characters go to the presenter, while 10 or 12
                // show the wrong-number toast.
                if(mobile.length == 11){
                    // The reply to this request arrives in onSendResult.
                    mPresenter.sendCode(mobile,1)
                }else{
                    Toast.makeText(this@LoginActivity,"请输入正确的手机号",Toast.LENGTH_SHORT).show()
                }
            }
        }
        mTvWx.onClick {
            wxLogin()
        }
        mTvPhone.onClick {
            finish()
        }
        ivClose.onClick {
            finish()
        }
    }

    private fun wxLogin(){
        // Returns at once; the outcome arrives later in one of mAuthListener's three callbacks.
        JShareInterface.getUserInfo(Wechat.Name, mAuthListener)
    }
    override fun initImmersionBar() {
        fullStatusBar()
    }

    /**
     * Makes two fixed character ranges of the login_private_policy string tappable, each opening
     * an H5Activity page.
     */
    private fun initRule(){
        val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(this.resources.getString(R.string.login_private_policy))

        // Clickable ranges inside login_private_policy: user agreement, then privacy policy
        spannableStringBuilder.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                startActivity<H5Activity>("data" to "https://app.example/reg-agree.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@LoginActivity,R.color.base_48A4FF)
            }

        },9,15,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvRule.text = spannableStringBuilder

        // Covers characters 18 up to 22, excluding 22 (four characters), after the first span's 9
        // to 15 (six characters). The offsets are fixed, so editing the string resource moves the
        // links, and a string shorter than 22 makes setSpan throw.
        spannableStringBuilder.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                startActivity<H5Activity>("data" to "https://app.example/privacy-items.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@LoginActivity,R.color.base_48A4FF)
            }

        },18,22,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mTvRule.text = spannableStringBuilder
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan onClick
        // methods.
        mTvRule.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * Presenter results only reach onSendResult and onLoginResult once mView is set here.
     */
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Stores the user and token, logs into IM and then broadcasts. The broadcast also reaches this
     * activity's own subscription, which finishes it, and MainActivity is started.
     */
    override fun onLoginResult(result: LoginData) {
        GlobalBaseInfo.baseInfo = result.user
        LoginUtils.saveLoginStatus(true,result.token)
        loginIm(result)
        Bus.send(LoginSuccessData(result.user))
        Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show()
        startActivity<MainActivity>()
    }

    /**
     * Shows the presenter's message text, then passes the number on for the code-entry step.
     */
    override fun onSendResult(result: String) {
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
        startActivity<LoginConfirmActivity>("mobile" to mobile)
    }

    /**
     * onError and onCancel show their toasts through runOnUiThread, so the toast is posted to the
     * main thread whichever thread the callback runs on.
     */
    var mAuthListener: AuthListener = object : AuthListener {
        override fun onComplete(platform: Platform, action: Int, data: BaseResponseInfo) {
            // action 8 is the user info request started by wxLogin()
            if (action == 8 && data is UserInfo) {

                // Passes the WeChat openid, nickname and avatar URL together with the device brand
                // code and App.registrationId.
                mPresenter.wxLogin(data.openid,getPhoneBrandCode(),App.registrationId,data.name,data.imageUrl)
            }
        }

        override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable) {
            // Any action other than 8 keeps this generic message.
            var message = "操作失败"
            if (action == 8) {
                message = "获取个人信息失败"
            }
            runOnUiThread {
                val toast = Toast.makeText(this@LoginActivity, message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        override fun onCancel(platform: Platform, action: Int) {
            var message = "操作失败"
            if (action == 8) {
                message = "取消获取个人信息"
            }
            runOnUiThread {
                val toast = Toast.makeText(this@LoginActivity, message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }
}
