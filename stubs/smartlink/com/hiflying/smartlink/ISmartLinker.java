// Plain stand-in for the HiFlying SmartLink SDK (Wi-Fi provisioning of a device, which can't run here): lets the app's code run.
package com.hiflying.smartlink;

import android.content.Context;

/** Sends Wi-Fi credentials to devices waiting to be set up and reports the ones that answer. */
public interface ISmartLinker {
    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void setOthers(String others);

    /** How long start() waits for devices, in ms. */
    void setTimeoutPeriod(int timeoutMillis);

    void start(Context context, String password, String... ssid);

    void stop();
}
