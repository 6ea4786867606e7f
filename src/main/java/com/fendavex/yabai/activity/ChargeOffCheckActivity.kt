/*
 * Shows a record for review and lets the user confirm it. onCreate asks the presenter for the
 * detail by login id and record id, and onDetailResult fills the title and web content. Confirming
 * sends the login id, the record id and the intent's user_id, and the result is shown as a toast
 * before the screen closes.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast

import com.prinoza.baselibrary.ext.loadData
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.GeneralCheck
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.ChargeOffCheckPresenter
import com.fendavex.yabai.presenter.view.ChargeOffCheckView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_charge_off_check.*

class ChargeOffCheckActivity : BaseMvpActivity<ChargeOffCheckPresenter>(),ChargeOffCheckView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_off_check)
        // Read here but used only on confirm, so a missing user_id extra throws only when the
        // confirm button is pressed.
        val user_id = intent.getStringExtra("user_id")
        val id = intent.getStringExtra("id")
        val userId = LoginUtils.getAuthId()
        // A missing id extra throws here, before the detail request is made.
        mPresenter.getGeneralCheckDetail(userId,id!!)
        mTvCancel.onClick {
            finish()
        }
        mTvConfirm.onClick {
            val auth = LoginUtils.getAuthId()
            mPresenter.chargeOffCheck(auth,id!!,user_id!!)
        }
    }

    override fun injectComponent() {
        DaggerOrderComponent.builder()
            .activityComponent(mActivityComponent)
            .orderModule(OrderModule())
            .build()
            .inject(this)
        DaggerUserComponent.builder()
            .activityComponent(mActivityComponent)
            .userModule(UserModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onChargeResult(result: String) {
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onDetailResult(result: GeneralCheck) {
        mTvTitle.text = result.gs_name
        // gs_content goes to the web view through the library's loadData extension rather than as
        // plain text.
        mWeb.loadData(result.gs_content)
    }
}
