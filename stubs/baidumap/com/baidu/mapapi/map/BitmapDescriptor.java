// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** A marker image, with the text drawn on it (the map view's word for the marker). */
public final class BitmapDescriptor {
    final Bitmap bitmap;
    final String text;

    BitmapDescriptor(Bitmap bitmap, String text) {
        this.bitmap = bitmap;
        this.text = text;
    }
}
