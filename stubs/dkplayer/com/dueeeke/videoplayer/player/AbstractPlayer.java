// Plain stand-in for the DKVideoPlayer video player (a media player that cannot play here): lets the app's code run.
package com.dueeeke.videoplayer.player;

/**
 * The decoder behind a VideoView. This stand-in plays nothing, so a player only marks the type a
 * VideoView is declared with and is what a render view is attached to.
 */
public abstract class AbstractPlayer {
}
