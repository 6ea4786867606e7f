/*
 * Checks how the app's presenters handle the server's response envelope. Each presenter is built
 * through its generated Dagger factory with the real service and repository, so its requests reach
 * StandIn.server() through Retrofit. calls.view supplies the presenter's view. The test waits on
 * calls.has for the callback the presenter made and reads that callback's arguments with calls.of.
 */
package com.fendavex.yabai.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.data.repository.ShoppingRepository;
import com.fendavex.yabai.data.repository.UserRepository;
import com.fendavex.yabai.presenter.view.LoginView;
import com.fendavex.yabai.presenter.view.MainView;
import com.fendavex.yabai.service.impl.ShoppingServiceImpl_Factory;
import com.fendavex.yabai.service.impl.UserServiceImpl_Factory;
import com.google.gson.JsonArray;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The server's envelope rules as the app's presenters meet them: presenter, service, repository,
 * Retrofit and the stand-in server, joined by the Dagger factories as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {
    private StandInServer server;
    /**
     * JUnit makes a new instance for each test, so every test records into its own Calls.
     */
    private final StandIn.Calls calls = new StandIn.Calls();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        // Each test runs logged in with this token.
        LoginUtils.INSTANCE.saveLoginStatus(true, "seed-token-1");
    }

    @Test
    public void otherStatusReachesOnErrorWithTheServersMessage() throws Exception {
        // The factory lambdas supply the lifecycle, the application context and a new
        // UserRepository when the presenter is built.
        LoginPresenter p = LoginPresenter_Factory.create(StandIn::lifecycle, () -> context,
                UserServiceImpl_Factory.create(UserRepository::new)).get();
        p.mView = calls.view(LoginView.class);
        // A three-digit phone number makes the server answer with a status other than success,
        // along with a message.
        p.sendCode("123", 1);
        StandIn.await(() -> calls.has("onError"));
        // The server's message is the first argument to onError, and the second is 0 here.
        assertEquals("请输入正确的手机号", calls.of("onError")[0]);
        assertEquals(0, calls.of("onError")[1]);
        // No success callback follows an error.
        assertFalse(calls.has("onSendResult"));
    }

    @Test
    public void statusOneWithoutResultIsDataNull() throws Exception {
        JsonArray versions = server.data("versions");
        // deepCopy keeps the rows while the shared array is emptied.
        JsonArray saved = versions.deepCopy();
        while (versions.size() > 0) versions.remove(0);
        try {
            MainPresenter p = MainPresenter_Factory.create(StandIn::lifecycle, () -> context,
                    UserServiceImpl_Factory.create(UserRepository::new),
                    ShoppingServiceImpl_Factory.create(ShoppingRepository::new)).get();
            p.mView = calls.view(MainView.class);
            // With no versions stored, the server answers status 1 with no result.
            p.getVersion();
            // Waits for either callback, so a wrong path ends the wait instead of timing out.
            StandIn.await(() -> calls.has("onDataIsNull") || calls.has("onVersionResult"));
            // calls.toString() goes into the failure message to show which callbacks were made.
            assertTrue(calls.toString(), calls.has("onDataIsNull"));
            assertFalse(calls.has("onVersionResult"));
        } finally {
            // Puts the versions back for other tests, even if an assert failed.
            versions.addAll(saved);
        }
    }
}
