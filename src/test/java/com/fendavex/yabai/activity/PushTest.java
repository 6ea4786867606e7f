/*
 * Tests the app's push handling. It covers registration ids from the JPush, Xiaomi and Huawei
 * clients reaching App.registrationId and the server, notifications whose tap opens the screen
 * named in their payload, and NotificationBroadcast's two actions. Payloads are fed through the
 * system properties jpush.extras and mipush.content before init or registerPush. tearDown clears
 * them, so they do not carry over into the next test. tapNotification fires the content intent of
 * the newest notification and returns the activity intent that followed, or null when none was
 * started.
 */
package com.fendavex.yabai.activity;

import static com.fendavex.yabai.activity.AccountSteps.SEEDED;
import static com.fendavex.yabai.activity.AccountSteps.idle;
import static com.fendavex.yabai.activity.AccountSteps.type;
import static com.fendavex.yabai.activity.AccountSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fendavex.yabai.App;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.push.HuaWeiMessageReceiver;
import com.fendavex.yabai.push.NotificationBroadcast;
import com.huawei.hms.push.HmsMessaging;
import com.prinoza.baselibrary.utils.LoginUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The push receivers as the JPush, Xiaomi and Huawei stand-ins drive them, and the notification broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The Robolectric application shared by the tests; its shadow records notifications, started
     * activities and started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("jpush.extras");
        System.clearProperty("mipush.content");
    }

    /** Taps the newest notification and returns the screen it started. */
    private Intent tapNotification() throws Exception {
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest notification is taken to be the last one in the list.
        shown.get(shown.size() - 1).contentIntent.send();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theJPushIdIsSentAtLoginAndANotificationOpensItsTarget() throws Exception {
        StandIn.server();
        // Starts from a logged-out status, so the login below goes through the confirm screen.
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
        idle();
        String id = JPushInterface.getRegistrationID(app);
        // The JPush id must already be in App.registrationId before any login happens.
        assertEquals(id, App.registrationId);
        com.fendavex.yabai.data.api.UserApi api = com.prinoza.baselibrary.data.net.RetrofitFactory.getInstance()
                .create(com.fendavex.yabai.data.api.UserApi.class);
        // Asks the server for a code, so that smsCode has one to hand the confirm screen.
        api.sendCode(SEEDED, 1).blockingFirst();
        LoginConfirmActivity confirm = Robolectric.buildActivity(LoginConfirmActivity.class,
                new Intent(app, LoginConfirmActivity.class).putExtra("mobile", SEEDED)).setup().get();
        type(confirm.findViewById(R.id.mTvCode), StandIn.server().smsCode(SEEDED));
        // Typing the code is what logs in; the test waits until the login status turns true.
        StandIn.await(LoginUtils.INSTANCE::getLoginStatus);
        // After login, the server must hold the JPush id as the seeded user's mobile_code.
        assertEquals(id, user(1).get("mobile_code").getAsString());

        // Set before init; the tap below must then open ProductDetailActivity with the int id 7
        // taken from value "7".
        System.setProperty("jpush.extras", "{\"jump_type\":141,\"value\":\"7\"}");
        JPushInterface.init(app);
        Intent opened = tapNotification();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("id", 0));
    }

    @Test
    public void xiaomiAndHuaweiHandTheirIdsAndAXiaomiNotificationOpensItsTarget() throws Exception {
        System.setProperty("mipush.content", "{\"jump_type\":107,\"value\":\"3\"}");
        MiPushClient.registerPush(app, "0", "0");
        idle();
        String xiaomi = App.registrationId;
        // A Xiaomi id has 32 characters and a Huawei id has 64, which tells the test whose id
        // App.registrationId last took.
        assertEquals(32, xiaomi.length());
        Intent opened = tapNotification();
        assertEquals(StoreHomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("id", 0));

        HmsMessaging.getInstance(app).setAutoInitEnabled(true);
        // Enabling auto init asks for a service start. The test checks that the package manager
        // resolves it to HuaWeiMessageReceiver, then runs that service by hand with the same
        // intent.
        Intent event = shadowOf(app).getNextStartedService();
        assertEquals(HuaWeiMessageReceiver.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Robolectric.buildService(HuaWeiMessageReceiver.class, event).create().startCommand(0, 1);
        assertEquals(64, App.registrationId.length());
    }

    @Test
    public void aJPushNotificationWhoseExtrasCantBeReadOpensNothing() throws Exception {
        StandIn.server();
        // Cut-off JSON: a notification is still posted, but its tap must start no activity.
        System.setProperty("jpush.extras", "{\"jump_type\":141,");
        JPushInterface.init(app);
        assertNull(tapNotification());
    }

    @Test
    public void aNotificationClickOpensTheMessageAndADismissNothing() {
        NotificationBroadcast receiver = new NotificationBroadcast();
        // ACTION 11 with a full payload starts nothing, while ACTION 10 with jump_type 121 opens
        // BrushNowStatusActivity.
        receiver.onReceive(app, new Intent().putExtra("ACTION", 11).putExtra("MSG", "{\"jump_type\":141,\"value\":\"7\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
        receiver.onReceive(app, new Intent().putExtra("ACTION", 10).putExtra("MSG", "{\"jump_type\":121}"));
        assertEquals(BrushNowStatusActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
