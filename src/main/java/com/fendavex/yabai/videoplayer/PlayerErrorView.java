/*
 * Acts as a control component that appears only while the player reports STATE_ERROR, with a
 * message and a retry label stacked in a centered vertical column on black. The ControlWrapper
 * arrives through attach. Tapping the retry label hides the view at once and asks the wrapper to
 * replay without resetting the position. All other states hide it, and the remaining callbacks do
 * nothing.
 */
package com.fendavex.yabai.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Shown when the video can't be played: "视频加载失败" and a "点击重试" button that hides this view
 * and tries again from where it was. Hidden in every other state.
 */
public class PlayerErrorView extends LinearLayout implements IControlComponent {

    /**
     * Null until attach, and the retry then only hides the view.
     */
    private ControlWrapper mControlWrapper;

    public PlayerErrorView(Context context) {
        this(context, null);
    }

    public PlayerErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        // 8dp in pixels, for example 24 on a 3x screen; the retry label gets twice that at its
        // sides, this much above and below, and this much top margin.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);

        TextView message = new TextView(context);
        message.setText("视频加载失败");
        message.setTextColor(Color.WHITE);
        message.setTextSize(14);
        addView(message);

        TextView retry = new TextView(context);
        retry.setText("点击重试");
        retry.setTextColor(Color.WHITE);
        retry.setTextSize(14);
        retry.setPadding(padding * 2, padding, padding * 2, padding);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides at once, before the player reports its next state.
                setVisibility(GONE);
                if (mControlWrapper != null) {
                    // false keeps the current position, so playback resumes where it failed.
                    mControlWrapper.replay(false);
                }
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = padding;
        addView(retry, lp);
        // Clickable, so taps on the black area don't reach the views underneath.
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
        if (playState == VideoView.STATE_ERROR) {
            // Raised above sibling components before it is shown.
            bringToFront();
            setVisibility(VISIBLE);
        } else {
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
