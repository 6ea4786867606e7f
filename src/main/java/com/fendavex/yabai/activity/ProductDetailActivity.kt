/*
 * Shows one product's detail page. It reads the goods id and the sharer id from the intent, asks
 * the presenter for the page data, and fills the banner, price, coupon, seller, comment, question
 * and recommendation sections when onGoodDetailResult arrives. A single VideoView is moved between
 * banner pages by startAction and follows the activity lifecycle. Scrolling and the tab bar drive
 * each other, and two flags stop each side from echoing the other. onClick handles actions that
 * need no login first, then asks for login before the cart, buy and collect actions. The public
 * option, count, sku and actionType state is read by onCouponResult when it builds an order for
 * OrderConfirmActivity.
 */
package com.fendavex.yabai.activity

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dueeeke.videoplayer.controller.BaseVideoController
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.render.RenderViewFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadData
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.onTabSelectedListener
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.DateUtils
import com.prinoza.baselibrary.utils.LoginUtils
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.BannerPagerAdapter
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.secToTime
import com.fendavex.yabai.common.startChatActivity
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.CouponInfo
import com.fendavex.yabai.data.entity.CouponRule
import com.fendavex.yabai.data.entity.EvaluationInfo
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.GoodOption
import com.fendavex.yabai.data.entity.GoodOptionValue
import com.fendavex.yabai.data.entity.GoodPageData
import com.fendavex.yabai.data.entity.GoodSku
import com.fendavex.yabai.data.entity.MediaInfo
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.data.entity.ShoppingCart
import com.fendavex.yabai.data.entity.ShoppingCartChild
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.itemDiv.MallRecommendDividerItem
import com.fendavex.yabai.presenter.ProductDetailPresenter
import com.fendavex.yabai.presenter.view.ProductDetailView
import com.fendavex.yabai.scan.QRCodeEncoder
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.PopupWindowUtils
import com.fendavex.yabai.util.ScreenUtils
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.videoplayer.ControllerView
import com.fendavex.yabai.videoplayer.CustomController
import com.fendavex.yabai.videoplayer.CustomRenderViewFactory
import com.fendavex.yabai.videoplayer.PlayerCompleteView
import com.fendavex.yabai.videoplayer.PlayerErrorView
import com.fendavex.yabai.videoplayer.PlayerPrepareView
import com.fendavex.yabai.videoplayer.VideoPlayerUtils
import com.fendavex.yabai.videoplayer.cache.PreloadManager
import com.fendavex.yabai.widgets.CircleImageView

import kotlinx.android.synthetic.main.activity_yabai_product_detail.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.yesButton

class ProductDetailActivity : BaseMvpActivity<ProductDetailPresenter>(), View.OnClickListener, PlatActionListener,
    ProductDetailView {
    /**
     * Banner media for the pager; pagerAdapter is built around this list, and updateBanner clears
     * and refills it on every detail load.
     */
    private lateinit var listBanner: MutableList<MediaInfo>
    private var pagerAdapter: BannerPagerAdapter? = null
    /**
     * The only player instance, created in initVideoView. startAction detaches it and reattaches
     * it into whichever banner page holds a video, so it is never in two containers at once.
     */
    private var mVideoView: VideoView<*>? = null
    private var mController: CustomController? = null
    /**
     * Index of the last selected banner page. It starts at 0, so onPageSelected ignores a
     * selection that repeats the current page.
     */
    private var mCurPos: Int = 0
    private var mPreloadManager: PreloadManager? = null

    /**
     * Taken from the "id" extra, 0 when absent; every presenter request for this page uses it.
     */
    var goods_id = 0
    /**
     * Id of the user who shared the link. It is passed to OrderConfirmActivity and appended to the
     * distribution share link.
     */
    private var share_user_id = 0

    /**
     * Null until the first onGoodDetailResult. Some handlers guard against null with a toast,
     * while others dereference it with !!.
     */
    var goodDetail: GoodInfo? = null
    /**
     * Set by onInfoResult for the chosen option combination and passed into ShoppingCartChild even
     * if it is still null.
     */
    var sku: GoodSku? = null
    private lateinit var adapterEvaluations: BaseQuickAdapter<EvaluationInfo, BaseViewHolder>
    private lateinit var listEvaluations: MutableList<EvaluationInfo>
    private lateinit var adapterQuestions: BaseQuickAdapter<QuestionInfo, BaseViewHolder>
    private lateinit var listQuestions: MutableList<QuestionInfo>
    private lateinit var adapterGood: BaseQuickAdapter<GoodInfo, BaseViewHolder>
    private lateinit var listGood: MutableList<GoodInfo>
    private var good_point: Int = 0
    private var good_price: Int = 0
    /**
     * Option groups from result.options. The select flag on each group's attrs is what
     * checkIsSelect, getProductPriceBySpec and getSpecName read.
     */
    var listGoodOption: MutableList<GoodOption> = mutableListOf ()
    /**
     * Platform cuts followed by seller cuts, rebuilt on each detail load; each rule's isHas marks
     * a coupon the user already holds.
     */
    var listCoupon: MutableList<CouponRule> = mutableListOf ()

    lateinit var adapterGoodOption: BaseQuickAdapter<GoodOption, BaseViewHolder>
    /**
     * Neither adapter is assigned in this class. adapterCoupon must be set before
     * onCouponResult(Int) runs, or the lateinit access throws.
     */
    lateinit var adapterCoupon: BaseQuickAdapter<CouponRule, BaseViewHolder>

    /**
     * Created on the UI thread at construction, so delayed posts run on the main looper. It is
     * used to re-enable scroll-driven tab selection 800 ms after a tab tap.
     */
    val mHandler = Handler()
    /**
     * False while a tab tap's smooth scroll runs, so the scroll listener does not select tabs
     * midway through the animation.
     */
    var isScrollActive = true
    /**
     * True only while the scroll listener selects a tab, so the tab listener ignores that
     * selection instead of scrolling again.
     */
    private var isTabFromScroll = false

    /**
     * Built on first access by invoking the factory object. Its first user may be the buy or
     * add-to-cart click, or onInfoResult and onCouponResult.
     */
    private val bottomSheetDialog by lazy {
        ProductBuyDialogFactory(
            this
        )()
    }
    private val couponDialog by lazy {
        CouponDialogFactory(
            this
        )()
    }
    /**
     * Copied from result.goods.seller. It supplies the logo and name and is the owner of the
     * one-item cart built in onCouponResult.
     */
    private var seller: SellerInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yabai_product_detail)
        this.goods_id = intent.getIntExtra("id",0)

        Log.e("dbg","goods_id="+goods_id)
        this.share_user_id = intent.getIntExtra("share_user_id", 0)
        // The player and controller must exist before initView, because banner clicks and page
        // changes call startAction, which dereferences both.
        initVideoView()
        initView()
        initLisrener()

        // The result comes back through onGoodDetailResult; pull-to-refresh sends the same request
        // again.
        mPresenter.getGoodDetail(goods_id)
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    /**
     * Builds one non-looping player with a custom render factory and controller. The controller's
     * components are replaced each time startAction binds a new video.
     */
    private fun initVideoView() {
        mVideoView = VideoView(this)
        mVideoView!!.setLooping(false)

        mPreloadManager = PreloadManager.getInstance(this)

        mVideoView!!.setRenderViewFactory(CustomRenderViewFactory.create() as RenderViewFactory)
        mController = CustomController(this)
        mVideoView!!.setVideoController(mController as BaseVideoController?)
    }

    /**
     * The lifecycle callbacks forward to the player so playback pauses in the background and its
     * resources are released with the activity.
     */
    override fun onResume() {
        super.onResume()
        mVideoView?.resume()
    }

    override fun onPause() {
        super.onPause()
        mVideoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView?.release()
    }

    /**
     * Routes every button to onClick and wires the tab bar and the scroll view to each other.
     */
    private fun initLisrener() {
        img_back.onClick(this)
        ivBack.onClick(this)
        ivShare.onClick(this)
        ivBarShare.onClick(this)
        tvDiscount.onClick(this)
        mTvBuy.onClick(this)
        mTvAddToCart.onClick(this)
        mIvCart.onClick(this)
        mService.onClick(this)
        mShare.onClick(this)
        lytSellerInfo.onClick(this)
        ivUp.onClick(this)
        tvCommentMore.onClick(this)
        tvQuestionMore.onClick(this)
        tvCollect.onClick(this)

        // A transparent ripple keeps tab taps from flashing.
        mTab.tabRippleColor = ColorStateList.valueOf(resources.getColor(R.color.transparent))

        mTab.onTabSelectedListener {
                if (isTabFromScroll) return@onTabSelectedListener
                // Scroll-driven tab selection is switched off until the delayed post below turns
                // it back on.
                isScrollActive = false
                when (it?.position) {
                    0 -> {
                        scrollView.smoothScrollTo(0, 0)
                    }
                    1 -> {
                        // Scrolling to the target's y minus tvView6.y leaves the target tvView6.y
                        // pixels below the top. For example, with lytComment at 1600 and tvView6
                        // at 100, the scroll goes to 1500.
                        val p = lytComment.y - tvView6.y
                        scrollView.smoothScrollTo(0, p.toInt())
                    }
                    2 -> {
                        val p = tvView7.y - tvView6.y
                        scrollView.smoothScrollTo(0, p.toInt())
                    }
                    3 -> {
                        val p = tvView8.y - tvView6.y
                        scrollView.smoothScrollTo(0, p.toInt())
                    }
                }
                // If the smooth scroll lasts longer than 800 ms, tab syncing resumes while it is
                // still moving.
                mHandler.postDelayed(
                    {
                        isScrollActive = true
                    }, 800
                )
        }
        mRefresh.setOnRefreshListener { mPresenter.getGoodDetail(goods_id) }

        // Fades the top bar in once the banner has scrolled under it, and highlights the tab of
        // the section at the reading line.
        scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            var alpha = scrollY + ScreenUtils.dip2px(this, 110f)
            // The banner height is taken as 280/375 of the screen width. Example with 110 dp = 220
            // px, that height = 560 px and 50 dp = 100 px: at scrollY 400, alpha = 400 + 220 - 560
            // = 60, giving 0.6. At scrollY 340 or less it is 0.
            alpha -= ScreenUtils.dip2px(this, ScreenUtils.getScreenWidthDp(this) * 280 / 375f)
            if (alpha < 0) {
                alpha = 0
            }
            lytTop.alpha = alpha.toFloat() / ScreenUtils.dip2px(this, 50f)

            // The reading line is scrollY plus 110 dp. The band it falls into, bounded by view3,
            // lytComment, tvView7 and tvView8, picks tabs 0 to 3; above view3, no tab changes.
            if (isScrollActive) {
                isTabFromScroll = true
                if (scrollY + ScreenUtils.dip2px(this, 110f) >= view3.y && scrollY + ScreenUtils.dip2px(
                        this,
                        110f
                    ) < lytComment.y
                ) {
                    val tab = mTab.getTabAt(0)
                    tab!!.select()
                } else if (scrollY + ScreenUtils.dip2px(this, 110f) >= lytComment.y && scrollY + ScreenUtils.dip2px(
                        this,
                        110f
                    ) < tvView7.y
                ) {
                    val tab = mTab.getTabAt(1)
                    tab!!.select()
                } else if (scrollY + ScreenUtils.dip2px(this, 110f) >= tvView7.y && scrollY + ScreenUtils.dip2px(
                        this,
                        110f
                    ) < tvView8.y
                ) {
                    val tab = mTab.getTabAt(2)
                    tab!!.select()
                } else if (scrollY + ScreenUtils.dip2px(this, 110f) >= tvView8.y) {
                    val tab = mTab.getTabAt(3)
                    tab!!.select()
                }
                isTabFromScroll = false
            }
        }
    }

    /**
     * Builds the Dagger component and injects the presenter, then points the presenter's mView at
     * this activity so its results land in the ProductDetailView callbacks.
     */
    override fun injectComponent() {
        DaggerShoppingComponent
            .builder()
            .activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    private fun initView() {
        listBanner = mutableListOf()
        // Tapping a banner binds the player to that page if it holds a video.
        pagerAdapter = BannerPagerAdapter(this, listBanner, object : BannerPagerAdapter.OnItemClickListener {
            override fun onItemClick(inf: MediaInfo, postion: Int) {
                startAction(postion)
            }
        })
        view_pager.adapter = pagerAdapter
        view_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (position == mCurPos) {
                    return
                }
                goodDetail?.run {
                    // The page index is shown one-based: position 2 of 5 banners reads "3/5".
                    tvIndex.text = "${position + 1}/${goodDetail!!.banners.size}"
                }
                mCurPos = position
                startAction(mCurPos)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        listEvaluations = mutableListOf()
        adapterEvaluations = object : BaseQuickAdapter<EvaluationInfo, BaseViewHolder>(
            R.layout.item_evaluate, listEvaluations
        ) {
            override fun convert(helper: BaseViewHolder, item: EvaluationInfo) {
                // A blank or null nickname shows an anonymous-user label instead.
                if (item.user.nickname.isNullOrBlank()) {
                    helper.setText(R.id.tvName, "匿名用户")
                } else {
                    helper.setText(R.id.tvName, item.user.nickname)
                }
                // created_at is in seconds and is multiplied by 1000 before formatting as a
                // relative time.
                loadImage(helper.setText(R.id.tvTime, TimeUtil.getDescriptionTimeFromTimestamp(item.created_at * 1000))
                    .setText(R.id.tvContent, item.content).getView<CircleImageView>(R.id.mIvHead), item.user.avatar)
                helper.getView<ScaleRatingBar>(R.id.mRbEvaluate).rating = item.rank.toFloat()
            }
        }
        rvComment.adapter = adapterEvaluations
        rvComment.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Shown with a 300 dp height when there are no evaluations.
        val emptyView = getEmptyView(this, R.mipmap.empty_comments, "暂无人评价，快来抢沙发吧~")
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this,300f))
        adapterEvaluations.emptyView = emptyView

        listQuestions = mutableListOf()
        adapterQuestions = object : BaseQuickAdapter<QuestionInfo, BaseViewHolder>(
            R.layout.item_question, listQuestions
        ) {
            override fun convert(helper: BaseViewHolder, item: QuestionInfo) {
                helper.setText(R.id.tvTitle, item.content)
                    .setText(R.id.mTvAnswer, "${item.answers_count}个回答")
            }
        }
        rvQuestion.adapter = adapterQuestions
        rvQuestion.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        listGood = mutableListOf()
        adapterGood = object : BaseQuickAdapter<GoodInfo, BaseViewHolder>(
            R.layout.item_recommond_good, listGood
        ) {
            override fun convert(helper: BaseViewHolder, item: GoodInfo) {
                // Price and origin price are integer amounts formatted by convertMoney.
                loadImage(helper.setText(R.id.tvGoodName, item.name).setText(R.id.tvSoldNum, "${item.sold}人已购")
                    .setText(R.id.tvMoneyNow, "¥${item.price.convertMoney()}")
                    .setText(R.id.tvMoneyBefore, "¥${item.origin_price.convertMoney()}")
                    .getView<SimpleDraweeView>(R.id.ivImg), item.cover)
            }
        }
        // A recommended item opens another detail page on top of this one, keyed by that item's
        // id.
        adapterGood.setOnItemClickListener { adapter, view, i ->
            startActivity<ProductDetailActivity>(Pair("id", listGood[i].id))
        }
        rvGoods.adapter = adapterGood
        rvGoods.addItemDecoration(MallRecommendDividerItem(this))
        rvGoods.layoutManager = GridLayoutManager(this, 2)

    }

    /**
     * The first when covers actions that need no login and returns from them. Anything that falls
     * through hits the login gate before the cart, buy and collect branches.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back, R.id.ivBack -> {
                finish()
                return
            }
            // A plain share, without the distribution checks that mShare applies.
            R.id.ivShare, R.id.ivBarShare -> {
                if (goodDetail == null) {
                    Toast.makeText(this, "商品信息为空", Toast.LENGTH_SHORT).show()
                    return
                }
                doShareAction(false)
                return
            }
            R.id.tvDiscount->{
                couponDialog.show()
            }
            R.id.ivUp -> {
                scrollView.smoothScrollTo(0, 0)
                return
            }
            R.id.lytSellerInfo -> {
                // apply returns its non-null receiver, so the toast shows only when goodDetail is
                // null.
                goodDetail?.apply {
                    startActivity<StoreHomeActivity>("id" to goodDetail!!.seller_id)
                } ?: Toast.makeText(this, "商品信息为空", Toast.LENGTH_SHORT).show()

                return
            }
            R.id.mService -> {
                if (goodDetail != null) {
                    // A null GlobalBaseInfo.baseInfo is treated as not logged in here, whereas
                    // other branches check LoginUtils.getLoginStatus().
                    if (GlobalBaseInfo.baseInfo == null) {


                        alert(R.string.no_login_msg){
                            yesButton {

                                startActivityForResult<LoginActivity>(1000)
                            }
                            noButton { }
                        }.show()


                    } else {
                        // Opens a chat with the seller's admin account, using its nickname and id.
                        val temp = goodDetail!!.seller
                        startChatActivity(this,temp.admin.nickname, temp.admin.id)
                    }
                } else {
                    Toast.makeText(this, "商品信息为空", Toast.LENGTH_SHORT).show()
                }
                return
            }
            // A distribution share: login is required first, then doShareAction(true) checks
            // distribution rights.
            R.id.mShare -> {
                if (!LoginUtils.getLoginStatus()) {


                    alert(R.string.no_login_msg){
                        yesButton {

                            startActivityForResult<LoginActivity>(1000)
                        }
                        noButton { }
                    }.show()

                    return
                }
                if (goodDetail == null) {
                    Toast.makeText(this, "商品信息为空", Toast.LENGTH_SHORT).show()
                    return
                }
                doShareAction(true)
                return
            }
            R.id.tvQuestionMore -> {
                // Dereferences goodDetail with !!, so this assumes the detail has loaded.
                startActivity<QuestionListActivity>(
                    "goodId" to goods_id,"count" to goodDetail!!.questions_count
                )
                return
            }
            R.id.tvCommentMore -> {
                startActivity<ProductCommentActivity>(
                    "goodId" to goods_id,"count" to goodDetail!!.evaluations_count
                )
                return
            }
        }

        //判断是否登陆
        if (!LoginUtils.getLoginStatus()) {

            // A login screen is started with request code 1000 if the user agrees.
            alert(R.string.no_login_msg){
                yesButton {

                    startActivityForResult<LoginActivity>(1000)
                }
                noButton { }
            }.show()

            return
        }

        when (v.id) {

            R.id.mIvCart -> {
                startActivity<ShoppingCartActivity>()
            }

            // actionType must be set before the sheet is shown, because the sheet's button label
            // and the later order flow depend on it.
            R.id.mTvAddToCart -> {
                if (goodDetail != null) {
                    actionType = 1
                    bottomSheetDialog.show()
                    if (actionType == 1) (bottomSheetDialog.contentView!!.findViewById(R.id.mTvBuy) as TextView).text =
                        "加入购物车"
                    else (bottomSheetDialog.contentView!!.findViewById(R.id.mTvBuy) as TextView).text = "领券购买"
                } else {
                    Toast.makeText(this, "商品信息为空", Toast.LENGTH_SHORT).show()
                }

            }

            R.id.mTvBuy -> {
                if (goodDetail != null) {
                    // For a direct buy, the sheet's button says exchange when the goods cost
                    // points and coupon-buy otherwise.
                    actionType = 0
                    bottomSheetDialog.show()
                    if (actionType == 1) {
                        (bottomSheetDialog.contentView!!.findViewById(R.id.mTvBuy) as TextView).text = "加入购物车"
                    } else {
                        if (goodDetail!!.points > 0) (bottomSheetDialog.contentView!!.findViewById(R.id.mTvBuy) as TextView).text =
                            "立即兑换"
                        else (bottomSheetDialog.contentView!!.findViewById(R.id.mTvBuy) as TextView).text = "领券购买"
                    }
                } else {
                    Toast.makeText(this, "商品信息为空", Toast.LENGTH_SHORT).show()
                }

            }
            R.id.tvCollect -> {
                // Sends 0 to remove the collection and 1 to add it. The button only changes state
                // when onCollectResult reports back.
                if (tvCollect.isSelected) {
                    mPresenter.goodCollect(goods_id, 0)
                } else {
                    mPresenter.goodCollect(goods_id, 1)
                }
            }

        }


    }

    /**
     * Stores the detail and seller, then refreshes every section. Lists are cleared before
     * refilling, so repeated loads such as pull-to-refresh do not duplicate rows.
     */
    override fun onGoodDetailResult(result: GoodPageData) {
        goodDetail = result.goods
        seller = result.goods.seller
        //轮播
        updateBanner()

        listCoupon.clear()
        goodDetail!!.run {
            if (!goodDetail!!.pt_cuts.isNullOrEmpty()) {
                listCoupon.addAll(goodDetail!!.pt_cuts!!)
            }
            if (!goodDetail!!.seller_cuts.isNullOrEmpty()) {
                listCoupon.addAll(goodDetail!!.seller_cuts!!)
            }
        }

        if (listCoupon.isEmpty()) {
            labels.setVisible(false)
            tvDiscount.setVisible(false)
        } else {
            labels.setVisible(true)
            tvDiscount.setVisible(true)
            labels.setLabels(listCoupon,CouponRuleLabelProvider)
            // Ownership is marked only when the user holds at least one coupon; otherwise each
            // rule keeps whatever isHas it arrived with.
            result.my_coupons?.run {
                if(isNotEmpty()){
                    for (rule:CouponRule in listCoupon){
                        rule.isHas = containCoupon(this, rule)
                    }
                }
            }
        }


        good_price = goodDetail!!.price
        good_point = goodDetail!!.points
        //商品信息
        mTvTitle.text = goodDetail!!.name
        tvTitle.text = goodDetail!!.name

        // Type 2 goods cannot go in the cart, so the cart entry points are hidden and the buy
        // button is restyled.
        if (goodDetail!!.type == 2) {
            mIvCart.setVisible(false)
            mTvAddToCart.setVisible(false)
            mTvBuy.background = getDrawable(R.drawable.sp_ffc107_ff9b00_8)
        }

        //积分
        if (goodDetail!!.points > 0) {
            mNormal.setVisible(false)
            mPoint.setVisible(true)
            mTvPoint.text = "${goodDetail!!.points}"
            mTvBuy.text = "立即兑换"
            mIvCart.setVisible(false)
            mTvAddToCart.setVisible(false)
            mTvBuy.background = getDrawable(R.drawable.sp_ffc107_ff9b00_8)
            tvGoodsPriceTip.text = ""
            tvGoodsPriceTip.setBackgroundResource(R.mipmap.icon_jf)
            tvGoodsPrice.text = "${goodDetail!!.points}"

        } else {
            mNormal.setVisible(true)
            mPoint.setVisible(false)
            mTvRealMoney.text = goodDetail!!.price.convertMoney()
            mTvMoney.text = goodDetail!!.origin_price.convertMoney()

            // The shown price subtracts the best platform and seller cuts together. For example,
            // price 10000 with cuts of 1000 and 500 shows 8500, plus a 1500 reduction note.
            val ptCutsMaxValue:Int= (goodDetail!!.pt_cuts_max_value?:0)+ (goodDetail!!.seller_cuts_max_value?:0)

            tvGoodsPrice.text = (goodDetail!!.price - ptCutsMaxValue).convertMoney()
            if (ptCutsMaxValue > 0) {
                tvGoodsPriceSub.setVisible(true)
                tvGoodsPriceSub.text = "已减¥${ptCutsMaxValue.convertMoney()}"
            } else {
                tvGoodsPriceSub.setVisible(false)
            }
        }


        /**
         * 设置销量跟库存
         */

        tvSoldNum.text = "已售" + goodDetail!!.sold + "件/剩余" + goodDetail!!.stock + "件"


        // An end_time of 0 means no time limit. Otherwise the remaining seconds are end_time minus
        // DateUtils.curTime / 1000.
        if (goodDetail!!.end_time == 0L) {
            mLimit.setVisible(false)
        } else {
            mLimit.setVisible(true)
            // secToTime's text is split on colons, and the first three fields are parsed as
            // integers. Fewer than three fields would throw.
            val time_arr =
                secToTime((goodDetail!!.end_time - DateUtils.curTime / 1000).toInt()).split(":")

            mTimeDown.startTime(
                time_arr[0].toInt(),
                time_arr[1].toInt(),
                time_arr[2].toInt()
            )
        }

        //详情和规格
        mWebDetail.loadData(goodDetail!!.details)
        // The notice web view is loaded only when there is notice text.
        if (!goodDetail!!.attention.isNullOrBlank()) {
            mWebAttentionDetail.loadData(goodDetail!!.attention)
        }

        // Safe to dereference here because seller was assigned from result.goods at the top of
        // this method.
        loadImage(ivSeller,seller!!.logo)
        tvSellerName.text = seller!!.name
        //规格
        listGoodOption.clear()
        listGoodOption.addAll(result.options)
        //是否收藏
        if (goodDetail!!.is_liked == 1) {
            tvCollect.isSelected = true
            val mDrawable = resources.getDrawable(R.mipmap.icon_colloer_sel)
            mDrawable.setBounds(
                0,
                0,
                mDrawable.minimumWidth,
                mDrawable.minimumHeight
            )
            tvCollect.setCompoundDrawables(mDrawable, null, null, null)
            tvCollect.text = "已收藏"
            tvCollect.setTextColor(resources.getColor(R.color.base_FB4423))
        }

        //是否能分享
        if (goodDetail!!.is_fx == 1) {
            mShare.setVisible(true)
        } else {
            mShare.setVisible(false)
        }
        listGood.clear()
        listGood.addAll(result.recommended)
        adapterGood.notifyDataSetChanged()
        // With zero evaluations, the list is not touched and the empty view or the previous rows
        // remain.
        if (goodDetail!!.evaluations_count == 0) {
            tvCommentTitle.text = "用户评价"
            tvCommentMore.setVisible(false)

        } else {
            tvCommentTitle.text = "用户评价(${goodDetail!!.evaluations_count})"
            tvCommentMore.setVisible(true)
            listEvaluations.clear()
            listEvaluations.addAll(result.evaluations)
            adapterEvaluations.notifyDataSetChanged()
        }
        // The whole question block, including its divider, title and more link, is hidden when
        // there are no questions.
        if (result.questions == null || result.questions.isEmpty()) {
            ivView11.setVisible(false)
            tvQuestionTitle.setVisible(false)
            tvQuestionMore.setVisible(false)
            rvQuestion.setVisible(false)
        } else {
            ivView11.setVisible(true)
            tvQuestionTitle.setVisible(true)
            tvQuestionMore.setVisible(true)
            rvQuestion.setVisible(true)
            listQuestions.clear()
            listQuestions.addAll(result.questions)
            adapterQuestions.notifyDataSetChanged()
        }

    }

    /**
     * True when any held coupon's coupon_rule_id equals the rule's id; an empty list gives false.
     */
    fun containCoupon(myCoupons:List<CouponInfo>, curRule:CouponRule) : Boolean{
        return if (myCoupons.isNotEmpty()){
            myCoupons.count { it.coupon_rule_id == curRule.id } > 0
        }else{
            false
        }

    }

    /**
     * Closes the sheet and wraps the current goods, count, sku, ids and spec names into a one-item
     * cart under the seller. ids keeps whichever separator the last of checkIsSelect or
     * getProductPriceBySpec produced.
     */
    override fun onCouponResult() {
        bottomSheetDialog.dismiss()
        val product = ShoppingCartChild(
            goodDetail!!,
            count,
            sku,
            ids,
            getSpecName()
        )
        startActivity<OrderConfirmActivity>(
            "type" to 0,
            "data" to mutableListOf(ShoppingCart(seller!!, mutableListOf(product))),
            "share_user_id" to share_user_id
        )
    }

    /**
     * Marks every rule with the returned id as held and redraws only those rows of the coupon
     * list.
     */
    override fun onCouponResult(result:Int){
        if (listCoupon.isNotEmpty()){
            for (i:Int in 0 until listCoupon.size ){
                if (listCoupon[i].id==result){
                    listCoupon[i].isHas = true
                    adapterCoupon.notifyItemChanged(i)
                }
            }

        }

    }

    /**
     * 轮播
     */
    private fun updateBanner() {
        if (goodDetail == null) {
            return
        }
        listBanner.clear()
        listBanner.addAll(goodDetail!!.banners)
        // The adapter receives the same list object that was just refilled.
        pagerAdapter!!.setDataList(listBanner)
        if (goodDetail != null) {
            tvIndex.text = "1/${goodDetail!!.banners.size}"
        }

    }


    override fun onBackPressed() {
        // The player gets the back press first, and the activity closes only if the player does
        // not consume it.
        if (mVideoView != null) {
            if (mVideoView!!.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }


    /**
     * 开始操作
     */
    private fun startAction(mCurPos: Int) {
        //遍历viewPager的childView，为itemView中的VideoView添加播放和控制器组件
        val childCount = view_pager.childCount
        // Only pages the ViewPager currently keeps as children are searched, normally the current
        // page and its neighbours. The player is bound to the one whose holder position matches.
        for (i in 0 until childCount) {
            val childView = view_pager.getChildAt(i)
            val holder:BannerPagerAdapter.ViewHolder;
            if (childView.tag is BannerPagerAdapter.ViewHolder) {
                holder = childView.tag as BannerPagerAdapter.ViewHolder
                if (holder.mPosition == mCurPos) {
                    // The player is released and removed from its old parent before reuse; adding
                    // a view that still has a parent would throw.
                    mVideoView!!.release()
                    //移除已添加的videoView
                    VideoPlayerUtils.removeViewFormParent(mVideoView)

                    val model = pagerAdapter!!.getItem(mCurPos)
                    if (model != null) {
                        // Only type 2 media gets a player. Other types leave it released and
                        // detached, which stops a video from a previous page.
                        when (model.type) {
                            2 -> {
                                // The URL goes through the preload manager rather than using
                                // model.src directly.
                                val playUrl = mPreloadManager!!.getPlayUrl(model.src)
                                mVideoView!!.setUrl(playUrl)
                                // The control components are rebuilt for each video so the prepare
                                // view shows this item's cover.
                                mController!!.removeAllControlComponent()
                                //prepare && addControl
                                val prepareView = PlayerPrepareView(this)
                                val thumb = prepareView.findViewById<ImageView>(R.id.thumb)
                                //加载，播放前的封面
                                Glide.with(this).load(model.cover).into(thumb)
                                mController!!.addControlComponent(prepareView)
                                mController!!.addControlComponent(PlayerCompleteView(this))
                                mController!!.addControlComponent(PlayerErrorView(this))
                                mController!!.addControlComponent(ControllerView(this))

                                holder.mPlayerContainer.addView(mVideoView)
                            }
                        }
                    }


                }
            }
        }
    }


    /**
     * The arguments are ignored. The icon is picked from the selection state before it is flipped,
     * so it always shows the new state.
     */
    override fun onCollectResult(goodId: Int, like: Int) {
        val mDrawable = resources.getDrawable(
            if (tvCollect.isSelected)
                R.mipmap.icon_colloer_nor
            else
                R.mipmap.icon_colloer_sel
        )
        mDrawable.setBounds(
            0,
            0,
            mDrawable.minimumWidth,
            mDrawable.minimumHeight
        )
        tvCollect.setCompoundDrawables(mDrawable, null, null, null)
        tvCollect.isSelected = !tvCollect.isSelected
        if (tvCollect.isSelected) {
            tvCollect.text = "已收藏"
            tvCollect.setTextColor(resources.getColor(R.color.base_FB4423))
        } else {
            tvCollect.text = "收藏"
            tvCollect.setTextColor(resources.getColor(R.color.base_999999))
        }

    }

    /**
     * 分销操作
     */
    private fun doShareAction(isFx: Boolean) {
        // The distribution path stops with a notice only when the goods allow distribution and the
        // user's is_distribution is not 1. baseInfo must be non-null here.
        if (isFx) {
            if (goodDetail!!.is_fx == 1) {
                if (GlobalBaseInfo.baseInfo!!.is_distribution != 1) {

                    alert("您还未获得分销权限！", init = ShareDialogBuilder(this)).show()

                    return
                }
            }
        }

        // Builds an off-screen share card that the popup shows alongside the share actions.
        val showView = layoutInflater.inflate(R.layout.share_item_goods, null)
        val cover = goodDetail!!.cover
        loadImage(showView.findViewById<View>(R.id.ivImg) as SimpleDraweeView, cover)

        // Points goods show only the points line with an icon; other goods show the current price
        // and the original price.
        if (goodDetail!!.points > 0) {
            showView.findViewById<TextView>(R.id.tvMoney).visibility = View.GONE
            showView.findViewById<TextView>(R.id.tvMoneyBefore).visibility = View.GONE
            ((showView.findViewById(R.id.mTvGold) as TextView)).text = "${goodDetail!!.points}"

            var mDrawable = resources.getDrawable(R.mipmap.icon_jf)
            mDrawable.setBounds(
                0,
                0,
                mDrawable.minimumWidth,
                mDrawable.minimumHeight
            )
            ((showView.findViewById(R.id.mTvGold) as TextView)).setCompoundDrawables(
                mDrawable,
                null,
                null,
                null
            )

        } else {
            showView.findViewById<TextView>(R.id.mTvGold).visibility = View.GONE
            (showView.findViewById(R.id.tvMoney) as TextView).text = "¥" + goodDetail!!.price.convertMoney()
            (showView.findViewById(R.id.tvMoneyBefore) as TextView).text = "原价:" + goodDetail!!.origin_price.convertMoney()
        }

        (showView.findViewById(R.id.mTvResidue) as TextView).text = "剩余" + goodDetail!!.stock
        (showView.findViewById(R.id.mTvSale) as TextView).text = "已售" + goodDetail!!.sold + "件"
        (showView.findViewById(R.id.tvContent) as TextView).text = goodDetail!!.name
        (showView.findViewById(R.id.tvTips) as TextView).text = "长按识别二维码了解更多详情..."
        // Carries the goods id and the current user's id, 0 without base info. A distribution
        // share also appends the share_user_id this page was opened with.
        var mUrl = "https://mall.example/goods/" + goodDetail!!.id + "?user_id=" + (GlobalBaseInfo.baseInfo?.id ?: 0)
        if (isFx)
            mUrl += "&share_user_id=${share_user_id}"
        (showView.findViewById(R.id.mShareImg) as SimpleDraweeView).setImageBitmap(
            QRCodeEncoder.syncEncodeQRCode(
                mUrl, 200,
                Color.BLACK, BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.icon_logo
                )
            )
        )

        // Passes this activity as the share listener, whose callbacks below do nothing.
        PopupWindowUtils.instance.showPopupWindow(
            showView,
            this,
            goodDetail!!.name,
            "售价:¥${goodDetail!!.price.convertMoney()} 原价:${goodDetail!!.origin_price.convertMoney()} 已售件数:${goodDetail!!.sold}件",
            cover,
            mUrl,
            this
        )
    }


    public var actionType: Int = 0      //  0 立即购买      1 加入购物车
    private var spec_count: Int = 0 //选择的数量
    private var ids: String = ""    //所选的sku_id
    /**
     * Quantity chosen in the sheet, starting at 1; checkIsSelect rejects 0.
     */
    var count = 1               //商品数量

    /**
     * Builds ids joined by underscores and counts the selected values across all groups. It fails
     * with a toast when options exist but fewer values are selected than there are groups.
     * Example: picks 12 and 30 in two groups give "12_30" and pass, while a single pick fails.
     */
    fun checkIsSelect(): Boolean {
        ids = ""    //所选的sku_id
        spec_count = 0 //选择的数量
        for (datum: GoodOption in listGoodOption) {
            for (sp in datum.attrs) {
                if (sp.select) {
                    ids += sp.id.toString() + "_"
                    spec_count++
                }
            }

        }
        if (listGoodOption.isNotEmpty() && (ids.length == 0 || spec_count < listGoodOption.size)) {
            Toast.makeText(this, "请选择商品属性", Toast.LENGTH_SHORT).show()
            return false
        }

        if (ids.length > 0)
            // Drops the trailing separator, so "12_30_" becomes "12_30".
            ids = ids.substring(0, ids.length - 1)


        if (count == 0) {
            Toast.makeText(this, "请选择商品数量", Toast.LENGTH_SHORT).show()
            return false;
        }
        return true
    }

    /**
     * 获取规格信息
     */

    fun getProductPriceBySpec() {
        ids = ""    //所选的sku_id
        spec_count = 0 //选择的数量
        for (datum: GoodOption in listGoodOption) {
            for (sp in datum.attrs) {
                if (sp.select) {
                    ids += sp.id.toString() + ","
                    spec_count++
                }
            }

        }
        if (listGoodOption.isNotEmpty() && (ids.length == 0 || spec_count < listGoodOption.size)) {
            return
        }

        if (ids.length > 0)
            ids = ids.substring(0, ids.length - 1)

        mPresenter.getSpecInfo(goods_id, ids)
    }


    /**
     * Selected values in group order, each followed by a space, for example "Red L ".
     */
    private fun getSpecName(): String{
        var name = ""
        for (datum:GoodOption in listGoodOption)
            for (sp:GoodOptionValue in datum.attrs) {
                if (sp.select){
                    name += "${sp.value} "
                }
            }
        return name
    }


    /**
     * Keeps the sku for the order. The label shows money when points are null or 0, points when
     * the price is 0, and money otherwise; for example, points 300 with price 0 shows the points
     * text.
     */
    override fun onInfoResult(result: GoodSku) {
        sku = result
        good_price = result.price
        good_point = result.points

        (bottomSheetDialog.contentView!!.findViewById(R.id.tvMoney) as TextView).text =
            if(result.points?:0 == 0) "${result.price.convertMoney()}"
            else if (result.price == 0) "${result.points}积分"
            else  "${result.price.convertMoney()}"
        var inventory = "库存${result.stock}"

        (bottomSheetDialog.contentView!!.findViewById(R.id.mTvInventory) as TextView).text = inventory
    }

    /**
     * Shows the presenter's message text as is.
     */
    override fun onAddResult(result: String) {
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
    }

    /**
     * Share outcome callbacks are empty, so success, failure and cancel are not reported on this
     * page.
     */
    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any?>?) {

    }

    override fun onError(platform: Platform?, i: Int, i1: Int, throwable: Throwable?) {

    }

    override fun onCancel(platform: Platform?, i: Int) {

    }
}
