package com.fendavex.yabai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.Conversation
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fendavex.yabai.R
import com.fendavex.yabai.event.ChatUnreadRefresh
import com.fendavex.yabai.im.activity.ChatActivity
import com.fendavex.yabai.im.adapter.ConversationAdapter
import com.fendavex.yabai.injection.component.DaggerIndexComponent
import com.fendavex.yabai.injection.module.IndexModule
import com.fendavex.yabai.presenter.DefaultPresenter
import com.fendavex.yabai.presenter.view.DefaultView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_msg_seller.*

/**
 * The merchant workbench's message tab: the IM conversations with customers, newest first, each
 * with the last message, its time and the unread count. A row opens the chat. The list refreshes
 * when the tab shows, when a message arrives and when a chat was read.
 */
class MsgSellerFragment : BaseMvpFragment<DefaultPresenter>(), DefaultView {

    private val conversations = mutableListOf<Conversation>()
    private val adapter = ConversationAdapter(conversations)

    override fun injectComponent() {
        DaggerIndexComponent.builder().activityComponent(mActivityComponent).indexModule(IndexModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_msg_seller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemClickListener { _, _, position -> ChatActivity.open(requireContext(), conversations[position]) }
        rvConversation.layoutManager = LinearLayoutManager(requireContext())
        rvConversation.adapter = adapter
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
        tvConversationEmpty?.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
    }
}
