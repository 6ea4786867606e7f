package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.GlobalBaseInfo;
import com.fendavex.yabai.data.entity.UserData;
import com.google.gson.Gson;
import com.prinoza.baselibrary.data.Location;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps of the shop tests (mall, goods page, store home): the seeded user's login, screens, list rows. */
final class Shop {
    private Shop() {}

    /** Logged in as the seeded user 13800138000 (IM too), with the profile that MainActivity keeps. */
    static void login() throws Exception {
        StandIn.server();
        AccountSteps.login(AccountSteps.SEEDED);
        GlobalBaseInfo.INSTANCE.setBaseInfo(new Gson().fromJson(AccountSteps.user(1), UserData.class));
    }

    /** Each test starts logged in as the seeded user, at the app's default place in Wuhan, and ends logged out. */
    static TestRule seededUser() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                LoginUtils.INSTANCE.saveLocation(new Location(114.250205, 30.581494, "示例地址", "湖北省", "武汉市"));
                LoginUtils.INSTANCE.saveCity("武汉市");
                LoginUtils.INSTANCE.saveRegion("");
                login();
            }

            @Override
            protected void after() {
                logout();
            }
        };
    }

    static void logout() {
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
        GlobalBaseInfo.INSTANCE.setBaseInfo(null);
    }

    /** The screen started with these Int extras (name, value pairs). */
    static <T extends Activity> T open(Class<T> screen, Object... extras) throws Exception {
        StandIn.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list's items, once it holds at least min of them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View root, int id, int min) throws Exception {
        RecyclerView list = root.findViewById(id);
        java.lang.reflect.Field data = BaseQuickAdapter.class.getDeclaredField("mData");
        data.setAccessible(true);
        List<T> items = (List<T>) data.get(list.getAdapter());
        StandIn.await(() -> items.size() >= min);
        return items;
    }

    static <T> List<T> rows(Activity a, int id, int min) throws Exception {
        return rows(a.getWindow().getDecorView(), id, min);
    }

    /** The row's view at position, laid out as on a phone's screen. */
    static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        idle(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity a, int id, int position) {
        return row(a.getWindow().getDecorView(), id, position);
    }

    /** Clicks the row, then the screen of that type that it started. */
    static <T extends Activity> T tapRow(Activity a, View root, int id, int position, Class<T> type) {
        row(root, id, position).performClick();
        return AccountSteps.started(a, type);
    }

    /** The names that a column of the list's shown rows holds. */
    static List<String> texts(View root, int listId, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(String.valueOf(((TextView) row(root, listId, i).findViewById(id)).getText()));
        return out;
    }

    /**
     * The phone's WeChat app (installed by the test) takes the pay request that the screen sent and
     * answers that the user left without paying; the app's entry screen takes that answer.
     */
    static void weChatLeftUnpaid(Activity from) throws Exception {
        Intent[] sent = new Intent[1];
        StandIn.await(() -> (sent[0] = shadowOf(from).getNextStartedActivity()) != null
                || (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(String.valueOf(sent[0]), com.fendavex.yabai.WeChatApp.asked(sent[0]));
        Robolectric.buildActivity(com.fendavex.yabai.wxapi.WXPayEntryActivity.class, com.fendavex.yabai.WeChatApp.answer(sent[0])).setup();
        toast("已取消支付");
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the toast shows (network answers arrive on other threads). */
    static void toast(String text) throws InterruptedException {
        StandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shown view (under root) whose text is exactly text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = text(((ViewGroup) root).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Adds count copies of the server's row to its collection, with ids from firstId (and names
     * numbered after name, where it is not null); closing the result removes them again.
     */
    static AutoCloseable copies(String collection, com.google.gson.JsonObject row, int count, int firstId, String name) throws Exception {
        com.google.gson.JsonArray rows = StandIn.server().data(collection);
        int before = rows.size();
        for (int i = 0; i < count; i++) {
            com.google.gson.JsonObject copy = row.deepCopy();
            copy.addProperty("id", firstId + i);
            if (name != null) copy.addProperty("name", name + i);
            rows.add(copy);
        }
        return () -> {
            while (rows.size() > before) rows.remove(rows.size() - 1);
        };
    }

    /** Pulls the refresh layout down, as a finger does, until the screen ends its refresh. */
    static void pull(View refresh) throws InterruptedException {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(refresh, "startRefresh");
        StandIn.await(() -> !(Boolean) org.robolectric.util.ReflectionHelpers.getField(refresh, "refreshing"));
    }

    /** Drags the refresh layout up past its end, so its load-more runs. */
    static void more(View refresh) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(refresh, "startLoadMore",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** The login alert shows (and is closed), and nothing else started. */
    static void assertLoginAlert(Activity a) {
        idle(50);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(a.getString(R.string.no_login_msg), shadowOf(alert).getMessage().toString());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        alert.dismiss();
    }
}
