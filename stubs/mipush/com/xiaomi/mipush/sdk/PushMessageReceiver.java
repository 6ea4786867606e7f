// Plain stand-in for the Xiaomi push SDK (a cloud push service that can't run here): lets the app's code run.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.Collections;

/** Base of the app's push receiver: gets the register result and the tapped notification of MiPushClient. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MiPushClient.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        if (intent.hasExtra(MiPushClient.EXTRA_COMMAND)) {
            MiPushCommandMessage result = new MiPushCommandMessage(intent.getStringExtra(MiPushClient.EXTRA_COMMAND),
                    Collections.singletonList(intent.getStringExtra(MiPushClient.EXTRA_ARGUMENT)));
            onCommandResult(context, result);
            onReceiveRegisterResult(context, result);
        } else if (intent.hasExtra(MiPushClient.EXTRA_CONTENT)) {
            onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra(MiPushClient.EXTRA_CONTENT)));
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {}

    public void onCommandResult(Context context, MiPushCommandMessage message) {}

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {}
}
