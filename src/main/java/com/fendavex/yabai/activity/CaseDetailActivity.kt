/*
 * Shows one case: the presenter fetches its details and pages of comments, and the activity fills
 * a banner, text fields, an optional goods panel and a web view, then lists the comments with
 * their nested replies. Pull-to-refresh reloads the details and restarts the comments at page 1.
 * Load-more asks for the next page. The shared page counter advances only when a comment page
 * arrives. Posting sends the text with comment_id, which a reply button sets to the comment being
 * answered; a successful post resets it and puts the new comment at the top.
 */
package com.fendavex.yabai.activity

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.loadData
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.BannerStringAdapter
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.convertNickName
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.CaseComment
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.itemDiv.DividerItemTen
import com.fendavex.yabai.presenter.CategoryDetailPresenter
import com.fendavex.yabai.presenter.view.CategoryDetailView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView
import com.youth.banner.indicator.CircleIndicator

import kotlinx.android.synthetic.main.activity_case_detail.*

class CaseDetailActivity : BaseMvpActivity<CategoryDetailPresenter>(), CategoryDetailView {

    private lateinit var judgeAdapter: BaseQuickAdapter<CaseComment, BaseViewHolder>
    // Read from the "id" intent extra, defaulting to 0 when absent; the detail, comment-list and
    // post requests all use it.
    private var case_Id: Int = 0
    private lateinit var judgeList: MutableList<CaseComment>
    // The next comment page to request; it starts at 1, is reset to 1 on refresh and is
    // incremented after every response, even an empty one.
    private var page = 1
    // Sent with every submit; a reply button sets it and a submitted comment resets it.
    internal var comment_id: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_detail)
        case_Id = intent.getIntExtra("id", 0)
        // The detail and first-page results must arrive after onCreate returns, because their
        // handlers use judgeList and judgeAdapter, which are only assigned further down.
        mPresenter.getCaseDetail(case_Id)
        initData()

        mRefresh.setOnRefreshListener {
            mPresenter.getCaseDetail(case_Id)
            // The page is reset before initData, so the request asks for page 1 and
            // onCommentListResult replaces the old list instead of appending to it.
            page = 1
            initData()
        }
        mRefresh.setOnLoadMoreListener {
            initData()
        }


        tv_commit.onClick {
            // Text that is empty or only whitespace shows a toast and sends nothing.
            if (ed_comment.text.toString().isNullOrBlank()) {
                Toast.makeText(this@CaseDetailActivity, "请输入评论", Toast.LENGTH_SHORT).show()
            } else {
                // comment_id is 0 for a top-level comment, or the id of the comment whose reply
                // button was tapped last.
                mPresenter.Comment(case_Id, comment_id, ed_comment.text.toString())
            }

        }
        judgeList = ArrayList()
        judgeAdapter = object : BaseQuickAdapter<CaseComment, BaseViewHolder>(R.layout.item_comment, judgeList) {
            override fun convert(helper: BaseViewHolder, item: CaseComment) {
                loadImage(helper.getView<CircleImageView>(R.id.ivAvatar), item.user.avatar)
                helper.setText(R.id.tv_nick, convertNickName(item.user.nickname))
                // created_at is scaled by 1000 before it goes to TimeUtil; for example, 1600000000
                // becomes 1600000000000.
                helper.setText(R.id.tv_time, TimeUtil.getDescriptionTimeFromTimestamp(item.created_at * 1000))
                helper.setText(R.id.tv_content, item.content)
                // Tapping reply points the next submit at this comment, focuses the input, opens
                // the soft keyboard and relabels the send button; this reply mode lasts until a
                // post succeeds.
                helper.getView<TextView>(R.id.tvReply).setOnClickListener {
                    comment_id = item.id
                    ed_comment.isFocusable = true
                    ed_comment.isFocusableInTouchMode = true
                    ed_comment.requestFocus()
                    val imm = getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(ed_comment, 0)
                    tv_commit.text = "回复"
                }
                if (item. replies.isEmpty()) {
                    helper.getView<LinearLayout>(R.id.llReply).visibility = View.GONE
                } else {
                    helper.getView<LinearLayout>(R.id.llReply).visibility = View.VISIBLE
                }
                // Each bind builds a new reply adapter over this comment's replies, so a recycled
                // row shows only the current comment's replies.
                val rvReply = helper.getView<RecyclerView>(R.id.rvReply)
                val replyAdapter =
                    object : BaseQuickAdapter<CaseComment, BaseViewHolder>(R.layout.item_comment_judge,
                        item.replies) {
                        override fun convert(helper: BaseViewHolder, item1: CaseComment?) {
                            // Each reply row shows the nickname in red, a colon, then the content,
                            // all parsed as HTML.
                            helper.setText(R.id.tvText,
                                Html.fromHtml(
                                    "<font color='#D71D35'>" + item1!!.user.nickname + "</font>:" + item1.content)).setText(
                                R.id.time,
                                TimeUtil.getDescriptionTimeFromTimestamp(item1.created_at * 1000))
                        }
                    }
                rvReply.adapter = replyAdapter
                rvReply.layoutManager = StaggeredGridLayoutManager(1, 1)
                // Recycled rows keep decorations from earlier binds, so they are all removed
                // first. A single divider is then added only when there are two or more replies.
                while (rvReply.itemDecorationCount > 0) {
                    rvReply.removeItemDecorationAt(0)
                }
                if (item.replies.size > 1) {
                    rvReply.addItemDecoration(DividerItemTen(this@CaseDetailActivity))
                }
            }
        }
        rvView.adapter = judgeAdapter
        rvView.layoutManager = StaggeredGridLayoutManager(1, 1)
        // The adapter shows this view whenever judgeList has no items.
        judgeAdapter.emptyView = getEmptyView(this@CaseDetailActivity, R.mipmap.empty_attention, "亲，暂时没有评论！")
    }

    override fun injectComponent() {
        DaggerShoppingComponent.builder()
            .activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    private fun initView(caseInfo: CaseInfo) {
        mActionBar.setTitleText(caseInfo.title)
        mBanner.addBannerLifecycleObserver(this)
        mBanner.setIndicator(CircleIndicator(this))
        mBanner.setAdapter(BannerStringAdapter(caseInfo.images))
        tvInfo.text = caseInfo.customer
        tvPriceInfo.text = caseInfo.price

    }

    override fun onCaseResult(result: CaseInfo) {
        initView(result)
        val goods = result.goods
        // goods may be null, in which case the whole goods panel is hidden.
        if (goods != null) {
            lytGood.setVisible(true)
            tvName.text = goods.name
            tvSold.text = "已售出" + goods.sold + "单"
            tvGoodsPrice.text = goods.price.convertMoney()
            tvSoldPrice.text = "¥" + goods.origin_price.convertMoney()
            loadImage(ivImg, goods.cover)
        } else {
            lytGood.setVisible(false)
        }
        loadData(mWebDetail, result.details)
    }

    override fun onSubmitResult(t: CaseComment) {
        // Clearing the reply target and restoring the label makes the next post a top-level
        // comment.
        comment_id = 0
        tv_commit.text = "发送"
        // The new comment is inserted locally at index 0 without a reload, and page is left
        // unchanged.
        judgeList.add(0, t)
        judgeAdapter.notifyDataSetChanged()

    }

    override fun onCommentListResult(list: List<CaseComment>) {
        mRefresh.finishLoadMore()
        mRefresh.finishRefresh()
        // Page 1 replaces the list, and later pages append to it. For example, after a refresh
        // page 1 clears the list and page becomes 2, so the next load-more requests page 2.
        if (page == 1) {
            judgeList.clear()
        }
        page++
        judgeList.addAll(list)
        judgeAdapter.notifyDataSetChanged()

    }

    private fun initData() {
        mPresenter.getCaseComment(case_Id, page)
    }
}
