/*
 * Robolectric tests that drive the question-and-answer screens against the server returned by
 * StandIn.server(), checking both what the screens show and what the server's JSON collections
 * hold afterwards. setUp logs in as the first seeded user and fills a temporary picture folder
 * named by the picker.dir property. Each test opens screens through start, or through next when it
 * follows the launch a click made, and tearDown pauses, stops and destroys every recorded screen.
 * The lists that rows returns are read again inside StandIn.await, so the tests rely on them
 * following later refreshes. find, stored and add read and arrange the server's collections
 * directly.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.GlobalBaseInfo;
import com.fendavex.yabai.data.entity.AnswerInfo;
import com.fendavex.yabai.data.entity.QuestionInfo;
import com.fendavex.yabai.data.entity.UserData;
import com.fendavex.yabai.widgets.NineGridView;
import com.fendavex.yabai.fragment.AnswerFragment;
import com.fendavex.yabai.fragment.QuestionFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.StandInServer;

/** J100-J106: the Q&A square, a question's answers, asking, answering, editing, reporting, my Q&A. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    /**
     * Image bytes written into the picker folder as a.png and b.png, so one pick hands back two
     * pictures.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /**
     * Static so the static helpers can record into it; start inserts at index 0, so tearDown
     * destroys the newest screen first.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The handle whose data(name) collections the tests read and change through find, stored and
     * add.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Fetched before anything else because the global user below is read from its seeded
        // users.
        server = StandIn.server();
        // Every gate that asks for login passes from here on; the logged-out test overrides this
        // with false and an empty token.
        LoginUtils.INSTANCE.saveLoginStatus(true, "seed-token-1");
        // The first seeded user becomes the current user, which is why the tests expect their
        // posts to carry user_id 1.
        GlobalBaseInfo.INSTANCE.setBaseInfo(new Gson().fromJson(server.data("users").get(0), UserData.class));
        // Granting these up front lets the picture chooser's camera and album paths run without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fresh folder per test holds exactly the two pictures that a pick returns.
        File dir = Files.createTempDirectory("picker").toFile();
        for (String name : new String[] {"a.png", "b.png"}) Files.write(new File(dir, name).toPath(), PNG);
        // The picker reads this property, so it must be set before any form opens its chooser.
        System.setProperty("picker.dir", dir.getPath());
    }

    @After
    public void tearDown() {
        // Cleared so the folder of one test does not reach the next.
        System.clearProperty("picker.dir");
        // Destroyed screens leave the app-wide Bus, as they do in the app.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        // Emptied so the next test only tears down its own screens.
        started.clear();
    }

    @Test
    public void squareSortsByHotOrNewestAndSearchesByKeyword() throws Exception {
        QuestionHomeListActivity square = start(QuestionHomeListActivity.class, new Intent());
        List<QuestionInfo> rows = rows(square, R.id.rvView, 2);
        // The default order is hot: answers_count never rises from one row to the next.
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).getAnswers_count() >= rows.get(i).getAnswers_count());
        square.findViewById(R.id.lytSortTime).performClick();
        // The condition also checks the first pair and the selected tab, because right after the
        // click the list can still hold the hot order.
        StandIn.await(() -> rows.size() > 1 && rows.get(0).getCreated_at() >= rows.get(1).getCreated_at() && square.findViewById(R.id.tvSortTime).isSelected());
        // Once the first pair is in order, every adjacent pair must be too, so created_at never
        // rises down the list.
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).getCreated_at() >= rows.get(i).getCreated_at());

        // search sends a hardware Enter key; the editor action below covers the soft keyboard's
        // path to the same search.
        search(square, "刷头");
        // A keyword that matches one question narrows the same list object down to that one row.
        StandIn.await(() -> rows.size() == 1);
        assertEquals("智能牙刷的刷头多久换一次？", rows.get(0).getContent());
        // The soft keyboard's search key sends an editor action without a key event.
        EditText et = square.findViewById(R.id.etSearch);
        et.setText("牙龈");
        // The action id goes straight to the editor listener, so the search has to be handled
        // there as well as on the key event.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await(() -> rows.size() == 1 && "牙龈出血是不是上火了？".equals(rows.get(0).getContent()));
    }

    @Test
    public void detailShowsTheAnswersAndLikeTogglesTheCount() throws Exception {
        QuestionHomeListActivity square = start(QuestionHomeListActivity.class, new Intent());
        List<QuestionInfo> questions = rows(square, R.id.rvView, 2);
        int at = 0;
        while (questions.get(at).getAnswers_count() < 2) at++;
        row(square, R.id.rvView, at).performClick();
        QuestionDetailActivity detail = next(square, QuestionDetailActivity.class);
        List<AnswerInfo> answers = rows(detail, R.id.rvView, 2);
        // The count label is built from the size of the loaded answer list, e.g. three answers
        // show 共3条回答.
        assertEquals("共" + answers.size() + "条回答", text(detail, R.id.mTvCount));
        assertEquals(questions.get(at).getContent(), text(detail, R.id.tvTitle));

        int i = 0;
        while (answers.get(i).is_zan() == 1) i++;
        // The id and the starting count are captured in effectively final locals so the await
        // lambdas can read them.
        int id = answers.get(i).getId(), count = answers.get(i).getZans_count();
        row(detail, R.id.rvView, i).findViewById(R.id.ivGood).performClick();
        // Success is judged on the server record: exactly one more id in zan_user_ids.
        StandIn.await(() -> stored("answers", id).getAsJsonArray("zan_user_ids").size() == count + 1);
        // The row is looked up again after the await because a refresh may have rebound its views.
        assertEquals(String.valueOf(count + 1), ((TextView) row(detail, R.id.rvView, i).findViewById(R.id.mTvGood)).getText().toString());
        assertTrue(row(detail, R.id.rvView, i).findViewById(R.id.ivGood).isSelected());
        row(detail, R.id.rvView, i).findViewById(R.id.ivGood).performClick();
        // A second click on the same icon unlikes, bringing the stored list back to the starting
        // count.
        StandIn.await(() -> stored("answers", id).getAsJsonArray("zan_user_ids").size() == count);
        // The model object behind row i is itself reset, not only the icon.
        assertEquals(0, answers.get(i).is_zan());
    }

    @Test
    public void askingUploadsThePicturesAndTheSquareShowsTheQuestion() throws Exception {
        QuestionHomeListActivity square = start(QuestionHomeListActivity.class, new Intent());
        List<QuestionInfo> rows = rows(square, R.id.rvView, 2);
        // The bottom bar of the square opens the ask form.
        square.findViewById(R.id.lytBottom).performClick();
        QuestionCommitActivity ask = next(square, QuestionCommitActivity.class);
        ((EditText) ask.findViewById(R.id.etQuestion)).setText("牙线和冲牙器哪个好用？");
        // Adds both pictures from picker.dir as two thumbnails.
        pick(ask);
        tap(ask, "发布");
        // The form closes itself only after the publish request succeeds.
        StandIn.await(() -> ask.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject q = find("questions", "content", "牙线和冲牙器哪个好用？");
        // user_id 1 is the seeded user installed in setUp.
        assertEquals(1, q.get("user_id").getAsInt());
        // One stored image per picked picture.
        assertEquals(2, q.getAsJsonArray("images").size());
        // Each image is stored as an uploads URL rather than a local path, so both files were
        // uploaded before the question was saved.
        for (JsonElement url : q.getAsJsonArray("images")) assertTrue(url.getAsString().startsWith("http://media.host.example/uploads/"));
        // The open square shows the new question without being reopened.
        StandIn.await(() -> rows.stream().anyMatch(r -> r.getId() == q.get("id").getAsInt()));
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, new Intent().putExtra("id", q.get("id").getAsInt()));
        NineGridView pictures = detail.findViewById(R.id.nine_grid_view);
        // The detail's nine-grid makes one image view per stored URL.
        StandIn.await(() -> pictures.getImageViews().size() == 2);
        // Waits until the first picture has actually loaded into its view.
        StandIn.await(() -> AccountSteps.loaded(pictures.getImageViews().get(0)));
    }

    @Test
    public void answeringPostsTheAnswerAndTheDetailListsIt() throws Exception {
        // Opens question 6 directly by its id extra.
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, new Intent().putExtra("id", 6));
        // A non-empty title shows that the detail has loaded before its list is read.
        StandIn.await(() -> text(detail, R.id.tvTitle).length() > 0);
        // A minimum of 0, since question 6 may have no answers yet.
        List<AnswerInfo> answers = rows(detail, R.id.rvView, 0);
        detail.findViewById(R.id.lytBottom).performClick();
        AnswerCommitActivity answer = next(detail, AnswerCommitActivity.class);
        // The answer form repeats the question's title handed over from the detail.
        assertEquals(text(detail, R.id.tvTitle), text(answer, R.id.tvTitle));
        ((EditText) answer.findViewById(R.id.etQuestion)).setText("做之前让医生看看牙釉质。");
        tap(answer, "发布");
        StandIn.await(() -> answer.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The detail's list gains the posted answer once the form closes.
        StandIn.await(() -> answers.stream().anyMatch(a -> a.getContent().equals("做之前让医生看看牙釉质。")));
        // Takes the posted answer out of the server data again, so the answer counts other tests
        // read are left as seeded.
        server.data("answers").remove(find("answers", "content", "做之前让医生看看牙釉质。"));
    }

    @Test
    public void myQuestionIsEditedAndDeletedAndTheListsFollow() throws Exception {
        // Arranges a question by the current user; add gives it the next free id.
        JsonObject mine = add("questions", "{\"user_id\":1,\"goods_id\":0,\"seller_id\":0,\"content\":\"刷牙出血要紧吗？\",\"images\":[],\"created_at\":1717600000}");
        int id = mine.get("id").getAsInt();
        QuestionHomeListActivity square = start(QuestionHomeListActivity.class, new Intent());
        List<QuestionInfo> rows = rows(square, R.id.rvView, 2);
        // The square must list it before the detail and the edit are checked against it.
        StandIn.await(() -> rows.stream().anyMatch(r -> r.getId() == id));
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, new Intent().putExtra("id", id));
        StandIn.await(() -> text(detail, R.id.tvTitle).equals("刷牙出血要紧吗？"));

        View menu = more(detail);
        // The report entry is hidden in the menu for one's own question.
        assertFalse(menu.findViewById(R.id.mTvReport).isShown());
        menu.findViewById(R.id.mTvEdit).performClick();
        QuestionCommitActivity edit = next(detail, QuestionCommitActivity.class);
        EditText et = edit.findViewById(R.id.etQuestion);
        // The edit form opens prefilled with the current text.
        assertEquals("刷牙出血要紧吗？", et.getText().toString());
        et.setText("刷牙总出血要紧吗？");
        tap(edit, "发布");
        StandIn.await(() -> edit.isFinishing());
        // After the edit form closes, the open detail shows the new text without being reopened.
        assertEquals("刷牙总出血要紧吗？", text(detail, R.id.tvTitle));
        assertEquals("刷牙总出血要紧吗？", stored("questions", id).get("content").getAsString());
        // The square's row for the same id is updated too.
        assertEquals("刷牙总出血要紧吗？", rows.stream().filter(r -> r.getId() == id).findFirst().get().getContent());

        // more opens a fresh popup, because the edit screen came in between.
        more(detail).findViewById(R.id.mTvDelete).performClick();
        StandIn.await(() -> detail.isFinishing());
        // stored returns null once the server no longer holds the id.
        assertNull(stored("questions", id));
        // The square drops the deleted question.
        assertFalse(rows.stream().anyMatch(r -> r.getId() == id));
    }

    @Test
    public void myAnswerIsEditedAndDeletedFromMyAnswers() throws Exception {
        // A late created_at puts this answer first in my answers, which the next lines rely on.
        JsonObject mine = add("answers", "{\"user_id\":1,\"question_id\":6,\"content\":\"我做过，没感觉。\",\"images\":[],\"created_at\":1999999999,\"zan_user_ids\":[]}");
        int id = mine.get("id").getAsInt();
        QuestionMineActivity my = start(QuestionMineActivity.class, new Intent());
        // My answers live in an AnswerFragment inside the mine screen, so its rows are read from
        // the fragment's view.
        Fragment answers = fragment(my, AnswerFragment.class);
        List<AnswerInfo> rows = rows(answers.getView(), R.id.rvAnView, 2);
        // Confirms that the arranged answer is the first row.
        assertEquals(id, rows.get(0).getId());
        row(answers.getView(), R.id.rvAnView, 0).performClick();
        QuestionDetailActivity detail = next(my, QuestionDetailActivity.class);
        // The detail opened from my answers lists at least this one answer.
        List<AnswerInfo> shown = rows(detail, R.id.rvView, 1);
        assertEquals("我做过，没感觉。", shown.get(0).getContent());

        View menu = more(detail);
        // The block entry is hidden for one's own answer.
        assertFalse(menu.findViewById(R.id.mTvBlack).isShown());
        menu.findViewById(R.id.mTvEdit).performClick();
        AnswerCommitActivity edit = next(detail, AnswerCommitActivity.class);
        // The prefilled text 我做过，没感觉。 has 8 characters, and answers allow 100, so the counter
        // reads 8/100字.
        assertEquals("8/100字", text(edit, R.id.mTvCount));
        ((EditText) edit.findViewById(R.id.etQuestion)).setText("我做过两次，没有不舒服。");
        tap(edit, "发布");
        StandIn.await(() -> edit.isFinishing());
        assertEquals("我做过两次，没有不舒服。", stored("answers", id).get("content").getAsString());
        // My answers updates the same row object in place.
        assertEquals("我做过两次，没有不舒服。", rows.get(0).getContent());

        more(detail).findViewById(R.id.mTvDelete).performClick();
        // Deleting from the detail's menu removes the server record.
        StandIn.await(() -> stored("answers", id) == null);
        // My answers then drops the row as well.
        StandIn.await(() -> rows.stream().noneMatch(r -> r.getId() == id));
    }

    @Test
    public void reportAndBlockFromTheMenuOfAnothersQuestion() throws Exception {
        // Question 1 belongs to another user, so the menu offers report and block instead of edit.
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, new Intent().putExtra("id", 1));
        StandIn.await(() -> text(detail, R.id.tvTitle).length() > 0);
        View menu = more(detail);
        assertFalse(menu.findViewById(R.id.mTvEdit).isShown());
        menu.findViewById(R.id.mTvReport).performClick();
        // Choosing the third reason sends the report right away.
        detail.findViewById(R.id.tvReportR3).performClick();
        StandIn.await(() -> "举报成功，运营正在赶来处理".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray complaints = server.data("complaints");
        // The newest complaint is the last element of the collection.
        JsonObject report = complaints.get(complaints.size() - 1).getAsJsonObject();
        assertEquals(1, report.get("question_id").getAsInt());
        // The stored content is the reason's string resource text, not a code.
        assertEquals(detail.getString(R.string.report_r3), report.get("content").getAsString());

        // Blocks the question's author from the same menu.
        more(detail).findViewById(R.id.mTvBlack).performClick();
        StandIn.await(() -> "拉黑成功，您再也不会收到该用户的问答".equals(ShadowToast.getTextOfLatestToast()));
        QuestionHomeListActivity square = start(QuestionHomeListActivity.class, new Intent());
        List<QuestionInfo> rows = rows(square, R.id.rvView, 2);
        // Question 1's author is user 2, so a fresh square holds no question by user 2.
        assertTrue(rows.stream().noneMatch(r -> r.getUser_id() == 2));

        TextView black = more(detail).findViewById(R.id.mTvBlack);
        // After a block the same entry switches to 取消拉黑.
        assertEquals("取消拉黑", black.getText().toString());
        black.performClick();
        // Unblocking empties the blacklist again, so later tests start with no blocked users.
        StandIn.await(() -> server.data("question_blacklist").size() == 0);
    }

    @Test
    public void aBlockedUsersAnswerIsNeitherTheHotAnswerNorCounted() throws Exception {
        // Question 1's most liked answer is user 3's; with user 3 blocked the square shows the seeded user's own and counts one.
        JsonObject block = new JsonObject();
        // user_id is the seeded user doing the blocking and target_id is user 3.
        block.addProperty("user_id", 1);
        block.addProperty("target_id", 3);
        server.data("question_blacklist").add(block);
        // The finally block removes the entry even if an assert fails, so other tests still see
        // user 3's answers.
        try {
            QuestionHomeListActivity square = start(QuestionHomeListActivity.class, new Intent());
            List<QuestionInfo> rows = rows(square, R.id.rvView, 2);
            StandIn.await(() -> rows.stream().anyMatch(r -> r.getId() == 1));
            QuestionInfo q = rows.stream().filter(r -> r.getId() == 1).findFirst().get();
            // The blocked user's answer is not counted, leaving one.
            assertEquals(1, q.getAnswers_count());
            // The hot answer falls back to the seeded user's own answer.
            assertEquals(1, q.getHotAnswer().getUser_id());
        } finally {
            server.data("question_blacklist").remove(block);
        }
    }

    @Test
    public void myQuestionsAndMyAnswersListOnlyMine() throws Exception {
        QuestionHomeListActivity square = start(QuestionHomeListActivity.class, new Intent());
        // 我的问题 has no id, so tap finds it by its shown text.
        tap(square, "我的问题");
        QuestionMineActivity my = next(square, QuestionMineActivity.class);
        List<QuestionInfo> questions = rows(fragment(my, QuestionFragment.class).getView(), R.id.rvQuesView, 2);
        List<AnswerInfo> answers = rows(fragment(my, AnswerFragment.class).getView(), R.id.rvAnView, 2);
        // Every listed question belongs to user 1, the current user.
        assertTrue(questions.stream().allMatch(q -> q.getUser_id() == 1));
        assertTrue(answers.stream().allMatch(a -> a.getUser_id() == 1));
    }

    // ---- the rules these jobs branch on ----

    @Test
    public void aSearchWithoutHitsSaysSoAndKeepsTheList() throws Exception {
        QuestionHomeListActivity square = start(QuestionHomeListActivity.class, new Intent());
        List<QuestionInfo> rows = rows(square, R.id.rvView, 2);
        // The row count before the search, to compare with after the failed search.
        int shown = rows.size();
        search(square, "种植牙多少钱");
        // A keyword with no match ends in this toast.
        StandIn.await(() -> "没有搜索到符合条件的结果".equals(ShadowToast.getTextOfLatestToast()));
        // The list is left as it was instead of being emptied.
        assertEquals(shown, rows.size());
    }

    @Test
    public void blankQuestionsAndAnswersAreNotSent() throws Exception {
        // Collection sizes before the attempts; the last asserts compare against them.
        int questions = server.data("questions").size(), answers = server.data("answers").size();
        QuestionCommitActivity ask = start(QuestionCommitActivity.class, new Intent());
        ((EditText) ask.findViewById(R.id.etQuestion)).setText("   ");
        tap(ask, "发布");
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, new Intent().putExtra("id", 2));
        StandIn.await(() -> text(detail, R.id.tvTitle).length() > 0);
        detail.findViewById(R.id.lytBottom).performClick();
        AnswerCommitActivity answer = next(detail, AnswerCommitActivity.class);
        // The answer field is left empty.
        tap(answer, "发布");
        assertEquals("请输入您的回答", ShadowToast.getTextOfLatestToast());
        // Half a second on the main looper gives any request that slipped through time to reach
        // the server.
        idle(500);
        // Neither form closes, since each closes only after a successful publish.
        assertFalse(ask.isFinishing() || answer.isFinishing());
        assertEquals(questions, server.data("questions").size());
        assertEquals(answers, server.data("answers").size());
    }

    @Test
    public void theFormKeepsFiftyCharactersAndThreePictures() throws Exception {
        QuestionCommitActivity ask = start(QuestionCommitActivity.class, new Intent());
        EditText et = ask.findViewById(R.id.etQuestion);
        // Builds 55 copies of one character; the field keeps only the first 50.
        et.setText(new String(new char[55]).replace('\0', '牙'));
        assertEquals(50, et.length());
        // The counter stops at the limit, as 50/50字.
        assertEquals("50/50字", text(ask, R.id.mTvCount));
        // Going over the limit shows a toast as well as cutting the text.
        assertEquals("最多输入50字", ShadowToast.getTextOfLatestToast());
        pick(ask);
        // The first pick adds two pictures; two more would make four, over the limit of three, so
        // the second pick is refused with a toast.
        pick(ask);
        assertEquals("最多只能上传3张图片", ShadowToast.getTextOfLatestToast());
        // The picture list ends with three items after the refused pick.
        assertEquals(3, ((RecyclerView) ask.findViewById(R.id.rvDesc)).getAdapter().getItemCount());
    }

    @Test
    public void loggedOutTheGatesAskToLogInAndSendNothing() throws Exception {
        // Overrides setUp's login, so every gate below should ask to log in.
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
        QuestionHomeListActivity square = start(QuestionHomeListActivity.class, new Intent());
        // Waiting for the rows shows that browsing still works while logged out.
        rows(square, R.id.rvView, 2);
        square.findViewById(R.id.lytBottom).performClick();
        assertLoginAlert(square);
        tap(square, "我的问题");
        assertLoginAlert(square);
        // The stored like count before the attempt, to compare with later.
        int zans = stored("answers", 1).getAsJsonArray("zan_user_ids").size();
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, new Intent().putExtra("id", 1));
        rows(detail, R.id.rvView, 2);
        detail.findViewById(R.id.lytBottom).performClick();
        assertLoginAlert(detail);
        // The like icon is gated too, not only the bottom bar.
        row(detail, R.id.rvView, 0).findViewById(R.id.ivGood).performClick();
        assertLoginAlert(detail);
        // Even opening the more menu asks to log in.
        moreButton(detail).performClick();
        assertLoginAlert(detail);
        idle(500);
        // No like was stored while logged out.
        assertEquals(zans, stored("answers", 1).getAsJsonArray("zan_user_ids").size());
        // Confirming the last alert leads to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the launch posted by the click run before it is checked.
        idle(50);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views are ready when
        // it returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Inserted at the front, so tearDown destroys screens in reverse launch order.
        started.add(0, c);
        return c.get();
    }

    /** The screen that from started, started as the app starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Runs the posted work that launches the next screen.
        idle(50);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click opened a different screen or none.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The same intent is reused so the extras, such as the id, arrive as the app sent them.
        return start(type, intent);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The list's items, once it holds at least min of them. */
    private static <T> List<T> rows(Object screen, int id, int min) throws Exception {
        // An activity is searched from its decor view; anything else must already be a View, such
        // as a fragment's view.
        return Shop.rows(screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen, id, min);
    }

    private static View row(Object screen, int id, int position) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        RecyclerView list = root.findViewById(id);
        // Lets pending adapter updates settle before the layout pass.
        idle(50);
        // A width of 1080 and a very tall height limit lay out every row, so a view holder exists
        // for any position; without this layout the lookup can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Throws if position is outside the adapter's range.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the shown view with this text (the title bar's texts have no ids). */
    private static void tap(Activity a, String text) {
        // Searches depth-first and takes the first shown match.
        View v = withText(a.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
        idle(50);
    }

    private static View withText(View v, String text) {
        // Hidden views are skipped, so a hidden copy of the same text is never clicked;
        // contentEquals compares the CharSequence without building a String.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // No match under this view.
        return null;
    }

    private static View moreButton(QuestionDetailActivity detail) {
        return detail.findViewById(R.id.mIvTitleMore);
    }

    /** Opens the detail's more menu and returns its content. */
    private static View more(QuestionDetailActivity detail) {
        moreButton(detail).performClick();
        // The detail keeps its menu popup in a field that this getter returns.
        PopupWindow popup = detail.getPopupWindow();
        // Fails if the click was gated or did nothing.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static void search(QuestionHomeListActivity square, String keyword) {
        EditText et = square.findViewById(R.id.etSearch);
        et.setText(keyword);
        // Only the key-down is sent, which is enough for the search to fire.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the add tile, then 相册 in the chooser: the picker hands back the pictures of picker.dir. */
    private static void pick(Activity form) throws Exception {
        RecyclerView pictures = form.findViewById(R.id.rvDesc);
        // The adapter's last position is the add tile, after any pictures already added.
        row(form, R.id.rvDesc, pictures.getAdapter().getItemCount() - 1).performClick();
        // Gives the chooser time to appear before its album entry is clicked.
        idle(300);
        form.findViewById(R.id.tvPhoto).performClick();
        idle(50);
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        // Returns the first attached fragment of that type.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void assertLoginAlert(Activity a) {
        idle(50);
        // The newest alert dialog is the one the last click opened.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The message must be the not-logged-in text from resources.
        assertEquals(a.getString(R.string.no_login_msg), shadowOf(alert).getMessage().toString());
        // The gate must not start any screen, such as the login screen, before the user confirms.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Dismissed so the screen is ready for the next tap.
        alert.dismiss();
    }

    private JsonObject find(String collection, String field, String value) {
        for (JsonElement e : server.data(collection)) {
            // Values are compared as strings, so stored passes String.valueOf(id): id 6 becomes
            // "6", which matches the number 6 read as a string. Every item must have the field.
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        // Null means no match, which the delete checks rely on.
        return null;
    }

    private JsonObject stored(String collection, int id) {
        return find(collection, "id", String.valueOf(id));
    }

    /** Arranges an item of the server's data with the next free id. */
    private JsonObject add(String collection, String json) {
        JsonObject o = new Gson().fromJson(json, JsonObject.class);
        // Starts at 0, so an empty collection gives id 1.
        int id = 0;
        // The largest id held so far; three items with ids 4, 9 and 7 give 9.
        for (JsonElement e : server.data(collection)) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        // One above the maximum never reuses an existing id.
        o.addProperty("id", id + 1);
        server.data(collection).add(o);
        return o;
    }
}
