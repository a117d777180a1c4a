// Stand-in for GSYVideoPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.shuyu.gsyvideoplayer;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** An activity with one detail player, set up from getGSYVideoOptionBuilder(). */
public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity {

    /** Set by subclasses when the detail player was paused by them. */
    protected boolean isPause;

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called after the full-screen button has opened the full-screen player. */
    public abstract void clickForFullScreen();

    /** Whether the detail page may turn with the device sensor. */
    public abstract boolean getDetailOrientationRotateAuto();

    /** Applies the builder to the player; its full-screen button opens full screen. */
    public void initVideoBuilderMode() {
        final T player = getGSYVideoPlayer();
        getGSYVideoOptionBuilder().build(player);
        if (player.getFullscreenButton() != null) {
            player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.startWindowFullscreen(GSYBaseActivityDetail.this, true, true);
                    clickForFullScreen();
                }
            });
        }
    }

    /** Leaves full screen first, if shown. */
    @Override
    public void onBackPressed() {
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
