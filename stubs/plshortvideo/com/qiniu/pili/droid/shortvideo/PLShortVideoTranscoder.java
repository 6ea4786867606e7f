// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** A transcoder without an encoder: transcode() refuses the job (returns false). */
public class PLShortVideoTranscoder {
    public PLShortVideoTranscoder(Context context, String srcFilePath, String destFilePath) { }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) { return false; }
}
