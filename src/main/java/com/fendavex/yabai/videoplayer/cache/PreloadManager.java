package com.fendavex.yabai.videoplayer.cache;

import android.content.Context;

/** Gives banner videos the url to play from; no video is cached ahead, so it is the url itself. */
public class PreloadManager {

    private static volatile PreloadManager sInstance;

    private PreloadManager() {
    }

    public static PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new PreloadManager();
                }
            }
        }
        return sInstance;
    }

    /** The url to play rawUrl from. */
    public String getPlayUrl(String rawUrl) {
        return rawUrl;
    }
}
