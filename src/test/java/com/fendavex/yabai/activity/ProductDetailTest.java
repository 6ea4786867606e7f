/*
 * Drives the goods detail screen against the StandIn server, with users set up by the
 * Shop.seededUser rule. It covers prices, the video banner, the spec and quantity sheet, the cart,
 * buy now, points exchange, coupons, favourites, sharing, seller chat, reviews and questions. open
 * waits until the page has its goods detail. sheet, pick, choose and confirm then drive the pop-up
 * sheet in the order a user would: open it, pick a value, set the amount, confirm. row scans the
 * server's stored collections to check what a click wrote. Each test opens a fresh page: goods 585
 * in most tests, 601 for the points item and 1 for the distributor share.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.data.entity.CouponRule;
import com.fendavex.yabai.data.entity.EvaluationInfo;
import com.fendavex.yabai.data.entity.QuestionInfo;
import com.fendavex.yabai.data.entity.ShoppingCart;
import com.fendavex.yabai.im.activity.ChatActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** J43-J53: the goods page (id 585, the brush heads; 601, a points item) and what it offers. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * A JUnit rule from Shop that sets up the user for every test; rows written by clicks are then
     * looked up under user_id 1.
     */
    @Rule
    public final TestRule user = Shop.seededUser();

    private static ProductDetailActivity open(int id) throws Exception {
        ProductDetailActivity a = Shop.open(ProductDetailActivity.class, "id", id);
        // Every check in the tests relies on getGoodDetail being filled first, so nothing proceeds
        // until it is non-null.
        StandIn.await(() -> a.getGoodDetail() != null);
        return a;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The spec and quantity sheet, opened by the page's button. */
    private static View sheet(ProductDetailActivity a, int button) {
        a.findViewById(button).performClick();
        Shop.idle(50);
        // Reaches the sheet's root by climbing two parents from its action button, so the sheet
        // layout must keep that nesting.
        return (View) a.findViewById(R.id.mTvActionType).getParent().getParent();
    }

    /** Picks the n-th value of the sheet's first option. */
    private static void pick(View sheet, int n) {
        // Row 0 of the outer list is the first option, and row n of that row's inner
        // mRecyclerChild list is the value clicked.
        Shop.row(Shop.row(sheet, R.id.mRecyclerView, 0), R.id.mRecyclerChild, n).performClick();
        Shop.idle(50);
    }

    /** Opens the sheet, picks the n-th spec, adds the amount and confirms. */
    private static void choose(ProductDetailActivity a, int button, int n, int amount) throws Exception {
        View sheet = sheet(a, button);
        pick(sheet, n);
        // Each press adds one unit; in j45, two presses lead to a stored num of 2.
        for (int i = 0; i < amount; i++) sheet.findViewById(R.id.btnIncrease).performClick();
        // Confirming waits until a SKU has been chosen, so the order goes out with a spec set.
        StandIn.await(() -> a.getSku() != null);
        confirm(sheet);
    }

    private static void confirm(View sheet) {
        sheet.findViewById(R.id.mTvActionType).performClick();
        Shop.idle(50);
    }

    /**
     * Returns the first row of the collection whose user_id and given field both match, or null
     * when none does; j49 uses the null to prove a like was removed.
     */
    private static JsonObject row(String collection, int userId, String field, int value) throws Exception {
        for (JsonElement e : StandIn.server().data(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == userId && o.get(field).getAsInt() == value) return o;
        }
        return null;
    }

    @Test
    public void j43TheGoodsPageShowsThePricesAndPlaysItsVideoBanner() throws Exception {
        ProductDetailActivity a = open(585);
        assertEquals("牙百声波牙刷替换刷头（4支装）", text(a.findViewById(R.id.mTvTitle)));
        assertEquals("79.00", text(a.findViewById(R.id.tvGoodsPrice)));
        assertEquals("已减¥20.00", text(a.findViewById(R.id.tvGoodsPriceSub)));
        // 1/3 means the banner holds three pages and is showing the first.
        assertEquals("1/3", text(a.findViewById(R.id.tvIndex)));
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Clicking the first banner page must put a VideoView somewhere inside it, which findVideo
        // searches for.
        pager.getChildAt(0).performClick();
        assertNotNull(findVideo(pager.getChildAt(0)));
    }

    private static VideoView<?> findVideo(View v) {
        if (v instanceof VideoView) return (VideoView<?>) v;
        // Depth-first walk; for a view that is not a ViewGroup, the instanceof test fails before
        // the cast, so the loop body never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            VideoView<?> f = findVideo(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void j44TheSheetAsksForASpecAndAQuantityAndALogin() throws Exception {
        ProductDetailActivity a = open(585);
        View sheet = sheet(a, R.id.mTvBuy);
        assertEquals("领券购买", text(((View) sheet.findViewById(R.id.mTvActionType).getParent()).findViewById(R.id.mTvBuy)));
        // Confirming before any spec is picked must only toast, not go on.
        confirm(sheet);
        Shop.toast("请选择商品属性");
        pick(sheet, 1);
        // Value 1 selects the SKU priced 10900, which the sheet shows as 109.00.
        StandIn.await(() -> a.getSku() != null && a.getSku().getPrice() == 10900);
        assertEquals("109.00", text(sheet.findViewById(R.id.tvMoney)));
        // After one decrease, confirm asks for a quantity instead of acting.
        sheet.findViewById(R.id.btnDecrease).performClick();
        confirm(sheet);
        Shop.toast("请选择商品数量");

        // Once logged out, both add to cart and favourite must raise the login alert instead of
        // acting.
        Shop.logout();
        a.findViewById(R.id.mTvAddToCart).performClick();
        Shop.assertLoginAlert(a);
        a.findViewById(R.id.tvCollect).performClick();
        Shop.assertLoginAlert(a);
    }

    @Test
    public void j45AddToCartStoresTheChosenSkuAndAmount() throws Exception {
        ProductDetailActivity a = open(585);
        choose(a, R.id.mTvAddToCart, 1, 2);
        Shop.toast("已加入购物车");
        // Picking value 1 of the first option stores attr_id 4 on the user's cart row.
        JsonObject line = row("cart", 1, "attr_id", 4);
        assertEquals(585, line.get("goods_id").getAsInt());
        assertEquals(2, line.get("num").getAsInt());
    }

    @Test
    public void j46BuyNowClaimsTheCouponsAndOpensTheCheckout() throws Exception {
        ProductDetailActivity a = open(585);
        choose(a, R.id.mTvBuy, 0, 1);
        // Buy now goes on to the checkout screen, which is read back through
        // AccountTest.awaitStarted.
        OrderConfirmActivity checkout = AccountTest.awaitStarted(a, OrderConfirmActivity.class);
        // The brush heads' own coupon (rule 3) is claimed on the way.
        assertNotNull(row("coupons", 1, "coupon_rule_id", 3));
        @SuppressWarnings("unchecked")
        List<ShoppingCart> data = (List<ShoppingCart>) checkout.getIntent().getSerializableExtra("data");
        assertEquals(585, data.get(0).getGoods_list().get(0).getGood().getId());
    }

    @Test
    public void j47APointsItemExchangesThroughTheCheckout() throws Exception {
        ProductDetailActivity a = open(601);
        assertEquals("立即兑换", text(a.findViewById(R.id.mTvBuy)));
        View sheet = sheet(a, R.id.mTvBuy);
        assertEquals("立即兑换", text(((View) sheet.findViewById(R.id.mTvActionType).getParent()).findViewById(R.id.mTvBuy)));
        // No spec is picked for the points item: one increase and a confirm are enough to reach
        // checkout.
        sheet.findViewById(R.id.btnIncrease).performClick();
        confirm(sheet);
        Intent checkout = AccountSteps.next(a, OrderConfirmActivity.class);
        @SuppressWarnings("unchecked")
        List<ShoppingCart> data = (List<ShoppingCart>) checkout.getSerializableExtra("data");
        // The goods entry handed to checkout carries 300 points.
        assertEquals(300, data.get(0).getGoods_list().get(0).getGood().getPoints());
    }

    @Test
    public void j48ACouponIsClaimedFromTheList() throws Exception {
        ProductDetailActivity a = open(585);
        a.findViewById(R.id.tvDiscount).performClick();
        Shop.idle(50);
        List<CouponRule> rules = Shop.rows(a, R.id.rvCoupon, 2);
        int at = 0;
        while (rules.get(at).isHas()) at++;
        int id = rules.get(at).getId();
        View tvUse = Shop.row(a, R.id.rvCoupon, at).findViewById(R.id.tvUse);
        assertEquals("立即领取", text(tvUse));
        tvUse.performClick();
        // A copy of at that never changes, so the lambda below can capture it.
        int claimed = at;
        // The claim has to flip isHas on the same CouponRule object the list holds, which is the
        // one read here.
        StandIn.await(() -> rules.get(claimed).isHas());
        assertNotNull(row("coupons", 1, "coupon_rule_id", id));
        // The row's button label must turn to 已领取 once the claim lands.
        assertEquals("已领取", text(Shop.row(a, R.id.rvCoupon, at).findViewById(R.id.tvUse)));
    }

    @Test
    public void j49TheFavouriteToggles() throws Exception {
        ProductDetailActivity a = open(585);
        TextView collect = a.findViewById(R.id.tvCollect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        // Each click toggles the favourite, and after each one both the label and the server's
        // goods_likes row are checked.
        StandIn.await(() -> "已收藏".contentEquals(collect.getText()));
        assertNotNull(row("goods_likes", 1, "goods_id", 585));
        collect.performClick();
        StandIn.await(() -> "收藏".contentEquals(collect.getText()));
        assertEquals(null, row("goods_likes", 1, "goods_id", 585));
    }

    @Test
    public void j50TheSharePosterCopiesItsLinkAndSavesItsPicture() throws Exception {
        ProductDetailActivity a = open(585);
        a.findViewById(R.id.ivShare).performClick();
        // 200 ms of idling lets the share popup appear before the test reads it.
        Shop.idle(200);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tvUrl).performClick();
        Shop.toast("已复制到粘贴板");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checks only that the copied text contains goods/585, not the whole link.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("goods/585"));

        // Storage permissions are granted only before the picture save; the link copy above runs
        // without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.ivShare).performClick();
        Shop.idle(200);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvPic).performClick();
        Shop.toast("成功保存到相册");
    }

    @Test
    public void j50ADistributorShareNeedsTheRight() throws Exception {
        ProductDetailActivity a = open(1);
        a.findViewById(R.id.mShare).performClick();
        Shop.idle(50);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Without distributor rights, an alert with this message appears, and its positive button
        // must open ApplyForDistributionActivity.
        assertEquals("您还未获得分销权限！", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(AccountSteps.next(a, ApplyForDistributionActivity.class));
    }

    @Test
    public void j51ChatWithTheSellersAdmin() throws Exception {
        ProductDetailActivity a = open(585);
        a.findViewById(R.id.mService).performClick();
        ChatActivity chat = AccountSteps.started(a, ChatActivity.class);
        // The chat must target user id "2" for goods 585.
        assertEquals("2", chat.getIntent().getStringExtra(ChatActivity.EXTRA_TARGET_ID));
    }

    @Test
    public void j52And53TheReviewsAndTheQuestionsOfTheGoods() throws Exception {
        ProductDetailActivity a = open(585);
        a.findViewById(R.id.tvCommentMore).performClick();
        ProductCommentActivity comments = AccountSteps.started(a, ProductCommentActivity.class);
        // The reviews page must list three entries, the first with this content, and show 用户评价(3)
        // somewhere in its window.
        List<EvaluationInfo> reviews = Shop.rows(comments, R.id.rvComment, 3);
        assertEquals("第二次回购了，刷毛很耐用。", reviews.get(0).getContent());
        assertTrue(Shop.text(comments.getWindow().getDecorView(), "用户评价(3)") != null);

        // A visitor reads them too; liking the shown answer needs a login.
        Shop.logout();
        a.findViewById(R.id.tvQuestionMore).performClick();
        QuestionListActivity questions = AccountSteps.started(a, QuestionListActivity.class);
        // No alert on opening, so a logged-out user can read the questions.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        List<QuestionInfo> rows = Shop.rows(questions, R.id.rvView, 2);
        for (QuestionInfo q : rows) assertEquals(585, q.getGoods_id());
        // Uses row 0 if it has a hot answer and otherwise row 1, which this test expects to have
        // one.
        int answered = rows.get(0).getHotAnswer() != null ? 0 : 1;
        Shop.row(questions, R.id.rvView, answered).findViewById(R.id.ivGood).performClick();
        // Liking an answer while logged out must raise the login alert.
        Shop.assertLoginAlert(questions);
    }
}
