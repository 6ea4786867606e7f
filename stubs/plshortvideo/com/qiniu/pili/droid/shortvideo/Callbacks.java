// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Shared helpers: the main-thread handler that callbacks go through, error codes and file copy. */
final class Callbacks {
    /** No camera, encoder or cloud service is reachable from this host. */
    static final int ERROR_UNSUPPORTED = -4;
    static final int ERROR_NO_SOURCE = -2;
    static final int ERROR_IO = -3;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Callbacks() { }

    static void copy(String from, String to) throws IOException {
        File dest = new File(to);
        if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    /** Posts a copy of from to to and reports the result to listener; returns the posted job. */
    static Runnable postCopy(final String from, final String to, final PLVideoSaveListener listener) {
        Runnable job = new Runnable() {
            @Override public void run() {
                if (listener == null) return;
                if (from == null || !new File(from).isFile() || to == null) {
                    listener.onSaveVideoFailed(ERROR_NO_SOURCE);
                    return;
                }
                try {
                    copy(from, to);
                } catch (IOException e) {
                    listener.onSaveVideoFailed(ERROR_IO);
                    return;
                }
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(to);
            }
        };
        MAIN.post(job);
        return job;
    }
}
