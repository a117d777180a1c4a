/*
 * Plays one course's media and shows its details, comments, download and share actions. onCreate
 * restores a saved position and builds a GkVideoPresenter from the intent's "classModel" string.
 * The presenter then calls back through the contract methods. For video it uses PldPlayer and
 * setupVideoPath. For audio it uses setupAudioPath and initAudioView. It also fills course text
 * and comments. A video plays either in the PLVideoView (mVideoView) or in the GSY-based
 * detailPlayer. onResume picks which one is visible from a cached flag, and both start from the
 * shared mCurrentPosition. A one-second ticker counts playing seconds. onDestroy uploads that
 * count, stores the resume point and releases the players, the audio service and the index
 * session.
 */
package com.cytedor.train.video.gkvideo.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.util.DimenUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.NetworkUtil;
import com.cytedor.train.util.PermissionUtil;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.VideoUtils;
import com.cytedor.train.util.view.CommomDialog;
import com.cytedor.train.video.VideoPlayerWithControl;
import com.cytedor.train.video.adapter.CommentListAdapter;
import com.cytedor.train.video.constant.PlayMSG;
import com.cytedor.train.video.gkaudio.AudioService;
import com.cytedor.train.video.gkcourse.DownLoadCourseFragment;
import com.cytedor.train.video.gkvideo.GkVideoRepository;
import com.cytedor.train.video.gkvideo.contract.GkVideoContract;
import com.cytedor.train.video.gkvideo.presenter.GkVideoPresenter;
import com.cytedor.train.video.model.ClassModel;
import com.cytedor.train.video.model.CommentModel;
import com.cytedor.train.video.widget.GkVideoMediaController;
import com.cytedor.train.video.widget.TimerFormat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 官课视频播放
 */
public class GkVideoActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> implements CommomDialog.OnCloseListener,
        GkVideoContract.View, GkVideoMediaController.ClickReturnBackImage, GkVideoMediaController.ViewChange {
    private static final String TAG = GkVideoActivity.class.getSimpleName();
    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate, so a recreated activity
     * keeps its position.
     */
    private static final String KEY_VIDEO_CURRENT_POSITION = "VIDEO_CURRENT_POSITION";

    /**
     * The GSY-based player. getGSYVideoPlayer returns it to the base class, and it is the visible
     * player when the cached "videoplayer_type" flag is true.
     */
    @BindView(R.id.detail_player)
    VideoPlayerWithControl detailPlayer;
    /**
     * The alternative player inside playerParent. PldPlayer configures it, and it is the visible
     * player when the cached flag is false.
     */
    @BindView(R.id.VideoView)
    PLVideoView mVideoView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expTv1;
    @BindView(R.id.expand_text_view2)
    ExpandableTextView expTv2;
    @BindView(R.id.expand_text_view3)
    ExpandableTextView expTv3;
    @BindView(R.id.rl_comment)
    RecyclerView rl_comment;
    @BindView(R.id.iv_download)
    ImageView downloadIv;
    @BindView(R.id.comment_num)
    TextView commentNumtv;
    @BindView(R.id.tv_switch)
    TextView mVideoSwitch;
    @BindView(R.id.tv_add_comment)
    TextView addComment;
    @BindView(R.id.et_comment)
    EditText commentContent;
    @BindView(R.id.video_install)
    RelativeLayout mVideoInstall;
    @BindView(R.id.video_cancel)
    TextView mVideoCancel;
    @BindView(R.id.video_setUp)
    TextView mVideoSetUp;
    @BindView(R.id.timer_progress)
    TextView timerProgress;
    @BindView(R.id.timer_final)
    TextView timerFinal;
    @BindView(R.id.audio_seekBar)
    SeekBar musicProgress;
    @BindView(R.id.list_loading)
    View listLoadingView;
    @BindView(R.id.loading_page_loading)
    View loadingPage;
    @BindView(R.id.player_parent)
    RelativeLayout playerParent;
    @BindView(R.id.LoadingView)
    LinearLayout loadingView;
    @BindView(R.id.audio_view)
    RelativeLayout audioGroupView;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.view_video_margin_top)
    View mViewVideoMarginTop;

    /**
     * Created only in PldPlayer, so it stays null in audio mode and before the presenter supplies
     * a path. That is why onPause, onRestart, onConfigurationChanged and onDestroy check it for
     * null first.
     */
    GkVideoMediaController mediaController;

    private ViewGroup.LayoutParams mPldlayoutParams;
    private LoadingPageHelper loadingPageHelper;
    private GoogleApiClient mClient;
    /**
     * Resume point shared by both players. It is fed to VideoUtils.createAVOptions for mVideoView
     * and to setSeekOnStart for detailPlayer. PldPlayer treats values under 5000 as "start from
     * the beginning".
     */
    private int mCurrentPosition;
    private CommentListAdapter mAdapter;
    private String availableVideoUrl;
    private RelativeLayout mGsyView;
    private TextView mGsyCancel;
    /**
     * Play/pause toggle state for the audio pause button only. The ticker lambda declares its own
     * local of the same name.
     */
    private boolean isPlaying = false;
    private MaterialDialog dlDialog;
    private CommomDialog cDialog;
    private Disposable disposable;
    private PlayReceiver playReceiver;
    /**
     * Incremented once per ticker tick while either player reports playing, so it approximates
     * watched seconds. onDestroy uploads it only when it is above zero.
     */
    private int mPlayingTime;

    private GkVideoContract.Presenter mPresenter;

    private TextView mGsySetUp;

    private ImageView mGsyInstall;

    /**
     * Last audio position, written both by PlayReceiver broadcasts and by seek bar changes.
     */
    private int currentTime;

    public static final int MEDIA_CODEC_SW_DECODE = 0;
    public static final int MEDIA_CODEC_HW_DECODE = 1;
    public static final int MEDIA_CODEC_AUTO = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkvideo);
        // Static GSY setting that turns off MediaCodec decoding. It runs before initPresenter so
        // that detailPlayer is set up with it already in effect.
        GSYVideoType.disableMediaCodec();
        ButterKnife.bind(this);
        // A fresh start begins at 0. A recreated activity takes the value saved in
        // onSaveInstanceState, and initPresenter may still replace it with the presenter's
        // remembered position.
        if (savedInstanceState == null) {
            mCurrentPosition = 0;
        } else {
            mCurrentPosition = savedInstanceState.getInt(KEY_VIDEO_CURRENT_POSITION);
        }
        // Built up front but shown only by PldPlayer when a resume point exists. The user's answer
        // comes back through onClick(Dialog, boolean).
        cDialog = new CommomDialog(this, 0, "是否继续上次的观看", this);
        // Must follow ButterKnife.bind, because initPresenter and initView use the bound views
        // such as detailPlayer and rl_comment.
        initPresenter();
        // The ticker starts in every mode, audio included. It is disposed in onDestroy.
        startWatchingPlayStatus();

    }

    @Override
    public void PldPlayer(String videoPath, boolean needSeek) {
        availableVideoUrl = videoPath;
        // The layout params are kept in mPldlayoutParams. The cover view is attached so the player
        // can show it before the first frame.
        mVideoView.addCache(availableVideoUrl);

        mVideoView.setBufferingIndicator(loadingView);
        mPldlayoutParams = mVideoView.getLayoutParams();
        View coverView = findViewById(R.id.CoverView);
        mVideoView.setCoverView(coverView);
        mVideoView.setDisplayAspectRatio(1);
        // Positions under five seconds are not worth resuming. For example, 3200 becomes 0 and no
        // dialog appears, while 12000 is kept, the continue dialog is shown, and the AVOptions
        // below are built with 12000.
        if (mCurrentPosition < 5000) {
            mCurrentPosition = 0;
        } else {
            cDialog.show();
        }
        // 使用AVOptions来自定义播放行为
        mVideoView.setAVOptions(VideoUtils.createAVOptions(mCurrentPosition));
        mVideoView.setLooping(true);

        // 设置显示或者隐藏视频Controller的事件监听器，接入自定义MediaController中
        mediaController = new GkVideoMediaController(this, mVideoView);
        // After the reset above, this holds only for a zero or near-zero position. It covers the
        // decline path in onClick, which passes 0 with needSeek true.
        if (mCurrentPosition < 10 && needSeek) {
            timber.log.Timber.e("时间" + mCurrentPosition);
            mediaController.isSeek();
        }
        // The controller gets its callbacks, the overlay views and the path before build(). Only
        // then is it attached to mVideoView.
        mediaController.setClickReturnBackImage(this);
        mediaController.setPlayerView(playerParent, mVideoInstall);
        mediaController.setVideoPath(videoPath);
        mediaController.changeView(this);
        mediaController.build();
        mVideoView.setMediaController(mediaController);
        // 设置各种监听器的事件
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        timber.log.Timber.i("url" + videoPath);
    }

    @Override
    public LoadingPageHelper load() {
        loadingPageHelper = new LoadingPageHelper(findViewById(R.id.loading_page_loading),
                findViewById(R.id.loading_page_error), findViewById(R.id.loading_page_empty));
        findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.configResource();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonClickUtils.isFastDoubleClick()) {
                    LoginManager.loginCheckRedirect();
                }
            }
        });
        return loadingPageHelper;
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    @SuppressLint("NewApi")
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // True when the requested orientation is anything but landscape. The controller receives
        // that value, and fullScreen receives its negation. So a landscape request turns full
        // screen on, and portrait turns it off.
        boolean LandscapeOrientation = this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (mediaController != null) {
            mediaController.switchOrientation(LandscapeOrientation);
        }
        fullScreen(!LandscapeOrientation);
    }

    // 监听按返回键事件
    @Override
    public void onBackPressed() {
        // In landscape, back does not leave the activity. It locks the controller's touch handling
        // and rotates to portrait. Only a back press in portrait reaches super.onBackPressed.
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (mediaController != null) {
                mediaController.setLockCurScreen(true);
                mediaController.lockTouchLogic();
            }
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void execute() {
        this.onBackPressed();
    }

    @Override
    public void LoadingChange() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * With true, it hides the top spacer and sets the fullscreen and translucent-status window
     * flags. With false, it shows the spacer again and clears FLAG_FULLSCREEN and
     * FLAG_LAYOUT_NO_LIMITS.
     */
    public void fullScreen(boolean fullscreen) {
        if (fullscreen) {
            mViewVideoMarginTop.setVisibility(View.GONE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            mViewVideoMarginTop.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @SuppressLint("CheckResult")
    private void startWatchingPlayStatus() {
        // Emits every 1000 ms from the io scheduler and is observed on the main thread, so reading
        // the players' state and updating mPlayingTime happen on the UI thread. For example, 90
        // ticks with playback running leave mPlayingTime at 90.
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // 统计正在播放时长（状态 2 为播放中）
                    int playerState = detailPlayer.getCurrentState();
                    // Local value only. The isPlaying field used by the audio pause button is not
                    // touched here.
                    boolean isPlaying = playerState == 2;
                    if (isPlaying || mVideoView.isPlaying()) {
                        mPlayingTime++;
                    }
                });
    }

    private void initPresenter() {
        // The order matters here. The presenter is configured with the intent's "classModel"
        // string before it is asked for the remembered position. The value from onCreate is passed
        // in and the result replaces it. detailPlayer is handed to the presenter before initView
        // wires its overlay views.
        mPresenter = new GkVideoPresenter(this, GkVideoRepository.getGkVideoModel(this));
        Bundle bundle = new Bundle();
        bundle.putString("classModel", getIntent().getStringExtra("classModel"));
        mPresenter.config(bundle);
        // 读取记录的播放进度
        mCurrentPosition = mPresenter.initMemoryPlayData(mCurrentPosition);
        mPresenter.init(detailPlayer);
        initView();
        // Opens a Google API client session for App Indexing and starts a view action. onDestroy
        // ends the same action and disconnects.
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        mClient.connect();
        AppIndex.AppIndexApi.start(mClient, getIndexApiAction());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved position is always taken from detailPlayer, whichever player is on screen.
        outState.putInt(KEY_VIDEO_CURRENT_POSITION, detailPlayer.getCurrentPositionWhenPlaying());
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        // These overlay controls live inside detailPlayer's own layout, so they are looked up on
        // detailPlayer rather than on the activity.
        mGsyInstall = detailPlayer.findViewById(R.id.iv_install);
        mGsyInstall.setOnClickListener(v -> onGsyInstall());
        mGsyView = detailPlayer.findViewById(R.id.gsy_install);
        mGsyCancel = detailPlayer.findViewById(R.id.gsy_cancel);
        mGsyCancel.setOnClickListener(v -> onGsyCancel());
        mGsySetUp = detailPlayer.findViewById(R.id.gsy_setUp);
        mGsySetUp.setOnClickListener(v -> onGsySetUp());
        removeBars();
        detailPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        mAdapter = new CommentListAdapter(this);
        // Nested scrolling is off so the comment list scrolls with the page instead of inside its
        // own frame.
        rl_comment.setNestedScrollingEnabled(false);
        rl_comment.setLayoutManager(new LinearLayoutManager(this));
        rl_comment.setAdapter(mAdapter);
        initPlayer();
    }

    /**
     * Opens the settings overlay on detailPlayer and pauses playback if the state is 2.
     * onGsyCancel reverses this: it hides the overlay and resumes only from state 5.
     */
    private void onGsyInstall() {
        mGsyView.setVisibility(View.VISIBLE);
        int nowplayerState = detailPlayer.getCurrentState();
        // 2：播放中
        if (nowplayerState == 2) {
            detailPlayer.onVideoPause();
        }
    }

    private void onGsyCancel() {
        mGsyView.setVisibility(View.GONE);
        int nowplayerState = detailPlayer.getCurrentState();
        // 5：已暂停
        if (nowplayerState == 5) {
            detailPlayer.onVideoResume();
        }
    }

    private void onGsySetUp() {
        ActivityFacade.gotoSettingActivity(this);
    }

    @Override
    public void initVideoView() {
        detailPlayer.setVisibility(View.GONE);
        audioGroupView.setVisibility(View.GONE);
    }

    @Override
    public void initAudioView() {
        detailPlayer.setVisibility(View.GONE);
        audioGroupView.setVisibility(View.VISIBLE);
        musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        playReceiver = new PlayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PlayMSG.MUSIC_CURRENT);
        intentFilter.addAction(PlayMSG.MUSIC_DURATION);
        intentFilter.addAction(PlayMSG.MUSIC_PERCENT);
        registerReceiver(playReceiver, intentFilter);
        // Each tap flips isPlaying and changes the icon according to the state before the tap.
        // Both branches send the pause message to AudioService.
        audioPause.setOnClickListener(v -> {
            if (isPlaying) {
                pauseAudio();
                audioPause.setImageResource(R.drawable.video_stop);
            } else {
                pauseAudio();
                audioPause.setImageResource(R.drawable.ic_gsy_player);
            }
            isPlaying = !isPlaying;
        });
    }

    @Override
    public void hidePageLoading() {
        loadingPage.setVisibility(View.GONE);
    }

    @Override
    public void showListLoading() {
        listLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListLoading() {
        listLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void allowComment() {
        findViewById(R.id.comment_forbid).setVisibility(View.GONE);
        findViewById(R.id.push_comment_bar).setVisibility(View.VISIBLE);
        addComment.setOnClickListener(v -> {
            String content = commentContent.getText().toString();
            if (StringUtil.isBlank(content)) {
                UIHelper.showToastAsCenter(this, getString(R.string.comment_question_not_empty));
                return;
            }
            mPresenter.addComment(content);
            commentContent.setText("");
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @OnClick(R.id.video_cancel)
    void onInstallCancel() {
        mVideoInstall.setVisibility(View.GONE);
        mediaController.onShow();
    }

    @OnClick(R.id.video_setUp)
    void onInstallSetUp() {
        ActivityFacade.gotoSettingActivity(this);
    }

    @Override
    public void disallowComment() {
        findViewById(R.id.comment_forbid).setVisibility(View.VISIBLE);
        findViewById(R.id.push_comment_bar).setVisibility(View.GONE);
    }

    @Override
    public void enableComment() {
        rl_comment.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableComment() {
        rl_comment.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_download)
    void clickDownload() {
        if (NetworkUtil.isWifi(this)) {
            mPresenter.downloadResource();
        } else {
            if (dlDialog == null) {
                dlDialog = mPresenter.downloadDialog(this);
                TextView tvGoLook = dlDialog.getCustomView().findViewById(R.id.tv_load);
                tvGoLook.setOnClickListener(v -> {
                    mPresenter.downloadResource();
                    dlDialog.dismiss();
                });
            }
            dlDialog.show();
        }
    }

    @OnClick(R.id.iv_share)
    void clickShare() {
        setUpShareWindow();
    }

    @Override
    public void initCourseData(ClassModel courseModel) {
        expTv1.setText(courseModel.getDescription());
        expTv2.setText(courseModel.getObjectives());
        expTv3.setText(courseModel.getContent());
        tvTitle.setText(courseModel.getTitle());
        tvAuthor.setText(courseModel.getTeacher());
        tvTime.setText(courseModel.getLength());
    }

    @Override
    public void initCommentData(JSONArray comments) {
        if (comments == null) {
            return;
        }
        mAdapter.clearModel();
        commentNumtv.setText(String.format("讨论区（%s）", comments.length()));
        try {
            for (int i = 0; i < comments.length(); i++) {
                JSONObject object = comments.getJSONObject(i);
                CommentModel commentModel = new CommentModel(object);
                mAdapter.addItemModel(commentModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupVideoPath(String videoPath) {
        // getGSYVideoOptionBuilder reads availableVideoUrl, so the url is stored before the base
        // class builds detailPlayer from that builder.
        availableVideoUrl = videoPath;
        initVideoBuilderMode();
    }

    @Override
    public void disableDownload() {
        downloadIv.setVisibility(View.GONE);
        detailPlayer.setNeedShowWifiTip(false);
    }

    @Override
    public void setupAudioPath(String audioUrl) {
        audioPlayer(audioUrl);
    }

    @Override
    public void setPresenter(GkVideoContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 透明状态栏并隐藏 ActionBar
     */
    private void removeBars() {
        // From Lollipop on, content is laid out behind a transparent status bar. The spacer's
        // height is then set to the status bar height so the player still starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // 顶部占位高度设为状态栏高度
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewVideoMarginTop.getLayoutParams();
        params.height = statusBarHeight;
        // The action bar, if any, is hidden so the player sits at the top of the screen.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void initPlayer() {
        resolveNormalVideoUI();
        PermissionUtil.verifyStoragePermissions(this);
    }

    private void setUpShareWindow() {
        // A title-less dialog pinned to the bottom with a 20 px offset. Each button passes a share
        // target key to the presenter, and the mini-program button uses its own presenter method.
        // The dialog is shown only when it has a window.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.widget_share, null);
        view.findViewById(R.id.ll_share_program).setVisibility(View.VISIBLE);
        view.findViewById(R.id.weixin).setOnClickListener(v -> mPresenter.share("Wechat"));
        view.findViewById(R.id.weixin_zone).setOnClickListener(v -> mPresenter.share("WechatMoments"));
        view.findViewById(R.id.weixin_xiao).setOnClickListener(v -> mPresenter.shaerWxMini());
        view.findViewById(R.id.qq).setOnClickListener(v -> mPresenter.share("QQ"));
        view.findViewById(R.id.qq_zone).setOnClickListener(v -> mPresenter.share("QZone"));
        view.findViewById(R.id.weibo).setOnClickListener(v -> mPresenter.share("SinaWeibo"));
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if(window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.y = 20;
            window.setAttributes(wl);
            dialog.show();
        }
    }

    /**
     * App Indexing 的页面浏览动作
     */
    public Action getIndexApiAction() {
        // Builds the App Indexing view action. initPresenter uses it to start the session and
        // onDestroy uses it to end the session.
        Thing object = new Thing.Builder()
                .setName("GkVideo Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    public com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Builder that the base class applies to detailPlayer. It sets a thumbnail from
        // gkvideo_top_image, the stored url with caching while playing, and a blank title. It also
        // sets touch gestures on, fullscreen lock, a seek ratio of 2.0, and a start seek at
        // mCurrentPosition.
        ImageView imageView = new ImageView(this);
        Drawable background = getResources().getDrawable(R.drawable.gkvideo_top_image);
        imageView.setBackground(background);
        return new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(availableVideoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekOnStart((long) mCurrentPosition)
                .setSeekRatio(2.0f);
    }

    @Override
    public void clickForFullScreen() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 隐藏标题
     */
    private void resolveNormalVideoUI() {
        // Hides detailPlayer's title text.
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
    }

    private void audioPlayer(String audioUrl) {
        // Starts AudioService with the url, position 0 and PLAY_MSG. pauseAudio and
        // SeekBarChangeEvent use the same service with other "MSG" values, and releaseResources
        // stops it.
        Intent intent = new Intent();
        intent.setClass(this, AudioService.class);
        intent.putExtra("url", audioUrl);
        intent.putExtra("position", 0);
        intent.putExtra("MSG", PlayMSG.PLAY_MSG);
        startService(intent);
    }

    private void pauseAudio() {
        Intent intent = new Intent();
        intent.setClass(this, AudioService.class);
        intent.putExtra("MSG", PlayMSG.PAUSE_MSG);
        startService(intent);
    }

    private void releaseResources() {
        Intent intent = new Intent();
        intent.setClass(this, AudioService.class);
        stopService(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        timber.log.Timber.d("onNewIntent: ");
        // New intents are only logged, including their "type" extra. The course being shown does
        // not change.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            timber.log.Timber.d("onNewIntent: %s", bundle.getString("type"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused only once PldPlayer has built the controller, and the controller's
        // play/pause button is then refreshed.
        if (mediaController != null) {
            mVideoView.pause();
            mediaController.updatePausePlay();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // detailPlayer is paused unconditionally. mVideoView restarts only if the controller
        // exists, mediaController.getplayer() is true and mVideoView's container is visible. In
        // that case detailPlayer is hidden.
        detailPlayer.onVideoPause();
        if (mediaController != null && mediaController.getplayer() && playerParent.getVisibility() == View.VISIBLE) {
            mVideoView.start();
            mediaController.onReStart();
            detailPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is re-read on every resume. That lets a choice made in the settings screen,
        // opened from either settings button, take effect on return.
        boolean appSetVideoPlayer_type = CacheUtils.getBoolean(this, "videoplayer_type", false);
        onVideoplayerSwitch(appSetVideoPlayer_type);
    }

    /**
     * Becomes true once the GSY player has been shown. A later switch back to mVideoView then sets
     * isPause.
     */
    private Boolean isViewType = false;

    private void onVideoplayerSwitch(boolean appSetVideoPlayer_type) {
        // True shows detailPlayer and pauses mVideoView. False pauses detailPlayer and shows
        // mVideoView's container instead.
        int nowplayerState = detailPlayer.getCurrentState();
        if (appSetVideoPlayer_type) {
            isViewType = true;
            playerParent.setVisibility(View.GONE);
            mGsyView.setVisibility(View.GONE);
            detailPlayer.setVisibility(View.VISIBLE);
            mVideoView.pause();
        } else {
            detailPlayer.onVideoPause();
            playerParent.setVisibility(View.VISIBLE);
            detailPlayer.setVisibility(View.GONE);
            if (isViewType) {
                isPause = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The resume point is saved only once PldPlayer has created mediaController. The ticker,
        // the time upload, the index session and the audio service are released in every mode.
        if (mediaController != null && detailPlayer != null && mediaController.getCurrentTime() > 5000) {
            // The same 5000 threshold as PldPlayer, so a saved point is always one that PldPlayer
            // will offer to resume.
            mPresenter.updateMemoryPlayPosition(mediaController.getCurrentTime());
            timber.log.Timber.e("记录观看进度" + mediaController.getCurrentTime());
        }
        if (disposable != null) {
            disposable.dispose();
        }
        // The watched-seconds count from the ticker is sent only when it is non-zero. The ticker
        // is already disposed by this point, so the count cannot grow further.
        if (mPlayingTime > 0) {
            mPresenter.upLoadPlayingTime(mPlayingTime);
        }
        // The presenter is stopped before the index session and the audio service are released.
        mPresenter.stop();
        AppIndex.AppIndexApi.end(mClient, getIndexApiAction());
        mClient.disconnect();
        releaseResources();
        if (playReceiver != null) {
            // The receiver exists only when initAudioView ran.
            unregisterReceiver(playReceiver);
        }
        // After the resume point is read from the player: stopping it resets the position to 0.
        mVideoView.stopPlayback();
    }

    @Override
    public void showSnackbar() {
        Snackbar.make(tvTitle, "前往下载中心查看", Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string
                .confirm), view -> {
            ActivityFacade.openTabFragment(DownLoadCourseFragment.class);
            finish();
        }).show();
    }

    // 监听视频是否播放完成
    private PLOnCompletionListener mOnCompletionListener =
            new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    UIHelper.showToastAsCenter(GkVideoActivity.this, "结束播放");
                    mediaController.updatePausePlay();
                }
            };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener =
            new PLOnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(int percent) {
                    Log.i(TAG, "onBufferingUpdate: " + percent);
                    mediaController.getBufferedPercentage(percent);
                }
            };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener =
            new PLOnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                    Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
                }
            };

    /**
     * Buffering start and end switch the controller's pause display on and off. The first rendered
     * video frame hides the loading view shown by LoadingChange. Bitrate and fps updates go to
     * updateStatInfo, and the other cases are logged.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                    mediaController.PauseChangeStart();
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                    mediaController.PauseChangeStop();
                    break;
                case PLOnInfoListener.MEDIA_INFO_AUDIO_FRAME_RENDERING:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_GOP_TIME:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_SWITCHING_SW_DECODE:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case PLOnInfoListener.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.i(TAG, "First audio render time: " + extra + "ms");
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    loadingView.setVisibility(View.GONE);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 901:
                    UIHelper.showToastAsCenter(GkVideoActivity.this, "预加载完成 " + extra + "ms");
                    break;
                case PLOnInfoListener.MEDIA_INFO_CONNECTED:
                    Log.i(TAG, "Connected !");
                    break;
                case PLOnInfoListener.MEDIA_INFO_METADATA:
                    Log.i(TAG, mVideoView.getMetadata().toString());
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_BITRATE:
                case PLOnInfoListener.MEDIA_INFO_VIDEO_FPS:
                    updateStatInfo();
                    break;
                default:
                    break;
            }
        }
    };

    private void updateStatInfo() {
        // The bitrate is divided by 1024 into kbps. For example, 2048000 becomes 2000, giving
        // "2000kbps, 25fps" at 25 fps.
        long bitrate = mVideoView.getVideoBitrate() / 1024;
        String statInfo = bitrate + "kbps, " + mVideoView.getVideoFps() + "fps";

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

            }
        });
    }

    // 监听视频播放发生错误
    private PLOnErrorListener mOnErrorListener =
            new PLOnErrorListener() {
                @Override
                public boolean onError(int errorCode) {
                    // The listener returns false only for ERROR_CODE_IO_ERROR. All other codes
                    // return true, including the open-failure toast.
                    boolean result = true;
                    Log.e(TAG, "Error happened, errorCode = " + errorCode);
                    switch (errorCode) {
                        case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                            Log.e(TAG, "onError: 网络异常");
                            result = false;
                            break;
                        case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                            UIHelper.showToastAsCenter(GkVideoActivity.this, "failed to open player !");
                            break;
                        case -4:
                            // 重新设置地址并播放
                            mVideoView.setVideoPath(availableVideoUrl);
                            mVideoView.start();
                            break;
                        default:
                            break;
                    }
                    return result;
                }
            };

    @Override
    public void onClick(Dialog dialog, boolean confirm) {
        if (confirm) {
            if (detailPlayer.getVisibility() == View.VISIBLE) {
                detailPlayer.startPlayLogic();
            } else {
                mediaController.playClick();
            }
        } else {
            if (detailPlayer.getVisibility() == View.VISIBLE) {
                detailPlayer.startPlayLogic();
            } else {
                mCurrentPosition = 0;
                PldPlayer(availableVideoUrl, true);
                mediaController.playClick();
            }
        }
    }

    /**
     * Seek bar listener for the audio panel. A drag only reaches AudioService when the finger
     * lifts, as a PROGRESS_CHANGE intent carrying the bar's progress.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Records the bar's value; a drag is sent to the service when it ends.
            currentTime = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Intent intent = new Intent();
            intent.setClass(GkVideoActivity.this, AudioService.class);
            intent.putExtra("MSG", PlayMSG.PROGRESS_CHANGE);
            intent.putExtra("progress", seekBar.getProgress());
            startService(intent);
        }

    }


    /**
     * 接收音频播放进度与时长的广播
     */

    public class PlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String intentType = intent.getAction();
            if (PlayMSG.MUSIC_CURRENT.equals(intentType)) {
                currentTime = intent.getIntExtra("currentTime", -1);
                musicProgress.setProgress(currentTime);
                timerProgress.setText(TimerFormat.format(currentTime));
                timber.log.Timber.e("%s", currentTime);
            } else if (PlayMSG.MUSIC_DURATION.equals(intentType)) {
                int duration = intent.getIntExtra("duration", -1);
                musicProgress.setMax(duration);
                timber.log.Timber.e("%s", duration);
                timerFinal.setText(TimerFormat.format(duration));
            }
        }
    }

}
