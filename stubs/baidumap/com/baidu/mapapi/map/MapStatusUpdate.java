// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.map;

/** A move of the map's view; the stand-in draws no map, so it keeps none. */
public final class MapStatusUpdate {
    MapStatusUpdate() {}
}
