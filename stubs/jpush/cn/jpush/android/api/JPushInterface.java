// Plain stand-in for the JPush SDK (a cloud push service that can't run here): lets the app's code run.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.UUID;

/**
 * Registration is local: the registration id is made once on this device and kept in
 * SharedPreferences. init() hands it to the app's JPushMessageReceiver (onRegister) through a
 * broadcast to this package with action ACTION_REGISTERED, so the receiver must be declared in
 * the manifest with that action. No push message ever arrives.
 */
public final class JPushInterface {
    public static final String ACTION_REGISTERED = "cn.jpush.android.standin.REGISTERED";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";

    private static final String PREFS = "jpush_standin";

    private JPushInterface() {}

    public static void init(Context context) {
        String id = getRegistrationID(context);
        context.sendBroadcast(new Intent(ACTION_REGISTERED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, id));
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
