/*
 * Loads answers page by page through the presenter's getMyAnswer and shows them in a list with
 * pull-to-refresh and load-more. Results come back in onAnswerListResult. injectComponent must
 * inject the presenter and pass it this view before onViewCreated calls getData. listQuestionInfo
 * is the one shared list that several parts change in place: the adapter draws it, two bus
 * subscribers remove or replace entries when an answer is deleted or updated elsewhere, and the
 * like button edits its items directly.
 */
package com.fendavex.yabai.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.DensityUtils
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.QuestionDetailActivity
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.AnswerInfo
import com.fendavex.yabai.event.AnswerDeleteData
import com.fendavex.yabai.event.AnswerUpdateData
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.QuestionPresenter
import com.fendavex.yabai.presenter.view.QuestionView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.fragment_my_answer.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton

class AnswerFragment : BaseMvpFragment<QuestionPresenter>(), QuestionView {
    /**
     * Next page to request: reset to 1 on refresh and increased only when a non-empty page
     * arrives.
     */
    private var page = 1
    /**
     * The adapter is built over listQuestionInfo itself, so any change to the list needs a
     * matching notify call before the screen reflects it.
     */
    lateinit var adapterQuestionInfo: BaseQuickAdapter<AnswerInfo, BaseViewHolder>

    lateinit var listQuestionInfo: MutableList<AnswerInfo>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_my_answer, container, false)
    }

    override fun injectComponent() {
        // Fills mPresenter from the Dagger component; setMView must follow so that presenter
        // callbacks reach this fragment.
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent).shoppingModule(ShoppingModule()).build().inject(this)
        mPresenter.setMView(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before getData and the bus subscriptions, because both use the
        // lateinit list and adapter it sets up.
        initView()
        getData()

        // Removes the first entry with the deleted id, then rebinds the rows after it so their
        // positions stay right. For example, removing index 2 of 5 leaves size 4, so the range
        // covers indices 2 and 3. Returning at once stops the loop from indexing past the
        // shortened list.
        Bus.observe<AnswerDeleteData>()
                .subscribe {
                    if (listQuestionInfo.isEmpty()) return@subscribe
                    for (index in listQuestionInfo.indices) {
                        if (listQuestionInfo[index].id == it.id) {
                            listQuestionInfo.removeAt(index)
                            adapterQuestionInfo.notifyItemRemoved(index)
                            adapterQuestionInfo.notifyItemRangeChanged(index, listQuestionInfo.size - index)
                            return@subscribe
                        }
                    }
                }.registerInBus(this)
        // Replaces every entry whose id matches the updated answer with the received object and
        // redraws that row.
        Bus.observe<AnswerUpdateData>()
                .subscribe {
                    if (listQuestionInfo.isEmpty()) return@subscribe
                    for (index in listQuestionInfo.indices) {
                        if (listQuestionInfo[index].id == it.answer.id) {
                            listQuestionInfo [index] = it.answer
                            adapterQuestionInfo.notifyItemChanged(index)
                        }
                    }
                }.registerInBus(this)

        // Refresh asks for page 1 again, and onAnswerListResult clears the old items only once
        // that page arrives. Load-more reuses the current page value, which the last non-empty
        // result has already moved forward.
        mRefresh.setOnRefreshListener { _ ->
            page = 1
            getData()
        }
        mRefresh.setOnLoadMoreListener {
            getData()
        }
    }

    private fun getData() {
        mPresenter.getMyAnswer(page)
    }

    private fun initView() {
        listQuestionInfo = mutableListOf()
        // Each row uses the question-detail item layout: the question text as the title, plus the
        // answer's author, time and content. mTvAnswer is hidden and lytAnswer is shown.
        adapterQuestionInfo = object : BaseQuickAdapter<AnswerInfo, BaseViewHolder>(R.layout.item_question_detail, this.listQuestionInfo) {
            override fun convert(helper: BaseViewHolder, item: AnswerInfo) {
                helper.setText(R.id.tvTitle, item.question.content)
                var mTvAnswer = helper.getView<View>(R.id.mTvAnswer)
                mTvAnswer.setVisible(false)
                // created_at is multiplied by 1000 to turn seconds into the milliseconds TimeUtil
                // receives; for example, 1,600,000,000 becomes 1,600,000,000,000.
                val circleImageView = helper.setText(R.id.mTvTime, TimeUtil.getDescriptionTimeFromTimestamp(item.created_at * 1000))
                        .setText(R.id.mTvName, item.user.nickname)
                        .setText(R.id.mTvInfo, item.content)
                        .getView<CircleImageView>(R.id.mIvHead)
                circleImageView.loadImage(item.user.avatar)

                // The count is shown only when it is positive. Both branches set visibility
                // because recycled holders keep the state of earlier items.
                if (item.zans_count > 0) {
                    val mTvGood = helper.getView<TextView>(R.id.mTvGood)
                    mTvGood.setVisible(true)
                    helper.setText(R.id.mTvGood, item.zans_count.toString())
                } else {
                    val mTvGood = helper.getView<TextView>(R.id.mTvGood)
                    mTvGood.setVisible(false)
                }
                helper.getView<ImageView>(R.id.ivGood).isSelected = item.is_zan == 1
                helper.getView<ConstraintLayout>(R.id.lytAnswer).setVisible(true)
                // Sends taps on ivGood to onItemChildClickListener instead of the row click.
                helper.addOnClickListener(R.id.ivGood)
            }
        }

        // Stores the tapped answer as its question's hotAnswer, changing the shared object, before
        // opening the detail screen with the question id and jumpFrom 1.
        adapterQuestionInfo.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            var questionInfo = listQuestionInfo[position]
            questionInfo.question.hotAnswer = questionInfo
            AnkoInternals.internalStartActivity(activity as Context, QuestionDetailActivity::class.java,
                    arrayOf("id" to questionInfo.question.id, "jumpFrom" to 1))
        }

        adapterQuestionInfo.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivGood -> {
                    // A logged-out user gets a confirm dialog that starts login on yes, and no
                    // like request is sent.
                    if (!LoginUtils.getLoginStatus()) {
                        activity!!.alert(R.string.no_login_msg) {
                            yesButton { startLogin()
                            }
                            noButton { }
                        }.show()
                        return@OnItemChildClickListener
                    }

                    // Toggle the like locally and keep the count from going negative
                    val item = listQuestionInfo[position]
                    // The request and the local change happen together, so the row updates without
                    // waiting for a reply; for example, liking an answer with 4 likes shows 5 at
                    // once.
                    item?.let {
                        if (it.is_zan == 0) {
                            mPresenter.zanAnwser(it.id, 1)
                            it.zans_count += 1
                            it.is_zan = 1
                        } else {
                            mPresenter.zanAnwser(it.id, 0)
                            it.zans_count -= 1
                            if (it.zans_count < 0) it.zans_count = 0
                            it.is_zan = 0
                        }
                        adapterQuestionInfo.notifyItemChanged(position)
                    }
                }
            }
        }
        rvAnView.adapter = adapterQuestionInfo
        rvAnView.layoutManager = LinearLayoutManager(activity as Activity, LinearLayoutManager.VERTICAL, false)
        // The empty view is as tall as the window, so the placeholder fills the screen when there
        // are no answers.
        adapterQuestionInfo.emptyView = getEmptyView(activity as Activity, R.mipmap.empty_comments, "您还没有回答，快去帮助别人吧~").apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getWindowHeight(activity as Activity))
        }
    }

    override fun onAnswerListResult(result: List<AnswerInfo>) {
        super.onAnswerListResult(result)
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // An empty page 1 clears the list; any empty page leaves page where it is, so a
        // later load-more asks for the same page again.
        if (result.isEmpty()) {
            if (page == 1) {
                this.listQuestionInfo.clear()
                adapterQuestionInfo.notifyDataSetChanged()
            }
            return
        }
        // Old items are cleared only when new data is in hand, so the previous list stays visible
        // while a refresh is loading.
        if (page == 1) {
            this.listQuestionInfo.clear()
        }
        // Moves past the page just loaded; after page 1 arrives, the next load-more requests page
        // 2.
        page++
        this.listQuestionInfo.addAll(result)
        adapterQuestionInfo.notifyDataSetChanged()
    }

}
