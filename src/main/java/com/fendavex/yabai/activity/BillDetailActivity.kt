/*
 * Shows one bill record: the "id" extra and the logged-in user's auth id go to the presenter,
 * whose result fills five text fields; the screen takes no input.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.BillDetail
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.BillDetailPresenter
import com.fendavex.yabai.presenter.view.BillDetailView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_bill_detail.*

class BillDetailActivity : BaseMvpActivity<BillDetailPresenter>(), BillDetailView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_detail)
        val id=intent.getStringExtra("id")
        mPresenter.getBillLogDetail(LoginUtils.getAuthId(),id)
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.mView=this
    }

    override fun onDataResult(result: BillDetail) {
        mTvIntro.text=result.description
        mTvMoney.text=result.money
        // The record's style goes to the type label and its type field to the way label.
        mTvType.text=result.style
        mTvWay.text=result.type
        mTvTime.text=result.add_date
    }
}
