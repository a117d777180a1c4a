// Stand-in for Qiniu PLDroidPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.pili.pldroid.player;

import android.view.View;

/**
 * Playback controls attached to a PLVideoView with setMediaController: the view hands itself over
 * through setMediaPlayer and setAnchorView, and a tap on the view shows or hides the controls.
 */
public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void show();

    void hide();

    boolean isShowing();

    /** What a controller can ask of the player. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();
    }
}
