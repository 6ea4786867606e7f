/*
 * Shows a store's home page, with a banner, promotions, goods, doctors, cases, a detail web view,
 * evaluations and questions. On creation it builds one shared video player and every list adapter,
 * wires the click, tab and scroll listeners, then asks the presenter for the store by the "id"
 * extra. The presenter answers through onResult, which refills the backing lists, shows or hides
 * each section and rebuilds the tabs; onGoodResult and onAnliResult later replace only the goods
 * or case rows when a category is picked. Tabs and the scroll view stay in step through
 * isScrollActive and mTabCount. The banner pager moves the single VideoView into the current page
 * when that page holds a video.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.prinoza.baselibrary.ext.loadData
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.LoginUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.BannerPagerAdapter
import com.fendavex.yabai.common.contactPhone
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.setPromotionClickListener
import com.fendavex.yabai.common.startChatActivity
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.data.entity.Category
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.EvaluationInfo
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.LocationModel
import com.fendavex.yabai.data.entity.MediaInfo
import com.fendavex.yabai.data.entity.Promotion
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.data.entity.StoreInfoResult
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.itemDiv.E6E6E6_DividerItem
import com.fendavex.yabai.presenter.StoreHomePresenter
import com.fendavex.yabai.presenter.view.StoreHomeView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.MapOpenHelper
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

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

/**
 * 门店首页
 */
class StoreHomeActivity : BaseMvpActivity<StoreHomePresenter>(), View.OnClickListener, StoreHomeView {

    /**
     * Each adapter is built in initView over the matching list field below, so code elsewhere
     * clears and refills those same list objects in place and then notifies the adapter.
     */
    private lateinit var adapterPromotion: BaseQuickAdapter<Promotion, BaseViewHolder>
    private lateinit var adapterGood: BaseQuickAdapter<GoodInfo, BaseViewHolder>
    private lateinit var adapterCategory: BaseQuickAdapter<Category, BaseViewHolder>
    private lateinit var adapterDoctor: BaseMultiItemQuickAdapter<DoctorInfo, BaseViewHolder>
    private lateinit var adapterCase: BaseQuickAdapter<CaseInfo, BaseViewHolder>
    private lateinit var adapterCaseCategory: BaseQuickAdapter<Category, BaseViewHolder>
    private lateinit var adapterEvaluations: BaseQuickAdapter<EvaluationInfo, BaseViewHolder>
    private lateinit var adapterQuestions: BaseQuickAdapter<QuestionInfo, BaseViewHolder>

    /**
     * Read from the "id" extra in onCreate, 0 when the extra is absent; reused for refresh, the
     * goods and case category requests and the "more" screens.
     */
    private var storeId = 0
    /**
     * Null until the first onResult; the phone, map, chat, comment and question handlers do
     * nothing while it is null.
     */
    private var storeInfoResult: StoreInfoResult? = null
    /**
     * Two-way guard between tabs and scrolling. It starts false; TabLayout selects the first tab
     * that onResult adds to the empty bar, which runs tabSelectAction and arms the flag 500 ms
     * later. Each side clears it before acting, so a tab picked by the scroll listener does not
     * scroll back, and a smooth scroll started by a tab tap does not reselect tabs on the way.
     */
    private var isScrollActive: Boolean = false

    /**
     * Id of the last picked case category; 0 is the "全部" entry that onResult prepends, and it is
     * sent to getAnliData as null.
     */
    private var anliId = 0
    /**
     * Attached to mVideoView in initVideoView; startAction removes and re-adds its control
     * components each time a video page is shown.
     */
    private var mController: CustomController? = null

    /**
     * Banner page last handled. onPageSelected ignores a selection equal to it, so the listener
     * does not call startAction for page 0 at start.
     */
    private var mCurPos: Int = 0

    /**
     * One player for the whole banner; startAction releases it and moves it into whichever page is
     * current.
     */
    private var mVideoView: VideoView<*>? = null

    /**
     * Gives the URL handed to the player for a banner video's src.
     */
    private var mPreloadManager: PreloadManager? = null

    /**
     * Used only to post the delayed re-arm of isScrollActive in tabSelectAction.
     */
    private val mHandler = Handler()

    /**
     * Number of tabs onResult builds: 4 when the store has doctors, 3 when it has none.
     * tabSelectAction and the scroll listener pick their section anchors by this value, so it must
     * match the tabs actually added.
     */
    private var mTabCount: Int = 4


    /**
     * Backing lists for the adapters; created in initView, so they exist only after onCreate has
     * called it.
     */
    private lateinit var listBanner: MutableList<MediaInfo>
    private lateinit var listPromotion: MutableList<Promotion>
    private lateinit var listCategory: MutableList<Category>
    private lateinit var listGood: MutableList<GoodInfo>
    private lateinit var listDoctor: MutableList<DoctorInfo>
    private lateinit var listCaseCategory: MutableList<Category>
    private lateinit var listCase: MutableList<CaseInfo>
    private lateinit var listEvaluations: MutableList<EvaluationInfo>
    private lateinit var listQuestions: MutableList<QuestionInfo>

    /**
     * Full goods list from the latest onGoodResult. listGood holds either its first three items or
     * all of it, depending on the expand toggle.
     */
    private lateinit var curSales: MutableList<GoodInfo>

    /**
     * Banner adapter; onResult resets its data from listBanner, and startAction reads the page
     * item from it.
     */
    private var pagerAdapter: BannerPagerAdapter? = null

    /**
     * The player, views and adapters are all set up before the request is sent, so onResult finds
     * every lateinit list and adapter ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yabai_store_home)
        initVideoView()
        initView()
        initLisrener()
        //获取门店信息
        storeId = intent.getIntExtra("id", 0)
        // The answer comes back through onResult. A missing extra still sends a request, with id
        // 0.
        mPresenter.getStoreInfo(storeId)
    }


    override fun initImmersionBar() {
        fullStatusBar()
    }

    /**
     * Builds the Dagger graph that injects mPresenter, then sets the presenter's view to this
     * activity so its results reach onResult, onGoodResult and onAnliResult.
     */
    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule()).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * The player is non-looping and uses a custom render factory and controller. It is not in any
     * layout until startAction adds it to a banner page.
     */
    private fun initVideoView() {
        mVideoView = VideoView<AbstractPlayer>(this).apply {
            setLooping(false)
        }
        mPreloadManager = PreloadManager.getInstance(this)
        mVideoView!!.setRenderViewFactory(CustomRenderViewFactory.create())
        mController = CustomController(this)
        mVideoView!!.setVideoController(mController)
    }


    /**
     * Scrolls to the section of a tab, stopping 110 dp above the anchor so the section clears the
     * header. With 3 tabs the anchors are tvView4, tvView7 and lytEvaluate; with 4, tvView5 is
     * inserted as tab 1. Example: tvView7 at y = 2000 px and 110 dp = 330 px at density 3 gives
     * smoothScrollTo(0, 1670). It moves only when isScrollActive is true, and clears the flag
     * first so the scroll listener leaves the tabs alone during the animation.
     */
    private fun tabSelectAction(tab: TabLayout.Tab) {
        if (isScrollActive) {
            isScrollActive = false
            if (mTabCount == 3) {
                when (tab.position) {
                    0 -> {
                        findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, (findViewById<TextView>(R.id.tvView4).y - ScreenUtils.dip2px(this, 110F)).toInt())
                    }
                    1 -> {
                        findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, (findViewById<TextView>(R.id.tvView7).y - ScreenUtils.dip2px(this, 110F)).toInt())
                    }
                    2 -> {
                        findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, (findViewById<ConstraintLayout>(R.id.lytEvaluate).y - ScreenUtils.dip2px(this, 110F)).toInt())
                    }
                }
            } else {
                when (tab.position) {
                    0 -> {
                        findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, (findViewById<TextView>(R.id.tvView4).y - ScreenUtils.dip2px(this, 110F)).toInt())
                    }
                    1 -> {
                        findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, (findViewById<TextView>(R.id.tvView5).y - ScreenUtils.dip2px(this, 110F)).toInt())
                    }
                    2 -> {
                        findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, (findViewById<TextView>(R.id.tvView7).y - ScreenUtils.dip2px(this, 110F)).toInt())
                    }
                    3 -> {
                        findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, (findViewById<ConstraintLayout>(R.id.lytEvaluate).y - ScreenUtils.dip2px(this, 110F)).toInt())
                    }
                }
            }
        }
        // Runs on every call, even when nothing scrolled. This is how the flag first becomes true
        // after onResult's tab is auto-selected, and how it comes back after the scroll listener
        // selects a tab. Each call posts its own runnable, so several resets can be pending at
        // once.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                isScrollActive = true
            }
        }, 500)
    }

    /**
     * Every listed view sends its clicks to onClick; then the tab, refresh and scroll listeners
     * are installed.
     */
    private fun initLisrener() {
        //返回
        findViewById<ImageView>(R.id.ivBack).onClick(this)
        //地址
        findViewById<ImageView>(R.id.ivView1).onClick(this)
        //地址
        findViewById<TextView>(R.id.tvAddress).onClick(this)
        //收起/查看更多
        findViewById<LinearLayout>(R.id.lytMoreGoods).onClick(this)
        //案例查看更多
        findViewById<TextView>(R.id.tvAnliMore).onClick(this)
        //测评查看更多
        findViewById<TextView>(R.id.tvCommentMore).onClick(this)
        //问答查看更多
        findViewById<TextView>(R.id.tvQuestionMore).onClick(this)
        //回到顶部
        findViewById<ImageView>(R.id.ivUp).onClick(this)
        //返回
        findViewById<ImageView>(R.id.img_back).onClick(this)
        //电话联系
        findViewById<TextView>(R.id.tvPhone).onClick(this)
        //在线咨询
        findViewById<TextView>(R.id.tvService).onClick(this)
        // A reselected tab is handled like a selected one, so tapping the current tab scrolls back
        // to its section. Unselection is ignored.
        findViewById<TabLayout>(R.id.mTab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                tabSelectAction(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelectAction(tab)
            }

        })
        // Pull-to-refresh reloads the whole store; onResult ends the refresh animation.
        findViewById<SmartRefreshLayout>(R.id.mRefresh).setOnRefreshListener {
            mPresenter.getStoreInfo(storeId)
        }
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Header fade. checkData = scrollY + 110 dp − (280 dp scaled by screen width in dp
                // / 375). Example on a 375 dp wide screen at density 2: 280 dp = 560 px and 110 dp
                // = 220 px, so at scrollY 400 checkData is 60, and the alpha is 60 / 100 = 0.6.
                // Negative values are held at 0, so the header stays fully transparent near the
                // top.
                val checkData = scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) - ScreenUtils.dip2px(this@StoreHomeActivity, 280F * ScreenUtils.getScreenWidthDp(this@StoreHomeActivity) / 375F)
                val mAlpha = if (checkData < 0) 0 else checkData
                findViewById<LinearLayout>(R.id.lytTop).alpha = mAlpha.toFloat() / ScreenUtils.dip2px(this@StoreHomeActivity, 50F)
                if (isScrollActive) {
                    if (mTabCount == 3) {
                        if (scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) > findViewById<TextView>(R.id.tvView4).y && scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) < findViewById<TextView>(R.id.tvView7).y) {
                            isScrollActive = false
                            findViewById<TabLayout>(R.id.mTab).getTabAt(0)!!.select()
                        } else if (scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) > findViewById<TextView>(R.id.tvView7).y && scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) < findViewById<ConstraintLayout>(R.id.lytEvaluate).y) {
                            isScrollActive = false
                            findViewById<TabLayout>(R.id.mTab).getTabAt(1)!!.select()
                        } else if (scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) > findViewById<ConstraintLayout>(R.id.lytEvaluate).y) {
                            isScrollActive = false
                            findViewById<TabLayout>(R.id.mTab).getTabAt(2)!!.select()
                        }
                    } else if (mTabCount == 4) {
                        if (scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) > findViewById<TextView>(R.id.tvView4).y && scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) < findViewById<TextView>(R.id.tvView5).y) {
                            isScrollActive = false
                            findViewById<TabLayout>(R.id.mTab).getTabAt(0)!!.select()
                        } else if (scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) > findViewById<TextView>(R.id.tvView5).y && scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) < findViewById<TextView>(R.id.tvView7).y) {
                            isScrollActive = false
                            findViewById<TabLayout>(R.id.mTab).getTabAt(1)!!.select()
                        } else if (scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) > findViewById<TextView>(R.id.tvView7).y && scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) < findViewById<ConstraintLayout>(R.id.lytEvaluate).y) {
                            isScrollActive = false
                            findViewById<TabLayout>(R.id.mTab).getTabAt(2)!!.select()
                        } else if (scrollY + ScreenUtils.dip2px(this@StoreHomeActivity, 110F) > findViewById<ConstraintLayout>(R.id.lytEvaluate).y) {
                            isScrollActive = false
                            findViewById<TabLayout>(R.id.mTab).getTabAt(3)!!.select()
                        }
                    }
                }
            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.img_back -> finish()
            // Jumps straight to the top, with no animation.
            R.id.ivUp -> findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
            R.id.ivView1, R.id.tvAddress -> openMap()
            R.id.tvPhone -> {
                // Before onResult has stored the store info, or with a blank number, no call is
                // placed.
                val phone = storeInfoResult?.seller?.tel
                if (!phone.isNullOrBlank()) {
                    contactPhone(phone)
                }
            }
            // The selected state of ivMoreGoods marks the expanded list. Collapsing keeps the
            // first three of curSales, and trims only when there are more than three; expanding
            // shows all of curSales. The state flips after the list changes, so the next tap goes
            // the other way.
            R.id.lytMoreGoods -> {
                if (findViewById<ImageView>(R.id.ivMoreGoods).isSelected) {
                    findViewById<TextView>(R.id.tvMoreGoods).text = "查看更多"
                    if (curSales.size > 3) {
                        listGood.clear()
                        for (index in 0 until curSales.size) {
                            if (index >= 3) break
                            listGood.add(curSales[index])
                        }
                    }
                } else {
                    findViewById<TextView>(R.id.tvMoreGoods).text = "收起"
                    listGood.clear()
                    listGood.addAll(curSales)
                }
                findViewById<ImageView>(R.id.ivMoreGoods).isSelected = !findViewById<ImageView>(R.id.ivMoreGoods).isSelected
                adapterGood.notifyDataSetChanged()
            }
            // Both "more" screens get storeId and a count from the store result; `?: return`
            // leaves onClick without opening anything before onResult.
            R.id.tvCommentMore -> startActivity<ProductCommentActivity>("storeId" to storeId, "count" to (storeInfoResult ?: return).seller.evaluations_count)
            R.id.tvQuestionMore -> startActivity<QuestionListActivity>("storeId" to storeId, "count" to (storeInfoResult ?: return).seller.questions_count)
            R.id.tvService -> {
                if (LoginUtils.getLoginStatus()) {
                    // This uses the seller's admin as the chat partner, and does nothing before the
                    // store result has loaded. Users who are not logged in get a login prompt
                    // instead.
                    val admin = (storeInfoResult ?: return).seller.admin
                    startChatActivity(admin.nickname, admin.id)
                } else {
                    alert(R.string.no_login_msg, null, StoreHomeOnClickDialog(this)).show()
                }
            }
        }
    }

    /**
     * Does nothing until a result with both coordinates is present. y goes to latitude and x to
     * longitude. The place name joins province, city, district and address with no separators, the
     * same text tvAddress shows.
     */
    private fun openMap() {
        storeInfoResult?.let {
            if (!it.seller.x.isNullOrBlank() && !it.seller.y.isNullOrBlank()) {
                var model = LocationModel()
                model.setLat(it.seller.y)
                model.setLng(it.seller.x)
                val province = it.seller.province
                val city = it.seller.city
                val district = it.seller.district
                model.setLocalName(province + city + district + it.seller.address)
                MapOpenHelper.openMap(this, model)
            }
        }
    }

    /**
     * Builds each section's list, adapter and layout manager. The lists made here are the same
     * objects that onResult, onGoodResult and onAnliResult refill later.
     */
    private fun initView() {
        //设置不接收评分点击事件
        findViewById<ScaleRatingBar>(R.id.mRbStore).isEnabled = false
        listBanner = mutableListOf()
        // Tapping a banner item runs startAction for its position, which attaches the player if
        // that page is a video.
        pagerAdapter = BannerPagerAdapter(this, listBanner, object : BannerPagerAdapter.OnItemClickListener {
            override fun onItemClick(inf: MediaInfo, postion: Int) {
                startAction(postion)
            }

        })
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        // On a page change, updates the "n/total" index from the stored result and moves the
        // player to the new page.
        findViewById<ViewPager>(R.id.view_pager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (position == mCurPos) return
                if (storeInfoResult != null)
                    findViewById<TextView>(R.id.tvIndex).text = "${position + 1}/${storeInfoResult!!.seller.banners.size}"
                mCurPos = position
                startAction(mCurPos)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })


        listPromotion = mutableListOf()
        // A promotion row shows its title, the likes count followed by "人感兴趣", and its cover
        // image.
        adapterPromotion = object : BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.item_store_huodong, listPromotion) {
            override fun convert(helper: BaseViewHolder, item: Promotion) {
                helper.setText(R.id.tvName, item.title)
                        .setText(R.id.tvInterest, "${item.likes}人感兴趣")
                        .getView<SimpleDraweeView>(R.id.ivImg).loadImage(item.cover)
            }

        }
        // The tapped promotion is passed to setPromotionClickListener.
        adapterPromotion.setOnItemClickListener { adapter, view, i ->
            setPromotionClickListener(listPromotion[i])
        }
        findViewById<RecyclerView>(R.id.rvHuodong).adapter = adapterPromotion
        findViewById<RecyclerView>(R.id.rvHuodong).layoutManager = LinearLayoutManager(this@StoreHomeActivity, RecyclerView.HORIZONTAL, false)

        listCategory = mutableListOf()
        adapterCategory = object : BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_store_good_category, listCategory) {
            override fun convert(helper: BaseViewHolder, item: Category) {
                helper.setText(R.id.tvText, item.name)
                        .getView<TextView>(R.id.tvText).isSelected = item.selected
            }

        }
        // Requests goods for the tapped category id, with storeId as a string and page 1; the
        // answer arrives in onGoodResult. Only the tapped category stays marked as selected. The
        // "全部" entry is sent as id 0, whereas case categories turn 0 into null.
        adapterCategory.setOnItemClickListener { adapter, view, i ->
            mPresenter.getGoodsList(listCategory[i].id, storeId.toString(), 1)
            for (index in 0 until listCategory.size) {
                listCategory[index].selected = index == i
            }
            adapterCategory.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rvCatogery).adapter = adapterCategory
        findViewById<RecyclerView>(R.id.rvCatogery).layoutManager = LinearLayoutManager(this@StoreHomeActivity, RecyclerView.HORIZONTAL, false)

        listGood = mutableListOf()
        curSales = mutableListOf()
        // Price and original price both go through convertMoney; the original price gets a "¥"
        // prefix.
        adapterGood = object : BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.item_store_good, listGood) {
            override fun convert(helper: BaseViewHolder, item: GoodInfo) {
                helper.setText(R.id.tvName, item.name)
                        .setText(R.id.tvSell, "已售出${item.sold}单")
                        .setText(R.id.tvPrice, convertMoney(item.price))
                        .setText(R.id.tvPrice2, "¥${convertMoney(item.origin_price)}")
                        .getView<SimpleDraweeView>(R.id.ivImg).loadImage(item.cover)
            }

        }
        // Reads the id from listGood, which is what is on screen: either the first three items or
        // all of them.
        adapterGood.setOnItemClickListener { adapter, view, i ->
            startActivity<ProductDetailActivity>("id" to listGood[i].id)
        }
        findViewById<RecyclerView>(R.id.rvGoods).adapter = adapterGood
        findViewById<RecyclerView>(R.id.rvGoods).addItemDecoration(E6E6E6_DividerItem(this))
        findViewById<RecyclerView>(R.id.rvGoods).layoutManager = LinearLayoutManager(this@StoreHomeActivity, RecyclerView.VERTICAL, false)


        listDoctor = mutableListOf()
        // Type 1 uses the expert layout and type 2 the doctor layout; convert binds only these two
        // types.
        adapterDoctor = object : BaseMultiItemQuickAdapter<DoctorInfo, BaseViewHolder>(listDoctor) {
            init {
                this.addItemType(1, R.layout.item_store_expert)
                this.addItemType(2, R.layout.item_store_doctor)
            }

            override fun convert(helper: BaseViewHolder, item: DoctorInfo) {

                when (item.itemType) {
                    1 -> {
                        helper.setText(R.id.tvNameExpert, item.realname)
                                .setText(R.id.tvGrade, item.title)
                                .setText(R.id.tvWorkTime, "从业" + TimeUtil.getYearTime(item.since * 1000) + "年")
                                .setText(R.id.tvOrg, item.seller.name)
                                .getView<CircleImageView>(R.id.mIvHeadExpert).loadImage(item.avatar)

                    }
                    2 -> {
                        helper.setText(R.id.tvNameDoctor, item.realname)
                                .setText(R.id.tvNameStore, item.seller.name)
                                .setText(R.id.tvNameSold, "${item.sold}单")
                                .getView<CircleImageView>(R.id.mIvHeadDoctor).loadImage(item.avatar)
                        // Only the doctor layout has a rating bar, set from rank.
                        helper.getView<ScaleRatingBar>(R.id.mRbDoctor).setRating(item.rank)
                    }
                }
            }

        }
        // The detail screen gets both the id and the type of the tapped doctor.
        adapterDoctor.setOnItemClickListener { adapter, view, i ->
            startActivity<DoctorDetailActivity>("id" to listDoctor[i].id, "type" to listDoctor[i].type)
        }
        findViewById<RecyclerView>(R.id.rvDoctor).adapter = adapterDoctor
        findViewById<RecyclerView>(R.id.rvDoctor).layoutManager = LinearLayoutManager(this@StoreHomeActivity, RecyclerView.HORIZONTAL, false)


        listCaseCategory = mutableListOf()
        adapterCaseCategory = object : BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_store_good_category, listCaseCategory) {
            override fun convert(helper: BaseViewHolder, item: Category) {
                helper.setText(R.id.tvText, item.name)
                        .getView<TextView>(R.id.tvText).isSelected = item.selected
            }

        }
        // The "全部" entry (id 0) asks for all cases by passing null; any other id asks for that
        // category. Results go to onAnliResult, which keeps three. Only the tapped category stays
        // marked as selected.
        adapterCaseCategory.setOnItemClickListener { adapter, view, i ->
            anliId = listCaseCategory[i].id
            if (anliId == 0) mPresenter.getAnliData(null, storeId) else mPresenter.getAnliData(anliId, storeId)
            for (index in 0 until listCaseCategory.size) {
                listCaseCategory[index].selected = index == i
            }
            adapterCaseCategory.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rvCatogeryAnli).adapter = adapterCaseCategory
        findViewById<RecyclerView>(R.id.rvCatogeryAnli).layoutManager = LinearLayoutManager(this@StoreHomeActivity, RecyclerView.HORIZONTAL, false)


        listCase = mutableListOf()
        // The two image slots show images[0] and images[1] of each case.
        adapterCase = object : BaseQuickAdapter<CaseInfo, BaseViewHolder>(R.layout.item_store_anli, listCase) {
            override fun convert(helper: BaseViewHolder, item: CaseInfo) {
                helper.setText(R.id.tvDesc, item.customer)
                        .setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvPrice, item.price)
                        .getView<SimpleDraweeView>(R.id.ivAnliFirst).loadImage(item.images[0])
                helper.getView<SimpleDraweeView>(R.id.ivAnliAfter).loadImage(item.images[1])
            }

        }
        adapterCase.setOnItemClickListener { adapter, view, i ->
            startActivity<CaseDetailActivity>("id" to listCase[i].id)
        }

        findViewById<RecyclerView>(R.id.rvAnlis).adapter = adapterCase
        findViewById<RecyclerView>(R.id.rvAnlis).layoutManager = LinearLayoutManager(this@StoreHomeActivity, RecyclerView.VERTICAL, false)


        listEvaluations = mutableListOf()
        adapterEvaluations = object : BaseQuickAdapter<EvaluationInfo, BaseViewHolder>(R.layout.item_evaluate, listEvaluations) {
            override fun convert(helper: BaseViewHolder, item: EvaluationInfo) {
                // A null or blank nickname is shown as "匿名用户".
                if (item.user.nickname.isNullOrBlank()) {
                    helper.setText(R.id.tvName, "匿名用户")
                } else {
                    helper.setText(R.id.tvName, item.user.nickname)

                }
                helper.setText(R.id.tvTime, TimeUtil.getDescriptionTimeFromTimestamp(item.created_at * 1000))
                        .setText(R.id.tvCommentInfo, item.content)
                        .getView<CircleImageView>(R.id.mIvHead).loadImage(item.user.avatar)
                // The rating bar is set from the evaluation's rank.
                helper.getView<ScaleRatingBar>(R.id.mRbEvaluate).rating = item.rank
            }

        }
        findViewById<RecyclerView>(R.id.rvComment).adapter = adapterEvaluations
        findViewById<RecyclerView>(R.id.rvComment).layoutManager = LinearLayoutManager(this@StoreHomeActivity, RecyclerView.VERTICAL, false)


        listQuestions = mutableListOf()
        adapterQuestions = object : BaseQuickAdapter<QuestionInfo, BaseViewHolder>(R.layout.item_question, listQuestions) {
            override fun convert(helper: BaseViewHolder, item: QuestionInfo) {
                // A question row shows its content and answers_count followed by "个回答".
                helper.setText(R.id.tvTitle, item.content)
                        .setText(R.id.mTvAnswer, "${item.answers_count}个回答")
            }

        }
        findViewById<RecyclerView>(R.id.rvQuestion).adapter = adapterQuestions
        findViewById<RecyclerView>(R.id.rvQuestion).layoutManager = LinearLayoutManager(this@StoreHomeActivity, RecyclerView.VERTICAL, false)

    }


    /**
     * The result replaces the goods shown: at most three items, with the more-goods row only when
     * there are more than three (an empty category shows none).
     */
    override fun onGoodResult(result: List<GoodInfo>) {
        // curSales keeps the whole result so the toggle can expand it later. listGood gets at most
        // three items. Example: with 5 results, 3 are shown, lytMoreGoods appears and rvGoods uses
        // sp_white_4_top, since the more row sits below it. With 2 results, both are shown with
        // sp_white_4 and no more row.
        curSales.clear()
        listGood.clear()
        curSales.addAll(result)
        if (result.size > 3) {
            for (index in 0 until Math.min(result.size, 3)) {
                listGood.add(result[index])
            }
            findViewById<RecyclerView>(R.id.rvGoods).background = getDrawable(R.drawable.sp_white_4_top)
            findViewById<LinearLayout>(R.id.lytMoreGoods).setVisible(true)
        } else {
            listGood.addAll(result)
            findViewById<RecyclerView>(R.id.rvGoods).background = getDrawable(R.drawable.sp_white_4)
            findViewById<LinearLayout>(R.id.lytMoreGoods).setVisible(false)
        }
        adapterGood.notifyDataSetChanged()
    }

    /**
     * Looks only at pages the ViewPager has created as children, and finds the one whose holder
     * position equals curPos. For that page the player is always released and detached, even when
     * the item is an image, so leaving a video stops it. For type 2 it gets a URL from the preload
     * manager and rebuilds the controller (prepare view with the cover thumbnail, complete, error,
     * controls) before the player goes into the page container.
     */
    private fun startAction(curPos: Int) {
        var childCount = findViewById<ViewPager>(R.id.view_pager).childCount
        for (i in 0 until childCount) {
            val itemView = findViewById<ViewPager>(R.id.view_pager).getChildAt(i)
            val holder = itemView.tag
            if (holder is BannerPagerAdapter.ViewHolder) {
                if (holder.mPosition == curPos) {
                    // The player is released before it is removed, so the old stream stops before
                    // the view moves to another page.
                    mVideoView!!.release()
                    VideoPlayerUtils.removeViewFormParent(mVideoView)

                    val item = pagerAdapter!!.getItem(curPos)
                    if (item != null) {
                        // 类型 2 为视频
                        if (item.type == 2) {
                            val playUrl = mPreloadManager!!.getPlayUrl(item.src)
                            mVideoView!!.setUrl(playUrl)
                            mController!!.removeAllControlComponent()
                            val prepareView = PlayerPrepareView(this)
                            Glide.with(this).load(item.cover).into(prepareView.findViewById<ImageView>(R.id.thumb))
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

    /**
     * Back is offered to the player first; when it consumes the event, the activity stays open.
     */
    override fun onBackPressed() {
        if (mVideoView != null) {
            if (mVideoView!!.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Ends the refresh animation and clears the tabs, then rebuilds them in this order: "商品" or
     * "服务", "团队" only when doctors exist, "详情", "评价". This order matches the anchors that
     * mTabCount selects. When the first tab goes into the empty bar, TabLayout selects it, which
     * runs tabSelectAction and arms scroll tracking.
     */
    override fun onResult(result: StoreInfoResult) {
        findViewById<SmartRefreshLayout>(R.id.mRefresh).finishRefresh()
        findViewById<TabLayout>(R.id.mTab).removeAllTabs()
        storeInfoResult = result
        val sellerInfo = result.seller
        //门店信息

        findViewById<CircleImageView>(R.id.mIvHead).loadImage(sellerInfo.logo)
        findViewById<CircleImageView>(R.id.ivStoreImg).loadImage(sellerInfo.logo)
        findViewById<TextView>(R.id.tvTitle).text = sellerInfo.name
        findViewById<TextView>(R.id.mTvTitle).text = sellerInfo.name
        findViewById<ScaleRatingBar>(R.id.mRbStore).setRating(sellerInfo.rank)
        findViewById<TextView>(R.id.mTvRate).text = "${sellerInfo.rank}分"
        if (sellerInfo.is_open == 1) {
            findViewById<TextView>(R.id.tvView1).text = "营业中"
        } else {
            findViewById<TextView>(R.id.tvView1).text = "休息中"
        }
        findViewById<TextView>(R.id.tvWorkTime).text = sellerInfo.business_time
        findViewById<LabelsView>(R.id.labels).setLabels(sellerInfo.tags)
        findViewById<TextView>(R.id.tvAddress).text = sellerInfo.province + sellerInfo.city + sellerInfo.district + sellerInfo.address
        //轮播图信息
        listBanner.clear()
        // The banner list is refilled and handed to the pager adapter, and the index text resets
        // to "1/total".
        listBanner.addAll(result.seller.banners)
        pagerAdapter!!.setDataList(listBanner)
        if (storeInfoResult != null) findViewById<TextView>(R.id.tvIndex).text = "1/${storeInfoResult!!.seller.banners.size}"
        //活动信息
        if (result.promotions.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivView3).setVisible(false)
            findViewById<TextView>(R.id.tvView3).setVisible(false)
            findViewById<RecyclerView>(R.id.rvHuodong).setVisible(false)
        } else {
            findViewById<ImageView>(R.id.ivView3).setVisible(true)
            findViewById<TextView>(R.id.tvView3).setVisible(true)
            findViewById<RecyclerView>(R.id.rvHuodong).setVisible(true)
            listPromotion.clear()
            listPromotion.addAll(result.promotions)
            adapterPromotion.notifyDataSetChanged()
        }

        //商品，服务判定
        if (sellerInfo.type == 1) {
            findViewById<TextView>(R.id.tvView4).text = "商品"
            findViewById<TabLayout>(R.id.mTab).addTab(findViewById<TabLayout>(R.id.mTab).newTab().setText("商品"))
        } else {
            findViewById<TextView>(R.id.tvView4).text = "服务"
            findViewById<TabLayout>(R.id.mTab).addTab(findViewById<TabLayout>(R.id.mTab).newTab().setText("服务"))
        }
        //商品信息
        listCategory.clear()
        // "全部" with id 0 is always first and selected, followed by the store's goods categories.
        listCategory.add(Category(0, "全部", true, ""))
        if (!sellerInfo.categories_of_goods.isNullOrEmpty()) listCategory.addAll(sellerInfo.categories_of_goods)
        adapterCategory.notifyDataSetChanged()

        // The same three-item rule as onGoodResult. curSales keeps the full list so the expand
        // toggle can restore it.
        if (!result.sales.isNullOrEmpty()) onGoodResult(result.sales)
        //医生信息
        listDoctor.clear()
        // Type-1 and type-2 doctors come from separate lists; doctors_ys rows come first, then
        // doctors_zr.
        if (!result.doctors_ys.isNullOrEmpty()) listDoctor.addAll(result.doctors_ys)
        if (!result.doctors_zr.isNullOrEmpty()) listDoctor.addAll(result.doctors_zr)
        // With no doctors, the team section is hidden, no "团队" tab is added and mTabCount drops to
        // 3. Otherwise it is 4 and the tab is added, so the tab count and the anchors stay in
        // step.
        if (listDoctor.isEmpty()) {
            mTabCount = 3
            findViewById<ImageView>(R.id.ivView5).setVisible(false)
            findViewById<TextView>(R.id.tvView5).setVisible(false)
            findViewById<RecyclerView>(R.id.rvDoctor).setVisible(false)
        } else {
            mTabCount = 4
            findViewById<ImageView>(R.id.ivView5).setVisible(true)
            findViewById<TextView>(R.id.tvView5).setVisible(true)
            findViewById<RecyclerView>(R.id.rvDoctor).setVisible(true)
            findViewById<TabLayout>(R.id.mTab).addTab(findViewById<TabLayout>(R.id.mTab).newTab().setText("团队"))
            adapterDoctor.notifyDataSetChanged()
        }

        //案例信息
        listCaseCategory.clear()
        // "全部" is prepended only when the store sends case categories. Without categories, the
        // header, the more link and the category row are all hidden.
        if (!sellerInfo.categories_of_cases.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivView6).setVisible(true)
            findViewById<TextView>(R.id.tvView6).setVisible(true)
            findViewById<TextView>(R.id.tvAnliMore).setVisible(true)
            findViewById<RecyclerView>(R.id.rvCatogeryAnli).setVisible(true)
            listCaseCategory.add(Category(0, "全部", true, ""))
            listCaseCategory.addAll(sellerInfo.categories_of_cases)
            adapterCaseCategory.notifyDataSetChanged()
        } else {
            findViewById<ImageView>(R.id.ivView6).setVisible(false)
            findViewById<TextView>(R.id.tvView6).setVisible(false)
            findViewById<TextView>(R.id.tvAnliMore).setVisible(false)
            findViewById<RecyclerView>(R.id.rvCatogeryAnli).setVisible(false)
        }

        // Here the case list gets every case from the server, while onAnliResult later trims a
        // category's cases to three.
        if (result.cases.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rvAnlis).setVisible(false)
        } else {
            findViewById<RecyclerView>(R.id.rvAnlis).setVisible(true)
            listCase.clear()
            listCase.addAll(result.cases)
            adapterCase.notifyDataSetChanged()
        }
        //添加详情tab
        findViewById<TabLayout>(R.id.mTab).addTab(findViewById<TabLayout>(R.id.mTab).newTab().setText("详情"))
        // The store's details markup is loaded into the web view through the base library's
        // loadData extension.
        findViewById<WebView>(R.id.mWebDetail).loadData(sellerInfo.details)

        //添加评价tab
        findViewById<TabLayout>(R.id.mTab).addTab(findViewById<TabLayout>(R.id.mTab).newTab().setText("评价"))

        //评价
        if (sellerInfo.evaluations_count == 0) {
            findViewById<TextView>(R.id.tvCommentTitle).text = "用户评价"
            findViewById<TextView>(R.id.tvCommentMore).setVisible(false)
            findViewById<RecyclerView>(R.id.rvComment).setVisible(false)
            findViewById<ImageView>(R.id.ivEmpty).setVisible(true)
        } else {
            findViewById<TextView>(R.id.tvCommentTitle).text = "用户评价(${sellerInfo.evaluations_count})"
            findViewById<TextView>(R.id.tvCommentMore).setVisible(true)
            findViewById<RecyclerView>(R.id.rvComment).setVisible(true)
            findViewById<ImageView>(R.id.ivEmpty).setVisible(false)
            listEvaluations.clear()
            listEvaluations.addAll(result.evaluations)
            adapterEvaluations.notifyDataSetChanged()
        }
        //问答
        if (result.questions.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivView11).setVisible(false)
            findViewById<TextView>(R.id.tvQuestionTitle).setVisible(false)
            findViewById<TextView>(R.id.tvQuestionMore).setVisible(false)
            findViewById<RecyclerView>(R.id.rvQuestion).setVisible(false)
        } else {
            findViewById<ImageView>(R.id.ivView11).setVisible(true)
            findViewById<TextView>(R.id.tvQuestionTitle).setVisible(true)
            findViewById<TextView>(R.id.tvQuestionMore).setVisible(true)
            findViewById<RecyclerView>(R.id.rvQuestion).setVisible(true)
            listQuestions.clear()
            listQuestions.addAll(result.questions)
            adapterQuestions.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the first three cases. Example: 7 results show items 0 to 2, and 2 results show both.
     * The subList view is copied into listCase by addAll.
     */
    override fun onAnliResult(result: List<CaseInfo>) {
        listCase.clear()
        if (result.size > 3) {
            listCase.addAll(result.subList(0, 3))
        } else {
            listCase.addAll(result)
        }
        adapterCase.notifyDataSetChanged()
    }


    /**
     * The shared player is released when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mVideoView != null) {
            mVideoView?.release()
        }
    }

    /**
     * Playback pauses and resumes with the activity lifecycle.
     */
    override fun onPause() {
        super.onPause()
        if (mVideoView != null) {
            mVideoView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mVideoView != null) {
            mVideoView?.resume()
        }
    }

}
