/*
 * Handles push SDK callbacks by keeping the registration token in App.registrationId and by
 * turning a clicked notification's content into a click action. A registration result is used only
 * when its command is the register command and it carries at least one argument, and the first
 * argument is taken as the token. A click parses the message content as JSON into a PushMessage
 * and passes it to AppCommonExtKt.setOnMsgClickListener.
 */
package com.fendavex.yabai.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.prinoza.baselibrary.utils.JsonTools;
import com.fendavex.yabai.App;
import com.fendavex.yabai.common.AppCommonExtKt;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaoMiMessageReceiver extends PushMessageReceiver {
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        String command = miPushCommandMessage.getCommand();
        // Any other command that reaches this callback is ignored, so the stored id stays
        // unchanged.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            List<String> arguments = miPushCommandMessage.getCommandArguments();
            if (arguments != null && arguments.size() > 0) {
                Log.e("hqy", "XiaoMiMessageReceiver Token=" + arguments.get(0));
                App.registrationId = arguments.get(0);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        String content = miPushMessage.getContent();
        // Null or empty content is skipped before parsing, so no click action runs for it.
        if (!TextUtils.isEmpty(content)) {
            PushMessage pushMessage = JsonTools.json2BeanObject(content, PushMessage.class);
            if (pushMessage != null){
                AppCommonExtKt.setOnMsgClickListener(context,pushMessage);
            }
        }
    }
}
