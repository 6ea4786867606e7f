/*
 * Shows a screen with a banner carousel, a rotating list of prize winners and a paged list of
 * activities filtered by the selected tab. onCreate builds the lists and adapters in initView,
 * then loadData asks the presenter for the header data and the current page of activities, and the
 * presenter answers through onBrushActDataResult and onGetBrushActivityListResult. pageIndex and
 * activityType are shared by the refresh, load-more and tab listeners and by the list callback.
 * initView must run before any callback arrives, because both callbacks use the lateinit lists and
 * adapter it creates.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onTabSelectedListener
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.AutoPollActAdapter
import com.fendavex.yabai.adapter.BannerDefaultAdapter
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.setOnBannerClickListener
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.BrushActData
import com.fendavex.yabai.data.entity.BrushActPrizeData
import com.fendavex.yabai.data.entity.BrushActivityData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.itemDiv.DividerItemTen
import com.fendavex.yabai.presenter.BrushActivityPresenter
import com.fendavex.yabai.presenter.view.BrushActivitykView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.BGAProgressBar
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.activity_blossom_brush.*
import org.jetbrains.anko.startActivity

class BlossomBrushActActivity : BaseMvpActivity<BrushActivityPresenter>(), BrushActivitykView {
    /**
     * Tab position passed as the first argument of getBrushActivityList; the second argument is 0
     * in every call shown here.
     */
    private var activityType: Int = 0//活动类型
    /**
     * Next page to request. It starts at 1 and is reset to 1 on refresh and tab change. It rises
     * only when a non-empty page arrives, so after two non-empty pages it is 3, and an empty page
     * leaves it at 3 so the next load-more asks for page 3 again.
     */
    private var pageIndex = 1
    private lateinit var prizeList: MutableList<BrushActPrizeData>
    private lateinit var activityList: MutableList<BrushActivityData>
    /**
     * Stays null until the first non-empty winners result, so later results reuse the adapter
     * instead of adding another decoration and restarting the rotation.
     */
    private var prizeAdapter: AutoPollActAdapter? = null
    private lateinit var activityAdapter: BaseQuickAdapter<BrushActivityData, BaseViewHolder>

    override fun injectComponent() {
        // Injection supplies mPresenter, and setMView routes its results back to this activity;
        // both must happen before loadData runs.
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_brush)
        // Must come before loadData, since the result callbacks fill the lists and adapter created
        // here.
        initView()
        loadData()
        initListener()
    }

    private fun initListener() {
        mLytMyActivity.setOnClickListener {
            startActivity<BlossomMyActListActivity>()
        }
        mLytActivityPrize.setOnClickListener {
            startActivity<BlossomMyPrizeListActivity>()
        }
        srView.setOnRefreshListener {
            // Going back to page 1 makes the list callback clear old items before adding the new
            // ones.
            pageIndex = 1
            loadData()
        }

        srView.setOnLoadMoreListener {
            // Load-more also goes through loadData, so it requests the banner and winners data
            // again along with the next page.
            loadData()
        }
        mTab.onTabSelectedListener {
            activityType = it.position
            pageIndex = 1
            // A tab change requests only the activity list, not the banner and winners data.
            mPresenter.getBrushActivityList(activityType, 0, pageIndex)
        }
    }

    private fun loadData() {
        mPresenter.getBrushActData()
        mPresenter.getBrushActivityList(activityType, 0, pageIndex)
    }

    /*刷花活动数据*/
    override fun onBrushActDataResult(result: BrushActData) {
        super.onBrushActDataResult(result)
        //轮播图
        vpTopView.addBannerLifecycleObserver(this)
        vpTopView.setIndicator(CircleIndicator(this))
        vpTopView.setBannerRound(20f)
        //加载数据
        vpTopView.setAdapter(BannerDefaultAdapter(result.top_banners))
        vpTopView.setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any?, position: Int) {
                // The clicked item is cast to BannerBean and passed to the shared banner click
                // handler.
                this@BlossomBrushActActivity.setOnBannerClickListener(data!! as BannerBean)
            }
        })
        //获奖通知
        if (result.win_users.isNotEmpty()) {
            // prizeList is the list the prize adapter was built on, so adding to it and notifying
            // updates the rotating list. Each result replaces the items already in it.
            prizeList.clear()
            prizeList.addAll(result.win_users)
            // An empty winners list skips this block and leaves the earlier winners and adapter as
            // they were.
            if (prizeAdapter == null) {
                //轮播适配器
                prizeAdapter = AutoPollActAdapter(prizeList)
                rvLuckPrize.adapter = prizeAdapter
                rvLuckPrize.addItemDecoration(DividerItemTen(this))
                rvLuckPrize.start()//开启轮播
            } else {
                prizeAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onGetBrushActivityListResult(result: List<BrushActivityData>) {
        super.onGetBrushActivityListResult(result)
        // Both the refresh and load-more indicators are stopped, whichever action started the
        // request.
        srView.finishRefresh()
        srView.finishLoadMore()
        // Page 1 means a new list. After a refresh or tab change, the previous items are cleared
        // before the first page's items are added.
        if (pageIndex == 1) {
            activityList.clear()
        }
        if (result.isNotEmpty()) {
            activityList.addAll(result)
            pageIndex++
        }
        // Notifies the adapter even when the page is empty, so a cleared list shows the adapter's
        // empty view.
        activityAdapter.notifyDataSetChanged()
    }

    //初始化adapter
    private fun initView() {
        prizeList = ArrayList()
        activityList = ArrayList()
        // The adapter is built on activityList itself, so the callback's clear and addAll followed
        // by notifyDataSetChanged update the rows.
        activityAdapter = object : BaseQuickAdapter<BrushActivityData, BaseViewHolder>(R.layout.layout_activity_item, activityList) {
            override fun convert(helper: BaseViewHolder, item: BrushActivityData?) {
                val ivAct = helper.getView<SimpleDraweeView>(R.id.mIvAct)
                ivAct.loadImage(item!!.banner_image1)
                helper.getView<TextView>(R.id.mTvActTitle).text = item.act_name
                helper.getView<TextView>(R.id.mTvActTime).text = item.start_time
                helper.getView<TextView>(R.id.mTvActStatus).text = item.status_desc
                // 0 未开始, 1 进行中, 2 已结束
                when (item.status) {
                    0 -> {
                        helper.getView<TextView>(R.id.mTvActStatus).setTextColor(resources.getColor(R.color.act_status_notstart))
                        helper.getView<RelativeLayout>(R.id.mLytOverFlag).visibility = View.GONE
                    }
                    1 -> {
                        helper.getView<TextView>(R.id.mTvActStatus).setTextColor(resources.getColor(R.color.act_status_processing))
                        helper.getView<RelativeLayout>(R.id.mLytOverFlag).visibility = View.GONE
                    }
                    2 -> {
                        helper.getView<TextView>(R.id.mTvActStatus).setTextColor(resources.getColor(R.color.act_status_over))
                        helper.getView<RelativeLayout>(R.id.mLytOverFlag).visibility = View.VISIBLE
                    }
                }
                helper.getView<TextView>(R.id.mTvCurrentJoin).text = "${item.current_join}人已报名"
                // The bar's maximum is min_join and its progress is current_join, so a minimum of
                // 10 with 4 joined fills 40%.
                helper.getView<BGAProgressBar>(R.id.pbProgressBar).max = item.min_join
                helper.getView<BGAProgressBar>(R.id.pbProgressBar).progress = item.current_join
            }
        }
        activityAdapter.setOnItemClickListener { _, _, i ->
            startActivity<BlossomBrushActDetailActivity>("actId" to activityList[i].act_id, "status" to activityList[i].status, "act" to activityList[i])
        }
        activityAdapter.emptyView = getEmptyView(this, R.mipmap.icon_blossom_logo, "附近暂时没有该类型的活动!")
        // A staggered grid with one span lays the activities out as a single vertical column.
        rvActivity.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvActivity.adapter = activityAdapter
    }
}
