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
    public void pause() { mPlayer.pause(); }
    public boolean isPlaying() { return mPlayer.isPlaying(); }
    public void togglePlay() { if (mPlayer.isPlaying()) mPlayer.pause(); else mPlayer.start(); }
    public void replay(boolean resetPosition) { mPlayer.replay(resetPosition); }
    public long getDuration() { return mPlayer.getDuration(); }
    public long getCurrentPosition() { return mPlayer.getCurrentPosition(); }
    public void seekTo(long position) { mPlayer.seekTo(position); }
    public int getBufferedPercentage() { return mPlayer.getBufferedPercentage(); }
    public boolean isMute() { return mPlayer.isMute(); }
    public void setMute(boolean mute) { mPlayer.setMute(mute); }
    public boolean isFullScreen() { return mPlayer.isFullScreen(); }
    public void startFullScreen() { mPlayer.startFullScreen(); }
    public void stopFullScreen() { mPlayer.stopFullScreen(); }

    /** The video size is unknown here, so this simply toggles full screen. */
    public void toggleFullScreenByVideoSize(Activity activity) {
        if (mPlayer.isFullScreen()) mPlayer.stopFullScreen(); else mPlayer.startFullScreen();
    }

    // controller
    public void show() { mController.show(); }
    public void hide() { mController.hide(); }
    public boolean isShowing() { return mController.isShowing(); }
    public void toggleShowState() { mController.toggleShowState(); }
    public void startFadeOut() { mController.startFadeOut(); }
    public void stopFadeOut() { mController.stopFadeOut(); }
    public void startProgress() { mController.startProgress(); }
    public void stopProgress() { mController.stopProgress(); }
    public boolean isLocked() { return mController.isLocked(); }
    public void setLocked(boolean locked) { mController.setLocked(locked); }
    public boolean hasCutout() { return mController.hasCutout(); }
    public int getCutoutHeight() { return mController.getCutoutHeight(); }
}
