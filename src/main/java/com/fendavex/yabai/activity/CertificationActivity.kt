/*
 * Collects a name and an ID card number and submits them through the presenter with the logged-in
 * user's auth id. On success it shows a toast, returns result code 1009 to the caller and closes.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast

import com.prinoza.baselibrary.ext.checkIsEmpty
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.CertificationPresenter
import com.fendavex.yabai.presenter.view.CertificationView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_certification.*

class CertificationActivity  : BaseMvpActivity<CertificationPresenter>(), CertificationView{
    override fun initImmersionBar() {
        fullStatusBar()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_certification)
        mTvCommit.onClick {
            // Submission goes ahead only when both checkIsEmpty calls return true. The name is
            // checked first, and each call is given the prompt for its own field.
            if (mEtName.checkIsEmpty(this@CertificationActivity, "请输入姓名")) {
                if (mEtIdCard.checkIsEmpty(this@CertificationActivity, "请输入身份证号")) {
                    mPresenter.uploadIdCard(LoginUtils.getAuthId(),mEtName.text.toString(),mEtIdCard.text.toString())
                }
            }
        }
    }
    override fun injectComponent() {
        DaggerUserComponent.builder()
            .activityComponent(mActivityComponent)
            .userModule(UserModule())
            .build()
            .inject(this)

        mPresenter.mView = this
    }

    override fun onCommitResult() {
        Toast.makeText(this@CertificationActivity,"提交成功",Toast.LENGTH_SHORT).show()
        // The caller sees result code 1009 with no data intent attached.
        setResult(1009)
        finish()
    }
}
