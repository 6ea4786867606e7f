/*
 * Shows a paged score ranking requested with the signed-in user's id, with that user's avatar,
 * name and own rank in the header and the first three entries on a podium. onCreate,
 * pull-to-refresh, load-more and a scroll listener send requests through the injected presenter,
 * and each answer arrives in onGetBrushRankListResult. pageIndex holds the next page to fetch and
 * requestedPage the last page asked for. A response is applied only if its page equals
 * requestedPage, and only a non-empty page moves pageIndex forward. Page 1 rebuilds the podium and
 * the rows, and later pages are appended.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertNickName
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BrushScoreRank
import com.fendavex.yabai.data.entity.BrushScoreRankData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BrushScoreRankPresenter
import com.fendavex.yabai.presenter.view.BrushScoreRankView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.activity_brush_score_rank.*

class BrushScoreRankActivity: BaseMvpActivity<BrushScoreRankPresenter>(), BrushScoreRankView {
    // Shared with the adapter from construction and only cleared and refilled, never reassigned,
    // so the adapter always sees the current rows.
    private lateinit var rankList:MutableList<BrushScoreRank>
    private lateinit var rankAdapter:BaseQuickAdapter<BrushScoreRank,BaseViewHolder>
    // Starts at 1, returns to 1 on pull-to-refresh, and increases only when a non-empty matching
    // page is applied.
    private var pageIndex = 1
    // Starts at 0 so it matches no real page. Responses whose page differs are discarded, and the
    // scroll listener holds back while it equals pageIndex.
    private var requestedPage = 0

    override fun injectComponent() {
        DaggerBlossomComponent.builder()
            .activityComponent(mActivityComponent)
            .blossomModule(BlossomModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brush_score_rank)
        initView()
        // Every request unwraps baseInfo with !!, so each one is guarded by this null check, here
        // and in the listeners.
        if (GlobalBaseInfo.baseInfo != null) {
            requestedPage = pageIndex
            mPresenter.getBrushRankList(GlobalBaseInfo.baseInfo!!.id, pageIndex, 10)
        }
        srRank.setOnRefreshListener {
            // A refresh asks for page 1 again, and the handler then replaces the podium and rows
            // with that page.
            pageIndex = 1
            if (GlobalBaseInfo.baseInfo != null) {
                requestedPage = pageIndex
                mPresenter.getBrushRankList(GlobalBaseInfo.baseInfo!!.id, pageIndex, 10)
            }
        }
        // This requests pageIndex without comparing it to requestedPage first, unlike the scroll
        // listener.
        srRank.setOnLoadMoreListener {
            if (GlobalBaseInfo.baseInfo != null) {
                requestedPage = pageIndex
                mPresenter.getBrushRankList(GlobalBaseInfo.baseInfo!!.id, pageIndex, 10)
            }
        }
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    private fun initView() {
        // The header's rank number comes later, from self_rank in each result.
        GlobalBaseInfo.baseInfo?.let {
            mIvUserAvatar.loadImage(it.avatar)
            mTvName.text = it.nickname
        }
        rankList = mutableListOf()
        rankAdapter = object:BaseQuickAdapter<BrushScoreRank,BaseViewHolder>(R.layout.layout_brush_rank_item, rankList) {
            override fun convert(helper: BaseViewHolder, item: BrushScoreRank?) {
                helper.getView<CircleImageView>(R.id.ivAvatar).loadImage(item!!.head_pic)
                // The top three are shown separately, so the list starts at No.4
                helper.setText(R.id.mTvNumber, "No." + (helper.layoutPosition + 4).toString())
                    .setText(R.id.mTvName, convertNickName(item.nickname))
                    .setText(R.id.mTvScore, item.total + "分")
            }
        }
        // A single vertical span makes the staggered grid behave like an ordinary list.
        rvRank.layoutManager = StaggeredGridLayoutManager(1,RecyclerView.VERTICAL)
        rvRank.adapter = rankAdapter
        // Fetch the next page whenever scrolling comes to rest
        rvRank.addOnScrollListener(object:RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires on every settle, even mid-list, and requests whatever pageIndex
                    // currently holds, unless that page has already been requested.
                    if (GlobalBaseInfo.baseInfo != null && pageIndex != requestedPage) {
                        // After page 1 is applied, pageIndex is 2 and requestedPage is 1, so the
                        // first settle anywhere in the list asks for page 2. Further settles then
                        // do nothing until that page arrives and advances pageIndex.
                        requestedPage = pageIndex
                        mPresenter.getBrushRankList(GlobalBaseInfo.baseInfo!!.id, pageIndex, 10, false)
                    }
                }
            }
        })
    }

    override fun onGetBrushRankListResult(result: BrushScoreRankData) {
        super.onGetBrushRankListResult(result)
        // Indicators stop before the page check, so a discarded response still ends any refresh or
        // load-more animation in progress.
        srRank.finishRefresh()
        srRank.finishLoadMore()
        // A page that answers an earlier request (a later page still loading when a pull asked
        // for page 1 again) is dropped.
        if (result.page != requestedPage) return
        // Own rank is shown for any matching response, including one whose list is empty.
        mTvScore.text = result.self_rank.toString()
        // On a null or empty list nothing else changes, so pageIndex stays put and the same page
        // is requested again.
        if (result.list != null && result.list!!.size > 0) {
            var list = mutableListOf<BrushScoreRank>()
            // Existing rows are copied out before rankList is emptied. On later pages, the copy
            // plus the new entries go back, so 7 rows and a page of 10 become 17.
            list.addAll(rankList)
            rankList.clear()
            // pageIndex has not advanced yet, so it still names the page this response answered.
            if (pageIndex == 1) {
                // First page: move the top three into the podium views
                list.clear()
                list.addAll(result.list!!)
                // With fewer than three entries, the unfilled podium slots have their name and
                // score cleared.
                if (list.size > 0) {
                    val user = list[0]
                    mIvUserAvatar1.loadImage(user.head_pic)
                    mTvNameNo1.text = convertNickName(user.nickname)
                    mTvScoreNo1.text = user.total
                    list.removeAt(0)
                } else {
                    mIvUserAvatar1.loadImage(null)
                    mTvNameNo1.text = ""
                    mTvScoreNo1.text = ""
                }
                if (list.size > 0) {
                    val user = list[0]
                    mIvUserAvatar2.loadImage(user.head_pic)
                    mTvNameNo2.text = convertNickName(user.nickname)
                    mTvScoreNo2.text = user.total
                    list.removeAt(0)
                } else {
                    mIvUserAvatar2.loadImage(null)
                    mTvNameNo2.text = ""
                    mTvScoreNo2.text = ""
                }
                if (list.size > 0) {
                    val user = list[0]
                    mIvUserAvatar3.loadImage(user.head_pic)
                    mTvNameNo3.text = convertNickName(user.nickname)
                    mTvScoreNo3.text = user.total
                    list.removeAt(0)
                } else {
                    mIvUserAvatar3.loadImage(null)
                    mTvNameNo3.text = ""
                    mTvScoreNo3.text = ""
                }
            } else {
                list.addAll(result.list!!)
            }
            // Moving past the applied page makes pageIndex differ from requestedPage, which
            // re-enables the scroll listener's request.
            pageIndex += 1
            if (list.size > 0)
                // A first page of 10 leaves seven rows after the podium takes three, and the
                // adapter numbers them No.4 to No.10 from layoutPosition + 4.
                rankList.addAll(list)
            // Rebinding everything refreshes each row's No. label, which depends on its position.
            rankAdapter.notifyDataSetChanged()
        }
    }
}
