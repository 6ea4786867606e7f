package com.fendavex.yabai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The start: the host's part only. Starts the stand-in server, then the app under Robolectric from
 * its launcher, and reads commands from standard input (see the README): the app's own classes do
 * the rest. Run by ./start, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = PhoneVideos.class)
public class Shell {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Permission requests already answered (or shown before the last restart). */
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private int toastsShown;
    private String clipboardShown;

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Shell.class);
        result.getFailures().forEach(f -> System.out.println("[shell] failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void run() throws Exception {
        standin.StandInServer server = standin.StandInServer.start(Integer.getInteger("port", 8090),
                System.getProperty("server.data", "stubs/server/data.json"));
        System.setProperty("base.url", "http://127.0.0.1:" + server.port() + "/");
        StandIn.routeMedia(server.port());
        System.out.println("[shell] server http://127.0.0.1:" + server.port() + "/ ; commands: screen, tap <id|text>[#n], type <id> <text>, enter <id>, swipe <id>, pull <id>, back, wait <ms>, shot <file.png>, allow, deny, open <activity> [key=value ...], wifi <ssid>|off, location <lat> <lng>, notification, restart, quit");
        installMapApp();
        WeChatApp.install();
        PhoneVideos.install();
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "": continue;
                    case "screen": screen(); break;
                    case "tap": tap(line.trim().substring(4).trim()); break;
                    case "press": find(line.trim().substring(6).trim()).performLongClick(); break;
                    case "type": field(find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "enter": enter(field(find(w[1]))); break;
                    case "swipe": swipe(find(w[1])); pump(600); break;
                    case "pull": ReflectionHelpers.callInstanceMethod(find(w[1]), "startRefresh"); pump(600); break;
                    case "back": back(); break;
                    case "wait": pump(Long.parseLong(w[1])); break;
                    case "shot": shot(w[1]); break;
                    case "allow": answer(true); break;
                    case "deny": answer(false); break;
                    case "open": open(line.trim().split("\\s+")); break;
                    case "wifi": wifi(w[1]); break;
                    case "location": location(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                    case "notification": notification(); break;
                    case "restart": closeAll(); launch(); break;
                    case "quit": closeAll(); server.stop(); return;
                    default: System.out.println("[shell] unknown command: " + w[0]);
                }
                settle();
                System.out.println("[shell] ok " + (current() == null ? "(app closed)" : current().getClass().getSimpleName()));
                if (pending() != null) System.out.println("[permission] asked for " + Arrays.toString(pending().requestedPermissions) + ": answer allow or deny");
            } catch (Exception | AssertionError e) {
                System.out.println("[shell] error: " + e);
            }
        }
        server.stop();
    }

    /** The phone gets a map app that opens geo: links (a store's address offers it). */
    public static void installMapApp() throws Exception {
        ComponentName maps = new ComponentName("org.example.maps", "org.example.maps.MapActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        android.content.IntentFilter geo = new android.content.IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
    }

    private void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(intent);
        settle();
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Screens that the app started and that are still to open, in the order started. */
    private final java.util.ArrayDeque<Intent> started = new java.util.ArrayDeque<>();

    private Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper, then follows the screens that the app started or finished. */
    private void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = current();
            if (top == null) return;
            ShadowActivity shadow = shadowOf(top);
            // Robolectric hands the started screens back newest first; the phone opens them in the order started.
            java.util.LinkedList<Intent> batch = new java.util.LinkedList<>();
            for (Intent s; (s = shadow.getNextStartedActivity()) != null; ) batch.addFirst(s);
            for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) batch.addFirst(s);
            started.addAll(batch);
            Intent next = started.poll();
            if (next != null && WeChatApp.asked(next)) next = WeChatApp.answer(next);
            // A screen below the top that finished itself closes (it is stopped already).
            stack.removeIf(c -> c != stack.peek() && c.get().isFinishing() && c.destroy() != null);
            if (next != null && next.getComponent() == null) {
                // Another app's screen (the dialer, a map app, a chooser): the phone would show it
                // (the permission dialog is answered by allow or deny).
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                if (next.getPackage() == null) System.out.println("[outside] " + next.toUri(0) + (inner == null ? "" : " of " + inner.toUri(0)));
            } else if (next != null) {
                deliver(next);
            } else if (top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    shadowOf(current()).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                    stack.peek().restart().resume();
                }
            } else {
                return;
            }
        }
    }

    /**
     * Starts the screen as the phone does: a singleTask screen already open comes back to the top
     * (the screens above it close) and a singleTop screen on top gets the intent (onNewIntent);
     * any other start opens a new screen above.
     */
    private void deliver(Intent next) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> open = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(next.getComponent().getClassName())) {
                open = c;
                break;
            }
        }
        boolean reuse = open != null && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && open == stack.peek());
        if (!reuse) {
            stack.peek().pause().stop();
            start(next);
        } else if (open == stack.peek()) {
            open.pause().newIntent(next).resume();
        } else {
            stack.peek().pause().stop();
            while (stack.peek() != open) stack.pop().destroy();
            open.newIntent(next).restart().resume();
        }
    }

    /**
     * Lets network calls finish: real time passes, the main looper's timers run and the window
     * draws its frames (the host draws none of its own), so fades and animations run as on a phone.
     */
    private void pump(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
            if (current() != null) draw(root());
        }
    }

    private void back() {
        Dialog dialog = dialog();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (dialog != null) dialog.dismiss();
        else if (popup != null && popup.isShowing()) popup.dismiss();
        else if (current() != null) {
            // The phone's back key: a layer shown over the screen (AnyLayer) takes it first.
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            if (current() != null) current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    private void closeAll() {
        while (!stack.isEmpty()) {
            Activity a = stack.peek().get();
            if (shadowOf(a).getLastRequestedPermission() != null) answered.add(shadowOf(a).getLastRequestedPermission());
            stack.pop().pause().stop().destroy();
        }
        started.clear();
    }

    /** The permission request of the current screen that is not answered yet, or null. */
    private ShadowActivity.PermissionsRequest pending() {
        if (current() == null) return null;
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        return request == null || answered.contains(request) ? null : request;
    }

    /** Answers the pending permission request as the phone's dialog does. */
    private void answer(boolean allow) {
        ShadowActivity.PermissionsRequest request = pending();
        if (request == null) throw new IllegalStateException("no permission request is waiting");
        answered.add(request);
        answer(current(), request, allow);
    }

    /** Answers the activity's permission request as the phone's dialog does (the tests answer through it too). */
    public static void answer(Activity activity, ShadowActivity.PermissionsRequest request, boolean allow) {
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The system's dialog answers through the activity's result path, which clears its pending request.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
    }

    /** Starts an activity of the manifest with String extras, as a phone's am start does. */
    private void open(String[] words) {
        String name = words[1].startsWith(".") ? RuntimeEnvironment.getApplication().getPackageName() + words[1] : words[1];
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        for (int i = 2; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            String value = words[i].substring(eq + 1);
            // A number with an L after it is a long extra (a group id), as getLongExtra reads it.
            if (value.matches("\\d+L")) intent.putExtra(words[i].substring(0, eq), Long.parseLong(value.substring(0, value.length() - 1)));
            else intent.putExtra(words[i].substring(0, eq), value);
        }
        // Started from the current screen, so going back to it works as after any start.
        if (current() != null) current().startActivity(intent);
        else start(intent);
    }

    /** Taps the newest notification shown (sends its content intent), as a finger in the notification shade does. */
    private void notification() throws Exception {
        List<android.app.Notification> shown = shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (shown.isEmpty()) throw new IllegalStateException("no notification shown");
        shown.get(shown.size() - 1).contentIntent.send();
    }

    /** Connects the phone's Wi-Fi to the network ssid, or disconnects it ("off"), and tells the app. */
    private void wifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        boolean on = !"off".equals(ssid);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(on ? ssid : "<unknown ssid>");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(on ? info : null);
        NetworkInfo network = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Gives the phone a new location fix (GPS and network providers). */
    private void location(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(10f);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, fix);
        }
    }

    /** The shown dialog or popup on top, else the current screen. */
    /** The newest dialog still showing over the current screen, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && (owner(d) == null || owner(d) == current())) return d;
        }
        return null;
    }

    /** The screen that showed the dialog (its context, unwrapped), or null. */
    private static Activity owner(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : d.getOwnerActivity();
    }

    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) return dialog.getWindow().getDecorView();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView().getRootView();
        return current().getWindow().getDecorView();
    }

    /** Presses the keyboard's Enter (search) key in the field: the field gets the key down and up. */
    private static void enter(TextView field) {
        field.requestFocus();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The text field itself, or the first one inside the view (a code box made of several views). */
    private static TextView field(View v) {
        if (v instanceof EditText || !(v instanceof ViewGroup)) return (TextView) v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child instanceof EditText) return (TextView) child;
            if (child instanceof ViewGroup) {
                try {
                    return field(child);
                } catch (IllegalArgumentException e) {
                    // none in this branch
                }
            }
        }
        throw new IllegalArgumentException("no text field in " + v.getClass().getSimpleName());
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x01000000) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** What the view shows in words: a text's text, an icon's word (its content description). */
    private static String text(View v) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : v.getContentDescription();
        return t == null ? "" : t.toString();
    }

    private void screen() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text");
            System.out.println("[toast] " + text);
        }
        android.content.ClipData clip = ((android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String copied = clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
        if (copied != null && !copied.equals(clipboardShown)) System.out.println("[clipboard] " + (clipboardShown = copied));
        if (current() == null) {
            System.out.println("[screen] (app closed)");
            return;
        }
        View root = root();
        Dialog dialog = dialog();
        String layer = root == current().getWindow().getDecorView() ? ""
                : dialog != null && root == dialog.getWindow().getDecorView() ? " (dialog " + dialog.getClass().getSimpleName() + ")" : " (popup)";
        System.out.println("[screen] " + current().getClass().getName() + layer);
        list(root, 0);
    }

    private void list(View v, int depth) {
        if (!v.isShown()) return;
        String text = text(v).replace('\n', ' ');
        if (!idName(v).isEmpty() || !text.isEmpty() || v.isClickable()) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < depth; i++) b.append("  ");
            b.append(idName(v).isEmpty() ? "-" : idName(v)).append(' ').append(v.getClass().getSimpleName());
            if (!text.isEmpty()) b.append(" \"").append(text).append('"');
            if (!v.isEnabled()) b.append(" [disabled]");
            if (v instanceof Checkable) b.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            if (v.isClickable()) b.append(" [clickable]");
            System.out.println(b);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) list(((ViewGroup) v).getChildAt(i), depth + 1);
        }
    }

    /** The first shown view with this id or text, or with "key#n" the n-th (a row's view in a list). */
    private View find(String key) {
        boolean nth = key.matches(".+#\\d+");
        int n = nth ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
        List<View> found = new ArrayList<>();
        find(root(), nth ? key.substring(0, key.lastIndexOf('#')) : key, found);
        if (found.size() < n) throw new IllegalArgumentException("no view shown with id or text " + key);
        return found.get(n - 1);
    }

    private void find(View v, String key, List<View> found) {
        if (!v.isShown()) return;
        if (key.equals(idName(v)) || key.equals(text(v)) || link(v, key) != null) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), key, found);
        }
    }

    /** The link (ClickableSpan) in the view's text whose own text is key, or null. */
    private static ClickableSpan link(View v, String key) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) return null;
        Spanned s = (Spanned) ((TextView) v).getText();
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
            // With or without the book-title marks around it (《用户协议》).
            if (key.replaceAll("[《》]", "").equals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().replaceAll("[《》]", ""))) return span;
        }
        return null;
    }

    /** Clicks the link, touches a pager in its middle, or clicks the view or the nearest clickable view around it (a row around its text). */
    private void tap(String key) {
        View v = find(key);
        ClickableSpan link = link(v, key);
        if (link != null) {
            link.onClick(v);
            return;
        }
        if (v instanceof androidx.viewpager.widget.ViewPager) {
            // A finger's tap in its middle: the topmost view there on the page shown takes it (a video's play cover).
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent touch = MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
                v.dispatchTouchEvent(touch);
                touch.recycle();
            }
            return;
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            // A row of a ListView or GridView: the list handles the click on its item.
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Turns a pager (RecyclerView or ViewPager) to its next page, a wheel by one item, a slider a quarter of its track right, or scrolls a
     * vertical list down by a screen (or, where it lies at full height, the view it scrolls in), as a finger's swipe would.
     */
    private void swipe(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager().canScrollVertically()) {
            while (!v.canScrollVertically(1) && v.getParent() instanceof View) v = (View) v.getParent();
            if (v.canScrollVertically(1)) v.scrollBy(0, v.getHeight());
            // The next frame tells the scroll's watchers (a refresh layout's load-more), as the phone's window does.
            ReflectionHelpers.callInstanceMethod(v.getViewTreeObserver(), "dispatchOnScrollChanged");
        } else if (v instanceof com.contrarywind.view.WheelView) {
            // As a tap below the wheel's middle does: the wheel turns and calls its item-selected listener.
            ReflectionHelpers.callInstanceMethod(android.widget.NumberPicker.class, v, "changeValueByOne", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        } else if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            View first = list.getLayoutManager().getChildAt(0);
            list.smoothScrollToPosition(list.getChildAdapterPosition(first) + 1);
        } else if (v instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) v;
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else if (v instanceof android.widget.AbsSeekBar) {
            // A finger puts the slider's thumb a quarter of its track further right (the end at most).
            android.widget.AbsSeekBar bar = (android.widget.AbsSeekBar) v;
            float fraction = Math.min(1f, (float) bar.getProgress() / bar.getMax() + 0.25f);
            float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent touch = MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0);
                bar.dispatchTouchEvent(touch);
                touch.recycle();
            }
        } else {
            throw new IllegalArgumentException(v.getClass().getSimpleName() + " is not a pager");
        }
    }

    private static Bitmap draw(View v) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The screen, with the dialog or popup that shows over it drawn where it stands. */
    private void shot(String file) throws Exception {
        View screen = current().getWindow().getDecorView(), top = root();
        Bitmap bitmap = draw(screen);
        if (top != screen) {
            int[] at = new int[2];
            top.getLocationOnScreen(at);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0x99000000);
            canvas.translate(at[0], at[1]);
            top.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[shell] saved " + file);
    }
}
