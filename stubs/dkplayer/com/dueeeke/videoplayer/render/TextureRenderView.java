// Plain stand-in for the DKVideoPlayer video player (a media player that cannot play here): lets the app's code run.
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

/** A TextureView render surface; it keeps the video size and scale type it is given. */
public class TextureRenderView extends TextureView implements IRenderView {
    private AbstractPlayer player;
    private int videoWidth, videoHeight, scaleType;

    public TextureRenderView(Context context) { super(context); }

    @Override public void attachToPlayer(AbstractPlayer player) { this.player = player; }

    @Override public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }

    @Override public void setScaleType(int scaleType) { this.scaleType = scaleType; requestLayout(); }

    @Override public View getView() { return this; }

    @Override public void release() { player = null; }
}
