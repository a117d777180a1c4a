// Stand-in for GSYVideoPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static boolean mediaCodec;

    /** Software decoding; the stand-in decodes nothing either way. */
    public static void disableMediaCodec() {
        mediaCodec = false;
    }
}
