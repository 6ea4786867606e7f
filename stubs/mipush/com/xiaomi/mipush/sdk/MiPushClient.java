// Plain stand-in for the Xiaomi push SDK (a cloud push service that can't run here): lets the app's code run.
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.UUID;

/**
 * Registration is local: registerPush makes the device's registration id once (kept in
 * SharedPreferences) and hands it as the "register" command result to the app's
 * PushMessageReceiver through the SDK's broadcast ACTION_RECEIVE_MESSAGE to this package, so the
 * receiver must be declared in the manifest with that action. The one push that arrives is the
 * tester's: when the system property mipush.content is set (the message's content), registerPush
 * shows it as a notification whose tap reaches onNotificationMessageClicked.
 */
public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "command";
    static final String EXTRA_ARGUMENT = "argument";
    static final String EXTRA_CONTENT = "content";

    private MiPushClient() {}

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
        String id = prefs.getString(EXTRA_ARGUMENT, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(EXTRA_ARGUMENT, id).apply();
        }
        Intent result = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        context.sendBroadcast(result.putExtra(EXTRA_COMMAND, COMMAND_REGISTER).putExtra(EXTRA_ARGUMENT, id));
        String content = System.getProperty("mipush.content");
        if (content == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("mipush", "MiPush", NotificationManager.IMPORTANCE_DEFAULT));
        Intent click = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_CONTENT, content);
        nm.notify(2, new Notification.Builder(context, "mipush").setSmallIcon(context.getApplicationInfo().icon)
                .setContentText(content).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 2, click, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
