// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private BitmapDescriptor icon;
    final LatLng position;

    Marker(MarkerOptions o) {
        icon = o.icon;
        position = o.position;
        extraInfo = o.extraInfo;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null) map.changed();
    }
}
