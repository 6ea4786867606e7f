package com.prinoza.baselibrary.utils;

import com.prinoza.baselibrary.data.IChoseImageEntity;
import com.prinoza.baselibrary.data.net.RetrofitFactory;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads local pictures to Qiniu with an upload token from the app's server. The upload host is
 * the app's server address (system property "base.url", else the resource string base_url), so
 * the files go wherever the API goes.
 */
public final class QiNiuUtils {

    /** Keys of the uploaded files, in the order given, or the reason the batch failed. */
    public interface QiNiuCallback {
        void onSuccess(List<String> picUrls);

        void onError(String msg);
    }

    private static UploadManager uploadManager;

    private QiNiuUtils() {
    }

    /**
     * Uploads the files one after another, each under a key that the server picks; the callback
     * runs on the main thread once, after the last file or at the first failure.
     */
    public static void putImages(String token, List<? extends IChoseImageEntity> files, QiNiuCallback callback) {
        putNext(token, new ArrayList<>(files), new ArrayList<String>(), callback);
    }

    private static void putNext(final String token, final List<IChoseImageEntity> files, final List<String> keys,
                                final QiNiuCallback callback) {
        if (keys.size() == files.size()) {
            callback.onSuccess(keys);
            return;
        }
        String path = files.get(keys.size()).getFilePath();
        if (path == null || !new File(path).isFile()) {
            callback.onError("文件不存在");
            return;
        }
        manager().put(path, null, token, (key, info, response) -> {
            String uploaded = keyOf(key, response);
            if (info.isOK() && uploaded != null) {
                keys.add(uploaded);
                putNext(token, files, keys, callback);
            } else {
                callback.onError(info.error != null ? info.error : "上传失败(" + info.statusCode + ")");
            }
        }, null);
    }

    private static String keyOf(String key, JSONObject response) {
        if (response != null && !response.optString("key").isEmpty()) {
            return response.optString("key");
        }
        return key;
    }

    private static synchronized UploadManager manager() {
        if (uploadManager == null) {
            // The SDK's usage statistics would go to Qiniu's own log host.
            Config.isRecord = false;
            Config.isUpload = false;
            URI server = URI.create(RetrofitFactory.baseUrl());
            String host = server.getPort() == -1 ? server.getHost() : server.getHost() + ":" + server.getPort();
            Configuration configuration = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps("https".equals(server.getScheme()))
                    // Pictures always go up in one form request, never in resumable blocks.
                    .putThreshhold(Integer.MAX_VALUE)
                    .build();
            uploadManager = new UploadManager(configuration);
        }
        return uploadManager;
    }
}
