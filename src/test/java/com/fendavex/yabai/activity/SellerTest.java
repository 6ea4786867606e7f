/*
 * Robolectric tests for the merchant workbench, reached by logging in through the AccountSteps
 * helpers and switching role from Mine, run against the StandIn server. setUp resets every seeded
 * appointment to state 0 with no doctor, except 902, which is given doctor 6. The helpers read
 * shown texts by view id, look up appointments in the server data, and imitate a finger's pull on
 * the refresh layout and a turn of a picker wheel. Tests that change shared data, such as a user's
 * role or an appointment's shift, put it back in finally blocks.
 */
package com.fendavex.yabai.activity;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.AppCommonExtKt;
import com.fendavex.yabai.im.activity.ChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The merchant workbench: today's appointments, hygienists, scanning, charge-off, calls, Mine and messages (J135 to J141). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SellerTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // Starts logged out, so each test logs in as the account it needs.
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
        // the seeded appointments: to serve, 902 given to hygienist 6
        for (JsonElement e : StandIn.server().data("appointments")) {
            JsonObject a = e.getAsJsonObject();
            // State 0 makes every seeded appointment one still to serve, whatever an earlier test
            // charged off.
            a.addProperty("state", 0);
            // Only 902 keeps a hygienist, so the lists show one assigned row at the start.
            a.addProperty("doctor_id", a.get("id").getAsInt() == 902 ? 6 : 0);
        }
    }

    /** The workbench of the logged-in staff member, reached from Mine's 切换身份. */
    private static MainSellerActivity workbench(String mobile, String nickname) throws Exception {
        login(mobile);
        // Mine is opened for that nickname, and its role switch leads to the workbench.
        return open(mine(nickname), R.id.mTvRole, MainSellerActivity.class);
    }

    private static List<String> column(View v, int id) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews with that id are collected, so rows without a doctor add nothing.
        if (v.getId() == id && v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
        // Children are searched depth-first, giving the texts in on-screen order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts.addAll(column(((ViewGroup) v).getChildAt(i), id));
        return texts;
    }

    private static List<String> customers(Activity a, int count) throws Exception {
        // Waits until exactly count names show, not merely at least that many.
        StandIn.await(() -> column(a.findViewById(R.id.rvOrders), R.id.tvCustomerNickName).size() == count);
        return column(a.findViewById(R.id.rvOrders), R.id.tvCustomerNickName);
    }

    /** The row of the today list at that index. */
    private static View row(Activity a, int i) {
        // A laid-out child index, which matches the list position only while no row has scrolled
        // off.
        return ((ViewGroup) a.findViewById(R.id.rvOrders)).getChildAt(i);
    }

    /** A finger's pull on the refresh layout, down (1) or up (-1), past its trigger distance. */
    private static void pull(View layout, int dir) {
        // The step is 400 dp in pixels, signed by dir: at density 2 that is 800 px down for 1 or
        // 800 px up for -1, starting from the layout's middle.
        float y = layout.getHeight() / 2f, step = 400 * layout.getResources().getDisplayMetrics().density * dir;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A quarter step first, so the layout sees a drag before the full distance.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + step / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + step, 0));
        // Lifting beyond the trigger distance starts a refresh downward or a load of more items
        // upward.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + step, 0));
    }

    private static JsonObject appointment(int id) throws Exception {
        for (JsonElement e : StandIn.server().data("appointments")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        // Unlike a null result, a missing id fails the test at once.
        throw new AssertionError("no appointment " + id);
    }

    /** Turns the open picker's wheel, as a finger does, to its second hygienist and closes the picker with 取消. */
    private static void turnAndCancel(Activity a, int wheelId) throws Exception {
        WheelView wheel = a.findViewById(wheelId);
        // Calls NumberPicker's changeValueByOne(true) on the wheel by reflection, turning it one
        // step forward as a finger does.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "changeValueByOne", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The wheel's frames run its turn to the end.
        for (int i = 0; i < 20; i++) {
            Shop.idle(50);
            // Each frame advances the wheel's scroller by one step.
            wheel.computeScroll();
        }
        // Item 1 is the second hygienist, confirming the turn happened before the cancel.
        assertEquals(1, wheel.getCurrentItem());
        a.findViewById(R.id.tvCancle).performClick();
        // The picker counts as closed once its confirm button is gone or hidden.
        StandIn.await(() -> a.findViewById(R.id.tvConfirm) == null || !a.findViewById(R.id.tvConfirm).isShown());
    }

    @Test
    public void todaysAppointmentsOfTheStoresOrOfTheHygienist() throws Exception {
        MainSellerActivity owner = workbench(SEEDED, "小白牙");
        // Today's three appointments, each shown by its customer's nickname in list order.
        assertEquals(List.of("牙医小李", "爱笑的鱼", "刷牙小能手"), customers(owner, 3));
        row(owner, 1).performClick();
        Intent detail = next(owner, ChargeOffOrderActivity.class);
        // Row 1 is appointment 902, whose id travels in the data extra.
        assertEquals(902, detail.getIntExtra("data", 0));

        // 20 a page: a pull up at the end adds page 2 below page 1; a pull down at the top starts again from page 1
        JsonArray rows = StandIn.server().data("appointments");
        for (int i = 0; i < 20; i++) {
            // Each copy is a deep copy of 901, so changing its id and shift leaves 901 itself
            // unchanged.
            JsonObject a = appointment(901).deepCopy();
            a.addProperty("id", 950 + i);
            // A shift of 12 puts the copies on today's list.
            a.addProperty("shift", 12);
            rows.add(a);
        }
        try {
            RecyclerView list = owner.findViewById(R.id.rvOrders);
            pull(owner.findViewById(R.id.mRefresh), 1);
            // A pull down loads page 1 again, holding 20 items.
            StandIn.await(() -> list.getAdapter().getItemCount() == 20);
            // Scrolls to the end, so the next pull up counts as one past the last row.
            list.scrollBy(0, 1000000);
            pull(owner.findViewById(R.id.mRefresh), -1);
            // Page 2 adds the rest: 3 seeded plus 20 added make 23 for today, 20 on page 1 and 3
            // on page 2.
            StandIn.await(() -> list.getAdapter().getItemCount() == 23);
            list.scrollBy(0, -1000000);
            pull(owner.findViewById(R.id.mRefresh), 1);
            // A pull down from the top drops page 2 again.
            StandIn.await(() -> list.getAdapter().getItemCount() == 20);
        } finally {
            // only the 20 added above (the seed's 1101 to 1104 stay for the other tests)
            for (int i = rows.size() - 1; i >= 0; i--) {
                int id = rows.get(i).getAsJsonObject().get("id").getAsInt();
                if (id >= 950 && id < 970) rows.remove(i);
            }
        }

        // Role 2 turns user 2 into a hygienist for this part only.
        user(2).addProperty("role_id", 2);
        try {
            MainSellerActivity hygienist = workbench("13800138001", "牙医小李");
            // A hygienist sees only the appointments given to them.
            assertEquals(List.of("爱笑的鱼"), customers(hygienist, 1));
            // A hygienist's rows have no action button.
            assertEquals(List.of(), column(hygienist.findViewById(R.id.rvOrders), R.id.mActionBtn));
        } finally {
            // Restores role 1 even if an assert fails.
            user(2).addProperty("role_id", 1);
        }
    }

    @Test
    public void assigningAHygienistFromTheList() throws Exception {
        MainSellerActivity owner = workbench(SEEDED, "小白牙");
        customers(owner, 3);
        row(owner, 2).findViewById(R.id.mActionBtn).performClick();
        // For row 2 the action stops at a toast instead of opening the hygienist picker.
        StandIn.await(() -> "请先添加洁牙师".equals(toast()));

        // Turned to another hygienist and cancelled, the wheel opens again on the preset first one.
        row(owner, 0).findViewById(R.id.mActionBtn).performClick();
        StandIn.await(() -> owner.findViewById(R.id.tvConfirm) != null && owner.findViewById(R.id.tvConfirm).isShown());
        // Turns to the second hygienist, then cancels.
        turnAndCancel(owner, R.id.mWheelView);
        row(owner, 0).findViewById(R.id.mActionBtn).performClick();
        StandIn.await(() -> owner.findViewById(R.id.tvConfirm) != null && owner.findViewById(R.id.tvConfirm).isShown());
        // Reopened after the cancel, the wheel is back on the first item.
        assertEquals(0, ((WheelView) owner.findViewById(R.id.mWheelView)).getCurrentItem());
        owner.findViewById(R.id.tvConfirm).performClick();
        // Two rows now name a hygienist: 902's from setUp and 901's just given.
        StandIn.await(() -> column(owner.findViewById(R.id.rvOrders), R.id.tvDoctor).size() == 2);
        assertEquals(List.of("洁牙师:周洁", "洁牙师:周洁"), column(owner.findViewById(R.id.rvOrders), R.id.tvDoctor));
        // The first hygienist is id 6, now stored on 901.
        assertEquals(6, appointment(901).get("doctor_id").getAsInt());
    }

    @Test
    public void scanningAnAppointmentCodeOpensItsChargeOff() throws Exception {
        MainSellerActivity owner = workbench(SEEDED, "小白牙");
        // A code of type 1000 naming appointment 903.
        scanned("{\"type\":1000,\"id\":903}");
        QRCodeScanActivity scan = open(owner, R.id.mIvScan, QRCodeScanActivity.class);
        // Ends on either outcome, so the assert below reports a wrong one instead of a timeout.
        StandIn.await(() -> next(scan, ChargeOffOrderActivity.class) != null || "无效二维码".equals(toast()));
        assertEquals("扫码成功", toast());

        // Any other type makes the same code invalid.
        scanned("{\"type\":7,\"id\":903}");
        // Built directly, so it scans the code just written.
        QRCodeScanActivity other = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        StandIn.await(() -> "无效二维码".equals(toast()));
        // An invalid code opens no charge-off screen.
        assertEquals(null, next(other, ChargeOffOrderActivity.class));

        scanned("http://127.0.0.1/help.html");
        QRCodeScanActivity page = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        // A link is opened elsewhere and the scanner closes itself.
        StandIn.await(() -> page.isFinishing());
        // The link is handed to H5Activity unchanged in its data extra.
        assertEquals("http://127.0.0.1/help.html", next(page, H5Activity.class).getStringExtra("data"));
    }

    /** Puts a QR code of that text in the scanner stand-in's folder (scan.dir). */
    private static void scanned(String text) throws Exception {
        // Encodes the text as a 200 by 200 module matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Set modules become black pixels and the rest white.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        // A new folder per call, so the scanner only ever finds the latest code.
        File dir = Files.createTempDirectory("scan").toFile();
        ImageIO.write(img, "png", new File(dir, "code.png"));
        // The scanner reads this property to find the image.
        System.setProperty("scan.dir", dir.getPath());
    }

    @Test
    public void chargingOffNeedsAHygienist() throws Exception {
        login(SEEDED);
        Intent intent = new Intent().putExtra("data", 901);
        // The explicit component lets the screen be built from this intent as if another screen
        // had launched it.
        intent.setClassName("com.fendavex.yabai", ChargeOffOrderActivity.class.getName());
        ChargeOffOrderActivity off = Robolectric.buildActivity(ChargeOffOrderActivity.class, intent).setup().get();
        // The customer's name shows once the appointment has loaded.
        StandIn.await(() -> "牙医小李".equals(String.valueOf(text(off, R.id.tvName))));
        assertEquals("¥174.00", String.valueOf(text(off, R.id.tvRealPrice)));
        off.findViewById(R.id.tvAction).performClick();
        // Charging off refuses with a toast while no hygienist is set.
        assertEquals("请先安排洁牙师", toast());

        off.findViewById(R.id.tvFenpei).performClick();
        StandIn.await(() -> off.findViewById(R.id.tvConfirm) != null && off.findViewById(R.id.tvConfirm).isShown());
        // This screen's picker wheel is options1, not the list's mWheelView.
        turnAndCancel(off, R.id.options1);
        off.findViewById(R.id.tvFenpei).performClick();
        StandIn.await(() -> off.findViewById(R.id.tvConfirm) != null && off.findViewById(R.id.tvConfirm).isShown());
        // Reopened, the wheel is back on the first item.
        assertEquals(0, ((WheelView) off.findViewById(R.id.options1)).getCurrentItem());
        off.findViewById(R.id.tvConfirm).performClick();
        // The chosen hygienist's name shows on the screen.
        StandIn.await(() -> "周洁".equals(String.valueOf(text(off, R.id.tvDoctorName))));
        off.findViewById(R.id.tvAction).performClick();
        StandIn.await(off::isFinishing);
        assertEquals("核销成功", toast());
        // A charge-off stores state 1; setUp had reset it to 0.
        assertEquals(1, appointment(901).get("state").getAsInt());
    }

    @Test
    public void aHygienistWhoHoldsTheShiftIsNotOffered() throws Exception {
        // 901 moved into 902's shift today, which 周洁 holds: 吴清 alone is offered, and given it.
        appointment(901).addProperty("shift", 8);
        try {
            login(SEEDED);
            Intent intent = new Intent().putExtra("data", 901);
            intent.setClassName("com.fendavex.yabai", ChargeOffOrderActivity.class.getName());
            ChargeOffOrderActivity off = Robolectric.buildActivity(ChargeOffOrderActivity.class, intent).setup().get();
            StandIn.await(() -> "牙医小李".equals(String.valueOf(text(off, R.id.tvName))));
            off.findViewById(R.id.tvFenpei).performClick();
            StandIn.await(() -> off.findViewById(R.id.tvConfirm) != null && off.findViewById(R.id.tvConfirm).isShown());
            // Confirms the first offered item, which is the other hygienist.
            off.findViewById(R.id.tvConfirm).performClick();
            StandIn.await(() -> "吴清".equals(String.valueOf(text(off, R.id.tvDoctorName))));
            // Id 7 is stored, not the busy id 6.
            assertEquals(7, appointment(901).get("doctor_id").getAsInt());
        } finally {
            // Puts 901 back on shift 7.
            appointment(901).addProperty("shift", 7);
        }
    }

    @Test
    public void callingACustomerOpensTheDialer() throws Exception {
        MainSellerActivity owner = workbench(SEEDED, "小白牙");
        customers(owner, 3);
        row(owner, 0).findViewById(R.id.tvCustomerPhoneNum).performClick();
        // Dialing starts an activity, recorded by the shadow without leaving the screen.
        Intent dial = org.robolectric.Shadows.shadowOf(owner).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from row 0's phone text, prefixed with tel:.
        assertEquals("tel:13800138001", dial.getDataString());
    }

    @Test
    public void theSellersMineAndMessages() throws Exception {
        // The customer account sends a message before the merchant logs in.
        login(AccountSteps.OTHER);
        MainActivity customer = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the chat with the merchant, id 1.
        AppCommonExtKt.startChatActivityOf(customer, "小白牙", 1);
        ChatActivity chat = started(customer, ChatActivity.class);
        type(chat.findViewById(R.id.etChatInput), "今天几点可以洗牙？");
        chat.findViewById(R.id.tvChatSend).performClick();
        // Lets the sent message be delivered before the account changes.
        idle();

        MainSellerActivity owner = workbench(SEEDED, "小白牙");
        // tv_center switches the workbench to its Mine page.
        owner.findViewById(R.id.tv_center).performClick();
        StandIn.await(() -> "小白牙".equals(String.valueOf(text(owner, R.id.mTvNick))) && owner.findViewById(R.id.mTvNick).isShown());
        owner.findViewById(R.id.tvAbout).performClick();
        // tvAbout opens the question square.
        assertTrue(next(owner, QuestionHomeListActivity.class) != null);
        // tv_mall switches to the conversation list.
        owner.findViewById(R.id.tv_mall).performClick();
        idle();
        // The customer's message shows as the latest content of the conversation.
        assertTrue(column(owner.findViewById(R.id.rvConversation), R.id.tvContent).contains("今天几点可以洗牙？"));
        // The conversation is titled with the customer's nickname, not the IM account id.
        assertTrue(column(owner.findViewById(R.id.rvConversation), R.id.tvTitle).contains("刷牙小能手"));
    }
}
