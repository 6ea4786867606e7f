/*
 * Robolectric tests that drive the home tab of MainActivity and the screens it opens: the location
 * tip and city list, district choice, feed sections, banner, map markers and filters, recommended
 * lists, cases and comments, answer likes, search, the unread badge and the toolbar buttons. Most
 * tests start from home(), which builds the activity and waits for the recommended stores, then
 * click views and check texts, started intents or the server data from StandIn.server(). Before
 * and after each test every Bus subscriber is dropped, and closeHome tears down the activity that
 * shown last held.
 */
package com.fendavex.yabai.activity;

import static com.fendavex.yabai.activity.AccountSteps.next;
import static com.fendavex.yabai.activity.AccountSteps.open;
import static com.fendavex.yabai.activity.AccountSteps.started;
import static com.fendavex.yabai.activity.AccountSteps.text;
import static com.fendavex.yabai.activity.AccountSteps.toast;
import static com.fendavex.yabai.activity.AccountSteps.type;
import static com.fendavex.yabai.activity.GrowthTest.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.eightbitlab.rxbus.Bus;
import com.fendavex.yabai.data.entity.CaseInfo;
import com.fendavex.yabai.data.entity.GoodInfo;
import com.fendavex.yabai.data.entity.SellerInfo;
import com.fendavex.yabai.data.entity.StoreResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinoza.baselibrary.utils.LoginUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

/** J16-J29: the home tab (IndexFragment in MainActivity) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The activity under test, set by home() or by tests that build MainActivity themselves;
     * helpers such as markers and choose take it or read from it.
     */
    private MainActivity main;
    /**
     * Controller of the latest built MainActivity, kept so closeHome can pause, stop and destroy
     * it; a test that builds again overwrites it.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> shown;

    /**
     * Each test runs under the user from Shop.seededUser; the expectations below rely on its data,
     * such as the saved city 武汉市 that j17 sees as the current city.
     */
    @Rule
    public final TestRule user = Shop.seededUser();

    /** Home tabs of earlier tests stay subscribed to the app's bus; a city change would reach them too. */
    @Before
    @After
    public void dropBusSubscribers() throws Exception {
        // Bus.INSTANCE is one object for the whole run, so its private subscriptions map is
        // reached by reflection to find every registered owner.
        java.lang.reflect.Field f = Bus.class.getDeclaredField("subscriptions");
        f.setAccessible(true);
        // The owners are copied into a new list first, so the loop does not walk the live map
        // while unregister works on it.
        for (Object owner : new ArrayList<>(((java.util.Map<?, ?>) f.get(Bus.INSTANCE)).keySet())) Bus.INSTANCE.unregister(owner);
    }

    /** The home tab goes with its test: an answer that lands later would draw it while the next test starts. */
    @After
    public void closeHome() {
        // shown stays null when a test never built MainActivity, and then there is nothing to tear
        // down.
        if (shown != null) shown.pause().stop().destroy();
    }

    /** The home tab, once its feed (the recommended stores) shows. */
    private View home() throws Exception {
        // setup() takes the activity through create, start and resume, so the home tab is attached
        // and starts loading.
        shown = Robolectric.buildActivity(MainActivity.class).setup();
        main = shown.get();
        // Returns only after Shop.rows has been given the store list with the count 2, so callers
        // start once the feed has come in.
        Shop.rows(main, R.id.rvSeller, 2);
        return main.getWindow().getDecorView();
    }

    /**
     * Maps each item to the text its row shows, the title for a CaseInfo and the name for the
     * others, in list order; items of other types are skipped, so the result can be shorter. Tests
     * call it inside await lambdas on lists that the screens keep filling, so each poll sees the
     * latest contents.
     */
    private static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof GoodInfo) out.add(((GoodInfo) o).getName());
            if (o instanceof SellerInfo) out.add(((SellerInfo) o).getName());
            if (o instanceof StoreResult) out.add(((StoreResult) o).getName());
            if (o instanceof CaseInfo) out.add(((CaseInfo) o).getTitle());
        }
        return out;
    }

    /** Answers the screen's location request as the phone's dialog does when the user denies it. */
    private static void deny(MainActivity a) {
        // Needs a permission request already made by the activity, so it is called after home();
        // it answers that last request with false.
        com.fendavex.yabai.Shell.answer(a, shadowOf(a).getLastRequestedPermission(), false);
    }

    @Test
    public void j16DeniedLocationTipsThenOpensTheCityListUnlessAskedAgain() throws Exception {
        home();
        deny(main);
        // Denial shows the tip bar with its message and the button that asks again.
        assertTrue(main.findViewById(R.id.lytLocTip).isShown());
        assertEquals("定位服务尚未开启", text(main, R.id.tvLocTip).toString());
        assertEquals("去开启", text(main, R.id.tvLocBtn).toString());
        // The city list is started only once about five seconds have passed: at 4900 ms nothing is
        // started, and 200 ms later, at 5100 ms, it is.
        Shop.idle(4900);
        assertNull(next(main, CitySelectActivity.class));
        Shop.idle(200);
        CitySelectActivity cities = started(main, CitySelectActivity.class);
        // The home stays open under the city list rather than finishing.
        assertFalse(main.isFinishing());
        type(cities.findViewById(R.id.etSearch), "杭州");
        Shop.row(cities, R.id.rvCity, 1).performClick();
        assertEquals("杭州市", text(main, R.id.mTvLocation).toString());
        // Saves the seeded city back, so the second half starts from the same city as the first.
        LoginUtils.INSTANCE.saveCity("武汉市");

        // "去开启" cancels the redirect and asks again.
        home();
        deny(main);
        // Tapping the tip's button hides the tip, and waiting 6000 ms, well past the five seconds,
        // starts no city list.
        main.findViewById(R.id.tvLocBtn).performClick();
        assertFalse(main.findViewById(R.id.lytLocTip).isShown());
        Shop.idle(6000);
        assertNull(next(main, CitySelectActivity.class));
        assertFalse(main.isFinishing());
    }

    @Test
    public void j17APickedCityReloadsTheHome() throws Exception {
        home();
        // Tapping the location label opens the city list; typing filters it.
        CitySelectActivity cities = open(main, R.id.mTvLocation, CitySelectActivity.class);
        type(cities.findViewById(R.id.etSearch), "杭州");
        // Row 0 is always the current city and the matches follow, so row 1 is the first match for
        // the typed name.
        assertEquals(List.of("当前: 武汉市", "杭州市"), Shop.texts(cities.getWindow().getDecorView(), R.id.rvCity, R.id.tvName));
        Shop.row(cities, R.id.rvCity, 1).performClick();
        // Picking a city finishes the list, saves the city and makes the home load that city's
        // feed; the sellers list is polled until it holds the new city's single store.
        assertTrue(cities.isFinishing());
        assertEquals("杭州市", LoginUtils.INSTANCE.getCity());
        List<SellerInfo> sellers = Shop.rows(main, R.id.rvSeller, 1);
        StandIn.await(() -> names(sellers).equals(List.of("西湖口腔医院")));
        assertEquals("杭州市", text(main, R.id.mTvLocation).toString());
    }

    @Test
    public void j17TheDistrictGridOpensUnderTheCityAndNamesTheHome() throws Exception {
        // The city is saved before the city list is opened on its own, with no home tab behind it.
        LoginUtils.INSTANCE.saveCity("杭州市");
        CitySelectActivity cities = Shop.open(CitySelectActivity.class);
        View grid = cities.getWindow().getDecorView();
        // The district grid stays hidden until the change button of the current-city row is
        // tapped.
        assertFalse(cities.findViewById(R.id.rvRegion).isShown());
        // The search box is on top; the list scrolls by itself, so only a screenful of its rows is laid out.
        Shop.idle(50);
        RecyclerView list = cities.findViewById(R.id.rvCity);
        int[] box = new int[2], rows = new int[2];
        cities.findViewById(R.id.etSearch).getLocationInWindow(box);
        list.getLocationInWindow(rows);
        // Compares the y coordinates in the window: a smaller y for the search box means it sits
        // above the list.
        assertTrue(box[1] < rows[1]);
        // Fewer children than adapter items shows that the list lays out only part of its rows.
        assertTrue(list.getChildCount() > 0 && list.getChildCount() < list.getAdapter().getItemCount());
        Shop.row(cities, R.id.rvCity, 0).findViewById(R.id.mTvChange).performClick();
        assertTrue(cities.findViewById(R.id.rvRegion).isShown());
        List<String> districts = Shop.texts(grid, R.id.rvRegion, R.id.tvName);
        // The first district is the whole city, and it is the selected one while no district is
        // chosen.
        assertEquals("全城", districts.get(0));
        assertTrue(Shop.row(grid, R.id.rvRegion, 0).isSelected());
        Shop.row(grid, R.id.rvRegion, districts.indexOf("西湖区")).performClick();
        // Picking a district finishes the screen and saves it as the region; a freshly built home
        // then names the district instead of the city.
        assertTrue(cities.isFinishing());
        assertEquals("西湖区", LoginUtils.INSTANCE.getRegion());
        shown = Robolectric.buildActivity(MainActivity.class).setup();
        main = shown.get();
        assertEquals("西湖区", text(main, R.id.mTvLocation).toString());
        // Another city drops the district.
        cities = open(main, R.id.mTvLocation, CitySelectActivity.class);
        type(cities.findViewById(R.id.etSearch), "武汉");
        Shop.row(cities, R.id.rvCity, 1).performClick();
        // Choosing another city saves the empty string as the region, and the label falls back to
        // the city.
        assertEquals("", LoginUtils.INSTANCE.getRegion());
        assertEquals("武汉市", text(main, R.id.mTvLocation).toString());
    }

    @Test
    public void j18TheFeedShowsEachSectionAndPullingRefreshesIt() throws Exception {
        View home = home();
        // The three stores, the goods, the three cases, the case categories, the hot question with
        // its answer count and the search hint each come from the seeded server data.
        assertEquals(List.of("牙百官方旗舰店", "江城齿科门诊部", "武汉微笑口腔诊所"), names(Shop.rows(home, R.id.rvSeller, 3)));
        assertTrue(names(Shop.rows(home, R.id.rvGoods, 2)).contains("牙百智能声波电动牙刷 X1"));
        assertEquals(List.of("烟渍牙超声波洗牙", "冷光美白提亮三度", "隐形矫正十二个月"), names(Shop.rows(home, R.id.rvAnlis, 3)));
        assertEquals(List.of("全部", "洗牙", "美白", "正畸", "种植"), Shop.texts(home, R.id.rvCatogeryAnli, R.id.tvText));
        assertEquals("电动牙刷每天刷几次比较合适？", text(main, R.id.tvQuestion1).toString());
        assertEquals("2个回答", text(main, R.id.tvAnswerMore1).toString());
        assertEquals("电动牙刷", text(main, R.id.tvSearch).toString());
        // The banner has the height that shows its pictures (not only its indicator).
        Shop.idle(50);
        // The minimum is 100 dp turned into pixels: at a density of 1.5 the banner must be at
        // least 150 px high.
        assertTrue(main.findViewById(R.id.mBanner).getHeight() >= 100 * main.getResources().getDisplayMetrics().density);

        Shop.pull(main.findViewById(R.id.mRefresh));
    }

    @Test
    public void j19ABannerOpensTheScreenOfItsType() throws Exception {
        home();
        Banner banner = main.findViewById(R.id.mBanner);
        // The banner's ViewPager2 keeps its pages in a RecyclerView that is its first child, so a
        // page's view is found through that list.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Shop.idle(50);
        // The current page's view holder exists only after layout, hence the idle above; its
        // banner opens an H5 page with the path in its data extra.
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        assertEquals("static/spring.html", next(main, H5Activity.class).getStringExtra("data"));
        // Moving without smooth scrolling and idling again lays out the next page, whose banner
        // type opens a doctor's detail.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        Shop.idle(50);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        assertEquals(1, next(main, DoctorDetailActivity.class).getIntExtra("id", 0));
    }

    /** The markers that the map shows, by their text. */
    private static java.util.Map<String, ImageView> markers(MainActivity a) {
        // Each child of the map view is an ImageView whose content description is the store's
        // name. The TreeMap keys them by that text, so two markers with the same text would keep
        // only the later one, and a missing description becomes the key "null".
        ViewGroup map = a.findViewById(R.id.bmapView);
        java.util.Map<String, ImageView> out = new java.util.TreeMap<>();
        for (int i = 0; i < map.getChildCount(); i++) out.put(String.valueOf(map.getChildAt(i).getContentDescription()), (ImageView) map.getChildAt(i));
        return out;
    }

    private static Bitmap picture(ImageView v) {
        // Assumes the marker's drawable is a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /**
     * Native graphics mode gives the bitmaps real pixels, so sameAs below compares what the
     * markers actually draw.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j20ATappedMarkerIsHighlightedAndShowsItsStoreCard() throws Exception {
        home();
        // The four stores' markers come in after the map's answer, so the test waits for them
        // before taking their pictures.
        StandIn.await(() -> markers(main).size() == 4);
        Bitmap tapped = picture(markers(main).get("江城齿科门诊部")), other = picture(markers(main).get("牙百官方旗舰店"));
        markers(main).get("江城齿科门诊部").performClick();
        // Only the tapped marker changes its picture; the other keeps the same pixels.
        assertFalse(picture(markers(main).get("江城齿科门诊部")).sameAs(tapped));
        assertTrue(picture(markers(main).get("牙百官方旗舰店")).sameAs(other));
        assertTrue(main.findViewById(R.id.mLytSeller).isShown());
        assertEquals("江城齿科门诊部", text(main, R.id.mTvSellerName).toString());
        // The card names the tapped store, and tapping it opens that store's home with id 3.
        main.findViewById(R.id.mLytSeller).performClick();
        assertEquals(3, next(main, StoreHomeActivity.class).getIntExtra("id", 0));
    }

    /** Taps the row of the open filter popup's list that shows this label. */
    private void choose(int list, String label) {
        // The idle lets the opened popup lay out its rows before they are read.
        Shop.idle(50);
        View popup = main.getWindow().getDecorView();
        // The row is found by the index of its label in the list's column of labels, read through
        // the main window's decor view.
        Shop.row(popup, list, Shop.texts(popup, list, R.id.tvLabel).indexOf(label)).performClick();
    }

    @Test
    public void j21TheFiltersReloadTheMarkersAndNameTheChoice() throws Exception {
        home();
        StandIn.await(() -> markers(main).size() == 4);
        // Choosing a store type reloads the markers down to the one store of that type and writes
        // the choice on the filter's label; 全部 brings all four back.
        main.findViewById(R.id.lytFilter4).performClick();
        choose(R.id.rvList, "齿科门诊");
        StandIn.await(() -> markers(main).keySet().equals(java.util.Set.of("江城齿科门诊部")));
        assertEquals("齿科门诊", text(main, R.id.tvFilter4).toString());
        main.findViewById(R.id.lytFilter4).performClick();
        choose(R.id.rvList, "全部");
        StandIn.await(() -> markers(main).size() == 4);

        main.findViewById(R.id.lytFilter3).performClick();
        Shop.idle(50);
        // The marker views are copied before sorting, so a reload can be told apart by none of
        // them surviving.
        List<ImageView> before = new ArrayList<>(markers(main).values());
        ((View) Shop.text(main.getWindow().getDecorView(), "距离最近").getParent()).performClick();
        assertEquals("距离最近", text(main, R.id.tvFilter3).toString());
        // The sort's own reload is in before the next filter: the later answer would draw over it.
        StandIn.await(() -> markers(main).size() == 4 && java.util.Collections.disjoint(markers(main).values(), before));
        main.findViewById(R.id.lytFilter2).performClick();
        // The distance choice sits in the popup's right-hand list and leaves one store within 3
        // km.
        choose(R.id.mRecyclerRight, "3km");
        StandIn.await(() -> markers(main).keySet().equals(java.util.Set.of("牙百官方旗舰店")));
        assertEquals("3km", text(main, R.id.tvFilter2).toString());
    }

    @Test
    public void j22RecommendedGoodsPageAndOpen() throws Exception {
        home();
        // Fifteen copies of the first goods record are added with ids counted from 9000, that is
        // 9000 to 9014, and the try block closes them when it ends.
        try (AutoCloseable extra = Shop.copies("goods", StandIn.server().data("goods").get(0).getAsJsonObject(), 15, 9000, null)) {
            GoodRecommendActivity list = open(main, R.id.tvGoodMore, GoodRecommendActivity.class);
            // The first page holds 20 goods and loading more brings the count to 22; row 21 is
            // then the last, whose id 9014 is 9000 plus 14, the last copy.
            List<GoodInfo> rows = Shop.rows(list, R.id.rvWish, 20);
            assertEquals(20, rows.size());
            Shop.more(list.findViewById(R.id.mRefresh));
            StandIn.await(() -> rows.size() == 22);
            Shop.row(list, R.id.rvWish, 21).performClick();
            assertEquals(9014, next(list, ProductDetailActivity.class).getIntExtra("id", 0));
        }
    }

    @Test
    public void j23RecommendedStoresOpenTheirHome() throws Exception {
        home();
        // The store list opened from 更多 shows the same three stores as the home, and its row 2
        // opens the store with id 2.
        StoreRecommendActivity list = open(main, R.id.tvSellerMore, StoreRecommendActivity.class);
        assertEquals(List.of("牙百官方旗舰店", "江城齿科门诊部", "武汉微笑口腔诊所"), names(Shop.rows(list, R.id.rvWish, 3)));
        Shop.row(list, R.id.rvWish, 2).performClick();
        assertEquals(2, next(list, StoreHomeActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void j24CaseChipsAndCategoryTabsFilterTheCases() throws Exception {
        View home = home();
        // The cases list is kept and polled, so it reflects each reload of the section.
        List<CaseInfo> cases = Shop.rows(home, R.id.rvAnlis, 3);
        // Tab 2 filters the cases down to the one in that category.
        Shop.row(home, R.id.rvCatogeryAnli, 2).performClick();
        StandIn.await(() -> names(cases).equals(List.of("冷光美白提亮三度")));
        // A pull shows all cases again, and 更多 opens all of them.
        Shop.pull(main.findViewById(R.id.mRefresh));
        main.findViewById(R.id.tvAnliMore).performClick();
        assertEquals(0, next(main, CaseCategoryActivity.class).getIntExtra("id", -1));
        // Tab 0 shows all three cases again.
        Shop.row(home, R.id.rvCatogeryAnli, 0).performClick();
        StandIn.await(() -> names(cases).equals(List.of("烟渍牙超声波洗牙", "冷光美白提亮三度", "隐形矫正十二个月")));

        CaseCategoryActivity all = open(main, R.id.tvAnliMore, CaseCategoryActivity.class);
        ViewPager pager = all.findViewById(R.id.mViewPager);
        // The first page of the category screen's pager lists five cases.
        assertEquals(5, names(Shop.rows(((androidx.fragment.app.Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView(), R.id.rvInfo, 5)).size());
        // Tapping title 1 selects the pager's second page; the idle lets its fragment lay out
        // before its rows are read.
        Shop.row(all, R.id.rvViewTitle, 1).performClick();
        Shop.idle(50);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        List<CaseInfo> washing = Shop.rows(page, R.id.rvInfo, 3);
        assertEquals(List.of("烟渍牙超声波洗牙", "洁牙加抛光", "牙结石清理"), names(washing));
    }

    @Test
    public void j24TheHomeShowsTheCasesOfItsCityAlone() throws Exception {
        // With the city saved as 杭州市 before the home is built, the home shows only that city's
        // store and its one case.
        LoginUtils.INSTANCE.saveCity("杭州市");
        shown = Robolectric.buildActivity(MainActivity.class).setup();
        main = shown.get();
        List<SellerInfo> sellers = Shop.rows(main, R.id.rvSeller, 1);
        StandIn.await(() -> names(sellers).equals(List.of("西湖口腔医院")));
        assertEquals(List.of("牙结石清理"), names(Shop.rows(main, R.id.rvAnlis, 1)));
    }

    @Test
    public void j25ACaseIsCommentedAndACommentAnswered() throws Exception {
        View home = home();
        // Tapping the first case opens its detail, whose two comments come in after the screen
        // starts.
        Shop.row(home, R.id.rvAnlis, 0).performClick();
        CaseDetailActivity detail = started(main, CaseDetailActivity.class);
        StandIn.await(() -> column(detail.findViewById(R.id.rvView), R.id.tv_content).size() == 2);
        assertEquals(List.of("洗牙会不会疼？", "洗完之后牙齿白了很多，想去试试"), column(detail.findViewById(R.id.rvView), R.id.tv_content));
        assertEquals("王女士 28岁", text(detail, R.id.tvInfo).toString());
        assertEquals("超声波洗牙套餐", text(detail, R.id.tvName).toString());

        // The server's live comment array; its size before posting lets each later await count new
        // entries.
        JsonArray stored = StandIn.server().data("case_comments");
        int before = stored.size();
        // Input of only spaces is refused with a toast, and nothing is sent.
        type(detail.findViewById(R.id.ed_comment), "  ");
        detail.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入评论", toast());
        type(detail.findViewById(R.id.ed_comment), "周末能约吗？");
        detail.findViewById(R.id.tv_commit).performClick();
        // The new comment is shown at the top of the list.
        StandIn.await(() -> column(detail.findViewById(R.id.rvView), R.id.tv_content).size() == 3);
        assertEquals("周末能约吗？", column(detail.findViewById(R.id.rvView), R.id.tv_content).get(0));

        // Tapping reply on row 1 turns the send button into 回复.
        Shop.row(detail, R.id.rvView, 1).findViewById(R.id.tvReply).performClick();
        assertEquals("回复", text(detail, R.id.tv_commit).toString());
        type(detail.findViewById(R.id.ed_comment), "不疼，放心");
        detail.findViewById(R.id.tv_commit).performClick();
        // Two entries have been added: the earlier comment and this reply.
        StandIn.await(() -> stored.size() == before + 2);
        JsonObject reply = stored.get(stored.size() - 1).getAsJsonObject();
        // The reply is stored with pid 3, which ties it to the comment of row 1.
        assertEquals(3, reply.get("pid").getAsInt());
        assertEquals("不疼，放心", reply.get("content").getAsString());
        // The next one is a comment again.
        StandIn.await(() -> "发送".contentEquals(text(detail, R.id.tv_commit)));
        type(detail.findViewById(R.id.ed_comment), "约好了");
        detail.findViewById(R.id.tv_commit).performClick();
        StandIn.await(() -> stored.size() == before + 3);
        // A comment without a parent is stored with pid 0.
        assertEquals(0, stored.get(stored.size() - 1).getAsJsonObject().get("pid").getAsInt());
    }

    @Test
    public void j26TheHotAnswerIsLikedOnlyWhenLoggedIn() throws Exception {
        home();
        JsonArray zans = null;
        // Finds the like list of answer 1 on the server; zans is assigned in a loop, so it is
        // copied to the effectively final likes that the lambdas can use.
        for (JsonElement a : StandIn.server().data("answers")) if (a.getAsJsonObject().get("id").getAsInt() == 1) zans = a.getAsJsonObject().getAsJsonArray("zan_user_ids");
        JsonArray likes = zans;
        // The seeded user has already liked the hot answer, so its icon starts selected.
        assertTrue(main.findViewById(R.id.ivGood1).isSelected());
        // Unliking drops the count to 1 and deselects the icon at once; the server list then
        // shrinks to one entry.
        main.findViewById(R.id.ivGood1).performClick();
        assertEquals("1", text(main, R.id.mTvGood1).toString());
        assertFalse(main.findViewById(R.id.ivGood1).isSelected());
        StandIn.await(() -> !likes.toString().contains("1,") && likes.size() == 1);
        // Liking again brings the count to 2 and the server list back to two entries.
        main.findViewById(R.id.ivGood1).performClick();
        assertEquals("2", text(main, R.id.mTvGood1).toString());
        assertTrue(main.findViewById(R.id.ivGood1).isSelected());
        StandIn.await(() -> likes.size() == 2);

        // The second hot question opens its detail with id 3.
        main.findViewById(R.id.lytHot2).performClick();
        assertEquals(3, next(main, QuestionDetailActivity.class).getIntExtra("id", 0));
        Shop.logout();
        next(main, Void.class);
        // Logged out, a like leaves the count at 2 and asks in a dialog; its positive button opens
        // the login screen.
        main.findViewById(R.id.ivGood2).performClick();
        assertEquals("2", text(main, R.id.mTvGood2).toString());
        Shop.idle(50);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(next(main, LoginActivity.class) != null);
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchActivity screen, String keyword) {
        TextView field = screen.findViewById(R.id.etSearch);
        type(field, keyword);
        // Sends the Enter key as a down and an up event, the way a hardware key reaches the field.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void j27SearchFindsStoresKeepsItsHistoryAndOffersHotWords() throws Exception {
        home();
        SearchActivity screen = open(main, R.id.mSearch, SearchActivity.class);
        ViewGroup hot = screen.findViewById(R.id.labelsHot);
        // The hot words are laid out as child TextViews, and index 1 holds 洗牙.
        assertEquals("洗牙", ((TextView) hot.getChildAt(1)).getText().toString());
        search(screen, "牙刷");
        List<StoreResult> found = Shop.rows(screen, R.id.rvInfo, 2);
        assertEquals(List.of("牙百官方旗舰店", "光谷口腔护理馆"), names(found));
        // Of the store's three brushes, its card shows two.
        assertEquals(2, ((RecyclerView) Shop.row(screen, R.id.rvInfo, 0).findViewById(R.id.rvGood)).getAdapter().getItemCount());
        assertTrue(screen.findViewById(R.id.rvInfo).isShown());
        // Emptying the box shows the title area again and hides the results.
        type(screen.findViewById(R.id.etSearch), "");
        assertTrue(screen.findViewById(R.id.llTitle).isShown());
        assertFalse(screen.findViewById(R.id.rvInfo).isShown());
        // The soft keyboard's search key sends an editor action without a key event.
        type(screen.findViewById(R.id.etSearch), "牙刷");
        ((TextView) screen.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await(() -> screen.findViewById(R.id.rvInfo).isShown());
        assertEquals(List.of("牙百官方旗舰店", "光谷口腔护理馆"), names(found));
        // Tapping a hot word puts it in the box and runs the search for it.
        hot.getChildAt(1).performClick();
        StandIn.await(() -> names(found).contains("武汉微笑口腔诊所"));
        assertEquals("洗牙", text(screen, R.id.etSearch).toString());

        // A new search screen lists the history with the newest keyword first.
        SearchActivity again = open(main, R.id.mSearch, SearchActivity.class);
        ViewGroup history = again.findViewById(R.id.labelsHistory);
        assertEquals("洗牙", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("牙刷", ((TextView) history.getChildAt(1)).getText().toString());
        List<StoreResult> more = Shop.rows(again, R.id.rvInfo, 0);
        history.getChildAt(1).performClick();
        StandIn.await(() -> names(more).equals(List.of("牙百官方旗舰店", "光谷口腔护理馆")));

        // Load-more reaches page 2 (20 stores a page).
        try (AutoCloseable extra = Shop.copies("sellers", StandIn.server().data("sellers").get(0).getAsJsonObject(), 20, 9100, "牙刷体验店")) {
            history.getChildAt(1).performClick();
            StandIn.await(() -> more.size() == 20);
            Shop.more(again.findViewById(R.id.mRefresh));
            StandIn.await(() -> more.size() == 22);
        }
    }

    @Test
    public void j28TheUnreadBadgeStopsAtNinetyNine() throws Exception {
        // The other account sends 120 messages to user 5, then that user logs in, so the home has
        // more unread messages than the badge shows.
        AccountSteps.login(AccountSteps.OTHER);
        Conversation chat = Conversation.createSingleConversation("5");
        for (int i = 0; i < 120; i++) JMessageClient.sendMessage(chat.createSendTextMessage("第" + i + "条"));
        AccountSteps.login("13800138004");
        home();
        TextView badge = main.findViewById(R.id.mIvMsgRed);
        assertTrue(badge.isShown());
        // With 120 unread the badge shows 99.
        assertEquals("99", badge.getText().toString());
        // The message centre names the sender by nickname.
        MessageActivity messages = open(main, R.id.mIvMsg, MessageActivity.class);
        assertEquals(List.of("刷牙小能手"), column(messages.findViewById(R.id.rvConversation), R.id.tvTitle));
    }

    @Test
    public void j29TheScanAndCartButtonsOpenTheirScreens() throws Exception {
        home();
        // Each toolbar button starts its own screen.
        main.findViewById(R.id.mIvQrcode).performClick();
        assertTrue(next(main, QRCodeScanActivity.class) != null);
        main.findViewById(R.id.mIvShopCar).performClick();
        assertTrue(next(main, ShoppingCartActivity.class) != null);
    }
}
