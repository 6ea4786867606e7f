// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private boolean hwCodecEnabled = true;
    private int channels = 1;

    public boolean isHWCodecEnabled() { return hwCodecEnabled; }
    public void setHWCodecEnabled(boolean enabled) { hwCodecEnabled = enabled; }
    public int getChannels() { return channels; }
    public void setChannels(int channels) { this.channels = channels; }
}
