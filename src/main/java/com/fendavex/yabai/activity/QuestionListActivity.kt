/*
 * Shows a paged list of questions for one good or one store, each with its top answer, and lets
 * the user like that answer. onCreate reads the ids from the intent, builds the adapter in
 * initView, then asks the presenter for a page of questions. The presenter calls
 * onQuestionListResult, which fills the shared list and moves page forward. Bus events for added
 * or deleted questions and answers either reload from page 1 or edit the list in place.
 * Subscriptions are tied to this activity and dropped in onDestroy.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.DensityUtils
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.event.AnswerAddData
import com.fendavex.yabai.event.AnswerDeleteData
import com.fendavex.yabai.event.QuestionAddData
import com.fendavex.yabai.event.QuestionDeleteData
import com.fendavex.yabai.event.QuestionUpdateData
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.QuestionPresenter
import com.fendavex.yabai.presenter.view.QuestionView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.activity_question_list.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.yesButton

class QuestionListActivity : BaseMvpActivity<QuestionPresenter>(), QuestionView {

    override fun injectComponent() {
        DaggerShoppingComponent.builder()
                .activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule())
                .build()
                .inject(this)
        // The presenter needs this view to report results, so it is set right after injection
        // fills mPresenter.
        mPresenter.mView = this
    }

    private lateinit var listQuestionInfo: MutableList<QuestionInfo>
    private lateinit var adapterQuestionInfo: BaseQuickAdapter<QuestionInfo, BaseViewHolder>
    /**
     * Next page to request: 1 means a fresh load, and each non-empty result adds one.
     */
    private var page = 1
    private var goodId = 0
    private var storeId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_list)
        initView()
        // A missing extra gives 0, which getData treats as no good to query.
        goodId = intent.getIntExtra("goodId", 0)
        val count = intent.getIntExtra("count", 0)
        storeId = intent.getIntExtra("storeId", 0)
        // The title shows the count only when it is positive, for example "用户问答(12)".
        if (count > 0) {
            mActionBar.setTitleText("用户问答($count)")
        }
        getData()

        Bus.observe<AnswerDeleteData>()
                .subscribe {
                    // Resetting page to 1 makes the next result replace the list rather than
                    // append to it.
                    page = 1
                    getData()
                }
                .registerInBus(this)

        Bus.observe<QuestionDeleteData>()
                .subscribe { data ->
                    if (listQuestionInfo.isEmpty()) return@subscribe
                    (0 until listQuestionInfo.size).forEach {
                        val questionInfo = listQuestionInfo[it]
                        if (questionInfo.id == data.id) {
                            listQuestionInfo.removeAt(it)
                            adapterQuestionInfo.notifyItemRemoved(it)
                            // The range starts at the removed index and counts the rows that moved
                            // up: with 5 rows and index 1 removed, size is 4 and rows 1 to 3
                            // rebind.
                            adapterQuestionInfo.notifyItemRangeChanged(it, listQuestionInfo.size - it)
                            return@subscribe
                        }
                    }
                }
                .registerInBus(this)

        Bus.observe<QuestionAddData>()
                .subscribe {
                    page = 1
                    getData()
                }
                .registerInBus(this)

        Bus.observe<QuestionUpdateData>()
                .subscribe { data ->
                    if (listQuestionInfo.isEmpty()) return@subscribe
                    (0 until listQuestionInfo.size).forEach {
                        val get = listQuestionInfo[it]
                        if (get.id == data.question.id) {
                            // The updated question replaces the old entry at the same index, and
                            // only that row is redrawn.
                            listQuestionInfo[it] = data.question
                            adapterQuestionInfo.notifyItemChanged(it)
                        }
                    }
                }
                .registerInBus(this)

        Bus.observe<AnswerAddData>()
                .subscribe {
                    page = 1
                    getData()
                }
                .registerInBus(this)


        // Load-more uses the current page, which the last result already moved past the previous
        // page.
        mRefresh.setOnLoadMoreListener {
            getData()
        }

        lytBottom.onClick {
            startActivity<QuestionCommitActivity>(
                    "goodId" to goodId,
                    "storeId" to storeId
            )
        }
    }

    private fun getData() {
        // Each request runs only when its id is positive, and the results come back through
        // onQuestionListResult.
        if (goodId > 0)
            mPresenter.getGoodQuestion(goodId, page)
        if (storeId > 0)
            mPresenter.getStoreQuestion(storeId, page)

    }

    private fun initView() {
        // The list is given to the adapter here, and each later change to listQuestionInfo is
        // followed by a notify call so the rows match.
        listQuestionInfo = ArrayList()
        adapterQuestionInfo = object : BaseQuickAdapter<QuestionInfo, BaseViewHolder>(
                R.layout.item_question_detail,
                listQuestionInfo
        ) {

            override fun convert(helper: BaseViewHolder, item: QuestionInfo) {
                helper.setText(R.id.tvTitle, item.content)
                // With no answers, only the "暂无回答" (no answers) label shows and the whole answer
                // block is hidden.
                if (item.answers_count == 0) {
                    helper.setText(R.id.mTvAnswer, "暂无回答")
                            .getView<View>(R.id.lytAnswer)
                            .setVisible(false)
                } else {
                    // created_at is multiplied by 1000 before formatting, so the formatter gets
                    // milliseconds.
                    helper.setText(R.id.tvTime, TimeUtil.getDescriptionTimeFromTimestamp(item.hotAnswer.created_at * 1000))
                            .setText(R.id.mTvAnswer, "${item.answers_count}个回答")
                            .setText(R.id.mTvName, item.hotAnswer.user.nickname)
                            .setText(R.id.mTvAnswerContent, item.hotAnswer.content)
                            .getView<CircleImageView>(R.id.mIvHead)
                            .loadImage(item.hotAnswer.user.avatar)

                    // The like count appears only when above zero, so a zero count hides the view.
                    if (item.hotAnswer.zans_count > 0) {
                        helper.getView<View>(R.id.mTvGood).setVisible(true)
                        helper.setText(R.id.mTvGood, "${item.hotAnswer.zans_count}")

                    } else {
                        helper.getView<View>(R.id.mTvGood).setVisible(false)
                    }
                    // The selected state of ivGood reflects whether the current user has liked the
                    // top answer.
                    helper.getView<ImageView>(R.id.ivGood).isSelected = item.hotAnswer.is_zan == 1
                        helper.getView<View>(R.id.lytAnswer).setVisible(true)
                        // Registering ivGood as a child click target is what routes its taps to
                        // the child-click listener below.
                        helper.addOnClickListener(R.id.ivGood)

                }
            }
        }
        adapterQuestionInfo.setOnItemClickListener { _, _, position ->
            startActivity<QuestionDetailActivity>("id" to listQuestionInfo[position].id)
        }

        adapterQuestionInfo.setOnItemChildClickListener{adapter, view, position ->
            if (view.id == R.id.ivGood) {
                // Liking needs a logged-in user, so a logged-out tap offers a dialog that leads to
                // the login screen.
                if (!LoginUtils.getLoginStatus()) {
                    alert(R.string.no_login_msg) {
                        yesButton {
                            startLogin()
                        }
                        noButton {
                        }
                    }.show()
                } else {
                    val answerInfo = listQuestionInfo[position].hotAnswer
                    if (answerInfo != null) {

                        // The local answer is changed right after the presenter call, without
                        // waiting for a reply. Liking adds one, and unliking takes one away but
                        // never drops below 0: a count of 0 stays 0.
                        if (answerInfo.is_zan == 0) {
                            mPresenter.zanAnwser(answerInfo.id, 1)
                            answerInfo.zans_count += 1
                            answerInfo.is_zan = 1
                        } else {
                            mPresenter.zanAnwser(answerInfo.id, 0)
                            answerInfo.zans_count -= 1
                            if (answerInfo.zans_count < 0) answerInfo.zans_count = 0
                            answerInfo.is_zan = 0
                        }
                        // Rebinding the row shows the new count and icon state at once.
                        adapterQuestionInfo.notifyItemChanged(position)
                    }
                }
            }
        }

        rvView.adapter = adapterQuestionInfo
        val emptyView = getEmptyView(this, R.mipmap.empty_comments)
        // The empty view fills the window height.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getWindowHeight(this))
        emptyView.layoutParams = layoutParams
        adapterQuestionInfo.emptyView = emptyView
    }

    /**
     * Example: page 1 returns 10 items, so the list is cleared, refilled and page becomes 2.
     * Load-more then fetches page 2, appends its items and page becomes 3.
     */
    override fun onQuestionListResult(result: List<QuestionInfo>) {
        mRefresh.finishLoadMore()
        // An empty result stops the loading spinner but leaves both the list and page unchanged.
        if (result.isEmpty()) return
        if (page == 1) { //refresh
            listQuestionInfo.clear()
        }
        page++
        listQuestionInfo.addAll(result)
        adapterQuestionInfo.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops every bus subscription registered with this activity in onCreate.
        Bus.unregister(this)
    }

}
