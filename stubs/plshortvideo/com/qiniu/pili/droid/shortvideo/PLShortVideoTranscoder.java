// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * A transcoder without an encoder: like the editor, it writes the source file unchanged to the
 * destination (size and bitrate stay as they were) and reports success, or failure when the source
 * is missing. Callbacks arrive on the main thread.
 */
public class PLShortVideoTranscoder {
    private final String src;
    private final String dest;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String destFilePath) {
        src = srcFilePath;
        dest = destFilePath;
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        Callbacks.postCopy(src, dest, listener);
        return true;
    }
}
