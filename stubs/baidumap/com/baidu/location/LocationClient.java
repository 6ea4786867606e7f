// Plain stand-in for the Baidu location SDK (a cloud location service that can't run here): lets the app's code run.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.Places;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports the fix that Android's LocationManager holds (the newer of the GPS and network
 * providers' last known locations) to the registered listeners, on the main thread, once per
 * start(). The address fields are those of the nearest place of the stand-in's place data (Places).
 * With no fix (or no location permission) nothing is reported.
 */
public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        locate();
    }

    public void stop() {
        started = false;
    }

    private void locate() {
        final BDLocation result = new BDLocation();
        Location fix;
        try {
            fix = lastKnownFix();
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) return;
        result.setFix(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(),
                fix.hasBearing() ? fix.getBearing() : -1f);
        Places.Place p = Places.nearest(fix.getLatitude(), fix.getLongitude());
        result.setAddress(p.province + p.city + p.district + p.address, p.province, p.city);
        deliver(result);
    }

    private Location lastKnownFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location net = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (gps == null) return net;
        if (net == null) return gps;
        return net.getTime() > gps.getTime() ? net : gps;
    }

    private void deliver(final BDLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
            }
        });
    }
}
