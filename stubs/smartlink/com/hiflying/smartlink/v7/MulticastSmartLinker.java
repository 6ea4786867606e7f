// Plain stand-in for the HiFlying SmartLink SDK (Wi-Fi provisioning of a device, which can't run here): lets the app's code run.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

/**
 * The toothbrush is played by the tester: the system property "smartlink.mac" names its MAC
 * (several: comma-separated). Three seconds after start() each named device is reported with
 * onLinked(), then onCompleted(); an empty value means a search that found nothing (onCompleted()
 * alone); without the property no device answers and the run ends with onTimeOut() once the
 * timeout period has passed. stop() cancels what is still pending; callbacks go on the main thread
 * to the listener set at that moment.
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

    private final Runnable found = new Runnable() {
        @Override
        public void run() {
            String macs = System.getProperty("smartlink.mac", "").trim();
            for (String mac : macs.split(",")) {
                if (mac.trim().isEmpty() || listener == null) continue;
                listener.onLinked(new SmartLinkedModule(mac.trim()));
            }
            if (listener != null) listener.onCompleted();
        }
    };

    @Override
    public void start(Context context, String password, String... ssid) {
        stop();
        main = new Handler(Looper.getMainLooper());
        if (System.getProperty("smartlink.mac") != null) main.postDelayed(found, Math.min(3000, timeoutMillis));
        else main.postDelayed(timeout, Math.max(0, timeoutMillis));
    }

    @Override
    public void stop() {
        main.removeCallbacks(timeout);
        main.removeCallbacks(found);
    }
}
