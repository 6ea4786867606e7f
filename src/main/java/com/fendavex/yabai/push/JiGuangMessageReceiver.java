/*
 * Handles push SDK callbacks. A new registration id is stored in App.registrationId. When a
 * notification is opened, its extras are parsed as JSON into a PushMessage and passed to
 * AppCommonExtKt.setOnMsgClickListener.
 */
package com.fendavex.yabai.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.prinoza.baselibrary.utils.JsonTools;
import com.fendavex.yabai.App;
import com.fendavex.yabai.common.AppCommonExtKt;

public class JiGuangMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e("hqy", "JiGuangMessageReceiver registrationId=" + registrationId);
        App.registrationId = registrationId;
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        PushMessage pushMessage = JsonTools.json2BeanObject(notificationMessage.notificationExtras, PushMessage.class);
        // If the extras do not parse into a PushMessage, the json2BeanObject result is null and no
        // click action runs.
        if (pushMessage != null) {
            AppCommonExtKt.setOnMsgClickListener(context, pushMessage);
        }
    }
}
