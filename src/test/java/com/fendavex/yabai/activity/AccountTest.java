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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.data.entity.LoginData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinoza.baselibrary.utils.LoginUtils;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Account and settings: J02, J05 to J15. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // Clears any session an earlier test left, so every test begins as a visitor unless it
        // logs in itself.
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
    }

    /**
     * Opens the Mine tab once the nickname shows, then taps the settings icon. The nickname must
     * be the user's current one, or the wait in mine times out.
     */
    private static SettingActivity settings(String nickname) throws Exception {
        return open(mine(nickname), R.id.mIvSetting, SettingActivity.class);
    }

    /** The shown alert (the latest, whatever loading dialog came after it), after the answers of the server reach the screen. */
    static AlertDialog alert() throws Exception {
        // The lambda is asked again on every looper turn, so the alert may appear after several
        // server answers have been handled.
        StandIn.await(() -> shownAlert() != null);
        return shownAlert();
    }

    /** The shown alert whose message starts with the text (a visitor's start offers the home coupon in an alert too). */
    static AlertDialog alert(String message) throws Exception {
        // A one-element array holds the match because the lambda can only capture effectively
        // final locals.
        AlertDialog[] got = new AlertDialog[1];
        StandIn.await(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                // The loop does not break, so with several matching alerts the last one in
                // ShadowDialog's shown list wins.
                if (d instanceof AlertDialog && d.isShowing() && ((TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith(message)) got[0] = (AlertDialog) d;
            }
            return got[0] != null;
        });
        return got[0];
    }

    private static AlertDialog shownAlert() {
        AlertDialog shown = null;
        // Keeps the last showing AlertDialog in the shown list, which is the most recently shown
        // one; null if none shows.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog && d.isShowing()) shown = (AlertDialog) d;
        return shown;
    }

    static void agree(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button click posted, such as a started screen or a request's
        // callback, before the caller checks the result.
        idle();
    }

    @Test
    public void theAgreementPagesOpenWithTheirTitles() throws Exception {
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView rule = loginScreen.findViewById(R.id.mTvRule);
        ((Spanned) rule.getText()).getSpans(0, rule.length(), ClickableSpan.class)[0].onClick(rule);
        // The first clickable span in the rule text opens the H5 page with the registration
        // agreement's URL as its data extra.
        assertEquals("https://app.example/reg-agree.html", next(loginScreen, H5Activity.class).getStringExtra("data"));

        login(SEEDED);
        SettingActivity settings = settings("小白牙");
        int[] rows = {R.id.mUser, R.id.mPrivacy, R.id.mAbout};
        String[] titles = {"用户协议", "隐私协议", "关于我们"};
        // Each open consumes the started intent, so the next row's tap is matched against a fresh
        // intent.
        for (int i = 0; i < rows.length; i++) {
            H5Activity page = open(settings, rows[i], H5Activity.class);
            assertEquals(titles[i], text(page, R.id.mTvH5Title).toString());
        }
    }

    /** The screen of that type that the screen starts once the server answers. */
    static <T extends android.app.Activity> T awaitStarted(android.app.Activity from, Class<T> type) throws Exception {
        Intent[] got = new Intent[1];
        // next drains the started intents on every try and drops those of other types, so only the
        // first matching one is kept for building the screen.
        StandIn.await(() -> (got[0] = next(from, type)) != null);
        return Robolectric.buildActivity(type, got[0]).setup().get();
    }

    @Test
    public void aSentCodeLogsInAndOpensMain() throws Exception {
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) loginScreen.findViewById(R.id.mEtAccount)).setText(SEEDED);
        // Ticks the agreement box; without it the login tap is refused, as the next test shows.
        loginScreen.findViewById(R.id.mCbRule).performClick();
        loginScreen.findViewById(R.id.mTvLogin).performClick();
        LoginConfirmActivity confirm = awaitStarted(loginScreen, LoginConfirmActivity.class);
        // Filling the code boxes with the server's code is enough; no confirm button is tapped
        // before the main screen is awaited.
        type(confirm.findViewById(R.id.mTvCode), StandIn.server().smsCode(SEEDED));
        awaitStarted(confirm, MainActivity.class);
        assertEquals("登录成功", toast());
        assertTrue(LoginUtils.INSTANCE.getLoginStatus());
        assertTrue(confirm.isFinishing());
        assertTrue(loginScreen.isFinishing());
        // The IM session's user name is the seeded user's id, 1, which shows that loginIm ran with
        // the login's data.
        assertEquals("1", JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void weChatLoginEndsInTheAppsFailureMessage() {
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // wechat.user is unset here (the WeChat test clears it in its finally), and the app ends
        // with its failure toast.
        loginScreen.findViewById(R.id.mTvWx).performClick();
        assertEquals("获取个人信息失败", toast());
        assertFalse(LoginUtils.INSTANCE.getLoginStatus());
    }

    @Test
    public void loginRefusesAnUntickedAgreementAndAShortNumber() {
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) loginScreen.findViewById(R.id.mEtAccount)).setText(SEEDED);
        loginScreen.findViewById(R.id.mTvLogin).performClick();
        assertEquals("请先仔细阅读用户使用协议和隐私政策", toast());
        loginScreen.findViewById(R.id.mCbRule).performClick();
        ((TextView) loginScreen.findViewById(R.id.mEtAccount)).setText("1380013800 ");
        loginScreen.findViewById(R.id.mTvLogin).performClick();
        assertEquals("请输入正确的手机号", toast());
        // No confirm screen starts for either refusal.
        assertNull(next(loginScreen, LoginConfirmActivity.class));
    }

    @Test
    public void settingsShowTheNicknamePhoneAndWeChatState() throws Exception {
        login(SEEDED);
        SettingActivity settings = settings("小白牙");
        assertEquals("小白牙", text(settings, R.id.mTvNick).toString());
        assertEquals(SEEDED, text(settings, R.id.mTvMobile).toString());
        assertEquals("未绑定", text(settings, R.id.mTvWx).toString());
    }

    /** Settings of user 4 with the gallery allowed and a picture in the picker's folder. */
    private static SettingActivity pickAvatar(File[] picked) throws Exception {
        // User 4 is the one tests may change; the seeded user 1 is kept as seeded.
        login(OTHER);
        // Writes one 1x1 PNG into a temp folder and sets picker.dir to it; the array hands that
        // folder back to the caller.
        picked[0] = AccountSteps.pictures(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The nickname is read from the server because another test may have renamed user 4.
        SettingActivity settings = settings(user(4).get("nickname").getAsString());
        settings.findViewById(R.id.mChoseHeadPic).performClick();
        // tvPhoto is the gallery choice of the chooser that the head-picture tap shows.
        settings.getWindow().getDecorView().findViewById(R.id.tvPhoto).performClick();
        return settings;
    }

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        android.widget.ImageView head = pickAvatar(new File[1]).findViewById(R.id.mIvHead);
        StandIn.await(() -> user(4).get("avatar").getAsString().startsWith("http://media.app.example/uploads/"));
        StandIn.await(() -> AccountSteps.loaded(head));
    }

    @Test
    public void aPhotoPickedOfflineShowsNoLoading() throws Exception {
        pickAvatar(new File[1]);
        // Idles the looper while no network is active, so the upload that the pick started meets
        // the failed network check.
        AccountSteps.noNetwork(AccountSteps::idle);
        assertEquals("网络不可用，请检查网络设置", toast());
        assertFalse("the loading dialog shows", AccountSteps.loading());
    }

    @Test
    public void aPhotoThatCantBeUploadedSaysSo() throws Exception {
        File[] picked = new File[1];
        // Logs in before pickAvatar only to read the avatar the upload must leave unchanged.
        login(OTHER);
        String before = user(4).get("avatar").getAsString();
        pickAvatar(picked);
        // Deleting the picked file leaves the upload nothing to read, so it fails.
        for (File f : picked[0].listFiles()) f.delete();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        StandIn.await(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("图片上传失败"));
        assertEquals(before, user(4).get("avatar").getAsString());
    }

    @Test
    public void aNicknameIsSavedButAnEmptyOneIsRefused() throws Exception {
        login(OTHER);
        String before = user(4).get("nickname").getAsString();
        try {
            ChangeNickNameActivity change = open(settings(before), R.id.mNick, ChangeNickNameActivity.class);
            type(change.findViewById(R.id.mEtNickname), "");
            change.findViewById(R.id.mTvCommit).performClick();
            assertEquals("请输入昵称", toast());
            type(change.findViewById(R.id.mEtNickname), "Tester01");
            change.findViewById(R.id.mTvCommit).performClick();
            // The save is asynchronous; the screen finishes only after the server's answer, and
            // then the success toast is read.
            StandIn.await(change::isFinishing);
            assertEquals("修改成功", toast());
            assertEquals("Tester01", user(4).get("nickname").getAsString());
        } finally {
            // Puts back the old nickname in the server's record, since later tests find user 4 by
            // it.
            user(4).addProperty("nickname", before);
        }
    }

    @Test
    public void aNewNumberIsBoundWithItsCodeButAShortOneIsRefused() throws Exception {
        login(OTHER);
        try {
            SettingActivity settings = settings(user(4).get("nickname").getAsString());
            BindMobileActivity bind = open(settings, R.id.mTvMobile, BindMobileActivity.class);
            // Ten digits are refused with the same toast as on the login screen; the eleven-digit
            // number below is accepted.
            type(bind.findViewById(R.id.mEtAccount), "1390013900");
            bind.findViewById(R.id.mTvNext).performClick();
            assertEquals("请输入正确的手机号", toast());
            type(bind.findViewById(R.id.mEtAccount), "13900139000");
            InputCodeActivity code = open(bind, R.id.mTvNext, InputCodeActivity.class);
            standin.StandInServer server = StandIn.server();
            // Waits for the server to record the sent code, because the send request answers
            // asynchronously after the code screen opens.
            StandIn.await(() -> server.smsCode("13900139000") != null);
            type(code.findViewById(R.id.mTvCode), server.smsCode("13900139000"));
            // Typing the full code submits on its own; the code screen and then the bind screen
            // finish, and settings shows the new number.
            StandIn.await(code::isFinishing);
            assertTrue(bind.isFinishing());
            assertEquals("13900139000", text(settings, R.id.mTvMobile).toString());
            assertEquals("13900139000", user(4).get("mobile").getAsString());
        } finally {
            user(4).addProperty("mobile", OTHER);
        }
    }

    /** Taps WeChat login on the login screen as the WeChat user of the system property wechat.user. */
    private static void weChatLogin(String account) {
        // The value is "openid,nickname", as the test below passes it; an empty value ends in the
        // cancel toast.
        System.setProperty("wechat.user", account);
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.mTvWx).performClick();
    }

    @Test
    public void weChatLogsInANewUserThenTheUserWhoBoundTheAccount() throws Exception {
        JsonArray users = StandIn.server().data("users");
        int count = users.size();
        try {
            // An openid the server has not seen signs up a new user, so the user list grows by
            // one.
            weChatLogin("wx-open-7,微信小王");
            StandIn.await(() -> "登录成功".equals(toast()));
            mine("微信小王");
            assertEquals(count + 1, users.size());

            login(SEEDED);
            System.setProperty("wechat.user", "wx-open-8,白先生");
            SettingActivity settings = settings("小白牙");
            settings.findViewById(R.id.rlWeChat).performClick();
            // With user 1 logged in, the tap on the WeChat row binds wx-open-8 for that user, and
            // the row turns to bound.
            StandIn.await(() -> "已绑定".equals(text(settings, R.id.mTvWx).toString()));
            LoginUtils.INSTANCE.saveLoginStatus(false, "");
            // Clears the earlier success toast so the next wait sees only the toast of the second
            // WeChat login.
            ShadowToast.reset();
            weChatLogin("wx-open-8,白先生");
            StandIn.await(() -> "登录成功".equals(toast()));
            mine("小白牙");
            // Logging in with the bound openid opens user 1's profile and adds no user: the count
            // stays at one more than at the start.
            assertEquals(count + 1, users.size());

            weChatLogin("");
            StandIn.await(() -> "取消获取个人信息".equals(toast()));
        } finally {
            System.clearProperty("wechat.user");
            while (users.size() > count) users.remove(count);
            user(1).remove("wechat_openid");
            user(1).addProperty("is_wechat_bind", 0);
        }
    }

    @Test
    public void realNameNeedsANameAndAValidIdNumber() throws Exception {
        login(OTHER);
        CertificationActivity form = open(settings(user(4).get("nickname").getAsString()), R.id.mCertification, CertificationActivity.class);
        form.findViewById(R.id.mTvCommit).performClick();
        assertEquals("请输入姓名", toast());
        type(form.findViewById(R.id.mEtName), "张三");
        form.findViewById(R.id.mTvCommit).performClick();
        assertEquals("请输入身份证号", toast());
        // Ten characters are refused as a malformed ID number; the eighteen-character number
        // ending in X passes.
        type(form.findViewById(R.id.mEtIdCard), "1101051949");
        form.findViewById(R.id.mTvCommit).performClick();
        // The format check's toast is awaited rather than read at once, as the form's own
        // validation may finish after the tap.
        StandIn.await(() -> "身份证号格式不正确".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        type(form.findViewById(R.id.mEtIdCard), "11010519491231002X");
        form.findViewById(R.id.mTvCommit).performClick();
        StandIn.await(form::isFinishing);
        assertEquals("提交成功", toast());
        // The form finishes with result code 1009 for the screen that opened it.
        assertEquals(1009, shadowOf(form).getResultCode());
        assertEquals("张三", user(4).get("realname").getAsString());
    }

    @Test
    public void loggingOutEndsTheSessionAndMineAsksToLogIn() throws Exception {
        // Keeps the login's token so the end of the test can show that the server no longer
        // accepts it.
        LoginData session = login(OTHER);
        // The controller is kept so the main screen can be paused and resumed after logout to
        // refresh the Mine tab.
        org.robolectric.android.controller.ActivityController<MainActivity> main = AccountSteps.mineController(user(4).get("nickname").getAsString());
        SettingActivity settings = open(main.get(), R.id.mIvSetting, SettingActivity.class);
        settings.findViewById(R.id.mTvLoginOut).performClick();
        agree(alert());
        StandIn.await(settings::isFinishing);
        assertFalse(LoginUtils.INSTANCE.getLoginStatus());
        assertNull(JMessageClient.getMyInfo());
        // Resuming refreshes the tab, which now shows the login prompt and a zero balance.
        main.pause().resume();
        assertEquals("去登录", text(main.get(), R.id.mTvNick).toString());
        assertEquals("0", text(main.get(), R.id.tvMoney).toString());
        // Puts the old token back locally only; the server answers status -2 because the logout
        // ended that session there.
        LoginUtils.INSTANCE.saveLoginStatus(true, session.getToken());
        assertEquals(-2, com.prinoza.baselibrary.data.net.RetrofitFactory.getInstance()
                .create(com.fendavex.yabai.data.api.UserApi.class).getUserInfo().blockingFirst().getStatus());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() throws Exception {
        JsonArray versions = StandIn.server().data("versions");
        JsonObject newer = new JsonObject();
        newer.addProperty("id", 2);
        newer.addProperty("type", "android");
        newer.addProperty("version", "1.1.0");
        newer.addProperty("title", "牙百 1.1.0");
        newer.addProperty("content", "新增刷牙报告");
        newer.addProperty("is_force", 0);
        newer.addProperty("url", "https://app.example/yabai-1.1.0.apk");
        // Adds a newer Android version to the server's versions, which makes the main screen show
        // its update alert.
        versions.add(newer);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Picked by its message, because the visitor's coupon alert shows on the same start.
            AlertDialog dialog = alert("新增刷牙报告");
            assertEquals("新增刷牙报告", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            agree(dialog);
            // Agreeing opens the APK's URL with an ACTION_VIEW intent.
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://app.example/yabai-1.1.0.apk", view.getDataString());
        } finally {
            versions.remove(newer);
        }
    }

    @Test
    public void aVisitorIsOfferedTheHomeCouponAndItsClaimOpensTheLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out by setUp, the visitor gets the coupon alert; agreeing to claim it opens the
        // login screen.
        AlertDialog dialog = alert();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("新人专享券"));
        agree(dialog);
        assertTrue(next(main, LoginActivity.class) != null);
    }

    @Test
    public void theHomeCouponIsOfferedOnceAndClaimed() throws Exception {
        login(OTHER);
        Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = alert();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("新人专享券"));
        agree(dialog);
        StandIn.await(() -> "领取成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        boolean held = false;
        // Checks each coupon; the claim must have stored one for user 4 under rule 1.
        for (JsonElement c : StandIn.server().data("coupons")) {
            held |= c.getAsJsonObject().get("user_id").getAsInt() == 4 && c.getAsJsonObject().get("coupon_rule_id").getAsInt() == 1;
        }
        assertTrue(held);
        // Forgets the first screen's dialogs, so the check below sees only what the second main
        // screen shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second start reports no coupon to offer, and no alert appears.
        StandIn.await(() -> "暂无数据".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
