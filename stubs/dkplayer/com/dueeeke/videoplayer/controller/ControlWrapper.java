// Plain stand-in for the DKVideoPlayer video player (a media player that cannot play here): lets the app's code run.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;

import com.dueeeke.videoplayer.player.VideoView;

/** What a control component may ask of the player and of its controller. */
public class ControlWrapper {
    private final VideoView<?> mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(VideoView<?> player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    // player
    public void start() { mPlayer.start(); }
    public boolean isPlaying() { return mPlayer.isPlaying(); }
    public void replay(boolean resetPosition) { mPlayer.replay(resetPosition); }
    public long getDuration() { return mPlayer.getDuration(); }
    public long getCurrentPosition() { return mPlayer.getCurrentPosition(); }
    public int getBufferedPercentage() { return mPlayer.getBufferedPercentage(); }
    public boolean isMute() { return mPlayer.isMute(); }
    public void setMute(boolean mute) { mPlayer.setMute(mute); }
    public boolean isFullScreen() { return mPlayer.isFullScreen(); }
    public void stopFullScreen() { mPlayer.stopFullScreen(); }

    /** The video size is unknown here, so this simply toggles full screen. */
    public void toggleFullScreenByVideoSize(Activity activity) {
        if (mPlayer.isFullScreen()) mPlayer.stopFullScreen(); else mPlayer.startFullScreen();
    }

    // controller
    public void toggleShowState() { mController.toggleShowState(); }
    public void startFadeOut() { mController.startFadeOut(); }
    public void startProgress() { mController.startProgress(); }
    public boolean hasCutout() { return mController.hasCutout(); }
    public int getCutoutHeight() { return mController.getCutoutHeight(); }
}
