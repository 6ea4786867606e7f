/*
 * Shows a paged list of questions, each with its hot answer, loaded either as a sorted listing or
 * as a keyword search, depending on `type`. Every load goes through getData to the presenter,
 * which answers through onQuestionListResult; that callback appends the rows and advances `page`.
 * `page`, `sort`, `keyword` and `type` are shared by the refresh, load-more, sort, search and
 * event handlers, and any handler that resets `page` to 1 causes the next result to replace the
 * list. Bus events for added, deleted or updated questions and answers either reload from page 1
 * or patch the list in place. The list and adapter are lateinit, so initView must run before
 * getData or any subscription touches them.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.fendavex.yabai.data.entity.AnswerInfo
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
import com.fendavex.yabai.util.MyUtils
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.activity_question_home_list.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class QuestionHomeListActivity : BaseMvpActivity<QuestionPresenter>(), QuestionView {

    /**
     * Picks the data source in getData: 1 runs a keyword search and any other value loads the
     * sorted list; only the search box's text watcher changes it.
     */
    private var type: Int = 0

    /**
     * Next page to request. A value of 1 makes the next non-empty result replace the list, and
     * each non-empty result then increments it, so after page 1 loads, load-more asks for page 2.
     */
    private var page: Int = 1

    /**
     * 1 matches the hot-sort button, which initView preselects, and 2 matches the time-sort
     * button; it is sent with both listing and search requests.
     */
    private var sort: Int = 1

    /**
     * Read only by searchData and set from the trimmed search text when the search action fires.
     */
    private var keyword: String = ""

    /**
     * Built over the same list object as listQuestionInfo, so every change to that list must be
     * followed by a notify call.
     */
    private lateinit var adapterQuestionInfo: BaseQuickAdapter<QuestionInfo, BaseViewHolder>

    private lateinit var listQuestionInfo: MutableList<QuestionInfo>

    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule()).build().inject(this)

        // Routes the presenter's callbacks, such as onQuestionListResult, back to this activity.
        mPresenter.mView = this

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_home_list)
        // initView has to come first because getData's result and every Bus handler below use the
        // lateinit list and adapter.
        initView()
        getData()

        // Adding a question, or adding or deleting an answer, reloads from page 1 rather than
        // patching the list.
        Bus.observe<QuestionAddData>()
                .subscribe {
                    page = 1
                    getData()
                }
                .registerInBus(this)

        Bus.observe<QuestionDeleteData>()
                .subscribe {
                    if (listQuestionInfo.isEmpty()) return@subscribe
                    // Removes only the first matching row. The range refresh rebinds the rows
                    // after it so their stored positions stay right; removing index 3 from 10 rows
                    // leaves 9 and refreshes (3, 6).
                    for (i in 0 until listQuestionInfo.size) {
                        if (listQuestionInfo[i].id == it.id) {
                            listQuestionInfo.removeAt(i)
                            adapterQuestionInfo.notifyItemRemoved(i)
                            adapterQuestionInfo.notifyItemRangeChanged(i, listQuestionInfo.size - i)
                            break
                        }
                    }
                }
                .registerInBus(this)

        Bus.observe<AnswerDeleteData>()
                .subscribe {
                    page = 1
                    getData()
                }
                .registerInBus(this)

        Bus.observe<QuestionUpdateData>()
                .subscribe {
                    if (listQuestionInfo.isEmpty()) return@subscribe
                    // Unlike the delete handler there is no break, so every row with that id is
                    // replaced.
                    for (i in 0 until listQuestionInfo.size) {
                        if (listQuestionInfo[i].id == it.question.id) {
                            listQuestionInfo[i] = it.question
                            adapterQuestionInfo.notifyItemChanged(i)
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

        // Load-more reuses the current page, which the last non-empty result has already moved
        // forward.
        mRefresh.setOnLoadMoreListener { getData() }
        mRefresh.setOnRefreshListener {
            page = 1
            getData()
        }

        //我的问题
        mActionBar.setMoreTextAction(View.OnClickListener {
            // Without a login, the user is offered the login flow instead of the next screen.
            if (!LoginUtils.getLoginStatus()) {
                alert(R.string.no_login_msg) {
                    positiveButton(android.R.string.yes) { startLogin() }
                    negativeButton(android.R.string.no) { }
                }.show()
            } else {
                startActivity<QuestionMineActivity>()
            }
        })
        //提问
        lytBottom.onClick {
            if (!LoginUtils.getLoginStatus()) {
                alert(R.string.no_login_msg) {
                    positiveButton(android.R.string.yes) { startLogin() }
                    negativeButton(android.R.string.no) { }
                }.show()
            } else {
                startActivity<QuestionCommitActivity>()
            }
        }
        //搜索
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's search key comes without an event; an Enter key runs on its
                // ACTION_DOWN only, so one editor action triggers a single search. Blank input is
                // ignored.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    // Reads the text through a fresh lookup of etSearch instead of the `v`
                    // argument.
                    val et = findViewById<EditText>(R.id.etSearch)
                    val content = et.text.toString()
                    if (content.isNotBlank()) {
                        keyword = content.trim()
                        page = 1
                        getData()
                    }
                }
                // Returning false leaves the action unconsumed, so the default handling still
                // runs.
                return false
            }
        })

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                // Text of length two or more by MyUtils.stringlength switches to search mode
                // without fetching; emptying the box returns to the sorted list and reloads page
                // 1, while a length of one leaves `type` as it was.
                if (!TextUtils.isEmpty(content) && MyUtils.myUtils.stringlength(content) >= 2) {
                    type = 1
                } else if (TextUtils.isEmpty(content)) {
                    type = 0
                    page = 1
                    getData()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        //热门排序
        lytSortHot.onClick {
            // Icon and label selection are mirrored so that exactly one sort option looks
            // selected.
            ivSortHot.isSelected = true
            tvSortHot.isSelected = true
            ivSortTime.isSelected = false
            tvSortTime.isSelected = false
            sort = 1
            page = 1
            getData()
        }

        //时间排序
        lytSortTime.onClick {
            ivSortHot.isSelected = false
            tvSortHot.isSelected = false
            ivSortTime.isSelected = true
            tvSortTime.isSelected = true
            sort = 2
            page = 1
            getData()
        }

    }

    private fun searchData() {
        mPresenter.searchQuestion(keyword, sort, page)
    }

    /**
     * Sends the request for the current page; the rows arrive later through onQuestionListResult.
     */
    private fun getData() {
        if (type == 1) {
            searchData()
        } else {
            mPresenter.getGoodQuestionBySort(sort, page)
        }
    }

    private fun initView() {
        ivSortHot.isSelected = true
        tvSortHot.isSelected = true
        listQuestionInfo = arrayListOf()
        adapterQuestionInfo = object :
                BaseQuickAdapter<QuestionInfo, BaseViewHolder>(R.layout.item_question_detail, listQuestionInfo) {
            // A question with no answers hides the whole answer block, and otherwise the block
            // shows its hot answer. The visibility is set in both branches because recycled
            // holders keep the state of the previous row.
            override fun convert(helper: BaseViewHolder, item: QuestionInfo) {
                helper.setText(R.id.tvTitle, item.content)
                if (item.answers_count == 0) {
                    helper.setText(R.id.mTvAnswer, "暂无回答").getView<ConstraintLayout>(R.id.lytAnswer)
                            .setVisible(false)
                } else {
                    // created_at is multiplied by 1000 before TimeUtil formats it as a relative
                    // time.
                    var imageView: View = helper.setText(R.id.tvTime, TimeUtil.getDescriptionTimeFromTimestamp(item.hotAnswer.created_at * 1000))
                            .setText(R.id.mTvAnswer, item.answers_count.toString() + "个回答")
                            .setText(R.id.tvAuthorName, item.hotAnswer.user.nickname)
                            .setText(R.id.tvContent, item.hotAnswer.content).getView(R.id.mIvHead)
                    (imageView as CircleImageView).loadImage(item.hotAnswer.user.avatar)
                    // The like count is shown only when it is positive; a zero or lower count
                    // hides the view.
                    if (item.hotAnswer.zans_count > 0) {
                        helper.getView<TextView>(R.id.mTvGood).setVisible(true)
                        helper.setText(R.id.mTvGood, item.hotAnswer.zans_count.toString())
                    } else {
                        helper.getView<TextView>(R.id.mTvGood).setVisible(false)
                    }
                    helper.getView<ImageView>(R.id.ivGood).isSelected = item.hotAnswer.is_zan == 1
                    helper.getView<ConstraintLayout>(R.id.lytAnswer).setVisible(true)
                    // ivGood is registered as a child click target only for rows that show an
                    // answer.
                    helper.addOnClickListener(R.id.ivGood)
                }
            }
        }

        // The position indexes listQuestionInfo directly, which the adapter also displays.
        adapterQuestionInfo.setOnItemClickListener { adapter, view, position ->
            startActivity<QuestionDetailActivity>("id" to listQuestionInfo[position].id)
        }

        adapterQuestionInfo.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivGood -> {
                    if (!LoginUtils.getLoginStatus()) {
                        alert(R.string.no_login_msg) {
                            positiveButton(android.R.string.yes) { startLogin() }
                            negativeButton(android.R.string.no) { }
                        }.show()
                        return@setOnItemChildClickListener
                    }
                    // The like state is toggled locally at once after the presenter call, with no
                    // wait for a reply. An unlike lowers the count but stops it at 0, so a count
                    // of 0 stays 0 instead of going to -1.
                    val bean: AnswerInfo? = listQuestionInfo[position].hotAnswer
                    bean?.let {
                        if (it.is_zan == 0) {
                            mPresenter.zanAnwser(it.id, 1)
                            it.zans_count++
                            it.is_zan = 1
                        } else {
                            mPresenter.zanAnwser(it.id, 0)
                            it.zans_count--
                            if (it.zans_count < 0) it.zans_count = 0
                            it.is_zan = 0
                        }
                        adapterQuestionInfo.notifyItemChanged(position)
                    }
                }
            }
        }
        rvView.adapter = adapterQuestionInfo
        // The empty view takes the full window height, so an empty list fills the screen with the
        // placeholder.
        val emptyView = getEmptyView(this, R.mipmap.empty_comments)
        emptyView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getWindowHeight(this))
        adapterQuestionInfo.setEmptyView(emptyView)
    }

    override fun onQuestionListResult(result: List<QuestionInfo>) {
        // Both refresh and load-more indicators are stopped whichever one started the request.
        mRefresh.finishLoadMore()
        mRefresh.finishRefresh()
        // An empty result only shows the toast. The list is not cleared and `page` is not
        // advanced, so a page-1 reload with no matches keeps the rows already displayed.
        if (result.isEmpty()) {
            Toast.makeText(this, "没有搜索到符合条件的结果", Toast.LENGTH_SHORT).show()
            return
        }
        if (page == 1) {
            listQuestionInfo.clear()
        }
        // Advanced before appending, so the next load-more requests the following page.
        page++
        listQuestionInfo.addAll(result)
        adapterQuestionInfo.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every subscription that onCreate registered against this activity, so no event
        // arrives after destruction.
        Bus.unregister(this)
    }
}
