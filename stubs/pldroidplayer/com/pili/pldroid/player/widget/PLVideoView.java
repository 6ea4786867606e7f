// Plain stand-in for the PLDroidPlayer video player (a media player that cannot play here): lets the app's code run.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * A video view that plays nothing. start() with a path set marks it playing and, the first time
 * after setVideoPath, reports MEDIA_INFO_VIDEO_RENDERING_START to the info listener (posted on the
 * main looper). No video size is ever known, so the size listener is not called.
 */
public class PLVideoView extends FrameLayout {
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLOnInfoListener infoListener;
    private String path;
    private boolean playing, renderingReported;

    public PLVideoView(Context context) { super(context); }
    public PLVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** Options, aspect ratio and looping change nothing when nothing plays, so they are not kept. */
    public void setAVOptions(AVOptions options) { }
    public void setDisplayAspectRatio(int ratio) { }
    public void setLooping(boolean looping) { }
    public void setOnInfoListener(PLOnInfoListener listener) { infoListener = listener; }
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) { }

    public void setVideoPath(String path) {
        this.path = path;
        playing = false;
        renderingReported = false;
    }

    public void start() {
        if (TextUtils.isEmpty(path) || playing) return;
        playing = true;
        if (!renderingReported) {
            renderingReported = true;
            handler.post(new Runnable() {
                @Override public void run() {
                    if (playing && infoListener != null) {
                        infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void pause() { playing = false; }

    public boolean isPlaying() { return playing; }

    public void stopPlayback() {
        playing = false;
        renderingReported = false;
        handler.removeCallbacksAndMessages(null);
    }
}
