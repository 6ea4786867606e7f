/*
 * Sends one asynchronous GET per call on a single shared OkHttpClient and reports the result
 * through HttpCallback. Each instance is tied to one URL and can call get repeatedly.
 */
package com.fendavex.yabai.im.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 简单的 HTTP GET。回调在后台线程执行，改界面要自己切回主线程。
 */
public class HttpUtil {
    /**
     * One client for all instances means every request shares its connection and thread pools.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;

    public HttpUtil(String url) {
        this.url = url;
    }

    public void get(final HttpCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports code -1, and String.valueOf turns a missing exception
                // message into "null".
                callback.fail(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // The body is read before the status check so that error bodies also reach fail.
                String text = body == null ? "" : body.string();
                if (response.isSuccessful()) {
                    callback.success(text);
                } else {
                    // On a non-2xx status, the HTTP code goes with the body text, or with the
                    // status message when the body is empty; for example, 404 with an empty body
                    // reports 404 and the reason phrase.
                    callback.fail(response.code(), text.isEmpty() ? response.message() : text);
                }
            }
        });
    }

    public interface HttpCallback {
        void success(String json);

        void fail(int errCode, String errMsg);
    }
}
