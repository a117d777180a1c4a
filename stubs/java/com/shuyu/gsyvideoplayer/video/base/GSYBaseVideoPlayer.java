// Stand-in for GSYVideoPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

/**
 * The player view. This build has no decoder: the player keeps plain state (url, title, state,
 * position) and a TextureView render surface, but no frame is ever drawn and the position only
 * changes with the start position given in the set-up. It inflates getLayoutId(), which must hold
 * the views back (ImageView), title (TextView), fullscreen (ImageView), start (View; an ImageView
 * shows the play/pause image) and surface_container (ViewGroup); a missing one is skipped.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    /** The player that played last, for VideoManager.release(). */
    private static WeakReference<GSYBaseVideoPlayer> currentPlayer;
    /** The full-screen copy on show, for VideoManager.backFromFullscreen(). */
    private static WeakReference<GSYBaseVideoPlayer> fullscreenPlayer;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mHadPlay;
    protected int mRotate;
    /** Created on the first start; null before. */
    protected TextureView mTextureView;

    private ImageView backButton;
    private TextView titleTextView;
    private ImageView fullscreenButton;
    private View startButton;
    private ViewGroup surfaceContainer;
    private View thumbImageView;

    private String url;
    private String title;
    private long seekOnStart;
    private int position;
    private Surface surface;
    private VideoAllCallBack videoAllCallBack;

    /** Set on a full-screen copy: the player it was made from, and the bars it hid. */
    private GSYBaseVideoPlayer normalPlayer;
    private boolean hidActionBar;
    private boolean hidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /** The constructor startWindowFullscreen uses for the full-screen copy (fullFlag true). */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /** Inflates the layout and wires the start and full-screen buttons. Runs in the constructor. */
    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        backButton = (ImageView) findViewById(R.id.back);
        titleTextView = (TextView) findViewById(R.id.title);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        startButton = findViewById(R.id.start);
        surfaceContainer = (ViewGroup) findViewById(R.id.surface_container);
        if (startButton != null) {
            startButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStart();
                }
            });
        }
        if (fullscreenButton != null) {
            fullscreenButton.setImageResource(getEnlargeImageRes());
            fullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        updateStartImage();
    }

    public int getEnlargeImageRes() {
        return R.drawable.video_enlarge;
    }

    public int getShrinkImageRes() {
        return R.drawable.video_shrink;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** A new source: state back to normal, position 0. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        position = 0;
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
        setState(CURRENT_STATE_NORMAL);
    }

    /** Position (ms) that the next start begins at. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /** Shown in the render area; nothing is ever drawn over it. */
    public void setThumbImageView(View view) {
        ViewGroup target = surfaceContainer != null ? surfaceContainer : this;
        if (thumbImageView != null) {
            target.removeView(thumbImageView);
        }
        thumbImageView = view;
        target.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    // No Wi-Fi prompt, touch gestures or full-screen animation exist here.

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** Starts from the set-up's start position; without a url the state becomes error. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        addTextureView();
        position = (int) Math.max(0, seekOnStart);
        mHadPlay = true;
        currentPlayer = new WeakReference<>(this);
        setState(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getCurrentPositionWhenPlaying() {
        return position;
    }

    /** Playback speed; without a decoder there is nothing to speed up. */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
    }

    /** No frame has ever been decoded, so there is no picture: the listener gets null. */
    public void taskShotPic(GSYVideoShotListener listener) {
        listener.getBitmap(null);
    }

    /** A decoder would render into this surface. */
    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    /** Re-applies the display type to the render view. */
    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    /** Shows the play or pause image on the start button for the current state. */
    protected void updateStartImage() {
        if (startButton instanceof ImageView) {
            ((ImageView) startButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.drawable.video_click_pause_selector : R.drawable.video_click_play_selector);
        }
    }

    /**
     * Shows a full-screen copy of this player (same class, made with its (Context, Boolean)
     * constructor, else its (Context) one) over the activity's content, hiding the action bar and
     * the status bar when asked. The copy's full-screen button, back press in a
     * GSYBaseActivityDetail, or VideoManager.backFromFullscreen leave it again.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        final Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalStateException("full screen needs an Activity context");
        }
        GSYBaseVideoPlayer full = newFullscreenCopy(activity);
        full.normalPlayer = this;
        full.url = url;
        full.title = title;
        full.position = position;
        full.mHadPlay = mHadPlay;
        full.mRotate = mRotate;
        full.videoAllCallBack = videoAllCallBack;
        if (full.titleTextView != null) {
            full.titleTextView.setText(title);
        }
        if (mHadPlay) {
            full.addTextureView();
        }
        full.setState(mCurrentState);
        if (full.fullscreenButton != null) {
            full.fullscreenButton.setImageResource(full.getShrinkImageRes());
            full.fullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    backFromWindowFull(activity);
                }
            });
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                full.hidActionBar = true;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.hidStatusBar = true;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreenPlayer = new WeakReference<>(full);
        if (mHadPlay) {
            currentPlayer = new WeakReference<>(full);
        }
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, full);
        }
        return full;
    }

    /** The same as the three-argument form; the caller has already turned the screen. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar,
                                                    OrientationUtils orientationUtils) {
        return startWindowFullscreen(context, actionBar, statusBar);
    }

    /**
     * Back from full screen: removes the full-screen view oldF from vp and takes over the state
     * of the full-screen player (position, state, rotation).
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            GSYBaseVideoPlayer full = gsyVideoPlayer;
            position = full.position;
            mRotate = full.mRotate;
            if (full.mHadPlay) {
                mHadPlay = true;
                addTextureView();
            }
            setState(full.mCurrentState);
            if (currentPlayer != null && currentPlayer.get() == full) {
                currentPlayer = new WeakReference<>(this);
            }
        }
    }

    /** See VideoManager.backFromFullscreen. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = fullscreenPlayer == null ? null : fullscreenPlayer.get();
        Activity activity = findActivity(context);
        if (full == null || full.normalPlayer == null || activity == null
                || findActivity(full.getContext()) != activity) {
            return false;
        }
        fullscreenPlayer = null;
        if (full.hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (full.hidActionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        GSYBaseVideoPlayer normal = full.normalPlayer;
        full.normalPlayer = null;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        normal.resolveNormalVideoShow(full, content, full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null);
        if (normal.videoAllCallBack != null) {
            normal.videoAllCallBack.onQuitFullscreen(normal.url, normal.title, normal);
        }
        return true;
    }

    /** See VideoManager.release. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = currentPlayer == null ? null : currentPlayer.get();
        currentPlayer = null;
        if (player != null) {
            player.position = 0;
            player.setState(CURRENT_STATE_NORMAL);
        }
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    private void addTextureView() {
        if (mTextureView != null) {
            return;
        }
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                onSurfaceAvailable(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                onSurfaceSizeChanged(surface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        ViewGroup target = surfaceContainer != null ? surfaceContainer : this;
        target.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private GSYBaseVideoPlayer newFullscreenCopy(Context context) {
        try {
            try {
                Constructor<? extends GSYBaseVideoPlayer> constructor =
                        getClass().getConstructor(Context.class, Boolean.class);
                return constructor.newInstance(context, Boolean.TRUE);
            } catch (NoSuchMethodException e) {
                return getClass().getConstructor(Context.class).newInstance(context);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the full-screen player " + getClass().getName(), e);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
