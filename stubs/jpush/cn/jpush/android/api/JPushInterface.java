// Plain stand-in for the JPush SDK (a cloud push service that can't run here): lets the app's code run.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.UUID;

/**
 * Registration is local: the registration id is made once on this device and kept in
 * SharedPreferences. init() hands it to the app's JPushMessageReceiver (onRegister) through the
 * SDK's broadcast ACTION_RECEIVE_MESSAGE to this package, so the receiver must be declared in the
 * manifest with that action. The one push that arrives is the tester's: when the system property
 * jpush.extras is set (a notification's extras JSON), init() shows it as a notification whose tap
 * reaches the receiver's onNotifyMessageOpened.
 */
public final class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_standin";

    private JPushInterface() {}

    public static void init(Context context) {
        context.sendBroadcast(message(context).putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context)));
        String extras = System.getProperty("jpush.extras");
        if (extras == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getBroadcast(context, 1, message(context).putExtra(EXTRA_EXTRA, extras),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        nm.notify(1, new Notification.Builder(context, "jpush").setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(extras).setContentIntent(open).setAutoCancel(true).build());
    }

    private static Intent message(Context context) {
        return new Intent(ACTION_RECEIVE_MESSAGE).addCategory(context.getPackageName()).setPackage(context.getPackageName());
    }

    /** The id made on this device, the same on every call. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(EXTRA_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            prefs.edit().putString(EXTRA_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
