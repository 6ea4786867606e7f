/*
 * Opens a store's home page with an int id, waits until the title shows the store's name, and only
 * then exercises the goods list, clinic sections, phone, chat and map actions, and the review and
 * question screens. The Shop.seededUser() rule wraps every test. The list that Shop.rows returns
 * is read again after taps (its size goes from 3 to 6 and back), so it follows the screen's
 * current rows. j56 switches to AccountSteps.OTHER mid-test and j55 logs out, to show which
 * actions depend on the account.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.data.entity.CaseInfo;
import com.fendavex.yabai.data.entity.DoctorInfo;
import com.fendavex.yabai.data.entity.EvaluationInfo;
import com.fendavex.yabai.data.entity.GoodInfo;
import com.fendavex.yabai.data.entity.Promotion;
import com.fendavex.yabai.data.entity.QuestionInfo;
import com.fendavex.yabai.im.activity.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J54-J56: a store's home page, its contacts, its reviews and questions. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest {

    @Rule
    public final TestRule user = Shop.seededUser();

    private static StoreHomeActivity open(int id, String name) throws Exception {
        StoreHomeActivity home = Shop.open(StoreHomeActivity.class, "id", id);
        // getText() returns a CharSequence, so contentEquals compares it with the expected name.
        // Matching the name shows the store data has loaded.
        StandIn.await(() -> name.contentEquals(((TextView) home.findViewById(R.id.tvTitle)).getText()));
        return home;
    }

    private static String text(StoreHomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void j54TheGoodsShowThreeThenAllAndATabFilters() throws Exception {
        StoreHomeActivity home = open(1, "牙百官方旗舰店");
        List<GoodInfo> goods = Shop.rows(home, R.id.rvGoods, 3);
        assertEquals(3, goods.size());
        assertTrue(home.findViewById(R.id.lytMoreGoods).isShown());
        // The more toggle expands three goods to all six and relabels itself; a second tap
        // collapses back to three.
        home.findViewById(R.id.lytMoreGoods).performClick();
        assertEquals(6, goods.size());
        assertEquals("收起", text(home, R.id.tvMoreGoods));
        home.findViewById(R.id.lytMoreGoods).performClick();
        assertEquals(3, goods.size());
        assertEquals("查看更多", text(home, R.id.tvMoreGoods));

        // Category row 1 filters the goods to the two with category_id 1.
        Shop.row(home, R.id.rvCatogery, 1).performClick();
        StandIn.await(() -> goods.size() == 2);
        for (GoodInfo g : goods) assertEquals(1, g.getCategory_id());
        // 牙线: the store's floss is sold for points only, so the tab shows no goods.
        Shop.row(home, R.id.rvCatogery, 5).performClick();
        StandIn.await(goods::isEmpty);
    }

    @Test
    public void j54AClinicShowsPromotionsDoctorsAndCasesThatOpen() throws Exception {
        StoreHomeActivity home = open(2, "武汉微笑口腔诊所");
        List<Promotion> promotions = Shop.rows(home, R.id.rvHuodong, 2);
        List<DoctorInfo> doctors = Shop.rows(home, R.id.rvDoctor, 2);
        List<CaseInfo> cases = Shop.rows(home, R.id.rvAnlis, 2);
        // Every doctor shown belongs to seller 2, the store opened.
        for (DoctorInfo d : doctors) assertEquals(2, d.getSeller_id());
        // Tapping promotion 0 opens product detail with the promotion's jump id; tapping case 1
        // opens case detail with that case's id.
        assertEquals(promotions.get(0).getJump_id(), Shop.tapRow(home, home.getWindow().getDecorView(), R.id.rvHuodong, 0, ProductDetailActivity.class)
                .getIntent().getIntExtra("id", 0));
        assertEquals(cases.get(1).getId(), Shop.tapRow(home, home.getWindow().getDecorView(), R.id.rvAnlis, 1, CaseDetailActivity.class)
                .getIntent().getIntExtra("id", 0));
    }

    @Test
    public void j55CallChatAndMapTheStore() throws Exception {
        StoreHomeActivity home = open(2, "武汉微笑口腔诊所");
        home.findViewById(R.id.tvPhone).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // The phone tap opens the dialer with the number filled in; it does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:027-87770202", dial.getDataString());

        home.findViewById(R.id.tvService).performClick();
        // The service tap opens chat with target id "3".
        assertEquals("3", AccountSteps.started(home, ChatActivity.class).getIntent().getStringExtra(ChatActivity.EXTRA_TARGET_ID));

        // A phone with one app that opens geo: links gets the chooser.
        com.fendavex.yabai.Shell.installMapApp();
        home.findViewById(R.id.tvAddress).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a geo: intent for the store's location.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString().startsWith("geo:"));

        // Once logged out, the service tap shows the login alert instead of opening chat.
        Shop.logout();
        home.findViewById(R.id.tvService).performClick();
        Shop.assertLoginAlert(home);
    }

    @Test
    public void j55TapsBeforeTheStoreLoadsDoNothing() throws Exception {
        // Offline, the store never loads, so open() (which waits for the title) cannot be used.
        // None of the four taps may start a screen.
        StandIn.offline(() -> {
            StoreHomeActivity home = Robolectric.buildActivity(StoreHomeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class).putExtra("id", 2)).setup().get();
            for (int id : new int[] {R.id.tvPhone, R.id.tvService, R.id.tvCommentMore, R.id.tvQuestionMore}) home.findViewById(id).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
        });
    }

    @Test
    public void j56TheStoresReviewsAndQuestions() throws Exception {
        StoreHomeActivity home = open(2, "武汉微笑口腔诊所");
        home.findViewById(R.id.tvCommentMore).performClick();
        ProductCommentActivity comments = AccountSteps.started(home, ProductCommentActivity.class);
        List<EvaluationInfo> reviews = Shop.rows(comments, R.id.rvComment, 2);
        assertEquals("环境不错，就是等了一会儿。", reviews.get(0).getContent());

        // Another user reads them too.
        AccountSteps.login(AccountSteps.OTHER);
        home.findViewById(R.id.tvQuestionMore).performClick();
        QuestionListActivity questions = AccountSteps.started(home, QuestionListActivity.class);
        List<QuestionInfo> rows = Shop.rows(questions, R.id.rvView, 2);
        // Each listed question belongs to seller 2.
        for (QuestionInfo q : rows) assertEquals(2, q.getSeller_id());
    }
}
