/*
 * Shows a paged list of brushing result notices. onCreate builds the shared list and adapter,
 * wires the refresh and load-more handlers, then asks the presenter for page 1. Each presenter
 * response arrives in onGetResultNoticeListResult, which fills that list and advances page.
 * Tapping a row opens BrushScoreActivity with that row's id. initView must run before the first
 * request, because the refresh handler and the result callback both use the list and adapter it
 * creates.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.prinoza.baselibrary.utils.DateUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertNickName
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BrushResultListData
import com.fendavex.yabai.data.entity.BrushResultNoticeData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.itemDiv.DividerItemLine
import com.fendavex.yabai.presenter.BlossomResultPresenter
import com.fendavex.yabai.presenter.view.BlossomResultView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.activity_brush_result_notice.*
import org.jetbrains.anko.startActivity

class BrushResultNoticeActivity : BaseMvpActivity<BlossomResultPresenter>(),BlossomResultView{
    /**
     * Builds the Dagger graph that injects mPresenter, then registers this activity as the
     * presenter's view so that responses reach onGetResultNoticeListResult.
     */
    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent)
                .blossomModule(BlossomModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    /**
     * Next page to request. It starts at 1 and grows only when a response carries rows.
     */
    private var page:Int = 1
    private lateinit var list:MutableList<BrushResultNoticeData>
    private lateinit var adapter:BaseQuickAdapter<BrushResultNoticeData,BaseViewHolder>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brush_result_notice)
        initView()
        initListener()
        mPresenter.getReusltNoticeList(page)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).flymeOSStatusBarFontColor(R.color.black).
                statusBarDarkFont(true).keyboardEnable(true).init()
    }

    private fun initListener() {
        // Empties the list and resets page to 1 before requesting, so old rows disappear at once.
        srView.setOnRefreshListener {
            list.clear()
            adapter.notifyDataSetChanged()
            page = 1
            mPresenter.getReusltNoticeList(page)
        }

        // Requests the current page, which already points one past the last page that returned
        // rows.
        srView.setOnLoadMoreListener {
            mPresenter.getReusltNoticeList(page)
        }
    }

    override fun onGetResultNoticeListResult(t: BrushResultListData) {
        super.onGetResultNoticeListResult(t)
        // Stops both loading indicators, whichever gesture started the request.
        srView.finishLoadMore()
        srView.finishRefresh()
        // A page-1 response replaces the list. For example, after two loads that each brought
        // rows, page is 3 and the next response is appended. A null or empty list leaves page
        // unchanged, so the next load-more asks for the same page again.
        if (page == 1)list.clear()
        if (t.list!=null&&t.list.size>0){
            list.addAll(t.list)
            page++
        }
        adapter.notifyDataSetChanged()
    }

    private fun initView(){
        list = mutableListOf()
        adapter = object :BaseQuickAdapter<BrushResultNoticeData,BaseViewHolder>(R.layout.layout_brush_result_notice_item,list){
            override fun convert(helper: BaseViewHolder, item: BrushResultNoticeData?) {
                loadImage(helper.getView<CircleImageView>(R.id.mIvUserAvatar),item!!.head_pic)
                // Passes add_time multiplied by 1000 to DateUtils with FORMAT_SPEFULL_CN. The
                // points are shown with the 分 suffix.
                helper.setText(R.id.mTvNickname, convertNickName(item.nickname)).
                        setText(R.id.mTvTime, DateUtils.getFormatDate(DateUtils.FORMAT_SPEFULL_CN, item.add_time * 1000)).
                        setText(R.id.mTvResult, item.points.toString() + "分")
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            startActivity<BrushScoreActivity>("id" to list[position].id)
        }

        adapter.emptyView = getEmptyView(this,R.mipmap.icon_blossom_logo,"您暂时没有刷牙报告")

        rvResult.addItemDecoration(DividerItemLine(this))
        // A one-column staggered grid lays the rows out as a plain vertical list.
        rvResult.layoutManager = StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL)
        rvResult.adapter = adapter
    }
}
