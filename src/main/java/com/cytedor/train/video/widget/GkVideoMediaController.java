/*
 * Owns the overlay for a PLVideoView. build() inflates the bars, wires every button, and inserts
 * itself into playerParent just below the settings panel, starting hidden. Until build runs, the
 * view fields are null, so methods that touch them check first; show() returns early. One
 * main-looper Handler drives two tasks. A progress task reposts itself every second while showing,
 * and a hide task fires after 3 s, but only while playing or locked. Flags carry state between
 * calls: dragging freezes progress and hiding, pausedByInstall resumes playback when onShow closes
 * the settings, seekToStart and started are used on the next start, and playerInUse records the
 * user's play/pause.
 */
package com.cytedor.train.video.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytedor.train.R;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * 官课视频（七牛 PLVideoView）的播放控制层，盖在播放区域上：
 * 顶栏有返回、播放设置、锁屏（仅横屏）按钮；底栏有播放/暂停、当前时间、进度条、总时长、全屏按钮。
 * 点一下画面显示或隐藏控制层，播放中显示 3 秒后自动隐藏；锁屏后只显示锁屏按钮。
 * 用法：new 之后依次 setClickReturnBackImage、setPlayerView、setVideoPath、changeView、build，
 * 再交给 PLVideoView.setMediaController。
 */
public class GkVideoMediaController extends FrameLayout implements IMediaController {

    /**
     * Delay before auto-hide, in ms.
     */
    private static final int SHOW_TIMEOUT = 3000;
    /**
     * How often the time and bar refresh while shown.
     */
    private static final int PROGRESS_INTERVAL = 1000;
    /**
     * Seek bar scale in thousandths of the length, also used for the buffered secondary progress.
     */
    private static final int SEEK_MAX = 1000;

    /** 返回按钮的处理（横屏时先回到竖屏）。 */
    public interface ClickReturnBackImage {
        void execute();
    }

    /** 开始加载视频时通知界面显示加载中。 */
    public interface ViewChange {
        void LoadingChange();
    }

    /**
     * Used only to request landscape or portrait from the full-screen button.
     */
    private final Activity activity;
    private final PLVideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts as the video view itself; setMediaPlayer can replace it.
     */
    private MediaPlayerControl player;
    private ClickReturnBackImage clickReturnBackImage;
    private ViewChange viewChange;
    private RelativeLayout playerParent;
    private RelativeLayout installView;

    private View topBar;
    private View bottomBar;
    private ImageView pauseButton;
    private ImageView fullScreenButton;
    private ImageView lockButton;
    private TextView currentTimeView;
    private TextView durationView;
    private SeekBar seekBar;

    /**
     * Kept apart from visibility so progressRunnable knows when to stop reposting.
     */
    private boolean showing;
    /**
     * True from touch start to touch end on the seek bar. It blocks hide() and updateProgress so
     * the thumb is not pulled back mid-drag.
     */
    private boolean dragging;
    private boolean portrait = true;
    /** 锁屏中：控制层不响应，只显示锁屏按钮。 */
    private boolean lockCurScreen;
    /** 下一次开始播放时从头开始。 */
    private boolean seekToStart;
    /** 用户让它播放着（离开页面回来后据此继续播放）。 */
    private boolean playerInUse;
    /**
     * Lets the first start of this controller call LoadingChange once; later starts don't.
     */
    private boolean started;
    /** 打开播放设置时暂停的，关闭设置后继续。 */
    private boolean pausedByInstall;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * After hide removes it, the loop ends, because each run reposts only while showing is true.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public GkVideoMediaController(Activity activity, PLVideoView videoView) {
        super(activity);
        this.activity = activity;
        this.videoView = videoView;
        this.player = videoView;
    }

    /** 重新开始播放时调用：下一次播放从 0 开始。 */
    public void isSeek() {
        seekToStart = true;
    }

    public void setClickReturnBackImage(ClickReturnBackImage clickReturnBackImage) {
        this.clickReturnBackImage = clickReturnBackImage;
    }

    /**
     * playerParent：播放区域，控制层加在其中；installView：播放设置面板（其“取消”调用 onShow）。
     */
    public void setPlayerView(RelativeLayout playerParent, RelativeLayout installView) {
        this.playerParent = playerParent;
        this.installView = installView;
    }

    /** 播放地址交给播放器（此前已设好起播位置）。 */
    public void setVideoPath(String videoPath) {
        videoView.setVideoPath(videoPath);
    }

    public void changeView(ViewChange viewChange) {
        this.viewChange = viewChange;
    }

    /** 生成控制层并盖到播放区域上（替换此前的控制层），初始隐藏。 */
    public void build() {
        // Clearing first lets build run again without stacking a second layout inside this view.
        removeAllViews();
        inflate(getContext(), R.layout.gk_media_controller, this);
        // The id lets a later build find and drop the controller left in playerParent.
        setId(R.id.gk_media_controller);
        topBar = findViewById(R.id.gk_controller_top);
        bottomBar = findViewById(R.id.gk_controller_bottom);
        pauseButton = (ImageView) findViewById(R.id.gk_controller_play);
        fullScreenButton = (ImageView) findViewById(R.id.gk_controller_full_screen);
        lockButton = (ImageView) findViewById(R.id.gk_controller_lock);
        currentTimeView = (TextView) findViewById(R.id.gk_controller_time);
        durationView = (TextView) findViewById(R.id.gk_controller_duration);
        seekBar = (SeekBar) findViewById(R.id.gk_controller_progress);
        seekBar.setMax(SEEK_MAX);

        findViewById(R.id.gk_controller_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickReturnBackImage != null) {
                    clickReturnBackImage.execute();
                }
            }
        });
        findViewById(R.id.gk_controller_install).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstall();
            }
        });
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClick();
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only requests the orientation. The portrait flag and icons change when
                // switchOrientation is called.
                activity.setRequestedOrientation(portrait
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lockTouchLogic();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // During a drag only the label follows the thumb; the seek itself happens on
                // release. For example, length 200000 ms at progress 300 shows 60000 ms.
                if (fromUser) {
                    long duration = player.getDuration();
                    currentTimeView.setText(TimerFormat.format((int) (duration * progress / SEEK_MAX)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                long duration = player.getDuration();
                if (duration > 0) {
                    // Long arithmetic avoids int overflow. A length of 0, not yet known, skips the
                    // seek.
                    player.seekTo(duration * bar.getProgress() / SEEK_MAX);
                }
                // Re-arms the auto-hide that touch start cancelled.
                show();
            }
        });

        if (playerParent != null) {
            View old = playerParent.findViewById(R.id.gk_media_controller);
            // Drops a controller left by an earlier instance. If this one is already inside, it
            // stays put.
            if (old != null && old != this) {
                playerParent.removeView(old);
            }
            if (getParent() == null) {
                // Under the settings panel, so the panel's buttons stay on top.
                int index = installView != null ? playerParent.indexOfChild(installView) : -1;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (index >= 0) {
                    // Inserted at the panel's index, this view goes just below the panel.
                    playerParent.addView(this, index, params);
                } else {
                    playerParent.addView(this, params);
                }
            }
        }
        // New views take the current orientation's icons and lock state.
        switchOrientation(portrait);
        updatePausePlay();
        updateProgress();
        setVisibility(GONE);
        showing = false;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    @Override
    public void setAnchorView(View view) {
        // The bars are laid over playerParent (see build), which holds the video view.
    }

    @Override
    public void show() {
        // Before build there are no bars, so show does nothing.
        if (topBar == null) {
            return;
        }
        setVisibility(VISIBLE);
        // When locked, both bars go and only the lock button can stay.
        topBar.setVisibility(lockCurScreen ? GONE : VISIBLE);
        bottomBar.setVisibility(lockCurScreen ? GONE : VISIBLE);
        // The lock button shows in landscape, locked or not, so the user can unlock.
        lockButton.setVisibility(portrait ? GONE : VISIBLE);
        showing = true;
        updatePausePlay();
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        // Paused and unlocked, the overlay stays up until hidden by a tap.
        if (player.isPlaying() || lockCurScreen) {
            handler.postDelayed(hideRunnable, SHOW_TIMEOUT);
        }
    }

    @Override
    public void hide() {
        // A hide during a drag, such as a firing hideRunnable, is ignored.
        if (dragging) {
            return;
        }
        setVisibility(GONE);
        showing = false;
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /** 播放/暂停按钮：播放中则暂停，否则开始（或继续）播放。 */
    public void playClick() {
        if (player.isPlaying()) {
            player.pause();
            playerInUse = false;
        } else {
            // The restart flag is consumed by one start only.
            if (seekToStart) {
                seekToStart = false;
                player.seekTo(0);
            }
            if (!started) {
                started = true;
                if (viewChange != null) {
                    viewChange.LoadingChange();
                }
            }
            player.start();
            playerInUse = true;
        }
        updatePausePlay();
        show();
    }

    /** 按钮图标跟随播放状态：播放中显示“暂停”，否则显示“播放”。 */
    public void updatePausePlay() {
        if (pauseButton != null) {
            pauseButton.setImageResource(player.isPlaying() ? R.drawable.pause : R.drawable.play);
        }
    }

    /** 缓冲开始：按钮显示为未在播放。 */
    public void PauseChangeStart() {
        if (pauseButton != null) {
            pauseButton.setImageResource(R.drawable.play);
        }
    }

    /** 缓冲结束：按钮恢复为实际播放状态。 */
    public void PauseChangeStop() {
        updatePausePlay();
    }

    /** 已缓冲的百分比显示在进度条的第二进度上。 */
    public void getBufferedPercentage(int percent) {
        if (seekBar != null) {
            // Percent is clamped to 0–100, then scaled. For example, 45 gives 450, and 130 gives
            // 1000.
            seekBar.setSecondaryProgress(Math.max(0, Math.min(100, percent)) * SEEK_MAX / 100);
        }
    }

    /** 当前播放位置（毫秒）。 */
    public int getCurrentTime() {
        return (int) player.getCurrentPosition();
    }

    /** 用户是否让它播放着：离开页面前在播放、且不是用户暂停的。 */
    public boolean getplayer() {
        return playerInUse;
    }

    /** 回到页面、播放器已继续播放后刷新控制层。 */
    public void onReStart() {
        updatePausePlay();
        show();
    }

    /** 播放设置面板关闭后：因打开设置而暂停的继续播放，并显示控制层。 */
    public void onShow() {
        // The video resumes only if the settings panel paused it. A video the user paused stays
        // paused.
        if (pausedByInstall) {
            pausedByInstall = false;
            player.start();
        }
        show();
    }

    /** portrait 为 true 时是竖屏：全屏按钮显示“全屏”，不显示锁屏按钮；横屏相反。 */
    public void switchOrientation(boolean portrait) {
        this.portrait = portrait;
        // Going to portrait always unlocks.
        if (portrait) {
            // The lock only exists in landscape.
            lockCurScreen = false;
        }
        // This null check also covers lockButton, since build sets both.
        if (fullScreenButton != null) {
            lockButton.setImageResource(lockCurScreen ? R.drawable.lock : R.drawable.unlock);
            fullScreenButton.setImageResource(portrait ? R.drawable.full_screen : R.drawable.no_full_screen);
            // The lock button is hidden while the overlay is hidden, even in landscape.
            lockButton.setVisibility(portrait || !showing ? GONE : VISIBLE);
            if (showing) {
                show();
            }
        }
    }

    public void setLockCurScreen(boolean lockCurScreen) {
        // Only stores the flag. Icon and bars change on the next show or switchOrientation.
        this.lockCurScreen = lockCurScreen;
    }

    /** 切换锁屏：锁上时只留锁屏按钮，解锁后显示整个控制层。 */
    public void lockTouchLogic() {
        lockCurScreen = !lockCurScreen;
        if (lockButton != null) {
            lockButton.setImageResource(lockCurScreen ? R.drawable.lock : R.drawable.unlock);
        }
        // A hidden overlay stays hidden; a shown one is redrawn for the new lock state.
        if (showing) {
            show();
        }
    }

    private void showInstall() {
        if (installView == null) {
            return;
        }
        // pausedByInstall is set only when this call paused playback, so onShow resumes exactly
        // that case.
        if (player.isPlaying()) {
            player.pause();
            pausedByInstall = true;
            updatePausePlay();
        }
        // The overlay hides before the panel is shown and raised above it.
        hide();
        installView.setVisibility(VISIBLE);
        installView.bringToFront();
    }

    private void updateProgress() {
        if (seekBar == null || dragging) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // For example, position 45000 ms of 180000 ms gives 250. A length of 0 or less gives 0.
        seekBar.setProgress(duration > 0 ? (int) (position * SEEK_MAX / duration) : 0);
        currentTimeView.setText(TimerFormat.format((int) position));
        durationView.setText(TimerFormat.format((int) duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing both tasks stops them from reposting against a detached view.
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
    }
}
