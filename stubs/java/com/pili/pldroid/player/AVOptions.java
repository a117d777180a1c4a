// Stand-in for Qiniu PLDroidPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Playback options, by key. */
public class AVOptions {

    /** Where playback starts, in milliseconds. */
    public static final String KEY_START_POSITION = "start-position";

    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = integers.get(key);
        return value != null ? value : defaultValue;
    }
}
