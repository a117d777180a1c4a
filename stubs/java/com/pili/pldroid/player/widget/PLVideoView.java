// Stand-in for Qiniu PLDroidPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

import java.util.HashMap;

/**
 * The video surface. This build has no decoder, so the view keeps plain playback state (source,
 * playing flag, position) and renders nothing: the cover view stays as it is, no frame, buffering
 * or completion event ever arrives, the duration is unknown (0) and the position only moves by
 * seekTo or a start position in the AVOptions.
 */
public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {

    private String videoPath;
    private boolean playing;
    private long position;
    private AVOptions avOptions;
    private IMediaController mediaController;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new source starts at the AVOptions start position, or at 0. */
    public void setVideoPath(String path) {
        videoPath = path;
        position = avOptions != null ? avOptions.getInteger(AVOptions.KEY_START_POSITION, 0) : 0;
    }

    public void setVideoURI(Uri uri) {
        setVideoPath(uri == null ? null : uri.toString());
    }

    /** Nothing is fetched, so there is nothing to cache. */
    public void addCache(String url) {
    }

    public void setAVOptions(AVOptions options) {
        avOptions = options;
    }

    /** Nothing ever reaches the end, so there is nothing to loop. */
    public void setLooping(boolean looping) {
    }

    @Override
    public void start() {
        if (videoPath != null) {
            playing = true;
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
        position = 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    /** Nothing ever buffers, so the indicator is hidden. */
    public void setBufferingIndicator(View indicator) {
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
    }

    /** The cover stays shown: no frame is ever drawn over it. */
    public void setCoverView(View coverView) {
    }

    /** No frame is drawn, so there is nothing to fit. */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mediaController != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
            return true;
        }
        return mediaController != null || super.onTouchEvent(event);
    }

    // Without a decoder none of these events ever happens, so the listeners are not kept.

    public void setOnInfoListener(PLOnInfoListener listener) {
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
    }

    /** Stream metadata; none without a decoder. */
    public HashMap<String, String> getMetadata() {
        return new HashMap<>();
    }

    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }
}
