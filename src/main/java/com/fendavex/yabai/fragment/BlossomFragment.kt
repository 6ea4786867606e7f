/*
 * Shows a home screen of brushing statistics, a banner, a wish-list grid and a swipeable row of
 * brush-mode cards, and sends the chosen mode to the presenter. Each onResume calls loadData,
 * which asks the presenter for personal data, the show list, user info and health info; the
 * matching callbacks fill the views and update GlobalBaseInfo and the stored preferences. Mode
 * state lives in the shared cardItemIndex and brushModel fields, and the pageRequest flag decides
 * whether a page change in the ViewPager also sends a mode request. Mode card lists, the last
 * chosen mode and the brush-head reminder date are kept in AppPrefsUtils under keys that start
 * with the user's mobile number. brushModel must be set before initView runs, because initModeData
 * uses it to choose the child or the person card set.
 */
package com.fendavex.yabai.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.DateUtils
import com.prinoza.baselibrary.utils.LoginUtils
import com.kotlin.base.utils.AppPrefsUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.BindBrushFirshActivity
import com.fendavex.yabai.activity.BlossomBrushActActivity
import com.fendavex.yabai.activity.BlossomHistoryResultActivity
import com.fendavex.yabai.activity.BlossomMyChangeListActivity
import com.fendavex.yabai.activity.BlossomShowPersonActivity
import com.fendavex.yabai.activity.BlossomShowRcActivity
import com.fendavex.yabai.activity.BrushNowStatusActivity
import com.fendavex.yabai.activity.BrushScoreRankActivity
import com.fendavex.yabai.activity.ClockListActivity
import com.fendavex.yabai.activity.H5GameActivity
import com.fendavex.yabai.activity.MallPointActivity
import com.fendavex.yabai.activity.ProductDetailActivity
import com.fendavex.yabai.adapter.BannerDefaultAdapter
import com.fendavex.yabai.adapter.CardPagerAdapter
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.setOnBannerClickListener
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.BlossomIconData
import com.fendavex.yabai.data.entity.BrushPersonalData
import com.fendavex.yabai.data.entity.CardItem
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.data.entity.ShowBean
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.BlossomDataRefresh
import com.fendavex.yabai.im.activity.ConversationListActivity
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.itemDiv.MallSaleDividerItem
import com.fendavex.yabai.presenter.BlossomPresenter
import com.fendavex.yabai.presenter.view.BlossomView
import com.fendavex.yabai.transformer.ShadowTransformer
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.util.MyUtils
import com.fendavex.yabai.util.ScreenUtils
import com.youth.banner.indicator.CircleIndicator

import kotlinx.android.synthetic.main.fragment_blossom_open.*

import androidx.recyclerview.widget.GridLayoutManager

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts as the presenter's view through BlossomView and handles the popup menu's entries through
 * View.OnClickListener.
 */
class BlossomFragment : BaseMvpFragment<BlossomPresenter>(), BlossomView, View.OnClickListener {

    companion object {
        /**
         * Zero-based position of the selected mode card. changeCardItem, resumeCardItem and the
         * card switch listener write it, and setBrushMode reads it.
         */
        @JvmField
        var cardItemIndex = 0

        /**
         * A value of 2 selects the child layout with three modes; any other value selects the
         * person layout with four. It keeps its default of 1 until brush info exists.
         */
        @JvmField
        var brushModel = 1
    }

    /**
     * Built once, on the first brush-head reminder in onDataResult, and reused after that; the
     * isInitialized check guards the build.
     */
    lateinit var alertDialog: AlertDialog

    /**
     * Page of the show list to request next. It is saved under "xihuakai_show" so the next load
     * continues from the stored page.
     */
    private var pageIndex = 1

    /**
     * Content view of the brush-head reminder dialog, inflated together with alertDialog.
     */
    private lateinit var inflateView: View

    private lateinit var cardAdapter: CardPagerAdapter

    private lateinit var mCardShadowTransformer: ShadowTransformer

    /**
     * Mode cards shown in the ViewPager. They come from stored JSON, or from the built-in defaults
     * when nothing is stored.
     */
    private lateinit var cardItemList: MutableList<CardItem>

    /**
     * Holds at most three goods, taken from the health info result, for the wish grid.
     */
    private lateinit var listSale: MutableList<GoodInfo>
    private lateinit var adapterSale: BaseQuickAdapter<GoodInfo, BaseViewHolder>
    private var showJumpFlag = true

    /**
     * While false, onPageSelected passes request=false to changeCardItem, so a page change made by
     * code does not send a mode request. Callers set it false only around their own setCurrentItem
     * call.
     */
    private var pageRequest = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_blossom_open, container, false)
    }

    /**
     * brushModel is read before initView because initModeData uses it to choose the default card
     * set and the preference key.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (GlobalBaseInfo.getBrushInfo() != null) {
            brushModel = GlobalBaseInfo.getBrushInfo()!!.model
        }

        initView()
        setListener()
        // Created before any result callback can fill it; the show buttons serialize this list
        // when clicked.
        showDataList = ArrayList()
        mPresenter.getHealthInfo()

        // Each BlossomDataRefresh event on the bus asks for user info again, and registerInBus
        // uses this fragment as the subscription's key.
        Bus.observe<BlossomDataRefresh>().subscribe {
            mPresenter.getUserInfo()
        }.registerInBus(this)
    }

    /**
     * Saves the goods ids that the reminder's buy button uses, fills the counters, and sets up the
     * banner again with the new banners each time this result arrives.
     */
    override fun onGetBrushPersonalDataResult(result: BrushPersonalData) {
        super.onGetBrushPersonalDataResult(result)
        brushGoodId = result.goods_id
        brushChildGoodId = result.child_goods_id
        activityId = result.activity_id
        // This result ends the pull-to-refresh spinner. When personal data is not requested,
        // loadData ends it instead.
        srBlossomView.finishRefresh()
        mTvTodayCount.text = result.points_today
        mTvAllCount.text = result.points_total
        mTvRand.text = result.rank.toString()
        mTvbrushNow.text = result.online_count.toString()
        mTvbrushToday.text = result.brushing_pepole_today.toString()
        mTvbrushAll.text = result.brushing_pepole_total.toString()
        vpTopView.addBannerLifecycleObserver(this)
        vpTopView.setIndicator(CircleIndicator(activity as Activity))
        vpTopView.setBannerRound(20f)

        vpTopView.setAdapter(BannerDefaultAdapter(result.banner))
        vpTopView.setBannerGalleryEffect(18, 10);
        // The banner adapter holds BannerBean items, so the cast matches what was passed to
        // BannerDefaultAdapter.
        vpTopView.setOnBannerListener { data, position -> (activity as Activity).setOnBannerClickListener(data as BannerBean) }
    }

    /**
     * Refreshes data on every return to the screen, then moves the cards to match the brush's
     * current mode.
     */
    override fun onResume() {
        super.onResume()
        loadData()
        resumeCardItem()
    }

    /**
     * Does nothing until brush info exists. The brush's mode is 1-based, so mode 3 selects card
     * index 2. pageRequest is false around setCurrentItem so the move is not sent back as a new
     * mode request. The explicit changeCardItem call still recolours the labels, because ViewPager
     * does not call onPageSelected when the page does not change.
     */
    private fun resumeCardItem() {
        if (GlobalBaseInfo.getBrushInfo() != null) {
            brushModel = GlobalBaseInfo.getBrushInfo()!!.model
            if (brushModel == 2) {
                lytChild.setVisible(true)
                lytPerson.setVisible(false)
            } else {
                lytChild.setVisible(false)
                lytPerson.setVisible(true)
            }

            cardItemIndex = GlobalBaseInfo.getBrushInfo()!!.mode - 1
            pageRequest = false
            viewPager.setCurrentItem(cardItemIndex, true)
            pageRequest = true
            changeCardItem(cardItemIndex, false)
        }
    }

    /**
     * Without a non-blank auth id, only the refresh spinner is stopped. Personal data is requested
     * only when user info is already cached; otherwise the spinner is stopped here at once. The
     * show list is requested 20 items at a time, starting from the stored page, which defaults to
     * 1.
     */
    private fun loadData() {
        if (!LoginUtils.getAuthId().isNullOrBlank()) {
            if (GlobalBaseInfo.baseInfo != null) {
                mPresenter.getBrushPersonalData()
            } else {
                srBlossomView.finishRefresh()
            }
            pageIndex = AppPrefsUtils.getInt("xihuakai_show", 1)
            mPresenter.getShowList(pageIndex, 20)
            mPresenter.getUserInfo()
            mPresenter.getHealthInfo()
        } else {
            srBlossomView.finishRefresh()
        }
    }

    /**
     * Caches the user data globally, sets the bind icon from whether the brush has a non-blank
     * mac, and may show the brush-head reminder. getUserInfo runs after mode changes, unbinds and
     * bus events, so this method runs often.
     */
    override fun onDataResult(result: UserData) {
        super.onDataResult(result)
        GlobalBaseInfo.baseInfo = result
        if (GlobalBaseInfo.getBrushInfo() != null && !GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) {
            mIvBindBrush.setImageResource(R.mipmap.icon_binded_brush)
        } else {
            mIvBindBrush.setImageResource(R.mipmap.icon_bind_brush)
        }
        if (GlobalBaseInfo.baseInfo != null) {
            ivAvatar.loadImage(GlobalBaseInfo.baseInfo!!.avatar)
            mTvName.text = GlobalBaseInfo.baseInfo!!.nickname
        }

        // getBrushDateTip returns the days left, so the reminder shows in the last week. For
        // example, a head replaced 85 days ago leaves 5. Without a bound brush the method returns
        // 90, so no reminder is shown.
        if (getBrushDateTip() <= 7) {
            val string = AppPrefsUtils.getString(GlobalBaseInfo.baseInfo!!.mobile + "_BrushHead")
            // The brush-head reminder is shown at most once per day
            if (DateUtils.getNow(DateUtils.FORMAT_SHORT_SPE) != string) {

                // The listeners below read the fragment's fields when clicked, not when built, so
                // the buy button uses brushModel and the goods ids as they are at click time.
                if (!::alertDialog.isInitialized) {
                    inflateView = layoutInflater.inflate(R.layout.layout_brushhead_notify, null)
                    alertDialog = AlertDialog.Builder(activity as Activity)
                        .setView(inflateView)
                        .create()

                    inflateView.findViewById<View>(R.id.tvSure).apply {
                        onClick {
                            alertDialog.dismiss()
                            if (GlobalBaseInfo.getBrushInfo() != null) {
                                // Reports a head replacement for the bound brush's mac;
                                // onUpdateBrushTimeResult shows the success toast.
                                mPresenter.updateBrushHeadTime(GlobalBaseInfo.getBrushInfo()!!.mac)
                            }
                        }
                    }

                    inflateView.findViewById<View>(R.id.viewClose).apply {
                        onClick {
                            alertDialog.dismiss()
                        }
                    }

                    inflateView.findViewById<View>(R.id.tvBuy).apply {
                        onClick {
                            alertDialog.dismiss()
                            // Opens the child product when brushModel is 2 and the person product
                            // otherwise, using the ids saved in onGetBrushPersonalDataResult.
                            AnkoInternals.internalStartActivity(
                                activity!!,
                                ProductDetailActivity::class.java,
                                arrayOf("id" to if (brushModel == 2) brushChildGoodId else brushGoodId)
                            )
                        }
                    }
                }

                alertDialog.show()

                // Saves today's date under the user's key after showing the dialog, so later
                // onDataResult calls on the same day skip the reminder.
                AppPrefsUtils.putString(
                    GlobalBaseInfo.baseInfo!!.mobile + "_BrushHead",
                    DateUtils.getNow(DateUtils.FORMAT_SHORT_SPE)
                )
            }
        }
    }

    override fun onUpdateBrushTimeResult(result: BaseData) {
        super.onUpdateBrushTimeResult(result)
        Toast.makeText(activity!!, "主人 您牙刷头已更换成功！记得每天按时刷牙哦！", Toast.LENGTH_SHORT).show()
    }

    private lateinit var showDataList: MutableList<ShowBean>
    /**
     * Replaces the list's contents rather than adding to them. A full page of 20 moves to the next
     * page, and a short or null page wraps back to 1. For example, page 3 with 20 items stores 4;
     * page 4 with 7 items stores 1.
     */
    override fun onShowListResult(result: ShowData) {
        super.onShowListResult(result)
        showDataList.clear()
        result.list?.let {
            if (it.isNotEmpty()) {
                showDataList.addAll(it)
            }
        }
        if (result.list == null || result.list!!.size < 20) {
            pageIndex = 1
        } else {
            pageIndex++
        }

        AppPrefsUtils.putInt("xihuakai_show", pageIndex)
    }

    /**
     * Only entries with id 1 (game) and id 5 (activity) are used; others are ignored. A null or
     * empty src or name leaves the layout's existing image or text in place.
     */
    override fun onIconListResult(result: List<BlossomIconData>) {
        super.onIconListResult(result)
        for (i in 0 until result.size) {
            val item = result[i]
            when (item.id) {
                1 -> {
                    if (!item.src.isNullOrEmpty()) {
                        mIvBrushGame.loadImage(item.src)
                    }
                    if (!item.name.isNullOrEmpty()) {
                        mTvGame.text = item.name
                    }
                }
                5 -> {
                    if (!item.src.isNullOrEmpty()) {
                        mIvAcitivity.loadImage(item.src)
                    }
                    if (!item.name.isNullOrEmpty()) {
                        mTvAcitivity.text = item.name
                    }
                }
            }
        }
    }

    /**
     * Most entries only open another screen. The ones that pass showDataList send its latest
     * contents from onShowListResult as JSON.
     */
    private fun setListener() {
        ivMsg.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity!!,
                ConversationListActivity::class.java,
                arrayOf()
            )
        }
        tvMore.setOnClickListener {
            AnkoInternals.internalStartActivity(activity!!, MallPointActivity::class.java, arrayOf())
        }
        mLytTopScore.setOnClickListener {
            AnkoInternals.internalStartActivity(activity!!, BlossomHistoryResultActivity::class.java, arrayOf())
        }
        ivAvatar.setOnClickListener {
            AnkoInternals.internalStartActivity(activity!!, BlossomShowPersonActivity::class.java, arrayOf())
        }
        mLytActivity.setOnClickListener {
            AnkoInternals.internalStartActivity(activity!!, BlossomBrushActActivity::class.java, arrayOf())
        }
        mLytRank.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity!!,
                BrushScoreRankActivity::class.java,
                arrayOf()
            )
        }
        // showType 2 and showType 1 open the same screen in two modes; the "all" entry below
        // passes the list data instead.
        lytBrushNow.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity!!,
                BlossomShowRcActivity::class.java,
                arrayOf("showType" to 2)
            )
        }
        lytBrushToday.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity!!,
                BlossomShowRcActivity::class.java,
                arrayOf("showType" to 1)
            )
        }
        lytBrushAll.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity!!,
                BlossomShowRcActivity::class.java,
                arrayOf("showData" to Gson().toJson(showDataList))
            )
        }

        mIvBrushShow.setOnClickListener {
            AnkoInternals.internalStartActivity(
                activity!!,
                BlossomShowRcActivity::class.java,
                arrayOf("showData" to Gson().toJson(showDataList))
            )
        }
        mIvBrushGame.setOnClickListener {
            AnkoInternals.internalStartActivity(activity!!, H5GameActivity::class.java, arrayOf("data" to "https://app.vendor.example/game/"))
        }

        // With a bound brush (non-blank mac), a tap sends the unbind request at once; otherwise it
        // opens the bind flow.
        mIvBindBrush.setOnClickListener {
            if (GlobalBaseInfo.getBrushInfo() != null && !GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) {
                mPresenter.unBindBrush()
            } else {
                AnkoInternals.internalStartActivity(activity!!, BindBrushFirshActivity::class.java, arrayOf())
            }
        }
        // The popup is built only once, so the bind/unbind label is set again each time it opens
        // to match the current binding.
        mIvMore.setOnClickListener {
            if (GlobalBaseInfo.getBrushInfo() != null && !GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) {
                popupWindow.contentView.findViewById<TextView>(R.id.mTvBindBrush).text = "解绑牙刷"
                popupWindow.showAsDropDown(mIvMore, 90, 20, 5)
            } else {
                popupWindow.contentView.findViewById<TextView>(R.id.mTvBindBrush).text = "绑定牙刷"
                popupWindow.showAsDropDown(mIvMore, 90, 20, 5)
            }
        }


        // setCurrentItem to a different page calls onPageSelected with pageRequest true, and that
        // sends the mode. The extra changeCardItem(…, false) only recolours the labels, so tapping
        // the label of the current mode sends nothing.
        mTvBrushModeFirst.setOnClickListener {
            viewPager.setCurrentItem(0, true)
            changeCardItem(0, false)
        }
        mTvBrushModeSecond.setOnClickListener {
            viewPager.setCurrentItem(1, true)
            changeCardItem(1, false)
        }
        mTvBrushModeThird.setOnClickListener {
            viewPager.setCurrentItem(2, true)
            changeCardItem(2, false)
        }
        mTvBrushModeForth.setOnClickListener {
            viewPager.setCurrentItem(3, true)
            changeCardItem(3, false)
        }

        // Child labels map to the same card indices 0 to 2 as the person labels.
        mTvChildBrushModeFirst.setOnClickListener {
            viewPager.setCurrentItem(0, true)
            changeCardItem(0, false)
        }
        mTvChildBrushModeSecond.setOnClickListener {
            viewPager.setCurrentItem(1, true)
            changeCardItem(1, false)
        }
        mTvChildBrushModeThird.setOnClickListener {
            viewPager.setCurrentItem(2, true)
            changeCardItem(2, false)
        }
    }

    /**
     * Greys all seven labels, then highlights the one at index in both rows; index 3 exists only
     * in the person row. When logged in with user info, the index is saved as the user's last
     * mode, which initModeData reads back. A mode request is sent only when request is true.
     */
    private fun changeCardItem(index: Int, request: Boolean = true) {
        cardItemIndex = index
        mTvBrushModeFirst.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvBrushModeSecond.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvBrushModeThird.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvBrushModeForth.setTextColor(resources.getColor(R.color.mode_unsel_color))

        mTvChildBrushModeFirst.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvChildBrushModeSecond.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvChildBrushModeThird.setTextColor(resources.getColor(R.color.mode_unsel_color))
        when (index) {
            0 -> {
                mTvBrushModeFirst.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvChildBrushModeFirst.setTextColor(resources.getColor(R.color.mode_sel_color))
            }
            1 -> {
                mTvBrushModeSecond.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvChildBrushModeSecond.setTextColor(resources.getColor(R.color.mode_sel_color))
            }
            2 -> {
                mTvBrushModeThird.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvChildBrushModeThird.setTextColor(resources.getColor(R.color.mode_sel_color))
            }
            3 -> mTvBrushModeForth.setTextColor(resources.getColor(R.color.mode_sel_color))
        }
        if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null) {
            AppPrefsUtils.putInt("${GlobalBaseInfo.baseInfo!!.mobile}_BrushLastMode", cardItemIndex)
        }
        if (request) {
            setBrushMode()
        }
    }

    /**
     * Inflated on first use. All three entries send their clicks to this fragment's onClick, and
     * the width comes from the dp120 dimension.
     */
    private val popupWindow: PopupWindow by lazy {
        val view = layoutInflater.inflate(R.layout.layout_blossom_pop, null)
        view.findViewById<View>(R.id.mTvClock).apply {
            onClick(this@BlossomFragment)
        }
        view.findViewById<View>(R.id.mTvExchange).apply {
            onClick(this@BlossomFragment)
        }
        view.findViewById<View>(R.id.mTvBindBrush).apply {
            onClick(this@BlossomFragment)
        }

        // Sets the first label from the binding state; mIvMore updates it on each later open.
        if (GlobalBaseInfo.getBrushInfo() != null && !GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.mTvBindBrush).text = "解绑牙刷"
        }

        PopupWindow(
            view,
            resources.getDimension(R.dimen.dp120).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            contentView = view
            isTouchable = true
            isOutsideTouchable = true//这里设置点击外部会消失
        }
    }

    private var activityId = 0

    private var brushChildGoodId = 0

    private var brushGoodId = 0

    /**
     * Handles the three popup entries; each one closes the popup after acting.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mTvClock -> {
                AnkoInternals.internalStartActivity(activity!!, ClockListActivity::class.java, arrayOf())
                popupWindow.dismiss()
            }
            R.id.mTvExchange -> {
                AnkoInternals.internalStartActivity(activity!!, BlossomMyChangeListActivity::class.java, arrayOf())
                popupWindow.dismiss()
            }
            R.id.mTvBindBrush -> {
                if (GlobalBaseInfo.getBrushInfo() != null && !GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) {
                    mPresenter.unBindBrush()
                } else {
                    AnkoInternals.internalStartActivity(activity!!, BindBrushFirshActivity::class.java, arrayOf())
                }
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Asks for user info again so the cached brush info no longer shows the brush as bound, and
     * shows the unbound icon at once.
     */
    override fun unBindBrushResult(result: BaseData) {
        super.unBindBrushResult(result)
        Toast.makeText(activity!!, "牙刷解绑成功", Toast.LENGTH_SHORT).show()
        mPresenter.getUserInfo()
        mIvBindBrush.setImageResource(R.mipmap.icon_bind_brush)
    }

    /**
     * initModeData runs here, so the ViewPager and its cards exist before setListener and
     * resumeCardItem use them.
     */
    private fun initView() {
        if (GlobalBaseInfo.getBrushInfo() != null) {
            if (!GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) {
                mIvBindBrush.setImageResource(R.mipmap.icon_binded_brush)
            }
            ivAvatar.loadImage(GlobalBaseInfo.baseInfo!!.avatar)
            mTvName.text = GlobalBaseInfo.baseInfo!!.nickname
        }
        MyUtils.myUtils.loadGifPicInApp(mIvBrushShow, R.mipmap.icon_brush_show)

        initModeData()

        // Only pull-to-refresh is enabled; each refresh runs the same loadData as onResume.
        srBlossomView.setEnableLoadMore(false)
        srBlossomView.setOnRefreshListener {
            loadData()
        }
        listSale = ArrayList()
        adapterSale = object :
            BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.layout_blo_wish_item, listSale) {
            override fun convert(helper: BaseViewHolder, item: GoodInfo) {
                helper.setText(R.id.mTvPrice, item.points.toString())
                    .setText(R.id.mTvBuyNum, "已兑${item.sold}件")
                    .setText(R.id.mTvName, item.name)
                    .getView<SimpleDraweeView>(R.id.mIvGood).loadImage(item.cover)
            }
        }
        // position indexes listSale, which the adapter shows directly.
        adapterSale.setOnItemClickListener { _, view, position ->
            AnkoInternals.internalStartActivity(
                activity!!,
                ProductDetailActivity::class.java,
                arrayOf("id" to this.listSale[position].id)
            )
        }
        mRecyclerWish.adapter = adapterSale
        // Three columns fit exactly the three goods that onHealthInfoResult keeps.
        mRecyclerWish.layoutManager = GridLayoutManager(activity!!, 3)
        mRecyclerWish.addItemDecoration(MallSaleDividerItem(activity!!))
    }

    /**
     * Keeps the first three goods and shows the section; an empty or null list hides the section.
     */
    override fun onHealthInfoResult(result: HealthInfo) {
        super.onHealthInfoResult(result)

        if (result.list != null && result.list.isNotEmpty()) {
            listSale.clear()
            for (i in 0 until result.list.size) {
                val data = result.list[i]
                if (i < 3) {
                    listSale.add(data)
                } else {
                    break
                }
            }
            adapterSale.notifyDataSetChanged()
            lytWish.visibility = View.VISIBLE
        } else {
            lytWish.visibility = View.GONE
        }

    }

    /**
     * The preference key combines the mobile number with the child or person suffix, so each user
     * and brush type has its own card list. When not logged in, the key is empty, nothing is read,
     * and the defaults are built without being stored.
     */
    private fun initModeData() {
        val nameSp = if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null) {
            if (brushModel == 2) {
                "${GlobalBaseInfo.baseInfo!!.mobile}_ChildBrushMode"
            } else {
                "${GlobalBaseInfo.baseInfo!!.mobile}_PersonBrushMode"
            }
        } else {
            ""
        }

        val string = if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null) {
            AppPrefsUtils.getString(nameSp)
        } else {
            null
        }

        val gson = Gson()
        if (string.isNullOrEmpty()) {
            // Default sets: three cards for brushModel 2 and four otherwise. Each card's first
            // argument is its 0-based index, which setBrushMode sends plus one.
            cardItemList = mutableListOf()

            if (brushModel == 2) {
                cardItemList.add(
                    CardItem(
                    0, "护齿模式",
                    "针对5岁以下儿童定制开发，有效保护儿童牙齿健康",
                    2, 0, 120, "护齿", false, 1,
                    "https://guide.vendor.example/brush/bind/operation/childsensitive.html"
                )
                )
                cardItemList.add(
                    CardItem(
                    1, "清洁模式",
                    "标准模式，适合日常口腔清洁",
                    2, 0, 120, "清洁", false, 1,
                    "https://guide.vendor.example/brush/bind/operation/childclean.html"
                )
                )
                cardItemList.add(
                    CardItem(
                    2, "美白模式",
                    "有效亮白牙齿，清洁后再提亮",
                    2, 0, 120, "美白", false, 1,
                    "https://guide.vendor.example/brush/bind/operation/childwhite.html"
                )
                )
            } else {
                cardItemList.add(
                    CardItem(
                    0, "敏感模式",
                    "针对敏感牙齿人群开发，振动温和", 2, 0, 150, "敏感", false, 2,
                    "https://guide.vendor.example/brush/bind/operation/sensitive.html"
                )
                )
                cardItemList.add(
                    CardItem(
                    1, "清洁模式",
                    "标准模式，适合日常口腔清洁", 2, 0, 120, "清洁", false, 2,
                    "https://guide.vendor.example/brush/bind/operation/clean.html"
                )
                )
                cardItemList.add(
                    CardItem(
                    2, "美白模式",
                    "有效亮白牙齿，清洁后再提亮", 2, 30, 120, "美白", false, 2,
                    "https://guide.vendor.example/brush/bind/operation/white.html"
                )
                )
                cardItemList.add(
                    CardItem(
                    3, "洁面模式",
                    "轻柔声波振动洁面，有效促进面部血液循环，清洁彻底", 5, 0, 300, "洁面", false, 2,
                    "https://guide.vendor.example/brush/bind/operation/cleansing.html"
                )
                )
            }

            // Stores the defaults so later loads and BrushNowStatusActivity's changes start from
            // this same JSON.
            if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null && nameSp.isNotBlank()) {
                AppPrefsUtils.putString(nameSp, gson.toJson(cardItemList))
            }
        } else {
            // A stored list replaces the defaults in full, including its number of cards.
            val typeToken = object : TypeToken<MutableList<CardItem>>() {}.type
            cardItemList = gson.fromJson(string, typeToken)
        }

        // Child brushes only have three modes, so a stored index above 2 falls back to the last one
        val lastMode = if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null) {
            val k = AppPrefsUtils.getInt("${GlobalBaseInfo.baseInfo!!.mobile}_BrushLastMode")
            if (brushModel == 2 && k > 2) {
                2
            } else {
                k
            }
        } else {
            0
        }

        // Both are created as anonymous subclasses bound to this fragment's activity and
        // ViewPager.
        cardAdapter = object : CardPagerAdapter(activity!!) {}
        mCardShadowTransformer = object : ShadowTransformer(viewPager) {}

        cardAdapter.setData(cardItemList)
        // The back and forward arrows move one page and send the mode themselves, with pageRequest
        // false so onPageSelected does not send it a second time. For example, forward from page 2
        // with four cards selects page 3 and sends card 3. Both arrows do nothing at the list's
        // ends.
        cardAdapter.setListener(object : CardPagerAdapter.SwitchListener {
            override fun switchToBack() {
                if (viewPager.currentItem == 0) {
                    return
                }
                cardItemIndex = viewPager.currentItem - 1
                pageRequest = false
                viewPager.setCurrentItem(cardItemIndex, true)
                pageRequest = true
                setBrushMode()
            }

            override fun switchToForward() {
                if (viewPager.currentItem == cardItemList.size - 1) {
                    return
                }
                cardItemIndex = viewPager.currentItem + 1
                pageRequest = false
                viewPager.setCurrentItem(cardItemIndex, true)
                pageRequest = true
                setBrushMode()
            }

            override fun startAction() {

            }

            // Passes the current cards to the status screen; onActivityResult with request code
            // 101 reloads them from preferences.
            override fun OnItemClick() {
                val intent = AnkoInternals.createIntent(
                    activity as Activity, BrushNowStatusActivity::class.java,
                    arrayOf("list" to cardItemList)
                )
                startActivityForResult(intent, 101)
            }
        })

        viewPager.adapter = cardAdapter
        // The negative margin makes neighbouring cards overlap by 20dp. With an offscreen limit of
        // 3, all four person cards stay built.
        viewPager.pageMargin = -ScreenUtils.dip2px(activity!!, 20f)
        viewPager.setPageTransformer(false, mCardShadowTransformer)
        viewPager.offscreenPageLimit = 3
        // Runs before the page listener is attached, so restoring the last mode neither sends a
        // request nor recolours labels; resumeCardItem does that when brush info exists.
        viewPager.setCurrentItem(lastMode)
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                changeCardItem(position, pageRequest)
            }
        })
    }

    /**
     * Asks for user info again so the cached brush info, which resumeCardItem reads, matches the
     * new mode.
     */
    override fun onSetBrushMode(result: BaseData) {
        super.onSetBrushMode(result)
        mPresenter.getUserInfo()
        Toast.makeText(activity!!, "模式切换成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * Does nothing when the index is past the end of the list, and sends nothing for indexes above
     * 3. Sends the card's 1-based index, its frequency, isSputtering as 1 or 0, and its timeMode.
     */
    private fun setBrushMode() {
        if (cardItemList.size > cardItemIndex) {
            val item = cardItemList[cardItemIndex]
            when (cardItemIndex) {
                0 -> mPresenter.setBrushMode(
                    item.index + 1,
                    item.frequency,
                    if (item.isSputtering) 1 else 0,
                    item.timeMode
                )
                1 -> mPresenter.setBrushMode(
                    item.index + 1,
                    item.frequency,
                    if (item.isSputtering) 1 else 0,
                    item.timeMode
                )
                2 -> mPresenter.setBrushMode(
                    item.index + 1,
                    item.frequency,
                    if (item.isSputtering) 1 else 0,
                    item.timeMode
                )
                3 -> mPresenter.setBrushMode(
                    item.index + 1,
                    item.frequency,
                    if (item.isSputtering) 1 else 0,
                    item.timeMode
                )
            }
        }
    }


    /**
     * Needs cached user info to build the preference key. For request code 101, it reloads the
     * same key that initModeData uses; if nothing is stored, the current list is shown again
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (GlobalBaseInfo.baseInfo == null) {
            return
        }
        if (requestCode == 101) {
            super.onActivityResult(requestCode, resultCode, data)
            val string = AppPrefsUtils.getString("${GlobalBaseInfo.baseInfo!!.mobile}${if (brushModel == 2) "_ChildBrushMode" else "_PersonBrushMode"}")
            if (!string.isNullOrEmpty()) {
                val gson = Gson()
                val typeToken = object : TypeToken<ArrayList<CardItem>>() {}.type
                cardItemList = gson.fromJson(string, typeToken)
            }
            cardAdapter.setData(cardItemList)
            cardAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The Dagger component supplies mPresenter. Setting mView is what sends the presenter's result
     * callbacks back to this fragment.
     */
    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule()).build()
            .inject(this)
        mPresenter.mView = this@BlossomFragment
    }

    /**
     * Returns the whole days left of 90 since the brush's replace_at time, which is in seconds.
     * Partial days are dropped and the result never goes below 0. For example, 86.5 days elapsed
     * gives 86, so 4 is returned. Without a bound brush, the method returns 90.
     */
    fun getBrushDateTip(): Int {
        if (GlobalBaseInfo.getBrushInfo() == null || GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) {
            return 90
        }
        val now = System.currentTimeMillis() / 1000
        val num = (now - GlobalBaseInfo.getBrushInfo()!!.replace_at) / 60 / 60 / 24
        return (90 - num.toInt()).let {
            if (it >= 0) {
                it
            } else {
                0
            }
        }
    }
}
