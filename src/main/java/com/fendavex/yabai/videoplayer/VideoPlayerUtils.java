package com.fendavex.yabai.videoplayer;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class VideoPlayerUtils {

    private VideoPlayerUtils() {
    }

    /**
     * Takes the view out of whatever holds it, so it can be added somewhere else (a shared
     * VideoView moving between banner pages). A null view or one without a parent is left as is.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
