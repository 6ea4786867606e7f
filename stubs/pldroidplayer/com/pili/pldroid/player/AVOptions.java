// Plain stand-in for the PLDroidPlayer video player (a media player that cannot play here): lets the app's code run.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Player options by name; the stand-in player only keeps them. */
public class AVOptions {
    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) { integers.put(key, value); }

    public int getInteger(String key, int defaultValue) {
        Integer v = integers.get(key);
        return v == null ? defaultValue : v;
    }
}
