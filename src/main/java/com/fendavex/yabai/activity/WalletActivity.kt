/*
 * Shows the wallet balance and the WeChat, Alipay and pay-password status, and routes taps to the
 * related wallet screens. Cached GlobalBaseInfo.baseInfo paints the screen at once. Each onResume
 * asks the presenter for fresh user data, which returns through onDataResult. That method
 * overwrites the global cache, broadcasts LoginSuccessData and repaints. WeChat binding fetches
 * the user's openid through JShare, sends it to the presenter, and refetches user info when the
 * presenter reports success.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View

import cn.jiguang.share.android.api.AuthListener
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.model.BaseResponseInfo
import cn.jiguang.share.android.model.UserInfo
import cn.jiguang.share.wechat.Wechat

import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.WalletPresenter
import com.fendavex.yabai.presenter.view.WalletView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_wallet.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * Acts both as the click listener for every tappable row and as the WalletView that receives
 * presenter results.
 */
class WalletActivity : BaseMvpActivity<WalletPresenter>(), View.OnClickListener, WalletView {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        initView()

        // All seven views share this activity's onClick, which dispatches on the view id.
        lytAli.onClick(this)
        mIvWithdraw.onClick(this)
        mBill.onClick(this)
        mWithdrawHistory.onClick(this)
        mBankCard.onClick(this)
        lytPwd.onClick(this)
        lytWechat.onClick(this)
    }

    private fun initView() {
        // If there is no cached info, the views keep their layout text until onDataResult runs. A
        // label only changes when its flag equals 1; any other value leaves the layout default in
        // place.
        GlobalBaseInfo.baseInfo?.let {
            mTvMoney.text = it.money.convertMoney()
            if (it.is_wechat_bind == 1) {
                mTvBindWx.text = "已绑定"
                mTvBindWx.setTextColor(resources.getColor(R.color.base_10141C))
            }
            if (it.is_alipay_bind == 1) {
                mTvBindAli.text = "已绑定"
                mTvBindAli.setTextColor(resources.getColor(R.color.base_10141C))
            }
            if (it.is_pay_password_set == 1) {
                mTvSetPwd.text = "已设置"
                mTvSetPwd.setTextColor(resources.getColor(R.color.base_10141C))
            }
        }
    }

    /**
     * Only the text is changed here. The new colour comes when getUserInfo returns and
     * onDataResult sees is_wechat_bind == 1.
     */
    override fun onbindWxResult(result: BaseData) {
        toast("绑定成功")
        mTvBindWx.text = "已绑定"
        mPresenter.getUserInfo()
    }

    /**
     * Builds the Dagger graph that supplies mPresenter. Setting mView afterwards gives the
     * presenter a target for onDataResult and onbindWxResult.
     */
    override fun injectComponent() {
        DaggerUserComponent.builder()
            .activityComponent(mActivityComponent)
            .userModule(
                UserModule()
            )
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every return to the foreground, for example back from WithdrawActivity or
        // PayPasswordActivity, so the balance and flags reflect changes made there.
        mPresenter.getUserInfo()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mIvWithdraw -> startActivity<WithdrawActivity>()
            R.id.mBill -> startActivity<WalletBillActivity>()
            R.id.mWithdrawHistory -> startActivity<WithdrawRecordActivity>()
            R.id.mBankCard -> startActivity<BankCardActivity>()
            R.id.lytPwd -> startActivity<PayPasswordActivity>()
            R.id.lytWechat -> bindWx()
            // When baseInfo is null, tapping the Alipay row does nothing.
            R.id.lytAli -> {
                GlobalBaseInfo.baseInfo?.let {
                    if (it.is_alipay_bind == 1) {
                        toast("已绑定")
                    } else {
                        startActivity<BindAliAccountActivity>()
                    }
                }
            }
        }
    }

    private fun bindWx() {
        // action 8 is the user info request
        JShareInterface.getUserInfo(Wechat.Name, object : AuthListener {
            override fun onComplete(platform: Platform, action: Int, data: BaseResponseInfo) {
                // Binding goes ahead only for the user-info action, and only when the payload is a
                // UserInfo. Its openid is passed on with the literal 2 as the first argument.
                if (action == 8 && data is UserInfo) {
                    mPresenter.bindOtherAccount(2, data.openid)
                }
            }

            override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable) {
                var toastMsg = "操作失败"
                if (action == 8) {
                    toastMsg = "获取个人信息失败"
                }
                // The toast is posted through runOnUiThread, so it is shown on the main thread
                // whatever thread the callback runs on.
                runOnUiThread { toast(toastMsg) }
            }

            override fun onCancel(platform: Platform, action: Int) {
                var toastMsg = "操作失败"
                if (action == 8) {
                    toastMsg = "取消获取个人信息"
                }
                runOnUiThread { toast(toastMsg) }
            }

        })
    }

    /**
     * Other bus subscribers receive the updated user through LoginSuccessData, and later reads of
     * GlobalBaseInfo.baseInfo see the same data. The repaint repeats initView's rules, so a flag
     * equal to 1 is needed to change a label.
     */
    override fun onDataResult(result: UserData) {
        GlobalBaseInfo.baseInfo = result
        Bus.send(LoginSuccessData(result))
        mTvMoney.text = result.money.convertMoney()
        if (result.is_wechat_bind == 1) {
            mTvBindWx.text = "已绑定"
            mTvBindWx.setTextColor(resources.getColor(R.color.base_10141C))
        }
        if (result.is_alipay_bind == 1) {
            mTvBindAli.text = "已绑定"
            mTvBindAli.setTextColor(resources.getColor(R.color.base_10141C))
        }
        if (result.is_pay_password_set == 1) {
            mTvSetPwd.text = "已设置"
            mTvSetPwd.setTextColor(resources.getColor(R.color.base_10141C))
        }
    }
}
