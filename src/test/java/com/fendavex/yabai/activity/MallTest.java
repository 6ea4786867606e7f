/*
 * Robolectric tests for the mall tab and the screens it opens: well-choice store tabs, categories,
 * the flash sale, expert, doctor and store rankings, consulting a doctor, and the points mall. The
 * helper mall() builds the main screen and opens the mall tab. It stores the activity in the main
 * field for tests that need to catch screens started from it, and returns the mall fragment's view
 * once its first stores are listed. Lists returned by Shop.rows are read again after taps, loads
 * and awaits, so the tests treat them as lists that keep updating. Tests that edit the server's
 * JSON records do so in place and restore the old values in a finally block.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.data.entity.Category;
import com.fendavex.yabai.data.entity.DoctorInfo;
import com.fendavex.yabai.data.entity.GoodInfo;
import com.fendavex.yabai.data.entity.SecKillItem;
import com.fendavex.yabai.data.entity.StoreResult;
import com.fendavex.yabai.fragment.GoodCategoryFragment;
import com.fendavex.yabai.im.activity.ChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J35-J42: the mall tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * This is set by mall() and used to catch the screens started from the main screen.
     */
    private MainActivity main;

    @Rule
    public final TestRule user = Shop.seededUser();

    /** The mall tab, once its page and the first well-choice stores show. */
    private View mall() throws Exception {
        // Tapping the mall tab adds its fragment. The loop keeps the view of a MallFragment found
        // in the fragment manager, and the await polls until that view exists.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mTvTabMall).performClick();
        View[] mall = new View[1];
        StandIn.await(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.fendavex.yabai.fragment.MallFragment) mall[0] = f.getView();
            }
            return mall[0] != null;
        });
        // Waiting for two well-choice store rows means every test starts with the first tab's
        // stores already listed.
        Shop.rows(mall[0], R.id.rvInfo, 2);
        return mall[0];
    }

    private static List<String> names(List<StoreResult> stores) {
        // The store names are collected in list order so they can be compared with an expected
        // List.of.
        List<String> out = new ArrayList<>();
        for (StoreResult s : stores) out.add(s.getName());
        return out;
    }

    @Test
    public void j35WellChoiceTabsLoadTheirStoresAndLoadMoreAppends() throws Exception {
        View mall = mall();
        List<StoreResult> stores = Shop.rows(mall, R.id.rvInfo, 2);
        assertEquals(List.of("牙百官方旗舰店", "光谷口腔护理馆"), names(stores));
        // The banner has the height that shows its pictures (not only its indicator).
        Shop.idle(50);
        assertTrue(mall.findViewById(R.id.mBanner).getHeight() >= 100 * mall.getResources().getDisplayMetrics().density);
        // A store card shows two of its goods, the rest behind "查看更多".
        assertEquals(2, ((RecyclerView) Shop.row(mall, R.id.rvInfo, 0).findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        assertTrue(Shop.row(mall, R.id.rvInfo, 0).findViewById(R.id.tvMore).isShown());
        List<SecKillItem> seckill = Shop.rows(mall, R.id.rvSecKill, 2);
        assertTrue(seckill.get(0).getGoods().getName().length() > 0);

        // The third well-choice record's seller ids are replaced by 21 ids, cycling through the
        // original ones; with two ids they alternate. This gives one more than a page of 20, and
        // the finally block puts the original array back.
        JsonObject third = StandIn.server().data("well_choices").get(2).getAsJsonObject();
        JsonArray ids = third.getAsJsonArray("seller_ids");
        JsonArray many = new JsonArray();
        for (int i = 0; i < 21; i++) many.add(ids.get(i % ids.size()));
        third.add("seller_ids", many);
        try {
            Shop.row(mall, R.id.rvViewTitle, 1).performClick();
            StandIn.await(() -> names(stores).equals(List.of("江城齿科门诊部", "武汉微笑口腔诊所")));
            Shop.row(mall, R.id.rvViewTitle, 2).performClick();
            // A page holds 20 stores, so the third tab first shows 20 of its 21.
            StandIn.await(() -> stores.size() == 20 && stores.get(0).getName().equals("江城齿科门诊部"));
            SmartRefreshLayout refresh = mall.findViewById(R.id.mRefresh);
            // The refresh layout keeps its load-more listener in a private field. Reading it
            // reflectively and calling it stands in for the drag gesture, which then appends the
            // 21st store.
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
            f.setAccessible(true);
            ((OnLoadMoreListener) f.get(refresh)).onLoadMore(refresh);
            StandIn.await(() -> stores.size() == 21);
        } finally {
            third.add("seller_ids", ids);
        }
    }

    @Test
    public void j36ACategoryOpensWithItsTabAndItsStoresGoods() throws Exception {
        View mall = mall();
        // Category row 1 opens the category screen. Its tab 1 must be the selected one, and the
        // pager must open on page 1.
        GoodCategoryActivity page = Shop.tapRow(main, mall, R.id.mRecyclerCategory, 1, GoodCategoryActivity.class);
        List<Category> tabs = Shop.rows(page, R.id.rvViewTitle, 2);
        assertTrue(tabs.get(1).getSelected() && "牙刷头".equals(tabs.get(1).getName()));
        ViewPager pager = page.findViewById(R.id.mViewPager);
        assertEquals(1, pager.getCurrentItem());
        // Index 1 in the fragment manager's list is taken as page 1's fragment, which holds only
        // while fragments are added in page order.
        View shown = ((GoodCategoryFragment) page.getSupportFragmentManager().getFragments().get(1)).getView();
        List<StoreResult> stores = Shop.rows(shown, R.id.rvInfo, 1);
        assertEquals(1, stores.size());
        // Every good listed under this tab has category id 2, and the first one has id 585.
        for (GoodInfo g : stores.get(0).getGoods()) assertEquals(2, g.getCategory_id());
        assertEquals(585, stores.get(0).getGoods().get(0).getId());
    }

    @Test
    public void j37FlashSaleShowsTheSlotsAndTheChosenSlotsItems() throws Exception {
        View mall = mall();
        mall.findViewById(R.id.tvBuyMore).performClick();
        GoodSkillListActivity skill = AccountSteps.started(main, GoodSkillListActivity.class);
        Shop.rows(skill, R.id.mRvSlots, 4);
        List<SecKillItem> items = Shop.rows(skill, R.id.mRvSkill, 2);
        // The test taps a slot other than the one showing: if the first item's seckill id is 1 it
        // taps slot 1, otherwise slot 0. It then waits for seckill id other + 1 (slot 1 gives id
        // 2, slot 0 gives id 1), so slot index i is expected to list seckill id i + 1.
        int first = items.get(0).getSeckill_id();
        int other = first == 1 ? 1 : 0;
        Shop.row(skill, R.id.mRvSlots, other).performClick();
        StandIn.await(() -> items.size() == 2 && items.get(0).getSeckill_id() == other + 1);
        Shop.tapRow(skill, skill.getWindow().getDecorView(), R.id.mRvSkill, 0, ProductDetailActivity.class);
    }

    /** The row of the doctor without skills, bound again to the first doctor as a recycled row is: the skills show. */
    private static void skillsShowOnARecycledRow(android.app.Activity list, List<DoctorInfo> rows) {
        // The helper finds the first row whose doctor has no skills, then binds that same holder
        // to position 0, whose doctor has skills, as recycling would. The labels must come back as
        // VISIBLE, so the adapter has to show them again and not only hide them.
        int bare = 0;
        while (!rows.get(bare).getSkill().isEmpty()) bare++;
        View row = Shop.row(list, R.id.rvWish, bare);
        assertFalse(row.findViewById(R.id.labels).isShown());
        RecyclerView rv = list.findViewById(R.id.rvWish);
        ((RecyclerView.Adapter) rv.getAdapter()).onBindViewHolder(rv.getChildViewHolder(row), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.labels).getVisibility());
    }

    @Test
    public void j38To40ExpertsDoctorsAndStoresListAndOpen() throws Exception {
        // An expert and a hygienist without skills here: 陈立 and 赵婷.
        com.google.gson.JsonObject chen = StandIn.find("doctors", "id", "3"), zhao = StandIn.find("doctors", "id", "4");
        // The two doctors' skill arrays are kept, then replaced with empty ones before the mall
        // opens, so the lists include rows without skills; the finally block restores them.
        com.google.gson.JsonArray skills = chen.getAsJsonArray("skill"), hers = zhao.getAsJsonArray("skill");
        chen.add("skill", new com.google.gson.JsonArray());
        zhao.add("skill", new com.google.gson.JsonArray());
        try {
            View mall = mall();
            mall.findViewById(R.id.tvExpertMore).performClick();
            DoctorListActivity experts = AccountSteps.started(main, DoctorListActivity.class);
            List<DoctorInfo> rows = Shop.rows(experts, R.id.rvWish, 2);
            // Every row in the expert list must be of type 1.
            for (DoctorInfo d : rows) assertEquals(1, d.getType());
            skillsShowOnARecycledRow(experts, rows);
            DoctorDetailActivity doctor = Shop.tapRow(experts, experts.getWindow().getDecorView(), R.id.rvWish, 0, DoctorDetailActivity.class);
            // The detail opened from row 0 must show that doctor's real name.
            StandIn.await(() -> rows.get(0).getRealname().contentEquals(((android.widget.TextView) doctor.findViewById(R.id.mTvName)).getText()));

            mall.findViewById(R.id.tvDoctorMore).performClick();
            DoctorRankActivity rank = AccountSteps.started(main, DoctorRankActivity.class);
            List<DoctorInfo> ranked = Shop.rows(rank, R.id.rvWish, 2);
            // The ranking lists higher ranks first, and its top row shows the rank badge.
            assertTrue(ranked.get(0).getRank() >= ranked.get(1).getRank());
            skillsShowOnARecycledRow(rank, ranked);
            assertTrue(Shop.row(rank, R.id.rvWish, 0).findViewById(R.id.ivRank).isShown());

            mall.findViewById(R.id.tvSellerMore).performClick();
            StoreRankActivity stores = AccountSteps.started(main, StoreRankActivity.class);
            List<com.fendavex.yabai.data.entity.SellerInfo> sellers = Shop.rows(stores, R.id.rvWish, 4);
            assertEquals("武汉微笑口腔诊所", sellers.get(0).getName());
            StoreHomeActivity home = Shop.tapRow(stores, stores.getWindow().getDecorView(), R.id.rvWish, 0, StoreHomeActivity.class);
            // The store home receives the seller's id as the "id" extra; the default of 0 makes a
            // missing extra fail the comparison.
            assertEquals(sellers.get(0).getId(), home.getIntent().getIntExtra("id", 0));
        } finally {
            chen.add("skill", skills);
            zhao.add("skill", hers);
        }
    }

    @Test
    public void j41ConsultingADoctorNeedsALoginThenChatsWithTheStoreOrTheDoctor() throws Exception {
        DoctorDetailActivity expert = Shop.open(DoctorDetailActivity.class, "id", 1);
        StandIn.await(() -> "张明华".contentEquals(((android.widget.TextView) expert.findViewById(R.id.mTvName)).getText()));
        // The store's five stars, not stars across the screen.
        Shop.idle(50);
        // After an idle for layout, the store's rating bar must be narrower than half the name's
        // width.
        assertTrue(expert.findViewById(R.id.mRbStore).getWidth() < expert.findViewById(R.id.mTvName).getWidth() / 2);
        expert.findViewById(R.id.tvService).performClick();
        ChatActivity chat = AccountSteps.started(expert, ChatActivity.class);
        // An expert (type 1) answers through the store's admin, user 3; a hygienist (type 2) as herself, user 2.
        assertEquals("3", chat.getIntent().getStringExtra(ChatActivity.EXTRA_TARGET_ID));

        DoctorDetailActivity hygienist = Shop.open(DoctorDetailActivity.class, "id", 2);
        StandIn.await(() -> "李晓".contentEquals(((android.widget.TextView) hygienist.findViewById(R.id.mTvName)).getText()));
        hygienist.findViewById(R.id.tvService).performClick();
        assertEquals("2", AccountSteps.started(hygienist, ChatActivity.class).getIntent().getStringExtra(ChatActivity.EXTRA_TARGET_ID));

        // After logout the same tap shows the login alert instead of opening a chat.
        Shop.logout();
        hygienist.findViewById(R.id.tvService).performClick();
        Shop.assertLoginAlert(hygienist);
    }

    @Test
    public void j42PointsMallListsPointsGoodsThatExchange() throws Exception {
        // 22 goods in points: load-more brings the last two (20 a page).
        try (AutoCloseable extra = Shop.copies("goods", StandIn.find("goods", "id", "601"), 18, 9200, null)) {
            MallPointActivity more = Shop.open(MallPointActivity.class);
            List<GoodInfo> rows = Shop.rows(more, R.id.mRecycler, 20);
            Shop.more(more.findViewById(R.id.srView));
            StandIn.await(() -> rows.size() == 22);
        }
        MallPointActivity points = Shop.open(MallPointActivity.class);
        List<GoodInfo> goods = Shop.rows(points, R.id.mRecycler, 2);
        // Every points good has a positive points value, and the price field shows that value as a
        // plain number.
        for (GoodInfo g : goods) assertTrue(g.getPoints() > 0);
        assertEquals(String.valueOf(goods.get(0).getPoints()),
                ((android.widget.TextView) Shop.row(points, R.id.mRecycler, 0).findViewById(R.id.mTvPric)).getText().toString());
        ProductDetailActivity detail = Shop.tapRow(points, points.getWindow().getDecorView(), R.id.mRecycler, 0, ProductDetailActivity.class);
        StandIn.await(() -> detail.getGoodDetail() != null);
        // A good opened from the points mall shows the exchange label on its buy button once its
        // detail has loaded.
        assertEquals("立即兑换", ((android.widget.TextView) detail.findViewById(R.id.mTvBuy)).getText().toString());
    }
}
