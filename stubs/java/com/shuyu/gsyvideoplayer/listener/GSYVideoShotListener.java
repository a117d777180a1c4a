// Stand-in for GSYVideoPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

/** Receives a screenshot of the player, or null when there is none. */
public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}
