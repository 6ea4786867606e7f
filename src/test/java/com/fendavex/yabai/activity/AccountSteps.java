package com.fendavex.yabai.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.AppCommonExtKt;
import com.fendavex.yabai.data.api.UserApi;
import com.fendavex.yabai.data.entity.LoginData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinoza.baselibrary.data.net.RetrofitFactory;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Steps the account and growth tests share: a login, the Mine tab, following the screens a tap opens. */
final class AccountSteps {
    /** The seeded user (id 1, role 1) and a seeded user that the tests may change (id 4, role 0). */
    static final String SEEDED = "13800138000", OTHER = "13800138003";

    private AccountSteps() {}

    /** Logs the mobile in as LoginConfirmActivity does: a code is sent, the code logs in, login and IM session are kept. */
    static LoginData login(String mobile) throws Exception {
        UserApi api = RetrofitFactory.getInstance().create(UserApi.class);
        api.sendCode(mobile, 1).blockingFirst();
        LoginData login = api.loginWithCode(mobile, StandIn.server().smsCode(mobile), 0, "").blockingFirst().getResult();
        LoginUtils.INSTANCE.saveLoginStatus(true, login.getToken());
        AppCommonExtKt.loginIm(login);
        idle();
        return login;
    }

    /** The server's record of the user. */
    static JsonObject user(int id) {
        try {
            for (JsonElement u : StandIn.server().data("users")) {
                if (u.getAsJsonObject().get("id").getAsInt() == id) return u.getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no user " + id);
    }

    /** The main screen on its Mine tab, once the profile of the logged-in user (nickname) shows. */
    static MainActivity mine(String nickname) throws Exception {
        return mineController(nickname).get();
    }

    static ActivityController<MainActivity> mineController(String nickname) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.mTvTabMine).performClick();
        StandIn.await(() -> nickname.equals(String.valueOf(text(main.get(), R.id.mTvNick))));
        return main;
    }

    /** Taps the view and returns the screen of that type that the tap started, started as the phone does. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return started(from, type);
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = next(from, type);
        if (intent == null) throw new AssertionError("no " + type.getSimpleName() + " started");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next intent that the screen started for that type, or null. */
    static Intent next(Activity from, Class<?> type) {
        idle();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    static CharSequence text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText() : null;
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into the field, or into the field inside the view (the code boxes). */
    static boolean type(View v, String text) {
        if (v instanceof EditText) {
            ((EditText) v).setText(text);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (type(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Whether Glide has put its picture into the view (its request complete: loaded, not failed). */
    static boolean loaded(View view) {
        Object request = view.getTag(R.id.glide_custom_view_target_tag);
        return request instanceof com.bumptech.glide.request.Request && ((com.bumptech.glide.request.Request) request).isComplete();
    }

    /** A picture folder for the picker stand-in (system property picker.dir) holding count small PNGs. */
    static File pictures(int count) throws Exception {
        File dir = Files.createTempDirectory("picker").toFile();
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                out.write(png);
            }
        }
        System.setProperty("picker.dir", dir.getPath());
        return dir;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the action with no connected network (the presenters' network check fails), then connects again. */
    static void noNetwork(Runnable action) {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo active = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            action.run();
        } finally {
            shadowOf(network).setActiveNetworkInfo(active);
        }
    }

    /** Whether a screen's loading dialog shows. */
    static boolean loading() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof com.prinoza.baselibrary.widgets.ProgressLoading && d.isShowing()) return true;
        }
        return false;
    }
}
