/*
 * Shows the bottom play bar over a player container and keeps it in step with a bound
 * MediaPlayerControl. The constructor inflates the bar, wires play, full-screen and seek
 * listeners, and leaves the bar hidden. show() and hide() use one Handler on the main looper with
 * a single hide task. update() redraws the icon, the time text and the 0–1000 progress from the
 * player's position and length. It runs only on setMediaPlayer, show, a play tap or a user seek,
 * so nothing polls it.
 */
package com.cytedor.train.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytedor.train.R;
import com.pili.pldroid.player.IMediaController;

/**
 * The play controls of the old video and live screens: play/pause, position and length, a
 * progress bar to seek, and the full-screen button. They lie over the bottom of the player's
 * container and hide themselves 3 s after being shown. A live stream (setLive) cannot be sought,
 * so the progress bar and time are hidden; while disabled (setEnabled(false)), play and seek do
 * nothing.
 */
public class MediaController extends FrameLayout implements IMediaController {

    /** The screen that switches between the inline and the full-screen player. */
    public interface FullScreenListener {
        void toggleFullScreen();
    }

    /** Told when the controls show or hide, e.g. to show the full-screen title bar with them. */
    public interface ShowHideListener {
        void onShow();

        void onHide();
    }

    private static final int HIDE_DELAY = 3000;

    private final ImageView playButton;
    private final ImageView fullScreenButton;
    private final TextView timeView;
    private final SeekBar progressBar;
    /**
     * Posting on the main looper means the hide task always touches the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerControl player;
    private FullScreenListener fullScreenListener;
    private ShowHideListener showHideListener;
    private boolean live;
    /**
     * Starts true, so a new non-live controller shows its bar until hideProgressBar is called.
     */
    private boolean progressBarShown = true;

    /**
     * One shared instance, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public MediaController(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.media_controller, this, true);
        playButton = (ImageView) findViewById(R.id.mc_play);
        fullScreenButton = (ImageView) findViewById(R.id.mc_full_screen);
        timeView = (TextView) findViewById(R.id.mc_time);
        progressBar = (SeekBar) findViewById(R.id.mc_progress);
        // Progress runs in thousandths of the length. For example, 250 means a quarter of the way
        // through.
        progressBar.setMax(1000);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bound player, or while disabled, a tap does nothing at all, not even
                // showing the bar.
                if (player == null || !isEnabled()) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // The icon is redrawn from the player's new state, and show restarts the 3 s hide
                // countdown.
                update();
                show();
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenListener != null) {
                    fullScreenListener.toggleFullScreen();
                }
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // update() also calls setProgress, which reports fromUser false. Without this
                // check every redraw would seek back to the rounded position. A length of 0 or
                // less, not yet known, allows no seek.
                if (fromUser && player != null && isEnabled() && player.getDuration() > 0) {
                    // The multiplication uses the player's long length before dividing. For
                    // example, length 120000 ms at progress 250 seeks to 30000 ms.
                    player.seekTo(player.getDuration() * progress / 1000);
                    update();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging must not be cut off by the bar hiding. onStopTrackingTouch calls show,
                // which posts a fresh hide.
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                show();
            }
        });
        // Stays hidden until the first show().
        setVisibility(GONE);
    }

    public void setClickIsFullScreenListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    /** null: nobody is told. */
    public void setShowHideSignal(ShowHideListener listener) {
        showHideListener = listener;
    }

    public void setLive(boolean live) {
        this.live = live;
        updateProgressVisibility();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Setting the ViewGroup alone does not reach its children, so play and seek are set here
        // as well. The full-screen button stays enabled.
        super.setEnabled(enabled);
        playButton.setEnabled(enabled);
        progressBar.setEnabled(enabled);
    }

    public void onEnterFullScreen() {
        fullScreenButton.setImageResource(R.drawable.no_full_screen);
    }

    public void onExitFullScreen() {
        fullScreenButton.setImageResource(R.drawable.full_screen);
    }

    /**
     * Besides showing the bar, this swaps the full-screen icon to its exit image; hideProgressBar
     * swaps it back.
     */
    public void showProgressBar() {
        progressBarShown = true;
        onEnterFullScreen();
        updateProgressVisibility();
    }

    public void hideProgressBar() {
        progressBarShown = false;
        onExitFullScreen();
        updateProgressVisibility();
    }

    private void updateProgressVisibility() {
        // Live hides both the bar and the time. For a non-live stream with progressBarShown false,
        // only the bar goes and the time stays.
        int visibility = live || !progressBarShown ? GONE : VISIBLE;
        progressBar.setVisibility(visibility);
        timeView.setVisibility(live ? GONE : VISIBLE);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        update();
    }

    /** Lays the controls over the bottom of the anchor's container. */
    @Override
    public void setAnchorView(View view) {
        // A view can have only one parent, so it is removed before being re-added. Otherwise
        // addView would throw IllegalStateException.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null anchor, or one whose parent is not a ViewGroup, leaves the controls detached.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) view.getParent();
            container.addView(this, bottomParams(container));
        }
    }

    private ViewGroup.LayoutParams bottomParams(ViewGroup container) {
        // A RelativeLayout needs the ALIGN_PARENT_BOTTOM rule. Every other container gets
        // FrameLayout params with bottom gravity.
        if (container instanceof android.widget.RelativeLayout) {
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
            return params;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.BOTTOM;
        return params;
    }

    @Override
    public void show() {
        update();
        setVisibility(VISIBLE);
        if (showHideListener != null) {
            showHideListener.onShow();
        }
        // Removing first makes repeated show() calls restart the 3 s countdown instead of stacking
        // hides.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }

    @Override
    public void hide() {
        // Cancels a pending auto-hide so an explicit hide isn't followed by a stray second onHide.
        handler.removeCallbacks(hideRunnable);
        setVisibility(GONE);
        if (showHideListener != null) {
            showHideListener.onHide();
        }
    }

    @Override
    public boolean isShowing() {
        // Follows the view's own visibility, which only show and hide change after construction.
        return getVisibility() == VISIBLE;
    }

    private void update() {
        if (player == null) {
            return;
        }
        playButton.setImageResource(player.isPlaying() ? R.drawable.pause : R.drawable.play);
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        timeView.setText(TimeUtil.getInstance().stringForTime(position) + "/" + TimeUtil.getInstance().stringForTime(duration));
        // A length of 0 or less gives 0. For example, position 30000 ms of 120000 ms gives 250.
        progressBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
    }
}
