// Plain stand-in for the DKVideoPlayer video player (a media player that cannot play here): lets the app's code run.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sits over the video, holds the control components and passes play/player state, visibility
 * and progress changes on to them. Controls hide mDefaultTimeout ms after startFadeOut.
 */
public abstract class BaseVideoController extends FrameLayout {
    protected ControlWrapper mControlWrapper;
    protected boolean mShowing;
    protected boolean mIsLocked;
    protected int mDefaultTimeout = 4000;
    private final List<IControlComponent> mComponents = new ArrayList<>();

    private final Runnable mFadeOut = new Runnable() {
        @Override public void run() { hide(); }
    };
    private final Runnable mShowProgress = new Runnable() {
        @Override public void run() {
            if (mControlWrapper == null) return;
            int duration = (int) mControlWrapper.getDuration();
            int position = (int) mControlWrapper.getCurrentPosition();
            for (IControlComponent c : new ArrayList<>(mComponents)) c.setProgress(duration, position);
            if (mControlWrapper.isPlaying()) postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) { this(context, null); }
    public BaseVideoController(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    /** A layout inflated into the controller, or 0 for none. */
    protected abstract int getLayoutId();

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView<?> player) {
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent c : mComponents) c.attach(mControlWrapper);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent c : components) {
            if (c == null || mComponents.contains(c)) continue;
            mComponents.add(c);
            View view = c.getView();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                addView(view, 0);
            }
            if (mControlWrapper != null) c.attach(mControlWrapper);
        }
    }

    public void removeAllControlComponent() {
        for (IControlComponent c : mComponents) if (c.getView() != null) removeView(c.getView());
        mComponents.clear();
    }

    public void setDismissTimeout(int timeout) { if (timeout > 0) mDefaultTimeout = timeout; }

    /**
     * Always false here, so no mobile-network warning is ever shown; the library returns true on
     * mobile data when playing over it has not yet been allowed.
     */
    public boolean showNetWarning() { return false; }

    /** True when the controller consumed the back press. */
    public boolean onBackPressed() { return false; }

    public boolean isLocked() { return mIsLocked; }

    public void show() {
        if (!mShowing) {
            mShowing = true;
            for (IControlComponent c : new ArrayList<>(mComponents)) c.onVisibilityChanged(true, null);
        }
        startFadeOut();
    }

    public void hide() {
        stopFadeOut();
        if (mShowing) {
            mShowing = false;
            for (IControlComponent c : new ArrayList<>(mComponents)) c.onVisibilityChanged(false, null);
        }
    }

    public void toggleShowState() { if (mShowing) hide(); else show(); }

    public void startFadeOut() {
        stopFadeOut();
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    public void stopFadeOut() { removeCallbacks(mFadeOut); }

    public void startProgress() {
        removeCallbacks(mShowProgress);
        post(mShowProgress);
    }

    public void stopProgress() { removeCallbacks(mShowProgress); }

    /**
     * This and getCutoutHeight give fixed answers here, no cutout and a height of 0, while the
     * library checks the screen for a display cutout and reports its height.
     */
    public boolean hasCutout() { return false; }

    public int getCutoutHeight() { return 0; }

    protected boolean stopFullScreen() {
        if (mControlWrapper == null || !mControlWrapper.isFullScreen()) return false;
        mControlWrapper.stopFullScreen();
        return true;
    }

    /** Called by the VideoView: components first, then onPlayStateChanged. */
    public void setPlayState(int playState) {
        for (IControlComponent c : new ArrayList<>(mComponents)) c.onPlayStateChanged(playState);
        onPlayStateChanged(playState);
    }

    /** Called by the VideoView: components first, then onPlayerStateChanged. */
    public void setPlayerState(int playerState) {
        for (IControlComponent c : new ArrayList<>(mComponents)) c.onPlayerStateChanged(playerState);
        onPlayerStateChanged(playerState);
    }

    protected void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE) {
            mIsLocked = false;
            mShowing = false;
            stopFadeOut();
            stopProgress();
        } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED || playState == VideoView.STATE_ERROR) {
            stopFadeOut();
            stopProgress();
        }
    }

    protected void onPlayerStateChanged(int playerState) { }
}
