/*
 * Shows one withdrawal record fetched by id, passing the "type" extra and the current auth id to
 * the presenter. onResult fills the fixed fields and reveals the bank block only for type 1. It
 * then picks the finish-time label, its value and which rows are visible according to
 * deposit_check.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View

import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.WithdrawLogDetail
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.WithdrawDetailPresenter
import com.fendavex.yabai.presenter.view.WithdrawDetailView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_withdraw_record_detail.*

/**
 *  Description :提现记录详情
 */
class WithdrawRecordDetailActivity : BaseMvpActivity<WithdrawDetailPresenter>(),WithdrawDetailView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_record_detail)
        // Falls back to 1 when the intent carries no "type" extra.
        val type=intent.getIntExtra("type",1)
        val id=intent.getStringExtra("id")
        mPresenter.getWithdrawLogDetail(LoginUtils.getAuthId(),type,id)
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    override fun onResult(result: WithdrawLogDetail) {
        mTvMoney.text=result.deposit_money
        mTvTime.text=result.add_date
        mTvStatus.text=result.status
        // Only type 1 shows the account holder, bank name and account number. For other types,
        // view13 keeps whatever visibility the layout gives it.
        if(result.type==1){
            view13.visibility=View.VISIBLE
            mTvName.text=result.username
            mTvBank.text=result.bank_name
            mTvBankNumber.text=result.bank_numb
        }
        // A value of 1 uses the add date as the finish time. A value of 2 shows the serial-number
        // rows, hides view15 and shows the send date under a payment-time label. A value of 3
        // shows the check date under a review-time label. Any other value leaves mTvFinishTime and
        // its label as the layout set them.
        when(result.deposit_check){
            1->{
                mTvFinishTime.text=result.add_date
            }
            2->{
                view11.setVisible(true)
                mTvWaterNumber.setVisible(true)
                view12.setVisible(true)
                view10.visibility=View.VISIBLE
                view15.visibility=View.GONE
                mTvWaterNumber.text=result.serial_number
                view9.text="打款时间"
                mTvFinishTime.text=result.send_date
            }
            3->{
                view9.text="审核时间"
                mTvFinishTime.text=result.check_date
            }

        }

    }
}
