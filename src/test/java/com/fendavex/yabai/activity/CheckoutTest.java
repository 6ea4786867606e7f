package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.GlobalBaseInfo;
import com.fendavex.yabai.data.entity.Address;
import com.fendavex.yabai.data.entity.ShoppingCart;
import com.fendavex.yabai.im.model.Constants;
import com.fendavex.yabai.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

/** J57-J64: the seeded user's cart, checkout, addresses, the three ways to pay and the result page. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Rule
    public final TestRule user = Shop.seededUser();

    /** Each test spends from the seed data, and leaves none of it to other tests. */
    @Before
    public void freshData() throws Exception {
        StandIn.reset();
        Shop.login();
    }

    @AfterClass
    public static void seedAgain() throws Exception {
        StandIn.reset();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The cart once both stores' rows are there. */
    private static ShoppingCartActivity cart() throws Exception {
        ShoppingCartActivity a = Shop.open(ShoppingCartActivity.class);
        Shop.rows(a, R.id.mRecycler, 1);
        return a;
    }

    /** Ticks the store's box in the cart and settles: the checkout of that store's lines. */
    private static OrderConfirmActivity checkout(int store) throws Exception {
        ShoppingCartActivity a = cart();
        Shop.row(a, R.id.mRecycler, store).findViewById(R.id.mStore).performClick();
        a.findViewById(R.id.mTvConfirm).performClick();
        OrderConfirmActivity c = AccountSteps.started(a, OrderConfirmActivity.class);
        StandIn.await(() -> !text(c, R.id.mTvName).isEmpty() && !text(c, R.id.tvDiscount).isEmpty());
        return c;
    }

    /** Waits for the screen to start one of that type. */
    private static Intent awaitNext(android.app.Activity from, Class<?> type) throws Exception {
        Intent[] got = new Intent[1];
        StandIn.await(() -> (got[0] = AccountSteps.next(from, type)) != null);
        return got[0];
    }

    /** Confirms the order: the pay sheet that shows. */
    private static Dialog confirm(OrderConfirmActivity c) throws Exception {
        c.findViewById(R.id.mTvConfirm).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mTvPay) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Pays the sheet's way. */
    private static void pay(Dialog sheet, int way) {
        sheet.findViewById(way).performClick();
        sheet.findViewById(R.id.mTvPay).performClick();
        Shop.idle(50);
    }

    /** A collection of the server's data. */
    private static JsonArray data(String name) {
        try {
            return StandIn.server().data(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code that the server sent to the seeded user. */
    private static String smsCode() {
        try {
            return StandIn.server().smsCode(AccountSteps.SEEDED);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seeded user's newest order on the server. */
    private static JsonObject lastOrder() {
        JsonObject last = null;
        for (JsonElement e : data("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == 1 && (last == null || o.get("id").getAsInt() > last.get("id").getAsInt())) last = o;
        }
        return last;
    }

    /** Gives the seeded user this pay password, on the server and in the profile that the app keeps. */
    private static void payPassword(String password) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        AccountSteps.user(1).addProperty("pay_password_hash", hex.toString());
        AccountSteps.user(1).addProperty("is_pay_password_set", 1);
        GlobalBaseInfo.INSTANCE.getBaseInfo().set_pay_password_set(1);
    }

    /** Types the six digits into the checkout's password dialog. */
    private static void typePassword(String password) {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.mVerifyCode) != null) shown = d;
        // The digits of an earlier try are deleted first.
        AccountSteps.type(shown.findViewById(R.id.mVerifyCode), "");
        AccountSteps.type(shown.findViewById(R.id.mVerifyCode), password);
        Shop.idle(50);
    }

    /** The second store's floss, paid from the balance with the pay password. */
    private static OrderConfirmActivity payFromBalance() throws Exception {
        payPassword("123456");
        OrderConfirmActivity c = checkout(1);
        pay(confirm(c), R.id.mRbBalance);
        typePassword("123456");
        return c;
    }

    @Test
    public void j57TheCartSelectsByStoreAndItemDeletesARowAndSettles() throws Exception {
        ShoppingCartActivity a = cart();
        assertEquals(2, Shop.rows(a, R.id.mRecycler, 2).size());
        a.findViewById(R.id.mTvConfirm).performClick();
        assertEquals("您还没有选择商品哦", AccountSteps.toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The flagship store's box ticks both its lines: 2 x 99.00 + 39.00.
        View store = Shop.row(a, R.id.mRecycler, 0);
        store.findViewById(R.id.mStore).performClick();
        assertEquals("¥237.00", text(a, R.id.mTvTotal));
        assertEquals("去结算(3)", text(a, R.id.mTvConfirm));
        // One item unticked again.
        Shop.row(Shop.row(a, R.id.mRecycler, 0), R.id.mRecyclerProduct, 1).findViewById(R.id.mIvGou).performClick();
        assertEquals("¥198.00", text(a, R.id.mTvTotal));
        // The floss's row swiped open and deleted: gone from the server's cart and from the list.
        Shop.row(Shop.row(a, R.id.mRecycler, 1), R.id.mRecyclerProduct, 0).findViewById(R.id.mTvDelete).performClick();
        StandIn.await(() -> Shop.texts(a.getWindow().getDecorView(), R.id.mRecycler, R.id.mTvStoreName).size() == 1);
        for (JsonElement e : data("cart")) assertFalse(e.getAsJsonObject().get("goods_id").getAsInt() == 5);
        Shop.row(a, R.id.mRecycler, 0).findViewById(R.id.mStore).performClick();
        a.findViewById(R.id.mTvConfirm).performClick();
        @SuppressWarnings("unchecked")
        List<ShoppingCart> data = (List<ShoppingCart>) AccountSteps.next(a, OrderConfirmActivity.class).getSerializableExtra("data");
        assertEquals(1, data.size());
        assertEquals(2, data.get(0).getGoods_list().size());
    }

    @Test
    public void j58TheCheckoutTakesTheCouponAndCoinsAndTheServerTotalsTheOrder() throws Exception {
        OrderConfirmActivity c = checkout(0);
        assertEquals("小白牙", text(c, R.id.mTvName));
        // 237.00 + 8.00 delivery - 20.00 (the store's coupon, checked by the server's offer).
        assertEquals("- ¥20.00", text(c, R.id.tvDiscount));
        assertEquals("225.00", text(c, R.id.mTvTotal));
        c.findViewById(R.id.lytChooseYabi).performClick();
        Shop.idle(300);
        View root = c.getWindow().getDecorView();
        root.findViewById(R.id.ivSelect).performClick();
        root.findViewById(R.id.ivClose).performClick();
        Shop.idle(500);
        assertEquals("-¥10.00", text(c, R.id.tvYabi));
        assertEquals("215.00", text(c, R.id.mTvTotal));
        // The pay sheet asks for what the page shows, the coins taken off.
        assertEquals("¥215.00", text(confirm(c).getWindow().getDecorView(), R.id.mTvPayPrice));
        JsonObject order = lastOrder();
        assertEquals(1, order.get("state").getAsInt());
        assertEquals(21500, order.get("real_total").getAsInt());
        assertEquals(320, AccountSteps.user(1).get("coins").getAsInt());
    }

    @Test
    public void j58ACouponBelowItsThresholdIsOfferedAsUnusable() throws Exception {
        // Only the toothpaste (39.00) left in the flagship store's cart: its 满199减20 is out of reach.
        JsonArray cart = data("cart");
        for (int i = cart.size() - 1; i >= 0; i--) if (cart.get(i).getAsJsonObject().get("goods_id").getAsInt() == 585) cart.remove(i);
        OrderConfirmActivity c = checkout(0);
        assertEquals("无可用", text(c, R.id.tvDiscount));
        assertEquals("39.00", text(c, R.id.mTvTotal));
        // Nor does the server take it off such an order.
        String address = null;
        for (JsonElement e : data("addresses")) if (e.getAsJsonObject().get("user_id").getAsInt() == 1) address = e.getAsJsonObject().get("id").getAsString();
        com.prinoza.baselibrary.data.protocol.BaseResp<?> answer = com.prinoza.baselibrary.data.net.RetrofitFactory.getInstance()
                .create(com.fendavex.yabai.data.api.OrderApi.class)
                .orderCommit(1, address, 0, "[{\"seller_id\":1,\"goods\":[{\"id\":2,\"num\":1}]}]", "1", 0, null, null, null, 0).blockingFirst();
        assertEquals("优惠券不可用", answer.getMsg());
        assertEquals(0, data("coupons").get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void j58CheckoutRules() throws Exception {
        // Fewer than 1000 coins can't be used.
        AccountSteps.user(1).addProperty("coins", 999);
        GlobalBaseInfo.INSTANCE.getBaseInfo().setCoins(999);
        // No address: the order isn't sent.
        data("addresses").remove(0);
        data("addresses").remove(0);
        int orders = data("orders").size();
        // Goods in points beside goods in money: the store's price gives both, the money in yuan.
        data("cart").add(com.google.gson.JsonParser.parseString("{\"id\": 4, \"user_id\": 1, \"goods_id\": 601, \"attr_id\": 0, \"num\": 1}"));
        ShoppingCartActivity a = cart();
        Shop.row(a, R.id.mRecycler, 0).findViewById(R.id.mStore).performClick();
        a.findViewById(R.id.mTvConfirm).performClick();
        OrderConfirmActivity c = AccountSteps.started(a, OrderConfirmActivity.class);
        StandIn.await(() -> !text(c, R.id.tvDiscount).isEmpty());
        assertEquals("¥237.00 300积分", text(Shop.row(c, R.id.mRecycler, 0), R.id.mTvOrderMoney));
        assertEquals("共999个，满1000可用", text(c, R.id.tvYabi));
        assertFalse(c.findViewById(R.id.lytChooseYabi).isEnabled());
        c.findViewById(R.id.mTvConfirm).performClick();
        assertEquals("请选择地址", AccountSteps.toast());
        assertEquals(orders, data("orders").size());
    }

    @Test
    public void j59AnAddressIsAddedPickedEditedAndDeleted() throws Exception {
        OrderConfirmActivity c = checkout(0);
        ChoseAddressActivity list = AccountSteps.open(c, R.id.mChoseAddress, ChoseAddressActivity.class);
        assertEquals(2, Shop.rows(list, R.id.mRecycler, 2).size());
        AddAddressActivity add = AccountSteps.open(list, R.id.mTvAddAddress, AddAddressActivity.class);
        ((TextView) add.findViewById(R.id.mEtName)).setText("王小二");
        ((TextView) add.findViewById(R.id.mEtMobile)).setText("13900139000");
        ((TextView) add.findViewById(R.id.mEtAddress)).setText("光谷大道1号");
        // The region picker reads the city list that ships with the app.
        StandIn.await(() -> {
            add.findViewById(R.id.mTvChoseCity).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Shop.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String region = text(add, R.id.mTvChoseCity);
        assertFalse(region.isEmpty());
        add.findViewById(R.id.mTvCommit).performClick();
        Shop.toast("添加成功");
        assertEquals(1005, shadowOf(add).getResultCode());
        list.onActivityResult(1005, 1005, null);
        List<Address> rows = Shop.rows(list, R.id.mRecycler, 3);
        assertEquals("光谷大道1号", rows.get(2).getAddress());
        // Picked: the checkout shows it.
        Shop.row(list, R.id.mRecycler, 2).findViewById(R.id.content).performClick();
        assertEquals(1001, shadowOf(list).getResultCode());
        c.onActivityResult(1001, 1001, shadowOf(list).getResultIntent());
        assertEquals("王小二", text(c, R.id.mTvName));
        assertEquals(region + "光谷大道1号", text(c, R.id.mTvAddress));
        // Viewed (type 1), a row opens for editing; the stored detail stays the street alone.
        ChoseAddressActivity mine = Shop.open(ChoseAddressActivity.class, "type", 1);
        Shop.rows(mine, R.id.mRecycler, 3);
        Shop.row(mine, R.id.mRecycler, 1).findViewById(R.id.content).performClick();
        AddAddressActivity edit = AccountSteps.started(mine, AddAddressActivity.class);
        ((TextView) edit.findViewById(R.id.mEtName)).setText("白先生二");
        edit.findViewById(R.id.mTvCommit).performClick();
        StandIn.await(() -> "白先生二".equals(data("addresses").get(1).getAsJsonObject().get("consignee").getAsString()));
        assertEquals("科技园南区科苑路15号", data("addresses").get(1).getAsJsonObject().get("address").getAsString());
        // Deleted after the question.
        Shop.row(mine, R.id.mRecycler, 2).findViewById(R.id.mTvDelete).performClick();
        assertEquals("是否要删除改地址？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> data("addresses").size() == 2);
    }

    @Test
    public void j60WeChatPayLeftUnpaidWaitsInToPayAndItsPaidAnswerEndsOnTheResultPage() throws Exception {
        com.fendavex.yabai.WeChatApp.install();
        OrderConfirmActivity c = checkout(0);
        pay(confirm(c), R.id.mRbWx);
        // WeChat answers that the user left without paying: the order waits in 待付款.
        Shop.weChatLeftUnpaid(c);
        assertEquals(Constants.ORDER_STATUS_TOPAY, awaitNext(c, OrderActivity.class).getIntExtra("type", 0));
        assertTrue(c.isFinishing());
        assertEquals(1, lastOrder().get("state").getAsInt());
        // WeChat's answer "paid" reaches its entry screen, which tells the waiting checkout.
        // The flagship's lines are bought (out of the cart): the other store is the first now.
        OrderConfirmActivity waiting = checkout(0);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        assertEquals("支付成功", AccountSteps.toast());
        assertNotNull(AccountSteps.next(waiting, PayResultActivity.class));
    }

    @Test
    public void j61AlipayAnswersUnpaid() throws Exception {
        OrderConfirmActivity c = checkout(0);
        pay(confirm(c), R.id.mRbAli);
        Shop.toast("支付失败");
        Intent orders = AccountSteps.next(c, OrderActivity.class);
        assertEquals(Constants.ORDER_STATUS_TOPAY, orders.getIntExtra("type", 0));
        assertTrue(c.isFinishing());
        assertEquals(1, lastOrder().get("state").getAsInt());
    }

    @Test
    public void j62TheBalancePaysWithThePayPassword() throws Exception {
        OrderConfirmActivity c = payFromBalance();
        StandIn.await(() -> lastOrder().get("state").getAsInt() == 2);
        // 3 x 15.00 + the store's delivery, taken from 128.00.
        JsonObject order = lastOrder();
        assertEquals("money", order.get("paid_by").getAsString());
        assertEquals(12800 - order.get("real_total").getAsInt(), AccountSteps.user(1).get("money").getAsInt());
        Intent result = AccountSteps.next(c, PayResultActivity.class);
        assertNotNull(result);
        assertEquals(1, result.getIntExtra("type", 0));
    }

    @Test
    public void j62BalanceRules() throws Exception {
        // No pay password yet: the screen to set one opens, the sheet stays.
        OrderConfirmActivity c = checkout(0);
        Dialog sheet = confirm(c);
        pay(sheet, R.id.mRbBalance);
        assertNotNull(AccountSteps.next(c, PayPasswordActivity.class));
        assertTrue(sheet.isShowing());
        // A wrong password: the server's answer, unpaid.
        payPassword("123456");
        pay(sheet, R.id.mRbBalance);
        typePassword("654321");
        Shop.toast("支付密码错误");
        // The right one, but 225.00 is more than the balance of 128.00.
        typePassword("123456");
        Shop.toast("余额不足");
        assertEquals(1, lastOrder().get("state").getAsInt());
        assertEquals(12800, AccountSteps.user(1).get("money").getAsInt());
    }

    @Test
    public void j63ThePayPasswordIsSetWithTheSentCode() throws Exception {
        PayPasswordActivity a = Shop.open(PayPasswordActivity.class);
        // The send's answer, not an earlier test's code still on the server: its toast would come last.
        Shop.toast("验证码已发送");
        String code = smsCode();
        // A wrong code: the server refuses it.
        AccountSteps.type(a.findViewById(R.id.mTvCode), code.equals("0000") ? "1111" : "0000");
        Dialog d = ShadowDialog.getLatestDialog();
        AccountSteps.type(d.findViewById(R.id.tvTip1), "123456");
        Shop.toast("验证码错误");
        assertFalse(a.isFinishing());
        AccountSteps.type(a.findViewById(R.id.mTvCode), "");
        AccountSteps.type(a.findViewById(R.id.mTvCode), code);
        AccountSteps.type(d.findViewById(R.id.tvTip1), "123456");
        Shop.toast("设置成功");
        assertTrue(a.isFinishing());
        assertEquals(1, AccountSteps.user(1).get("is_pay_password_set").getAsInt());
        assertEquals(1, GlobalBaseInfo.INSTANCE.getBaseInfo().is_pay_password_set());
    }

    @Test
    public void j64TheResultPageRecommendsGoodsAndLeadsToTheOrdersOrHome() throws Exception {
        OrderConfirmActivity c = payFromBalance();
        PayResultActivity r = AccountTest.awaitStarted(c, PayResultActivity.class);
        List<com.fendavex.yabai.data.entity.GoodInfo> goods = Shop.rows(r, R.id.rvGoods, 2);
        assertTrue(goods.size() >= 2);
        // A recommended goods opens its own store's home (not the store of its goods id).
        int at = 0;
        while (goods.get(at).getId() == goods.get(at).getSeller_id()) at++;
        Shop.row(r, R.id.rvGoods, at).performClick();
        assertEquals(goods.get(at).getSeller_id(), AccountSteps.next(r, StoreHomeActivity.class).getIntExtra("id", 0));
        // A goods order: the store's map, phone and chat (the service blocks) don't show.
        for (int id : new int[] {R.id.tvView2, R.id.lytSellerPhone, R.id.lytSellerService}) assertFalse(r.findViewById(id).isShown());
        r.findViewById(R.id.tvOrder).performClick();
        assertEquals(Constants.ORDER_STATUS_TOUSE, AccountSteps.next(r, OrderActivity.class).getIntExtra("type", 0));
        assertTrue(r.isFinishing());
        PayResultActivity again = Robolectric.buildActivity(PayResultActivity.class, r.getIntent()).setup().get();
        again.findViewById(R.id.tvHome).performClick();
        assertNotNull(AccountSteps.next(again, MainActivity.class));
        assertTrue(again.isFinishing());
    }
}
