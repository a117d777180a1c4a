/*
 * Shows one live session. After a login check, onCreate asks the API for the session named by the
 * intent's "id" extra. bindLiveData reads liveModel and liveType, so both must be set before it
 * runs; it fills the texts, related list and comments and, depending on liveType, starts playback,
 * switches between the detail scroll area and the chat list, and joins a chat room. Chat messages
 * arrive through handler, which is registered with ChatManager, and status messages among them
 * drive playback and the chat view. onResume and onPause mark the start and end of a watch period
 * that reportWatchTime sends to the server.
 */
package com.cytedor.train.live;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.message.PushAgent;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.Global;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.constants.DownloadConstants;
import com.cytedor.train.dao.DownloadDao;
import com.cytedor.train.download.DownloadService;
import com.cytedor.train.home.adapter.CommonListAdapter;
import com.cytedor.train.live.chat.ChatManager;
import com.cytedor.train.live.message.ChatAdapter;
import com.cytedor.train.live.message.StatusMessage;
import com.cytedor.train.model.CommentModel;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.model.LiveModel;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.ui.BottomScrollView;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.FileHelper;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.SnackbarUtil;
import com.cytedor.train.video.CommentListAdapter;
import com.cytedor.train.video.MediaController;
import com.cytedor.train.video.TimeUtil;
import com.cytedor.train.video.VideoHide;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the Handler.Callback, handleMessage returns false, so the Handler's own handleMessage also
 * runs after it.
 */
public class LiveDetailActivity extends Activity implements Handler.Callback, MediaController.FullScreenListener {
    static final String TAG = LiveDetailActivity.class.getSimpleName();

    //头视图
    RelativeLayout headBarOfFullScreen;
    //普通模式详情区
    private BottomScrollView scrollView;
    private View showDetailContainer;
    private ImageView anchorIv;
    private TextView titleTv, speakerTv, visitTimeTv, videoTimeTv;
    TextView commentCountTv;
    private TextView questionDescriptionTv, studyGoalTv, contentActivityTv;
    private TextView[] descriptionViews = new TextView[3];
    private int[] descriptionViewIds = new int[]{R.id.questionDescriptionTv, R.id.studyGoalTv, R.id.contentActivityTv};
    private boolean descriptionExpanded;
    ImageView collectIv;
    private View relatedHeader, blankView;
    private CommonListAdapter relatedAdapter;
    private ListView relatedListView, commentListView, chatListView2;
    ListView chatListView;
    List<CommentModel> comments = new ArrayList<CommentModel>();
    List<CommonListModel> relatedItems = new ArrayList<CommonListModel>();
    CommentListAdapter commentAdapter;
    ChatAdapter chatAdapter;

    private ImageView downloadIv;

    //播放控论相关
    private GestureDetector gestureDetector;
    /**
     * Both positions are set to the player's current position in onResume; reportWatchTime formats
     * them with TimeUtil and sends them with the wall-clock times.
     */
    long liveStartPosition;
    long liveEndPosition;
    private RelativeLayout videoContainer;
    private View toolbar;
    LiveModel liveModel;
    PLVideoView videoView;
    /**
     * When true, toggleFullScreen only flips fullScreenLocked and resizes the layout. When false,
     * it asks the system for the other orientation instead.
     */
    boolean fullScreenCapable; //全单屏切换开关
    /**
     * Meaningful only while fullScreenCapable is set; onKeyDown clears it on back before anything
     * else happens.
     */
    private boolean fullScreenLocked; //全屏切换锁
    ImageView coverIv;
    private MediaController mediaController;
    VideoHide videoHide;
    /**
     * Chooses the branch in bindLiveData, playVideo and reportWatchTime: 1 plays getVideoUrl,
     * possibly from a finished download; 2 plays getLiveUrl with chat; any other value starts no
     * playback but still joins chat.
     */
    int liveType;

    //评论相关
    int page = 1;
    int pageSize = 10;
    boolean loadingMore = false;

    private long startTime;//开始播放时间
    private long endTime;//结束播放时间

    /**
     * Built with this activity as its Callback, so messages posted by ChatManager run
     * handleMessage on the thread that created the activity.
     */
    Handler handler = new Handler(this);
    /**
     * Posted in onResume and removed in onPause, so it runs only while the activity is in the
     * foreground.
     */
    private Runnable positionUpdater = new PositionUpdater(this);
    View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the activity finishes before any layout is inflated, so videoView and
        // chatAdapter stay null; onPause and onDestroy check for that.
        if (LoginManager.isLogin()) {
            setContentView(R.layout.live_detail);
            initViews();
            // A missing extra gives -1, which is passed to the API unchanged.
            loadLiveDetail(getIntent().getIntExtra("id", -1));
            PushAgent.getInstance(this).onAppStart();
        } else {
            DialogUtil.showToast(this, getString(R.string.not_login));
            finish();
        }
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.live);
        findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(this));
        scrollView = (BottomScrollView) findViewById(R.id.scrollView);
        scrollView.setOnScrollToBottomLintener(new ScrollToBottomListener(this));
        showDetailContainer = findViewById(R.id.showDetailContainer);
        anchorIv = (ImageView) findViewById(R.id.detailAnchorIv);
        anchorIv.setOnClickListener(clickListener);
        // The three views are taken in the order of descriptionViewIds, and toggleDescription sets
        // their line limits together. The separate fields below look up the same ids, so they
        // point to the same three views.
        for (int i = 0; i < 3; i++) {
            descriptionViews[i] = (TextView) findViewById(descriptionViewIds[i]);
        }

        titleTv = (TextView) findViewById(R.id.titleTv);
        speakerTv = (TextView) findViewById(R.id.speakerTv);
        visitTimeTv = (TextView) findViewById(R.id.visitTimeTv);
        TextView videoTimeLabel = (TextView) findViewById(R.id.videoTimeLabel);
        videoTimeLabel.setText(getString(R.string.time));
        videoTimeTv = (TextView) findViewById(R.id.videoTimeTv);
        questionDescriptionTv = (TextView) findViewById(R.id.questionDescriptionTv);
        studyGoalTv = (TextView) findViewById(R.id.studyGoalTv);
        contentActivityTv = (TextView) findViewById(R.id.contentActivityTv);
        commentCountTv = (TextView) findViewById(R.id.comment_count_tv);

        relatedHeader = findViewById(R.id.related_header);
        TextView header = (TextView) relatedHeader.findViewById(R.id.header);
        header.setText(R.string.related_document);
        relatedListView = (ListView) findViewById(R.id.related_list);
        relatedAdapter = new CommonListAdapter(this, relatedItems);
        relatedListView.setAdapter(relatedAdapter);
        relatedListView.setOnItemClickListener(itemClickListener);
        commentListView = (ListView) findViewById(R.id.comment_list);
        commentAdapter = new CommentListAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);

        chatListView = (ListView) findViewById(R.id.chat_listview);
        blankView = findViewById(R.id.blank);
        findViewById(R.id.rl_comment).setOnClickListener(clickListener);
        findViewById(R.id.share).setOnClickListener(clickListener);
        collectIv = (ImageView) findViewById(R.id.collect);
        collectIv.setOnClickListener(clickListener);
        downloadIv = (ImageView) findViewById(R.id.downloadGreyIv);
        downloadIv.setOnClickListener(clickListener);

        // The controller reports full-screen clicks back through toggleFullScreen; setChatMode
        // later switches it between live and non-live modes.
        mediaController = new MediaController(this);
        mediaController.setClickIsFullScreenListener(this);
        videoHide = (VideoHide) findViewById(R.id.videoHide);
        videoHide.setVideoHideCallback(videoHideCallback);
        videoHide.setMyBackCallback(new BackCallback(this));

        // The detector feeds VideoHide's gesture listener; onTouchEvent uses it only outside
        // portrait.
        gestureDetector = new GestureDetector(this, videoHide.new GestureListener());

        headBarOfFullScreen = (RelativeLayout) findViewById(R.id.headBarOfFullScreen);
        videoContainer = (RelativeLayout) findViewById(R.id.vvRl);

        videoView = (PLVideoView) findViewById(R.id.videoView);
        coverIv = (ImageView) findViewById(R.id.coverIv);
        progressView = findViewById(R.id.progress);
        // The player is given coverIv and progressView here, while handleMessage sets their
        // visibility directly when a status message stops the stream.
        videoView.setCoverView(coverIv);
        videoView.setBufferingIndicator(progressView);
    }

    /**
     * In chat mode the detail scroll area is replaced by the chat list and the controller is put
     * in live mode. Both modes hide blankView.
     */
    private void setChatMode(boolean chatMode) {
        if (chatMode) {
            mediaController.setLive(true);
            scrollView.setVisibility(View.GONE);
            chatListView.setVisibility(View.VISIBLE);
        } else {
            mediaController.setLive(false);
            scrollView.setVisibility(View.VISIBLE);
            chatListView.setVisibility(View.GONE);
        }
        blankView.setVisibility(View.GONE);
    }


    private void loadLiveDetail(int id) {
        ApiClient.getLiveDetail(id, new DetailLoadCallback(this));
    }

    /**
     * Text and related items are bound first. The pull-down refresh handler is then called
     * directly, with null in place of the pull-to-refresh view, to start the comment load.
     */
    final void bindLiveData() {
        bindDetailText();
        loadRelatedItems();
        refreshListener.onPullDownToRefresh(null);

        DisplayImageOptions.Builder builder = TrainAppContext.getDisplayImageOptionsBuilder().showImageOnLoading(R.drawable.loading_10580).showImageForEmptyUri(R.drawable.loading_10580)
                .showImageOnFail(R.drawable.loading_10580);
        ImageLoader.getInstance().displayImage(liveModel.getCoverUrl(), coverIv, builder.build());

        // Example: liveType 1 with an empty getVideoUrl starts no playback and joins no chat. With
        // liveType 3, nothing plays, but the chat room is joined, so a later status message "10"
        // can still start the live stream through handleMessage.
        if (liveType == 1) {
            if (StringUtil.isNotEmpty(liveModel.getVideoUrl())) {
                playVideo(liveModel.getVideoUrl());
            }
            setChatMode(false);
        } else if (liveType == 2) {
            playVideo(liveModel.getLiveUrl());
            setChatMode(true);
            initChat();
        } else {
            setChatMode(false);
            initChat();
        }
    }

    /**
     * chat_listview is the same view as chatListView, and it gets its adapter here. The adapter is
     * created before ChatManager receives the handler, so any message reaching handleMessage finds
     * chatAdapter set. Without a chat connection a token is requested first through
     * getRongCloudKey; otherwise the room is joined at once.
     */
    private void initChat() {
        chatListView2 = (ListView) findViewById(R.id.chat_listview);
        chatAdapter = new ChatAdapter();
        chatListView2.setAdapter(chatAdapter);

        ChatManager.setHandler(handler);
        ChatManager.setCurrentUser(new UserInfo(Global.getString("userId"), Global.getString("nickname"), Uri.parse(liveModel.getAvatarUrl())));
        if (!ChatManager.isConnected()) {
            ApiClient.request("getRongCloudKey", new ChatTokenCallback(this));
        } else {
            joinChatRoom();
        }
    }

    final void joinChatRoom() {
        ChatManager.joinChatRoom(ChatManager.getChatRoomId(), new ChatJoinCallback(this));
    }

    /**
     * Clearing ChatManager's handler and the handler's queue happens only when initChat ran.
     * Queued messages and posted runnables such as positionUpdater are dropped then. The chat room
     * is left whenever ChatManager reports both a connection and room membership.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != videoView) {
            videoView.stopPlayback();
        }
        if (null != chatAdapter) {
            ChatManager.setHandler(null);
            handler.removeCallbacksAndMessages(null);
        }
        if (ChatManager.isConnected() && ChatManager.isInChatRoom()) {
            leaveChatRoom();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A what of 0 may carry a status message, which changes playback and is not shown. Other
        // contents under 0, and all contents under 1, are appended to the chat list. Any other
        // what value just refreshes the adapter.
        switch (msg.what) {
            case 0:

                MessageContent content = (MessageContent) msg.obj;
                if (content instanceof StatusMessage) {
                    StatusMessage mStatusMessage = (StatusMessage) content;
                    if ("10".equals(mStatusMessage.getStatusType())) {
                        playVideo(liveModel.getLiveUrl());
                        setChatMode(true);
                    } else if ("11".equals(mStatusMessage.getStatusType())) {
                        videoView.setVideoPath(liveModel.getLiveUrl());
                        setChatMode(true);
                    } else if ("12".equals(mStatusMessage.getStatusType())) {
                        setChatMode(false);
                        coverIv.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    } else if ("13".equals(mStatusMessage.getStatusType())) {
                        setChatMode(false);
                        coverIv.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        ReplayDialogListener callback = new ReplayDialogListener(this);
                        DialogUtil.showDialog(this, -1, null, getString(R.string.live_wait_to_replay), null, null, getString(R.string.ensure), callback, null, null);
                    }
                    //聊天室控制信息不做展示
                    break;
                }
                chatAdapter.addMessage(content);
                break;
            case 1:
                MessageContent messageContent = (MessageContent) msg.obj;
                chatAdapter.addMessage(messageContent);
                break;
        }
        chatAdapter.notifyDataSetChanged();
        return false;
    }

    private void sendChatMessage(String messageContent) {
        ChatManager.sendMessage(messageContent, 2, new SendMessageCallback(this));
    }

    private void leaveChatRoom() {
        ChatManager.quitChatRoom(new LeaveChatCallback(this));
    }

    /**
     * The question, goal and content texts are set only when getShowDetail() is 1; otherwise their
     * container is hidden and they keep their layout values.
     */
    private void bindDetailText() {
        titleTv.setText(liveModel.getTitle());
        speakerTv.setText(liveModel.getSpeaker());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        videoTimeTv.setText(dateFormat.format(liveModel.getStartTime()));
        visitTimeTv.setText("" + liveModel.getVisitCount());

        if (liveModel.getShowDetail() == 1) {
            showDetailContainer.setVisibility(View.VISIBLE);
            questionDescriptionTv.setText(liveModel.getQuestionDescription());
            studyGoalTv.setText(liveModel.getStudyGoal());
            contentActivityTv.setText(liveModel.getContentActivity());
        } else {
            showDetailContainer.setVisibility(View.GONE);
        }
        commentCountTv.setText("" + liveModel.getCommentCount());

        // Collect status is requested only for a logged-in user, since the collect icon depends on
        // it.
        if (LoginManager.isLogin()) {
            fetchCollectStatus();
        }
    }

    /**
     * Related items are appended to relatedItems without clearing it. An empty or null related
     * JSON becomes "", which org.json's JSONArray rejects with a JSONException, so the catch hides
     * both the header and the list. "[]" hides only the header. An element that is not an object
     * also throws, leaving earlier items in the list but hiding the header and list.
     */
    private void loadRelatedItems() {
        try {
            String json = StringUtil.isEmpty(liveModel.getRelatedJson()) ? "" : liveModel.getRelatedJson();
            JSONArray jsonArray = new JSONArray(json);
            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    if (null != item) {
                        CommonListModel model = new CommonListModel(item);
                        relatedItems.add(model);
                    }
                }
                relatedHeader.setVisibility(View.VISIBLE);
                relatedAdapter.notifyDataSetChanged();
            } else if (jsonArray.length() == 0) {
                relatedHeader.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            relatedHeader.setVisibility(View.GONE);
            relatedListView.setVisibility(View.GONE);
        }

    }

    /**
     * For liveType 1 with a URL, a download record of type "live" for this id is looked up. If its
     * isok is 1, the local file DOWNLOAD_PATH + md5(record URL) + "." + its extension is played.
     * For a record URL ending in ".mp4", that is the MD5 hex of that URL plus ".mp4". Otherwise
     * the URL is streamed and the download button is shown. Every other case streams without a
     * lookup. The player setup after the branch runs in all cases.
     */
    private void playVideo(String videoUrl) {
        // 直播播放，需要获取播放信息判断是否存在缓存
        if (liveType == 1 && StringUtil.isNotEmpty(videoUrl)) {
            DownloadModel model = new DownloadDao(LiveDetailActivity.this).getByPluginidByType(liveModel.getId(), "live");
            if (null != model && model.getIsok() == 1) {
                videoUrl = DownloadConstants.DOWNLOAD_PATH + MD5Helper.md5(model.getUrl()) + "." + FileHelper.getExtension(model.getUrl());
                videoHide.setVideo(this, videoView, videoUrl);
            } else {
                videoHide.setVideo(this, videoView, null, null, videoUrl);
                downloadIv.setVisibility(View.VISIBLE);
            }
        } else {
            videoHide.setVideo(this, videoView, null, null, videoUrl);
        }
        videoHide.setTitle(liveModel.getTitle());
        videoView.setDisplayAspectRatio(1);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.setOnErrorListener(new ErrorListener(this));
        videoView.setOnPreparedListener(new PreparedListener(this));
    }

    /**
     * Requests stop once 500 comments are held; below that, the current page is requested.
     */
    final void loadMoreComments() {
        if (page < 1) {
            page = 1;
        }
        if (comments.size() < 500) {
            loadComments();
        }
    }

    /**
     * A delay of 0 runs positionUpdater on the next pass of the message loop. Both positions start
     * equal, so pausing immediately reports a span of zero length.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != videoView) {
            handler.postDelayed(positionUpdater, 0);
            liveStartPosition = liveEndPosition = videoView.getCurrentPosition();
            recordStartTime();
        }
    }

    /**
     * The updater is removed before pausing and reporting, so the end position cannot change while
     * the report is built.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoView) {
            handler.removeCallbacks(positionUpdater);
            videoView.pause();
            reportWatchTime();
        }
    }

    /**
     * In portrait, touches go to the default handler; in any other orientation they go to the
     * VideoHide gesture listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? super.onTouchEvent(event) : gestureDetector.onTouchEvent(event);
    }


    /**
     * Nothing happens unless LoginManager.loginCheckRedirect() returns true. Otherwise a start
     * command with the session's DownloadModel is sent to DownloadService, and a snackbar offers
     * two actions handled by DownloadCallback and CancelDownloadCallback.
     */
    final void downloadLive() {
        if (LoginManager.loginCheckRedirect()) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("model", DownloadModel.fromLive(liveModel));
            intent.putExtra("command", DownloadService.ACTION_START);
            startService(intent);
            SnackbarUtil.show(findViewById(R.id.snackbar_container), getString(R.string.downloading_snackbar), new DownloadCallback(this), getString(R.string.close), new CancelDownloadCallback(this));
        }
    }

    /**
     * A progress dialog is shown before the request. The type string is passed through unchanged,
     * and the session id is sent as a decimal string.
     */
    final void collectLive(String type) {
        DialogUtil.showProgressDialog(this, "", getString(R.string.loading), null);
        ApiClient.addCollect(type, "live", liveModel.getId() + "", new CollectCallback(this));
    }

    private void fetchCollectStatus() {
        ApiClient.getCollectStatus("live", "" + liveModel.getId(), new CollectStatusCallback(this));
    }

    final void cancelCollect() {
        DialogUtil.showProgressDialog(this, "", getString(R.string.loading), null);
        ApiClient.cancelCollect("live", "" + liveModel.getId(), new CancelCollectCallback(this));
    }

    private void loadComments() {
        ApiClient.getComments(liveModel.getId(), page + "", pageSize + "", new CommentsCallback(this));
    }

    /**
     * The texts switch between 2 and 20 visible lines, and the arrow icon changes to match.
     */
    public void toggleDescription() {
        int maxLines;
        if (descriptionExpanded) {
            maxLines = 2;
            anchorIv.setImageResource(R.drawable.show_detail);
            descriptionExpanded = false;
        } else {
            maxLines = 20;
            anchorIv.setImageResource(R.drawable.hide_detail);
            descriptionExpanded = true;
        }
        for (int i = 0; i < 3; i++) {
            descriptionViews[i].setMaxLines(maxLines);
        }
    }

    /**
     * Only landscape enters full screen; portrait or any other orientation value exits it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setFullScreenMode(Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The show/hide signal is set only in full screen and cleared on exit.
     */
    private void setFullScreenMode(boolean fullScreen) {
        if (fullScreen) {
            enterFullScreen();
            mediaController.setShowHideSignal(new ShowHideListener(this));
        } else {
            exitFullScreen();
            mediaController.setShowHideSignal(null);
        }
        videoView.refreshDrawableState();
    }

    /**
     * Without fullScreenCapable, only the orientation request is made here. When the activity
     * handles that configuration change itself, onConfigurationChanged then resizes the layout.
     */
    @Override
    public void toggleFullScreen() {
        if (fullScreenCapable) {
            fullScreenLocked = !fullScreenLocked;
            setFullScreenMode(fullScreenLocked);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * LinearLayout params are used, so the video container's parent must be a LinearLayout; the
     * container then fills it in both directions.
     */
    private void enterFullScreen() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoContainer.setLayoutParams(layoutParams);
        toolbar.setVisibility(View.GONE);
        mediaController.onEnterFullScreen();
    }

    /**
     * The container returns to a fixed height of 220 dp converted to pixels, and the toolbar and
     * full-screen head bar swap visibility.
     */
    private void exitFullScreen() {
        videoHide.resolutionSetDown();
        headBarOfFullScreen.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogUtil.dpToPx(220));
        videoContainer.setLayoutParams(layoutParams);
        mediaController.onExitFullScreen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves locked full screen, and otherwise turns landscape back to portrait; in
        // both cases the key is consumed. Only in portrait without a lock does the normal back
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullScreenCapable && fullScreenLocked) {
                fullScreenLocked = !fullScreenLocked;
                setFullScreenMode(fullScreenLocked);
                return true;
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void recordStartTime() {//记录开始播放时间
        startTime = System.currentTimeMillis();
    }

    /**
     * endTime is recorded on every call, but a report is sent only for a logged-in user with a
     * loaded liveModel and liveType 1 or 2, so one that arrives before the detail response sends
     * nothing.
     */
    private void reportWatchTime() {
        endTime = System.currentTimeMillis();
        if (LoginManager.isLogin() && liveModel != null && (liveType == 1 || liveType == 2)) {
            String liveStartTimeStr = TimeUtil.getInstance().stringForTime(liveStartPosition);
            String liveEndTimeStr = TimeUtil.getInstance().stringForTime(liveEndPosition);
            Logger.d(TAG, "liveStartTimeStr:" + liveStartTimeStr + "liveEndTimeStr:" + liveEndTimeStr + "startTime:" + startTime + "endTime:" + endTime);
            ApiClient.reportWatchTime(liveModel.getId(), liveType, liveStartTimeStr, liveEndTimeStr, startTime, endTime, new WatchReportCallback(this));
        }
    }

    /**
     * These listener fields are set during construction, before onCreate, so initViews and
     * bindLiveData can use them even though they are declared last.
     */
    private AdapterView.OnItemClickListener itemClickListener = new RelatedItemClickListener(this);

    final PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new DetailRefreshListener(this);

    private VideoHide.VideoHideCallback videoHideCallback = new VideoHideListener(this);

    private View.OnClickListener clickListener = new DetailClickListener(this);

}
