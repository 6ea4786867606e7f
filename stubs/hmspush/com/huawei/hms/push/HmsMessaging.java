// Plain stand-in for the Huawei HMS push SDK (a cloud push service that can't run here): lets the app's code run.
package com.huawei.hms.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.UUID;

/**
 * Tokens are local: made once on this device and kept in SharedPreferences. Turning auto-init on
 * hands the token to the app's HmsMessageService (onNewToken) by starting it with action
 * ACTION_MESSAGING_EVENT in this package, so the service must be declared in the manifest with
 * that action. No push message ever arrives.
 */
public class HmsMessaging {
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    static final String EXTRA_TOKEN = "token";

    private static final String PREFS = "hmspush_standin";

    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public void setAutoInitEnabled(boolean enabled) {
        if (!enabled) return;
        try {
            context.startService(new Intent(ACTION_MESSAGING_EVENT)
                    .setPackage(context.getPackageName())
                    .putExtra(EXTRA_TOKEN, token(context)));
        } catch (RuntimeException e) {
            // Not allowed to start a service now (app in background): no token this time.
            Log.w("HmsMessaging", "token not delivered", e);
        }
    }

    static synchronized String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(EXTRA_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(EXTRA_TOKEN, token).apply();
        }
        return token;
    }
}
