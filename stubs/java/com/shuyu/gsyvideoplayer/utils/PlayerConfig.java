// Stand-in for GSYVideoPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.shuyu.gsyvideoplayer.utils;

/** Global player switches. Nothing is downloaded or rendered here, so both are accepted as they are. */
public final class PlayerConfig {

    private PlayerConfig() {
    }

    public static void setCacheEnabled() {
    }

    public static void setDefaultRender() {
    }
}
