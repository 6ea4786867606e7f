// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * A trimmer without a codec: a range that covers the whole video is "trimmed" by copying the file
 * to the destination; any shorter range cannot be cut here and reports onSaveVideoFailed.
 * Callbacks arrive on the main thread.
 */
public class PLShortVideoTrimmer {
    public enum TRIM_MODE { ACCURATE, FAST }

    private final String src;
    private final String dest;
    private Runnable pending;
    private PLVideoSaveListener listener;

    public PLShortVideoTrimmer(Context context, String srcFilePath, String destFilePath) {
        src = srcFilePath;
        dest = destFilePath;
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, final PLVideoSaveListener listener) {
        this.listener = listener;
        long duration = new PLMediaFile(src).getDurationMs();
        if (beginMs <= 0 && endMs >= duration) {
            pending = Callbacks.postCopy(src, dest, listener);
        } else {
            pending = new Runnable() {
                @Override public void run() { if (listener != null) listener.onSaveVideoFailed(Callbacks.ERROR_UNSUPPORTED); }
            };
            Callbacks.MAIN.post(pending);
        }
    }

    public void cancelTrim() {
        if (pending == null) return;
        Callbacks.MAIN.removeCallbacks(pending);
        pending = null;
        if (listener != null) listener.onSaveVideoCanceled();
    }

    public void destroy() {
        if (pending != null) Callbacks.MAIN.removeCallbacks(pending);
        pending = null;
    }
}
