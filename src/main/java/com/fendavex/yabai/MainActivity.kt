package com.fendavex.yabai

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import cn.jpush.im.android.api.JMessageClient
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.activity.QRCodeScanActivity
import com.fendavex.yabai.activity.StoreHomeActivity
import com.fendavex.yabai.common.AppHelper
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertDistance
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.CouponRule
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.data.entity.VersionEntity
import com.fendavex.yabai.event.ChatUnreadRefresh
import com.fendavex.yabai.event.IndexJumpFragment
import com.fendavex.yabai.fragment.BlossomFragment
import com.fendavex.yabai.fragment.IndexFragment
import com.fendavex.yabai.fragment.MallFragment
import com.fendavex.yabai.fragment.MineFragment
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.MainPresenter
import com.fendavex.yabai.presenter.view.MainView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

/**
 * The main screen: a bottom tab bar over four tabs, 首页 (IndexFragment), 商城 (MallFragment),
 * 牙刷 (BlossomFragment) and 我的 (MineFragment). Tabs are added on first visit and then hidden and
 * shown, so each keeps its state. The extra "id" (and IndexJumpFragment events) pick the tab.
 * On start it checks for a newer app version, offers the home-page coupon and, when logged in,
 * refreshes the user info.
 */
class MainActivity : BaseMvpActivity<MainPresenter>(), MainView {

    /** Hot search words, fetched by IndexFragment and shown as the search hint of both home tabs. */
    @JvmField
    val searchData: ArrayList<SearchData> = ArrayList()

    private val fragments: Array<Fragment> by lazy {
        arrayOf(IndexFragment(), MallFragment(), BlossomFragment(), MineFragment())
            .mapIndexed { i, f -> supportFragmentManager.findFragmentByTag("tab$i") ?: f }.toTypedArray()
    }
    private val tabViews by lazy { listOf(mTvTabIndex, mTvTabMall, mTvTabBrush, mTvTabMine) }
    private var current = -1

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabViews.forEachIndexed { i, tab -> tab.setOnClickListener { selectTab(i) } }
        mTvSellerClose.setOnClickListener { mLytSeller.visibility = View.GONE }
        selectTab(intent.getIntExtra("id", 0))
        Bus.observe<IndexJumpFragment>().subscribe { selectTab(it.index) }.registerInBus(this)
        Bus.observe<ChatUnreadRefresh>().subscribe { refreshUnread() }.registerInBus(this)
        mPresenter.getVersion()
        mPresenter.getMainCoupons()
        if (LoginUtils.getLoginStatus()) mPresenter.getUserInfo()
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent != null && intent.hasExtra("id")) selectTab(intent.getIntExtra("id", 0))
    }

    override fun onResume() {
        super.onResume()
        refreshUnread()
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    fun getSearchData(): MutableList<SearchData> = searchData

    /** Unread IM messages over all conversations, shown as the message badge of the home tabs. */
    fun getUnReadCount(): Int =
        JMessageClient.getConversationList()?.sumOf { it.unReadMsgCnt } ?: 0

    /** The scan button of the home tabs: scans a QR code (an appointment, a web page, ...). */
    fun showQrCodeView() {
        startActivity<QRCodeScanActivity>()
    }

    /** Shows the card of the clinic picked on the home map; tapping it opens the store. */
    fun showMapSeller(seller: StoreResult) {
        mIvSellerCover.loadImage(seller.cover)
        mTvSellerName.text = seller.name
        mTvSellerAddress.text = "${seller.city}${seller.district}${seller.address}"
        mTvSellerInfo.text =
            listOf(convertDistance(seller.distance), if (seller.rank > 0) "${seller.rank}分" else "", seller.business_time)
                .filter { it.isNotBlank() }.joinToString("  ")
        mLytSeller.setOnClickListener { startActivity<StoreHomeActivity>("id" to seller.id) }
        mLytSeller.visibility = View.VISIBLE
    }

    /**
     * Shows tab [index]; indexes past the last tab (the home page's jump sends 4) select the last
     * one, 我的. The map's seller card belongs to the home tab only.
     */
    private fun selectTab(index: Int) {
        val next = index.coerceIn(0, fragments.size - 1)
        if (next == current) return
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, f -> if (i != next && f.isAdded) transaction.hide(f) }
        if (!fragments[next].isAdded) transaction.add(R.id.mFlContent, fragments[next], "tab$next")
        transaction.show(fragments[next]).commitAllowingStateLoss()
        current = next
        tabViews.forEachIndexed { i, tab -> tab.isSelected = i == next }
        if (next != 0) mLytSeller.visibility = View.GONE
    }

    private fun refreshUnread() {
        (fragments[0] as IndexFragment).takeIf { it.isAdded }?.showUnread()
        (fragments[1] as MallFragment).takeIf { it.isAdded }?.showUnread()
    }

    override fun onVersionResult(result: VersionEntity) {
        if (!isNewer(result.version, AppHelper.getVerName(this))) return
        val dialog = alert(result.content, "发现新版本 ${result.version}") {
            positiveButton("立即更新") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.url)))
                if (result.is_force == 1) finish()
            }
            if (result.is_force != 1) negativeButton("以后再说") {}
        }.show()
        // A forced update can't be put off: the dialog ignores back and outside taps.
        (dialog as? android.app.Dialog)?.setCancelable(result.is_force != 1)
    }

    override fun onMainCouponResult(result: CouponRule) {
        alert("${result.title}\n¥${convertMoney(result.value)} ${result.desc}", "送你一张优惠券") {
            positiveButton("立即领取") {
                if (LoginUtils.getLoginStatus()) mPresenter.singleCoupon(result.id) else startLogin()
            }
            negativeButton("关闭") {}
        }.show()
    }

    override fun onCouponResult(result: Int) {
        Toast.makeText(this, "领取成功", Toast.LENGTH_SHORT).show()
    }

    override fun onDataResult(result: UserData) {
        GlobalBaseInfo.baseInfo = result
        Bus.send(LoginSuccessData(result))
    }

    /** Dotted version compare, e.g. "2.3.10" is newer than "2.3.9". */
    private fun isNewer(server: String?, local: String): Boolean {
        val s = server.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
        val l = local.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(s.size, l.size)) {
            val a = s.getOrElse(i) { 0 }
            val b = l.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        return false
    }
}
