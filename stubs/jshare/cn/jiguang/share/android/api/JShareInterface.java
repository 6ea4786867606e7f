// Plain stand-in for the JShare SDK (social share/sign-in through other apps, which can't run here): lets the app's code run.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

/**
 * Sharing and sign-in go through the target platform's app, which is not on this device. So
 * every share fails: the listener's onError is called on the main thread with
 * ERROR_CLIENT_NOT_INSTALLED. A user-info request fails the same way, except for WeChat when the
 * tester answers for the WeChat user: the system property wechat.user, "openid,nickname", is that
 * account (onComplete with its UserInfo), and an empty value is the user cancelling (onCancel).
 */
public final class JShareInterface {
    /** Error code given to onError: the platform's app is not installed. */
    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    private JShareInterface() {}

    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        if (listener == null) return;
        final Platform platform = platform(platformName);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, Platform.ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED, notInstalled(platform));
            }
        });
    }

    public static void getUserInfo(String platformName, final AuthListener listener) {
        if (listener == null) return;
        final Platform platform = platform(platformName);
        final String account = Wechat.Name.equals(platformName) ? System.getProperty("wechat.user") : null;
        post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onError(platform, Platform.ACTION_USER_INFO, ERROR_CLIENT_NOT_INSTALLED, notInstalled(platform));
                } else if (account.isEmpty()) {
                    listener.onCancel(platform, Platform.ACTION_USER_INFO);
                } else {
                    String[] user = account.split(",", 2);
                    listener.onComplete(platform, Platform.ACTION_USER_INFO, new UserInfo(user[0], user.length > 1 ? user[1] : "", ""));
                }
            }
        });
    }

    private static Throwable notInstalled(Platform platform) {
        return new IllegalStateException(platform.getName() + " app is not installed");
    }

    private static Platform platform(String name) {
        if (Wechat.Name.equals(name)) return new Wechat();
        if (WechatMoments.Name.equals(name)) return new WechatMoments();
        if (QQ.Name.equals(name)) return new QQ();
        if (QZone.Name.equals(name)) return new QZone();
        return new Platform(String.valueOf(name)) {};
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
