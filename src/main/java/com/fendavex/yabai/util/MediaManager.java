/*
 * Plays audio through a single static MediaPlayer shared by every method, either from a raw
 * resource id or from a file path. The play methods create the player on first use and reuse it
 * afterwards. pause and resume act on whatever sound it last loaded, and release discards it so
 * the next play call builds a new one.
 */
package com.fendavex.yabai.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaManager {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;
    /**
     * The first call creates an already prepared player from the resource id. Once the player
     * exists, the id is not read again, and the call just restarts whatever the player already
     * holds.
     */
    public static void playSoundAssets(Context context, int voiceMessageId) {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(context, voiceMessageId);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false lets MediaPlayer go on to call any completion listener after
                    // the reset.
                    mMediaPlayer.reset();
                    return false;
                }
            });
            mMediaPlayer.start();
        } else {
            mMediaPlayer.start();
        }
    }

    public static void playSoundAssetsRound(Context context, int voiceMessageId) {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(context, voiceMessageId);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    // Returning true marks the error as handled, so the looping completion
                    // listener is not called.
                    return true;
                }
            });
            // After the first full play, this restarts the sound and turns on looping, so it
            // repeats until it is paused or released.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(true);
                }
            });
            mMediaPlayer.start();
        } else {
            mMediaPlayer.start();
        }
    }
    /**
     * 播放音频
     */
    public static void playSound(String filePath) {
        if (mMediaPlayer==null){
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mMediaPlayer.reset();
                        return false;
                    }
                });
        }else{
            // Reset returns the reused player to the idle state that setDataSource needs. Clearing
            // the listener stops a callback set by the other playSound overload or by the looping
            // method from firing for this file.
            mMediaPlayer.reset();
            mMediaPlayer.setOnCompletionListener(null);
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setVolume(1f, 1f);
            mMediaPlayer.setDataSource(filePath);
            // The stream type is set before prepare, which blocks until the file is ready. On
            // IOException the trace is printed and nothing plays.
            mMediaPlayer.prepare();
            mMediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 播放音频
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener listener) {
        if (mMediaPlayer==null){
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    return false;
                }
            });
        }else{
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // This is set on each call, so the caller's listener replaces any earlier one.
            mMediaPlayer.setOnCompletionListener(listener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        if (mMediaPlayer != null&&mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }
    /**
     * 继续播放
     */
    public static void resume() {
        if (mMediaPlayer != null) {
            // Starts whatever is loaded, whether or not pause ran first.
            mMediaPlayer.start();
            isPause = false;
        }
    }
    /**
     * 释放资源
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling the field makes the next play call create a fresh player.
            mMediaPlayer = null;
        }
    }

}
