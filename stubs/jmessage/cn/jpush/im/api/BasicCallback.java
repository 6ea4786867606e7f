// Plain stand-in for the JMessage IM SDK (a cloud chat service that can't run here): lets the app's code run.
package cn.jpush.im.api;

/** Answer of an IM call: responseCode 0 means done, anything else failed (responseMessage says why). */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
