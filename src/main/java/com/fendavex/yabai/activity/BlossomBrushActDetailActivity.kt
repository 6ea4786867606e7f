/*
 * Shows one brushing activity: its banners, title, join progress, joiner or winner list, HTML
 * detail and notice, and a short list of other activities, with join, quit and share actions. Data
 * comes from the intent first and is then replaced by the presenter's detail result, which calls
 * back through the BrushActivitykView methods here. The detail callback redraws the screen and
 * then requests the joiner list, so that list is only fetched once detail arrives. Join and quit
 * callbacks flip actJoinStatus, adjust the join count in place and reload joiners from page 1.
 * initView must run before loadData because every callback writes to the lateinit lists and
 * adapters it creates.
 */
package com.fendavex.yabai.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.DateUtils
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.BannerStringAdapter
import com.fendavex.yabai.common.convertNickName
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.startService
import com.fendavex.yabai.data.entity.BrushActivityData
import com.fendavex.yabai.data.entity.BrushActivityJoinerData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BrushActivityPresenter
import com.fendavex.yabai.presenter.view.BrushActivitykView
import com.fendavex.yabai.scan.QRCodeEncoder
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.MyUtils
import com.fendavex.yabai.util.PopupWindowUtils
import com.fendavex.yabai.widgets.BGAProgressBar
import com.fendavex.yabai.widgets.CircleImageView
import com.youth.banner.indicator.CircleIndicator
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_blossom_brush_activity_detail.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * 刷牙活动详情页
 */
class BlossomBrushActDetailActivity : BaseMvpActivity<BrushActivityPresenter>(), PlatActionListener,
    BrushActivitykView {

    /**
     * Image URLs for the top banner, rebuilt by updateView from up to three banner fields.
     */
    private lateinit var bannerList: MutableList<String>
    /**
     * Stays 0 when the intent carries no "actId" extra.
     */
    private var actId = 0
    /**
     * Starts as the optional serialized "act" extra, so the screen can draw before the network
     * detail arrives, and is replaced by each detail result.
     */
    private var activityData: BrushActivityData? = null
    /**
     * Backs topList and draws either joiners or, for an ended activity, the winners.
     */
    private lateinit var topAdapter: BaseQuickAdapter<BrushActivityJoinerData, BaseViewHolder>
    private lateinit var topList: MutableList<BrushActivityJoinerData>
    /**
     * Holds at most two other activities, trimmed in onGetBrushActivityListResult.
     */
    private lateinit var actOtherList: MutableList<BrushActivityData>
    private lateinit var actOtherAdapter: BaseQuickAdapter<BrushActivityData, BaseViewHolder>
    /**
     * Decides whether the bottom button quits or joins; set from is_join in updateView and by the
     * join and quit callbacks.
     */
    private var actJoinStatus: Int = 0 //0默认状态，1已经报名过
    /**
     * Next joiner page to request; it starts at 1 and advances only after a non-empty page
     * arrives.
     */
    private var pageNum = 1
    /**
     * Last joiner page actually requested, so the scroll listener asks for each page only once.
     */
    private var requestedPage = 0
    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(
            BlossomModule()
        ).build()
            .inject(this)
        // The presenter reports results through mView, so this link is needed before any request
        // is made.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_brush_activity_detail)
        if (intent != null) {
            this.actId = intent.getIntExtra("actId", 0)
            val act = intent.getSerializableExtra("act")
            act?.let {
                activityData = it as BrushActivityData
            }
        }
        // Creates the lists and adapters and draws the intent data before loadData starts requests
        // whose callbacks use them.
        initView()
        loadData()
        initListener()
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    private fun initListener() {
        mLytBrushShare.setOnClickListener {
            share()
        }
        srActView.setOnRefreshListener {
            // Resetting to page 1 makes the detail callback request page 1 and the joiner handler
            // clear the old list.
            pageNum = 1
            loadData()
        }
        mLytNextStep.setOnClickListener {
            // The button does nothing without base info or once the activity has status 2 (ended).
            if (GlobalBaseInfo.baseInfo != null && activityData?.status != 2) {
                if (actJoinStatus == 1) {
                    //退出活动
                    mPresenter.quitBrushAct(
                        actId,
                        GlobalBaseInfo.baseInfo!!.id
                    )
                } else {
                    // 立即报名
                    mPresenter.joinBrushAct(
                        actId,
                        GlobalBaseInfo.baseInfo!!.id
                    )
                }
            }
        }
        mIvService.setOnClickListener {
            startService(this@BlossomBrushActDetailActivity)
        }
    }

    /**
     * 分享
     */
    private fun share() {
        if (activityData == null) {
            toast("活动信息不存在")
            return
        }
        // Sharing needs a login; otherwise a dialog offers to open the login screen and the share
        // stops.
        if (!LoginUtils.getLoginStatus()) {
            alert(R.string.no_login_msg) {
                positiveButton(android.R.string.yes) {
                    startLogin()
                }
                negativeButton(android.R.string.no) { }
            }.show()
            return
        }
        val view = layoutInflater.inflate(R.layout.share_item_act, null)
        // Picks share_image if it is non-blank, else banner_image1 if non-blank, else an empty
        // string.
        val imgUrl = if (activityData!!.share_image == null || activityData!!.share_image.isBlank()) {
            if (activityData!!.banner_image1 == null || activityData!!.banner_image1.isBlank()) ""
            else activityData!!.banner_image1

        } else {
            activityData!!.share_image
        }
        val mIvShowImg = view.findViewById<SimpleDraweeView>(R.id.mIvShowImg)
        //加载图片
        loadImage(mIvShowImg, imgUrl)
        view.findViewById<TextView>(R.id.tvContent).text = activityData!!.act_name
        view.findViewById<TextView>(R.id.tvImgMsg).text = "长按识别二维码了解更多详情..."
        // The same link is put into the QR code and handed to the share popup.
        val shareUrl = "https://promo.example/promotions/$actId"
        // Encodes the link as a black QR code with size 200 and the app logo bitmap, shown in the
        // share layout.
        view.findViewById<SimpleDraweeView>(R.id.mIvCodeImage).setImageBitmap(
            QRCodeEncoder.syncEncodeQRCode(
                shareUrl, 200, Color.BLACK,
                BitmapFactory.decodeResource(
                    resources, R.mipmap.icon_logo
                )
            )
        )
        // The popup gets the inflated share card, title, fixed description, image, link and this
        // activity as the platform listener.
        PopupWindowUtils.instance.showPopupWindow(
            view,
            this@BlossomBrushActDetailActivity,
            activityData!!.act_name,
            "听说刷牙还可以领取奖品哦，快来参与吧",
            imgUrl,
            shareUrl,
            this@BlossomBrushActDetailActivity,
            false
        )
    }

    override fun onShareResult(result: BaseData) {
        super.onShareResult(result)
    }

    /**
     * These share callbacks are empty, so cancelled, finished or failed shares show nothing here.
     */
    override fun onCancel(platform: Platform?, code: Int) {

    }

    override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>?) {

    }

    override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable?) {

    }

    override fun onQuitBrushActResult(result: BaseData) {
        super.onQuitBrushActResult(result)
        // The count is changed locally instead of refetching detail, e.g. current_join 10 becomes
        // 9 and the bar moves to 9 of min_join.
        actJoinStatus = 0
        if (activityData != null) {
            activityData!!.current_join -= 1
            mTvJoinNum.text = "${activityData!!.current_join}人已报名"
            pbProgressBar.progress = activityData!!.current_join
        }
        mTvCommit.text = "立即报名"
        toast("您已经退出活动啦")
        //请求上面的列表信息
        if (GlobalBaseInfo.baseInfo != null) {
            // Setting requestedPage to 1 stops the scroll listener from asking again, and pageNum
            // 1 makes the list handler clear before adding.
            this.pageNum = 1
            requestedPage = pageNum
            mPresenter.getBrushActJoinedList(
                actId,
                pageNum
            )
        }
    }

    override fun onJoinBrushActResult(result: BaseData) {
        super.onJoinBrushActResult(result)
        actJoinStatus = 1
        if (activityData != null) {
            // Mirrors the quit path: e.g. 9 joined becomes 10 and the button turns to quit.
            activityData!!.current_join += 1
            mTvJoinNum.text = "${activityData!!.current_join}人已报名"
            pbProgressBar.progress = activityData!!.current_join
        }
        mTvCommit.text = "退出活动"
        toast("您已经成功报名啦，请记得按时刷牙哦")
        //请求上面的列表信息
        if (GlobalBaseInfo.baseInfo != null) {
            this.pageNum = 1
            requestedPage = pageNum
            mPresenter.getBrushActJoinedList(
                actId,
                pageNum
            )
        }
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        //获取活动详情数据，已经是否参与相关的
        if (GlobalBaseInfo.baseInfo != null) {
            // Detail, and so the joiner list chained from its callback, is only requested when
            // base info exists.
            mPresenter.getBrushActDetail(
                actId,
                GlobalBaseInfo.baseInfo!!.id
            )
        }
        //获取其他的精彩活动数据
        mPresenter.getBrushActOtherList(
            actId,
            5,
            1
        )
    }

    override fun onGetBrushActivityListResult(result: List<BrushActivityData>) {
        super.onGetBrushActivityListResult(result)
        // The pull-to-refresh spinner stops when this list returns, not when detail returns.
        srActView.finishRefresh()
        // An empty result keeps the previous list on screen.
        if (result.isNotEmpty()) {
            actOtherList.clear()
            // Only indexes 0 and 1 are kept, so a result of five items shows two.
            for (index in result.indices) {
                if (index < 2) {//取两个，其它的就不要了
                    actOtherList.add(result[index])
                }
            }
            actOtherAdapter.notifyDataSetChanged()
        }
    }

    override fun onGetBrushActJoinedListResult(result: List<BrushActivityJoinerData>) {
        super.onGetBrushActJoinedListResult(result)
        // For an ended activity with winners, topList holds the winner list from updateView, and
        // joiner pages must not overwrite it.
        if (activityData?.status == 2 && !activityData?.win_users.isNullOrEmpty()) return
        if (result.isNotEmpty()) {
            // Trace: pageNum 1 and 8 items clears the list, adds 8 and sets pageNum to 2; a later
            // empty page leaves pageNum at 2.
            if (pageNum == 1) this.topList.clear()
            pageNum++
            this.topList.addAll(result)
        }
        // Notified even on an empty result so the empty view can appear.
        topAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the intent data, redraws, then requests joiners at pageNum, which is 1 on first
     * load and after refresh.
     */
    override fun onGetBrushActDetailResult(result: BrushActivityData) {
        super.onGetBrushActDetailResult(result)
        this.activityData = result
        updateView()
        //其次请求上面的报名成员列表消息
        requestedPage = pageNum
        mPresenter.getBrushActJoinedList(
            actId,
            pageNum
        )
    }

    private fun initView() {
        bannerList = ArrayList<String>()
        topList = ArrayList<BrushActivityJoinerData>()
        topAdapter = object :
            BaseQuickAdapter<BrushActivityJoinerData, com.chad.library.adapter.base.BaseViewHolder>(
                R.layout.layout_act_join_item,
                topList
            ) {
            override fun convert(
                helper: com.chad.library.adapter.base.BaseViewHolder,
                item: BrushActivityJoinerData?
            ) {
                //初始化头像
                loadImage(
                    helper.getView<CircleImageView>(R.id.ivAvatar), item!!.head_pic
                )
                helper.setText(R.id.mTvNickName, convertNickName(item.nickname))
                if (activityData != null) {
                    // Before the activity starts (status 0) a row shows the join time, otherwise
                    // the joiner's points; add_time is in seconds and is multiplied by 1000 for
                    // milliseconds.
                    if (activityData!!.status == 0) {//活动未开始
                        helper.setText(
                            R.id.mTvJoinTime, DateUtils.getFormatDate(
                                DateUtils.FORMAT_FULL_SHORT,
                                item.add_time * 1000
                            )
                        )
                    } else {
                        helper.setText(R.id.mTvJoinTime, "${item.points}分")
                    }
                } else {
                    helper.setText(
                        R.id.mTvJoinTime, DateUtils.getFormatDate(
                            DateUtils.FORMAT_FULL_SHORT,
                            item.add_time * 1000
                        )
                    )
                }
            }
        }
        // Shown while topList is empty, before the first page arrives or when nobody has joined.
        topAdapter.emptyView = getEmptyView(
            this@BlossomBrushActDetailActivity,
            R.mipmap.icon_blossom_logo,
            "暂时还没有人报名，赶紧来报名吧!"
        )
        // One span with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, gives a plain
        // vertical list.
        rvActivity.layoutManager = StaggeredGridLayoutManager(1, 1)
        rvActivity.adapter = topAdapter
        rvActivity.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the current pageNum is requested unless it already was.
                // pageNum only moves forward in the list handler after a non-empty page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && requestedPage != pageNum) {
                    //滚动停止时加载更多
                    requestedPage = pageNum
                    mPresenter.getBrushActJoinedList(
                        actId,
                        pageNum
                    )
                }
            }
        })
        actOtherList = arrayListOf()
        actOtherAdapter =
            object : BaseQuickAdapter<BrushActivityData, com.chad.library.adapter.base.BaseViewHolder>(
                R.layout.layout_activity_item, actOtherList
            ) {
                override fun convert(
                    helper: com.chad.library.adapter.base.BaseViewHolder, item: BrushActivityData?
                ) {
                    // 设置数据
                    loadImage(
                        helper.getView<SimpleDraweeView>(R.id.mIvAct),
                        item!!.banner_image1
                    )
                    helper.getView<TextView>(R.id.mTvTitle).text = item.act_name
                    helper.getView<TextView>(R.id.mTvJoinTime).text = item.start_time
                    helper.getView<TextView>(R.id.mTvActStatus).text = item.status_desc
                    // Status 0, 1 and 2 each set a text color; only status 2 shows the ended
                    // overlay.
                    when (item.status) {
                        0 -> {//未开始
                            helper.getView<TextView>(R.id.mTvActStatus)
                                .setTextColor(resources.getColor(R.color.act_status_notstart))
                            helper.getView<RelativeLayout>(R.id.mLytOverFlag).visibility =
                                View.GONE
                        }
                        1 -> {//进行中
                            helper.getView<TextView>(R.id.mTvActStatus)
                                .setTextColor(resources.getColor(R.color.act_status_processing))
                            helper.getView<RelativeLayout>(R.id.mLytOverFlag).visibility =
                                View.GONE
                        }
                        2 -> {//已结束
                            helper.getView<TextView>(R.id.mTvActStatus)
                                .setTextColor(resources.getColor(R.color.act_status_over))
                            helper.getView<RelativeLayout>(R.id.mLytOverFlag).visibility =
                                View.VISIBLE
                        }
                    }
                    // 设置报名进度 当前报名数和最低报名数
                    helper.getView<TextView>(R.id.mTvJoinNum).text =
                        "${item.current_join}人已报名"
                    // The bar measures joins against the minimum, e.g. min_join 20 and
                    // current_join 5 fill a quarter.
                    helper.getView<BGAProgressBar>(R.id.pbProgressBar).max = item.min_join
                    helper.getView<BGAProgressBar>(R.id.pbProgressBar).progress =
                        item.current_join
                }
            }
        // Opens a new detail screen for the tapped activity and passes the whole object so it can
        // draw at once.
        actOtherAdapter.setOnItemClickListener { _, _, pos ->
            this.startActivity<BlossomBrushActDetailActivity>(
                "actId" to actOtherList[pos].act_id,
                "status" to actOtherList[pos].status,
                "act" to actOtherList[pos]
            )
        }
        rvOtherActivity.layoutManager = StaggeredGridLayoutManager(1, 1)
        rvOtherActivity.adapter = actOtherAdapter
        // Draws the intent data right away; it returns at once when no "act" extra was given.
        updateView()
    }

    private fun updateView() {
        // Every later step dereferences activityData, so a missing activity leaves the screen as
        // laid out.
        if (activityData == null) return
        bannerList.clear()
        // Blank or null banner fields are skipped, so the banner may hold zero to three images.
        if (activityData!!.banner_image1 != null && !activityData!!.banner_image1.isBlank()) bannerList.add(
            activityData!!.banner_image1
        )
        if (activityData!!.banner_image2 != null && !activityData!!.banner_image2.isBlank()) bannerList.add(
            activityData!!.banner_image2
        )
        if (activityData!!.banner_image3 != null && !activityData!!.banner_image3.isBlank()) bannerList.add(
            activityData!!.banner_image3
        )
        vpTopView.addBannerLifecycleObserver(this)//添加生命周期观察者
        //指示器
        vpTopView.setIndicator(CircleIndicator(this))
        vpTopView.setBannerRound(20f)
        vpTopView.setAdapter(BannerStringAdapter(bannerList))
        // 设置标题
        mTvTitle.text = activityData!!.act_name
        // 设置报名进度 当前报名数和最低报名数
        mTvJoinNum.text = "${activityData!!.current_join}人已报名"
        pbProgressBar.max = activityData!!.min_join
        pbProgressBar.progress = activityData!!.current_join
        // Status 0 and 1 are drawn the same way: joiner list, join or quit button chosen by
        // is_join, and start and end times.
        when (activityData!!.status) {
            0 -> {//未开始
                mTvStatusDesc.text = "已报名用户"
                mTvTopTip.text = "报名记录"
                if (activityData!!.is_join == 1) {
                    actJoinStatus = 1
                    mTvCommit.text = "退出活动"
                } else {
                    actJoinStatus = 0
                    mTvCommit.text = "立即报名"
                }
                mTvCommit.setBackgroundResource(R.drawable.sp_brush_commit)
                mLytActTime.visibility = View.VISIBLE
                mLytActStatus.visibility = View.GONE
                // 开始时间和结束时间
                mTvStartTime.text = activityData!!.start_time
                mTvEndTime.text = activityData!!.end_time
            }
            1 -> {//进行中
                mTvStatusDesc.text = "已报名用户"
                mTvTopTip.text = "报名记录"
                if (activityData!!.is_join == 1) {
                    actJoinStatus = 1
                    mTvCommit.text = "退出活动"
                } else {
                    actJoinStatus = 0
                    mTvCommit.text = "立即报名"
                }
                mTvCommit.setBackgroundResource(R.drawable.sp_brush_commit)
                mLytActTime.visibility = View.VISIBLE
                mLytActStatus.visibility = View.GONE
                // 开始时间和结束时间
                mTvStartTime.text = activityData!!.start_time
                mTvEndTime.text = activityData!!.end_time
            }
            // Ended: the button text and background show the activity is over, the time row is
            // replaced by the status row, and the winners fill the top list.
            2 -> {//已结束
                mTvStatusDesc.text = "恭喜中奖"
                mTvTopTip.text = "中奖名单"
                mTvCommit.text = "活动结束"
                mTvCommit.setBackgroundResource(R.drawable.sp_brush_commit_unable)
                mLytActTime.visibility = View.GONE
                mLytActStatus.visibility = View.VISIBLE
                //显示的是中奖名单
                if (activityData!!.win_users != null && activityData!!.win_users!!.isNotEmpty()) {
                    this.topList.clear()
                    this.topList.addAll(activityData!!.win_users!!)
                    topAdapter.notifyDataSetChanged()
                }
            }
        }
        // 活动内容 兑换须知
        if (activityData!!.detail == null || activityData!!.detail.isBlank()) mWebDetail.visibility =
            View.GONE else mWebDetail.loadDataWithBaseURL(
            null,
            MyUtils.myUtils.toString(activityData!!.detail),
            "text/html; charset=utf-8",
            "utf-8",
            null
        )
        // The notice follows the same hide-or-load rule as the detail.
        if (activityData!!.act_notice == null || activityData!!.act_notice.isBlank()) mWebNotice.visibility =
            View.GONE else
            mWebNotice.loadDataWithBaseURL(
                null,
                MyUtils.myUtils.toString(activityData!!.act_notice),
                "text/html; charset=utf-8",
                "utf-8",
                null
            )
    }
}
