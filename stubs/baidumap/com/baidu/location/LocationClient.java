// Plain stand-in for the Baidu location SDK (a cloud location service that can't run here): lets the app's code run.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports the fix that Android's LocationManager holds (the newer of the GPS and network
 * providers' last known locations) to the registered listeners, on the main thread, once per
 * start(). The address fields come from android.location.Geocoder when it answers. With no fix
 * (or no location permission) the listeners get a BDLocation without one.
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
        if (fix == null) {
            deliver(result);
            return;
        }
        result.setFix(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(),
                fix.hasBearing() ? fix.getBearing() : -1f);
        lookUpAddress(result);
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

    private void lookUpAddress(final BDLocation result) {
        if (!Geocoder.isPresent()) {
            deliver(result);
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(result.getLatitude(), result.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    fillAddress(result, addresses);
                    deliver(result);
                }

                @Override
                public void onError(String message) {
                    deliver(result);
                }
            });
        } else {
            try {
                @SuppressWarnings("deprecation")
                List<Address> addresses = geocoder.getFromLocation(result.getLatitude(), result.getLongitude(), 1);
                fillAddress(result, addresses);
            } catch (Exception ignored) {
                // No address: the fix is still reported.
            }
            deliver(result);
        }
    }

    private static void fillAddress(BDLocation result, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) return;
        Address a = addresses.get(0);
        String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
        result.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null, a.getAdminArea(), city);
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
