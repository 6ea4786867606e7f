// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something placed on the map; removing it takes it off its map. */
public abstract class Overlay {
    BaiduMap map;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        BaiduMap from = map;
        if (from != null) from.overlays.remove(this);
        map = null;
        if (from != null) from.changed();
    }
}
