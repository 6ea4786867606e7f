// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

/** Microphone options; no microphone records here, so none is kept. */
public class PLMicrophoneSetting {
    public void setChannelConfig(int channelConfig) { }
}
