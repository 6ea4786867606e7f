// Plain stand-in for the PLDroidShortVideo SDK (camera recorder, editor and cloud uploader that can't run here): lets the app's code run.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.net.URI;

/**
 * The cloud uploader. The cloud is this machine's stand-in server (the app's base URL setting, as
 * its API and QiNiuUtils use): the file goes up there with Qiniu's form upload (the real Qiniu SDK), and
 * the server's answer ({"key": ...}) or failure comes back on the main thread.
 */
public class PLShortVideoUploader {
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;
    private volatile boolean cancelled;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) { }

    public void setUploadProgressListener(PLUploadProgressListener listener) { progressListener = listener; }
    public void setUploadResultListener(PLUploadResultListener listener) { resultListener = listener; }

    public void startUpload(String filePath, String token) {
        cancelled = false;
        com.qiniu.android.collect.Config.isRecord = false; // no usage statistics to Qiniu's own log host
        com.qiniu.android.collect.Config.isUpload = false;
        URI server = URI.create(com.prinoza.baselibrary.data.net.RetrofitFactory.baseUrl());
        Configuration configuration = new Configuration.Builder()
                .zone(new com.qiniu.android.common.FixedZone(new String[]{server.getAuthority()}))
                .useHttps(false)
                .putThreshhold(Integer.MAX_VALUE)
                .build();
        UploadOptions options = new UploadOptions(null, null, false, (key, percent) -> {
            if (progressListener != null) progressListener.onUploadProgress(key, percent);
        }, () -> cancelled);
        new UploadManager(configuration).put(filePath, null, token, (key, info, response) -> {
            if (resultListener == null || cancelled) return;
            if (info.isOK()) resultListener.onUploadVideoSuccess(response);
            else resultListener.onUploadVideoFailed(info.statusCode, info.error);
        }, options);
    }

    public void cancelUpload() { cancelled = true; }
}
