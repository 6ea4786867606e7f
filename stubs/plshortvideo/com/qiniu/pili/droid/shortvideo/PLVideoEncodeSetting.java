// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    public enum VIDEO_ENCODING_SIZE_LEVEL { VIDEO_ENCODING_SIZE_LEVEL_720P_3 }

    private VIDEO_ENCODING_SIZE_LEVEL encodingSizeLevel = VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3;
    private int encodingBitrate = 1000 * 1000;
    private boolean hwCodecEnabled = true;

    public PLVideoEncodeSetting(Context context) { }

    public VIDEO_ENCODING_SIZE_LEVEL getEncodingSizeLevel() { return encodingSizeLevel; }
    public void setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) { encodingSizeLevel = level; }
    public int getEncodingBitrate() { return encodingBitrate; }
    public void setEncodingBitrate(int bitrate) { encodingBitrate = bitrate; }
    public boolean isHWCodecEnabled() { return hwCodecEnabled; }
    public void setHWCodecEnabled(boolean enabled) { hwCodecEnabled = enabled; }
    /** Nothing is encoded here, so this is not kept. */
    public void setConstFrameRateEnabled(boolean enabled) { }
}
