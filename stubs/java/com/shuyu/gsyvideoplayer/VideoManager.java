// Stand-in for GSYVideoPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** The shared playback state of all players. */
public final class VideoManager {

    private VideoManager() {
    }

    /** Returns the player that played last to its normal (not started) state. */
    public static void release() {
        GSYBaseVideoPlayer.releaseAllVideos();
    }

    /** Leaves the full-screen player of this activity; false when none is shown. */
    public static boolean backFromFullscreen(Context context) {
        return GSYBaseVideoPlayer.backFromWindowFull(context);
    }
}
