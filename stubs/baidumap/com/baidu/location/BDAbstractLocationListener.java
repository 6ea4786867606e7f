// Plain stand-in for the Baidu location SDK (a cloud location service that can't run here): lets the app's code run.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
