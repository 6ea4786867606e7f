// Plain stand-in for the JPush SDK (a cloud push service that can't run here): lets the app's code run.
package cn.jpush.android.api;

/** A shown notification; notificationExtras is the JSON sent along with it. */
public class NotificationMessage {
    public String notificationExtras;
}
