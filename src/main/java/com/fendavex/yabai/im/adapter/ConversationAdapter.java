/*
 * Binds each IM conversation to one list row: the title feeds both the initial avatar and the
 * title text, the latest message gives the preview and the time, and the unread count drives the
 * badge. preview and formatTime are static and use no adapter state, so they work on any message
 * or timestamp.
 */
package com.fendavex.yabai.im.adapter;

import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendavex.yabai.R;
import com.fendavex.yabai.im.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表的一行：对方（或群）、最后一条消息、时间和未读数。
 */
public class ConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    public ConversationAdapter(List<Conversation> data) {
        super(R.layout.item_conversation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        String title = item.getTitle();
        CommonUtils.showInitial(helper.<TextView>getView(R.id.tvAvatar), title);
        Message last = item.getLatestMessage();
        int unread = item.getUnReadMsgCnt();
        // The unread text is capped, so 150 unread shows "99". When there is no latest message,
        // the time cell is empty and preview also returns an empty string.
        helper.setText(R.id.tvTitle, title)
                .setText(R.id.tvContent, preview(last))
                .setText(R.id.tvTime, last == null ? "" : formatTime(last.getCreateTime()))
                .setText(R.id.tvUnread, unread > 99 ? "99" : String.valueOf(unread))
                .setGone(R.id.tvUnread, unread > 0);
    }

    /** 列表里显示的最后一条消息 */
    public static String preview(Message message) {
        if (message == null) {
            return "";
        }
        // The cast to TextContent holds only because the content type was checked first. An image
        // shows "[图片]" and any other type falls through to "[消息]".
        if (message.getContentType() == ContentType.text) {
            return ((TextContent) message.getContent()).getText();
        }
        return message.getContentType() == ContentType.image ? "[图片]" : "[消息]";
    }

    /** 今天的显示时:分，今年的显示月-日，更早的显示年-月-日 */
    public static String formatTime(long time) {
        // Both calendars use the default time zone. Day-of-year is compared only after the years
        // match, so the same date in two different years cannot look like today. A message from 31
        // Dec viewed on 1 Jan gets the full yyyy-MM-dd form even though it is one day old.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(then.getTime());
    }
}
