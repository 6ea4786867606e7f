package com.fendavex.yabai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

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

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start: the host's part only. Starts the stand-in server, then the app under Robolectric from
 * its launcher, and reads commands from standard input (see the README): the app's own classes do
 * the rest. Run by ./start, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Shell {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Shell.class);
        result.getFailures().forEach(f -> System.out.println("[shell] failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void run() throws Exception {
        standin.StandInServer server = standin.StandInServer.start(Integer.getInteger("port", 8090), "stubs/server/data.json");
        System.setProperty("base.url", "http://127.0.0.1:" + server.port() + "/");
        System.out.println("[shell] server http://127.0.0.1:" + server.port() + "/ ; commands: screen, tap <id|text>, type <id> <text>, swipe <id>, back, wait <ms>, shot <file.png>, restart, quit");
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
                    case "type": { View tv = find(w[1]); if (!(tv instanceof TextView)) tv = edit(tv); ((TextView) tv).setText(w.length > 2 ? w[2] : ""); break; }
                    case "swipe": swipe(find(w[1])); pump(600); break;
                    case "back": back(); break;
                    case "wait": pump(Long.parseLong(w[1])); break;
                    case "shot": shot(w[1]); break;
                    case "restart": closeAll(); launch(); break;
                    case "quit": closeAll(); server.stop(); return;
                    default: System.out.println("[shell] unknown command: " + w[0]);
                }
                settle();
                System.out.println("[shell] ok " + (current() == null ? "(app closed)" : current().getClass().getSimpleName()));
            } catch (Exception | AssertionError e) {
                System.out.println("[shell] error: " + e);
            }
        }
        server.stop();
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
            Intent next = shadow.getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                stack.peek().pause().stop();
                start(next);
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

    /** Lets network calls finish: real time passes and the main looper's timers run. */
    private void pump(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
        }
    }

    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        else if (current() != null) current().onBackPressed();
    }

    private void closeAll() {
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x01000000) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void screen() {
        System.out.println("[screen] " + current().getClass().getName());
        list(root(), 0);
    }

    private void list(View v, int depth) {
        if (!v.isShown()) return;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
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

    private View edit(View v) {
        if (v instanceof android.widget.EditText) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) { View e = edit(((ViewGroup) v).getChildAt(i)); if (e != null) return e; }
        return null;
    }

    private View find(String key) {
        View v = find(root(), key);
        if (v == null) throw new IllegalArgumentException("no view shown with id or text " + key);
        return v;
    }

    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable view around it (a row around its text). */
    private void tap(String key) {
        View v = find(key);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Turns a pager (RecyclerView or ViewPager) to its next page, as a finger's swipe would. */
    private void swipe(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            View first = list.getLayoutManager().getChildAt(0);
            list.smoothScrollToPosition(list.getChildAdapterPosition(first) + 1);
        } else if (v instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) v;
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else {
            throw new IllegalArgumentException(v.getClass().getSimpleName() + " is not a pager");
        }
    }

    private void shot(String file) throws Exception {
        View v = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[shell] saved " + file);
    }
}
