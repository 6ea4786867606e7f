/*
 * Keeps the push token passed to onNewToken in App.registrationId, after the base class handles
 * it, replacing any earlier value.
 */
package com.fendavex.yabai.push;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.fendavex.yabai.App;

public class HuaWeiMessageReceiver extends HmsMessageService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("hqy","HuaWeiMessageReceiver Token="+token);
        App.registrationId = token;
    }
}
