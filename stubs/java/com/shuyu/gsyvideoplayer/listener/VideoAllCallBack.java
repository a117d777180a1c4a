// Stand-in for GSYVideoPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.shuyu.gsyvideoplayer.listener;

/** Player events; objects are the title and the player concerned. */
public interface VideoAllCallBack {
    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
