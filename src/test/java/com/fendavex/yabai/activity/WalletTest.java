/*
 * Drives the Mine tab's money screens under Robolectric. Each test logs in through AccountSteps,
 * opens screens by clicking their views, and checks both the shown text and the JSON collections
 * held by StandIn.server(). That server data is shared by every test in the run. Tests that change
 * a user, coupon, like, card or footprint row put it back, and some checks look only at the end of
 * a list because earlier tests may have added rows. Robolectric does not start a screen opened for
 * a result, so such a screen is built by hand from the captured Intent and its result is handed
 * back with returnResult.
 */
package com.fendavex.yabai.activity;

import static com.fendavex.yabai.activity.AccountSteps.OTHER;
import static com.fendavex.yabai.activity.AccountSteps.SEEDED;
import static com.fendavex.yabai.activity.AccountSteps.idle;
import static com.fendavex.yabai.activity.AccountSteps.login;
import static com.fendavex.yabai.activity.AccountSteps.mine;
import static com.fendavex.yabai.activity.AccountSteps.next;
import static com.fendavex.yabai.activity.AccountSteps.open;
import static com.fendavex.yabai.activity.AccountSteps.started;
import static com.fendavex.yabai.activity.AccountSteps.text;
import static com.fendavex.yabai.activity.AccountSteps.toast;
import static com.fendavex.yabai.activity.AccountSteps.type;
import static com.fendavex.yabai.activity.AccountSteps.user;
import static com.fendavex.yabai.activity.GrowthTest.column;
import static com.fendavex.yabai.activity.GrowthTest.rows;
import static com.fendavex.yabai.activity.GrowthTest.shows;
import static com.fendavex.yabai.activity.GrowthTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.util.Arrays;
import java.util.List;

/** The Mine tab's wallet and assets: J76 to J88. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts logged out; a test that needs an account calls login itself.
        StandIn.server();
        // Clears any login left by an earlier test, so the logged-out test meets the login prompt
        // on each gated entry.
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
    }

    /**
     * Goes through the Mine tab showing the nickname 小白牙, which belongs to the SEEDED account, so
     * the caller must log in as SEEDED first.
     */
    private static WalletActivity wallet() throws Exception {
        return open(mine("小白牙"), R.id.mWallet, WalletActivity.class);
    }

    /** Taps the shown text view with that text anywhere on the screen (a title bar's word). */
    private static void tapText(Activity a, String text) {
        // Searches from the decor view, not the content view, so text in a title bar is found too.
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text);
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // Depth-first, and the first match wins; hidden views are skipped. contentEquals compares
        // characters whatever CharSequence type the view holds, such as a Spannable.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        // The ViewGroup check sits in the loop condition, so a leaf view runs no iterations and
        // falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Hands the result that the screen set on finishing back to the screen that started it for one. */
    private static void returnResult(Activity from, Activity to, Intent request) {
        // Lets the finishing screen's queued work run before its result code and data are read.
        idle();
        // A screen that never called finish has no result to hand back, so this fails early
        // instead of delivering the default.
        assertTrue(from.isFinishing());
        // Robolectric does not pass results between activities; this calls the starter's
        // onActivityResult with the request, result code and data, as the system would.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Lets the starter's reaction to the result run, such as reloading its list, before the
        // caller checks it.
        idle();
    }

    /**
     * Reads the money field of the server's user row with that id. The tests divide it by 100 for
     * the shown amount, so a value of 12345 displays as 123.45.
     */
    private static long money(int user) {
        return user(user).get("money").getAsLong();
    }

    @Test
    public void mineLoggedOutShowsZeroesAndAsksToLogInBeforeEachEntryButQuestions() throws Exception {
        // Built while logged out, as setUp left it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mTvTabMine).performClick();
        idle();
        assertEquals("去登录", text(main, R.id.mTvNick).toString());
        assertEquals("0", text(main, R.id.tvMoney).toString());
        assertEquals("0", text(main, R.id.tvCoin).toString());
        // Each of these entries must raise the login prompt instead of opening its screen.
        int[] gated = {R.id.mWallet, R.id.mCoins, R.id.tvCard, R.id.tvCollect, R.id.tvTrace};
        for (int id : gated) {
            main.findViewById(id).performClick();
            AlertDialog gate = AccountTest.alert();
            // Matches the no_login_msg resource rather than a literal, so the check follows the
            // string table.
            assertTrue(shows(gate.getWindow().getDecorView(), main.getString(R.string.no_login_msg)));
            gate.dismiss();
        }
        // None of the gated clicks may have started the wallet.
        assertNull(next(main, WalletActivity.class));
        // The question entry is the only one here that opens without a login.
        main.findViewById(R.id.mLytQuestion).performClick();
        assertTrue(next(main, QuestionHomeListActivity.class) != null);

        login(SEEDED);
        MainActivity in = mine("小白牙");
        // Two decimals of money / 100: 12345 becomes "123.45".
        assertEquals(String.format("%.2f", money(1) / 100.0), text(in, R.id.tvMoney).toString());
        assertEquals(user(1).get("coins").getAsString(), text(in, R.id.tvCoin).toString());
    }

    @Test
    public void walletShowsTheBalanceAndBindings() throws Exception {
        login(SEEDED);
        WalletActivity wallet = wallet();
        // The bound label appears only once the server's answer has been shown, so the balance
        // read next is the loaded one.
        StandIn.await(() -> "已绑定".contentEquals(text(wallet, R.id.mTvBindAli)));
        assertEquals(String.format("%.2f", money(1) / 100.0), text(wallet, R.id.mTvMoney).toString());
        wallet.findViewById(R.id.lytAli).performClick();
        // An account that is already bound only gets a toast; no bind screen is started.
        assertEquals("已绑定", toast());
        assertNull(next(wallet, BindAliAccountActivity.class));
        wallet.findViewById(R.id.lytWechat).performClick();
        // With no wechat.user property set, the tap ends in this failure toast.
        assertEquals("获取个人信息失败", toast());
        com.google.gson.JsonObject me = StandIn.find("users", "id", "1");
        // With this property set, the next tap stores its first comma-separated part, wx-open-9,
        // as the user's wechat_openid.
        System.setProperty("wechat.user", "wx-open-9,白先生");
        try {
            wallet.findViewById(R.id.lytWechat).performClick();
            StandIn.await(() -> me.has("wechat_openid"));
            assertEquals("wx-open-9", me.get("wechat_openid").getAsString());
        } finally {
            System.clearProperty("wechat.user");
            me.remove("wechat_openid");
            me.addProperty("is_wechat_bind", 0);
        }
    }

    @Test
    public void theStatementListsSpendingThenIncome() throws Exception {
        login(SEEDED);
        WalletBillActivity bill = open(wallet(), R.id.mBill, WalletBillActivity.class);
        // a withdrawal of another test may stand above the seeded rows
        StandIn.await(() -> column(bill.findViewById(R.id.mRecycler), R.id.mTvMoney).contains("-¥39.90"));
        // subList keeps the last two rows. Once -¥39.90 is shown, at least the seeded spending
        // rows are there.
        List<String> out = column(bill.findViewById(R.id.mRecycler), R.id.mTvMoney);
        assertEquals(Arrays.asList("-¥50.00", "-¥39.90"), out.subList(out.size() - 2, out.size()));
        ((android.widget.RadioGroup) bill.findViewById(R.id.mRg)).getChildAt(1).performClick();
        // The second radio button switches to income. The list reloads asynchronously, so the test
        // waits for a known row.
        StandIn.await(() -> column(bill.findViewById(R.id.mRecycler), R.id.mTvMoney).contains("+¥15.00"));
        // Unlike the spending list, the income list is compared whole.
        assertEquals(Arrays.asList("+¥15.00", "+¥20.00"), column(bill.findViewById(R.id.mRecycler), R.id.mTvMoney));
    }

    @Test
    public void anAlipayAccountIsBound() throws Exception {
        login(OTHER);
        // The OTHER account is used, so tapping the Alipay row opens the bind screen instead of
        // the already-bound toast.
        WalletActivity wallet = open(mine("刷牙小能手"), R.id.mWallet, WalletActivity.class);
        idle();
        BindAliAccountActivity bind = open(wallet, R.id.lytAli, BindAliAccountActivity.class);
        // With an empty form, the real-name check fails first.
        bind.findViewById(R.id.mTvCommit).performClick();
        assertEquals("请输入真实姓名", toast());
        type(bind.findViewById(R.id.mEtName), "王小刷");
        type(bind.findViewById(R.id.mEtAccount), "wang@example.com");
        bind.findViewById(R.id.mTvCommit).performClick();
        // The screen finishes only after the server accepts the binding.
        StandIn.await(bind::isFinishing);
        assertEquals("绑定成功", toast());
        // User 4 is the row the binding is written to, checked directly in the server data.
        assertEquals(1, user(4).get("is_alipay_bind").getAsInt());
        assertEquals("wang@example.com", user(4).get("alipay").getAsString());
    }

    /** The withdraw screen with the seeded user's first card chosen on the bank-card tab. */
    private static WithdrawActivity withdrawWithCard(WalletActivity wallet) throws Exception {
        // Before a card is chosen, the commit checks the amount first and the card second.
        WithdrawActivity withdraw = open(wallet, R.id.mIvWithdraw, WithdrawActivity.class);
        withdraw.findViewById(R.id.mTvCommit).performClick();
        assertEquals("请输入提现金额", toast());
        type(withdraw.findViewById(R.id.mEtMoney), "20");
        withdraw.findViewById(R.id.mTvCommit).performClick();
        assertEquals("请选择银行卡", toast());
        withdraw.findViewById(R.id.mTvChoseBankCard).performClick();
        Intent request = next(withdraw, BankCardActivity.class);
        // The card list is opened in pick mode (type 1) for a result.
        assertEquals(1, request.getIntExtra("type", 0));
        // Built from the captured Intent so it carries the same extras.
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class, request).setup().get();
        // Waits for the two seeded cards before tapping one.
        rows(cards, R.id.mRecycler, R.id.mTvName, 2);
        tapRow(cards.findViewById(R.id.mRecycler), "工商银行");
        // Hands the chosen card back, and the withdraw screen shows its number.
        returnResult(cards, withdraw, request);
        assertEquals("6222020200112345678", text(withdraw, R.id.mTvBankNum).toString());
        return withdraw;
    }

    @Test
    public void aWithdrawalToTheChosenCardIsCheckedAndApplied() throws Exception {
        login(SEEDED);
        WalletActivity wallet = wallet();
        StandIn.await(() -> "已绑定".contentEquals(text(wallet, R.id.mTvBindAli)));
        // Balance before any withdrawal, read from the server rather than the screen.
        long before = money(1);
        WithdrawActivity withdraw = withdrawWithCard(wallet);
        // One more than the balance's whole part: 12345 gives 123 + 1 = 124, which must be refused
        // as over the limit.
        type(withdraw.findViewById(R.id.mEtMoney), String.valueOf(before / 100 + 1));
        withdraw.findViewById(R.id.mTvCommit).performClick();
        assertEquals("转出金额超限", toast());
        withdraw.findViewById(R.id.mTvAllMoney).performClick();
        // The all-money button fills in the balance divided by 100 with integer division, so 12345
        // gives "123".
        assertEquals(String.valueOf(before / 100), text(withdraw, R.id.mEtMoney).toString());
        type(withdraw.findViewById(R.id.mEtMoney), "20");
        withdraw.findViewById(R.id.mTvCommit).performClick();
        // The screen finishes only once the server has accepted the application.
        StandIn.await(withdraw::isFinishing);
        assertEquals("申请成功", toast());
        assertTrue(next(withdraw, WithdrawRecordActivity.class) != null);
        // 20 yuan is 2000 in the money field's unit, deducted as soon as the withdrawal is
        // applied.
        assertEquals(before - 2000, money(1));
        JsonObject last = last("withdraws");
        // The bank-card tab records type 0, with the card number as the account.
        assertEquals(0, last.get("type").getAsInt());
        assertEquals("6222020200112345678", last.get("account").getAsString());

        // A fresh withdraw screen. Its tab 1 should record type 1.
        WithdrawActivity alipay = open(wallet, R.id.mIvWithdraw, WithdrawActivity.class);
        ((TabLayout) alipay.findViewById(R.id.mTab)).getTabAt(1).select();
        // WeChat is not bound: No on its prompt keeps Alipay.
        ((TabLayout) alipay.findViewById(R.id.mTab)).getTabAt(2).select();
        // The looper must run so the prompt raised by selecting the unbound tab exists before it
        // is fetched as the latest dialog.
        idle();
        // The negative button leaves tab 1 selected, which the type check on the new record below
        // confirms.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        type(alipay.findViewById(R.id.mEtMoney), "10");
        alipay.findViewById(R.id.mTvCommit).performClick();
        StandIn.await(alipay::isFinishing);
        // 2000 + 1000 = 3000 below the starting balance after both withdrawals.
        assertEquals(before - 3000, money(1));
        assertEquals(1, last("withdraws").get("type").getAsInt());
    }

    /**
     * Copies the collection into a list only to index its end. An empty collection throws
     * IndexOutOfBoundsException.
     */
    private static JsonObject last(String collection) throws Exception {
        List<JsonElement> all = new java.util.ArrayList<>();
        StandIn.server().data(collection).forEach(all::add);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void aPaidWithdrawalOpensItsDetail() throws Exception {
        login(SEEDED);
        WithdrawRecordActivity records = open(wallet(), R.id.mWithdrawHistory, WithdrawRecordActivity.class);
        // Waits for at least two rows before reading the first one's status.
        StandIn.await(() -> column(records.findViewById(R.id.mRecycler), R.id.mTvStatus).size() >= 2);
        // The first tab's first row is an application still under review.
        assertEquals("审核中", column(records.findViewById(R.id.mRecycler), R.id.mTvStatus).get(0));
        ((TabLayout) records.findViewById(R.id.mTab)).getTabAt(1).select();
        // The second tab lists paid withdrawals. The test waits because the tab reloads from the
        // server.
        StandIn.await(() -> column(records.findViewById(R.id.mRecycler), R.id.mTvMoney).contains("¥30.00"));
        assertEquals(Arrays.asList("¥50.00", "¥30.00"), column(records.findViewById(R.id.mRecycler), R.id.mTvMoney));
        tapRow(records.findViewById(R.id.mRecycler), "¥50.00");
        WithdrawRecordDetailActivity detail = started(records, WithdrawRecordDetailActivity.class);
        // The detail page loads its record asynchronously; the paid status marks it as loaded.
        StandIn.await(() -> "已打款".contentEquals(text(detail, R.id.mTvStatus)));
        assertEquals("50.00", text(detail, R.id.mTvMoney).toString());
        assertEquals("ZFB20240601001", text(detail, R.id.mTvWaterNumber).toString());
        // On a paid record, view9 holds the payout-time caption.
        assertEquals("打款时间", text(detail, R.id.view9).toString());
    }

    @Test
    public void bankCardsAreAddedEditedAndDeleted() throws Exception {
        login(SEEDED);
        BankCardActivity cards = open(wallet(), R.id.mBankCard, BankCardActivity.class);
        // Waits for the two seeded cards before adding a third.
        rows(cards, R.id.mRecycler, R.id.mTvName, 2);
        cards.findViewById(R.id.mTvAdd).performClick();
        Intent request = next(cards, AddBankCardActivity.class);
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, request).setup().get();
        // With an empty form, the holder-name check fails first.
        add.findViewById(R.id.mTvCommit).performClick();
        assertEquals("请输入持卡人姓名", toast());
        type(add.findViewById(R.id.mEtName), "张小白");
        type(add.findViewById(R.id.mEtBank), "招商银行");
        type(add.findViewById(R.id.mEtAccount), "6225880112345678");
        type(add.findViewById(R.id.mEtAddress), "深圳分行");
        add.findViewById(R.id.mTvCommit).performClick();
        StandIn.await(add::isFinishing);
        assertEquals("添加成功", toast());
        // Handing back the add screen's result makes the list reload, and the new card shows as
        // the third row.
        returnResult(add, cards, request);
        assertEquals("招商银行", rows(cards, R.id.mRecycler, R.id.mTvName, 3).get(2));

        // Child index 2 is the new card, assuming all three rows are laid out as children of the
        // RecyclerView.
        View row = ((ViewGroup) cards.findViewById(R.id.mRecycler)).getChildAt(2);
        row.findViewById(R.id.mTvEdit).performClick();
        // Editing opens the same add screen, this time filled from the chosen card.
        request = next(cards, AddBankCardActivity.class);
        AddBankCardActivity edit = Robolectric.buildActivity(AddBankCardActivity.class, request).setup().get();
        assertEquals("6225880112345678", text(edit, R.id.mEtAccount).toString());
        type(edit.findViewById(R.id.mEtBank), "招商银行信用卡");
        edit.findViewById(R.id.mTvCommit).performClick();
        StandIn.await(edit::isFinishing);
        assertEquals("修改成功", toast());
        returnResult(edit, cards, request);
        // The renamed card shows only after the reload, which goes through the server.
        StandIn.await(() -> column(cards.findViewById(R.id.mRecycler), R.id.mTvName).contains("招商银行信用卡"));
        assertEquals("招商银行信用卡", column(cards.findViewById(R.id.mRecycler), R.id.mTvName).get(2));

        ((ViewGroup) cards.findViewById(R.id.mRecycler)).getChildAt(2).findViewById(R.id.mTvDelete).performClick();
        // Deleting needs no result screen; rows waits until the list is back to two.
        rows(cards, R.id.mRecycler, R.id.mTvName, 2);
        // The card is removed from the server data too, leaving bank_cards at its earlier size for
        // other tests.
        assertEquals(2, StandIn.server().data("bank_cards").size());
    }

    @Test
    public void aBillNoticeOpensTheBillDetail() throws Exception {
        login(SEEDED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The messages screen is reached from the main screen's message icon.
        MessageActivity messages = open(main, R.id.mIvMsg, MessageActivity.class);
        SystemNoticeActivity notices = open(messages, R.id.mSystem, SystemNoticeActivity.class);
        StandIn.await(() -> column(notices.findViewById(R.id.mRecycler), R.id.mTvTitle).contains("余额变动提醒"));
        tapRow(notices.findViewById(R.id.mRecycler), "余额变动提醒");
        BillDetailActivity bill = started(notices, BillDetailActivity.class);
        // Waits for the detail to load; the amount carries a minus sign as spending.
        StandIn.await(() -> "-39.90".contentEquals(text(bill, R.id.mTvMoney)));
        assertEquals("余额支付：漱口水", text(bill, R.id.mTvIntro).toString());
        assertEquals("支出", text(bill, R.id.mTvType).toString());
        assertEquals("余额支付", text(bill, R.id.mTvWay).toString());
    }

    @Test
    public void coinsListEarnedThenSpent() throws Exception {
        login(SEEDED);
        XiDeCoinActivity coins = open(mine("小白牙"), R.id.mCoins, XiDeCoinActivity.class);
        // The earned list is the default tab and is shown first.
        assertEquals(Arrays.asList("+50牙币", "+20牙币"), rows(coins, R.id.mRecycler, R.id.mTvCoinCount, 2));
        // The header total matches the coins field of the server's user row.
        assertEquals(user(1).get("coins").getAsString(), text(coins, R.id.mTvCoin).toString());
        ((android.widget.RadioGroup) coins.findViewById(R.id.mRgRecord)).getChildAt(1).performClick();
        // The second radio button lists spent coins. The test waits because the list reloads from
        // the server.
        StandIn.await(() -> column(coins.findViewById(R.id.mRecycler), R.id.mTvCoinCount).contains("-30牙币"));
        assertEquals(Arrays.asList("-30牙币", "-100牙币"), column(coins.findViewById(R.id.mRecycler), R.id.mTvCoinCount));
    }

    @Test
    public void usedAndExpiredCouponsListApartAndAGivenOneLeaves() throws Exception {
        login(SEEDED);
        MyCouponActivity coupons = open(mine("小白牙"), R.id.tvCard, MyCouponActivity.class);
        // Only usable coupons are listed, in this order.
        assertEquals(Arrays.asList("旗舰店满199减20", "洗牙立减券"), rows(coupons, R.id.rvWish, R.id.tvTitle, 2));
        // 失效券 is a text link found anywhere in the window, including the title bar.
        tapText(coupons, "失效券");
        MyDisableCouponActivity disabled = started(coupons, MyDisableCouponActivity.class);
        // Both disabled coupons share a title; their state labels tell a used one from an expired
        // one.
        assertEquals(Arrays.asList("春节限时券", "春节限时券"), rows(disabled, R.id.rvWish, R.id.tvTitle, 2));
        assertEquals(Arrays.asList("已使用", "已失效"), column(disabled.findViewById(R.id.rvWish), R.id.tv_state));

        ((ViewGroup) coupons.findViewById(R.id.rvWish)).getChildAt(0).findViewById(R.id.tvSend).performClick();
        // The gift screen is started from the first coupon's send button.
        Intent request = next(coupons, SendCouponActivity.class);
        SendCouponActivity send = Robolectric.buildActivity(SendCouponActivity.class, request).setup().get();
        // Ten digits fails the phone check with a toast.
        type(send.findViewById(R.id.mEtAccount), "1380013800");
        send.findViewById(R.id.mTvSend).performClick();
        assertEquals("请输入正确的手机号", toast());
        // Sending to the OTHER account's phone moves the coupon to user 4, as the server check
        // below shows.
        type(send.findViewById(R.id.mEtAccount), OTHER);
        send.findViewById(R.id.mTvSend).performClick();
        // Confirms the gift in its dialog, found by its button text.
        tapText(send, "确定");
        StandIn.await(send::isFinishing);
        assertEquals("赠送成功", toast());
        returnResult(send, coupons, request);
        // Waits until the given coupon has left the list.
        rows(coupons, R.id.rvWish, R.id.tvTitle, 1);
        assertEquals(Arrays.asList("洗牙立减券"), column(coupons.findViewById(R.id.rvWish), R.id.tvTitle));
        for (JsonElement c : StandIn.server().data("coupons")) {
            // Only coupon 1, the one given away, is checked and moved back.
            if (c.getAsJsonObject().get("id").getAsInt() != 1) continue;
            assertEquals(4, c.getAsJsonObject().get("user_id").getAsInt());
            c.getAsJsonObject().addProperty("user_id", 1); // back to the seeded user for the other tests
        }
    }

    @Test
    public void aShopCouponOpensTheFirstOfItsGoods() throws Exception {
        login(SEEDED);
        // 洗牙立减券's rule lists no goods here.
        JsonObject rule = StandIn.find("coupon_rules", "id", "4");
        JsonElement goods = rule.remove("goods_ids");
        rule.add("goods_ids", new JsonArray());
        try {
            MyCouponActivity coupons = open(mine("小白牙"), R.id.tvCard, MyCouponActivity.class);
            rows(coupons, R.id.rvWish, R.id.tvTitle, 2);
            tapRow(coupons.findViewById(R.id.rvWish), "旗舰店满199减20");
            // A rule that lists goods opens the first of them, id 1.
            assertEquals(1, next(coupons, ProductDetailActivity.class).getIntExtra("id", 0));
            tapRow(coupons.findViewById(R.id.rvWish), "洗牙立减券");
            // With no goods listed, tapping the coupon starts nothing.
            assertNull(next(coupons, ProductDetailActivity.class));
        } finally {
            // Restores the saved goods list for later tests, even if an assert failed.
            rule.add("goods_ids", goods);
        }
    }

    @Test
    public void aFavouriteOpensItsGoodsAndIsRemoved() throws Exception {
        login(SEEDED);
        MyCollectActivity liked = open(mine("小白牙"), R.id.tvCollect, MyCollectActivity.class);
        assertEquals(Arrays.asList("牙百智能声波电动牙刷 X1", "牙百便携冲牙器 C3"), rows(liked, R.id.rvWish, R.id.tvName, 2));
        tapRow(liked.findViewById(R.id.rvWish), "牙百智能声波电动牙刷 X1");
        // Tapping a favourite opens its goods detail with that goods id.
        assertEquals(1, next(liked, ProductDetailActivity.class).getIntExtra("id", 0));
        ((ViewGroup) liked.findViewById(R.id.rvWish)).getChildAt(1).findViewById(R.id.mTvDelete).performClick();
        // Deleting runs through the server, so the test waits for the success toast.
        StandIn.await(() -> "删除成功".equals(toast()));
        assertEquals(Arrays.asList("牙百智能声波电动牙刷 X1"), rows(liked, R.id.rvWish, R.id.tvName, 1));
        JsonObject gone = null;
        for (JsonElement l : StandIn.server().data("goods_likes")) {
            // Any remaining like of goods 4 would be caught here.
            if (l.getAsJsonObject().get("goods_id").getAsInt() == 4) gone = l.getAsJsonObject();
        }
        assertNull(gone);
        JsonObject back = new JsonObject(); // liked again, for the other tests
        back.addProperty("user_id", 1);
        back.addProperty("goods_id", 4);
        // The restored row carries the same fields the other like rows are read by: user, goods
        // and creation time.
        back.addProperty("created_at", 1717200000);
        StandIn.server().data("goods_likes").add(back);
    }

    @Test
    public void theFootprintListsGoodsAndStoresLastOpenedFirst() throws Exception {
        login(SEEDED);
        // other test classes opened goods and stores as this user: start from the seed's footprint
        JsonArray footprints = StandIn.server().data("footprints");
        while (footprints.size() > 0) footprints.remove(0);
        // Reads the seed file by a relative path, so the test must run with the module root as its
        // working directory.
        footprints.addAll(JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject().getAsJsonArray("footprints"));
        MyBrowseActivity trace = open(mine("小白牙"), R.id.tvTrace, MyBrowseActivity.class);
        // Goods and stores are mixed in one list, ordered by when they were last opened.
        assertEquals(Arrays.asList("牙百智能声波电动牙刷 X1", "武汉微笑口腔诊所", "牙百便携冲牙器 C3"),
                rows(trace, R.id.rvWish, R.id.tvName, 3));
        // The rating is shown with one decimal followed by 分.
        assertEquals("4.9分", column(trace.findViewById(R.id.rvWish), R.id.tvRatingBar).get(0));
        tapRow(trace.findViewById(R.id.rvWish), "武汉微笑口腔诊所");
        // A store row opens the store home with its id, 2.
        assertEquals(2, next(trace, StoreHomeActivity.class).getIntExtra("id", 0));
        tapRow(trace.findViewById(R.id.rvWish), "牙百便携冲牙器 C3");
        // A goods row starts its detail page with its id, 4.
        assertEquals(4, started(trace, ProductDetailActivity.class).getIntent().getIntExtra("id", 0));
        // the opened goods page moves its goods to the top
        StandIn.await(() -> footprints.get(footprints.size() - 1).getAsJsonObject().get("target_id").getAsInt() == 4);
        MyBrowseActivity again = open(mine("小白牙"), R.id.tvTrace, MyBrowseActivity.class);
        // A fresh visit to the footprint lists goods 4 first.
        assertEquals("牙百便携冲牙器 C3", rows(again, R.id.rvWish, R.id.tvName, 3).get(0));
    }
}
