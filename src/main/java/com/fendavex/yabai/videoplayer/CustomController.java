/*
 * Extends the library's base controller with a 2.5-second auto-hide, no network warning and its
 * own back-press handling. It returns 0 as its layout id. It also resets its showing and lock
 * flags when playback ends or fails.
 */
package com.fendavex.yabai.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.fendavex.yabai.R;

public class CustomController extends BaseVideoController {

    public CustomController(Context context) {
        super(context);
        //设置视频控制器的显示隐藏超时时间：超过这个时间没有操作，控制器会隐藏。
        setDismissTimeout(2500);
    }

    public CustomController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDismissTimeout(2500);
    }

    public CustomController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDismissTimeout(2500);
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }

    /**
     * While locked, back shows the controls with a lock hint and is consumed. In full screen, it
     * leaves full screen and returns that result. Otherwise the base class decides.
     */
    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    /**
     * After the base handling, an error clears the showing flag, and completion also unlocks, so
     * the next playback starts unlocked and hidden.
     */
    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_ERROR:
                mShowing = false;
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mIsLocked = false;
                mShowing = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
