/*
 * Plays a video and shows its details and comments. onCreate reads a VideoModel from the "model"
 * extra, binds the views and fills the detail fields. It then starts the first comment refresh and
 * sets up the PLVideoView through VideoHide and MediaController. A change in orientation switches
 * between the full-screen and normal layouts, and the back key leaves full screen or landscape
 * before it closes the screen. Between onResume and onPause it records wall-clock times and
 * playback positions, and on pause it uploads them as a study record when the user is logged in.
 * Network replies go to helper callback classes that are given this activity.
 */
package com.cytedor.train.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.message.PushAgent;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.download.DownloadService;
import com.cytedor.train.dao.DownloadDao;
import com.cytedor.train.model.CommentModel;
import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.model.VideoModel;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.ui.BottomScrollView;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.SnackbarUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends Activity implements
		MediaController.FullScreenListener {

	static final String TAG = VideoDetailActivity.class.getSimpleName();

	TextView commentCountTv;

	ImageView collectIv;

	private ImageView downloadIv;

	private BottomScrollView scrollView;

	CommentListAdapter commentAdapter;
	private ListView commentListView;

	// 用户学习路径计时
	private long enterTime;
	private long leaveTime;
	/**
	 * Playback positions sent as the start and end of the study span.
	 */
	long startPosition;
	long endPosition;

	private GestureDetector gestureDetector;

	RelativeLayout fullScreenHeadBar;
	private RelativeLayout videoContainer;
	private View toolbar;

	VideoModel videoModel;

	PLVideoView videoView;

	// 全屏相关
	boolean fullScreenEnabled;
	/**
	 * Tracks only the in-place full-screen state, and is also read by the back key.
	 */
	private boolean fullScreen;

	private ImageView coverIv;
	MediaController mediaController;
	private String primaryUrl;
	private String secondaryUrl;
	private String fallbackUrl;

	VideoHide videoHide;

	private ImageView detailAnchorIv;
	private boolean detailExpanded;

	// 视频详情相关
	private View showDetailContainer;
	private TextView titleTv;
	private TextView speakerTv;
	private TextView visitTimeTv;
	TextView videoTimeTv;
	private TextView questionDescriptionTv;
	private TextView studyGoalTv;
	private TextView contentActivityTv;
	/**
	 * Filled from summaryIds by index, so summaryViews[i] is the view with summaryIds[i];
	 * toggleDetail sets the line limit on all three together.
	 */
	private TextView[] summaryViews = new TextView[3];
	private int[] summaryIds = { R.id.questionDescriptionTv,
			R.id.studyGoalTv, R.id.contentActivityTv };

	// 评论数据和评论页状态
	List<CommentModel> comments = new ArrayList<CommentModel>();
	/**
	 * Comment pages count from 1, and clampPage raises any lower value to 1.
	 */
	int page = 1;
	int pageSize = 10;

	boolean commentsLoading = false;
	private final int hideDelay = 3000;

	/**
	 * Created on the thread that builds the activity; it runs periodicRunnable between onResume
	 * and onPause.
	 */
	Handler handler = new Handler();
	private Runnable periodicRunnable = new PeriodicRunnable(this);

	final PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new RefreshListener(
			this);

	private VideoHide.VideoHideCallback videoHideListener = new VideoHideCallbackImpl(
			this);

	private View.OnClickListener clickListener = new ClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindVideoInfo dereferences videoModel, so the "model" extra must be present.
		videoModel = getIntent().getParcelableExtra("model");
		setContentView(R.layout.video_detail);
		// initViews must run before loadVideo because bindVideoInfo and setupPlayer use the views
		// it looks up.
		initViews();
		loadVideo();
		PushAgent.getInstance(this).onAppStart();
	}

	private void initViews() {
		toolbar = findViewById(R.id.toolbar);
		// This local variable shadows the field and sets the title-bar text; the field itself is
		// assigned further down through this.titleTv.
		TextView titleTv = (TextView) findViewById(R.id.title_bar_title);
		titleTv.setText(R.string.video);
		findViewById(R.id.title_bar_back).setOnClickListener(
				new BackButtonOnClickListener(this));
		scrollView = (BottomScrollView) findViewById(R.id.scrollView);
		scrollView
				.setOnScrollToBottomLintener(new ScrollToBottomListener(this));

		showDetailContainer = findViewById(R.id.showDetailContainer);
		detailAnchorIv = (ImageView) findViewById(R.id.detailAnchorIv);
		detailAnchorIv.setOnClickListener(clickListener);

		for (int i = 0; i < summaryViews.length; i++) {
			summaryViews[i] = (TextView) findViewById(summaryIds[i]);
		}
		this.titleTv = (TextView) findViewById(R.id.titleTv);

		speakerTv = (TextView) findViewById(R.id.speakerTv);
		visitTimeTv = (TextView) findViewById(R.id.visitTimeTv);
		TextView videoTimeLabel = (TextView) findViewById(R.id.videoTimeLabel);
		videoTimeLabel.setText(getString(R.string.timeInterval));
		videoTimeTv = (TextView) findViewById(R.id.videoTimeTv);

		questionDescriptionTv = (TextView) findViewById(R.id.questionDescriptionTv);
		studyGoalTv = (TextView) findViewById(R.id.studyGoalTv);
		contentActivityTv = (TextView) findViewById(R.id.contentActivityTv);

		commentCountTv = (TextView) findViewById(R.id.comment_count_tv);
		commentListView = (ListView) findViewById(R.id.comment_list);
		commentAdapter = new CommentListAdapter(this, comments);
		commentListView.setAdapter(commentAdapter);

		findViewById(R.id.rl_comment).setOnClickListener(clickListener);
		findViewById(R.id.share).setOnClickListener(clickListener);
		collectIv = (ImageView) findViewById(R.id.collect);
		collectIv.setOnClickListener(clickListener);
		downloadIv = (ImageView) findViewById(R.id.downloadGreyIv);
		downloadIv.setOnClickListener(clickListener);
		mediaController = new MediaController(this);
		mediaController.setClickIsFullScreenListener(this);
		videoHide = (VideoHide) findViewById(R.id.videoHide);
		videoHide.setVideoHideCallback(videoHideListener);
		videoHide.setMyBackCallback(new BackCallback(this));

		// Gestures go to VideoHide's inner listener, which onTouchEvent uses only when the screen
		// is not in portrait.
		gestureDetector = new GestureDetector(this, videoHide.new GestureListener());

		fullScreenHeadBar = (RelativeLayout) findViewById(R.id.headBarOfFullScreen);
		videoContainer = (RelativeLayout) findViewById(R.id.vvRl);
		videoView = (PLVideoView) findViewById(R.id.videoView);
		coverIv = (ImageView) findViewById(R.id.coverIv);
		videoView.setBufferingIndicator(findViewById(R.id.progress));
		videoView.setCoverView(coverIv);
	}

	final void loadVideo() {
		// 加载评论
		bindVideoInfo();
		// Invokes the refresh listener directly with no view to load the first page of comments.
		refreshListener.onRefresh(null);
		// 开启播放
		setupPlayer();
	}

	private void bindVideoInfo() {
		titleTv.setText(videoModel.getTitle());

		speakerTv.setText(videoModel.getSpeaker());
		visitTimeTv.setText("" + videoModel.getVisitTimes());
		// The three description fields show only when showDetail is 1.
		if (videoModel.getShowDetail() == 1) {
			showDetailContainer.setVisibility(View.VISIBLE);
			questionDescriptionTv.setText(videoModel.getQuestionDescription());
			studyGoalTv.setText(videoModel.getStudyGoal());
			contentActivityTv.setText(videoModel.getContentActivity());
		} else {
			showDetailContainer.setVisibility(View.GONE);
		}
		commentCountTv.setText("" + videoModel.getCommentCount());
		// The per-user video status is requested only for logged-in users.
		if (LoginManager.isLogin()) {
			loadVideoStatus();
		}
	}

	private void setupPlayer() {
		new DownloadDao(VideoDetailActivity.this);

		// VideoHide receives the view and the video URL to drive playback.
		videoHide.setVideo(VideoDetailActivity.this, videoView,
				videoModel.getVideoUrl()
				);

		// 封面
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = TrainAppContext
				.getDisplayImageOptionsBuilder().showImageOnLoading(R.drawable.loading_10580).showImageForEmptyUri(R.drawable.loading_10580)
				.showImageOnFail(R.drawable.loading_10580);
		ImageLoader.getInstance().displayImage(videoModel.getCoverUrl(), coverIv, builder.build());
		videoView.setDisplayAspectRatio(1);
		videoView.setMediaController(mediaController);

		videoView.requestFocus();
		// The prepared listener is attached last, after the cover and the media controller are
		// set.
		videoView.setOnPreparedListener(new PreparedListener(this));
	}

	private void loadCommentPage(int pageNo) {

		ApiClient.getCommentPage(pageNo, new CommentPageCallback(
				this));
	}

	final void clampPage() {
		// Keeps the page number at 1 or above before it is used.
		if (page < 1) {
			page = 1;
		}
		if (comments.size() < 500) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
			// A delay of 0 runs the periodic task as soon as possible; onPause removes it so it
			// never runs while the screen is paused.
			handler.postDelayed(periodicRunnable, 0);
			// Checked on each resume so that a login made on another screen takes effect on
			// return.
			mediaController.setEnabled(LoginManager.isLogin());
			// Both positions start at the current position, so a pause right away reports a span
			// of zero length.
			startPosition = endPosition = videoView.getCurrentPosition();
			// 开启学习路径并记录起始时间
			recordStartTime();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			handler.removeCallbacks(periodicRunnable);
			videoView.pause();
			// 结束学习路径并上传学习路径的时间
			reportPlayback();
		}
	}

	@Override
	protected void onDestroy() {
		if (videoView != null) {
			// Playback is stopped before the superclass tears the activity down.
			videoView.stopPlayback();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Portrait uses the default touch handling; other orientations route touches to the
		// gesture detector.
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? super
				.onTouchEvent(event) : gestureDetector.onTouchEvent(event);
	}

	final void downloadVideo() {
		// The download service starts, and the snackbar shows, only when the login check returns
		// true.
		if (LoginManager.loginCheckRedirect()) {
			Intent intent = new Intent(this, DownloadService.class);
			intent.putExtra("model", DownloadModel.fromVideo(videoModel));
			intent.putExtra("command", DownloadService.ACTION_START);
			startService(intent);

			SnackbarUtil.show(findViewById(R.id.snackbar_container),
					getString(R.string.downloading_snackbar),
					new DownloadSnackbarAction(this),
					getString(R.string.close), new SnackbarCloseAction(this));
		}
	}

	void submitComment(String commentContent) {

		DialogUtil.showProgressDialog(this, "", getString(R.string.loading),
				null);

		// The comment targets type "video" with the video id sent as a string.
		ApiClient.addComment(commentContent, "video", ""
				+ videoModel.getId(), new CommentSubmitCallback(
				this));
	}

	private String getFirstNonBlank() {
		return null != primaryUrl && !primaryUrl.trim().equals("") ? primaryUrl
				: null != secondaryUrl && !secondaryUrl.trim().equals("") ? secondaryUrl
						: null != fallbackUrl && !fallbackUrl.trim().equals("") ? fallbackUrl
								: null;
	}

	private void loadVideoStatus() {
		ApiClient.getStatus("video", ""
				+ videoModel.getId(), new VideoStatusCallback(
				this));
	}

	final void toggleCollect() {

		DialogUtil.showProgressDialog(this, "", getString(R.string.loading),
				null);

		ApiClient.toggleCollect("video", ""
				+ videoModel.getId(), new VideoActionCallback(this));

	}

	void loadComments() {

		ApiClient.getComments(videoModel.getId(), ""
				+ page, "" + pageSize, new CommentListCallback(this));
	}

	/**
	 * Collapsed shows 2 lines and expanded shows 20; since detailExpanded starts false, the first
	 * call expands the text.
	 */
	public void toggleDetail() {
		int maxLines;
		if (detailExpanded) {
			detailAnchorIv.setImageResource(R.drawable.show_detail);
			maxLines = 2;
			detailExpanded = false;
		} else {
			detailAnchorIv.setImageResource(R.drawable.hide_detail);
			maxLines = 20;
			detailExpanded = true;
		}
		for (int i = 0; i < summaryViews.length; i++) {
			summaryViews[i].setMaxLines(maxLines);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape selects the full-screen layout and portrait the normal one, whatever
		// fullScreen held before.
		setFullScreen(newConfig
				.orientation == Configuration.ORIENTATION_LANDSCAPE);
		super.onConfigurationChanged(newConfig);
	}

	private void setFullScreen(boolean fullscreen) {

		if (fullscreen) {

			enterFullScreenLayout();
			// 全屏后可以重新开启显示进度条，而非全屏需要关闭
			mediaController.setShowHideSignal(new ShowHideSignal(this));
		} else {

			exitFullScreenLayout();
			mediaController.setShowHideSignal(null);
		}

		videoView.refreshDrawableState();
	}

	@Override
	public void toggleFullScreen() {
		if (fullScreenEnabled) {
			fullScreen = !fullScreen;
			setFullScreen(fullScreen);
		} else {
			// Instead of switching the layout itself, it flips the requested orientation and
			// leaves the layout change to onConfigurationChanged.
			this.setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	private void enterFullScreenLayout() {
		// 工具栏隐藏
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		videoContainer.setLayoutParams(lp);
		toolbar.setVisibility(View.GONE);
		// 显示进度条
		mediaController.showProgressBar();
	}

	private void exitFullScreenLayout() {
		// 停止淡出
		videoHide.resolutionSetDown();
		// 头部栏隐藏
		fullScreenHeadBar.setVisibility(View.GONE);

		// 重新显示工具栏
		toolbar.setVisibility(View.VISIBLE);
		// The normal container height is 220dp, converted to pixels.
		int videoViewHeight = DialogUtil.dpToPx(220);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, videoViewHeight);
		videoContainer.setLayoutParams(lp);
		// 隐藏进度条
		mediaController.hideProgressBar();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键 时的操作

			// The back key is handled in order: first it leaves in-place full screen, then it
			// returns landscape to portrait, and only after that does it fall through to the
			// default handling.
			if (fullScreenEnabled && fullScreen) {
				fullScreen = !fullScreen;
				setFullScreen(fullScreen);

				return true;
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// 后退
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 从开始学习 到结束学习
	// 只需要记录 开始和结束时间
	private void recordStartTime() {
		enterTime = System.currentTimeMillis();
	}

	// 结束学习
	private void reportPlayback() {
		// Both times are in milliseconds; the playback positions are formatted by TimeUtil and
		// uploaded only when the user is logged in and a model is present.
		leaveTime = System.currentTimeMillis();
		// 学习路径数据上传
		if (LoginManager.isLogin() && null != videoModel) {

			String startTimeStr = TimeUtil.getInstance().stringForTime(startPosition);
			String endTimeStr = TimeUtil.getInstance().stringForTime(endPosition);
			Logger.d(TAG, "videoStartTimeStr:" + startTimeStr
					+ "videoEndTimeStr:" + endTimeStr + "startTime:"
					+ enterTime + "endTime:" + leaveTime);
			// 单位 毫秒
			ApiClient.uploadStudyRecord(videoModel.getId(),
					startTimeStr, endTimeStr, enterTime,
					leaveTime, new PlaybackReportCallback(
							this));

		}
	}
}
