/*
 * Runs the user's personal-centre screen. It shows the avatar, nickname, balance, coins and order
 * badge counts, and sends taps on its entries to other activities. Profile data moves in one path:
 * the presenter's getUserInfo fetch comes back through onDataResult, which stores it in the shared
 * GlobalBaseInfo.baseInfo. loadBaseData then draws the screen from that global. Refreshes come
 * from view creation, each onVisible call and four event-bus subscriptions. Every tap except the
 * question list is blocked behind a login check.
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
import com.fendavex.yabai.activity.BusinessApplyStatusActivity
import com.fendavex.yabai.activity.BusinessSettleActivity
import com.fendavex.yabai.activity.DistributionCentreActivity
import com.fendavex.yabai.activity.FeedBackNewActivity
import com.fendavex.yabai.activity.InvitationActivity
import com.fendavex.yabai.activity.MainSellerActivity
import com.fendavex.yabai.activity.MyBrowseActivity
import com.fendavex.yabai.activity.MyCollectActivity
import com.fendavex.yabai.activity.MyCouponActivity
import com.fendavex.yabai.activity.OrderActivity
import com.fendavex.yabai.activity.OrderRefundListActivity
import com.fendavex.yabai.activity.QuestionHomeListActivity
import com.fendavex.yabai.activity.SettingActivity
import com.fendavex.yabai.activity.ShoppingCartActivity
import com.fendavex.yabai.activity.WalletActivity
import com.fendavex.yabai.activity.XiDeCoinActivity
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.setImgUrl
import com.fendavex.yabai.common.startService
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.BindMobile
import com.fendavex.yabai.event.LogOutRefresh
import com.fendavex.yabai.event.LoginDataRefresh
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.MinePresenter
import com.fendavex.yabai.presenter.view.MineView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment

import kotlinx.android.synthetic.main.fragment_yabai_mine.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.yesButton

/**
 * Description:个人中心
 */
class MineFragment : BaseMvpFragment<MinePresenter>(), View.OnClickListener, MineView {

    /**
     * The synthetic view references used in the later methods resolve against the view inflated
     * here, so they only work after this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_yabai_mine, container, false)
    }

    /**
     * Injects mPresenter and then attaches this fragment as its view, so fetched results come back
     * through onDataResult. The presenter must not be used before this runs.
     */
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetches only when logged in. Otherwise the screen keeps its layout defaults until
        // onVisible or a bus event calls loadBaseData.
        if (LoginUtils.getLoginStatus())
            mPresenter.getUserInfo()
        initView()
        // Every entry shares this fragment as its listener, so onClick dispatches by view id. A
        // new entry needs both a registration here and a branch there.
        mIvHead.onClick(this)
        mTvNick.onClick(this)
        mTvRole.onClick(this)
        mIvSetting.onClick(this)
        mWallet.onClick(this)
        mCoins.onClick(this)
        tvCard.onClick(this)
        tvShop.onClick(this)
        tvCollect.onClick(this)
        tvTrace.onClick(this)
        mTvAllOrder.onClick(this)
        mNeedPay.onClick(this)
        mUnUsed.onClick(this)
        mUsed.onClick(this)
        mRefund.onClick(this)
        mNewFriend.onClick(this)
        mFeedBack.onClick(this)
        mApply.onClick(this)
        mLytSale.onClick(this)
        mLytQuestion.onClick(this)
        // The service button has its own listener, so it skips the login check that onClick
        // applies.
        mIvService.setOnClickListener {
            startService(activity!!)
        }

        //手机号绑定成功
        Bus.observe<BindMobile>().subscribe {
            // Binding a mobile number changes the profile, so it is fetched again rather than
            // drawn from the cached global.
            mPresenter.getUserInfo()
        }.registerInBus(this)

        //重新登录后刷新登录数据
        Bus.observe<LoginDataRefresh>().subscribe {
            // Re-fetches after a re-login so the cached profile matches the new session.
            mPresenter.getUserInfo()
        }.registerInBus(this)
        //通知退出登录监听
        Bus.observe<LogOutRefresh>().subscribe {
        }.registerInBus(this)
        //登录成功刷新数据监听
        Bus.observe<LoginSuccessData>().subscribe {
            // Redraws from whatever GlobalBaseInfo already holds, without a fetch.
            loadBaseData()
        }.registerInBus(this)
    }

    /**
     * Runs each time the fragment becomes visible. When logged out, loadBaseData falls into its
     * placeholder branch and clears the previous user's figures.
     */
    override fun onVisible() {
        if (LoginUtils.getLoginStatus())
            mPresenter.getUserInfo()
        else
            loadBaseData()
    }

    override fun onDataResult(result: UserData) {
        // Stored before drawing so that other readers of the global, such as the apply branch in
        // onClick, see the same data as the screen.
        GlobalBaseInfo.baseInfo = result
        loadBaseData()
    }

    /**
     * This screen makes no use of the description result.
     */
    override fun onDescResult(result: String) {
    }

    /**
     * 刷新个人信息界面
     */
    private fun loadBaseData() {
        val baseInfo = GlobalBaseInfo.baseInfo
        // Drawing needs both a login and cached data. Logged in with a null baseInfo, for example
        // after login but before the fetch returns, still shows the placeholder state.
        if (LoginUtils.getLoginStatus() && baseInfo != null) {
            mIvHead.setImgUrl(activity!!, baseInfo.avatar, R.mipmap.icon_head_default)
            mTvNick.text = baseInfo.nickname
            // The balance goes through convertMoney, while coins are shown as the raw number.
            tvMoney.text = baseInfo.money.convertMoney()
            tvCoin.text = baseInfo.coins.toString()
//            0为默认值，不显示
            if (baseInfo.unpaid_count > 0) {
                // Each badge shows its count only when positive. An unpaid_count of 3 shows "3"; a
                // count of 0 or below hides the badge. Note that unevaluated_count drives
                // tvUsedCount and unfilled_count drives tvUnUsedCount.
                tvNeedPayCount.text = baseInfo.unpaid_count.toString()
                tvNeedPayCount.setVisible(true)
            } else
                tvNeedPayCount.setVisible(false)
            if (baseInfo.unevaluated_count > 0) {
                tvUsedCount.text = baseInfo.unevaluated_count.toString()
                tvUsedCount.setVisible(true)
            } else
                tvUsedCount.setVisible(false)
            if (baseInfo.unfilled_count > 0) {
                tvUnUsedCount.text = baseInfo.unfilled_count.toString()
                tvUnUsedCount.setVisible(true)
            } else
                tvUnUsedCount.setVisible(false)
            // The role label is shown only for a positive role_id. Tapping it opens
            // MainSellerActivity, so this also decides whether that entry can be reached.
            if (baseInfo.role_id > 0)
                mTvRole.setVisible(true)
            else
                mTvRole.setVisible(false)
        } else {
            // Placeholder state: default avatar, a login prompt as the nickname, hidden role label
            // and badges, and zeroed money and coins.
            mIvHead.setImageResource(R.mipmap.icon_head_default)
            mTvNick.text = "去登录"
            mTvRole.setVisible(false)
            tvNeedPayCount.setVisible(false)
            tvUnUsedCount.setVisible(false)
            tvUsedCount.setVisible(false)
            tvNeedPayCount.setVisible(false)
            tvMoney.text = "0"
            tvCoin.text = "0"
        }
    }


    /**
     * The question list is the only entry open to everyone. Every other id first has to pass the
     * login check below.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mLytQuestion -> {
                startActivity<QuestionHomeListActivity>()
            }
            else -> {
                if (!LoginUtils.getLoginStatus()) {
                    // When not logged in, a confirm dialog appears and confirming calls
                    // startLogin. The return then stops the tap from opening any page.
                    activity!!.alert(R.string.no_login_msg) {
                        yesButton { startLogin() }
                        noButton { }
                    }.show()
                    return
                }
                when (v.id) {
                    R.id.tvShop -> {
                        startActivity<ShoppingCartActivity>()
                    }
                    R.id.mIvHead, R.id.mIvSetting -> {
                        startActivity<SettingActivity>()
                    }
                    // The four order entries open the same OrderActivity, passing the status
                    // filter as the "type" extra.
                    R.id.mTvAllOrder -> startActivity<OrderActivity>("type" to Constants.ORDER_STATUS_ALL)
                    R.id.mNeedPay -> startActivity<OrderActivity>("type" to Constants.ORDER_STATUS_TOPAY)
                    R.id.mUnUsed -> startActivity<OrderActivity>("type" to Constants.ORDER_STATUS_TOUSE)
                    R.id.mUsed -> startActivity<OrderActivity>("type" to Constants.ORDER_STATUS_DELIVERY)
                    R.id.mRefund -> startActivity<OrderRefundListActivity>()
                    R.id.mTvRole -> {
                        startActivity<MainSellerActivity>()
                    }
                    R.id.mNewFriend -> {
                        startActivity<InvitationActivity>()
                    }
                    R.id.mFeedBack -> {
                        startActivity<FeedBackNewActivity>()
                    }
                    R.id.mApply -> {
                        //已提交申请则查看申请状态，否则进入入驻页面
                        val baseInfo = GlobalBaseInfo.baseInfo
                        // Without a cached profile this starts a fetch instead of navigating, so
                        // the user has to tap again after it loads.
                        if (baseInfo == null)
                            mPresenter.getUserInfo()
                        else if (baseInfo.is_apply_seller == 1)
                            startActivity<BusinessApplyStatusActivity>()
                        else
                            startActivity<BusinessSettleActivity>()
                    }
                    R.id.mWallet -> {
                        startActivity<WalletActivity>()
                    }
                    R.id.mCoins -> {
                        startActivity<XiDeCoinActivity>()
                    }
                    R.id.mLytSale -> {
                        startActivity<DistributionCentreActivity>()
                    }
                    R.id.tvCard -> {
                        startActivity<MyCouponActivity>()
                    }
                    R.id.tvCollect -> {
                        startActivity<MyCollectActivity>()
                    }
                    R.id.tvTrace -> {
                        startActivity<MyBrowseActivity>()
                    }
                }
            }
        }
    }


    private fun initView() {

    }


}
