/*
 * Lists the questions that QuestionPresenter.getMyQuestion returns page by page, in a RecyclerView
 * inside the mRefresh layout, showing each question's hot answer and a like toggle.
 * injectComponent injects the presenter and wires it back to this view. onViewCreated then builds
 * the list and adapter, loads page 1, subscribes to bus events and hooks up refresh and load-more.
 * onQuestionListResult replaces or appends rows in the shared listQuestionInfo and advances page.
 * Bus events and like taps edit that same list in place and redraw the affected rows.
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

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.DensityUtils
import com.prinoza.baselibrary.utils.LoginUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.QuestionDetailActivity
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.AnswerInfo
import com.fendavex.yabai.data.entity.GoodSku
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.event.AnswerAddData
import com.fendavex.yabai.event.QuestionDeleteData
import com.fendavex.yabai.event.QuestionUpdateData
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.QuestionPresenter
import com.fendavex.yabai.presenter.view.QuestionView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView

import kotlinx.android.synthetic.main.fragment_my_question.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

import rx.functions.Action1

/**
 * 我的提问列表界面。
 */
class QuestionFragment : BaseMvpFragment<QuestionPresenter>(), QuestionView {
    /**
     * The component must inject mPresenter before mView is assigned, because a lateinit presenter
     * read before injection would throw.
     */
    override fun injectComponent() {
        DaggerShoppingComponent.builder()
                .activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule())
                .build()
                .inject(this)
        // Links the presenter back to this fragment, whose QuestionView callback
        // onQuestionListResult consumes each loaded page.
        mPresenter.mView = this

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned by super is ignored, so this fragment's own layout is the root whose
        // synthetic ids (mRefresh, rvQuesView) are used later.
        val rootView = inflater.inflate(R.layout.fragment_my_question, container, false)
        return rootView
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: it creates the lateinit list and adapter that getData's result
        // and every bus handler touch.
        initView()
        getData()
        // Removes only the first row whose id matches the deleted question. Each subscription is
        // registered in the bus under this fragment.
        Bus.observe<QuestionDeleteData>().subscribe(object : Action1<QuestionDeleteData> {

                override fun call(t: QuestionDeleteData?) {
                    if (listQuestionInfo.isNullOrEmpty()) return
                    val data = t
                    for (i in 0 until listQuestionInfo.size) {
                        if (listQuestionInfo[i].id == data!!.id) {
                            listQuestionInfo.removeAt(i)
                            adapterQuestionInfo.notifyItemRemoved(i)
                            // Rebinds the rows that shifted up after the removal. For example,
                            // removing index 1 from 5 rows leaves 4 rows, so 3 rows from index 1
                            // are refreshed.
                            adapterQuestionInfo.notifyItemRangeChanged(
                                i,
                                listQuestionInfo.size - i
                            )
                            break
                        }
                    }
                }
            }).registerInBus(this)
        Bus.observe<QuestionUpdateData>()
            .subscribe(object : Action1<QuestionUpdateData> {
                override fun call(t: QuestionUpdateData?) {
                    if (listQuestionInfo.isNullOrEmpty()) return

                    val data = t
                    // Unlike the delete handler, this loop does not break, so every row with a
                    // matching id is replaced by the event's question object.
                    for (i in 0 until listQuestionInfo.size) {
                        if (listQuestionInfo[i].id == data!!.question.id) {
                            listQuestionInfo[i] = data.question
                            adapterQuestionInfo.notifyItemChanged(i)
                        }
                    }
                }
            }).registerInBus(this)

        // A new answer can change counts and the hot answer, so the whole list is reloaded from
        // page 1 rather than patched.
        Bus.observe<AnswerAddData>().subscribe(object : Action1<AnswerAddData> {

                override fun call(t: AnswerAddData?) {
                    page = 1
                    getData()
                }

            }).registerInBus(this)
        // Pull-to-refresh resets page to 1 so the next result clears the list before adding.
        mRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getData()
            }
        })
        // Load-more requests the current value of page, which already points past the last page
        // received.
        mRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData()
            }

        })
    }

    private fun getData() {
        mPresenter.getMyQuestion(page)
    }

    private lateinit var listQuestionInfo: MutableList<QuestionInfo>
    private lateinit var adapterQuestionInfo: BaseQuickAdapter<QuestionInfo, BaseViewHolder>
    /**
     * Holds the next page to request. It starts at 1, is reset to 1 by refresh and by answer
     * events, and grows by one for each non-empty result.
     */
    private var page = 1
    private fun initView() {
        listQuestionInfo = mutableListOf()
        adapterQuestionInfo = object :
            BaseQuickAdapter<QuestionInfo, BaseViewHolder>(
                R.layout.item_question_detail,
                listQuestionInfo
            ) {
            override fun convert(helper: BaseViewHolder, item: QuestionInfo) {
                helper.setText(R.id.tvTitle, item.content)
                // With no answers the whole answer block is hidden; only the title and the
                // answer-count label are set.
                if (item.answers_count == 0) {
                    helper.setText(R.id.mTvAnswer, "暂无回答").getView<View>(R.id.lytAnswer)
                        .setVisible(false)
                } else {
                    // created_at is multiplied by 1000 before TimeUtil formats it into a relative
                    // time.
                    helper.setText(
                        R.id.tvTime,
                        TimeUtil.getDescriptionTimeFromTimestamp(item.hotAnswer.created_at * 1000)
                    )
                        .setText(R.id.mTvAnswer, "${item.answers_count}个回答")
                        .setText(R.id.tvNickname, item.hotAnswer.user.nickname)
                        .setText(R.id.mTvContent, item.hotAnswer.content)
                        .getView<CircleImageView>(R.id.mIvHead)
                        .loadImage(item.hotAnswer.user.avatar)
                    // Visibility is set in both branches so a recycled row never keeps a stale
                    // count. A zero count hides the label entirely.
                    if (item.hotAnswer.zans_count > 0) {
                        helper.getView<TextView>(R.id.mTvGood).setVisible(true)
                        helper.setText(R.id.mTvGood, "${item.hotAnswer.zans_count}")
                    } else {
                        helper.getView<TextView>(R.id.mTvGood).setVisible(false)
                    }
                    // The like icon's selected state mirrors is_zan, where 1 means liked.
                    helper.getView<ImageView>(R.id.ivGood).isSelected = item.hotAnswer.is_zan == 1
                    helper.getView<View>(R.id.lytAnswer).setVisible(true)
                    // Like clicks are registered only for rows that have an answer, which is the
                    // only case the child-click handler expects.
                    helper.addOnClickListener(R.id.ivGood)
                }
            }

        }
        adapterQuestionInfo.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                (activity as Context).startActivity<QuestionDetailActivity>(Pair("id", listQuestionInfo[position].id))
            }

        })

        adapterQuestionInfo.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                when (view?.id) {
                    R.id.ivGood -> {
                        // Without a login, liking only shows a confirm dialog; choosing yes calls
                        // startLogin.
                        if (!LoginUtils.getLoginStatus()) {
                            activity!!.alert(R.string.no_login_msg) {
                                positiveButton(android.R.string.yes) {
                                    startLogin()
                                }
                                negativeButton(android.R.string.no) { }
                            }.show()
                            return
                        }
                        val answerInfo = listQuestionInfo[position].hotAnswer
                        if (answerInfo == null) return
                        // The row is updated optimistically without waiting for the presenter. For
                        // example, a liked answer with 3 likes sends 0 and becomes unliked with 2.
                        if (answerInfo.is_zan == 0) {
                            mPresenter.zanAnwser(answerInfo.id, 1)
                            answerInfo.zans_count++
                            answerInfo.is_zan = 1
                        } else {
                            mPresenter.zanAnwser(answerInfo.id, 0)
                            // The count is clamped at 0 so repeated unlikes never show a negative
                            // number.
                            answerInfo.zans_count--
                            if (answerInfo.zans_count < 0) answerInfo.zans_count = 0
                            answerInfo.is_zan = 0
                        }
                        // Rebinding the row redraws the icon state and the count label from the
                        // changed answer.
                        adapterQuestionInfo.notifyItemChanged(position)
                    }
                }
            }

        })

        rvQuesView.setAdapter(adapterQuestionInfo)
        rvQuesView.setLayoutManager(LinearLayoutManager(activity as Activity, LinearLayoutManager.VERTICAL, false))

        // The empty placeholder is sized to the full window height so it fills the list area when
        // there are no rows.
        val emptyView = (activity as Activity).getEmptyView(R.mipmap.empty_comments, "您的提问可以帮助其他小伙伴哦，快去提问吧")
        emptyView.setLayoutParams(ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.getWindowHeight(activity as Activity)
        ))
        adapterQuestionInfo.setEmptyView(emptyView)
    }

    override fun onQuestionListResult(result: List<QuestionInfo>) {
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // An empty page 1 clears the list; any empty result leaves page unchanged. The refresh and
        // load-more indicators are still stopped above.
        if (result.isNullOrEmpty()) {
            if (page == 1) {
                listQuestionInfo.clear()
                adapterQuestionInfo.notifyDataSetChanged()
            }
            return
        }
        // A non-empty page 1 replaces the list, while any later page is appended. page is then
        // advanced, so after the first load page is 2 and load-more asks for page 2.
        if (page == 1) listQuestionInfo.clear()
        page++
        listQuestionInfo.addAll(result)
        adapterQuestionInfo.notifyDataSetChanged()
    }
}
