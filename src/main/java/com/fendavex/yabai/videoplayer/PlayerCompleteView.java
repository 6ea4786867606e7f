/*
 * Acts as a control component of the dueeeke VideoView: the controller hands it a ControlWrapper
 * through attach and reports each play-state change to onPlayStateChanged. The view makes itself
 * visible only for STATE_PLAYBACK_COMPLETED. Its layout is built in code as a translucent backdrop
 * with a centered column holding an icon and a label, and tapping that column asks the wrapper to
 * replay. The progress, lock, visibility and player-mode callbacks are left empty because nothing
 * here depends on them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Shown when a video has played to its end: a dimmed cover with "重新播放", which plays it again
 * from the start. Hidden in every other state.
 */
public class PlayerCompleteView extends FrameLayout implements IControlComponent {

    /**
     * Null until attach is called, and a tap before then does nothing.
     */
    private ControlWrapper mControlWrapper;

    public PlayerCompleteView(Context context) {
        this(context, null);
    }

    public PlayerCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden, so only a play-state change can show it.
        setVisibility(GONE);
        // ARGB black with alpha 0x99 out of 0xFF, so the last frame stays visible, dimmed,
        // underneath.
        setBackgroundColor(Color.parseColor("#99000000"));
        float density = getResources().getDisplayMetrics().density;

        LinearLayout replay = new LinearLayout(context);
        replay.setOrientation(LinearLayout.VERTICAL);
        replay.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_media_play);
        // The icon is 48dp square in pixels, for example 144 on a 3x screen.
        int size = Math.round(48 * density);
        replay.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("重新播放");
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        replay.addView(text);
        // Only the icon-and-label column reacts; the rest of the backdrop just absorbs taps.
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    // true resets the position to the start, whereas the error view passes false
                    // to keep it.
                    mControlWrapper.replay(true);
                }
            }
        });
        // The column is wrapped to its content and centered in the frame.
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Swallows taps so they don't reach the controls underneath.
        setClickable(true);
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
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // Brought to the front once visible, so it draws above the other components in the
            // same container.
            bringToFront();
        } else {
            // Every other state hides it, including the states that follow the replay.
            setVisibility(GONE);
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
