// Plain stand-in for the Xiaomi push SDK (a cloud push service that can't run here): lets the app's code run.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.UUID;

/**
 * Registration is local: the reg id is made once on this device and kept in SharedPreferences.
 * registerPush() hands it to the app's PushMessageReceiver as a "register" command result, through
 * a broadcast to this package with action ACTION_COMMAND_RESULT, so the receiver must be declared
 * in the manifest with that action. No push message ever arrives.
 */
public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.standin.COMMAND_RESULT";
    static final String EXTRA_COMMAND = "command";
    static final String EXTRA_ARGUMENT = "argument";

    private static final String PREFS = "mipush_standin";
    private static final String KEY_REG_ID = "reg_id";

    private MiPushClient() {}

    public static void registerPush(Context context, String appId, String appKey) {
        context.sendBroadcast(new Intent(ACTION_COMMAND_RESULT)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_COMMAND, COMMAND_REGISTER)
                .putExtra(EXTRA_ARGUMENT, getRegId(context)));
    }

    /** The reg id made on this device, the same on every call. */
    public static synchronized String getRegId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REG_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REG_ID, id).apply();
        }
        return id;
    }
}
