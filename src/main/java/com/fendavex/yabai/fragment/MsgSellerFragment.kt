package com.fendavex.yabai.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.ConversationType
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.GroupInfo
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fendavex.yabai.event.ChatUnreadRefresh
import com.fendavex.yabai.im.activity.ChatActivity
import com.fendavex.yabai.im.utils.CommonUtils
import com.fendavex.yabai.injection.component.DaggerIndexComponent
import com.fendavex.yabai.injection.module.IndexModule
import com.fendavex.yabai.presenter.DefaultPresenter
import com.fendavex.yabai.presenter.view.DefaultView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The merchant workbench's message tab: the IM conversations with customers, newest first, each
 * with the last message, its time and the unread count. A row opens the chat. The list refreshes
 * when the tab shows, when a message arrives and when a chat was read.
 */
class MsgSellerFragment : BaseMvpFragment<DefaultPresenter>(), DefaultView {

    private val conversations = mutableListOf<Conversation>()
    private val adapter = ConversationAdapter()
    private var emptyView: TextView? = null

    override fun injectComponent() {
        DaggerIndexComponent.builder().activityComponent(mActivityComponent).indexModule(IndexModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return createContentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        JMessageClient.registerEventReceiver(this)
        Bus.observe<ChatUnreadRefresh>().subscribe { refresh() }.registerInBus(this)
        refresh()
    }

    override fun onVisible() {
        super.onVisible()
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        JMessageClient.unRegisterEventReceiver(this)
        Bus.unregister(this)
    }

    /** Called by JMessage on the main thread when a message arrives. */
    fun onEventMainThread(event: MessageEvent) {
        refresh()
    }

    private fun refresh() {
        conversations.clear()
        JMessageClient.getConversationList()?.let { conversations.addAll(it) }
        adapter.notifyDataSetChanged()
        emptyView?.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openChat(conversation: Conversation) {
        val intent = Intent(requireContext(), ChatActivity::class.java)
        if (conversation.type == ConversationType.group) {
            intent.putExtra(ChatActivity.EXTRA_FROM_GROUP, true)
            intent.putExtra(ChatActivity.EXTRA_GROUP_ID, conversation.targetId.toLong())
            intent.putExtra(ChatActivity.EXTRA_CONV_TITLE, conversation.title)
            (conversation.targetInfo as? GroupInfo)?.let {
                intent.putExtra(ChatActivity.EXTRA_MEMBERS_COUNT, it.groupMembers.size)
            }
        } else {
            intent.putExtra(ChatActivity.EXTRA_TARGET_ID, conversation.targetId)
            intent.putExtra(ChatActivity.EXTRA_NICKNAME, conversation.title)
        }
        startActivity(intent)
    }

    /** Today: HH:mm; this year: MM-dd; earlier: yyyy-MM-dd. */
    private fun formatTime(time: Long): String {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val pattern = when {
            now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy-MM-dd"
            now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM-dd"
            else -> "HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.CHINA).format(then.time)
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun text(sizeSp: Float, color: Int) = TextView(requireContext()).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTextColor(color)
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
    }

    private fun createContentView(): View {
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFF7F7F7.toInt())
        }
        root.addView(text(17f, 0xFF10141C.toInt()).apply {
            text = "消息"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)))
        val body = FrameLayout(requireContext())
        body.addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MsgSellerFragment.adapter
        })
        emptyView = text(14f, 0xFF999999.toInt()).apply {
            text = "暂无消息"
            gravity = Gravity.CENTER
        }
        body.addView(emptyView)
        root.addView(body, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    private class Holder(
        val row: LinearLayout, val avatar: TextView, val title: TextView, val content: TextView,
        val time: TextView, val unread: TextView
    ) : RecyclerView.ViewHolder(row)

    private inner class ConversationAdapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = conversations.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundColor(Color.WHITE)
                setPadding(dp(12), dp(12), dp(12), dp(12))
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT).apply { bottomMargin = 1 }
            }
            val avatar = CommonUtils.createAvatar(context, 48)
            row.addView(avatar, LinearLayout.LayoutParams(dp(48), dp(48)))
            val middle = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dp(12), 0, dp(12), 0)
            }
            val title = text(16f, 0xFF333333.toInt())
            val content = text(13f, 0xFF999999.toInt())
            middle.addView(title)
            middle.addView(content)
            row.addView(middle, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            val right = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.END
            }
            val time = text(12f, 0xFFBBBBBB.toInt())
            right.addView(time)
            val unread = text(11f, Color.WHITE).apply {
                gravity = Gravity.CENTER
                minWidth = dp(18)
                setPadding(dp(4), 0, dp(4), 0)
                background = GradientDrawable().apply {
                    setColor(0xFFFF3B30.toInt())
                    cornerRadius = dp(9).toFloat()
                }
            }
            right.addView(unread, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(18)).apply { topMargin = dp(4) })
            row.addView(right)
            return Holder(row, avatar, title, content, time, unread)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val conversation = conversations[position]
            CommonUtils.showInitial(holder.avatar, conversation.title)
            holder.title.text = conversation.title
            val last = conversation.latestMessage
            holder.content.text = when {
                last == null -> ""
                last.contentType == ContentType.text -> (last.content as TextContent).text
                last.contentType == ContentType.image -> "[图片]"
                else -> "[消息]"
            }
            holder.time.text = if (last == null) "" else formatTime(last.createTime)
            val count = conversation.unReadMsgCnt
            holder.unread.visibility = if (count > 0) View.VISIBLE else View.GONE
            holder.unread.text = if (count > 99) "99" else count.toString()
            holder.row.setOnClickListener { openChat(conversation) }
        }
    }
}
