/*
 * Lets the user enter or edit a bank card's holder name, bank name, card number and bank address,
 * then sends it through the injected presenter. If the launching intent carries a BankCard under
 * "data", the form is prefilled and submit takes the update path with that card's id. Otherwise it
 * takes the add path. onCommitResult then shows a toast, sets a result code and closes the screen.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast
import com.prinoza.baselibrary.ext.checkIsEmpty
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.BankCard
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.AddBankCardPresenter
import com.fendavex.yabai.presenter.view.AddBankCardView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_add_bank_card.*

class AddBankCardActivity : BaseMvpActivity<AddBankCardPresenter>(),AddBankCardView {
    override fun injectComponent() {
        // mPresenter is only usable after inject(this); it is then pointed at this activity as its
        // view.
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    // Null means add mode and a non-null card means edit mode. This also decides which toast
    // onCommitResult shows.
    private var bank:BankCard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bank_card)
        // The safe cast leaves bank null when the extra is missing or not a BankCard, so the
        // screen falls back to add mode.
        bank = intent.getSerializableExtra("data") as? BankCard
        if(bank != null){
            mEtName.setText(bank!!.realname)
            mEtBank.setText(bank!!.bank_name)
            mEtAccount.setText(bank!!.card_number)
            mEtAddress.setText(bank!!.bank_address)
        }
        mTvCommit.onClick {
            // Fields are checked in order, passing each hint to checkIsEmpty. The next check and
            // the submit run only while each call returns true, so the first failing field stops
            // the submit.
            if(mEtName.checkIsEmpty(this, mEtName.hint.toString())){
                if(mEtBank.checkIsEmpty(this, mEtBank.hint.toString())){
                    if(mEtAccount.checkIsEmpty(this, mEtAccount.hint.toString())){
                        if(mEtAddress.checkIsEmpty(this, mEtAddress.hint.toString())){

                            if(bank == null) {
                                mPresenter.addBankCard(
                                    mEtName.text.toString(),
                                    mEtBank.text.toString(),
                                    mEtAccount.text.toString(),
                                    mEtAddress.text.toString()
                                )
                            }else{
                                mPresenter.updateBankCard(
                                    bank!!.id,
                                    mEtName.text.toString(),
                                    mEtBank.text.toString(),
                                    mEtAccount.text.toString(),
                                    mEtAddress.text.toString()
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    override fun onCommitResult(result: BaseData) {
        if(bank == null) {
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
        }else{
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
        }

        // result code telling the caller the card was saved
        setResult(1112)
        finish()
    }

}
