/*
 * Lets the user withdraw their account balance through one of three channels, chosen by tab: bank
 * card (0), Alipay (1) or WeChat (2). whitDrawType holds the active channel. Tab taps go through
 * changeType, which accepts Alipay or WeChat only once the account is bound; otherwise it offers a
 * bind flow or puts the tab strip back on the current channel. On commit, the whole-yuan amount is
 * converted to cents and checked against GlobalBaseInfo.baseInfo.money before the presenter is
 * called. Presenter results come back through onResult, onBindOtherAccount and onDataResult.
 */
package com.fendavex.yabai.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import cn.jiguang.share.android.api.AuthListener
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.model.BaseResponseInfo
import cn.jiguang.share.android.model.UserInfo
import cn.jiguang.share.wechat.Wechat

import com.eightbitlab.rxbus.Bus
import com.google.android.material.tabs.TabLayout
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.onTabSelectedListener
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.data.entity.BankCard
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.WithdrawPresenter
import com.fendavex.yabai.presenter.view.WithdrawView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals

class WithdrawActivity : BaseMvpActivity<WithdrawPresenter>(), View.OnClickListener, WithdrawView {
    /**
     * Builds the Dagger component and injects the presenter, then sets mPresenter.mView so the
     * presenter's callbacks (onResult, onBindOtherAccount, onDataResult) reach this activity.
     */
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(
            UserModule()
        ).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Index of the accepted channel, matching the tab position (0 card, 1 Alipay, 2 WeChat). It
     * changes only when changeType accepts a tab. It is used to restore the tab on decline and in
     * onResume, and to choose the commit branch.
     */
    var whitDrawType = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        initView()
        // The local snapshot is what the "all" click closure captures, so later updates to
        // GlobalBaseInfo.baseInfo do not change the amount it fills in.
        var baseInfo = GlobalBaseInfo.baseInfo
        if (baseInfo != null) {
            var view = findViewById<TextView>(R.id.mTvMoney)
            view.text = convertMoney(baseInfo.money)
            var view1 = findViewById<TextView>(R.id.mTvAllMoney)
            // The "all" shortcut is wired only when baseInfo was present at creation. It fills in
            // the balance in whole yuan.
            view1.onClick {
                var mEtMoney = findViewById<EditText>(R.id.mEtMoney)
                // Money is held in cents, and integer division drops the fraction: a balance of
                // 12345 fills in "123".
                mEtMoney.setText((baseInfo.money / 100).toString())
            }
        }
        // All three views share onClick(this), which dispatches on the view id.
        findViewById<TextView>(R.id.mTvChoseBankCard).onClick(this)
        findViewById<TextView>(R.id.mTvCommit).onClick(this)
        findViewById<ImageView>(R.id.mIvClear).onClick(this)
    }

    private fun initView() {
        var tabLayout = findViewById<TabLayout>(R.id.mTab)
        // Every tab selection is routed to changeType with the tab's position.
        tabLayout.onTabSelectedListener { changeType(it.position) }
        findViewById<EditText>(R.id.mEtMoney).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps the clear icon visible only while the field holds non-blank text, so input
            // made only of spaces hides it too.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.mEtMoney).text.isNullOrBlank()) {
                    findViewById<ImageView>(R.id.mIvClear).setVisible(false)
                } else {
                    findViewById<ImageView>(R.id.mIvClear).setVisible(true)

                }
            }
        })
    }

    /**
     * Position 0 is always accepted and shows the card chooser, while 1 and 2 hide it. A refused
     * tab leaves whitDrawType unchanged, so the commit branch stays on the previous channel.
     */
    private fun changeType(position: Int) {
        when (position) {
            0 -> {
                whitDrawType = position
                findViewById<TextView>(R.id.mTvChoseBankCard).visibility = View.VISIBLE
            }
            1 -> {
                // Alipay is accepted only when baseInfo exists and is_alipay_bind is exactly 1. A
                // null baseInfo therefore leads to the bind prompt.
                if (GlobalBaseInfo.baseInfo != null && GlobalBaseInfo.baseInfo!!.is_alipay_bind == 1) {
                    findViewById<TextView>(R.id.mTvChoseBankCard).visibility = View.GONE
                    whitDrawType = position
                } else {
                    alert("请先绑定支付宝", null) {
                        positiveButton(android.R.string.yes) {
                            // whitDrawType keeps its previous value here. When the user returns
                            // from the bind screen, onResume reselects that earlier tab.
                            startActivity(Intent(this@WithdrawActivity, BindAliAccountActivity::class.java))

                        }
                        negativeButton(android.R.string.no) {
                            // Moves the tab strip back to the still-active channel so what is
                            // shown matches whitDrawType.
                            findViewById<TabLayout>(R.id.mTab).getTabAt(whitDrawType)!!.select()
                        }
                    }.show()

                }
            }
            2 -> {
                // WeChat becomes the channel unless it is still to be bound, as with Alipay. The
                // bind prompt is skipped when baseInfo is null.
                if (GlobalBaseInfo.baseInfo != null && GlobalBaseInfo.baseInfo!!.is_wechat_bind == 0) {
                    alert("请先绑定微信", null) {
                        positiveButton(android.R.string.yes) {
                            // Starts the WeChat authorization. whitDrawType is left unchanged
                            // here.
                            bindOther()
                        }
                        negativeButton(android.R.string.no) {
                            findViewById<TabLayout>(R.id.mTab).getTabAt(whitDrawType)!!.select()
                        }
                    }.show()
                } else {
                    findViewById<TextView>(R.id.mTvChoseBankCard).visibility = View.GONE
                    whitDrawType = position
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reselects the tab stored in whitDrawType on each resume (tab 0 on first start), so the
        // strip matches the channel the commit logic will use.
        findViewById<TabLayout>(R.id.mTab).getTabAt(whitDrawType)!!.select()
    }

    /**
     * Asks JShare for the WeChat user profile. On a completed user-info action the openid is
     * passed to the presenter's bindWxAccount. Errors and cancellations only show a toast.
     */
    fun bindOther() {
        JShareInterface.getUserInfo(Wechat.Name, object : AuthListener {
            override fun onComplete(platform: Platform, action: Int, data: BaseResponseInfo) {
                when (action) {
                    // 8: user info request
                    8 -> {
                        if (data is UserInfo) {
                            var info = data as UserInfo
                            mPresenter.bindWxAccount(info.openid)
                        }
                    }

                }
            }

            override fun onError(
                platform: Platform, action: Int, errorCode: Int, error: Throwable
            ) {
                // Generic message for any action other than the user-info request.
                var msg = "操作失败"
                when (action) {
                    8 -> {
                        msg = "获取个人信息失败"
                    }
                }
                // The toast is posted through runOnUiThread so it is shown on the main thread.
                runOnUiThread {
                    Toast.makeText(this@WithdrawActivity, msg, Toast.LENGTH_SHORT).show()
                }

            }

            override fun onCancel(platform: Platform, action: Int) {
                var msg = "操作失败"
                when (action) {
                    8 -> {
                        msg = "取消获取个人信息"
                    }
                }
                runOnUiThread {
                    Toast.makeText(this@WithdrawActivity, msg, Toast.LENGTH_SHORT).show()
                }

            }
        })
    }

    /**
     * After a successful bind, fetches the user data again so the bind flags are refreshed; the
     * answer arrives in onDataResult.
     */
    override fun onBindOtherAccount(result: BaseData) {
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show()
        mPresenter.getUserInfo()

    }

    override fun onDataResult(result: UserData) {
        // Storing the result globally lets later changeType checks and the commit limit see the
        // refreshed flags and balance. The Bus event passes the same data to any subscribers.
        GlobalBaseInfo.baseInfo = result
        Bus.send(LoginSuccessData(result))

    }

    /**
     * Set only by onActivityResult. While it is null, the bank-card commit stops with a toast.
     */
    private var bankCard: BankCard? = null
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mTvChoseBankCard -> {
                // Opens the card list with request code 1002 and extra type=1. The chosen card is
                // read in onActivityResult, which checks for resultCode 1002.
                AnkoInternals.internalStartActivityForResult(
                    this, BankCardActivity::class.java, 1002, arrayOf("type" to 1)
                )
            }
            R.id.mTvCommit -> {
                var mEtMoney = findViewById<EditText>(R.id.mEtMoney)
                var money = mEtMoney.text.toString()
                if (money.isNullOrBlank()) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show()
                } else {
                    // the entered amount is converted to cents before comparing and submitting
                    when (whitDrawType) {
                        0 -> {
                            if (bankCard == null) {
                                Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show()
                            } else {
                                // The limit is checked in cents and only a strictly larger amount
                                // is refused. For example, "50" becomes 5000, which is refused for
                                // a balance of 4999 and accepted for 5000.
                                if (money.toLong() * 100 > GlobalBaseInfo.baseInfo!!.money) {
                                    Toast.makeText(this, "转出金额超限", Toast.LENGTH_SHORT).show()
                                } else {
                                    // The amount is sent as a cents string together with the auth
                                    // id, the card number and the card id.
                                    mPresenter.commitWithdraw(LoginUtils.getAuthId(), bankCard!!.card_number,
                                        bankCard!!.id.toString(), (money.toLong() * 100).toString())
                                }
                            }
                        }
                        1 -> {
                            if (money.toLong() * 100 > GlobalBaseInfo.baseInfo!!.money) {
                                Toast.makeText(this, "转出金额超限", Toast.LENGTH_SHORT).show()
                            } else {
                                // Alipay and WeChat share commitWithdrawByThree, told apart by the
                                // first argument (1 or 2, the same as the channel index), with the
                                // amount as a Long in cents.
                                mPresenter.commitWithdrawByThree(
                                    1,
                                    money.toLong() * 100
                                )
                            }
                        }
                        2 -> {
                            if (money.toLong() * 100 > GlobalBaseInfo.baseInfo!!.money) {
                                Toast.makeText(this, "转出金额超限", Toast.LENGTH_SHORT).show()
                            } else {
                                mPresenter.commitWithdrawByThree(
                                    2,
                                    money.toLong() * 100
                                )
                            }
                        }
                    }
                }
            }
            R.id.mIvClear -> {
                // Clearing the text triggers onTextChanged, which hides the clear icon.
                findViewById<EditText>(R.id.mEtMoney).setText("")
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1002 && data != null) {
            // The card panel is made visible, and then the BankCard is read from the "data" extra;
            // its bank name and card number fill the two labels.
            findViewById<ConstraintLayout>(R.id.view1).setVisible(true)
            bankCard = data.getSerializableExtra("data") as BankCard
            if (bankCard == null) {
                return
            }
            findViewById<TextView>(R.id.mTvBankName).text = bankCard!!.bank_name
            findViewById<TextView>(R.id.mTvBankNum).text = bankCard!!.card_number
        }
    }

    /**
     * After a successful withdrawal, opens the withdrawal record screen and finishes, so going
     * back does not return to the filled form.
     */
    override fun onResult(result: BaseData) {
        Toast.makeText(this, "申请成功", Toast.LENGTH_SHORT).show()
        AnkoInternals.internalStartActivity(this, WithdrawRecordActivity::class.java, emptyArray())
        finish()
    }
}
