package com.fendavex.yabai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The stand-in server for tests (one per JVM, on a free loopback port) and small test helpers. */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {}

    /**
     * Starts the server once and points the app's base URL at it (again on each call: a test class
     * of another sandbox, e.g. another graphics mode, has a server of its own).
     */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) server = StandInServer.start(0, "stubs/server/data.json");
        System.setProperty("base.url", "http://127.0.0.1:" + server.port() + "/");
        routeMedia(server.port());
        return server;
    }

    /**
     * The phone's network: requests for the media hosts that the app's lines name (http://*.example,
     * the upload service's download hosts) go to the stand-in server on this port, JVM-wide, so
     * that the app's own URLs of uploaded files load unchanged.
     */
    public static void routeMedia(int port) {
        java.net.Proxy standIn = new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", port));
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                boolean media = "http".equals(uri.getScheme()) && uri.getHost() != null && uri.getHost().endsWith(".example");
                return Arrays.asList(media ? standIn : java.net.Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {}
        });
    }

    /** Starts the server again from its seed data: what a test spent or stored is gone. */
    public static synchronized void reset() throws Exception {
        int port = server().port();
        server.stop();
        server = StandInServer.start(port, "stubs/server/data.json");
    }

    /** Logs the app in as the seeded user 13800138000 (token seed-token-1, user 1). */
    public static StandInServer login() throws Exception {
        StandInServer s = server();
        com.prinoza.baselibrary.utils.LoginUtils.INSTANCE.saveLoginStatus(true, "seed-token-1");
        com.fendavex.yabai.common.GlobalBaseInfo.INSTANCE.setBaseInfo(
                new com.google.gson.Gson().fromJson(s.data("users").get(0), com.fendavex.yabai.data.entity.UserData.class));
        return s;
    }

    /** Runs the action while the server is down (no answer reaches the app), then starts it again. */
    public static synchronized void offline(Runnable action) throws Exception {
        int port = server().port();
        server.stop();
        try {
            action.run();
        } finally {
            server = StandInServer.start(port, "stubs/server/data.json");
        }
    }

    /**
     * Runs the main looper until the condition holds (network calls finish on other threads). A
     * condition that reads the server's data while the server's thread changes it is asked again.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(done)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (java.util.ConcurrentModificationException e) {
            return false;
        }
    }

    /** The first item of the server's collection whose field holds value (as text), or null. */
    public static com.google.gson.JsonObject find(String collection, String field, String value) {
        for (com.google.gson.JsonElement e : server.data(collection)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Gives the phone a GPS fix there, and the app the permission to read it. */
    public static void locate(double lat, double lng) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    /** A screen's lifecycle, as the activity would provide it. */
    public static LifecycleProvider<Object> lifecycle() {
        BehaviorSubject<Object> events = BehaviorSubject.create();
        return new LifecycleProvider<Object>() {
            public Observable<Object> lifecycle() { return events; }
            public <T> LifecycleTransformer<T> bindUntilEvent(Object event) { return RxLifecycle.bindUntilEvent(events, event); }
            public <T> LifecycleTransformer<T> bindToLifecycle() { return RxLifecycle.bind(events); }
        };
    }

    /** A view that records each callback as "name arg1 arg2 ...". */
    public static final class Calls {
        public final List<String> calls = new ArrayList<>();
        public final List<Object[]> args = new ArrayList<>();

        public <V> V view(Class<V> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
                synchronized (this) {
                    calls.add(m.getName());
                    args.add(a == null ? new Object[0] : a);
                }
                return m.getReturnType() == boolean.class ? false : null;
            }));
        }

        public synchronized Object[] of(String name) {
            int i = calls.indexOf(name);
            return i < 0 ? null : args.get(i);
        }

        public synchronized boolean has(String name) {
            return calls.contains(name);
        }

        @Override
        public synchronized String toString() {
            return calls.toString() + " " + Arrays.deepToString(args.toArray());
        }
    }
}
