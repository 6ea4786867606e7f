// Plain stand-in for the HiFlying SmartLink SDK (Wi-Fi provisioning of a device, which can't run here): lets the app's code run.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;

/**
 * No device can answer here, so a run ends with onTimeOut() on the main thread once the timeout
 * period has passed, unless stop() is called first. The listener set at that moment is called.
 */
public class MulticastSmartLinker implements ISmartLinker {
    private static MulticastSmartLinker instance;

    private Handler main = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            OnSmartLinkListener l = listener;
            if (l != null) l.onTimeOut();
        }
    };
    private OnSmartLinkListener listener;
    private int timeoutMillis = 60000;
    private int mixType;
    private String others = "";

    protected MulticastSmartLinker() {}

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) instance = new MulticastSmartLinker();
        return instance;
    }

    public void setMixType(int mixType) {
        this.mixType = mixType;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOthers(String others) {
        this.others = others;
    }

    @Override
    public void setTimeoutPeriod(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void start(Context context, String password, String... ssid) {
        main.removeCallbacks(timeout);
        main = new Handler(Looper.getMainLooper());
        main.postDelayed(timeout, Math.max(0, timeoutMillis));
    }

    @Override
    public void stop() {
        main.removeCallbacks(timeout);
    }
}
