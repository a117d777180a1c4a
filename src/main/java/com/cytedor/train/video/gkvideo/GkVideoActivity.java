/*
 * Plays one class as video or audio and shows its texts, comments, sharing and download
 * notifications. onCreate reads a ClassModel from the "data" bundle of the launching intent and
 * marks the class as audio when its URL ends in .mp3. It then builds the views and either plays a
 * file from external storage (state 2) or loads comments and asks ApiClient for the class URLs.
 * Video goes to the embedded MyPlayer view, while audio is driven by AudioService intents carrying
 * a MSG extra, and PlayReceiver applies the progress broadcasts to the seek bar and timer texts.
 * Finished downloads are written to a NoSql store keyed by task id, and app-indexing calls bracket
 * onStart and onStop.
 */
package com.cytedor.train.video.gkvideo;

import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.share.android.api.PlatActionListener;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.video.AppUtils;
import com.cytedor.train.video.adapter.CommentAdapter;
import com.cytedor.train.video.constant.BroadcastActions;
import com.cytedor.train.video.gkaudio.AudioService;
import com.cytedor.train.video.model.ClassModel;
import com.cytedor.train.video.widget.MyPlayer;
import com.cytedor.train.video.widget.TimeFormatter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class GkVideoActivity extends AppCompatActivity {

    static String TAG = GkVideoActivity.class.getSimpleName();

    /**
     * Copied from the class model in onCreate. loadComments sends it with the comment request.
     */
    int classId;
    /**
     * Set back to 0 in destroyNotification after a finished download has been recorded.
     */
    int currentDownloadId;
    private TextView titleView;
    private TextView authorView;
    private TextView timeView;
    CommentAdapter commentAdapter;
    ClassModel classModel;
    RecyclerView commentReclyclerView;
    private ExpandableTextView expandTextView;
    private ExpandableTextView expandTextView2;
    private ExpandableTextView expandTextView3;
    ImageView downloadButton;
    private TextView timerProgressView;
    private TextView timerFinalView;
    private SeekBar audioSeekBar;
    private PlayReceiver broadcastReceiver;
    /**
     * Its suffix decides isAudio, and it is the address passed to getClassUrls.
     * destroyNotification also builds the stored file path from it.
     */
    String mediaUrl = "";
    EditText commentInput;
    private TextView addCommentView;
    private View loadingView;
    View listLoadingView;
    private MyPlayer player;
    TextView commentNumView;
    private RelativeLayout audioView;
    ImageView pauseButton;
    /**
     * Last known audio position. It is written both by seek bar changes and by MUSIC_CURRENT
     * broadcasts, where -1 marks a missing extra.
     */
    private int currentTime;
    private String subtitle;
    private String description;
    private String summary;

    private GoogleApiClient googleApiClient;

    private ImageView shareButton;
    private Dialog shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkvideo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lay the content out behind a transparent status bar.
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Setting the status bar color needs API 21, which is why this call sits inside the
            // Lollipop check.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Initializes the FileDownloader library with this activity before this screen starts any
        // download.
        FileDownloader.setup(this);

        Intent intent = getIntent();
        // The launching intent must carry a "data" bundle holding a parcelable "classModel".
        // Neither is null-checked, so onCreate fails without them.
        Bundle bundle = intent.getBundleExtra("data");
        classModel = (ClassModel) bundle.getParcelable("classModel");
        classId = classModel.getId();
        subtitle = classModel.getSubtitle();
        description = classModel.getDescription();
        summary = classModel.getSummary();
        mediaUrl = classModel.getUrl();
        // isAudio must be settled before initViews, which picks the layout from it, and before
        // either play path runs. For example, a URL ending in "/x.mp3" gives isAudio true and the
        // audio layout.
        if (mediaUrl.endsWith(".mp3")) {
            isAudio = true;
        }

        initViews();

        // State 2 plays the stored file directly, with no network call. Any other state loads
        // comments and fetches the media URLs remotely.
        if (classModel.getState() == 2) {
            playLocalVideo();
        } else {
            loadRemoteClass();
        }
        // onStart connects this client and onStop disconnects it.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    private void initViews() {

        // A non-zero comment status shows the input bar and wires its button. Zero shows the
        // comments-forbidden notice instead, and addCommentView then stays null.
        if (classModel.getCommentStatus() != 0) {
            findViewById(R.id.comment_forbid).setVisibility(View.GONE);
            findViewById(R.id.push_comment_bar).setVisibility(View.VISIBLE);
            addCommentView = (TextView) findViewById(R.id.tv_add_comment);
            addCommentView.setOnClickListener(new AddCommentClickListener(this));

        } else {
            findViewById(R.id.comment_forbid).setVisibility(View.VISIBLE);
            findViewById(R.id.push_comment_bar).setVisibility(View.GONE);
        }
        // 评论列表
        commentReclyclerView = (RecyclerView) findViewById(R.id.rl_comment);
        // Nested scrolling is turned off so that the list moves with its enclosing scrolling
        // layout rather than scrolling on its own.
        commentReclyclerView.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(this);
        commentReclyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentReclyclerView.setAdapter(commentAdapter);

        titleView = (TextView) findViewById(R.id.tv_title);
        authorView = (TextView) findViewById(R.id.tv_author);
        timeView = (TextView) findViewById(R.id.tv_time);
        expandTextView = (ExpandableTextView) findViewById(R.id.expand_text_view);
        expandTextView2 = (ExpandableTextView) findViewById(R.id.expand_text_view2);
        expandTextView3 = (ExpandableTextView) findViewById(R.id.expand_text_view3);
        commentInput = (EditText) findViewById(R.id.et_comment);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new ShareClickListener(this));

        downloadButton = (ImageView) findViewById(R.id.iv_download);

        commentNumView = (TextView) findViewById(R.id.comment_num);
        loadingView = findViewById(R.id.loading_page_loading);
        listLoadingView = findViewById(R.id.list_loading);
        player = (MyPlayer) findViewById(R.id.jiecao_Player);
        audioView = (RelativeLayout) findViewById(R.id.audio_view);
        // This must run after player and audioView are found, because both layout methods toggle
        // their visibility.
        if (!isAudio) {
            showVideoLayout();
        } else {
            showAudioLayout();
        }
    }

    private void showVideoLayout() {
        player.setVisibility(View.VISIBLE);
        audioView.setVisibility(View.GONE);
    }

    private void showAudioLayout() {
        player.setVisibility(View.GONE);
        audioView.setVisibility(View.VISIBLE);
        // The audio-only views are found and wired only here. In video mode audioSeekBar, the
        // timer texts, pauseButton and broadcastReceiver stay null.
        audioSeekBar = (SeekBar) findViewById(R.id.audio_seekBar);
        audioSeekBar.setOnSeekBarChangeListener(new SeekBarListener());

        broadcastReceiver = new PlayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.MUSIC_CURRENT);
        intentFilter.addAction(BroadcastActions.MUSIC_DURATION);
        intentFilter.addAction(BroadcastActions.UPDATE_ACTION);
        // onDestroy unregisters the receiver only when broadcastReceiver is non-null, which
        // matches this audio-only registration.
        registerReceiver(broadcastReceiver, intentFilter);
        timerProgressView = (TextView) findViewById(R.id.timer_progress);
        timerFinalView = (TextView) findViewById(R.id.timer_final);
        pauseButton = (ImageView) findViewById(R.id.audio_pause);
        pauseButton.setOnClickListener(new AudioPauseClickListener(this));
    }

    /**
     * Sends a seek to AudioService only when the finger lifts, so a whole drag produces one
     * PROGRESS_CHANGE request carrying the final bar position.
     */
    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This records every change, including the ones made by setProgress in PlayReceiver,
            // not only the user's own drags.
            currentTime = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Intent intent = new Intent();
            intent.setClass(GkVideoActivity.this, AudioService.class);
            intent.putExtra("MSG", BroadcastActions.PROGRESS_CHANGE);
            intent.putExtra("progress", seekBar.getProgress());
            startService(intent);
        }
    }

    /**
     * Applies the audio broadcasts. MUSIC_CURRENT moves the seek bar and the elapsed-time text,
     * MUSIC_DURATION sets the bar's maximum and the total-time text, and UPDATE_ACTION is accepted
     * but changes nothing.
     */
    public class PlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BroadcastActions.MUSIC_CURRENT)) {
                //从intent中获取当前播放进度，默认为-1（-1表示没有获取到正确进度）
                currentTime = intent.getIntExtra("currentTime", -1);
                audioSeekBar.setProgress(currentTime);
                timerProgressView.setText(TimeFormatter.formatTime(currentTime));
                Log.e(TAG, currentTime + "");
            } else if (action.equals(BroadcastActions.MUSIC_DURATION)) {
                int duration = intent.getIntExtra("duration", -1);
                // Using the duration as the maximum makes progress and maximum share one unit. For
                // example, a current time of 30000 with a duration of 60000 puts the thumb halfway
                // along.
                audioSeekBar.setMax(duration);
                Log.e(TAG, duration + "");
                timerFinalView.setText(TimeFormatter.formatTime(duration));
            } else if (action.equals(BroadcastActions.UPDATE_ACTION)) {

            }
        }
    }


    /**
     * Set once in onCreate from the URL suffix and read for layout, playback routing and the
     * choice of file extension.
     */
    private boolean isAudio = false;


    private static final String DEMO_AUDIO_URL = "http://music.163.com/song/media/outer/url?id=26256332.mp3";
    private static final String DEMO_VIDEO_URL = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";

    /**
     * Notification item for one download task. It is ongoing and low priority, built on the
     * FileDownloader app context, and show rewrites its text and progress on each status update.
     */
    public static class DownloadNotification extends com.liulishuo.filedownloader.notification.BaseNotificationItem {

        PendingIntent contentIntent;
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext());

        /**
         * Though private, this constructor can be called from DownloadNotificationListener.create,
         * because both classes are nested in the same outer class.
         */
        private DownloadNotification(int id, String title, String content) {
            super(id, title, content);
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setContentTitle(getTitle())
                    .setContentText(content)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.icon_audio);
        }

        @Override
        public void show(boolean isError, int type, boolean isSilent) {
            // The item's description is the base text and a status word is appended to it. For
            // example, type 3 gives the description followed by " 下载中 ", and unlisted codes leave
            // the description unchanged.
            String title = getDesc();
            // type is the status code of the download task
            switch (type) {
                case -4:
                    title += " warn";
                    break;
                case 3:
                    title += " 下载中 ";
                    break;
                case 1:
                    title += " pending";
                    break;
                case 5:
                    title += " retry";
                    break;
                case -1:
                    title += " error";
                    break;
                case -2:
                    title += " paused";
                    break;
                case -3:
                    title += " completed";
                    break;
                case 6:
                    title += " started";
                    break;
                default:
                    break;
            }
            notificationBuilder.setContentTitle(getTitle())
                    .setContentText(title);
            if (isError) {
                // The ticker text is set only for error updates.
                notificationBuilder.setTicker(title);
            }
            // Passing !isSilent as the indeterminate flag draws an indeterminate bar unless the
            // update is silent. The total and so-far byte counts come from the item.
            notificationBuilder.setProgress(getTotal(), getSofar(), !isSilent);
            // Notifying under the item's id replaces the same notification on each update instead
            // of posting a new one.
            getManager().notify(getId(), notificationBuilder.build());
        }
    }

    /**
     * Connects download task events to notifications. create makes one DownloadNotification per
     * task, titled with the class title. destroyNotification also announces completion with a
     * toast and records the file in the database.
     */
    class DownloadNotificationListener extends com.liulishuo.filedownloader.notification.FileDownloadNotificationListener {
        private static final String TAG = "NotificationListener";

        public DownloadNotificationListener(com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper b) {
            super(b);
        }

        @Override
        protected com.liulishuo.filedownloader.notification.BaseNotificationItem create(BaseDownloadTask task) {
            return new DownloadNotification(task.getId(),
                    classModel.getTitle(), "");

        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
            Toast.makeText(GkVideoActivity.this, classModel.getTitle() + " 下载完成! ", Toast.LENGTH_LONG).show();
            String dir = Environment.getExternalStorageDirectory().getPath() + "/1";
            String path = dir + mediaUrl.substring(7);
            Log.e(TAG, classModel.getId() + "uuu");
            // All three keys share the prefix "video/" + task.getId(); for example, 42 gives
            // "video/42/path", "video/42/id" and "video/42/object".
            database.put("video/" + task.getId() + "/path", path);
            database.put("video/" + task.getId() + "/id", classModel.getId());
            database.put("video/" + task.getId() + "/object", classModel);
            currentDownloadId = 0;
        }
    }

    /**
     * Holds the DownloadNotification items. DownloadNotificationListener's constructor takes a
     * helper of this kind.
     */
    private final com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper<DownloadNotification> notificationTasks = new com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper<>();

    final void startDownload(String url, int classId) {
        // Sends the class id, the URL and the token from AppUtils to ApiClient.
        // DownloadRequestCallback is given this activity so it can act on the reply.
        ApiClient.requestDownload(classId, url, AppUtils.getToken(), new DownloadRequestCallback(this));
    }

    /**
     * Shared NoSql instance. destroyNotification writes to it under the "video/<taskId>/..." keys.
     */
    final com.github.florent37.androidnosql.NoSql database = com.github.florent37.androidnosql.NoSql.getInstance();

    Handler handler = new GkVideoHandler(this);

    PlatActionListener shareListener = new ShareActionListener(this);

    final void showShareDialog() {
        // A new Dialog is built on each call and replaces whatever shareDialog referred to before.
        shareDialog = new Dialog(this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View shareView = LayoutInflater.from(this).inflate(R.layout.widget_share, null);
        shareView.findViewById(R.id.weixin).setOnClickListener(new WechatShareClickListener(this));
        shareView.findViewById(R.id.weixin_zone).setOnClickListener(new WechatMomentsShareClickListener(this));
        shareView.findViewById(R.id.qq).setOnClickListener(new QQShareClickListener(this));
        shareView.findViewById(R.id.qq_zone).setOnClickListener(new QZoneShareClickListener(this));
        shareView.findViewById(R.id.weibo).setOnClickListener(new WeiboShareClickListener(this));
        shareDialog.setContentView(shareView);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the dialog 20 pixels above the bottom edge of the screen.
        lp.y = 20;
        dialogWindow.setAttributes(lp);

        shareDialog.show();
    }

    final void loadComments() {
        // The spinner is shown and the list hidden while the comment request is in flight.
        listLoadingView.setVisibility(View.VISIBLE);
        commentReclyclerView.setVisibility(View.GONE);
        ApiClient.getComments(new CommentsCallback(this), classId);
    }


    /**
     * Fills the texts from the model and plays the file at the external root + "/video" + title +
     * extension. For example, title "T" in video mode gives "<root>/videoT.mp4".
     */
    private void playLocalVideo() {
        expandTextView.setText(description);
        expandTextView2.setText(subtitle);
        expandTextView3.setText(summary);
        titleView.setText(classModel.getTitle());
        authorView.setText(classModel.getAuthor());
        timeView.setText(classModel.getTime());
        Log.e(TAG, Environment.getExternalStorageDirectory().getPath() + "/video" + classModel.getTitle()
                + ".mp4");

        if (!isAudio) {
            player.a(Environment.getExternalStorageDirectory().getPath() + "/video" + classModel.getTitle()
                            + mediaExtension(),
                    MyPlayer.y, classModel.getTitle());
        } else {
            startAudioService(Environment.getExternalStorageDirectory().getPath() + "/video" + classModel.getTitle()
                    + mediaExtension());
        }

        // The page spinner is hidden at once, because no network wait is involved.
        loadingView.setVisibility(View.GONE);
    }

    private void loadRemoteClass() {
        // Comments are requested first. The texts need no network and are filled while the comment
        // and URL requests run.
        loadComments();

        expandTextView.setText(description);
        expandTextView2.setText(subtitle);
        expandTextView3.setText(summary);
        titleView.setText(classModel.getTitle());
        authorView.setText(classModel.getAuthor());
        timeView.setText(classModel.getTime());

        ApiClient.getClassUrls(mediaUrl, new ClassUrlCallback(this));
        // The spinner hides as soon as the URL request is sent, not when the URLs arrive.
        loadingView.setVisibility(View.GONE);
    }

    // Static accessor for playMedia.
    static void access$5200(GkVideoActivity activity, String url) {
        activity.playMedia(url);
    }

    /**
     * Routes the URL by isAudio. Audio starts AudioService with a PLAY_MSG intent, and video goes
     * to the embedded player with the class title.
     */
    private void playMedia(String url) {
        if (isAudio) {
            startAudioService(url);
        } else {
            player.a(url, MyPlayer.y, classModel.getTitle());
        }
    }

    /**
     * Describes this page as a completed view action. onStart and onStop each build a fresh action
     * from it.
     */
    public Action buildAppIndexAction() {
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
    public void onStart() {
        super.onStart();
        // The client is connected before the view starts. onStop mirrors this order by ending the
        // view before disconnecting.
        googleApiClient.connect();
        AppIndex.AppIndexApi.start(googleApiClient, buildAppIndexAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(googleApiClient, buildAppIndexAction());
        googleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放资源
        releasePlayer();
        // Only the audio layout registers a receiver. In video mode this field is null, and
        // unregistering would be skipped.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases every JCVideoPlayer instance whenever the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onBackPressed() {
        // A true result from backPress means the player used the press itself, for example to
        // leave full screen, so the activity stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    boolean isDestroyed = false;

    /**
     * Starts playback from position 0. The command travels in the MSG extra, as it does in
     * pauseAudio and the seek listener.
     */
    private void startAudioService(String url) {
        Intent intent = new Intent();
        intent.setClass(this, AudioService.class);
        intent.putExtra("url", url);
        intent.putExtra("position", 0);
        intent.putExtra("MSG", BroadcastActions.PLAY_MSG);

        startService(intent);
    }

    /**
     * startService on an already running service delivers this intent as a new command, so
     * PAUSE_MSG reaches the current playback.
     */
    final void pauseAudio() {
        Intent intent = new Intent();
        intent.setClass(this, AudioService.class);
        intent.putExtra("MSG", BroadcastActions.PAUSE_MSG);
        startService(intent);
    }

    private void reserved() {
    }

    /**
     * Stops AudioService in both modes, so audio playback ends when the activity is destroyed.
     */
    private void releasePlayer() {
        if (player != null) {
            player.Q();
        }
        Intent intent = new Intent();
        intent.setClass(this, AudioService.class);
        stopService(intent);
    }

    /**
     * Extension that matches the media type. Local playback appends it to the stored file name.
     */
    final String mediaExtension() {
        return isAudio ? ".mp3" : ".mp4";
    }
}
