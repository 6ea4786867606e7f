// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi;

import android.content.Context;

/** Nothing to set up: the stand-in map draws no tiles and reaches no server. */
public final class SDKInitializer {
    private SDKInitializer() {}

    public static void initialize(Context context) {}
}
