// Plain stand-in for the Xiaomi push SDK (a cloud push service that can't run here): lets the app's code run.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.Collections;

/** Base of the app's push receiver: command results (register) arrive here from MiPushClient. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MiPushClient.ACTION_COMMAND_RESULT.equals(intent.getAction())) return;
        String command = intent.getStringExtra(MiPushClient.EXTRA_COMMAND);
        String argument = intent.getStringExtra(MiPushClient.EXTRA_ARGUMENT);
        MiPushCommandMessage message = new MiPushCommandMessage(command,
                argument == null ? null : Collections.singletonList(argument), 0);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) onReceiveRegisterResult(context, message);
        onCommandResult(context, message);
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {}

    public void onCommandResult(Context context, MiPushCommandMessage message) {}

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {}
}
