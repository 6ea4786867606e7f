/*
 * Acts as the pre-playback control component: a full-size cover image with a play icon and a
 * spinner stacked at its center. Tapping anywhere calls start on the attached ControlWrapper.
 * onPlayStateChanged then drives the view: PREPARING swaps the icon for the spinner, the listed
 * playing, paused, buffering, error and completed states hide the whole view, and IDLE restores
 * the cover and the icon. The screen fills the cover itself by finding R.id.thumb.
 */
package com.fendavex.yabai.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.fendavex.yabai.R;

/**
 * Shown before playback: the video's cover (the ImageView R.id.thumb, which the screen loads) with
 * a play button. Tapping it starts the player; while preparing a spinner replaces the button, and
 * once playing the whole view hides. Back at idle it shows again.
 */
public class PlayerPrepareView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach; a tap before then starts nothing.
     */
    private ControlWrapper mControlWrapper;
    /**
     * The icon and the spinner are final, while only the wrapper changes after construction.
     */
    private final ImageView mThumb;
    private final ImageView mStartPlay;
    private final ProgressBar mLoading;

    public PlayerPrepareView(Context context) {
        this(context, null);
    }

    public PlayerPrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon and spinner are 56dp square, for example 168 px on a 3x screen.
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.BLACK);

        mThumb = new ImageView(context);
        // The id lets the screen find this ImageView and load the cover into it.
        mThumb.setId(R.id.thumb);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Fills the view, and CENTER_CROP covers it without letterboxing.
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartPlay = new ImageView(context);
        mStartPlay.setImageResource(android.R.drawable.ic_media_play);
        // The icon and the spinner share the same centered spot; the state switch keeps only one
        // of them visible.
        addView(mStartPlay, new LayoutParams(size, size, Gravity.CENTER));

        mLoading = new ProgressBar(context);
        // Hidden until PREPARING.
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(size, size, Gravity.CENTER));

        // The whole view is the tap target, not only the icon.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.start();
                }
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // The cover stays up behind the spinner until playing begins.
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            // Resets all three children, since the spinner may still be visible from an earlier
            // PREPARING and is reset only here.
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                mThumb.setVisibility(VISIBLE);
                break;
            // Each of these states hides the whole view and leaves its children as they are.
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            // Any other state leaves the view as it was.
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
