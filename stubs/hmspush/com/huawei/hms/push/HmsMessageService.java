// Plain stand-in for the Huawei HMS push SDK (a cloud push service that can't run here): lets the app's code run.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the app's push service: onNewToken gets the token that HmsMessaging hands over. */
public class HmsMessageService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && HmsMessaging.ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            String token = intent.getStringExtra(HmsMessaging.EXTRA_TOKEN);
            if (token != null) onNewToken(token);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {}
}
