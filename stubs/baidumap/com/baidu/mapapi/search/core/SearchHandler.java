// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

/** Answers searches later on the main thread, as a network search would. */
public final class SearchHandler {
    private SearchHandler() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
