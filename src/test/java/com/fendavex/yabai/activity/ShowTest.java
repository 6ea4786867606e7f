package com.fendavex.yabai.activity;

import static com.fendavex.yabai.StandIn.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendavex.yabai.PhoneVideos;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.data.entity.ShowBean;
import com.fendavex.yabai.data.entity.ShowCommentBean;
import com.fendavex.yabai.fragment.BlossomFanFragment;
import com.fendavex.yabai.fragment.BlossomGuanzhuFragment;
import com.fendavex.yabai.widgets.MySlipSwitch;
import com.kotlin.base.utils.AppPrefsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** J125-J131 (the show feed: tabs, like, comment and reply, follow, delete; recording or picking a video and publishing it), J133 and J134 (a creator's page, whom they follow, their fans) as the seeded user 13800138000. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneVideos.class)
public class ShowTest {
    /**
     * Controllers of the screens started through start, newest first, so tearDown takes the latest
     * screen down first; being static, it must be cleared after each test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set in setUp from the login; helpers read and edit its collections by name.
     */
    private StandInServer server;
    /**
     * Holds the generated video files and the phone folder; JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        server = StandIn.login();
        // This location matches the x and y given to the show row that the delete test adds.
        StandIn.locate(22.54, 113.93);
    }

    @After
    public void tearDown() {
        // Takes each started screen through pause, stop and destroy so none outlives its test.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
        // Both properties are set by the recording and picking tests to point at generated files;
        // clearing them keeps a later test from seeing a leftover path.
        System.clearProperty("camera.video");
        System.clearProperty("video.dir");
    }

    @Test
    public void feedListsRecommendedNearbyAndFollowedShowsAndOneFromANotice() throws Exception {
        // A plain intent opens the recommended tab, listing six shows in the order asserted below.
        BlossomShowRcActivity feed = feed(new Intent());
        await(() -> titles(feed).size() == 6);
        assertEquals("[电动牙刷开箱, 我的美白日记, 牙医教你选牙刷, 巴氏刷牙法演示, 早晚刷牙两分钟, 牙线怎么用]", titles(feed).toString());
        // pageText reads the pager's first child, so these checks cover the page on screen, which
        // here is the first show of the list.
        assertEquals("电动牙刷开箱", pageText(feed, R.id.mTvShowTitle));
        assertEquals("刷牙小能手", pageText(feed, R.id.mTvUserName));

        // A tab switch replaces the adapter's data; waiting on the count tells when the new list
        // has been applied.
        feed.findViewById(R.id.mTvNearby).performClick();
        await(() -> titles(feed).size() == 4);
        assertEquals("[早晚刷牙两分钟, 牙医教你选牙刷, 电动牙刷开箱, 巴氏刷牙法演示]", titles(feed).toString());

        feed.findViewById(R.id.mTvAttention).performClick();
        await(() -> titles(feed).size() == 3);
        assertEquals("[我的美白日记, 牙医教你选牙刷, 牙线怎么用]", titles(feed).toString());

        // A notice opens the one show that it names.
        BlossomShowRcActivity one = feed(new Intent().putExtra("showId", 3));
        // With showId the feed lists only that one show.
        await(() -> titles(one).size() == 1);
        assertEquals("牙医教你选牙刷", pageText(one, R.id.mTvShowTitle));
        assertEquals("科技园牙科诊所", pageText(one, R.id.mTvShowLoc));
    }

    @Test
    public void aLikeCountsOnceAndIsTakenBack() throws Exception {
        BlossomShowRcActivity feed = feed(new Intent().putExtra("showId", 6));
        // Waits for the current show to be set as well, since the count is read from its page.
        await(() -> feed.getMCurVideoBean() != null && "0".equals(pageText(feed, R.id.mTvPraise)));
        page(feed).findViewById(R.id.mIvPraise).performClick();
        await(() -> "1".equals(pageText(feed, R.id.mTvPraise)));
        // zan_user_ids holds the ids of liking users; 1 is the logged-in user, the same id that
        // fan(1, …) uses.
        assertEquals("[1]", stored("shows", 6).get("zan_user_ids").toString());
        // A second tap on the same icon takes the like back instead of adding another.
        page(feed).findViewById(R.id.mIvPraise).performClick();
        await(() -> "0".equals(pageText(feed, R.id.mTvPraise)));
        assertEquals("[]", stored("shows", 6).get("zan_user_ids").toString());
    }

    @Test
    public void aCommentAndAReplyAreListedUnderTheShow() throws Exception {
        BlossomShowRcActivity feed = feed(new Intent().putExtra("showId", 3));
        await(() -> feed.getMCurVideoBean() != null);
        page(feed).findViewById(R.id.mIvComment).performClick();
        // This is the screen's own list, so waiting on its size sees the server's answer land.
        List<ShowCommentBean> comments = feed.getShowCommentlist();
        await(() -> comments.size() == 2);
        assertEquals("软毛的好还是硬毛的好？", comments.get(0).getContent());
        // The sheet is opaque: the feed is not drawn through it.
        View sheet = (View) feed.findViewById(R.id.mLytComment).getParent();
        assertEquals(android.graphics.PixelFormat.OPAQUE, sheet.getBackground().getOpacity());

        // Tapping the bar opens the input dialog; write checks its hint to tell a new comment from
        // a reply.
        feed.findViewById(R.id.mLytComment).performClick();
        write(feed, "留下你的精彩评论吧", "我用软毛的");
        await(() -> comments.size() == 3);
        // The new comment goes at the end, index 2, and the page's counter follows it from 2 to 3.
        assertEquals("我用软毛的", comments.get(2).getContent());
        assertEquals("3", pageText(feed, R.id.mTvComment));

        // Tapping another user's comment replies to it; one's own comment takes no reply.
        RecyclerView list = feed.findViewById(R.id.rv_comment);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener().onItemClick(null, null, 2);
        // Position 2 is the comment the user just wrote, so the click leaves no reply target.
        assertNull(feed.getReplyShowCommentBean());
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener().onItemClick(null, null, 0);
        // Position 0 is another user's comment; the hint names its author.
        write(feed, "回复@爱笑的鱼:", "软毛不伤牙龈");
        await(() -> comments.get(0).getReplies() != null && comments.get(0).getReplies().size() == 1);
        assertEquals("软毛不伤牙龈", comments.get(0).getReplies().get(0).getContent());
        JsonObject reply = find("show_comments", "content", "软毛不伤牙龈");
        // The reply's pid is 4, the id of the comment it answered, the one at position 0.
        assertEquals(4, reply.get("pid").getAsInt());
        // Both rows are removed so later loads see show 3 with its two seeded comments again.
        server.data("show_comments").remove(reply);
        server.data("show_comments").remove(find("show_comments", "content", "我用软毛的"));

        // The sheet is reused: the next show, which has no comments, lists none.
        BlossomShowRcActivity all = feed(new Intent());
        await(() -> titles(all).size() == 6);
        RecyclerView pages = all.findViewById(R.id.mRecycler);
        // Each page is one list height tall: two heights from the first show reach the third, id
        // 3; one more reaches the show with id 2.
        pages.scrollBy(0, 2 * pages.getHeight());
        await(() -> all.getMCurVideoBean().getId() == 3);
        // Opens the sheet for the current show through the screen's own action, loading that
        // show's comments into the same list.
        all.onCommentAction();
        await(() -> all.getShowCommentlist().size() == 2);
        pages.scrollBy(0, pages.getHeight());
        await(() -> all.getMCurVideoBean().getId() == 2);
        all.onCommentAction();
        // The empty list after the second load shows the list's contents are replaced, not
        // appended to.
        await(() -> all.getShowCommentlist().isEmpty());
    }

    @Test
    public void followingFromTheFeedHidesTheButton() throws Exception {
        BlossomShowRcActivity feed = feed(new Intent().putExtra("showId", 6));
        await(() -> feed.getMCurVideoBean() != null);
        // The button is visible because the user does not yet follow this show's author, id 4 in
        // fan(1, 4) below.
        View follow = page(feed).findViewById(R.id.IvGuanzhu);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        await(() -> page(feed).findViewById(R.id.IvGuanzhu).getVisibility() == View.GONE);
        // fan looks up the server's follow row; removing it leaves the user not following again.
        assertTrue(fan(1, 4) != null);
        server.data("show_fans").remove(fan(1, 4));
    }

    @Test
    public void onlyMyOwnShowOffersDeleteAndDeletingRemovesIt() throws Exception {
        // A show owned by user 1, at the test's location, added straight to the server.
        JsonObject mine = new Gson().fromJson("{\"id\":70,\"user_id\":1,\"title\":\"今天的刷牙打卡\",\"video_src\":\"static/show1.png\","
                + "\"cover_src\":\"static/show1.png\",\"location\":\"\",\"x\":22.54,\"y\":113.93,\"add_time\":1999999999,\"zan_user_ids\":[]}", JsonObject.class);
        server.data("shows").add(mine);
        BlossomShowRcActivity others = feed(new Intent().putExtra("showId", 3));
        await(() -> others.getMCurVideoBean() != null);
        page(others).findViewById(R.id.mIvShare).performClick();
        // On another user's show the popup's tvClose carries some other label than 删除.
        assertFalse("删除".equals(((TextView) popup().getContentView().findViewById(R.id.tvClose)).getText().toString()));
        popup().dismiss();

        BlossomShowRcActivity feed = feed(new Intent().putExtra("showId", 70));
        await(() -> feed.getMCurVideoBean() != null && feed.getMCurVideoBean().getId() == 70);
        // On one's own show the share label reads 更多.
        assertEquals("更多", pageText(feed, R.id.mTvShare));
        page(feed).findViewById(R.id.mIvShare).performClick();
        TextView delete = popup().getContentView().findViewById(R.id.tvClose);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // Waits on the toast because the delete answer comes from another thread; stored returns
        // null once the row is gone.
        await(() -> "刷牙秀删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(stored("shows", 70));
        assertFalse(titles(feed).contains("今天的刷牙打卡"));
        // It was the only show of the player, which closes.
        assertTrue(feed.isFinishing());
    }


    @Test
    public void aCreatorsPageCountsWorksFollowsAndFansAndFollowToggles() throws Exception {
        BlossomShowRcActivity feed = feed(new Intent().putExtra("showId", 3));
        await(() -> feed.getMCurVideoBean() != null);
        page(feed).findViewById(R.id.mIvUserAvatar).performClick();
        // next starts the person screen with the intent the avatar tap sent, so the feed's extras
        // reach it.
        BlossomShowPersonActivity person = next(feed, BlossomShowPersonActivity.class);
        // Waits on the work count because the page fills from the server; the other counts are
        // read only after.
        await(() -> "作品 2".equals(text(person, R.id.mTvWorkCount)));
        assertEquals("牙医小李", text(person, R.id.mTvName));
        assertEquals("关注 1", text(person, R.id.mTvguanzhuCount));
        assertEquals("粉丝 1", text(person, R.id.mTvfanCount));
        // The seeded user follows user 2, so the button offers to unfollow.
        assertEquals("取消关注", text(person, R.id.mTvGuanzhu));

        // Each tap flips the server row: unfollow deletes it, follow adds it back, ending in the
        // seeded state.
        person.findViewById(R.id.mTvGuanzhu).performClick();
        await(() -> "+关注".equals(text(person, R.id.mTvGuanzhu)));
        assertNull(fan(1, 2));
        person.findViewById(R.id.mTvGuanzhu).performClick();
        await(() -> "取消关注".equals(text(person, R.id.mTvGuanzhu)));
        assertTrue(fan(1, 2) != null);

        // Opened from a notice (no follow state passed), the page takes it from the server: the tap unfollows.
        BlossomShowPersonActivity fromNotice = start(BlossomShowPersonActivity.class, new Intent().putExtra("userid", 2));
        await(() -> "取消关注".equals(text(fromNotice, R.id.mTvGuanzhu)));
        fromNotice.findViewById(R.id.mTvGuanzhu).performClick();
        await(() -> "+关注".equals(text(fromNotice, R.id.mTvGuanzhu)) && fan(1, 2) == null);
        fromNotice.findViewById(R.id.mTvGuanzhu).performClick();
        await(() -> fan(1, 2) != null);
    }

    @Test
    public void myPageSavesTheBrushTimeSwitchAndListsWhomIFollowAndMyFans() throws Exception {
        // A plain intent opens the logged-in user's own page.
        BlossomShowPersonActivity mine = start(BlossomShowPersonActivity.class, new Intent());
        await(() -> "作品 2".equals(text(mine, R.id.mTvWorkCount)));
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.rvComment)).getAdapter().getItemCount());
        assertEquals("粉丝 2", text(mine, R.id.mTvfanCount));
        MySlipSwitch brushTime = mine.findViewById(R.id.mSwitchShowTime);
        assertFalse(brushTime.getSwitchState());
        // display is set to 0 first so the first tap's change to 1 can be seen both on the server
        // and in the saved preference.
        find("users", "id", "1").addProperty("display", 0);
        brushTime.performClick();
        await(() -> find("users", "id", "1").get("display").getAsInt() == 1 && AppPrefsUtils.INSTANCE.getInt("13800138000_BrushTimeShow", 0) == 1);
        brushTime.performClick();
        await(() -> find("users", "id", "1").get("display").getAsInt() == 0);
        // Puts display back to 1 once the two toggles are checked.
        find("users", "id", "1").addProperty("display", 1);

        // Tapping the follow count opens the lists screen; tab finds each list by its fragment
        // class.
        mine.findViewById(R.id.mTvguanzhuCount).performClick();
        BlossomFanActivity lists = next(mine, BlossomFanActivity.class);
        View follows = tab(lists, BlossomGuanzhuFragment.class);
        await(() -> names(follows).size() == 2);
        assertEquals("[牙医小李, 爱笑的鱼]", names(follows).toString());
        // row lays the list out so a view holder exists for the position.
        TextView unfollow = row(follows, 0).findViewById(R.id.mTvFan);
        assertEquals("取消关注", unfollow.getText().toString());
        unfollow.performClick();
        await(() -> fan(1, 2) == null);
        // The label turns to 关注 as soon as the server row is gone.
        assertEquals("关注", ((TextView) row(follows, 0).findViewById(R.id.mTvFan)).getText().toString());
        row(follows, 0).findViewById(R.id.mTvFan).performClick();
        await(() -> fan(1, 2) != null);

        View fans = tab(lists, BlossomFanFragment.class);
        await(() -> names(fans).size() == 2);
        assertEquals("[牙医小李, 爱笑的鱼]", names(fans).toString());

        // Once nobody is followed on the server, pulling either list leaves no rows.
        JsonArray seeded = server.data("show_fans").deepCopy();
        try {
            while (server.data("show_fans").size() > 0) server.data("show_fans").remove(0);
            // pull starts the refresh and waits until it ends, so the names read next reflect the
            // empty answer.
            Shop.pull(follows.findViewById(R.id.srView));
            assertEquals("[]", names(follows).toString());
            Shop.pull(fans.findViewById(R.id.srView));
            assertEquals("[]", names(fans).toString());
        } finally {
            server.data("show_fans").addAll(seeded);
        }
    }

    @Test
    public void aRecordedClipIsEditedTrimmedPublishedAndListed() throws Exception {
        // A generated 15 s clip takes the place of the camera's recording through the camera.video
        // property.
        System.setProperty("camera.video", mp4("camera.mp4", 15_000).getPath());
        // Grants up front the permissions that the take button and the recorder ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        BlossomShowRcActivity feed = feed(new Intent());
        await(() -> titles(feed).size() == 6);
        feed.findViewById(R.id.mIvTake).performClick();
        BlossomRecordVideoActivity record = next(feed, BlossomRecordVideoActivity.class);
        await(() -> record.findViewById(R.id.btn_start_record).isEnabled());
        record.findViewById(R.id.btn_start_record).performClick();
        // Eleven seconds of the looper's clock pass with the recorder running before the second
        // tap stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        record.findViewById(R.id.btn_start_record).performClick();
        await(() -> record.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
        // Each step's 下一步 opens the next: the editor, the trimmer, the upload form.
        Activity step = record;
        // Each screen's next button opens the following step; next checks the started class before
        // starting it.
        for (Class<? extends Activity> type : List.of(BlossomEditVideoActivity.class, BlossomCutVideoActivity.class, ShowUploadActivity.class)) {
            step.findViewById(R.id.btn_next).performClick();
            step = next(step, type);
        }
        Activity upload = step;
        ((EditText) upload.findViewById(R.id.mEtDesc)).setText("刚录的刷牙视频");
        upload.findViewById(R.id.mTvUpload).performClick();
        await(() -> "作品上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject show = find("shows", "title", "刚录的刷牙视频");
        // The stored video source points at the upload host's uploads path and the cover is a png
        // image.
        assertTrue(show.get("video_src").getAsString().startsWith("http://media.video-host.example/uploads/"));
        assertTrue(show.get("cover_src").getAsString().endsWith(".png"));
        BlossomShowRcActivity again = feed(new Intent());
        // A fresh feed lists seven shows, the new one first.
        await(() -> titles(again).size() == 7);
        assertEquals("刚录的刷牙视频", titles(again).get(0));
        server.data("shows").remove(show);
    }

    @Test
    public void theExposureSliderReopensWhereItWasLeft() throws Exception {
        BlossomRecordVideoActivity record = start(BlossomRecordVideoActivity.class, new Intent());
        record.findViewById(R.id.btn_beauty).performClick();
        SeekBar exposure = record.findViewById(R.id.seek_baoguang);
        // Calls the hidden setter with progress 65 and fromUser true, as a drag would, so the
        // screen's listener sees the change.
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, exposure, "setProgressInternal", ReflectionHelpers.ClassParameter.from(int.class, 65),
                ReflectionHelpers.ClassParameter.from(boolean.class, true), ReflectionHelpers.ClassParameter.from(boolean.class, false));
        // Tapping beauty again must leave the slider at 65.
        record.findViewById(R.id.btn_beauty).performClick();
        assertEquals(65, exposure.getProgress());
    }

    @Test
    public void aPhoneVideoIsPickedForTheEditor() throws Exception {
        File phone = folder.newFolder("phone");
        // The old file gets an early modification time, so the new one sorts first in the picker.
        mp4("phone/old.mp4", 20_000).setLastModified(1_000_000_000L);
        File newest = mp4("phone/new.mp4", 95_000);
        System.setProperty("video.dir", phone.getPath());
        // Makes the picker's video query see the files in video.dir.
        PhoneVideos.install();
        BlossomRecordVideoActivity record = start(BlossomRecordVideoActivity.class, new Intent());
        record.findViewById(R.id.btn_upload).performClick();
        VideoChooseActivity choose = next(record, VideoChooseActivity.class);
        RecyclerView list = choose.findViewById(R.id.rv_view);
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // 95 000 ms is 95 s, shown as one minute and 35 seconds.
        assertEquals("01:35", ((TextView) list.getChildAt(0).findViewById(R.id.duration)).getText().toString());
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener().onItemClick(null, null, 0);
        assertEquals(newest.getPath(), next(choose, BlossomEditVideoActivity.class).getIntent().getStringExtra("videoPath"));
    }

    /** The clip checks: over 65 s the clip goes nowhere; while one publishes, the feed takes no second. */
    @Test
    public void aClipOverSixtyFiveSecondsIsRefusedAndASecondWaitsForTheFirst() throws Exception {
        // The feed is started so its upload flag can be read while another screen publishes.
        BlossomShowRcActivity feed = feed(new Intent());
        await(() -> titles(feed).size() == 6);
        // 65 001 ms is one past the limit; the 65 000 ms clip below is accepted, so exactly 65 s
        // still passes.
        ShowUploadActivity tooLong = start(ShowUploadActivity.class, new Intent().putExtra("path", mp4("long.mp4", 65_001).getPath()));
        tooLong.findViewById(R.id.mTvUpload).performClick();
        assertEquals("请上传时长小于1分钟的视频", ShadowToast.getTextOfLatestToast());
        assertTrue(tooLong.isFinishing());
        assertFalse(feed.getVIDEO_ISUPLOAD());

        ShowUploadActivity upload = start(ShowUploadActivity.class, new Intent().putExtra("path", mp4("minute.mp4", 65_000).getPath()));
        upload.findViewById(R.id.mTvUpload).performClick();
        // The flag turns on at the tap, before the server answers.
        assertTrue(feed.getVIDEO_ISUPLOAD());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        feed.findViewById(R.id.mIvTake).performClick();
        // While the flag is set, the take button only toasts and starts nothing.
        assertEquals("上一个作品还未发布完成，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feed).getNextStartedActivity());
        await(() -> "作品上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feed.getVIDEO_ISUPLOAD());
        // The second upload is stored under the title 喜花开 and removed here.
        server.data("shows").remove(find("shows", "title", "喜花开"));
    }

    // ---- helpers ----

    /** A video file with just the headers that give its length (ftyp, moov/mvhd). */
    private File mp4(String name, long ms) throws Exception {
        // 16 bytes of ftyp (size, ftypisom, one more int) plus 116 of moov (8-byte header and a
        // 108-byte mvhd) make the 132; the unwritten tail of mvhd stays zero from allocate.
        ByteBuffer b = ByteBuffer.allocate(132);
        b.putInt(16).put("ftypisom".getBytes()).putInt(0x200);
        // The length in ms goes in as the last int, cast to int.
        b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) ms);
        // A name may hold a subfolder, which must exist first, as the phone folder does in the
        // picking test.
        File f = new File(folder.getRoot(), name);
        Files.write(f.toPath(), b.array());
        return f;
    }

    private static BlossomShowRcActivity feed(Intent intent) {
        return start(BlossomShowRcActivity.class, intent);
    }

    /** Runs the looper's clock on (the feed applies its pages 800 ms after they arrive) until the condition holds. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each poll moves the clock 100 ms before checking, so an 800 ms delay passes within eight
        // polls.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The feed's shows, top to bottom. */
    private static List<String> titles(BlossomShowRcActivity feed) {
        RecyclerView list = feed.findViewById(R.id.mRecycler);
        List<String> titles = new ArrayList<>();
        try {
            // Reads mData by reflection, giving every loaded show rather than only the laid-out
            // pages.
            java.lang.reflect.Field data = list.getAdapter().getClass().getDeclaredField("mData");
            data.setAccessible(true);
            for (Object s : (List<?>) data.get(list.getAdapter())) titles.add(((ShowBean) s).getTitle());
        } catch (ReflectiveOperationException e) {
            // Turns reflection failures into an assertion error, so callers inside await lambdas
            // need not handle checked exceptions.
            throw new AssertionError(e);
        }
        return titles;
    }

    /** The page on screen. */
    private static View page(BlossomShowRcActivity feed) {
        RecyclerView list = feed.findViewById(R.id.mRecycler);
        // Idling first runs pending layout, so child 0 is the page now on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    private static String pageText(BlossomShowRcActivity feed, int id) {
        View page = page(feed);
        // Gives null while the pager has no child yet, which lets await conditions keep polling.
        return page == null ? null : ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Types into the comment bar that the screen opened (its hint tells a reply from a comment) and sends it. */
    private static void write(BlossomShowRcActivity feed, String hint, String text) {
        // 300 ms lets the input dialog shown by the tap attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogFragment input = (DialogFragment) feed.getSupportFragmentManager().findFragmentByTag("ShowInputFragment");
        EditText field = input.getDialog().findViewById(R.id.edtInputComment);
        assertEquals(hint, field.getHint().toString());
        field.setText(text);
        input.getDialog().findViewById(R.id.tvCommit).performClick();
        // Closes the dialog so the next write finds the newly opened one.
        input.dismiss();
    }

    private static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets a popup posted by the tap show before the latest one is taken.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass lets callers pass intents with no component and re-targets intents captured
        // from startActivity; setup runs the screen up to resumed and visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        // Recorded so tearDown takes this screen down.
        started.add(0, c);
        return c.get();
    }

    /** The screen that from started, started as the app starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Idling runs the click's posted work so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with an assertion when the app started a screen of another class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static View tab(BlossomFanActivity lists, Class<?> type) {
        // Returns the first attached fragment of that class, failing with its name when there is
        // none.
        for (androidx.fragment.app.Fragment f : lists.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A row of a follow or fan list, laid out. */
    private static View row(View fragment, int position) {
        RecyclerView list = fragment.findViewById(R.id.rv_view);
        shadowOf(Looper.getMainLooper()).idle();
        // Width is fixed at 1080 exactly and height allowed up to 100000, so every row fits and
        // gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(View fragment) {
        List<String> names = new ArrayList<>();
        RecyclerView list = fragment.findViewById(R.id.rv_view);
        // Stops at the empty-view row, so an empty list gives [] rather than reading a placeholder
        // as a name.
        for (int i = 0; i < list.getAdapter().getItemCount() && list.getAdapter().getItemViewType(i) != BaseQuickAdapter.EMPTY_VIEW; i++) {
            names.add(((TextView) row(fragment, i).findViewById(R.id.mTvName)).getText().toString());
        }
        return names;
    }

    private JsonObject fan(int user, int author) {
        // Scans all follow rows and returns the first that matches both ids, or null.
        for (JsonElement e : server.data("show_fans")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("user_id").getAsInt() == user && f.get("author_id").getAsInt() == author) return f;
        }
        return null;
    }

    private static JsonObject stored(String collection, int id) {
        // find compares values as strings, so the id is passed as text.
        return find(collection, "id", String.valueOf(id));
    }
}
