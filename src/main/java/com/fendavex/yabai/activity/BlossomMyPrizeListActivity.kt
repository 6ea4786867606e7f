/*
 * Shows the user's lottery draw records as a paged, pull-to-refresh single-column list. Each page
 * request goes through mPresenter.getActDrawRecord(pageIndex), and the result comes back in
 * onActDrawRecord. That callback appends to the same MutableList the adapter was built on and
 * advances pageIndex only when the page is non-empty. Pull-to-refresh empties the list and starts
 * again from page 1, while load-more asks for the current pageIndex. Tapping a row opens
 * BlossomPrizeDetailActivity only for records with get_type 2 and status 0; the other view
 * callbacks just delegate to super.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.BrushActData
import com.fendavex.yabai.data.entity.BrushActivityData
import com.fendavex.yabai.data.entity.BrushActivityJoinerData
import com.fendavex.yabai.data.entity.LuckDrawRecord
import com.fendavex.yabai.data.entity.LuckGift
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.itemDiv.DividerItem14_14_10
import com.fendavex.yabai.presenter.BrushActivityPresenter
import com.fendavex.yabai.presenter.view.BrushActivitykView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_blossom_my_prize_list.*

import org.jetbrains.anko.startActivity

class BlossomMyPrizeListActivity : BaseMvpActivity<BrushActivityPresenter>(), BrushActivitykView {
    /**
     * Built in initView over the list instance below, so changes to list show up after
     * notifyDataSetChanged.
     */
    private lateinit var adapter : BaseQuickAdapter<LuckDrawRecord, BaseViewHolder>
    private lateinit var list : MutableList<LuckDrawRecord>
    /**
     * Next page to request, starting at 1. It is advanced only after a non-empty page, so an empty
     * page leaves it pointing at the same page for the next load-more.
     */
    private var pageIndex = 1
    override fun injectComponent() {
        // The component injects mPresenter; setting mPresenter.mView routes presenter results back
        // to the callbacks in this class.
        val activityComponent = DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule())
                .build()
        activityComponent.inject(this)
        mPresenter.mView = this
    }


    /**
     * This and the following overrides only delegate to super; onActDrawRecord is the only result
     * callback here with screen logic.
     */
    override fun onCheckResult(result: String) {
        super.onCheckResult(result)
    }

    override fun onGetBrushActivityListResult(result: List<BrushActivityData>) {
        super.onGetBrushActivityListResult(result)
    }

    override fun onShareResult(result: BaseData) {
        super.onShareResult(result)
    }

    override fun onGetBrushActDetailResult(result: BrushActivityData) {
        super.onGetBrushActDetailResult(result)
    }

    override fun onJoinBrushActResult(result: BaseData) {
        super.onJoinBrushActResult(result)
    }

    override fun onGetPrizeDetail(result: LuckGift) {
        super.onGetPrizeDetail(result)
    }

    override fun onQuitBrushActResult(result: BaseData) {
        super.onQuitBrushActResult(result)
    }

    override fun onBrushActDataResult(result: BrushActData) {
        super.onBrushActDataResult(result)
    }

    override fun onGetBrushActJoinedListResult(result: List<BrushActivityJoinerData>) {
        super.onGetBrushActJoinedListResult(result)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because srView and rvPrize are synthetic views
        // from it. initView must also run before initData, since onActDrawRecord reads the
        // lateinit list and adapter.
        setContentView(R.layout.activity_blossom_my_prize_list)
        initView()
        initData()
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    override fun onActDrawRecord(result: List<LuckDrawRecord>) {
        // Both finish calls run whichever gesture started the request, so both refresh and
        // load-more indicators stop.
        srView.finishRefresh()
        srView.finishLoadMore()
        // Example: page 1 returns 10 records, so the list holds 10 and pageIndex becomes 2. If
        // page 2 then returns empty, pageIndex stays 2.
        if (result.size > 0) {
            pageIndex++
        }
        list.addAll(result)
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        list = mutableListOf()
        adapter = object : BaseQuickAdapter<LuckDrawRecord, BaseViewHolder>(R.layout.item_actdraw_record,list){
            override fun convert(helper: BaseViewHolder, item: LuckDrawRecord?) {
                // Uses item!!, so a null item throws NullPointerException.
                helper.getView<SimpleDraweeView>(R.id.ivImg).loadImage(item!!.prize_image)
                helper.setText(R.id.tvGift,item.prize_name)
                        .setText(R.id.tvTime,item.add_date)
                        .setText(R.id.tvTag,item.act_name)
                // get_type 1 always shows the greyed issued label. get_type 2 depends on status: 1
                // is claimed and greyed, 0 is claim-now with the active colour and background, and
                // any other status is expired and greyed.
                if(item.get_type == 1){
                    helper.getView<TextView>(R.id.tvCommit).text = "已发放"
                    helper.getView<TextView>(R.id.tvCommit).setTextColor(resources.getColor(R.color.txt_999))
                    helper.getView<TextView>(R.id.tvCommit).setBackgroundDrawable(resources.getDrawable(R.drawable.sp_brush_disable))
                }
                if(item.get_type == 2){
                    //已领取
                    if(item.status == 1){
                        helper.getView<TextView>(R.id.tvCommit).text = "已领取"
                        helper.getView<TextView>(R.id.tvCommit).setTextColor(resources.getColor(R.color.txt_999))
                        helper.getView<TextView>(R.id.tvCommit).setBackgroundDrawable(resources.getDrawable(R.drawable.sp_brush_disable))
                    }else if(item.status == 0){
                        helper.getView<TextView>(R.id.tvCommit).text = "立即领取"
                        helper.getView<TextView>(R.id.tvCommit).setTextColor(resources.getColor(R.color.act_status_notstart))
                        helper.getView<TextView>(R.id.tvCommit).setBackgroundDrawable(resources.getDrawable(R.drawable.sp_brush_bind))
                    }else{
                        helper.getView<TextView>(R.id.tvCommit).text = "已失效"
                        helper.getView<TextView>(R.id.tvCommit).setTextColor(resources.getColor(R.color.txt_999))
                        helper.getView<TextView>(R.id.tvCommit).setBackgroundDrawable(resources.getDrawable(R.drawable.sp_brush_disable))
                    }
                }
            }
        }
        adapter.setEmptyView(getEmptyView(this@BlossomMyPrizeListActivity,R.mipmap.icon_blossom_logo,"您暂时没有奖品，不要灰心哦!"))
        rvPrize.adapter = adapter
        // A span count of 1 makes this staggered grid a single vertical column.
        rvPrize.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvPrize.addItemDecoration(DividerItem14_14_10(this ))
        // Opens the detail screen only for the same get_type 2 / status 0 rows that show the
        // active claim button, passing log_id as the string extra "id".
        adapter.setOnItemClickListener { adapter, view, position ->
            if(list[position].get_type == 2 && list[position].status == 0){
                startActivity<BlossomPrizeDetailActivity>("id" to list[position].log_id.toString())
            }
        }
        srView.setOnRefreshListener {
            // Old rows are removed and shown as gone before the page-1 request, so the new results
            // are not appended after stale ones.
            list.clear()
            adapter.notifyDataSetChanged()
            pageIndex = 1
            initData()
        }
        srView.setOnLoadMoreListener {
            // Requests pageIndex as onActDrawRecord last left it.
            initData()
        }

    }

    private fun initData() {
        mPresenter.getActDrawRecord(pageIndex)
    }


}
