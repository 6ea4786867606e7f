/*
 * Builds the bottom dialog that lists comments on the activity's current video, where each comment
 * row holds its own nested list of replies. Calling invoke inflates the layout and puts an adapter
 * over activity.showCommentlist into activity.showCommentAdapter. It also wires pull-to-refresh
 * and load-more to the presenter and returns an AnyLayer dialog without showing it. State lives on
 * the activity: the comment list, the page index, and the comment being replied to, which a row
 * tap sets and the comment bar reuses. mCurVideoBean must be non-null before invoke, or the !!
 * reads throw.
 */
package com.fendavex.yabai.activity

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.utils.DateUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertNickName
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.ShowCommentBean
import com.fendavex.yabai.data.entity.ShowCommentReplyBean
import com.fendavex.yabai.widgets.CircleImageView
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

class CommentDialogBuilder(private val activity: BlossomShowRcActivity) : () -> DialogLayer {
    override fun invoke(): DialogLayer {
        val view = activity.layoutInflater.inflate(R.layout.layout_show_comment_list, null)
        // The count comes from the video's comments field, not from the list size, and is set only
        // once here.
        view.findViewById<TextView>(R.id.mTvCommentListCount).text = "${activity.mCurVideoBean!!.comments}条评论"
        // The adapter is stored on the activity before the click listener reads it, and it is
        // bound to activity.showCommentlist, the same list that the click handler indexes by
        // position.
        activity.showCommentAdapter =
            object : BaseQuickAdapter<ShowCommentBean, BaseViewHolder>(R.layout.layout_show_comment_item, activity.showCommentlist) {
                override fun convert(helper: BaseViewHolder, item: ShowCommentBean?) {
                    helper.getView<CircleImageView>(R.id.mIvUserAvatar).loadImage(item!!.head_pic)
                    // add_time is multiplied by 1000 before formatting, so it is treated as
                    // seconds; for example, 60 becomes 60000 milliseconds.
                    helper.setText(R.id.mTvCommentName, item.username.convertNickName())
                        .setText(R.id.mTvCommentTime, DateUtils.getFormatDate(DateUtils.FORMAT_SPEFULL_CN, item.add_time * 1000))
                        .setText(R.id.mTvCommentContent, item.content)
                    // Both branches set the visibility because rows are recycled, and a row reused
                    // from a comment with replies would otherwise keep its reply block showing.
                    if (item.replies.isNullOrEmpty()) {
                        helper.getView<LinearLayout>(R.id.llReply).visibility = View.GONE
                    } else {
                        helper.getView<LinearLayout>(R.id.llReply).visibility = View.VISIBLE
                    }
                    val rvReply = helper.getView<RecyclerView>(R.id.rvReply)
                    // A new reply adapter is created on every bind for that comment's replies, and
                    // reply times use a different format constant from top-level comments.
                    rvReply.adapter = object : BaseQuickAdapter<ShowCommentReplyBean, BaseViewHolder>(R.layout.layout_show_comment_relpy_item, item.replies) {
                        override fun convert(helper: BaseViewHolder, item: ShowCommentReplyBean?) {
                            helper.getView<CircleImageView>(R.id.mIvUserAvatar).loadImage(item!!.head_pic)
                            helper.setText(R.id.mTvCommentName, item.username.convertNickName())
                                .setText(R.id.mTvCommentTime, DateUtils.getFormatDate(DateUtils.FORMAT_SPEFULL_COMMENT, item.add_time * 1000))
                                .setText(R.id.mTvCommentContent, item.content)
                        }
                    }

                    // A one-column vertical staggered grid, which lays the replies out as a plain
                    // vertical list.
                    rvReply.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                }
            }

        activity.showCommentAdapter.setOnItemClickListener { adapter, view, position ->
            val item = activity.showCommentlist[position] ?: return@setOnItemClickListener
            // Tapping your own comment does nothing, and GlobalBaseInfo.baseInfo must be non-null
            // here or the !! throws.
            if (item.user_id == GlobalBaseInfo.baseInfo!!.id) {
                return@setOnItemClickListener
            }
            // The tapped comment is kept on the activity, so the comment bar below later opens the
            // reply window for the same target.
            activity.replyShowCommentBean = activity.showCommentlist[position]
            activity.openCommentWindow(activity.replyShowCommentBean)
        }



        view.findViewById<RecyclerView>(R.id.rv_comment).adapter = activity.showCommentAdapter

        view.findViewById<RecyclerView>(R.id.rv_comment).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        val srView = view.findViewById<SmartRefreshLayout>(R.id.srCommentView)
        // Refresh closes the spinner at once, resets the page to 1 and requests 10 comments; the
        // presenter handles the result.
        srView.setOnRefreshListener {
            srView.finishRefresh()
            activity.commentIndex = 1
            activity.mPresenter.getShowCommentList(activity.mCurVideoBean!!.id, activity.commentIndex, 10, true)

        }

        srView.setOnLoadMoreListener {
            // Load-more uses commentIndex as it stands for the page number, and this listener
            // leaves it unchanged.
            activity.mPresenter.getShowCommentList(activity.mCurVideoBean!!.id, activity.commentIndex, 10, true)
        }

        // The dialog dims the background, sits at the bottom of the screen, and closes on an
        // outside touch or the back key.
        val layer = AnyLayer.dialog(activity)
            .contentView(view)
            .backgroundColorRes(R.color.clarity_30)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)

        view.findViewById<ImageView>(R.id.mIvClose).setOnClickListener {
            layer.dismiss()
        }
        // Opens the input for replyShowCommentBean, which holds the last row tapped or, if no row
        // was tapped, whatever value it already had.
        view.findViewById<View>(R.id.mLytComment).setOnClickListener {
            activity.openCommentWindow(activity.replyShowCommentBean)
        }
        return layer
    }
}
