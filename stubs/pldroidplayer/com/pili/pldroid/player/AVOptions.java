// Plain stand-in for the PLDroidPlayer video player (a media player that cannot play here): lets the app's code run.
package com.pili.pldroid.player;

/** Player options by name; the stand-in player plays nothing, so it keeps none. */
public class AVOptions {
    public void setInteger(String key, int value) { }
}
