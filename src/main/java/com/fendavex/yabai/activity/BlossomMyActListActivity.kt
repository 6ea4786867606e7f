/*
 * Shows the current user's activities as a paged list with pull-to-refresh and load-more. onCreate
 * builds the adapter over activityList, requests the first page, then wires the refresh listeners.
 * The presenter answers through onGetBrushActivityListResult, which either replaces or extends
 * activityList and tells the adapter to redraw. pageIndex and activityList are the state shared
 * between the listeners, the loader and that callback.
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
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.BrushActivityData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BrushActivityPresenter
import com.fendavex.yabai.presenter.view.BrushActivitykView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.BGAProgressBar
import kotlinx.android.synthetic.main.activity_blossom_my_act_list.*
import org.jetbrains.anko.startActivity

class BlossomMyActListActivity  : BaseMvpActivity<BrushActivityPresenter>(),BrushActivitykView {
    private lateinit var activityAdapter: BaseQuickAdapter<BrushActivityData, BaseViewHolder>
    /**
     * The adapter holds this same list instance, so results are added to it in place rather than
     * assigned anew; a new list would not reach the adapter.
     */
    private lateinit var activityList: MutableList<BrushActivityData>
    // next page to request; advanced only when a page returns data
    private var pageIndex = 1
    /**
     * Passed unchanged as the first argument of every getBrushActivityList call.
     */
    private var activityType = 4
    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule())
                .build().inject(this)
        // The presenter delivers its results to this reference, so it must be set before any load.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_my_act_list)
        // initView runs before loadData so the lateinit list and adapter exist before any result
        // arrives.
        initView()
        loadData()
        initListener()
    }

    private fun initListener() {
        srView.setOnRefreshListener {
            // Resetting to 1 makes the next result replace the list instead of appending to it.
            pageIndex = 1
            loadData()

        }
        srView.setOnLoadMoreListener {
            // pageIndex is left as is, so this requests the page after the last one that returned
            // items.
            loadData()
        }
    }

    private fun loadData() {
        mPresenter.getBrushActData()
        // With no base info no list request is sent and no callback follows, so the refresh and
        // load-more indicators are stopped here.
        if (GlobalBaseInfo.baseInfo == null) {
            srView.finishRefresh()
            srView.finishLoadMore()
        }
        GlobalBaseInfo.baseInfo?.let {
            // For example, a first page with ten items sets pageIndex to 2, so load-more asks for
            // page 2; an empty page 2 leaves it at 2, and the same page is requested again next
            // time.
            mPresenter.getBrushActivityList(activityType,GlobalBaseInfo.baseInfo!!.id,pageIndex)
        }
    }
    override fun onGetBrushActivityListResult(result: List<BrushActivityData>) {
        super.onGetBrushActivityListResult(result)
        srView.finishRefresh()
        srView.finishLoadMore()
        // An empty result keeps the old items and pageIndex, even on refresh, but the indicators
        // still stop and the adapter is still notified.
        if(result.isNotEmpty()){
            if(pageIndex==1){
                activityList.clear()
                activityList.addAll(result)
            }else{
                activityList.addAll(result)
            }
            pageIndex++
        }
        activityAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        activityList = ArrayList()
        activityAdapter =
            object : BaseQuickAdapter<BrushActivityData, BaseViewHolder>(R.layout.layout_activity_item,
                activityList) {
                override fun convert(helper: BaseViewHolder, item: BrushActivityData?) {
                    val simpleDraweeView = helper.getView(R.id.mIvAct) as SimpleDraweeView
                    // item is taken as non-null for the rest of this binding.
                    simpleDraweeView.loadImage(item!!.banner_image1)
                    helper.getView<TextView>(R.id.mTvActName).text=item.act_name
                    helper.getView<TextView>(R.id.mTvActTime).text=item.start_time
                    helper.getView<TextView>(R.id.mTvActState).text=item.status_desc
                    // 0 = not started, 1 = in progress, 2 = finished
                    when(item.status){
                        0->{
                            helper.getView<TextView>(R.id.mTvActState).setTextColor(resources.getColor(R.color.act_status_notstart))
                            (helper.getView(R.id.mLytOverFlag) as RelativeLayout).visibility = View.GONE
                        }
                        1->{
                            helper.getView<TextView>(R.id.mTvActState).setTextColor(resources.getColor(R.color.act_status_processing))
                            (helper.getView(R.id.mLytOverFlag) as RelativeLayout).visibility = View.GONE
                        }
                        2->{
                            helper.getView<TextView>(R.id.mTvActState).setTextColor(resources.getColor(R.color.act_status_over))
                            (helper.getView(R.id.mLytOverFlag) as RelativeLayout).visibility = View.VISIBLE
                        }
                    }
                    helper.getView<TextView>(R.id.mTvJoinedCount).text=item.current_join.toString()+"人已报名"
                    (helper.getView(R.id.pbProgressBar) as BGAProgressBar).setMax(item.min_join)
                    (helper.getView(R.id.pbProgressBar) as BGAProgressBar).setProgress(item.current_join)
                }
            }
        activityAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                startActivity<BlossomBrushActDetailActivity>("actId" to activityList[i].act_id,"status" to activityList[i].status,"act" to activityList[i])
            }
        // Shown by the adapter while activityList is empty.
        activityAdapter.emptyView=getEmptyView(this,R.mipmap.icon_blossom_logo, "您还没有参加活动，快去参加活动赢得大奖吧!")
        // One span, so the staggered grid lays out as a single vertical column.
        rvActivity.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvActivity.adapter = activityAdapter
    }


    override fun initImmersionBar() {
        primaryStatusBar()
    }
}
