package com.fendavex.yabai.videoplayer;

import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.render.IRenderView;

/**
 * Wraps the render view a CustomRenderViewFactory makes and hands every call on to it, except a
 * video size with a side of 0 or less (not known yet), which would lay the picture out empty.
 */
public class CustomRenderView implements IRenderView {

    private final IRenderView mProxyRenderView;

    public CustomRenderView(IRenderView renderView) {
        this.mProxyRenderView = renderView;
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        mProxyRenderView.attachToPlayer(player);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            mProxyRenderView.setVideoSize(videoWidth, videoHeight);
        }
    }

    @Override
    public void setScaleType(int scaleType) {
        mProxyRenderView.setScaleType(scaleType);
    }

    @Override
    public View getView() {
        return mProxyRenderView.getView();
    }

    @Override
    public void release() {
        mProxyRenderView.release();
    }
}
