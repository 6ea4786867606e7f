/*
 * Shows one question with its answers, or in answer mode (jumpFrom == 1) a single answer taken
 * from the question's hotAnswer, and lets the user answer, like answers, edit, delete, report or
 * block the author. onCreate reads the id and mode from the intent and asks the presenter for the
 * detail. Outside answer mode it also asks for the first page of answers. The presenter callbacks
 * then fill questionDetail, listAnswer and state, and refresh the views. listAnswer is the same
 * list object the adapter renders, so it is changed in place and then notified. Bus events from
 * the edit and add screens keep this screen in step until onDestroy unregisters them.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.NineImageAdapter
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.AnswerInfo
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.event.AnswerAddData
import com.fendavex.yabai.event.AnswerDeleteData
import com.fendavex.yabai.event.AnswerUpdateData
import com.fendavex.yabai.event.QuestionDeleteData
import com.fendavex.yabai.event.QuestionUpdateData
import com.fendavex.yabai.imagewatcher.CustomLoadingUIProvider2
import com.fendavex.yabai.imagewatcher.GlideSimpleLoader
import com.fendavex.yabai.imagewatcher.ImageWatcherHelper
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.QuestionPresenter
import com.fendavex.yabai.presenter.view.QuestionView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView
import com.fendavex.yabai.widgets.NineGridView

import kotlinx.android.synthetic.main.activity_question_detail.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

import per.goweii.anylayer.AnyLayer

/**
 * Serves as the presenter's view and as the click listener for the bottom bar and the popup menu
 * items.
 */
class QuestionDetailActivity : BaseMvpActivity<QuestionPresenter>(), QuestionView, View.OnClickListener {

    /**
     * Values of state. The current value is sent with blackUser, and onBlackResult flips it on
     * success.
     */
    companion object {
        private const val PUBLIC_STATUS = 1
        private const val BLACK_STATUS = 0
    }
    /**
     * The refresh and load-more spinners stop first, whatever the result. An empty page returns
     * early and leaves the list and page as they are, so the next request asks for the same page
     * again. Example: page 1 returning 10 items clears the list, adds the 10, and makes page 2, so
     * the next load-more asks for page 2.
     */
    override fun onAnswerListResult(result: List<AnswerInfo>) {
        mRefresh!!.finishLoadMore()
        mRefresh!!.finishRefresh()
        if (result.isEmpty()) {
            return
        }

        // Page 1 means a fresh load or a refresh, so old answers are dropped only once new ones
        // have arrived.
        if (page == 1) {
            listAnswer.clear()
        }
        page++
        listAnswer.addAll(result)
        adapterAnswer.notifyDataSetChanged()
    }

    /**
     * Null until onQuestionDetailResult or a QuestionUpdateData event sets it. The code that reads
     * it with !! expects it to be set by then.
     */
    private var questionDetail: QuestionInfo? = null
    private lateinit var listAnswer: MutableList<AnswerInfo>
    private lateinit var adapterAnswer: BaseQuickAdapter<AnswerInfo, BaseViewHolder>
    /**
     * 1 selects answer mode. Any other value, including the default 0 when the extra is missing,
     * selects question mode.
     */
    private var jumpFrom: Int = 0
    private var questionId: Int = 0
    /**
     * The next page to request from getAnswerList. It is reset to 1 on refresh and when a new
     * answer is added.
     */
    private var page = 1
    /**
     * Shared by every NineImageAdapter, for the question grid and for each answer row.
     */
    private var requestOptions = RequestOptions().apply {
        skipMemoryCache(false)
        placeholder(R.mipmap.holder_category)
    }
    private var mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
    private lateinit var iwHelper: ImageWatcherHelper
    /**
     * Whether the author is blocked, as far as this screen knows. It starts as PUBLIC_STATUS each
     * time the activity opens, and nothing here loads it from the question.
     */
    private var state = PUBLIC_STATUS
    /**
     * Built on first access only, so the hidden items depend on mode, login and ownership at that
     * moment and are not recomputed later. In answer mode, or when logged out, report and block
     * are hidden. For one's own question, report and block are hidden. For someone else's
     * question, edit and delete are hidden. It reads questionDetail, so the detail must have
     * loaded first.
     */
    val popupWindow : PopupWindow by lazy {
        val contentPopView = layoutInflater.inflate(R.layout.layout_questiom_detail_more, null)
        contentPopView.findViewById<View>(R.id.mTvEdit).onClick(this@QuestionDetailActivity)
        contentPopView.findViewById<View>(R.id.mTvDelete).onClick(this@QuestionDetailActivity)
        contentPopView.findViewById<View>(R.id.mTvReport).onClick(this@QuestionDetailActivity)
        contentPopView.findViewById<View>(R.id.mTvBlack).onClick(this@QuestionDetailActivity)
        if (jumpFrom == 1) {
            contentPopView.findViewById<View>(R.id.mTvReport).setVisible(false)
            contentPopView.findViewById<View>(R.id.divider2).setVisible(false)
            contentPopView.findViewById<View>(R.id.mTvBlack).setVisible(false)
            contentPopView.findViewById<View>(R.id.divider3).setVisible(false)
        } else {
            if (GlobalBaseInfo.baseInfo != null) {
                if (GlobalBaseInfo.baseInfo!!.id == questionDetail!!.user_id) {
                    //自己的问答，没有举报
                    contentPopView.findViewById<View>(R.id.mTvReport).setVisible(false)
                    contentPopView.findViewById<View>(R.id.divider2).setVisible(false)
                    contentPopView.findViewById<View>(R.id.mTvBlack).setVisible(false)
                    contentPopView.findViewById<View>(R.id.divider3).setVisible(false)
                } else {
                    //非自己的问答,没有编辑
                    contentPopView.findViewById<View>(R.id.mTvEdit).setVisible(false)
                    contentPopView.findViewById<View>(R.id.divider1).setVisible(false)
                    contentPopView.findViewById<View>(R.id.mTvDelete).setVisible(false)
                    contentPopView.findViewById<View>(R.id.divider2).setVisible(false)
                }
            } else {
                contentPopView.findViewById<View>(R.id.mTvReport).setVisible(false)
                contentPopView.findViewById<View>(R.id.divider2).setVisible(false)
                contentPopView.findViewById<View>(R.id.mTvBlack).setVisible(false)
                contentPopView.findViewById<View>(R.id.divider3).setVisible(false)
            }
        }
        // Width is fixed to the dp90 dimension. Touches outside the popup dismiss it.
        PopupWindow(
                contentPopView, resources.getDimension(R.dimen.dp90)
                .toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            contentView = contentPopView
            isTouchable = true
            isOutsideTouchable = true
            // 设置好参数之后再show
        }
    }

    /**
     * onCreate uses mPresenter right after super.onCreate, so injection must be done by then.
     * Setting mView lets the presenter call back into this activity.
     */
    override fun injectComponent() {
        DaggerShoppingComponent.builder()
                .activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_detail)
        // A missing id gives 0, which is still sent to the presenter.
        questionId = intent.getIntExtra("id", 0)
        jumpFrom = intent.getIntExtra("jumpFrom", 0)
        this.mPresenter.getQuestionDetial(questionId)
        // Must run before any answer callback arrives, because those callbacks use listAnswer and
        // adapterAnswer.
        initView()

        // Answer mode shows one answer only: no paging, no count line and no answer list request.
        // The answer comes from hotAnswer in initQuestion.
        if (jumpFrom == 1) {
            this.mActionBar.setTitleText("回答详情")
            this.mRefresh.setEnableRefresh(false)
            this.mRefresh.setEnableLoadMore(false)
            this.mTvCount.setVisible(false)
        } else {
            getData()
        }
        // The more button needs login. The block label is set after each show from state, because
        // onBlackResult flips state without touching the view.
        this.mActionBar.setMoreImgAction(View.OnClickListener {
            if (!LoginUtils.getLoginStatus()) {
                alert(R.string.no_login_msg) {
                    positiveButton(android.R.string.yes) { startLogin() }
                    negativeButton(android.R.string.no) { }
                }.show()
            } else {
                //show并且指定与anchor的偏移位置
                popupWindow.showAsDropDown(mActionBar, 0, 0, 5)
                if (state == PUBLIC_STATUS) {
                    popupWindow.contentView.findViewById<TextView>(R.id.mTvBlack).setText("拉黑")
                } else {
                    popupWindow.contentView.findViewById<TextView>(R.id.mTvBlack).setText("取消拉黑")
                }
            }
        })
        lytBottom.onClick(this)

        //注册编辑问题的event
        val registration1 = Bus
                .observe<QuestionUpdateData>()
                .subscribe { data ->
                    if (jumpFrom != 1) {
                        // Ignored in answer mode, because initQuestion would add hotAnswer to the
                        // list a second time.
                        questionDetail = data.question
                        initQuestion()
                    }
                }
        registration1.registerInBus(this)
        //注册新增答案的event
        val registration2 = Bus
                .observe<AnswerAddData>()
                .subscribe { data ->
                    if (jumpFrom != 1) {
                        // Reloads from page 1 so the new answer shows up. onAnswerListResult
                        // clears the old list when that page returns.
                        page = 1
                        getData()
                    }
                }
        registration2.registerInBus(this)
        //注册编辑答案的event
        val registration3 = Bus
                .observe<AnswerUpdateData>()
                .subscribe { data ->
                    val index = listAnswer.indexOfFirst { it.id == data.answer.id }
                    if (index >= 0) {
                        listAnswer[index] = data.answer
                        adapterAnswer.notifyDataSetChanged()
                    }
                }
        registration3.registerInBus(this)
    }

    /**
     * Requests the current page. Callers set page to 1 first when they want a reload.
     */
    private fun getData() {
        this.mPresenter.getAnswerList(questionId, page)
    }

    override fun onQuestionDetailResult(result: QuestionInfo) {
        super.onQuestionDetailResult(result)
        questionDetail = result
        initQuestion()
    }

    /**
     * Fills the header from questionDetail and is called again on each QuestionUpdateData.
     * created_at is in seconds and is multiplied to milliseconds, so 1500 becomes 1500000.
     */
    private fun initQuestion() {
        this.mActionBar.setTitleText("${questionDetail!!.user.nickname}的提问")
        mIvHead.loadImage(questionDetail!!.user.avatar)
        mTvNick.setText(questionDetail!!.user.nickname)
        mTvTime.setText(TimeUtil.getDescriptionTimeFromTimestamp(questionDetail!!.created_at * 1000))
        tvTitle.setText(questionDetail!!.content)

        // The count line is hidden for zero answers and in answer mode.
        if (questionDetail!!.answers_count == 0) {
            this.mTvCount.setVisible(false)
        } else {
            this.mTvCount.setVisible(jumpFrom != 1)
            this.mTvCount.setText("共${questionDetail!!.answers_count}条回答")
        }
        //配图
        if (questionDetail!!.images.isNullOrEmpty()) {
            nine_grid_view.setVisible(false)
        } else {
            nine_grid_view.setVisible(true)
            // A new adapter is made on each call so an edited question's images replace the old
            // ones.
            val adapter = NineImageAdapter(this, requestOptions, mDrawableTransitionOptions, questionDetail!!.images)
            nine_grid_view.setAdapter(adapter)
            nine_grid_view.setOnImageClickListener(object : NineGridView.OnImageClickListener {
                override fun onImageClick(position: Int, view: View) {
                    if (iwHelper != null) {
                        iwHelper.show(position, nine_grid_view.imageViews, questionDetail!!.images)
                    }
                }
            })
        }
        if (jumpFrom == 1) {
            // In answer mode the list holds only hotAnswer, added here once the detail arrives.
            this.listAnswer.add(questionDetail!!.hotAnswer)
            this.adapterAnswer.notifyDataSetChanged()
        }
    }

    private fun initView() {
        // One image viewer is shared by the question grid and every answer grid.
        iwHelper = ImageWatcherHelper.with(this, GlideSimpleLoader())
                .setErrorImageRes(R.mipmap.holder_category)
                .setLoadingUIProvider(CustomLoadingUIProvider2())
        listAnswer = mutableListOf()
        // The adapter is built over listAnswer itself, so changes to that list show up after a
        // notify call.
        adapterAnswer = object : BaseQuickAdapter<AnswerInfo, BaseViewHolder>(R.layout.item_answer_detail, listAnswer) {
            override fun convert(helper: BaseViewHolder, item: AnswerInfo) {
                (helper.setText(R.id.mTvNick, item.user.nickname)
                        .setText(R.id.mTvTime, TimeUtil.getDescriptionTimeFromTimestamp(item.created_at * 1000))
                        .setText(R.id.mTvContent, item.content)
                        .getView<View>(R.id.mIvHead) as CircleImageView).loadImage(item.user.avatar)
                // The like count is hidden at zero.
                if (item.zans_count > 0) {
                    helper.getView<TextView>(R.id.mTvGood).setVisible(true)
                    helper.setText(R.id.mTvGood, item.zans_count.toString())
                } else {
                    helper.getView<TextView>(R.id.mTvGood).setVisible(false)
                }
                // Registers the like icon for the child click listener below. Its selected state
                // shows is_zan == 1.
                helper.addOnClickListener(R.id.ivGood)
                helper.getView<ImageView>(R.id.ivGood).isSelected = item.is_zan == 1
                // Rows are recycled, so the grid is rebound to this item's images on every
                // convert.
                var nineGridView = helper.getView<NineGridView>(R.id.nine_grid_view)
                //配图
                if (item.images.isNullOrEmpty()) {
                    nineGridView.setVisible(false)
                } else {
                    nineGridView.setVisible(true)
                    // Each bind makes a new adapter and a new listener tied to this item's images,
                    // so a recycled row never shows the previous item's pictures.
                    val adapter = NineImageAdapter(this@QuestionDetailActivity, requestOptions, mDrawableTransitionOptions, item.images)
                    nineGridView.setAdapter(adapter)
                    nineGridView.setOnImageClickListener(object : NineGridView.OnImageClickListener {
                        override fun onImageClick(position: Int, view: View) {
                            if (iwHelper != null) {
                                iwHelper.show(position, nineGridView.imageViews, item.images)
                            }
                        }
                    })
                }
            }
        }
        adapterAnswer.setOnItemClickListener { _, _, _ ->
        }
        // The local values change right after the request call, not in a callback. is_zan flips
        // between 0 and 1, and zans_count moves by one but never below 0. Example: is_zan 0 with
        // count 4 sends status 1 and shows 5; tapping again sends 0 and shows 4.
        adapterAnswer.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivGood -> {
                    if (!LoginUtils.getLoginStatus()) {
                        alert(R.string.no_login_msg) {
                            positiveButton(android.R.string.yes) { startLogin() }
                            negativeButton(android.R.string.no) { }
                        }.show()
                        return@setOnItemChildClickListener
                    }
                    val data = listAnswer[position]
                    if (data != null) {
                        val status: Int
                        if (data.is_zan == 0) {
                            status = 1
                            this.mPresenter.zanAnwser(data.id, status)
                            data.zans_count++
                            data.is_zan = 1
                        } else {
                            status = 0
                            this.mPresenter.zanAnwser(data.id, status)
                            data.zans_count--
                            if (data.zans_count < 0) {
                                data.zans_count = 0
                            }
                            data.is_zan = 0
                        }
                        adapterAnswer.notifyItemChanged(position)
                    }
                }
            }
        }
        // The empty view is shown by the adapter while listAnswer is empty, fixed at 300dp high.
        rvView.adapter = adapterAnswer
        val emptyView = getEmptyView(this, R.mipmap.empty_comments, "暂无人回答，快来抢沙发吧~")
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 300f))
        adapterAnswer.setEmptyView(emptyView)

        // Load-more asks for the current page, which onAnswerListResult has already advanced.
        mRefresh.setOnLoadMoreListener { getData() }
        mRefresh.setOnRefreshListener {
            page = 1
            getData()
        }
    }

    /**
     * Flips state after a successful block or unblock. The popup label follows on its next
     * opening.
     */
    override fun onBlackResult(result: BaseData) {
        super.onBlackResult(result)
        if (state == PUBLIC_STATUS) {
            Toast.makeText(this, "拉黑成功，您再也不会收到该用户的问答", Toast.LENGTH_SHORT).show()
            state = BLACK_STATUS
        } else {
            Toast.makeText(this, "取消拉黑，您将会收到该用户的问答", Toast.LENGTH_SHORT).show()
            state = PUBLIC_STATUS
        }
    }

    override fun onReportResult(result: BaseData) {
        super.onReportResult(result)
        Toast.makeText(this, "举报成功，运营正在赶来处理", Toast.LENGTH_SHORT).show()

    }

    /**
     * In answer mode, the answer's id goes out on the bus and the list empties, but the screen
     * stays open. In question mode, the question's id goes out and the screen closes.
     */
    override fun onDeleteResult(result: BaseData) {
        super.onDeleteResult(result)
        if (jumpFrom == 1) {
            //回答详情来的, 删除答案
            Bus.send(AnswerDeleteData(questionDetail!!.hotAnswer.id))
            listAnswer.clear()
            adapterAnswer.notifyDataSetChanged()
        } else {
            Bus.send(QuestionDeleteData(questionId))
            finish()
        }
    }

    /**
     * Handles the bottom bar and the four popup items. Each popup item dismisses the popup before
     * acting.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Answering needs login. The loaded question is passed on to AnswerCommitActivity.
            R.id.lytBottom -> {
                if (!LoginUtils.getLoginStatus()) {
                    alert(R.string.no_login_msg) {
                        positiveButton(android.R.string.yes) { startLogin() }
                        negativeButton(android.R.string.no) { }
                    }.show()
                } else
                    this.startActivity<AnswerCommitActivity>("question" to questionDetail)
            }
            // In answer mode, edit opens the answer editor with the answer and its question.
            // Otherwise it opens the question editor with the goods and seller ids.
            R.id.mTvEdit -> {
                popupWindow.dismiss()
                if (jumpFrom == 1) {
                    //回答的编辑
                    this.startActivity<AnswerCommitActivity>("answer" to questionDetail!!.hotAnswer, "question" to questionDetail)
                } else {
                    //问答的编辑
                    this.startActivity<QuestionCommitActivity>("goodId" to questionDetail!!.goods_id,
                            "storeId" to questionDetail!!.seller_id, "question" to questionDetail)
                }
            }
            R.id.mTvDelete -> {
                popupWindow.dismiss()
                if (jumpFrom == 1) {
                    mPresenter.deleteAnwser(questionDetail!!.hotAnswer.id)
                } else {
                    mPresenter.deleteQuestion(questionId)
                }
            }
            // Sends the current state, which onBlackResult flips on success.
            R.id.mTvBlack -> {
                popupWindow.dismiss()
                mPresenter.blackUser(questionDetail!!.user_id, state)
            }
            R.id.mTvReport -> {
                popupWindow.dismiss()
                // Opens a bottom sheet of ten reasons. Each one sends questionId with its reason
                // string and closes the sheet; reports use questionId in answer mode as well.
                AnyLayer.dialog(this)
                        .contentView(R.layout.layout_report_list)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .backgroundColorRes(R.color.clarity_40)
                        .gravity(Gravity.BOTTOM)
                        .onClick({ layer, v ->
                            layer.dismiss()
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r1))
                        }, R.id.tvReportR1)
                        .onClick({ layer, v ->
                            layer.dismiss()
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r2))
                        }, R.id.tvReportR2)
                        .onClick({ layer, v ->
                            layer.dismiss()
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r3))
                        }, R.id.tvReportR3)
                        .onClick({ layer, v ->
                            layer.dismiss()
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r4))
                        }, R.id.tvReportR4)
                        .onClick({ layer, v ->
                            layer.dismiss()
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r5))
                        }, R.id.tvReportR5)
                        .onClick({ layer, v ->
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r6))
                            layer.dismiss()
                        }, R.id.tvReportR6)
                        .onClick({ layer, v ->
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r7))
                            layer.dismiss()
                        }, R.id.tvReportR7)
                        .onClick({ layer, v ->
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r8))
                            layer.dismiss()
                        }, R.id.tvReportR8)
                        .onClick({ layer, v ->
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r9))
                            layer.dismiss()
                        }, R.id.tvReportR9)
                        .onClick({ layer, v ->
                            mPresenter.reportQuestion(questionId, getString(R.string.report_r10))
                            layer.dismiss()
                        }, R.id.tvReportR10)
                        .show()
            }
        }
    }

    /**
     * Drops the three subscriptions that onCreate registered for this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)   //unregister this class from the bus
    }
}
