// Plain stand-in for the Xiaomi push SDK (a cloud push service that can't run here): lets the app's code run.
package com.xiaomi.mipush.sdk;

/** Names the "register" command; the app registers through JPush or HMS, so no command result arrives. */
public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private MiPushClient() {}
}
