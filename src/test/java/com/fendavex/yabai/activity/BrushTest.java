/*
 * Robolectric tests that drive the app's toothbrush tab and the screens it opens, each talking
 * over HTTP to the server that StandIn runs, and that check both what the UI shows and what the
 * server's JSON collections hold afterwards. setUp deep-copies the "users" and "brushings"
 * collections and logs in with a fixed token, and tearDown writes the copies back, so a test may
 * edit user 1's brush object or add brushings freely. The static helpers here (await, idle, find,
 * tap, next, blossomTab, fromTab, main) are also used by CareTest. They pump the main looper while
 * network replies arrive on other threads, find views by their shown text, and build each next
 * screen from the intent the previous one started. Many waits key off GlobalBaseInfo's base info
 * being set, or being replaced by a newer answer.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.GlobalBaseInfo;
import com.fendavex.yabai.data.entity.BrushScoreRank;
import com.fendavex.yabai.data.entity.BrushScoreRankData;
import com.fendavex.yabai.fragment.BlossomFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinoza.baselibrary.utils.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

/** The toothbrush tab (J107 to J117) as the seeded user 13800138000 uses it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrushTest {
    /**
     * MAC posted to the server's _admin/brushing endpoint in the live-session test to start
     * (state=1) and end (state=0) a brushing session.
     */
    static final String MAC = "AC:CF:23:5B:0A:01";
    /**
     * Server collections that tests here change; saved[i] holds the copy of KEPT[i].
     */
    private static final String[] KEPT = {"users", "brushings"};
    /**
     * Filled in setUp and read in tearDown, one slot per KEPT name, index-aligned.
     */
    private final JsonArray[] saved = new JsonArray[KEPT.length];

    /**
     * Each test starts logged in with no cached base info, so the first answer it waits for is a
     * fresh one. cardItemIndex is static and survives between tests; it is reset to 0 so j110 can
     * see the tab move it to 1. smartlink.mac is the system property that decides which MAC the
     * pairing search reports (see j108 and the pairing test), and clearing it removes any override
     * a test left behind.
     */
    @Before
    public void setUp() throws Exception {
        save(KEPT, saved);
        LoginUtils.INSTANCE.saveLoginStatus(true, "seed-token-1");
        GlobalBaseInfo.INSTANCE.setBaseInfo(null);
        BlossomFragment.cardItemIndex = 0;
        System.clearProperty("smartlink.mac");
    }

    /**
     * Runs even when a test fails, so a failed test cannot leave a changed user or extra brushings
     * for the next one.
     */
    @After
    public void tearDown() throws Exception {
        restore(KEPT, saved);
        System.clearProperty("smartlink.mac");
    }

    // ---- helpers ----

    /** Copies the server's collections that a test changes, so that restore() can put them back. */
    static void save(String[] names, JsonArray[] into) throws Exception {
        // deepCopy matters because tests edit the live objects in place (addProperty on user1());
        // a shallow copy would change along with them and restore nothing.
        for (int i = 0; i < names.length; i++) into[i] = StandIn.server().data(names[i]).deepCopy();
    }

    /**
     * Writes the saved rows back into the same JsonArray the server holds, instead of swapping in
     * a new array, so the server keeps serving from the object it already has.
     */
    static void restore(String[] names, JsonArray[] saved) throws Exception {
        for (int i = 0; i < names.length; i++) {
            JsonArray live = StandIn.server().data(names[i]);
            // Element by element: a request that the test left in flight never finds its user gone
            // (the server would answer that the login has expired, and the next test would start logged out).
            for (int j = 0; j < saved[i].size(); j++) {
                // Example: saved has 3 rows and the test added 2, so live has 5; rows 0 to 2 are
                // overwritten and the loop below trims rows 4 and 3. If live had shrunk to 2, row
                // 2 would be appended instead.
                if (j < live.size()) live.set(j, saved[i].get(j));
                else live.add(saved[i].get(j));
            }
            while (live.size() > saved[i].size()) live.remove(live.size() - 1);
        }
    }

    /**
     * The first row of "users" is the seeded user. The live object is returned, so edits to it
     * change what the server answers next.
     */
    static JsonObject user1() throws Exception {
        return StandIn.server().data("users").get(0).getAsJsonObject();
    }

    /**
     * Can be JsonNull after an unbind or when a test sets it so; callers that use
     * getAsJsonObject() rely on the brush still being bound.
     */
    static JsonElement brush() throws Exception {
        return user1().get("brush");
    }

    /** Runs the main looper and its clock until the condition holds (network calls finish on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each poll advances the main looper by 100 ms of its clock before checking, so posted
        // callbacks and delayed UI work run while replies come in on other threads; how long to
        // keep polling is left to StandIn.await.
        StandIn.await(() -> {
            idle(100);
            return done.getAsBoolean();
        });
    }

    /** Opens the brush tab on a new main screen and waits for the tab's own user-info answer, which decides the brush-head reminder. */
    static void settle() throws Exception {
        // Cleared here so that the first await below cannot pass on a value left over from an
        // earlier screen.
        GlobalBaseInfo.INSTANCE.setBaseInfo(null);
        MainActivity main = main();
        await(() -> GlobalBaseInfo.INSTANCE.getBaseInfo() != null);
        // Kept by identity: the second await passes only once a different object is stored, that
        // is, when the tab's own request has answered, not merely when some answer exists.
        Object mainsAnswer = GlobalBaseInfo.INSTANCE.getBaseInfo();
        blossomTab(main);
        await(() -> GlobalBaseInfo.INSTANCE.getBaseInfo() != mainsAnswer);
    }

    static void idle(long ms) {
        // idleFor runs every task due within the span and moves the clock forward; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Depth-first search in child order, returning the first match or null. isShown also checks
     * the ancestors, so text inside a hidden container is skipped. contentEquals compares the
     * characters, so styled text still matches.
     */
    static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the shown view with that text, or the clickable view around it. */
    static void tap(View root, String text) {
        View v = find(root, text);
        // The message is the label itself, so a failure names the text that was not on screen.
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes started intents in the order they were started; each call consumes one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Runtime permission requests go to the system's dialog, not to a screen of the app.
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        // Comparing class names makes a wrong screen fail with both names in the message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity with the started intent so that it sees the extras, then runs it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String toast() {
        // Only the latest toast is kept, so a later toast hides an earlier one; tests therefore
        // poll for a given text instead of reading once.
        return ShadowToast.getTextOfLatestToast();
    }

    /** POST to the stand-in server, as a tester does with curl. */
    static String post(String path, String form) throws Exception {
        // Plain HTTP to the loopback port StandIn reports; setDoOutput makes the request a POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandIn.server().port() + "/" + path).openConnection();
        c.setDoOutput(true);
        // Form fields are sent as UTF-8 bytes; try-with-resources closes the body before the reply
        // is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request and returns the reply body; HttpURLConnection
        // throws an IOException here on an error status.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The main screen on its toothbrush tab, once the dashboard has its figures. */
    static BlossomFragment blossomTab(MainActivity main) throws Exception {
        // The tab is tapped only after the main screen's own user-info answer, since the dashboard
        // is filled from it.
        await(() -> GlobalBaseInfo.INSTANCE.getBaseInfo() != null);
        // Taps the bottom tab by its label; tap() climbs to the clickable tab view.
        tap(main.getWindow().getDecorView(), "牙刷");
        // Lets the fragment transaction commit, so the fragment is in the manager's list searched
        // next.
        idle(0);
        BlossomFragment tab = null;
        // The last BlossomFragment in the manager's list is taken.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BlossomFragment) tab = (BlossomFragment) f;
        View root = tab.getView();
        // mTvRand filled in is the sign that the dashboard figures have arrived.
        await(() -> !text(root, R.id.mTvRand).isEmpty());
        return tab;
    }

    /** Opens a view of the toothbrush tab and returns the screen it starts. */
    static <T extends Activity> T fromTab(int view, Class<T> type) throws Exception {
        // Each call builds a new main screen, so intents from earlier screens do not get in the
        // way of next().
        MainActivity main = main();
        blossomTab(main).getView().findViewById(view).performClick();
        return next(main, type);
    }

    static MainActivity main() {
        // setup() runs create, start and resume, and the main screen's request for user info
        // starts here.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // ---- the jobs ----

    @Test
    public void j107DashboardShowsTheUsersFigures() throws Exception {
        // The expected figures and name are the seeded user's data on the server.
        View tab = blossomTab(main()).getView();
        assertEquals("92", text(tab, R.id.mTvTodayCount));
        assertEquals("415", text(tab, R.id.mTvAllCount));
        assertEquals("1", text(tab, R.id.mTvRand));
        assertEquals("5", text(tab, R.id.mTvbrushAll));
        assertEquals("小白牙", text(tab, R.id.mTvName));
        // The wish list loads by its own request, so its size is awaited rather than read once.
        await(() -> ((RecyclerView) tab.findViewById(R.id.mRecyclerWish)).getAdapter().getItemCount() == 3);
        assertNotNull(find(tab, "含氟防蛀牙膏 120g"));
    }

    @Test
    public void j108PairingBindsTheMacThatTheToothbrushReports() throws Exception {
        // With no brush, the same view that unbinds (j109) opens the pairing flow instead.
        user1().add("brush", com.google.gson.JsonNull.INSTANCE);
        // The pairing search will report this MAC, and it becomes the name of the row checked
        // below.
        System.setProperty("smartlink.mac", "AC:CF:23:5B:0A:77");
        MainActivity main = main();
        View tab = blossomTab(main).getView();
        tab.findViewById(R.id.mIvBindBrush).performClick();
        BindBrushFirshActivity first = next(main, BindBrushFirshActivity.class);
        first.findViewById(R.id.mLytNextStep).performClick();
        BindBrushSecondActivity second = next(first, BindBrushSecondActivity.class);
        second.findViewById(R.id.mLytNextStep).performClick();
        BindBrushFinalActivity fin = next(second, BindBrushFinalActivity.class);
        // The final pairing step enables its button only while Wi-Fi is connected (see
        // pairingNeedsWifiAndAnsweringToothbrush).
        wifi("Home");
        ((TextView) fin.findViewById(R.id.mEtWifiPwd)).setText("12345678");
        fin.findViewById(R.id.mLytNextStep).performClick();
        // The search runs on the looper clock; 3 s of it is enough for the reported MAC to be
        // listed.
        idle(3000);
        RecyclerView macs = fin.findViewById(R.id.rv_mac);
        assertNotNull(find(macs, "牙刷AC:CF:23:5B:0A:77"));
        // Tapping the first MAC row sends the bind; the server then stores that MAC on user 1's
        // brush.
        macs.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> "牙刷绑定成功，快去试试你的喜花开牙刷吧".equals(toast()));
        assertEquals("AC:CF:23:5B:0A:77", brush().getAsJsonObject().get("mac").getAsString());
        // After binding, the app goes back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(fin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j109UnbindingClearsTheToothbrush() throws Exception {
        View tab = blossomTab(main()).getView();
        // an earlier test's answer may have set a user without a toothbrush first
        await(() -> GlobalBaseInfo.INSTANCE.getBrushInfo() != null);
        // With a brush bound, this view unbinds rather than starting pairing.
        tab.findViewById(R.id.mIvBindBrush).performClick();
        await(() -> "牙刷解绑成功".equals(toast()));
        assertTrue(brush().isJsonNull());
        // The app's own global brush info is cleared as well, not only the server's.
        await(() -> GlobalBaseInfo.INSTANCE.getBrushInfo() == null);
    }

    @Test
    public void j110SwitchingTheModeSetsItOnTheToothbrush() throws Exception {
        View tab = blossomTab(main()).getView();
        // Opening the tab shows the toothbrush's own mode (2) and sends nothing back to it.
        await(() -> BlossomFragment.cardItemIndex == 1);
        // Ten rounds of 100 ms looper time plus 100 ms real time give about a second for any
        // unwanted send to the brush to come back as a success toast.
        for (int i = 0; i < 10; i++) {
            idle(100);
            Thread.sleep(100);
        }
        assertFalse("模式切换成功".equals(toast()));
        // Choosing the third mode makes the server store mode 3 and a time of 120.
        tab.findViewById(R.id.mTvBrushModeThird).performClick();
        await(() -> "模式切换成功".equals(toast()));
        assertEquals(3, brush().getAsJsonObject().get("mode").getAsInt());
        assertEquals(120, brush().getAsJsonObject().get("time").getAsInt());
    }

    @Test
    public void j111LiveSessionCountsDownAndEndsInTheScore() throws Exception {
        MainActivity main = main();
        View tab = blossomTab(main).getView();
        tap(tab, "清洁模式");
        // The status screen is started by the mode card; it is built from that intent so it knows
        // the mode.
        Intent intent = shadowOf(main).getNextStartedActivity();
        BrushNowStatusActivity status = Robolectric.buildActivity(BrushNowStatusActivity.class, intent).setup().get();
        // The server marks a session in progress for this MAC, and the status screen starts its
        // countdown and shows the battery.
        post("_admin/brushing", "mac=" + MAC + "&state=1");
        await(() -> !text(status.getWindow().getDecorView(), R.id.mTvCountTime).isEmpty());
        assertEquals("80%", text(status.getWindow().getDecorView(), R.id.mTvBattery));
        post("_admin/brushing", "mac=" + MAC + "&state=0");
        await(() -> {
            // Permission requests show up as intents with no component; they are dropped while
            // waiting so that the peek sees a real screen.
            while (shadowOf(status).peekNextStartedActivity() != null && shadowOf(status).peekNextStartedActivity().getComponent() == null) {
                shadowOf(status).getNextStartedActivity();
            }
            return shadowOf(status).peekNextStartedActivity() != null;
        });
        BrushScoreActivity score = next(status, BrushScoreActivity.class);
        JsonArray brushings = StandIn.server().data("brushings");
        // The last brushing row is the session just ended; the score screen must show whatever
        // points the server gave it.
        String points = brushings.get(brushings.size() - 1).getAsJsonObject().get("points").getAsString();
        await(() -> points.equals(text(score.getWindow().getDecorView(), R.id.mTvScore)));
    }

    @Test
    public void j112CustomDurationIsStoredAndShownOnTheModeCard() throws Exception {
        MainActivity main = main();
        View tab = blossomTab(main).getView();
        tap(tab, "清洁模式");
        // Started for a result, so receiveResult below can hand control back to the main screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult toStatus = shadowOf(main).getNextStartedActivityForResult();
        BrushNowStatusActivity status = Robolectric.buildActivity(BrushNowStatusActivity.class, toStatus.intent).setup().get();
        status.findViewById(R.id.mIvTitleMore).performClick();
        Intent toCustom = shadowOf(status).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<BrushCustomActivity> custom =
                Robolectric.buildActivity(BrushCustomActivity.class, toCustom).setup();
        custom.get().findViewById(R.id.mLytCleanTime).performClick();
        idle(100);
        // Picks 1 min 45 s, that is 105 seconds, from the list of durations.
        tap(custom.get().getWindow().getDecorView(), "1分45秒");
        assertEquals("1分45秒", text(custom.get().getWindow().getDecorView(), R.id.mTvCleanTime));
        // Turns the sputtering switch on; the server reads it back as protect = 1.
        custom.get().findViewById(R.id.mSwitchClean).performClick();
        // The custom screen is torn down before its result is delivered, as happens when the user
        // leaves it.
        custom.pause().stop().destroy();
        // A cancelled result still makes the status screen send the stored card to the brush.
        shadowOf(status).receiveResult(toCustom, Activity.RESULT_CANCELED, null);
        // Back on the status screen, the clean mode is sent again with the stored card: 105 s, sputtering on.
        JsonObject brush = brush().getAsJsonObject();
        await(() -> brush.get("time").getAsInt() == 105);
        assertEquals(1, brush.get("protect").getAsInt());
        // Returning to the main screen refreshes the mode card from the stored settings.
        shadowOf(main).receiveResult(toStatus.intent, Activity.RESULT_CANCELED, null);
        idle(100);
        assertNotNull(find(tab, "时长 1分45秒"));
    }

    @Test
    public void j112AChildModesSputteringSwitchReachesTheToothbrush() throws Exception {
        // Setting model to 2 makes the status screen's menu open the child custom screen instead
        // of the adult one.
        JsonObject brush = brush().getAsJsonObject();
        brush.addProperty("model", 2);
        MainActivity main = main();
        tap(blossomTab(main).getView(), "清洁模式");
        BrushNowStatusActivity status = Robolectric.buildActivity(BrushNowStatusActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        status.findViewById(R.id.mIvTitleMore).performClick();
        Intent toCustom = shadowOf(status).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<BrushChildCustomActivity> custom =
                Robolectric.buildActivity(BrushChildCustomActivity.class, toCustom).setup();
        custom.get().findViewById(R.id.mSwitchClean).performClick();
        custom.pause().stop().destroy();
        shadowOf(status).receiveResult(toCustom, Activity.RESULT_CANCELED, null);
        // The switch on the child screen must also reach the brush as protect = 1.
        await(() -> brush.get("protect").getAsInt() == 1);
    }

    @Test
    public void j113ScoreIsShownAndSharedWithItsPoster() throws Exception {
        MainActivity main = main();
        await(() -> GlobalBaseInfo.INSTANCE.getBaseInfo() != null);
        // Built with no extras; it is expected to show the latest score, 92.
        BrushScoreActivity score = Robolectric.buildActivity(BrushScoreActivity.class).setup().get();
        View root = score.getWindow().getDecorView();
        // Both the shown score and the loaded share data are needed before sharing is allowed.
        await(() -> "92".equals(text(root, R.id.mTvScore)) && score.getShowBean() != null);
        idle(500);
        tap(root, "分享");
        // Sharing opens a popup window whose text includes the score.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("我的刷牙得分:92", text(popup, R.id.tvContent));
    }

    @Test
    public void j114ConfirmingTheNewBrushHeadRestartsItsNinetyDays() throws Exception {
        MainActivity main = main();
        blossomTab(main);
        // With the seeded replace_at, the tab shows the brush-head reminder dialog on its own.
        await(() -> reminder() != null);
        Dialog dialog = reminder();
        dialog.findViewById(R.id.tvSure).performClick();
        await(() -> "主人 您牙刷头已更换成功！记得每天按时刷牙哦！".equals(toast()));
        long replaced = brush().getAsJsonObject().get("replace_at").getAsLong();
        // Confirming stores replace_at as the current time in seconds; a 60 s window allows for
        // the test's run time.
        assertTrue(System.currentTimeMillis() / 1000 - replaced < 60);
        // 去购买 opens the adult brush's head goods.
        dialog.findViewById(R.id.tvBuy).performClick();
        // The product screen is opened with id 585 as its extra.
        assertEquals(585, next(main, ProductDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void j115HistoryShowsTheDayAndTheMonthChart() throws Exception {
        BlossomHistoryResultActivity history = fromTab(R.id.mLytTopScore, BlossomHistoryResultActivity.class);
        View root = history.getWindow().getDecorView();
        // The day view shows the day's first score, 92.
        await(() -> "92".equals(text(root, R.id.mTvUpDesc)));
        // Each day of the month with a record (the seed's 0, 1, 2, 3 and 5 days ago) is marked.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        List<?> marks = ReflectionHelpers.getField(history.findViewById(R.id.calendarView), "schemes");
        // Only days ago that fall before today's date are in this month. Example: on the 3rd, 0, 1
        // and 2 days ago count but 3 and 5 do not, so 3 marks are expected.
        assertEquals(IntStream.of(0, 1, 2, 3, 5).filter(ago -> ago < today).count(), marks.size());
        history.findViewById(R.id.mTvMonth).performClick();
        LineChart chart = history.findViewById(R.id.mLineChar);
        await(() -> chart.getData() != null);
        // The month chart has one entry per day so far, and today's is at index today - 1.
        assertEquals(today, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(92f, chart.getData().getDataSetByIndex(0).getEntryForIndex(today - 1).getY(), 0.01);
    }

    @Test
    public void j115ADayOfThreeBrushingsShowsItsFirstTwoScores() throws Exception {
        // Today's 92 and two earlier ones of 70 and 60.
        JsonObject seed = StandIn.find("brushings", "id", "1");
        for (int i = 1; i <= 2; i++) {
            JsonObject b = seed.deepCopy();
            b.addProperty("id", 900 + i);
            b.addProperty("points", 80 - 10 * i);
            // Rows 901 and 902 have points 70 and 60 and are 60 and 120 s older than the seed, so
            // the oldest-first order is 60, 70, 92.
            b.addProperty("add_time", seed.get("add_time").getAsLong() - 60 * i);
            StandIn.server().data("brushings").add(b);
        }
        View root = fromTab(R.id.mLytTopScore, BlossomHistoryResultActivity.class).getWindow().getDecorView();
        // The bars show the day's first two, oldest first.
        await(() -> "60".equals(text(root, R.id.mTvUpDesc)) && "70".equals(text(root, R.id.mTvDownDesc)));
    }

    @Test
    public void j116LeaderboardPutsTheTopThreeOnThePodiumAndPagesTheRest() throws Exception {
        // The rank screen opens from the tab's rank view and loads page 1 of the leaderboard.
        BrushScoreRankActivity rank = fromTab(R.id.mLytRank, BrushScoreRankActivity.class);
        View root = rank.getWindow().getDecorView();
        await(() -> !text(root, R.id.mTvNameNo1).isEmpty());
        // mTvScore holds the user's own rank here, not points.
        assertEquals("1", text(root, R.id.mTvScore));
        assertEquals("415", text(root, R.id.mTvScoreNo1));
        assertEquals("刷牙小能手", text(root, R.id.mTvNameNo2));
        // The list below the podium holds the two rows left after the top three.
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rvRank)).getAdapter().getItemCount());
    }

    @Test
    public void j116APullWhileALaterPageLoadsKeepsPageOneOnThePodium() throws Exception {
        BrushScoreRankActivity rank = fromTab(R.id.mLytRank, BrushScoreRankActivity.class);
        View root = rank.getWindow().getDecorView();
        await(() -> !text(root, R.id.mTvNameNo1).isEmpty());
        String no1 = text(root, R.id.mTvNameNo1);
        // User 1's total goes from 415 to 500, so the pulled page 1 can be told from the first one.
        StandIn.find("brushings", "id", "1").addProperty("points", 177);
        // The listeners are read by reflection and called directly: load-more first, then refresh,
        // so a page 2 request is in flight when page 1 is pulled again.
        SmartRefreshLayout sr = rank.findViewById(R.id.srRank);
        ((OnLoadMoreListener) ReflectionHelpers.getField(sr, "loadMoreListener")).onLoadMore(sr);
        ((OnRefreshListener) ReflectionHelpers.getField(sr, "refreshListener")).onRefresh(sr);
        // Page 2's answer comes back before the pulled page 1's.
        rank.onGetBrushRankListResult(new BrushScoreRankData(1,
                List.of(new BrushScoreRank("10", 9, "第十一名", "")), 2, 10, 11));
        // The late page 2 answer must leave the podium as it was.
        assertEquals(no1, text(root, R.id.mTvNameNo1));
        // Then the pulled page 1 arrives with the new total.
        await(() -> "500".equals(text(root, R.id.mTvScoreNo1)));
        assertEquals(no1, text(root, R.id.mTvNameNo1));
        assertEquals("刷牙小能手", text(root, R.id.mTvNameNo2));
        // The stale page 2 row is not added to the list.
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rvRank)).getAdapter().getItemCount());
    }

    @Test
    public void j117ReportsListTheSessionsAndOpenTheirScore() throws Exception {
        // The messages screen links to the brushing reports.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        messages.findViewById(R.id.mTvReport).performClick();
        BrushResultNoticeActivity reports = next(messages, BrushResultNoticeActivity.class);
        RecyclerView list = reports.findViewById(R.id.rvResult);
        // The seed holds five reports for user 1.
        await(() -> list.getAdapter().getItemCount() == 5);
        idle(100);
        // Opening the report scored 85 shows that score, not the latest one.
        tap(list, "85分");
        BrushScoreActivity score = next(reports, BrushScoreActivity.class);
        await(() -> "85".equals(text(score.getWindow().getDecorView(), R.id.mTvScore)));
    }

    // ---- the checks these jobs branch on ----

    /** The phone joins (ssid) or leaves (null) a Wi-Fi network. */
    static void wifi(String ssid) {
        // Sets the Wi-Fi info and the connectivity state together, then tells receivers through
        // the connectivity broadcast.
        Context app = RuntimeEnvironment.getApplication();
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        // With null, the new WifiInfo keeps its default SSID.
        if (ssid != null) shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // NetworkInfo.State and DetailedState both have CONNECTED and DISCONNECTED, so
        // valueOf(state.name()) maps one to the other.
        android.net.NetworkInfo.State state = ssid != null ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED;
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.valueOf(state.name()), android.net.ConnectivityManager.TYPE_WIFI, 0, true, state));
        // Screens that listen for connectivity changes re-read the Wi-Fi name now.
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the broadcast before the caller checks the screen.
        idle(0);
    }

    @Test
    public void pairingNeedsWifiAndAnsweringToothbrush() throws Exception {
        BindBrushFinalActivity fin = Robolectric.buildActivity(BindBrushFinalActivity.class).setup().get();
        wifi(null);
        assertEquals("请先连接WiFi后再绑定牙刷", text(fin.getWindow().getDecorView(), R.id.mTvWifiName));
        assertFalse(fin.findViewById(R.id.mLytNextStep).isEnabled());
        wifi("Home");
        assertEquals("Home", text(fin.getWindow().getDecorView(), R.id.mTvWifiName));
        assertTrue(fin.findViewById(R.id.mLytNextStep).isEnabled());

        // An empty MAC makes the search report no brush, and the screen says so after 3 s.
        System.setProperty("smartlink.mac", "");
        fin.findViewById(R.id.mLytNextStep).performClick();
        idle(3000);
        assertEquals("没有搜索到牙刷，请开启牙刷后再试", toast());

        // With no property set, no brush answers at all: at 14 s the latest toast is still the
        // earlier one, and by 15 s the timeout toast replaces it.
        System.clearProperty("smartlink.mac");
        fin.findViewById(R.id.mLytNextStep).performClick();
        idle(14000);
        assertEquals("没有搜索到牙刷，请开启牙刷后再试", toast());
        idle(1000);
        assertEquals("搜索超时，请稍后再试", toast());
    }

    @Test
    public void withoutAToothbrushTheSessionAsksToBindOne() throws Exception {
        user1().add("brush", com.google.gson.JsonNull.INSTANCE);
        main();
        await(() -> GlobalBaseInfo.INSTANCE.getBaseInfo() != null);
        // With no brush bound, the status screen refuses to start a session during setup and shows
        // a toast.
        Robolectric.buildActivity(BrushNowStatusActivity.class).setup();
        assertEquals("您还没有绑定喜花开牙刷，请绑定后再试", toast());
    }

    @Test
    public void sharingBeforeTheScoreHasLoadedIsRefused() throws Exception {
        main();
        await(() -> GlobalBaseInfo.INSTANCE.getBaseInfo() != null);
        // With the server offline the score never loads, so sharing is refused and no popup
        // appears.
        StandIn.offline(() -> {
            BrushScoreActivity score = Robolectric.buildActivity(BrushScoreActivity.class).setup().get();
            tap(score.getWindow().getDecorView(), "分享");
            assertEquals("刷牙得分不存在", toast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        });
    }

    /** The brush-head reminder, when it is showing. */
    static Dialog reminder() {
        // The reminder is recognised as a showing dialog that has a tvSure view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tvSure) != null) return d;
        return null;
    }

    @Test
    public void brushHeadReminderComesOncePerDayAndOnlyInTheLastWeek() throws Exception {
        blossomTab(main());
        await(() -> reminder() != null);
        // Dismissing marks the reminder as shown for today, so a fresh tab opened by settle() does
        // not show it again.
        reminder().dismiss();
        settle();
        assertNull(reminder());

        // Clearing the user's BrushHead preference resets the once-a-day mark.
        com.kotlin.base.utils.AppPrefsUtils.INSTANCE.putString("13800138000_BrushHead", "");
        // 82 days since the last replacement is outside the last week before 90 days, so no
        // reminder shows; 83 days is inside it.
        brush().getAsJsonObject().addProperty("replace_at", System.currentTimeMillis() / 1000 - 82 * 86400);
        settle();
        assertNull(reminder());
        brush().getAsJsonObject().addProperty("replace_at", System.currentTimeMillis() / 1000 - 83 * 86400);
        blossomTab(main());
        await(() -> reminder() != null);
    }
}
