/*
 * Shows a chat-style feedback thread and lets the user post new messages into it. Pages fetched
 * through the presenter are reversed and merged into a list that the adapter draws. A new message
 * goes out through addFeedback, and once it succeeds onAddResult appends a local entry built from
 * the input field and scrolls to it. initView has to run before the listeners, the avatar lookup
 * and the first fetch, because the list and the adapter are lateinit.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.DateUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BloFeedBackData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.FeedbackPresenter
import com.fendavex.yabai.presenter.view.FeedbackView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.activity_feed_back_new.*

class FeedBackNewActivity : BaseMvpActivity<FeedbackPresenter>(),FeedbackView {
    // Passed to the adapter in initView; the callbacks change it in place and then call
    // notifyDataSetChanged.
    private lateinit var list : MutableList<BloFeedBackData>
    // Page number sent to getFeedbackList. When it is 1, the result replaces the list, and each
    // non-empty result advances it by one.
    private var pageIndex = 1
    // Stays null when GlobalBaseInfo has no base info, and then convert loads no avatar.
    private var headPic : String? = null
    private lateinit var adapter : BaseMultiItemQuickAdapter<BloFeedBackData, BaseViewHolder>

    override fun onAddResult(result: BaseData) {
        super.onAddResult(result)
        val content = ed_comment.text.toString()
        // The time is in seconds to match add_time, which convert multiplies by 1000 before
        // formatting.
        val time = System.currentTimeMillis()/1000
        // The entry is built from the text still in the input, which is why the field is cleared
        // only afterwards.
        list.add(BloFeedBackData(1,1,content,time,0,0))
        adapter.notifyDataSetChanged()
        rv_view.smoothScrollToPosition(list.size -1)
        ed_comment.text.clear()
    }

    override fun onCommitResult(result: String) {
        super.onCommitResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back_new)
        initView()
        initListener()
        if (GlobalBaseInfo.baseInfo != null){
            headPic = GlobalBaseInfo.baseInfo!!.avatar
        }
        // First load, using page 1.
        mPresenter.getFeedbackList(pageIndex)
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

     private fun initListener(){
         mRefresh.setOnRefreshListener(OnRefreshListener {
             mPresenter.getFeedbackList(pageIndex)
         })
         mRefresh.setOnLoadMoreListener(OnLoadMoreListener {
             pageIndex = 1
             mPresenter.getFeedbackList(pageIndex)
         })

         // The send button shows only while the input has focus; when focus is lost, the button is
         // hidden and its label is reset.
         ed_comment.setOnFocusChangeListener { v, hasFocus ->
             if (hasFocus){
                 tv_commit.visibility = View.VISIBLE
             }else{
                 tv_commit.visibility = View.GONE
                 tv_commit.text = "评论"
             }
         }

         tv_commit.onClick {
             val content = ed_comment.text.toString()
             // isBlank also rejects input that is only whitespace.
             if (content.isBlank()){
                 Toast.makeText(this@FeedBackNewActivity, "请输入反馈内容",Toast.LENGTH_SHORT).show()
                 return@onClick
             }
             // The input is not cleared here; onAddResult reads it and clears it once the add
             // succeeds.
             mPresenter.addFeedback(content)
         }
     }

    override fun onGetFeedBackListResult(result: List<BloFeedBackData>) {
        super.onGetFeedBackListResult(result)

        // Both indicators are stopped before the empty check, so an empty page still ends
        // whichever gesture started the load.
        mRefresh.finishLoadMore()
        mRefresh.finishRefresh()
        // An empty page leaves both the list and pageIndex unchanged.
        if (result.size == 0){
            return
        }
        val array = mutableListOf<BloFeedBackData>()
        // Example: page 1 returns [A,B,C] and the list becomes [C,B,A]. A later page [D,E] gives
        // array [A,B,C,D,E], and reversing it makes the list [E,D,C,B,A], so the new items go in
        // front, reversed.
        if (pageIndex == 1){
            list.clear()
            array.addAll(result)
            list.addAll(array.reversed())
        }else{
            array.addAll(list.reversed())
            array.addAll(result)
            list.clear()
            list.addAll(array.reversed())
        }
        pageIndex++

        adapter.notifyDataSetChanged()
        rv_view.smoothScrollToPosition(result.size -1)
    }

    private fun initView(){
        list = mutableListOf<BloFeedBackData>()
        // View type 0 uses the send layout and view type 1 uses the receive layout.
        adapter = object : BaseMultiItemQuickAdapter<BloFeedBackData, BaseViewHolder>(list){
            init {
                addItemType(0, R.layout.item_blossom_feedback_send)
                addItemType(1, R.layout.item_blossom_feedback_receive)
            }

            override fun convert(helper: BaseViewHolder, item: BloFeedBackData?) {
                // The avatar is loaded only for items whose is_reply is 0 and only when headPic is
                // not blank; other rows keep whatever image the layout provides.
                if (!headPic.isNullOrBlank()){
                    if (item!!.is_reply == 0){
                        helper.getView<CircleImageView>(R.id.iv_avatar).loadImage(headPic!!)
                    }
                }
                // add_time is multiplied by 1000 to get milliseconds, e.g. 1600000000 becomes
                // 1600000000000.
                helper.setText(R.id.msg_content,item!!.content).
                        setText(R.id.msg_time,
                                DateUtils.getFormatDate(DateUtils.FORMAT_FULL_SHORT,item.add_time * 1000))
            }
        }

        // This view is shown while the list has no items.
        adapter.emptyView = getEmptyView(this,R.mipmap.icon_blossom_logo,
            "欢迎反馈，关于账号、视频、喜花开牙刷产品使用问题，反馈后请您耐心等待!")
        rv_view.adapter = adapter
        // A single-column vertical staggered grid, so the thread lays out as a plain vertical
        // list.
        rv_view.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        // The view is assigned right after injection so the presenter's list, add and commit
        // results reach the callbacks above.
        mPresenter.mView = this
    }

}
