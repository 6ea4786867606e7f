// Plain stand-in for the JMessage IM SDK (a cloud chat service that can't run here): lets the app's code run.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/** A message that arrived from a peer. None ever arrives here: no peer can reach this device. */
public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
