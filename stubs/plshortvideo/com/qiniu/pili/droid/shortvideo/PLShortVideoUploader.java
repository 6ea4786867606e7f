// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * The cloud uploader; the cloud service can't be reached from here, so startUpload reports
 * onUploadVideoFailed(ERROR_UNSUPPORTED, "service not available here") on the main thread.
 */
public class PLShortVideoUploader {
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;
    private Runnable pending;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) { }

    public void setUploadProgressListener(PLUploadProgressListener listener) { progressListener = listener; }
    public void setUploadResultListener(PLUploadResultListener listener) { resultListener = listener; }

    public void startUpload(String filePath, String token) {
        cancelUpload();
        pending = new Runnable() {
            @Override public void run() {
                pending = null;
                if (resultListener != null) resultListener.onUploadVideoFailed(Callbacks.ERROR_UNSUPPORTED, "service not available here");
            }
        };
        Callbacks.MAIN.post(pending);
    }

    public void cancelUpload() {
        if (pending != null) Callbacks.MAIN.removeCallbacks(pending);
        pending = null;
    }
}
