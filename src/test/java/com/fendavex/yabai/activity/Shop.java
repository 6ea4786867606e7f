package com.fendavex.yabai.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.GlobalBaseInfo;
import com.fendavex.yabai.data.entity.UserData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Helpers of the shop tests: the seeded user's login, screens started with extras, views by text. */
final class Shop {
    private Shop() {}

    /** Logged in as the seeded user 13800138000, with the profile that MainActivity keeps. */
    static void login() throws Exception {
        LoginUtils.INSTANCE.saveLoginStatus(true, "seed-token-1");
        JsonObject user = StandIn.server().data("users").get(0).getAsJsonObject();
        GlobalBaseInfo.INSTANCE.setBaseInfo(new Gson().fromJson(user, UserData.class));
    }

    static void logout() {
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
        GlobalBaseInfo.INSTANCE.setBaseInfo(null);
    }

    /** The screen started with these extras (name, value pairs), once its first answer is shown. */
    static <T extends Activity> T open(Class<T> screen, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof java.io.Serializable) intent.putExtra((String) extras[i], (java.io.Serializable) v);
        }
        return start(screen, intent);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        StandIn.server();
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return a;
    }

    /** The screen that a started it, as the phone would start it next. */
    static Activity next(Activity a) throws Exception {
        Intent intent = shadowOf(a).getNextStartedActivity();
        if (intent == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Waits until the toast shows (network answers arrive on other threads). */
    static String toast(String text) throws InterruptedException {
        StandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return text;
    }

    /** The shown view (under root) whose text is exactly text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view with this text, or the row around it that takes clicks. */
    static void tap(View root, String text) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }
}
