/*
 * Shows the current user's profile summary (avatar, nickname, money and coin balances) and sends
 * taps to the settings, wallet or question-list screens. User data always passes through the
 * shared GlobalBaseInfo.baseInfo: the presenter fetches it, onDataResult stores it, and
 * loadBaseData draws from that store, never from the result directly. Event-bus subscriptions made
 * in onViewCreated re-fetch or redraw after login or mobile-binding events, and registerInBus ties
 * each one to this fragment. Every tap except the About entry first requires the user to be logged
 * in.
 */
package com.fendavex.yabai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.QuestionHomeListActivity
import com.fendavex.yabai.activity.SettingActivity
import com.fendavex.yabai.activity.WalletActivity
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.setImgUrl
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.BindMobile
import com.fendavex.yabai.event.LogOutRefresh
import com.fendavex.yabai.event.LoginDataRefresh
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.MinePresenter
import com.fendavex.yabai.presenter.view.MineView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment

import kotlinx.android.synthetic.main.fragment_yabai_mine_seller.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.yesButton

class MineSellerFragment : BaseMvpFragment<MinePresenter>(), View.OnClickListener, MineView {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated here with attachToRoot false so the fragment manager attaches it;
        // the value returned by super is not used.
        return inflater.inflate(R.layout.fragment_yabai_mine_seller, container, false)
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        // Hands this fragment to the presenter so its callbacks such as onDataResult reach this
        // screen; mPresenter must be injected by the line above before this call.
        mPresenter.setMView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only logged-in users trigger a fetch; onVisible handles the logged-out case by drawing
        // placeholders.
        if (LoginUtils.getLoginStatus()) {
            mPresenter.getUserInfo()
        }
        initView()
        mIvHead.onClick(this)
        mTvNick.onClick(this)
        mTvRole.onClick(this)
        mIvSetting.onClick(this)
        mWallet.onClick(this)
        mCoins.onClick(this)
        tvAbout.onClick(this)
        mIvService.setOnClickListener { }

        val mBindMobileSubscription = Bus.observe<BindMobile>()
            .subscribe {
                mPresenter.getUserInfo()
            }
        mBindMobileSubscription.registerInBus(this)

        val mLoginDataRefreshSubscription = Bus.observe<LoginDataRefresh>()
            .subscribe {
                mPresenter.getUserInfo()
            }
        mLoginDataRefreshSubscription.registerInBus(this)

        val mLogOutRefreshSubscription = Bus.observe<LogOutRefresh>()
            .subscribe {

            }
        mLogOutRefreshSubscription.registerInBus(this)

        val mLoginSuccessSubscription = Bus.observe<LoginSuccessData>()
            .subscribe {
                loadBaseData()
            }
        mLoginSuccessSubscription.registerInBus(this)
    }

    /**
     * Runs each time the fragment becomes visible, so a logged-in user gets fresh data and a
     * logged-out user gets the placeholders reset.
     */
    override fun onVisible() {
        if (LoginUtils.getLoginStatus()) {
            mPresenter.getUserInfo()
        } else {
            loadBaseData()
        }
    }

    override fun onDataResult(result: UserData) {
        // Stored globally first, so this redraw and any later redraw read the same object.
        GlobalBaseInfo.baseInfo = result
        loadBaseData()
    }

    override fun onDescResult(result: String) {

    }


    private fun loadBaseData() {
        val info = GlobalBaseInfo.baseInfo
        // Both checks are needed: a logged-in user whose first fetch has not returned yet still
        // has a null baseInfo and sees the placeholder state.
        if (LoginUtils.getLoginStatus() && info != null) {
            mIvHead.setImgUrl(activity!!, info.avatar, R.mipmap.icon_head_default)
            mTvNick.text = info.nickname
            mTvRole.setVisible(true)
            tvMoney.text = (info.money.convertMoney())
            tvCoin.text = info.coins.toString()
        } else {
            mIvHead.setImageResource(R.mipmap.icon_head_default)
            // Placeholder state: default avatar, a login prompt instead of the nickname, role
            // hidden and both balances shown as zero.
            mTvNick.text = "去登录"
            mTvRole.setVisible(false)
            tvMoney.text = "0"
            tvCoin.text = "0"
        }
    }

    override fun onClick(v: View) {
        // Checked before the login test so About opens for logged-out users too.
        if (v.id == R.id.tvAbout) {
            activity!!.startActivity<QuestionHomeListActivity>()
            return
        }
        if (!LoginUtils.getLoginStatus()) {
            // The Yes button starts login through startLogin; No only closes the dialog.
            activity!!.alert(R.string.no_login_msg) {
                yesButton {
                    startLogin()
                }
                noButton {
                }
            }.show()
            return
        }
        when (v.id) {
            // The head image and the settings icon both open SettingActivity.
            R.id.mIvHead -> {//设置
                activity!!.startActivity<SettingActivity>()
            }
            R.id.mIvSetting -> {//设置
                activity!!.startActivity<SettingActivity>()
            }
            R.id.mWallet -> {//我的钱包
                     activity!!.startActivity<WalletActivity>()
            }
        }
    }


    private fun initView() {

    }
}
