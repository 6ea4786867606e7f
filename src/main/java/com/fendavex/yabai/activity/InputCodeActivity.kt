/*
 * Verifies a mobile number before binding it. The number comes from the intent, and a code is
 * requested at once and again on each resend tap. Once four characters are entered, they are
 * submitted. On success the number is stored in the global info, a BindMobile event is posted and
 * the screen closes. injectComponent sets the presenter's mView so that the presenter's results
 * come back here.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast
import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.widgets.CodeView.VerificationCodeView
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.event.BindMobile
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.InputCodePresenter
import com.fendavex.yabai.presenter.view.InputCodeView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_input_code.*

class InputCodeActivity : BaseMvpActivity<InputCodePresenter>(), InputCodeView {

    // Holds the number read in onCreate. Every send and bind call reuses it.
    private var mobile = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_code)
        mobile = intent.getStringExtra("mobile")
        tvTip.text = "验证码将发送到 $mobile ,验证3分钟有效"
        // The initial send and the resend tap pass the same arguments.
        mPresenter.sendCode(mobile, 2)
        mTvSend.onClick {
            mPresenter.sendCode(mobile, 2)
        }
        mTvCode.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                // Binding is attempted only when exactly four characters have been entered.
                if (mTvCode.inputContent.length == 4) {
                    mPresenter.bindMobile(mobile, mTvCode.inputContent)
                }
            }

            // Deleting input triggers nothing.
            override fun deleteContent() {
            }
        })
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
            .activityComponent(mActivityComponent)
            .userModule(UserModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onSendResult(result: String) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
        // Runs after every send result, whatever text the toast shows.
        mTvSend.requestSendVerifyNumber()
    }

    override fun onBindMobile(result: BaseData) {
        // The cached number is updated before the event is posted, so subscribers already see the
        // new value.
        GlobalBaseInfo.baseInfo!!.mobile = mobile
        Bus.send(BindMobile())
        finish()
    }
}
