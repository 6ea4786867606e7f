// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** A marker image. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
