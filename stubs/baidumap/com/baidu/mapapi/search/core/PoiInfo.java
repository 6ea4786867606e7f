// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place: name, address, position, distance (m) from the search centre. */
public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
    public int distance;
}
