// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.utils;

import android.location.Location;
import com.baidu.mapapi.model.LatLng;

public final class DistanceUtil {
    private DistanceUtil() {}

    /** Straight-line distance in metres, or -1 when either point is missing. */
    public static double getDistance(LatLng a, LatLng b) {
        if (a == null || b == null) return -1;
        float[] out = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out);
        return out[0];
    }
}
