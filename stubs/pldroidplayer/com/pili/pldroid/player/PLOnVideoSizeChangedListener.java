// Plain stand-in for the PLDroidPlayer video player (a media player that cannot play here): lets the app's code run.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
