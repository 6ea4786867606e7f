/*
 * Render-view factory for the player: each call wraps a fresh TextureRenderView in a
 * CustomRenderView, so every player gets its own surface.
 */
package com.fendavex.yabai.videoplayer;

import android.content.Context;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

public class CustomRenderViewFactory extends RenderViewFactory {

    public static CustomRenderViewFactory create() {
        return new CustomRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new CustomRenderView(new TextureRenderView(context));
    }
}
