/*
 * Robolectric tests for the toothbrush tab's alarms, replacement requests, game page, campaigns
 * and prizes, reusing BrushTest's helpers for screens, waits and taps. setUp deep-copies the
 * "clocks", "brush_changes" and "campaign_joins" collections and logs in, and tearDown writes them
 * back, so tests may add and delete rows on the server. mine() reads user 1's rows from the
 * server, menu() opens a screen from the tab's popup, turn() moves a wheel as a finger would, and
 * rows()/row() read RecyclerView adapters and laid-out rows.
 */
package com.fendavex.yabai.activity;

import static com.fendavex.yabai.activity.BrushTest.await;
import static com.fendavex.yabai.activity.BrushTest.blossomTab;
import static com.fendavex.yabai.activity.BrushTest.find;
import static com.fendavex.yabai.activity.BrushTest.fromTab;
import static com.fendavex.yabai.activity.BrushTest.idle;
import static com.fendavex.yabai.activity.BrushTest.main;
import static com.fendavex.yabai.activity.BrushTest.next;
import static com.fendavex.yabai.activity.BrushTest.tap;
import static com.fendavex.yabai.activity.BrushTest.text;
import static com.fendavex.yabai.activity.BrushTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.GlobalBaseInfo;
import com.fendavex.yabai.fragment.BlossomFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The toothbrush tab's alarms, replacement requests, game, campaigns and prizes (J118 to J124) as the seeded user uses them. */
@RunWith(RobolectricTestRunner.class)
public class CareTest {
    /**
     * Collections that tests here change; each is restored after every test.
     */
    private static final String[] KEPT = {"clocks", "brush_changes", "campaign_joins"};
    private final JsonArray[] saved = new JsonArray[KEPT.length];

    @Before
    public void setUp() throws Exception {
        BrushTest.save(KEPT, saved);
        LoginUtils.INSTANCE.saveLoginStatus(true, "seed-token-1");
        GlobalBaseInfo.INSTANCE.setBaseInfo(null);
        BlossomFragment.cardItemIndex = 0;
    }

    @After
    public void tearDown() throws Exception {
        BrushTest.restore(KEPT, saved);
    }

    /** The seeded user's rows of a server collection. */
    static List<JsonObject> mine(String collection) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        // Keeps the server's order and returns the live objects, so index 2 is user 1's third row,
        // the one a test adds when the seed holds two, and later edits by the app show up in it.
        for (JsonElement e : StandIn.server().data(collection)) if (e.getAsJsonObject().get("user_id").getAsInt() == 1) out.add(e.getAsJsonObject());
        return out;
    }

    /** Opens an item of the toothbrush tab's menu (its popup) and returns the screen it starts. */
    static <T extends Activity> T menu(int item, Class<T> type) throws Exception {
        MainActivity main = main();
        // mIvMore opens the menu popup; the item is then clicked inside the latest popup window.
        blossomTab(main).getView().findViewById(R.id.mIvMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return next(main, type);
    }

    /** Turns the wheel to the item as a finger does: its item-selected listener hears it. */
    static void turn(WheelView wheel, int item) {
        // Calls NumberPicker's private setValueInternal with notify set to true, the path a fling
        // takes, so the wheel's value-change listener fires as it would for a finger.
        ReflectionHelpers.callInstanceMethod(android.widget.NumberPicker.class, wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, item), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    static int rows(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    static View row(Activity a, int list, int position) {
        // Returns null until the row is laid out, which is why tests call idle(100) before using
        // row().
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void j118AlarmsAreAddedSwitchedOffAndDeleted() throws Exception {
        ClockListActivity clocks = menu(R.id.mTvClock, ClockListActivity.class);
        // The seed holds two alarms for user 1.
        await(() -> rows(clocks, R.id.rvClock) == 2);
        clocks.findViewById(R.id.mIvTitleMore).performClick();
        ClockAddActivity add = next(clocks, ClockAddActivity.class);
        ((TextView) add.findViewById(R.id.mEtRemark)).setText("午饭后");
        // Hour 03, then 下午: the hour wheel jumps to 12, and 12 is saved.
        turn(add.findViewById(R.id.wheelview2), 3);
        turn(add.findViewById(R.id.wheelview1), 1);
        // Choosing the afternoon after hour 3 moves the hour wheel to 12, and the alarm is saved
        // as 12:00.
        assertEquals(12, ((WheelView) add.findViewById(R.id.wheelview2)).getCurrentItem());
        tap(add.getWindow().getDecorView(), "保存");
        await(() -> rows(clocks, R.id.rvClock) == 3);
        idle(100);
        // The new alarm appears at position 1 of the list.
        assertEquals("午饭后", text(row(clocks, R.id.rvClock, 1), R.id.mTvClockDesc));
        JsonObject added = mine("clocks").get(2);
        // A new alarm is stored switched on.
        assertEquals(1, added.get("state").getAsInt());
        assertEquals("12:00", added.get("time").getAsString());

        // The switch turns the alarm off on the server, state 0.
        row(clocks, R.id.rvClock, 1).findViewById(R.id.mSwitchClock).performClick();
        await(() -> added.get("state").getAsInt() == 0);
        // Deleting asks for confirmation first; the dialog's positive button sends the delete.
        row(clocks, R.id.rvClock, 1).findViewById(R.id.mTvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(clocks, R.id.rvClock) == 2);
        assertEquals(2, mine("clocks").size());
    }

    @Test
    public void anAlarmRemarkKeepsTwentyCharacters() throws Exception {
        ClockAddActivity add = org.robolectric.Robolectric.buildActivity(ClockAddActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.mEtRemark)).setText("早上七点半起床刷牙然后吃早饭再出门上班去吧");
        assertEquals("闹钟备注最多20个字", toast());
        assertEquals(20, text(add.getWindow().getDecorView(), R.id.mEtRemark).length());
        assertEquals("20/20", text(add.getWindow().getDecorView(), R.id.mTvRemarkCount));
    }

    @Test
    public void j119ReplacementRequestsAreListedAndSent() throws Exception {
        BlossomMyChangeListActivity changes = menu(R.id.mTvExchange, BlossomMyChangeListActivity.class);
        // The seed holds two replacement requests for user 1; row 1 is an approved one.
        await(() -> rows(changes, R.id.rvChange) == 2);
        idle(100);
        row(changes, R.id.rvChange, 1).performClick();
        ChangeBrushActivity detail = next(changes, ChangeBrushActivity.class);
        assertEquals("审核状态：审核通过", text(detail.getWindow().getDecorView(), R.id.mTvStatus));

        changes.findViewById(R.id.mIvTitleMore).performClick();
        ChangeBrushActivity form = next(changes, ChangeBrushActivity.class);
        View root = form.getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.mEtName)).setText("");
        // With an empty name, the form shows a toast and sends nothing.
        form.findViewById(R.id.mLytCommit).performClick();
        assertEquals("请输入联系人姓名", toast());
        ((TextView) form.findViewById(R.id.mEtName)).setText("小白");
        ((TextView) form.findViewById(R.id.mEtDesc)).setText("刷毛脱落");
        form.findViewById(R.id.mLytCommit).performClick();
        await(() -> "更换牙刷申请成功".equals(toast()));
        // The new request is user 1's third row and carries the entered note.
        assertEquals("刷毛脱落", mine("brush_changes").get(2).get("note").getAsString());
        // The phone field is filled in from the logged-in user.
        assertEquals("13800138000", text(root, R.id.mEtPhone));
    }

    @Test
    public void j120TheGameOpensItsPage() throws Exception {
        H5GameActivity game = fromTab(R.id.mIvBrushGame, H5GameActivity.class);
        WebView web = game.findViewById(R.id.mWebView);
        // Only the URL the web view loads is checked.
        assertEquals("https://app.vendor.example/game/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j121To123CampaignsAreJoinedAndQuitAndMineListed() throws Exception {
        BlossomBrushActActivity campaigns = fromTab(R.id.mLytActivity, BlossomBrushActActivity.class);
        await(() -> rows(campaigns, R.id.rvActivity) == 3);
        idle(100);
        // Row 0 is in progress and row 2 has ended.
        assertNotNull(find(row(campaigns, R.id.rvActivity, 0), "进行中"));
        assertNotNull(find(row(campaigns, R.id.rvActivity, 2), "已结束"));

        row(campaigns, R.id.rvActivity, 0).performClick();
        BlossomBrushActDetailActivity detail = next(campaigns, BlossomBrushActDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The user has already joined the first campaign, so its button offers to quit.
        await(() -> "退出活动".equals(text(root, R.id.mTvCommit)));
        detail.findViewById(R.id.mLytNextStep).performClick();
        await(() -> "您已经退出活动啦".equals(toast()));
        // Joining again leaves user 1 with two joins.
        detail.findViewById(R.id.mLytNextStep).performClick();
        await(() -> "您已经成功报名啦，请记得按时刷牙哦".equals(toast()));
        assertEquals(2, mine("campaign_joins").size());

        campaigns.findViewById(R.id.mLytMyActivity).performClick();
        BlossomMyActListActivity my = next(campaigns, BlossomMyActListActivity.class);
        // The user's own campaign list shows both joins.
        await(() -> rows(my, R.id.rvActivity) == 2);
    }

    @Test
    public void j124AClaimablePrizeOpensHowToClaimIt() throws Exception {
        BlossomBrushActActivity campaigns = fromTab(R.id.mLytActivity, BlossomBrushActActivity.class);
        campaigns.findViewById(R.id.mLytActivityPrize).performClick();
        BlossomMyPrizeListActivity prizes = next(campaigns, BlossomMyPrizeListActivity.class);
        await(() -> rows(prizes, R.id.rvPrize) == 2);
        idle(100);
        // Row 1's prize cannot be claimed, so tapping it starts no screen; permission intents are
        // skipped first.
        row(prizes, R.id.rvPrize, 1).performClick();
        Intent started = shadowOf(prizes).getNextStartedActivity();
        while (started != null && started.getComponent() == null) started = shadowOf(prizes).getNextStartedActivity();
        assertNull(started);
        row(prizes, R.id.rvPrize, 0).performClick();
        BlossomPrizeDetailActivity prize = next(prizes, BlossomPrizeDetailActivity.class);
        View root = prize.getWindow().getDecorView();
        // Row 0 opens the prize detail with the prize, its campaign and a time text ending in a
        // date.
        await(() -> "喜花开刷头 1支".equals(text(root, R.id.tvName)));
        assertEquals("亲子刷牙打卡周", text(root, R.id.tvActName));
        assertTrue(text(root, R.id.tvTime).endsWith("2026-11-08"));
    }
}
