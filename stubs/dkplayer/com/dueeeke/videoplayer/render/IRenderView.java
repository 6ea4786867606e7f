// Plain stand-in for the DKVideoPlayer video player (a media player that cannot play here): lets the app's code run.
package com.dueeeke.videoplayer.render;

import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

/** The surface a VideoView shows its picture on. */
public interface IRenderView {
    void attachToPlayer(AbstractPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    void setScaleType(int scaleType);

    View getView();

    void release();
}
