/*
 * Drives screens that the other tests never reach by navigation, building each from an intent with
 * Robolectric after logging in as SEEDED, and judging results by toasts, dialogs, started intents
 * and the data that StandIn.server() holds. Helpers search the view tree by text or type, wait for
 * the IM friend list, and read group info synchronously by idling after the callback request.
 * Ranking, PK and share tests call profile() first, because those screens read GlobalBaseInfo.
 * Tests that change server data put it back in finally blocks, so later tests still see the seeded
 * rows.
 */
package com.fendavex.yabai.activity;

import static com.fendavex.yabai.activity.AccountSteps.SEEDED;
import static com.fendavex.yabai.activity.AccountSteps.idle;
import static com.fendavex.yabai.activity.AccountSteps.login;
import static com.fendavex.yabai.activity.AccountSteps.next;
import static com.fendavex.yabai.activity.AccountSteps.started;
import static com.fendavex.yabai.activity.AccountSteps.text;
import static com.fendavex.yabai.activity.AccountSteps.toast;
import static com.fendavex.yabai.activity.AccountSteps.type;
import static com.fendavex.yabai.activity.AccountSteps.user;
import static com.fendavex.yabai.activity.GrowthTest.column;
import static com.fendavex.yabai.activity.GrowthTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.GlobalBaseInfo;
import com.fendavex.yabai.im.activity.ChatActivity;
import com.fendavex.yabai.im.activity.SelectCreateGroupTypeActivity;
import com.fendavex.yabai.im.activity.SelectFriendActivity;
import com.fendavex.yabai.im.adapter.FriendListAdapter;
import com.fendavex.yabai.im.view.SelectFriendView;
import com.google.gson.JsonObject;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The screens that nothing starts: group chat and friends, group ranking, PK, activities, feedback, charge-off, report notices (J142-J145, J149-J152). */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /**
     * Runs before every test, so each test starts with StandIn.server() touched and the SEEDED
     * account logged in.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.server();
        login(SEEDED);
    }

    /**
     * Extras come in key/value pairs: screen(X, "id", "2") puts the String extra "id" = "2". An
     * odd count reads past the array end and throws. Every value is a String, so a screen that
     * needs a long extra is built by hand instead.
     */
    private static <T extends Activity> T screen(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() takes the activity through create, start and resume, so its first load request
        // has been made when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The profile that the splash screen loads for the logged-in user (the ranking and PK screens read it). */
    private static void profile() throws Exception {
        // Clearing first makes the await below wait for this splash load, not pass at once on a
        // profile an earlier test left behind.
        GlobalBaseInfo.INSTANCE.setBaseInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        StandIn.await(() -> GlobalBaseInfo.INSTANCE.getBaseInfo() != null);
    }

    /**
     * Depth-first search that returns the first shown TextView whose text starts with the prefix,
     * or null. Hidden views are skipped, so an invisible view with the same label is never
     * clicked. Callers click the result directly, so a missing label fails with a
     * NullPointerException.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The friend list once the IM users came, and a tap on the named ones. */
    private static List<String> friends(SelectFriendActivity a, String... pick) throws Exception {
        ListView list = ((SelectFriendView) a.findViewById(R.id.select_friend_view)).getListView();
        // The list fills asynchronously; six is the full friend list that the group test asserts.
        StandIn.await(() -> list.getAdapter().getCount() == 6);
        FriendListAdapter adapter = (FriendListAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(adapter.getItem(i).getDisplayName());
        // A name that is not in the list gives index -1 and fails in getView. A second tap on the
        // same name on the same screen clears that pick. That is why the add of 小白牙 and 刷牙小能手
        // succeeds with only one new member.
        for (String name : pick) {
            int i = names.indexOf(name);
            // performItemClick goes through the list's item click listener, the same path a real
            // tap takes, using a freshly built row view.
            list.performItemClick(adapter.getView(i, null, list), i, i);
        }
        return names;
    }

    /**
     * Depth-first search for the first GridView under v, or null. On the create-group screen it
     * finds the member grid.
     */
    private static android.widget.GridView grid(View v) {
        if (v instanceof android.widget.GridView) return (android.widget.GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.GridView found = grid(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The result goes into a one-element array because the anonymous callback can only capture
     * effectively final locals. idle() runs the queued work so gotResult has fired before got[0]
     * is read. An unknown id leaves got[0] null, which ends the id scan in
     * friendsAddedToAGroupAndItsInviteShared.
     */
    private static GroupInfo group(long id) {
        GroupInfo[] got = new GroupInfo[1];
        JMessageClient.getGroupInfo(id, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int code, String msg, GroupInfo info) {
                got[0] = info;
            }
        });
        idle();
        return got[0];
    }

    @Test
    public void friendsPickedMakeAGroupThatNeedsANameAndOpensItsChat() throws Exception {
        SelectFriendActivity select = screen(SelectFriendActivity.class);
        // friends returns every name in list order and taps the two given names.
        assertEquals(List.of("爱笑的鱼", "刷牙小能手", "小白牙", "牙医小李", "在线客服", "早晚两分钟"), friends(select, "爱笑的鱼", "牙医小李"));
        withText(select.getWindow().getDecorView(), "确定").performClick();
        SelectCreateGroupTypeActivity create = started(select, SelectCreateGroupTypeActivity.class);
        // The member grid names the picked users by their IM nicknames.
        idle();
        android.widget.GridView grid = grid(create.getWindow().getDecorView());
        List<String> members = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Child 1 of each freshly built grid cell is read as the member's name.
            members.add(((TextView) ((ViewGroup) grid.getAdapter().getView(i, null, grid)).getChildAt(1)).getText().toString());
        }
        assertEquals(List.of("爱笑的鱼", "牙医小李"), members);
        create.findViewById(R.id.lytCreate).performClick();
        assertEquals("请输入群名称", toast());
        // The empty-name click leaves a dialog open. It is dismissed before the name is typed and
        // the click retried.
        ShadowDialog.getLatestDialog().dismiss();
        type(create.findViewById(R.id.et_groupName), "周末刷牙群");
        create.findViewById(R.id.lytCreate).performClick();
        idle();
        assertEquals("创建成功", toast());
        Intent chat = next(create, ChatActivity.class);
        assertNotNull(chat);
        long id = chat.getLongExtra(ChatActivity.EXTRA_GROUP_ID, 0);
        // Members are user ids as strings: "1" is the logged-in user (user(1) in the PK test),
        // followed by the two picked friends.
        assertEquals(List.of("1", "3", "2"), group(id).getGroupMembers());
        // Three members: the creator plus the two picks.
        assertEquals(3, chat.getIntExtra(ChatActivity.EXTRA_MEMBERS_COUNT, 0));
    }

    @Test
    public void friendsAddedToAGroupAndItsInviteShared() throws Exception {
        SelectFriendActivity first = screen(SelectFriendActivity.class);
        // No picks here. This only waits for the list, so confirming shows the "choose a friend"
        // toast.
        friends(first);
        withText(first.getWindow().getDecorView(), "确定").performClick();
        assertEquals("请选择好友", toast());
        // The group is made straight through JMessageClient and the callback's result is ignored.
        // idle() lets the create finish before the scan below.
        JMessageClient.createPublicGroup("打卡群", "", null, "", new cn.jpush.im.android.api.callback.CreateGroupCallback() {
            @Override
            public void gotResult(int code, String msg, long groupId) {}
        });
        idle();
        long id = 0;
        // Walks ids upward from 10000001 while group info exists, so id ends as the highest
        // existing group, the one just made. For example, if 10000001 and 10000002 exist but
        // 10000003 does not, id = 10000002. The scan needs ids to be contiguous from that start;
        // with no group, id stays 0.
        for (long g = 10000001L; group(g) != null; g++) id = g;
        // The group id is a long extra, which screen() cannot pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFriendActivity.class).putExtra("add_friend_group_id", id);
        SelectFriendActivity add = Robolectric.buildActivity(SelectFriendActivity.class, intent).setup().get();
        friends(add, "小白牙");
        withText(add.getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("不能添加自己", toast());
        friends(add, "小白牙", "刷牙小能手");
        withText(add.getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("添加成功", toast());
        // After the add, the group holds the creator "1" and the one friend added, "4".
        assertEquals(List.of("1", "4"), group(id).getGroupMembers());
        profile();
        // An unknown group (no group info) has nothing to share.
        first.findViewById(R.id.tvCreate).performClick();
        // first was opened without a group id, so tapping share opens no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        add.findViewById(R.id.tvCreate).performClick();
        PopupWindow poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(poster.isShowing());
        assertEquals("打卡群", ((TextView) poster.getContentView().findViewById(R.id.tvContent)).getText().toString());
        assertNotNull(((ImageView) poster.getContentView().findViewById(R.id.ivGroupORCodeImg)).getDrawable());
        poster.getContentView().findViewById(R.id.tvUrl).performClick();
        android.content.ClipboardManager cm = (android.content.ClipboardManager) add.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link must carry this group's id and the logged-in user's id 1.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://share.example/im-groups/" + id + "/share?user_id=1"));
    }

    @Test
    public void groupRankingPutsTheTopThreeOnThePodium() throws Exception {
        profile();
        BrushScoreGroupRankActivity rank = screen(BrushScoreGroupRankActivity.class, "groupId", "20000001");
        // The list under the podium holds only No.4; ranks one to three appear only in the podium
        // score views checked next.
        assertEquals(List.of("No.4"), rows(rank, R.id.rvRank, R.id.mTvNumber, 1));
        assertEquals("415", text(rank, R.id.mTvScoreNo1).toString());
        assertEquals("289", text(rank, R.id.mTvScoreNo2).toString());
        assertEquals("273", text(rank, R.id.mTvScoreNo3).toString());
        // The user's own rank (header) and the score of row No.4 share the id.
        List<String> scores = column(rank.getWindow().getDecorView(), R.id.mTvScore);
        // Sorting makes the check independent of which of the two same-id views the tree walk
        // meets first; string order puts "1" before "152分".
        java.util.Collections.sort(scores);
        assertEquals(List.of("1", "152分"), scores);
    }

    @Test
    public void pkNeedsANicknameThenConfirmsAndShowsTheResult() throws Exception {
        profile();
        JsonObject me = user(1);
        // The starting points are saved so the finally block can restore them after the PK reward
        // is paid.
        double points = me.get("points").getAsDouble();
        // add_time is now in Unix seconds, so this 95-point brushing for user 3 counts as today's.
        JsonObject brushed = new com.google.gson.Gson().fromJson("{\"id\":99,\"user_id\":3,\"points\":95,\"add_time\":" + System.currentTimeMillis() / 1000 + "}", JsonObject.class);
        try {
            BrushScorePkActivity pk = screen(BrushScorePkActivity.class);
            // Before any search, the candidate list shows four users.
            assertEquals(4, rows(pk, R.id.rvUser, R.id.nickName, 4).size());
            pk.findViewById(R.id.btn_search).performClick();
            // Searching with an empty nickname field only shows the prompt toast.
            assertEquals("请输入好友昵称", toast());
            // A loss first (爱笑的鱼 brushed 95 today) hides the winner in the dialog that the wins below reuse.
            StandIn.server().data("brushings").add(brushed);
            type(pk.findViewById(R.id.et_searchGroup), "爱笑");
            pk.findViewById(R.id.btn_search).performClick();
            rows(pk, R.id.rvUser, R.id.nickName, 1);
            ((RecyclerView) pk.findViewById(R.id.rvUser)).findViewHolderForAdapterPosition(0).itemView.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // tvPkScore is the opponent's score. Waiting for 95.0 means the PK result has arrived.
            StandIn.await(() -> "95.0".equals(String.valueOf(text(pk, R.id.tvPkScore))));
            // On a loss the winner's name stays invisible.
            assertEquals(View.INVISIBLE, pk.findViewById(R.id.tvWinName).getVisibility());
            pk.findViewById(R.id.ivClose).performClick();
            type(pk.findViewById(R.id.et_searchGroup), "小李");
            pk.findViewById(R.id.btn_search).performClick();
            // Waits until the search leaves only 牙医小李 in the list, so row 0 is that user.
            StandIn.await(() -> column(pk.findViewById(R.id.rvUser), R.id.nickName).equals(List.of("牙医小李")));
            // The same PK is run twice: both rounds are wins (92.0 against 88.0), but only round 0
            // shows the reward line.
            for (int round = 0; round < 2; round++) {
                RecyclerView list = pk.findViewById(R.id.rvUser);
                list.findViewHolderForAdapterPosition(0).itemView.performClick();
                AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals("您确定要与牙医小李PK吗？", shadowOf(confirm).getMessage().toString());
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                StandIn.await(() -> "88.0".equals(String.valueOf(text(pk, R.id.tvPkScore))));
                assertEquals("92.0", text(pk, R.id.tvMyScore).toString());
                assertEquals(View.VISIBLE, pk.findViewById(R.id.tvWinName).getVisibility());
                TextView win = pk.findViewById(R.id.tvWinScore);
                assertEquals(round == 0, win.getVisibility() == View.VISIBLE);
                if (round == 0) assertEquals("赢得奖励10积分", win.getText().toString());
                pk.findViewById(R.id.ivClose).performClick();
                // Lets work queued by closing the result run before the next round taps a row.
                idle();
            }
            // Two wins still add 10 points in total, because only the first PK pays. The 0.001
            // delta absorbs double rounding.
            assertEquals(points + 10, user(1).get("points").getAsDouble(), 0.001);
        } finally {
            me.addProperty("points", points);
            StandIn.server().data("brushings").remove(brushed);
            // Empties pk_records entirely, removing the records these rounds created.
            for (com.google.gson.JsonArray pks = StandIn.server().data("pk_records"); pks.size() > 0; ) pks.remove(0);
        }
    }

    @Test
    public void myActivitiesListAndShowTheSignInCode() throws Exception {
        MyActionActivity mine = screen(MyActionActivity.class);
        // Two activities in this order; the first row's tap is what shows the code image.
        assertEquals(List.of("儿童护齿讲座", "21天刷牙打卡挑战"), rows(mine, R.id.mRecycler, R.id.tv_title, 2));
        RecyclerView list = mine.findViewById(R.id.mRecycler);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(mine.findViewById(R.id.mIvCode).isShown());
    }

    @Test
    public void feedbackFormNeedsBothFieldsAndIsKept() throws Exception {
        FeedBackActivity form = screen(FeedBackActivity.class);
        form.findViewById(R.id.mTvCommit).performClick();
        // The empty-title toast is the title field's hint, so the check follows whatever hint the
        // layout sets.
        assertEquals(((TextView) form.findViewById(R.id.mEtTitle)).getHint().toString(), toast());
        type(form.findViewById(R.id.mEtTitle), "配网问题");
        form.findViewById(R.id.mTvCommit).performClick();
        assertEquals(((TextView) form.findViewById(R.id.mEtContent)).getHint().toString(), toast());
        type(form.findViewById(R.id.mEtContent), "牙刷连不上家里的Wi-Fi");
        com.google.gson.JsonArray feedback = StandIn.server().data("feedback");
        // The new entry is expected at index before. The finally block removes anything appended
        // after it.
        int before = feedback.size();
        try {
            form.findViewById(R.id.mTvCommit).performClick();
            StandIn.await(form::isFinishing);
            assertEquals("提交成功", toast());
            assertEquals("配网问题", feedback.get(before).getAsJsonObject().get("title").getAsString());
        } finally {
            while (feedback.size() > before) feedback.remove(before);
        }
    }

    @Test
    public void anOfflineOrderIsChargedOffOnce() throws Exception {
        try {
            // Order id "2" is row index 1 of offline_orders, the row the finally block resets to
            // unchecked.
            ChargeOffActivity off = screen(ChargeOffActivity.class, "id", "2");
            StandIn.await(() -> "口腔检查券".equals(String.valueOf(text(off, R.id.mTvTitle))));
            assertEquals("¥40.00  60喜得币", text(off, R.id.mTvTotalMoney).toString());
            off.findViewById(R.id.mTvConfirm).performClick();
            StandIn.await(off::isFinishing);
            assertEquals("核销成功", toast());
            // A fresh screen for the same order now sees is_checked set, and its confirm is
            // refused with a toast.
            ChargeOffActivity again = screen(ChargeOffActivity.class, "id", "2");
            again.findViewById(R.id.mTvConfirm).performClick();
            StandIn.await(() -> "该订单已核销".equals(toast()));
        } finally {
            StandIn.server().data("offline_orders").get(1).getAsJsonObject().addProperty("is_checked", 0);
        }
    }

    @Test
    public void aGeneralCheckIsChargedOffUntilNoneIsLeft() throws Exception {
        // Row index 1 is the check with id 2. Holding it lets the test see gs_num drop from 1 to 0
        // and restore it to 1 afterwards.
        JsonObject check = StandIn.server().data("general_checks").get(1).getAsJsonObject();
        try {
            ChargeOffCheckActivity off = screen(ChargeOffCheckActivity.class, "id", "2", "user_id", "1");
            StandIn.await(() -> "儿童涂氟".equals(String.valueOf(text(off, R.id.mTvTitle))));
            off.findViewById(R.id.mTvConfirm).performClick();
            StandIn.await(off::isFinishing);
            assertEquals("核销成功", toast());
            assertEquals(0, check.get("gs_num").getAsInt());
            ChargeOffCheckActivity again = screen(ChargeOffCheckActivity.class, "id", "2", "user_id", "1");
            again.findViewById(R.id.mTvConfirm).performClick();
            StandIn.await(() -> "检查次数已用完".equals(toast()));
            // A refused charge-off keeps the screen open.
            assertFalse(again.isFinishing());
        } finally {
            check.addProperty("gs_num", 1);
        }
    }

    @Test
    public void reportNoticesListTheUsersAndEveryonesNotices() throws Exception {
        ReportNoticeActivity notices = screen(ReportNoticeActivity.class);
        // Seven rows: notices for this user together with notices for everyone.
        assertEquals(7, rows(notices, R.id.mRecycler, R.id.mTvTitle, 7).size());
        RecyclerView list = notices.findViewById(R.id.mRecycler);
        // The row is found by its title, not a fixed position, so the order of the list does not
        // matter.
        int row = column(list, R.id.mTvTitle).indexOf("入驻申请未通过");
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertNotNull(next(notices, BusinessApplyStatusActivity.class));
    }
}
