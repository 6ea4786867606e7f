/*
 * Robolectric tests for the seeded user's orders: tabs listed by state, paying by balance or
 * WeChat, confirming receipt, the detail with its tracking and seller contact, reviews and
 * refunds. page() finds a tab's fragment view by state, at() finds an order's row index by its id,
 * detail() opens an order's detail and waits for it to load, and row() reads a server record.
 * After each action a test checks both the screen and the server record it changed. Paying by
 * balance on the detail screen changes the order, the balance and the stock, so that test resets
 * the server afterwards. The other tests rely on seed orders 921 to 931, each in the state it
 * needs.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.GlobalBaseInfo;
import com.fendavex.yabai.data.entity.EvaluationInfo;
import com.fendavex.yabai.data.entity.OrderDetail;
import com.fendavex.yabai.data.entity.OrderGoodItem;
import com.fendavex.yabai.data.entity.OrderRefundDetail;
import com.fendavex.yabai.data.entity.UserData;
import com.fendavex.yabai.fragment.OrderEvaluateFragment;
import com.fendavex.yabai.fragment.OrderListFragment;
import com.fendavex.yabai.widgets.NineGridView;
import com.fendavex.yabai.im.activity.ChatActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/** J65-J75: the seeded user's orders (921-931, one or two in each state), receipt, tracking, reviews and refunds. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public final TestRule user = Shop.seededUser();

    /** The order tab's page (its view) that lists that state (0 all, 1 to pay, 2 to use; -1 the review tab). */
    private static View page(OrderActivity a, int state) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // For OrderListFragment the match is on its order type alone, so with state -1 a list
            // fragment never matches and only OrderEvaluateFragment can. If the page has not been
            // created yet, the test fails with the state in its message.
            if (f instanceof OrderListFragment ? ((OrderListFragment) f).getOrderType() == state : state == -1 && f instanceof OrderEvaluateFragment) return f.getView();
        }
        throw new AssertionError("no page " + state);
    }

    private static int at(List<OrderDetail> rows, String id) {
        // Order ids are strings, so they are compared with equals. A missing id fails the test
        // rather than returning -1.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getId().equals(id)) return i;
        throw new AssertionError("no order " + id);
    }

    private static JsonObject row(String collection, int id) throws Exception {
        // This scans the server collection for a matching integer "id" and returns the record
        // itself. The tests then read it to see the state the app wrote.
        for (JsonElement e : StandIn.server().data(collection)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no " + collection + " " + id);
    }

    private static OrderDetailActivity detail(String id) throws Exception {
        // The order id goes in the "data" extra as a string. The await holds the test until the
        // detail has loaded, so callers can read its views at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("data", id);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        StandIn.await(() -> a.getOrderDetail() != null);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        // This returns the view's text as a String for direct comparison.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the picker folder's picture through the photo menu that the opener shows. */
    private static void pick(android.app.Activity a, View opener) throws Exception {
        // The permissions are granted first so that tapping the opener shows the photo menu rather
        // than a permission request. The menu's tvPhoto is looked up through the decor view, and
        // the idles let the menu appear and the pick finish.
        AccountSteps.pictures(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        opener.performClick();
        Shop.idle(300);
        a.getWindow().getDecorView().findViewById(R.id.tvPhoto).performClick();
        Shop.idle(50);
    }

    @Test
    public void j65TheMineEntryPreselectsItsTabWhichListsOnlyThatState() throws Exception {
        OrderActivity orders = AccountSteps.open(AccountSteps.mine("小白牙"), R.id.mNeedPay, OrderActivity.class);
        // The mine screen's to-pay entry opens the order screen with tab 1 selected.
        assertEquals(1, ((TabLayout) orders.findViewById(R.id.tabs)).getSelectedTabPosition());
        List<OrderDetail> rows = Shop.rows(page(orders, 1), R.id.mRecycler, 2);
        // The idle lets any further loading settle, so a row of another state would show up before
        // the states are checked.
        Shop.idle(300);
        for (OrderDetail o : rows) assertEquals(1, o.getState());
        assertEquals("付款", ((TextView) Shop.row(page(orders, 1), R.id.mRecycler, 0).findViewById(R.id.mActionImBtn)).getText().toString());
    }

    @Test
    public void j65ARecreatedOrderScreenKeepsEachPagesOwnState() throws Exception {
        // The "type" extra of 1 opens the to-pay tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", 1);
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class, intent).setup();
        Shop.rows(page(screen.get(), 1), R.id.mRecycler, 1);
        // A rotation, or the return after the process was killed, builds the screen and its pages anew.
        OrderActivity orders = screen.recreate().get();
        // After recreate each page must still list only its own state: 1 on the to-pay page and 2
        // on the to-use page.
        List<OrderDetail> toPay = Shop.rows(page(orders, 1), R.id.mRecycler, 1);
        List<OrderDetail> toUse = Shop.rows(page(orders, 2), R.id.mRecycler, 1);
        Shop.idle(300);
        for (OrderDetail o : toPay) assertEquals(1, o.getState());
        for (OrderDetail o : toUse) assertEquals(2, o.getState());
    }

    /** The seeded user's pay password is 123456. */
    private static void payPassword() throws Exception {
        JsonObject me = AccountSteps.user(1);
        // The hash is the SHA-256 of the password's UTF-8 bytes as lowercase hex. BigInteger with
        // signum 1 keeps the value positive, and %064x pads it to 64 digits, so a digest starting
        // with zero bytes keeps its full length.
        me.addProperty("pay_password_hash", String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest("123456".getBytes("UTF-8")))));
        me.addProperty("is_pay_password_set", 1);
        // The updated record is also copied into GlobalBaseInfo, so the app sees a password
        // already set without fetching the user again.
        GlobalBaseInfo.INSTANCE.setBaseInfo(new Gson().fromJson(me, UserData.class));
    }

    @Test
    public void j66AnUnpaidOrderIsPaidFromTheListByBalanceAndLeavesIt() throws Exception {
        payPassword();
        OrderActivity orders = Shop.open(OrderActivity.class, "type", 1);
        View page = page(orders, 1);
        List<OrderDetail> rows = Shop.rows(page, R.id.mRecycler, 2);
        // The unpaid list holds two orders at first; 921 is paid and 922 must remain.
        int paying = at(rows, "921");
        Shop.row(page, R.id.mRecycler, paying).findViewById(R.id.mActionImBtn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.mRbBalance).performClick();
        sheet.findViewById(R.id.mTvPay).performClick();
        Shop.idle(50);
        // Choosing balance and paying opens a second dialog for the password. It must be a new
        // dialog, not the sheet.
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password != sheet && password.isShowing());
        AccountSteps.type(password.findViewById(R.id.mCodeView), "123456");
        // Typing six digits submits the password. 921 then leaves the to-pay list, and on the
        // server it moves to state 2.
        StandIn.await(() -> rows.size() == 1);
        assertEquals("922", rows.get(0).getId());
        assertEquals(2, row("orders", 921).get("state").getAsInt());
    }

    @Test
    public void j60WeChatPayLeftUnpaidFromTheListAndTheDetailKeepsTheOrderUnpaid() throws Exception {
        com.fendavex.yabai.WeChatApp.install();
        OrderActivity orders = Shop.open(OrderActivity.class, "type", 1);
        View page = page(orders, 1);
        List<OrderDetail> rows = Shop.rows(page, R.id.mRecycler, 1);
        // 922 is paid with WeChat from its row, and the payment is left unfinished.
        Shop.row(page, R.id.mRecycler, at(rows, "922")).findViewById(R.id.mActionImBtn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.mRbWx).performClick();
        sheet.findViewById(R.id.mTvPay).performClick();
        Shop.weChatLeftUnpaid(orders);
        // The order must still be listed, and on the server it stays in state 1.
        StandIn.await(() -> rows.stream().anyMatch(o -> o.getId().equals("922")));
        assertEquals(1, row("orders", 922).get("state").getAsInt());

        OrderDetailActivity d = detail("922");
        // The detail screen opens its own pay sheet, whose pay button is mBtnAction rather than
        // mTvPay.
        d.findViewById(R.id.tvAction).performClick();
        Dialog detailSheet = ShadowDialog.getLatestDialog();
        detailSheet.findViewById(R.id.mRbWx).performClick();
        detailSheet.findViewById(R.id.mBtnAction).performClick();
        Shop.weChatLeftUnpaid(d);
        // The detail stays payable, as the server keeps the order unpaid.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tvAction).getVisibility());
        assertEquals(1, row("orders", 922).get("state").getAsInt());
    }

    @Test
    public void j66AnUnpaidOrderPaidByBalanceOnItsDetailShowsRefundAndPayment() throws Exception {
        // The balance is set before payPassword, which reads the same user record and copies it
        // into GlobalBaseInfo. In the other order the app would keep the old balance.
        AccountSteps.user(1).addProperty("money", 12800); // 922's total, whatever was spent before
        payPassword();
        try {
            OrderDetailActivity d = detail("922");
            d.findViewById(R.id.tvAction).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.mRbBalance).performClick();
            sheet.findViewById(R.id.mBtnAction).performClick();
            // The detail's password dialog uses mVerificationCodeView, not the list's mCodeView.
            AccountSteps.type(ShadowDialog.getLatestDialog().findViewById(R.id.mVerificationCodeView), "123456");
            StandIn.await(() -> d.getOrderDetail().getState() == 2);
            // Once paid (state 2), the detail shows the refund button and the payment rows.
            for (int id : new int[] {R.id.mRefund, R.id.tvOrderView3, R.id.tvOrderView4, R.id.tvOrderResult3, R.id.tvOrderResult4}) {
                assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
            }
        } finally {
            StandIn.reset(); // the order, balance and stock paid here go back to the seed
        }
    }

    @Test
    public void j67ReceiptIsConfirmedFromTheListAfterTheAlert() throws Exception {
        OrderActivity orders = Shop.open(OrderActivity.class, "type", 0);
        View page = page(orders, 0);
        // The all tab waits for the 11 seeded orders, 921 to 931.
        List<OrderDetail> rows = Shop.rows(page, R.id.mRecycler, 11);
        int shipped = at(rows, "926");
        TextView action = Shop.row(page, R.id.mRecycler, shipped).findViewById(R.id.mActionBtn);
        assertEquals("确认收货", action.getText().toString());
        action.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要确认收货", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row keeps its index in the all tab, so its state is polled in place until it reaches
        // 4 (received), matching the server record.
        StandIn.await(() -> rows.get(shipped).getState() == 4);
        assertEquals(4, row("orders", 926).get("state").getAsInt());
    }

    @Test
    public void j68TheDetailShowsStatusItemsAndPriceAndCopiesTheTrackingNumber() throws Exception {
        OrderActivity orders = Shop.open(OrderActivity.class, "type", 0);
        View page = page(orders, 0);
        int two = at(Shop.rows(page, R.id.mRecycler, 11), "928");
        // 928 is opened by tapping its row in the all tab, not through detail().
        OrderDetailActivity d = Shop.tapRow(orders, page, R.id.mRecycler, two, OrderDetailActivity.class);
        StandIn.await(() -> d.getOrderDetail() != null);
        assertEquals("928", text(d, R.id.tvOrderResult1));
        assertEquals("¥88.00", text(d, R.id.tvRealPrice));
        // This order's action is the review label, and it lists two products.
        assertEquals("评价", text(d, R.id.tvAction));
        Shop.rows(d, R.id.mRecyclerProduct, 2);
        // A long press on the delivery line copies the tracking number to the clipboard and shows
        // a toast.
        d.findViewById(R.id.tvDeliverySub).performLongClick();
        assertEquals("物流单号已复制", AccountSteps.toast());
        assertEquals("SF1400012349999", ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // The second product row opens good 586.
        ProductDetailActivity goods = Shop.tapRow(d, d.getWindow().getDecorView(), R.id.mRecyclerProduct, 1, ProductDetailActivity.class);
        assertEquals(586, goods.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void j69AShippedOrderShowsItsTraceAndOneWithoutANumberNone() throws Exception {
        OrderDetailActivity d = detail("926");
        // Order 926 has tracking: the test waits for the in-delivery status, and the description
        // shows the latest station.
        StandIn.await(() -> "派件中".equals(text(d, R.id.tvDeliveryStatus)));
        assertEquals("【武汉市】【武汉江汉区】快递员 李师傅 正在派件", text(d, R.id.tvDeliveryDesc));
        d.findViewById(R.id.tvDeliveryDetail).performClick();
        // The trace list opened by the detail button shows its stations oldest first.
        Shop.row(d.getWindow().getDecorView(), R.id.rvTrace, 2);
        assertEquals(List.of("【武汉市】中通快递 已揽收", "快件已到达【武汉转运中心】", "【武汉江汉区】快递员 李师傅 正在派件"),
                GrowthTest.column(d.getWindow().getDecorView().findViewById(R.id.rvTrace), R.id.tvTraceStation));

        // Order 924 has no tracking number: its status reads that there is no tracking, and the
        // detail button is disabled.
        OrderDetailActivity unsent = detail("924");
        assertEquals("暂无物流信息", text(unsent, R.id.tvDeliveryStatus));
        assertTrue(!unsent.findViewById(R.id.tvDeliveryDetail).isEnabled());
    }

    @Test
    public void j70TheSellerIsCalledOrChattedAndWithoutAPhoneTheTapDoesNothing() throws Exception {
        OrderDetailActivity d = detail("925");
        d.findViewById(R.id.mTel).performClick();
        // 925 has a seller phone, so the tap starts an ACTION_DIAL intent with a tel: URI. 924 has
        // none, and its tap starts nothing.
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:027-85550101", dial.getDataString());
        AccountSteps.open(d, R.id.mService, ChatActivity.class);

        OrderDetailActivity noPhone = detail("924");
        noPhone.findViewById(R.id.mTel).performClick();
        assertNull(shadowOf(noPhone).getNextStartedActivity());
    }

    @Test
    public void j71AReviewNeedsTextAndStarsKeepsToHundredCharsAndIsStored() throws Exception {
        OrderDetailActivity d = detail("927");
        OrderEvaluateActivity review = AccountSteps.open(d, R.id.tvAction, OrderEvaluateActivity.class);
        Runnable submit = () -> Shop.text(review.findViewById(R.id.mActionBar), "发布").performClick();
        // Each rule is checked in turn. An empty submit asks for text first; 26 repeats of a
        // four-character phrase make 104 characters, which the field cuts to 100 with a toast;
        // valid text with no stars then asks for a rating.
        submit.run();
        assertEquals("请输入您的回答", AccountSteps.toast());
        EditText field = review.findViewById(R.id.etQuestion);
        field.setText("刷毛很软".repeat(26));
        assertEquals("最多输入100字", AccountSteps.toast());
        assertEquals(100, field.length());
        field.setText("漱口水味道清新，包装完好。");
        submit.run();
        assertEquals("请选择评分", AccountSteps.toast());
        // Tapping the fourth star area selects its icon, and it is stored as rank 4.
        review.findViewById(R.id.lytEvaluate4).performClick();
        assertTrue(review.findViewById(R.id.ivEva4).isSelected());
        pick(review, Shop.row(review, R.id.rvDesc, 0));
        submit.run();
        // After submitting, the server's evaluation for item 9271 must hold rank 4 and one image,
        // and the item must be marked evaluated.
        Shop.toast("评价成功");
        JsonObject stored = null;
        for (JsonElement e : StandIn.server().data("evaluations")) if (e.getAsJsonObject().get("order_item_id").getAsInt() == 9271) stored = e.getAsJsonObject();
        assertEquals(4, stored.get("rank").getAsInt());
        assertEquals(1, stored.getAsJsonArray("images").size());
        assertEquals(1, row("order_items", 9271).get("is_evaluated").getAsInt());
        // The review must also appear in good 3's comment list. The test awaits its row, finds its
        // index by id, then waits for the first picture in that row's grid to load.
        ProductCommentActivity comments = Shop.open(ProductCommentActivity.class, "goodId", 3);
        List<EvaluationInfo> reviews = Shop.rows(comments, R.id.rvComment, 1);
        int id = stored.get("id").getAsInt();
        StandIn.await(() -> reviews.stream().anyMatch(r -> r.getId() == id));
        int at = 0;
        while (reviews.get(at).getId() != id) at++;
        View grid = Shop.row(comments, R.id.rvComment, at);
        StandIn.await(() -> AccountSteps.loaded(((NineGridView) grid.findViewById(R.id.mNineImg)).getImageViews().get(0)));
    }

    @Test
    public void j72TheReviewTabListsItemsAwaitingReviewAndAReviewedOneLeaves() throws Exception {
        // Type 3 opens the review tab, matched by page -1.
        OrderActivity orders = Shop.open(OrderActivity.class, "type", 3);
        View page = page(orders, -1);
        List<OrderGoodItem> items = Shop.rows(page, R.id.mRecycler, 2);
        int size = items.size();
        int at = -1;
        // The test finds item 9281's row, reviews it with text and five stars, and then waits for
        // the list to shrink by one without 9281.
        for (int i = 0; i < size; i++) if (items.get(i).getId() == 9281) at = i;
        Shop.row(page, R.id.mRecycler, at).findViewById(R.id.mActionImBtn).performClick();
        OrderEvaluateActivity review = AccountSteps.started(orders, OrderEvaluateActivity.class);
        ((EditText) review.findViewById(R.id.etQuestion)).setText("牙膏很好用");
        review.findViewById(R.id.lytEvaluate5).performClick();
        Shop.text(review.findViewById(R.id.mActionBar), "发布").performClick();
        StandIn.await(() -> items.size() == size - 1);
        for (OrderGoodItem i : items) assertTrue(i.getId() != 9281);
    }

    @Test
    public void j73BuyAgainOpensTheFirstItemsProduct() throws Exception {
        OrderActivity orders = Shop.open(OrderActivity.class, "type", 0);
        View page = page(orders, 0);
        // The buy-again button on done order 929 opens the product of its first item, id 202.
        int done = at(Shop.rows(page, R.id.mRecycler, 11), "929");
        TextView again = Shop.row(page, R.id.mRecycler, done).findViewById(R.id.mActionImBtn);
        assertEquals("再次购买", again.getText().toString());
        again.performClick();
        assertEquals(202, AccountSteps.started(orders, ProductDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void j74ARefundNeedsAReasonThenTheOrderIsRefunding() throws Exception {
        OrderDetailActivity d = detail("923");
        ApplyOrderRefundActivity refund = AccountSteps.open(d, R.id.mRefund, ApplyOrderRefundActivity.class);
        // Submitting without a reason only shows a toast. After choosing the first reason and
        // adding a picture, the submit moves order 923 to state 5 (refunding).
        refund.findViewById(R.id.mTvRefundSubmit).performClick();
        assertEquals("请选择退款原因", AccountSteps.toast());
        refund.findViewById(R.id.mRbReason1).performClick();
        pick(refund, refund.findViewById(R.id.mTvRefundAddPicture));
        refund.findViewById(R.id.mTvRefundSubmit).performClick();
        Shop.toast("申请已提交");
        assertEquals(5, row("orders", 923).get("state").getAsInt());
        JsonObject stored = null;
        // The stored refund must carry the first reason's text and the one picture.
        for (JsonElement e : StandIn.server().data("refunds")) if (e.getAsJsonObject().get("order_id").getAsInt() == 923) stored = e.getAsJsonObject();
        assertEquals("不想要了", stored.get("reason").getAsString());
        assertEquals(1, stored.getAsJsonArray("images").size());
    }

    @Test
    public void j75RefundsAreListedAndTheDetailsProductRowOpensTheProduct() throws Exception {
        OrderRefundListActivity list = AccountSteps.open(AccountSteps.mine("小白牙"), R.id.mRefund, OrderRefundListActivity.class);
        List<OrderRefundDetail> rows = Shop.rows(list, R.id.mRecycler, 2);
        // A refresh shows each refund once.
        int count = rows.size();
        Shop.pull(list.findViewById(R.id.mRefresh));
        assertEquals(count, rows.size());
        int at = -1;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getId().equals("930")) at = i;
        // Refund 930's detail shows its store name, and its first product row opens good 6.
        OrderRefundDetailActivity detail = Shop.tapRow(list, list.getWindow().getDecorView(), R.id.mRecycler, at, OrderRefundDetailActivity.class);
        assertEquals("光谷口腔护理馆", text(detail, R.id.mTvStoreName));
        ProductDetailActivity goods = Shop.tapRow(detail, detail.getWindow().getDecorView(), R.id.mRecyclerProduct, 0, ProductDetailActivity.class);
        assertEquals(6, goods.getIntent().getIntExtra("id", 0));
    }
}
