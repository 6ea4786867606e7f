/*
 * Drives the clinic search, cleaning booking, checkout, one-time rescheduling and appointment QR
 * screens under Robolectric, checking both the screens and the data arrays held by
 * StandIn.server(). Each test starts from the rows setUp seeds and opens a screen with the extras
 * its callers send. It waits on asynchronous answers with StandIn.await, then reads list rows,
 * toasts and started intents through the Shop and AccountSteps helpers. Tests that change shared
 * server data, such as extra goods, extra appointments or rota end times, undo it in
 * try-with-resources or finally so later tests see the seeded state. Shifts are numbered slots;
 * going by the seeds and assertions, shift 8 is 09:30, 19 is 15:00 and 20 is 15:30.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.data.entity.BanciData;
import com.fendavex.yabai.data.entity.StoreResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** J30-J34: finding a clinic's free cleaning slot, booking and paying it, changing it at checkout and once after, its QR codes. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /**
     * Gives every test the seeded logged-in user; the prefilled phone in j31 and the logout in the
     * booking rules test both rely on it.
     */
    @Rule
    public final TestRule user = Shop.seededUser();

    /**
     * The seeded user's paid cleaning order 1101: appointment 1101 not yet moved (today+2, 09:30), 1102 moved once;
     * 江城齿科门诊部's 15:30 tomorrow full (two places, 1103 and 1104).
     */
    @Before
    public void setUp() throws Exception {
        // The seeded appointment objects are edited in place inside the server's array, so the
        // screens read these values; appointment_at holds only a local midnight, and shift carries
        // the time of day.
        JsonObject a = appointment(1101);
        a.addProperty("appointment_at", start(2));
        // Shift 8 is the 09:30 slot that j33 expects preselected and later moves one day on.
        a.addProperty("shift", 8);
        // Left unmoved so that its card still offers the change icon in j33.
        a.addProperty("is_updated", false);
        // Two bookings at 15:30 tomorrow fill both places of that clinic's shift, which drops the
        // clinic from the first j30 search and makes shift 20 refuse a tap in the booking rules
        // test.
        for (int id : new int[] {1103, 1104}) {
            appointment(id).addProperty("appointment_at", start(1));
            appointment(id).addProperty("shift", 20);
        }
    }

    /**
     * Epoch seconds of local midnight a number of days ahead: start(2) is 00:00 two days from now
     * in the default zone, so seeded dates stay relative to the test's today.
     */
    private static long start(int days) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static JsonObject appointment(int id) throws Exception {
        // Linear search returning the live object, so edits through it change server data; a
        // missing id fails the test rather than returning null.
        for (JsonElement e : StandIn.server().data("appointments")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no appointment " + id);
    }

    /** The screen started with these extras (an Integer, String or Boolean each), as its callers start it. */
    private static <T extends Activity> T open(Class<T> screen, Object... extras) throws Exception {
        StandIn.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as name/value pairs with names at even indices, so an odd count throws
        // ArrayIndexOutOfBoundsException, and a value that is neither Integer, Boolean nor String
        // throws ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        // setup() takes the screen through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The clinic search for that day at hh:mm, as the home tab's time dialog opens it. */
    private static SellerSelectActivity search(LocalDate day, int hour, String min) throws Exception {
        // The date parts go as ints but min as a String such as "30" or "00", matching how the
        // time dialog passes them.
        return open(SellerSelectActivity.class, "sort", 0, "year", day.getYear(), "month", day.getMonthValue(),
                "day", day.getDayOfMonth(), "hour", hour, "min", min);
    }

    private static List<String> stores(SellerSelectActivity a, int count) throws Exception {
        // Shop.rows gives the adapter's live list, so the wait below sees rows that arrive after
        // the request answers.
        List<StoreResult> list = Shop.rows(a, R.id.rvInfo, 0);
        try {
            // Waits for exactly count stores, not at least, so an extra clinic also fails.
            StandIn.await(() -> list.size() == count);
        } catch (AssertionError e) {
            // On timeout the rethrown error carries the stores that did arrive, showing which
            // clinic was wrongly listed or left out.
            throw new AssertionError(list.toString());
        }
        List<String> names = new ArrayList<>();
        for (StoreResult s : list) names.add(s.getName());
        return names;
    }

    /** Taps the first service of the store row and opens the booking screen that it starts. */
    private static JieyaSelectActivity book(SellerSelectActivity a, int row) throws Exception {
        // Waits for row + 1 store rows so the asked row exists before its view is fetched; row 1
        // needs two rows.
        Shop.rows(a, R.id.rvInfo, row + 1);
        // Each store card holds its own nested list of services.
        RecyclerView services = Shop.row(a, R.id.rvInfo, row).findViewById(R.id.rvGood);
        Shop.row(services, R.id.rvGood, 0).performClick();
        // Reads the intent the search screen started and builds the booking screen from it.
        return AccountSteps.started(a, JieyaSelectActivity.class);
    }

    private static List<BanciData> shifts(JieyaSelectActivity a, int min) throws Exception {
        // min is the least number of shift rows to wait for; the list is live, so it changes when
        // the screen reloads shifts.
        return Shop.rows(a, R.id.rvGoods, min);
    }

    private static int selected(List<BanciData> shifts) {
        // The first selected shift, or 0 when none is, which lets tests assert that a refused tap
        // cleared the choice.
        for (BanciData b : shifts) if (b.getSelected()) return b.getShift();
        return 0;
    }

    private static int indexOf(List<BanciData> shifts, int shift) {
        // Finds a shift by its number; the returned position is what the RecyclerView calls need.
        for (int i = 0; i < shifts.size(); i++) if (shifts.get(i).getShift() == shift) return i;
        throw new AssertionError("no shift " + shift);
    }

    private static String text(Activity a, int id) {
        // String.valueOf turns the CharSequence into a String so assertEquals compares text.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    @Test
    public void j30ClinicsWithAPlaceLeftInTheChosenShift() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // At 15:30 tomorrow the other clinic's shift is full, so exactly one store comes back.
        SellerSelectActivity search = search(tomorrow, 15, "30");
        // 江城齿科门诊部's 15:30 is full tomorrow (two seeded bookings, two places)
        assertEquals(List.of("武汉微笑口腔诊所"), stores(search, 1));
        // The header date has no zero padding: March 7 reads "3.7 15:30".
        assertEquals(tomorrow.getMonthValue() + "." + tomorrow.getDayOfMonth() + " 15:30", text(search, R.id.tvSelDate));

        // With three cleaning services, 江城齿科门诊部's card shows two.
        try (AutoCloseable extra = Shop.copies("goods", StandIn.find("goods", "id", "207"), 2, 9300, null)) {
            // On the day after tomorrow both clinics have room at 15:30; the added goods are
            // removed when the try block closes.
            search.findViewById(R.id.tvNextDay).performClick();
            assertEquals(List.of("武汉微笑口腔诊所", "江城齿科门诊部"), stores(search, 2));
            // Though the clinic then has three cleaning services, its card lists only two.
            assertEquals(2, ((RecyclerView) Shop.row(search, R.id.rvInfo, 1).findViewById(R.id.rvGood)).getAdapter().getItemCount());
        }
        // Read after the extra goods are gone, the second card still shows the seeded service
        // name.
        assertEquals("洁牙·喷砂抛光", String.valueOf(((TextView) Shop.row(search, R.id.rvInfo, 1).findViewById(R.id.tvGoodName)).getText()));

        // Tapping the card itself, not a service, opens the store's home page for store id 3.
        Shop.row(search, R.id.rvInfo, 1).performClick();
        assertEquals(3, AccountSteps.next(search, StoreHomeActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void j30TheHomeTimeDialogSearchesAComingDay() throws Exception {
        com.fendavex.yabai.MainActivity main = Robolectric.buildActivity(com.fendavex.yabai.MainActivity.class).setup().get();
        // Waits for two seller rows so the home screen has loaded before its time dialog opens.
        Shop.rows(main, R.id.rvSeller, 2);
        main.findViewById(R.id.ivYuyue).performClick();
        // Idles briefly so the dialog is showing before its wheel is turned.
        Shop.idle(50);
        // Next month (January in December is next year's).
        CareTest.turn(main.findViewById(R.id.wheelview1), 1);
        main.findViewById(R.id.tvConfirm).performClick();
        Intent opened = AccountSteps.next(main, SellerSelectActivity.class);
        // Next month offers every hour from 6, not only those left today.
        assertEquals(6, opened.getIntExtra("hour", 0));
        // The day is rebuilt from the int extras year, month and day that the dialog sends.
        LocalDate day = LocalDate.of(opened.getIntExtra("year", 0), opened.getIntExtra("month", 0), opened.getIntExtra("day", 0));
        assertTrue(day + " is not ahead", day.isAfter(LocalDate.now()));
    }

    @Test
    public void theSearchDateStaysWithinTheComingMonth() throws Exception {
        LocalDate today = LocalDate.now();
        // 22:30 today, so stepping back a day would land before now.
        SellerSelectActivity search = search(today, 22, "30");
        search.findViewById(R.id.tvLastDay).performClick();
        assertEquals("请选择当前时间之后的日期", AccountSteps.toast());
        // The refused step leaves the header on today.
        assertEquals(today.getMonthValue() + "." + today.getDayOfMonth() + " 22:30", text(search, R.id.tvSelDate));

        // today + 30 is the last day the search allows, so one step further is refused.
        LocalDate last = today.plusDays(30);
        SellerSelectActivity late = search(last, 22, "30");
        late.findViewById(R.id.tvNextDay).performClick();
        assertEquals("请选择一个月之内的日期", AccountSteps.toast());
        // Stepping back still works from that last day, showing today + 29.
        late.findViewById(R.id.tvLastDay).performClick();
        assertEquals(last.minusDays(1).getMonthValue() + "." + last.minusDays(1).getDayOfMonth() + " 22:30", text(late, R.id.tvSelDate));
    }

    /** Scrolls the shift list to the shift and taps it. */
    private static void tap(JieyaSelectActivity a, List<BanciData> shifts, int shift) {
        int i = indexOf(shifts, shift);
        ((RecyclerView) a.findViewById(R.id.rvGoods)).scrollToPosition(i);
        // RecyclerView lays out only rows near the viewport, so the row is scrolled to first;
        // otherwise Shop.row could not find the view of a far shift.
        Shop.row(a, R.id.rvGoods, i).performClick();
    }

    /** Starts the booking's checkout as the booking screen does, once its answer is in. */
    private static OrderConfirmActivity checkout(JieyaSelectActivity booking) throws Exception {
        // The commit sends a request and starts checkout only when it answers, hence the wait for
        // a started activity.
        booking.findViewById(R.id.mTvCommit).performClick();
        StandIn.await(() -> shadowOf(booking).peekNextStartedActivity() != null);
        return AccountSteps.started(booking, OrderConfirmActivity.class);
    }

    @Test
    public void j31BookingACleaningSlotAndCheckingOut() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Booked from tomorrow's 15:30 search, the first clinic's screen preselects shift 20.
        JieyaSelectActivity booking = book(search(tomorrow, 15, "30"), 0);
        assertEquals(20, selected(shifts(booking, 2)));
        // The contact phone is prefilled from the logged-in seeded user.
        assertEquals("13800138000", text(booking, R.id.etPhone));
        AccountSteps.type(booking.findViewById(R.id.mEtNote), "带孩子一起");
        OrderConfirmActivity confirm = checkout(booking);
        // The first checkout card shows the appointment as year-month-day without padding, then
        // 15:30.
        View card = Shop.row(confirm, R.id.mRecycler, 0);
        assertEquals(tomorrow.getYear() + "-" + tomorrow.getMonthValue() + "-" + tomorrow.getDayOfMonth() + " 15:30",
                String.valueOf(((TextView) card.findViewById(R.id.mTvDeliveryTime)).getText()));
        // Cleaning orders hide the address chooser.
        assertFalse(confirm.findViewById(R.id.mChoseAddress).isShown());
        // The default address's name, phone and address are inside that hidden row.
        for (int id : new int[] {R.id.mLytPersonAddress, R.id.mTvName, R.id.mTvTel, R.id.mTvAddress}) assertFalse(confirm.findViewById(id).isShown());
        // One person at one service gives 99.00; j32 doubles it for two people.
        assertEquals("99.00", text(confirm, R.id.mTvTotal));

        com.google.gson.JsonArray all = StandIn.server().data("orders");
        // The size is taken before confirming, so the new order is the one at this index once the
        // array grows.
        int orders = all.size();
        confirm.findViewById(R.id.mTvConfirm).performClick();
        StandIn.await(() -> all.size() == orders + 1);
        // the pay sheet comes with the answer: the server has stored the order's items and appointments
        StandIn.await(() -> sheet() != null);
        JsonObject order = all.get(orders).getAsJsonObject();
        assertEquals(2, order.get("seller_id").getAsInt());
        assertEquals("带孩子一起", order.get("note").getAsString());
        List<JsonObject> booked = new ArrayList<>();
        // Ids are matched by JsonElement equals, so they compare by value.
        for (JsonElement e : StandIn.server().data("appointments")) if (e.getAsJsonObject().get("order_id").equals(order.get("id"))) booked.add(e.getAsJsonObject());
        // One person booked gives exactly one appointment, holding the chosen shift.
        assertEquals(1, booked.size());
        assertEquals(20, booked.get(0).get("shift").getAsInt());

        // the pay sheet: Alipay's stand-in answers unpaid
        Dialog sheet = sheet();
        // Pays with Alipay; on the failure answer the screen moves on to the order list.
        sheet.findViewById(R.id.mRbAli).performClick();
        sheet.findViewById(R.id.mTvPay).performClick();
        StandIn.await(() -> "支付失败".equals(AccountSteps.toast()));
        StandIn.await(() -> AccountSteps.next(confirm, OrderActivity.class) != null);

        // the store's workbench charges off the same appointment
        AccountSteps.login("13800138002");
        // The store's charge-off screen takes the appointment id as the int extra "data".
        Intent off = new Intent(RuntimeEnvironment.getApplication(), ChargeOffOrderActivity.class).putExtra("data", booked.get(0).get("id").getAsInt());
        ChargeOffOrderActivity charge = Robolectric.buildActivity(ChargeOffOrderActivity.class, off).setup().get();
        // The screen has loaded the appointment once the customer's name appears.
        StandIn.await(() -> "小白牙".equals(text(charge, R.id.tvName)));
    }

    /** The pay sheet, once it shows. */
    private static Dialog sheet() {
        // Picks the first showing dialog that contains the Alipay button, skipping other dialogs;
        // null until it shows, which lets await poll it.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.mRbAli) != null) return d;
        return null;
    }

    @Test
    public void theBookingNeedsALoginAContactAndAShiftWithRoomForEveryone() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // At 15:00 both clinics are listed; row 1 is the one whose 15:30 is full, and shift 19 is
        // preselected.
        JieyaSelectActivity booking = book(search(tomorrow, 15, "00"), 1);
        List<BanciData> shifts = shifts(booking, 2);
        assertEquals(19, selected(shifts));

        // Tapping the full 15:30 shift is refused and also clears the earlier choice.
        tap(booking, shifts, 20);
        assertEquals("该时段已约满，请更换时段预约", AccountSteps.toast());
        assertEquals(0, selected(shifts));
        // With no shift chosen, the commit asks for a time.
        booking.findViewById(R.id.mTvCommit).performClick();
        assertEquals("请选择洁牙预约时间", AccountSteps.toast());

        // Two increases raise the party to three, more than shift 19 has left, so the tap is
        // refused.
        booking.findViewById(R.id.btnIncrease).performClick();
        booking.findViewById(R.id.btnIncrease).performClick();
        tap(booking, shifts, 19);
        assertEquals("预约人数超过剩余可约人数", AccountSteps.toast());
        // Back at two, shift 19 can be chosen.
        booking.findViewById(R.id.btnDecrease).performClick();
        tap(booking, shifts, 19);
        assertEquals(19, selected(shifts));
        // Raising the count after a shift is chosen is refused too, leaving it at 2.
        booking.findViewById(R.id.btnIncrease).performClick();
        assertEquals("预约人数超过剩余可约人数", AccountSteps.toast());
        assertEquals("2", text(booking, R.id.etAmount));

        // An empty contact phone blocks the commit.
        AccountSteps.type(booking.findViewById(R.id.etPhone), "");
        booking.findViewById(R.id.mTvCommit).performClick();
        assertEquals("请输入联系人联系方式", AccountSteps.toast());

        // Logging out while on the screen makes the commit ask for a login instead.
        Shop.logout();
        booking.findViewById(R.id.mTvCommit).performClick();
        Shop.assertLoginAlert(booking);
    }

    @Test
    public void closingTheDateDialogWithoutConfirmKeepsTheShownDate() throws Exception {
        // Not the dialog's first day (today, or tomorrow from 22:30).
        LocalDate day = LocalDate.now().plusDays(3);
        // The store list's dialog, cancelled, keeps it too: the booking opens on that day.
        SellerSelectActivity stores = search(day, 15, "30");
        // Opens the store list's date dialog and idles so it shows before cancelling.
        stores.findViewById(R.id.tvSelDate).performClick();
        Shop.idle(500);
        stores.findViewById(R.id.tvCancle).performClick();
        // The cancelled dialog left the search on that day, so the booking also opens on it with
        // shift 20.
        JieyaSelectActivity booking = book(stores, 0);
        assertEquals(20, selected(shifts(booking, 2)));
        // The booking screen's own dialog, cancelled, keeps the date as well.
        booking.findViewById(R.id.tvSelDate).performClick();
        Shop.idle(500);
        booking.findViewById(R.id.tvCancle).performClick();
        Shop.idle(500);
        // The booking header shows month.day without the time.
        assertEquals(day.getMonthValue() + "." + day.getDayOfMonth(), text(booking, R.id.tvSelDate));
        // Checkout then carries that day at 15:30.
        View card = Shop.row(checkout(booking), R.id.mRecycler, 0);
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth() + " 15:30",
                String.valueOf(((TextView) card.findViewById(R.id.mTvDeliveryTime)).getText()));
    }

    @Test
    public void aShiftTheNextDayLacksIsDropped() throws Exception {
        JieyaSelectActivity booking = book(search(LocalDate.now().plusDays(2), 15, "30"), 0);
        List<BanciData> shifts = shifts(booking, 2);
        assertEquals(20, selected(shifts));
        // The server's live rota array; the deep copy keeps the seeded rows for restoring.
        JsonArray rotas = StandIn.server().data("rotas");
        JsonArray seeded = rotas.deepCopy();
        try {
            // The next day's shifts end at 10:30.
            for (JsonElement r : rotas) r.getAsJsonObject().addProperty("to", 10);
            // Moving on a day reloads shifts under the shortened rota.
            booking.findViewById(R.id.tvNextDay).performClick();
            // Ten shifts remain, so shift 20 is gone and the earlier choice is dropped.
            StandIn.await(() -> shifts.size() == 10);
            // Commit then asks for a time and starts no checkout.
            booking.findViewById(R.id.mTvCommit).performClick();
            assertEquals("请选择洁牙预约时间", AccountSteps.toast());
            assertEquals(null, AccountSteps.next(booking, OrderConfirmActivity.class));
        } finally {
            // Restores by index into the same array object rather than replacing it, since the
            // server holds this reference; finally runs even when an assertion fails.
            for (int i = 0; i < seeded.size(); i++) rotas.set(i, seeded.get(i));
        }
    }

    @Test
    public void j32AnotherShiftAtCheckout() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        OrderConfirmActivity confirm = checkout(book(search(tomorrow, 15, "30"), 0));
        // Tapping the card's appointment info reopens the booking screen in change mode, flagged
        // by the "appoint" extra.
        Shop.row(confirm, R.id.mRecycler, 0).findViewById(R.id.mYuyueInfo).performClick();
        Intent again = AccountSteps.next(confirm, JieyaSelectActivity.class);
        assertTrue(again.getBooleanExtra("appoint", false));
        // The test builds that screen itself from the started intent.
        JieyaSelectActivity booking = Robolectric.buildActivity(JieyaSelectActivity.class, again).setup().get();
        List<BanciData> shifts = shifts(booking, 2);
        assertEquals(20, selected(shifts));
        assertEquals("确定", text(booking, R.id.mTvCommit));
        // Picks 15:00 and two people; commit then finishes the screen instead of starting a new
        // checkout.
        tap(booking, shifts, 19);
        booking.findViewById(R.id.btnIncrease).performClick();
        booking.findViewById(R.id.mTvCommit).performClick();
        assertTrue(booking.isFinishing());

        // Hands the booking screen's result intent back to checkout under request code 1002, as
        // the activity framework would.
        shadowOf(confirm).receiveResult(again, 1002, shadowOf(booking).getResultIntent());
        View card = Shop.row(confirm, R.id.mRecycler, 0);
        // The card now shows 15:00, and the total doubles from 99.00 to 198.00 for two people.
        assertTrue(String.valueOf(((TextView) card.findViewById(R.id.mTvDeliveryTime)).getText()).endsWith(" 15:00"));
        assertEquals("198.00", text(confirm, R.id.mTvTotal));
    }

    /** The appointment card at that position, scrolled into view. */
    private static View card(OrderDetailActivity detail, int i) {
        ((RecyclerView) detail.findViewById(R.id.viewPager)).scrollToPosition(i);
        // The pager is a RecyclerView, so the card is scrolled into view before Shop.row looks it
        // up.
        return Shop.row(detail, R.id.viewPager, i);
    }

    /** The seeded user's paid cleaning order, once its two appointment cards show. */
    private static OrderDetailActivity detail() throws Exception {
        // The order id goes as the String "1101", not an int.
        OrderDetailActivity detail = open(OrderDetailActivity.class, "data", "1101");
        // Waits until the pager holds both appointments, 1101 and 1102.
        StandIn.await(() -> ((RecyclerView) detail.findViewById(R.id.viewPager)).getAdapter().getItemCount() == 2);
        return detail;
    }

    @Test
    public void j33ReschedulingOnce() throws Exception {
        OrderDetailActivity detail = detail();
        // Only the unmoved appointment 1101 shows the change icon; 1102 was moved once.
        assertTrue(card(detail, 0).findViewById(R.id.ivModify).isShown());
        assertFalse(card(detail, 1).findViewById(R.id.ivModify).isShown());
        // The change icon first warns that the time can change only once.
        card(detail, 0).findViewById(R.id.ivModify).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("预约时间仅能修改一次，请谨慎修改！", String.valueOf(shadowOf(alert).getMessage()));
        // Confirming starts the booking screen; its intent is reused below for three screens.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent modify = AccountSteps.next(detail, JieyaSelectActivity.class);
        // With its 09:30 full, 确定 asks for a slot and sends nothing.
        try (AutoCloseable full = Shop.copies("appointments", appointment(1101), 2, 9400, null)) {
            // This screen finds 09:30 full on opening and says so.
            JieyaSelectActivity none = Robolectric.buildActivity(JieyaSelectActivity.class, modify).setup().get();
            StandIn.await(() -> "该时段已约满，请更换时段预约".equals(AccountSteps.toast()));
            none.findViewById(R.id.mTvCommit).performClick();
            assertEquals("请选择洁牙预约时间", ShadowToast.getTextOfLatestToast());
            // After idling, the server's appointment is still unmoved and on its seeded day.
            Shop.idle(500);
            assertFalse(appointment(1101).get("is_updated").getAsBoolean());
            assertEquals(start(2), appointment(1101).get("appointment_at").getAsLong());
        }
        // With the extra bookings gone, the same intent opens the screen with 09:30 free.
        JieyaSelectActivity booking = Robolectric.buildActivity(JieyaSelectActivity.class, modify).setup().get();
        // The contact and note block is hidden when changing a time.
        assertFalse(booking.findViewById(R.id.lytExtraInfo).isShown());
        assertEquals(8, selected(shifts(booking, 2)));
        // Keeps shift 8 on the next day and commits; the screen finishes with RESULT_OK after an
        // asynchronous answer.
        booking.findViewById(R.id.tvNextDay).performClick();
        booking.findViewById(R.id.mTvCommit).performClick();
        StandIn.await(booking::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(booking).getResultCode());

        // Returning RESULT_OK makes the detail screen reload, so its first card shows today + 3 at
        // 09:30 with zero-padded month and day.
        shadowOf(detail).receiveResult(modify, Activity.RESULT_OK, null);
        LocalDate moved = LocalDate.now().plusDays(3);
        String time = String.format("预约时间:%d/%02d/%02d 09:30", moved.getYear(), moved.getMonthValue(), moved.getDayOfMonth());
        StandIn.await(() -> time.contentEquals(((TextView) card(detail, 0).findViewById(R.id.tvApointTime)).getText()));
        // After one change, the change icon is gone.
        assertFalse(card(detail, 0).findViewById(R.id.ivModify).isShown());

        // A third screen from the same intent is refused on commit with the once-only toast.
        JieyaSelectActivity twice = Robolectric.buildActivity(JieyaSelectActivity.class, modify).setup().get();
        twice.findViewById(R.id.mTvCommit).performClick();
        StandIn.await(() -> "预约时间仅能修改一次".equals(AccountSteps.toast()));
    }

    @Test
    public void j34OneQrCodePerAppointment() throws Exception {
        OrderDetailActivity detail = detail();
        for (int i = 0; i < 2; i++) {
            View card = card(detail, i);
            // Reads the bitmap behind each card's code image.
            Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.mIvCode)).getDrawable()).getBitmap();
            int[] pixels = new int[code.getWidth() * code.getHeight()];
            // getPixels fills the array row by row as ARGB ints, the form RGBLuminanceSource
            // takes.
            code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
            // ZXing binarizes the luminance and decodes the QR code; decode throws when none is
            // found, failing the test.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
            // Each code holds JSON with type 1000 and its own appointment id, 1101 for the first
            // card and 1102 for the second.
            assertEquals("{\"type\":1000,\"id\":" + (1101 + i) + "}", text);
        }
        // The first card also shows its coupon code as text.
        assertEquals("券码:63018274", String.valueOf(((TextView) card(detail, 0).findViewById(R.id.tvSecert)).getText()));
    }
}
