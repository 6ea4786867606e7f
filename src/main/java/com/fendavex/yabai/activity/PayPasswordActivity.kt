/*
 * Lets the user set a pay password in two steps. A verification code is requested for the stored
 * mobile number as soon as the screen opens. Once exactly four code digits are typed, a dialog
 * asks for a six-digit password. The presenter receives the code and password together and reports
 * back through onSendResult and onCommitResult.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.widgets.CodeView.VerificationCodeView
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.PayPasswordPresenter
import com.fendavex.yabai.presenter.view.PayPasswordView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_pay_password.*
import kotlinx.android.synthetic.main.layout_set_pay_password.view.*

class PayPasswordActivity : BaseMvpActivity<PayPasswordPresenter>(),PayPasswordView {
    override fun onSendResult(result: String) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
        // The presenter's message is shown first, then the send control's requestSendVerifyNumber
        // is called.
        mTvSend.requestSendVerifyNumber()
    }

    override fun onCommitResult() {
        Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show()
        // Sets the flag on the shared in-memory GlobalBaseInfo object; the !! throws if baseInfo
        // is null.
        GlobalBaseInfo.baseInfo!!.let{
            it.is_pay_password_set =1

        }
        alertDialog.dismiss()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_password)
        initDialogView()
        initView()
    }
    private lateinit var view:View

    // The dialog is built lazily on its first use, so it must not be touched before initDialogView
    // assigns the lateinit view, or access throws.
    private val alertDialog by lazy {
        AlertDialog.Builder(this).run {
            setView(view)
            create()
        }
    }
    private fun initView() {
        val str = GlobalBaseInfo.baseInfo!!.mobile
        tvTip.text = "验证码已发送 $str ,验证码1分钟有效"
        // Runs on every onCreate, so a recreated activity sends another code.
        mPresenter.sendCode(str, 3)
        mTvCode.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                if (mTvCode.getInputContent().length == 4) {
                    // Clears any earlier password digits so reopening the dialog starts from an
                    // empty field.
                    view.tvTip1.clearInputContent()
                    alertDialog.show()
                }
            }
            override fun deleteContent() {}
        })
        mTvSend.onClick {
            mPresenter.sendCode(GlobalBaseInfo.baseInfo!!.mobile, 3)
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule())
            .build().inject(this)
        mPresenter.mView = this
    }
    private fun initDialogView() {
        view = layoutInflater.inflate(R.layout.layout_set_pay_password, null)
        view.mIvClose.onClick {
            alertDialog.dismiss()
        }
        view.tvAction.text = "请设置交易密码"
        view.tvTip1.setInputCompleteListener(object :VerificationCodeView.InputCompleteListener{
            override fun inputComplete() {
                val str = view.tvTip1.getInputContent()
                // Submits only once all six digits are entered; shorter input does nothing.
                if (str.length == 6){
                    // Pairs the four-digit code from the main screen with the password, so editing
                    // mTvCode while the dialog is open changes what is sent.
                    mPresenter.setPayPassword(mTvCode.getInputContent(), str)
                }
            }
            override fun deleteContent() {}
        })
    }
}
