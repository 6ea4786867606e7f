/*
 * Robolectric tests that log in as the seeded or the other account, drive the invitation,
 * distribution, shop application, feedback, notice and chat screens by clicks and typing, and
 * check toasts, shown texts and the rows in the collections of StandIn.server(). The column,
 * collect and rows helpers read a list's texts by view id, depth first. The shows and tapRow
 * helpers find rows by visible text. Tests that add server rows or change user 4 undo that in a
 * finally block, so the seed data that later tests expect stays the same.
 */
package com.fendavex.yabai.activity;

import static com.fendavex.yabai.activity.AccountSteps.OTHER;
import static com.fendavex.yabai.activity.AccountSteps.SEEDED;
import static com.fendavex.yabai.activity.AccountSteps.idle;
import static com.fendavex.yabai.activity.AccountSteps.login;
import static com.fendavex.yabai.activity.AccountSteps.mine;
import static com.fendavex.yabai.activity.AccountSteps.next;
import static com.fendavex.yabai.activity.AccountSteps.open;
import static com.fendavex.yabai.activity.AccountSteps.text;
import static com.fendavex.yabai.activity.AccountSteps.toast;
import static com.fendavex.yabai.activity.AccountSteps.type;
import static com.fendavex.yabai.activity.AccountSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.AppCommonExtKt;
import com.fendavex.yabai.im.activity.ChatActivity;
import com.fendavex.yabai.ui.activity.ImageShowActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Invitations, distribution, shop application, feedback, notices and chat: J89 to J99. */
@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

    @Before
    public void setUp() throws Exception {
        // Only the call's effect is wanted; its result is dropped.
        StandIn.server();
        // Clears the saved login so no test inherits the previous test's user; every test here
        // calls login itself before opening a screen.
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
    }

    /** The texts of the views with that id in the list's rows, top to bottom. */
    static List<String> column(View list, int id) {
        // Visibility is not checked here, unlike shows, so hidden views with the id are counted
        // too.
        List<String> texts = new ArrayList<>();
        collect(list, id, texts);
        return texts;
    }

    /**
     * Preorder walk by child index, so texts come out top to bottom and a row's nested views come
     * before the next row's.
     */
    private static void collect(View v, int id, List<String> into) {
        if (v.getId() == id && v instanceof TextView) into.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
    }

    /** Waits until the list (found by id on the screen) shows that many rows of that id. */
    static List<String> rows(android.app.Activity a, int listId, int id, int count) throws Exception {
        // The count must match exactly: a list that shows more rows than count never ends the
        // wait. The list is looked up again on each poll, so a view that is replaced after the
        // call is still read.
        StandIn.await(() -> column(a.findViewById(listId), id).size() == count);
        return column(a.findViewById(listId), id);
    }

    @Test
    public void inviteOpensTheShareSheetAndTheTitleIconTheQrCode() throws Exception {
        login(SEEDED);
        InvitationActivity invite = open(mine("小白牙"), R.id.mNewFriend, InvitationActivity.class);
        invite.findViewById(R.id.mTvInvitation).performClick();
        // The sheet is read back as the application's latest popup window, not through the
        // activity.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.getContentView().findViewById(R.id.tvFriend));
        sheet.dismiss();
        invite.findViewById(R.id.mIvTitleMore).performClick();
        ImageView code = invite.getWindow().getDecorView().findViewById(R.id.mIvCode);
        assertTrue(code.isShown());
        assertNotNull(code.getDrawable());
    }

    @Test
    public void theTabsShowTheRankingAndMyInvitees() throws Exception {
        login(SEEDED);
        InvitationActivity invite = open(mine("小白牙"), R.id.mNewFriend, InvitationActivity.class);
        assertEquals(List.of("小白牙", "牙医小李"), rows(invite, R.id.mContainer, R.id.mTvName, 2));
        assertEquals(List.of("2人", "1人"), column(invite.findViewById(R.id.mContainer), R.id.mTvCount));
        ((android.widget.RadioGroup) invite.findViewById(R.id.mRg)).getChildAt(1).performClick();
        assertEquals(List.of("爱笑的鱼", "牙医小李"), rows(invite, R.id.mContainer, R.id.tvName, 2));
        // Lets the tab switch settle before the visibility of the two name views is compared.
        idle();
        assertTrue(invite.findViewById(R.id.tvName).isShown());
        assertFalse(invite.findViewById(R.id.mTvName).isShown());
    }

    @Test
    public void distributionCentreShowsTheTotalsAndEachTabItsRows() throws Exception {
        login(SEEDED);
        DistributionCentreActivity centre = open(mine("小白牙"), R.id.mLytSale, DistributionCentreActivity.class);
        // Totals come from the seed data: 30.00 and 15.00 as the screen formats them.
        assertEquals("30.00", text(centre, R.id.mTvMoney).toString());
        assertEquals("15.00", text(centre, R.id.mTvTotalMoney).toString());
        // The first tab lists all four records; tab 1 keeps only the settled ones and tab 2 only
        // the pending one.
        assertEquals(List.of("已失效", "待结算", "已结算", "已结算"), rows(centre, R.id.mRecycler, R.id.mTvPayStatus, 4));
        TabLayout tabs = centre.findViewById(R.id.mTabs);
        tabs.getTabAt(1).select();
        assertEquals(List.of("已结算", "已结算"), rows(centre, R.id.mRecycler, R.id.mTvPayStatus, 2));
        tabs.getTabAt(2).select();
        assertEquals(List.of("待结算"), rows(centre, R.id.mRecycler, R.id.mTvPayStatus, 1));
    }

    @Test
    public void distributionNeedsTheAgreementThenShowsUnderReview() throws Exception {
        login(OTHER);
        // The apply sets is_distribution on user 4, so the finally block puts it back to 0 for
        // later tests.
        try {
            DistributionCentreActivity centre = open(mine(user(4).get("nickname").getAsString()), R.id.mLytSale, DistributionCentreActivity.class);
            ApplyForDistributionActivity apply = open(centre, R.id.mTvApply, ApplyForDistributionActivity.class);
            apply.findViewById(R.id.mTvApply).performClick();
            // The agreement box is still unticked, so the apply is refused with this toast and
            // nothing is sent.
            assertEquals("阅读并同意分销协议", toast());
            assertEquals("分销协议", open(apply, R.id.mTvRule, H5Activity.class).getIntent().getStringExtra("title"));
            apply.findViewById(R.id.mCbRule).performClick();
            apply.findViewById(R.id.mTvApply).performClick();
            StandIn.await(apply::isFinishing);
            assertEquals("申请已提交，请等待审核", toast());
            assertEquals(1, user(4).get("is_distribution").getAsInt());
            // A new centre is built so that it reads the status again, now under review.
            DistributionCentreActivity again = Robolectric.buildActivity(DistributionCentreActivity.class).setup().get();
            assertEquals("您的分销申请正在审核中，请耐心等待哦!", text(again, R.id.mTvApplyStatus).toString());
        } finally {
            user(4).addProperty("is_distribution", 0);
        }
    }

    /** Removes the rows whose field has that value (what a test added). */
    private static void removeWhere(com.google.gson.JsonArray rows, String field, Object value) {
        // Walks backwards, so a removal doesn't shift rows that are still to be checked.
        for (int i = rows.size() - 1; i >= 0; i--) {
            // Both sides are compared as strings: value 4 matches a field holding the number 4,
            // since getAsString gives "4".
            if (String.valueOf(value).equals(rows.get(i).getAsJsonObject().get(field).getAsString())) rows.remove(i);
        }
    }

    /** Whether the view or one inside it shows the text. */
    static boolean shows(View v, String text) {
        // contentEquals compares with any CharSequence, so styled text matches too; a hidden
        // TextView never counts.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the list row that shows the text. */
    static void tapRow(View list, String text) {
        // Only the list's direct children are treated as rows; the first one that shows the text
        // anywhere inside is clicked, and the search stops there.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (shows(((ViewGroup) list).getChildAt(i), text)) {
                ((ViewGroup) list).getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the pictures of the picker's folder through the photo menu that the view opens. */
    private static void pick(android.app.Activity a, View opener) {
        // The opener shows a photo menu; tvPhoto takes the picker path, and idle lets the picked
        // files come back to the screen.
        opener.performClick();
        a.getWindow().getDecorView().findViewById(R.id.tvPhoto).performClick();
        idle();
    }

    @Test
    public void aShopApplicationChecksEachFieldThenUploadsAndIsPending() throws Exception {
        login(OTHER);
        // Prepares the two pictures that the picker returns, which pick then adds to the form.
        AccountSteps.pictures(2);
        // Camera and storage permissions are granted up front, so the pick flow doesn't stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String nickname = user(4).get("nickname").getAsString();
        try {
            BusinessSettleActivity settle = open(mine(nickname), R.id.mApply, BusinessSettleActivity.class);
            // Advances the main looper's clock by a full minute; only after that is the next
            // button expected to be enabled and to read 下一步.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertTrue(settle.findViewById(R.id.mTvNext).isEnabled());
            assertEquals("下一步", text(settle, R.id.mTvNext).toString());
            BusinessAptitudeApplyActivity form = open(settle, R.id.mTvNext, BusinessAptitudeApplyActivity.class);
            View commit = form.findViewById(R.id.mTvCommit);
            // Each commit checks one field in order: logo, name, qualifications, description.
            // Filling one field moves the toast on to the next check.
            commit.performClick();
            assertEquals("请选择logo", toast());
            pick(form, form.findViewById(R.id.mIvStore));
            commit.performClick();
            assertEquals("请输入商铺名称", toast());
            type(form.findViewById(R.id.mEtName), "小能手口腔");
            commit.performClick();
            assertEquals("请上传资质", toast());
            RecyclerView photos = form.findViewById(R.id.mRecycler);
            pick(form, photos.findViewHolderForAdapterPosition(0).itemView);
            // Two picked pictures give three items, so the list holds one cell beyond the
            // pictures.
            assertEquals(3, photos.getAdapter().getItemCount());
            commit.performClick();
            assertEquals("请输入商铺简介", toast());
            type(form.findViewById(R.id.mEtDesc), "社区诊所，洗牙补牙。");
            // With no network the commit fails with the network toast, and the loading dialog must
            // not stay up; the next commit is sent normally.
            AccountSteps.noNetwork(commit::performClick);
            assertEquals("网络不可用，请检查网络设置", toast());
            assertFalse("the loading dialog shows", AccountSteps.loading());
            commit.performClick();
            StandIn.await(form::isFinishing);
            assertEquals("提交成功，请等待审核", toast());
            JsonObject sent = null;
            // Keeps the last application of user 4, the one this test just sent.
            for (JsonElement a : StandIn.server().data("seller_applications")) {
                if (a.getAsJsonObject().get("user_id").getAsInt() == 4) sent = a.getAsJsonObject();
            }
            assertEquals("小能手口腔", sent.get("name").getAsString());
            // zizhi_image holds the qualification paths joined by commas; two pictures give two
            // parts.
            assertEquals(2, sent.get("zizhi_image").getAsString().split(",").length);
            // After applying, the same entry on the mine page opens the status screen instead of
            // the settle screen.
            BusinessApplyStatusActivity status = open(mine(nickname), R.id.mApply, BusinessApplyStatusActivity.class);
            StandIn.await(() -> shows(status.findViewById(R.id.mActionBar), "未审核"));
            StandIn.await(() -> AccountSteps.loaded(status.findViewById(R.id.mIvStore)));
            assertFalse(status.findViewById(R.id.mTvCommit).isShown());
        } finally {
            // Removes the application this test added and resets user 4's flag, so the next run
            // starts the form again.
            removeWhere(StandIn.server().data("seller_applications"), "user_id", 4);
            user(4).addProperty("is_apply_seller", 0);
        }
    }

    @Test
    public void aRejectedApplicationShowsItsPhotosAndOffersToApplyAgain() throws Exception {
        // The seed data gives the seeded user a rejected application, with two license photos.
        login(SEEDED);
        BusinessApplyStatusActivity status = open(mine("小白牙"), R.id.mApply, BusinessApplyStatusActivity.class);
        StandIn.await(() -> shows(status.findViewById(R.id.mActionBar), "拒绝"));
        assertEquals("小白牙口腔", text(status, R.id.mTvName).toString());
        RecyclerView photos = status.findViewById(R.id.mRecycler);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo opens the viewer with the whole list and with count set to the
        // tapped position, 1.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = next(status, ImageShowActivity.class);
        assertEquals(List.of("static/license1.png", "static/license2.png"), viewer.getSerializableExtra("urls"));
        assertEquals(1, viewer.getIntExtra("count", -1));
        // The commit button of a rejected application starts a new application at the settle
        // screen.
        open(status, R.id.mTvCommit, BusinessSettleActivity.class);
    }

    @Test
    public void feedbackShowsRepliesAndWhatIsSent() throws Exception {
        login(SEEDED);
        FeedBackNewActivity feedback = open(mine("小白牙"), R.id.mFeedBack, FeedBackNewActivity.class);
        // The seeded thread: the user's question, then the reply.
        assertEquals(List.of("牙刷连不上Wi-Fi怎么办？", "您好，请长按电源键5秒进入配网模式后再试。"),
                rows(feedback, R.id.rv_view, R.id.msg_content, 2));
        try {
            feedback.findViewById(R.id.tv_commit).performClick();
            assertEquals("请输入反馈内容", toast());
            type(feedback.findViewById(R.id.ed_comment), "牙刷充不进电");
            feedback.findViewById(R.id.tv_commit).performClick();
            // The sent text is added as the third row in the list and stored at index 2 on the
            // server; the finally block removes it by its content.
            assertEquals("牙刷充不进电", rows(feedback, R.id.rv_view, R.id.msg_content, 3).get(2));
            assertEquals("牙刷充不进电", StandIn.server().data("feedback").get(2).getAsJsonObject().get("content").getAsString());
        } finally {
            removeWhere(StandIn.server().data("feedback"), "content", "牙刷充不进电");
        }
    }

    @Test
    public void eachNoticeOpensItsTargetWithTheExtrasItReads() throws Exception {
        login(SEEDED);
        // The message entry mIvMsg sits on the home screen, so the path starts from a new
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageActivity messages = open(main, R.id.mIvMsg, MessageActivity.class);
        SystemNoticeActivity notices = open(messages, R.id.mSystem, SystemNoticeActivity.class);
        View list = notices.findViewById(R.id.mRecycler);
        // Waits until all seven notices are listed before tapRow looks for them.
        rows(notices, R.id.mRecycler, R.id.mTvTitle, 7);
        tapRow(list, "春季护齿季");
        Intent page = next(notices, H5Activity.class);
        // A link notice passes its URL in data and its title in title.
        assertEquals("https://app.example/spring.html", page.getStringExtra("data"));
        assertEquals("春季护齿季", page.getStringExtra("title"));
        tapRow(list, "入驻申请未通过");
        assertNotNull(next(notices, BusinessApplyStatusActivity.class));
        tapRow(list, "您的反馈有新回复");
        assertNotNull(next(notices, FeedBackNewActivity.class));
        tapRow(list, "新品上架");
        // Each other notice starts its own screen; a goods notice passes the goods id, and the
        // ranking notice passes 2 to MainActivity.
        assertEquals(1, next(notices, ProductDetailActivity.class).getIntExtra("id", 0));
        tapRow(list, "牙刷排行榜更新");
        assertEquals(2, next(notices, MainActivity.class).getIntExtra("id", 0));
    }

    /** Types the text into the chat and sends it. */
    private static void send(ChatActivity chat, String text) {
        // The text is typed into the input, sent, and the looper is idled so the bubble is drawn
        // before the list is read.
        type(chat.findViewById(R.id.etChatInput), text);
        chat.findViewById(R.id.tvChatSend).performClick();
        idle();
    }

    @Test
    public void customerServiceChatShowsTheSentMessage() throws Exception {
        login(SEEDED);
        ChatActivity chat = open(mine("小白牙"), R.id.mIvService, ChatActivity.class);
        assertTrue(shows(chat.findViewById(R.id.mActionBar), "在线客服"));
        send(chat, "你好，请问怎么配网？");
        assertEquals(List.of("你好，请问怎么配网？"), column(chat.findViewById(R.id.rvChatMessages), R.id.tvBubble));
        // tvStatus stays hidden after a send here.
        assertFalse(chat.findViewById(R.id.tvStatus).isShown());
        // The message centre names the chat by the service account's nickname, and so does the chat it opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageActivity messages = open(main, R.id.mIvMsg, MessageActivity.class);
        View list = messages.findViewById(R.id.rvConversation);
        // The conversation list names the chat 在线客服, and the chat opened from it shows the same
        // title.
        assertTrue(column(list, R.id.tvTitle).contains("在线客服"));
        tapRow(list, "你好，请问怎么配网？");
        ChatActivity again = AccountSteps.started(messages, ChatActivity.class);
        assertTrue(shows(again.findViewById(R.id.mActionBar), "在线客服"));
    }

    @Test
    public void aMessageToAStoreShowsInTheConversationList() throws Exception {
        login(SEEDED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens a chat with 牙医小李 directly from home, not through a store page.
        AppCommonExtKt.startChatActivityOf(main, "牙医小李", 2);
        ChatActivity chat = AccountSteps.started(main, ChatActivity.class);
        send(chat, "明天下午可以预约吗？");
        MessageActivity messages = open(main, R.id.mIvMsg, MessageActivity.class);
        View list = messages.findViewById(R.id.rvConversation);
        // The last message sent shows as the conversation's content, and tapping it reopens a chat
        // that shows the same single bubble.
        assertTrue(column(list, R.id.tvContent).contains("明天下午可以预约吗？"));
        tapRow(list, "明天下午可以预约吗？");
        ChatActivity again = AccountSteps.started(messages, ChatActivity.class);
        assertEquals(List.of("明天下午可以预约吗？"), column(again.findViewById(R.id.rvChatMessages), R.id.tvBubble));
    }

    @Test
    public void aReceivedMessageIsUnreadUntilItsChatIsOpened() throws Exception {
        login(SEEDED);
        MainActivity sender = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppCommonExtKt.startChatActivityOf(sender, "爱笑的鱼", 3);
        send(AccountSteps.started(sender, ChatActivity.class), "周六的洁牙改到下午");
        // Logging in with this number switches to the account the message went to; its home badge
        // then counts one unread.
        login("13800138002");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View badge = home.findViewById(R.id.mIvMsgRed);
        assertTrue(badge.isShown());
        assertEquals("1", ((TextView) badge).getText().toString());
        MessageActivity messages = open(home, R.id.mIvMsg, MessageActivity.class);
        View list = messages.findViewById(R.id.rvConversation);
        assertEquals(List.of("周六的洁牙改到下午"), column(list, R.id.tvContent));
        assertEquals(List.of("1"), column(list, R.id.tvUnread));
        // The conversation is named by the sender, 小白牙, and carries one unread.
        assertEquals(List.of("小白牙"), column(list, R.id.tvTitle));
        tapRow(list, "周六的洁牙改到下午");
        // The chat's intent from the list is built into a real activity so that it can be paused.
        org.robolectric.android.controller.ActivityController<ChatActivity> chat =
                Robolectric.buildActivity(ChatActivity.class, next(messages, ChatActivity.class)).setup();
        assertTrue(shows(chat.get().findViewById(R.id.mActionBar), "小白牙"));
        assertTrue(chat.get().findViewById(R.id.tvLeftAvatar).isShown());
        assertEquals(List.of("周六的洁牙改到下午"), column(chat.get().findViewById(R.id.rvChatMessages), R.id.tvBubble));
        // Pausing the opened chat and idling marks it read, so the badge of the home screen built
        // earlier is hidden.
        chat.pause();
        idle();
        assertFalse(badge.isShown());
    }

    @Test
    public void onlyStaffSeeTheWorkbenchEntry() throws Exception {
        login(SEEDED);
        // The seeded user's role entry opens the seller workbench; the other account's mine page
        // doesn't show that entry.
        open(mine("小白牙"), R.id.mTvRole, MainSellerActivity.class);
        login(OTHER);
        assertFalse(mine(user(4).get("nickname").getAsString()).findViewById(R.id.mTvRole).isShown());
    }
}
