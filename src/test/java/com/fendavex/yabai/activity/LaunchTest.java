/*
 * Robolectric tests that drive the app's start-up from the launcher intent. On a first start the
 * splash shows its policy panel, and agreeing leads through the guide to the main screen. A
 * returning start goes to the ad screen or straight to the main screen, depending on the ad list
 * the server returns, and a timer takes over when no answer comes. A rejected token on the main
 * screen opens login. Each test reads the screens that were opened by popping the next started
 * intent from the activity's shadow, and it moves time by idling the main looper.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.google.gson.JsonArray;
import com.kotlin.base.utils.AppPrefsUtils;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J01 (first start), J03 (returning start and its ad), J04 (token expiry opens login). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // Each test begins logged out with an empty token. Tests that need a returning user save
        // their own login after this.
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
    }

    /** The launcher activity, started as the phone starts it. */
    private SplashActivity launch() {
        // The intent comes from the package manager's launch intent, so the test also covers which
        // activity the manifest marks as the launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This fails at once if the launcher entry no longer names SplashActivity, before any
        // screen is built.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static Intent started(Activity a) {
        // The shadow keeps a queue of started intents, and each call removes one. Two calls in a
        // row therefore return the first and then the second intent started.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void idle(long ms) {
        // This advances the main looper's clock, which runs every posted or delayed task that
        // falls due within ms; the activities' countdowns fire only this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void firstStartShowsThePolicyAndCloseEndsTheApp() {
        SplashActivity splash = launch();
        // With no "first" flag saved and no login, the policy panel is shown.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.mLytPolicy).getVisibility());
        splash.findViewById(R.id.mTvClose).performClick();
        assertTrue(splash.isFinishing());
        // Closing the policy panel must start nothing, and the "first" flag must stay unset.
        assertNull(started(splash));
        assertFalse(AppPrefsUtils.INSTANCE.getBoolean("first"));
    }

    @Test
    public void agreeingOpensTheGuideWhoseLastPageOpensMainWithItsTabs() throws Exception {
        SplashActivity splash = launch();
        splash.findViewById(R.id.mTvConfirm).performClick();
        Intent guideIntent = started(splash);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // Agreeing to the policy saves the "first" flag before the guide opens.
        assertTrue(AppPrefsUtils.INSTANCE.getBoolean("first"));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        View finish = guide.findViewById(R.id.mTvFinish);
        RecyclerView pages = guide.findViewById(R.id.mRecycler);
        assertEquals(4, pages.getAdapter().getItemCount());
        // The finish button must be hidden on pages 0 to 2. Each pass checks this and then scrolls
        // one page on, so after the loop page 3 is the one showing. The 1000 ms idle lets each
        // smooth scroll settle.
        for (int page = 1; page < 4; page++) {
            assertFalse(finish.isShown());
            pages.smoothScrollToPosition(page);
            idle(1000);
        }
        assertTrue(finish.isShown());
        finish.performClick();
        Intent mainIntent = started(guide);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The test waits for the home content to inflate before it searches the tab labels.
        StandIn.await(() -> main.findViewById(R.id.mTvLocation) != null);
        for (String tab : new String[] {"首页", "商城", "牙刷", "我的"}) {
            assertTrue(tab, hasText(main.getWindow().getDecorView(), tab));
        }
    }

    private static boolean hasText(View v, String text) {
        // This is a depth-first search over the view tree, and it returns on the first TextView
        // whose text equals the given one; contentEquals compares the CharSequence directly.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void returningStartWithAdsShowsTheAdThatCountsDownToMain() throws Exception {
        LoginUtils.INSTANCE.saveLoginStatus(true, "seed-token-1");
        SplashActivity splash = launch();
        // A saved login alone is enough to skip the policy panel, even though this test never sets
        // the "first" flag.
        assertEquals(View.GONE, splash.findViewById(R.id.mLytPolicy).getVisibility());
        StandIn.await(() -> splash.isFinishing());
        Intent advIntent = started(splash);
        assertEquals(AdvActivity.class.getName(), advIntent.getComponent().getClassName());

        AdvActivity adv = Robolectric.buildActivity(AdvActivity.class, advIntent).setup().get();
        TextView jump = adv.findViewById(R.id.tv_jump);
        // The countdown starts at 3 s. After 2000 ms nothing has opened, and the next 1000 ms
        // reaches 3000 ms, when the main screen opens and the ad screen finishes.
        assertEquals("跳转 3s", jump.getText().toString());
        assertEquals(2, ((RecyclerView) adv.findViewById(R.id.mRecycler)).getAdapter().getItemCount());
        idle(2000);
        assertNull(started(adv));
        idle(1000);
        assertEquals(MainActivity.class.getName(), started(adv).getComponent().getClassName());
        assertTrue(adv.isFinishing());

        // A tapped ad opens its page over the main screen.
        AdvActivity tapped = Robolectric.buildActivity(AdvActivity.class, advIntent).setup().get();
        Shop.row(tapped, R.id.mRecycler, 0).performClick();
        assertEquals(H5Activity.class.getName(), started(tapped).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), started(tapped).getComponent().getClassName());
    }

    @Test
    public void returningStartWithoutAdsOpensMainBeforeTheTimer() throws Exception {
        // Setting "first" skips the policy panel without needing a login.
        AppPrefsUtils.INSTANCE.putBoolean("first", true);
        // The server's own ad array is emptied in place, and a deep copy is kept so the finally
        // block can put the same entries back for later tests.
        JsonArray ads = StandIn.server().data("ads");
        JsonArray saved = ads.deepCopy();
        while (ads.size() > 0) ads.remove(0);
        try {
            SplashActivity splash = launch();
            assertEquals(View.GONE, splash.findViewById(R.id.mLytPolicy).getVisibility());
            StandIn.await(() -> splash.isFinishing());
            // With no ads the splash opens the main screen as soon as the answer comes, so the
            // test awaits finishing rather than idling toward the 3 s timer.
            assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        } finally {
            ads.addAll(saved);
        }
    }

    @Test
    public void withoutAnAnswerTheTimerOpensMainAfterThreeSeconds() throws Exception {
        AppPrefsUtils.INSTANCE.putBoolean("first", true);
        StandIn.offline(() -> {
            SplashActivity splash = launch();
            // With no answer, the main screen opens only when the timer fires: nothing at 2900 ms,
            // but by 3100 ms (2900 + 200) it has opened.
            idle(2900);
            assertNull(started(splash));
            idle(200);
            assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
            // A splash closed before its timer opens nothing.
            SplashActivity closed = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
            idle(3100);
            assertNull(started(closed));
        });
    }

    @Test
    public void anInvalidTokenClearsTheLoginAndOpensLogin() throws Exception {
        LoginUtils.INSTANCE.saveLoginStatus(true, "revoked-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] login = new Intent[1];
        StandIn.await(() -> {
            // The main screen may start other screens before login, so the loop drains the queue
            // until it finds LoginActivity or the queue is empty. The one-element array lets the
            // lambda keep what it found across polls.
            for (Intent next = started(main); next != null && login[0] == null; next = started(main)) {
                if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) login[0] = next;
            }
            return login[0] != null;
        });
        // Rejection must also clear the saved login status and reset the "auth" preference to an
        // empty string.
        assertFalse(LoginUtils.INSTANCE.getLoginStatus());
        assertEquals("", AppPrefsUtils.INSTANCE.getString("auth"));
    }
}
