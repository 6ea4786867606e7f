// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.map;

public class Marker extends Overlay {
    private BitmapDescriptor icon;

    Marker(MarkerOptions o) {
        icon = o.icon;
        extraInfo = o.extraInfo;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
