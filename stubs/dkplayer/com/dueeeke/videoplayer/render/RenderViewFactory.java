// Plain stand-in for the DKVideoPlayer video player (a media player that cannot play here): lets the app's code run.
package com.dueeeke.videoplayer.render;

import android.content.Context;

/** Makes the render view for each playback. */
public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
