// Plain stand-in for the DKVideoPlayer video player (a media player that cannot play here): lets the app's code run.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * A player view that plays nothing: start() with a url goes through PREPARING, PREPARED and PLAYING
 * (posted on the main looper) and reports each state to its controller. Duration, position and
 * buffering stay 0, so playback never completes. An empty url reports STATE_ERROR. Full screen
 * moves the player into the activity's decor view.
 */
public class VideoView<P extends AbstractPlayer> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    protected final FrameLayout mPlayerContainer;
    private final AbstractPlayer mPlayer = new AbstractPlayer() { };
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseVideoController mController;
    private RenderViewFactory mRenderViewFactory;
    private IRenderView mRenderView;
    private String mUrl;
    private boolean mMute, mFullScreen;
    private int mPlayState = STATE_IDLE;
    private int mPlayerState = PLAYER_NORMAL;

    public VideoView(Context context) { this(context, null); }
    public VideoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) { mUrl = url; }
    /** Nothing plays to an end here, so looping is not kept. */
    public void setLooping(boolean looping) { }
    public void setRenderViewFactory(RenderViewFactory factory) { mRenderViewFactory = factory; }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) mPlayerContainer.removeView(mController);
        mController = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) ((ViewGroup) controller.getParent()).removeView(controller);
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setPlayState(mPlayState);
            controller.setPlayerState(mPlayerState);
        }
    }

    /** Starts from idle (or after an error), or resumes when paused. */
    public void start() {
        if (mPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
            return;
        }
        if (mPlayState != STATE_IDLE && mPlayState != STATE_ERROR && mPlayState != STATE_PLAYBACK_COMPLETED) return;
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        addRenderView();
        // Preparation is only simulated here: on the next main-looper turn the state goes to
        // PREPARED and then PLAYING, unless release or pause has changed it first. The library
        // instead waits for its decoder's prepared callback and may pass through buffering states.
        setPlayState(STATE_PREPARING);
        mHandler.post(new Runnable() {
            @Override public void run() {
                if (mPlayState != STATE_PREPARING) return;
                setPlayState(STATE_PREPARED);
                setPlayState(STATE_PLAYING);
            }
        });
    }

    public void pause() {
        if (mPlayState == STATE_PLAYING || mPlayState == STATE_BUFFERING || mPlayState == STATE_BUFFERED) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mPlayState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    /**
     * Here resetPosition is ignored, and replay always restarts from position 0 through release
     * and start. The library uses this flag to choose between starting over and resuming from the
     * saved position.
     */
    public void replay(boolean resetPosition) {
        release();
        start();
    }

    /** Stops playing, drops the render view and goes back to idle. */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mFullScreen) stopFullScreen();
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView.getView());
            mRenderView.release();
            mRenderView = null;
        }
        if (mPlayState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING || mPlayState == STATE_BUFFERING || mPlayState == STATE_BUFFERED;
    }

    /**
     * In this stub duration, position and buffered percentage are always 0. The library reads
     * these values from its decoder during playback.
     */
    public long getDuration() { return 0; }
    public long getCurrentPosition() { return 0; }
    public int getBufferedPercentage() { return 0; }
    public boolean isMute() { return mMute; }
    public void setMute(boolean mute) { mMute = mute; }
    public boolean isFullScreen() { return mFullScreen; }

    public void startFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (mFullScreen || activity == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        removeView(mPlayerContainer);
        decor.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!mFullScreen) return;
        if (mPlayerContainer.getParent() instanceof ViewGroup) ((ViewGroup) mPlayerContainer.getParent()).removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    /** True when the controller or the full-screen state consumed the back press. */
    public boolean onBackPressed() {
        if (mController != null && mController.onBackPressed()) return true;
        if (mFullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private void addRenderView() {
        if (mRenderView != null) return;
        mRenderView = mRenderViewFactory != null
                ? mRenderViewFactory.createRenderView(getContext())
                : new TextureRenderView(getContext());
        mRenderView.attachToPlayer(mPlayer);
        View view = mRenderView.getView();
        mPlayerContainer.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    protected void setPlayState(int playState) {
        mPlayState = playState;
        if (mController != null) mController.setPlayState(playState);
    }

    protected void setPlayerState(int playerState) {
        mPlayerState = playerState;
        if (mController != null) mController.setPlayerState(playerState);
    }
}
