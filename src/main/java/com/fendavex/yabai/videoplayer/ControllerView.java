/*
 * Draws a player overlay from an inflated layout: a mute button, a full-screen button, a read-only
 * seek bar and current and total time labels. It plugs into the video player library as a control
 * component. The player calls attach first and then pushes visibility, play-state, player-state
 * and progress updates into it. Clicks and most callbacks go back through the stored
 * ControlWrapper, so attach must run before them. A tap on the background either unmutes a muted
 * video or, in play states 3 and 4, toggles the controls.
 */
package com.fendavex.yabai.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.fendavex.yabai.R;

public class ControllerView extends FrameLayout implements IControlComponent, View.OnClickListener {

    private ImageView mIvMute;
    private ImageView mFullScreen;
    private LinearLayout mBottomContainer;
    private RelativeLayout controlContainer;
    private SeekBar mVideoProgress;
    private TextView mTotalTime, mCurrTime;

    private ControlWrapper mControlWrapper;
    /**
     * Last state passed to onPlayStateChanged; processRootViewClick reads it to decide whether a
     * tap may toggle the controls.
     */
    private int curPlayState = 0;
    private boolean autoPlay = false;
    /**
     * Touch-down coordinates, compared with the lift-off point in onTouchEvent to tell a tap from
     * a drag.
     */
    private int mStartX;
    private int mStartY;
    private int mScaledTouchSlop;
    private float curSpeed;

    /**
     * All three constructors repeat the same setup: inflate the layout into this view, send
     * background taps to processRootViewClick, wire both buttons to onClick, and cache the touch
     * slop.
     */
    public ControllerView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_controller_view, this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                processRootViewClick();
            }
        });
        mIvMute = findViewById(R.id.ivMute);
        mIvMute.setOnClickListener(this);
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        controlContainer = findViewById(R.id.controlContainer);
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        // The bar starts disabled and its touch listener consumes every event, so the user can
        // never drag it; only setProgress moves it and enables it once a positive duration is
        // known.
        mVideoProgress.setEnabled(false);
        mVideoProgress.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                return true;
            }
        });
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_controller_view, this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                processRootViewClick();
            }
        });
        mIvMute = findViewById(R.id.ivMute);
        mIvMute.setOnClickListener(this);
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        controlContainer = findViewById(R.id.controlContainer);
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setEnabled(false);
        mVideoProgress.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                return true;
            }
        });
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Same setup again, with a default style attribute passed to FrameLayout.
     */
    public ControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_controller_view, this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                processRootViewClick();
            }
        });
        mIvMute = findViewById(R.id.ivMute);
        mIvMute.setOnClickListener(this);
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        controlContainer = findViewById(R.id.controlContainer);
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setEnabled(false);
        mVideoProgress.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                return true;
            }
        });
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * On show, all three parts become visible, but the animation runs only on the control
     * container and the full-screen button. On hide, the bottom container is left as it is, so the
     * progress bar and time labels stay on screen.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            controlContainer.setVisibility(View.VISIBLE);
            mBottomContainer.setVisibility(View.VISIBLE);
            mFullScreen.setVisibility(View.VISIBLE);
            if (anim != null) {
                controlContainer.startAnimation(anim);
                mFullScreen.startAnimation(anim);
            }
        } else {
            controlContainer.setVisibility(View.GONE);
            mFullScreen.setVisibility(View.GONE);
            if (anim != null) {
                controlContainer.startAnimation(anim);
                mFullScreen.startAnimation(anim);
            }
        }
    }

    /**
     * Start-abort and error hide the whole overlay, and playing shows it and starts the periodic
     * setProgress calls; other states keep the current visibility and only update curPlayState.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        curPlayState = playState;
        switch (playState) {
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                setVisibility(VISIBLE);
                mControlWrapper.startProgress();
                break;
            default:
                break;
        }
    }

    /**
     * The selected state of the full-screen button follows the player mode, so its drawable can
     * switch between enter and exit.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                mFullScreen.setSelected(false);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                mFullScreen.setSelected(true);
                break;
            default:
        }
        // On a display with a cutout, pads the bottom bar on the side where the cutout lands for
        // the activity's requested orientation. Landscape pads the left and reverse landscape pads
        // the right; portrait clears the padding, and other orientations keep the old padding. For
        // example, an 80 px cutout in landscape gives a left padding of 80.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mBottomContainer.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mBottomContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mBottomContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Only the full-screen and mute buttons are registered with this listener; the root view has
     * its own anonymous listener.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fullscreen) {
            toggleFullScreen();
        } else if (i == R.id.ivMute) {
            toggleMute();
        }
    }

    /**
     * Returning true on ACTION_DOWN makes this view receive the rest of the gesture. On ACTION_UP,
     * a lift within the touch slop on both axes counts as a tap and fires performClick, which
     * reaches processRootViewClick. With a slop of 8 px, a move of 5 px right and 3 px down is a
     * tap, while a 10 px move is not.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                //判断是否是点击(抬起时的坐标和按下时的坐标没有偏移，就视为点击)
                if (Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                break;
        }
        return false;
    }

    /**
     * A tap while muted only unmutes and clears the icon and never toggles the controls in the
     * same tap. With sound on, the controls toggle only in play states 3 and 4, so taps in any
     * other state do nothing.
     */
    private void processRootViewClick() {
        if (mControlWrapper.isMute()) {
            mControlWrapper.setMute(false);
            mIvMute.setSelected(false);
        } else {
            if (curPlayState == 3 || curPlayState == 4) {
                mControlWrapper.toggleShowState();
            }
        }
    }

    /**
     * Flips the player's mute and keeps the icon's selected state equal to the new value.
     */
    private void toggleMute() {
        boolean mute = !mControlWrapper.isMute();
        mControlWrapper.setMute(mute);
        mIvMute.setSelected(mute);
    }

    /**
     * Does nothing before attach has supplied the wrapper, so callers may use it early without
     * effect.
     */
    public void setMute(boolean mute) {
        if (mControlWrapper != null) {
            mControlWrapper.setMute(mute);
            mIvMute.setSelected(mute);
        }
    }

    /**
     * Turning auto-play on also mutes the player and starts the controls' fade-out timer; turning
     * it off only stores the flag. The fade-out call uses the wrapper directly, so attach must
     * have run first.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            setMute(autoPlay);
            mControlWrapper.startFadeOut();
        }
    }

    /**
     * Finds the hosting activity by walking the context and hands it to the wrapper's size-based
     * full-screen toggle.
     */
    private void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreenByVideoSize(activity);
    }

    // 这里控制显示时长进度部分
    @Override
    public void setProgress(int duration, int position) {
        // A zero or negative duration disables the bar and leaves its position unchanged, but the
        // buffer and current-time updates below still run.
        if (mVideoProgress != null) {
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // Double arithmetic keeps the ratio from truncating to zero. For example, 30000 ms
                // of 120000 ms on a bar max of 1000 gives 250.
                int pos = (int) (1.0 * position / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
            // The buffered percentage times 10 becomes the secondary progress, so 40 percent gives
            // 400. At 95 or more the bar is filled to its max, so a nearly complete buffer shows
            // as full.
            int percent = mControlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(percent * 10);
            }
        }

        // Total time is written only for a positive duration, so an unknown duration keeps the
        // previous label, while the current time is updated on every call.
        if (mTotalTime != null && duration > 0) {
            mTotalTime.setText(PlayerUtils.stringForTime(duration));
        }
        if (mCurrTime != null) {
            mCurrTime.setText(PlayerUtils.stringForTime(position));
        }
    }
}
