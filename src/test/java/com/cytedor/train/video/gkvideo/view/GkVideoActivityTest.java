package com.cytedor.train.video.gkvideo.view;

import static com.cytedor.train.UiTestSupport.await;
import static com.cytedor.train.UiTestSupport.connectFileDownloader;
import static com.cytedor.train.UiTestSupport.fetch;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.find;
import static com.cytedor.train.UiTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.questionbank.download.MediaDownloadCenter;
import com.cytedor.train.questionbank.download.data.entity.ClassModelEntity;
import com.cytedor.train.questionbank.greendaomodel.DaoSession;
import com.cytedor.train.questionbank.greendaomodel.MediaTimingDao;
import com.cytedor.train.questionbank.helper.NoSqlHelper;
import com.cytedor.train.questionbank.coursedetail.homework.domain.CourseDetailManager;
import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.video.constant.PlayMSG;
import com.cytedor.train.video.gkaudio.AudioService;
import com.cytedor.train.video.gkvideo.domain.GKVideoManagerImp;
import com.cytedor.train.video.model.ClassModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** A class of a free course (or a trial class) opened as CourseDetail opens it. */
@RunWith(RobolectricTestRunner.class)
public class GkVideoActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Before
    public void logIn() {
        // the values LoginActivity stores after its login call
        JsonObject user = server.store().findUser("13800000001");
        Global.putString("userId", "10001");
        Global.putString("accessToken", server.store().issueToken(user));
        ButtonClickUtils.clearClickRecord();
    }

    @After
    public void clearTables() {
        // the app's greenDAO session outlives a test: leave its tables as other tests expect them
        DaoSession dao = TrainAppContext.mGkOpenHelper.getDaoSession();
        dao.getMemoryPlayParserDao().deleteAll();
        dao.getMediaTimingDao().deleteAll();
        dao.getDownloadCacheInfoDao().deleteAll();
    }

    @Test
    public void playsAFreeClassFromItsResumePointAndSendsTheWatchTime() throws Exception {
        new GKVideoManagerImp().updateMemoryPlayPosition(8000, "1011");
        int watchedBefore = watchedSeconds("1011");
        ActivityController<GkVideoActivity> controller = open("1011");
        GkVideoActivity activity = controller.get();
        PLVideoView video = activity.findViewById(R.id.VideoView);
        // the signed URL arrived and the player starts at the kept point, after asking
        assertTrue(await(() -> video.getCurrentPosition() == 8000));
        assertTrue(shows(activity.getWindow().getDecorView(), "第一讲 行测题型概览"));
        assertTrue(shows(activity.getWindow().getDecorView(), "12分钟30秒"));
        Dialog resume = ShadowDialog.getLatestDialog();
        assertTrue(shows(resume.getWindow().getDecorView(), "是否继续上次的观看"));
        click(resume.getWindow().getDecorView(), "确定");
        assertTrue(video.isPlaying());

        // full screen from the controller, back returns to portrait
        activity.findViewById(R.id.gk_controller_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(View.GONE, activity.findViewById(R.id.view_video_margin_top).getVisibility());
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // about two seconds of playing are counted and sent on leaving; the point reached is kept
        long until = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        video.seekTo(20000);   // the stand-in decodes nothing: its position moves only by seeking
        controller.pause().stop().destroy();
        assertTrue(await(() -> watchedSeconds("1011") > watchedBefore));
        assertEquals(20000, new GKVideoManagerImp().initMemoryPlayData(0, "1011"));
    }

    @Test
    public void aPaidClassStaysLockedAndATrialClassPlays() throws Exception {
        GkVideoActivity paid = open("1022").get();
        assertTrue(await(() -> "请先购买课程".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((PLVideoView) paid.findViewById(R.id.VideoView)).getCurrentPosition());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.loading_page_loading).getVisibility());

        ButtonClickUtils.clearClickRecord();
        GkVideoActivity trial = open("1021").get();
        assertTrue(await(() -> trial.findViewById(R.id.loading_page_loading).getVisibility() == View.GONE));
        assertTrue(shows(trial.getWindow().getDecorView(), "试听课 归纳概括入门"));
    }

    @Test
    public void playsAClassAudioThroughTheAudioService() throws Exception {
        ActivityController<GkVideoActivity> controller = open("1012");
        GkVideoActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audio_view).getVisibility());
        Intent[] started = new Intent[1];
        assertTrue(await(() -> (started[0] = shadowOf(activity).getNextStartedService()) != null));
        String url = started[0].getStringExtra("url");
        assertTrue(url, url.startsWith(server.url() + "/h5/media/gk/101/1012.mp3?expires="));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300000, 0));
        AudioService service = Robolectric.buildService(AudioService.class, started[0]).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        // the duration broadcast reaches the screen
        assertEquals("05:00", ((TextView) activity.findViewById(R.id.timer_final)).getText().toString());
        assertTrue(service.mMediaPlayer.isPlaying());
        // the pause button sends the service its pause message
        activity.findViewById(R.id.audio_pause).performClick();
        service.onStart(shadowOf(activity).getNextStartedService(), 2);
        assertFalse(service.mMediaPlayer.isPlaying());
        // a drag on the bar asks the service to seek there
        SeekBar bar = activity.findViewById(R.id.audio_seekBar);
        bar.setProgress(60000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Intent seek = shadowOf(activity).getNextStartedService();
        assertEquals(PlayMSG.PROGRESS_CHANGE, seek.getIntExtra("MSG", 0));
        assertEquals(60000, seek.getIntExtra("progress", -1));

        // turning the screen and back in landscape, with no video controller, keep the screen
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        controller.configurationChange(landscape);
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // leaving stops the audio and no longer listens to it
        controller.pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(AudioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(receiver.getBroadcastReceiver() instanceof GkVideoActivity.PlayReceiver);
        }
    }

    @Test
    public void readsAndPostsClassComments() throws Exception {
        GkVideoActivity activity = open("1011").get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitText(root, "讨论区（2）"));
        assertTrue(shows(root, "讲得很清楚，谢谢老师"));

        // an empty comment is refused before sending
        activity.findViewById(R.id.tv_add_comment).performClick();
        assertEquals(activity.getString(R.string.comment_question_not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_comment)).setText("资料分析能多讲几道题吗");
        activity.findViewById(R.id.tv_add_comment).performClick();
        assertTrue(awaitText(root, "讨论区（3）"));
        assertTrue(shows(root, "资料分析能多讲几道题吗"));
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());

        // a class that allows no comments shows no input bar
        ButtonClickUtils.clearClickRecord();
        GkVideoActivity audio = open("1012").get();
        assertEquals(View.GONE, audio.findViewById(R.id.push_comment_bar).getVisibility());
    }

    @Test
    public void sharesTheClassPageLink() throws Exception {
        GkVideoActivity activity = open("1011").get();
        activity.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // JShare has no client here: the share ends in the screen's failure toast
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        // the link shared opens that class's course page
        String page = fetch(shareUrl("1011"));
        assertTrue(page.contains("第一讲 行测题型概览") && page.contains("行测入门公开课"));
    }

    @Test
    public void downloadsAClassResumesAPausedOneAndPlaysThemOffline() throws Exception {
        // the host connects FileDownloader's service as Android would
        Application app = RuntimeEnvironment.getApplication();
        connectFileDownloader();

        GkVideoActivity activity = open("1011").get();
        assertTrue(await(() -> activity.findViewById(R.id.loading_page_loading).getVisibility() == View.GONE));
        // not on Wi-Fi: the screen asks first; a second request of the same class starts nothing
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.iv_download).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_load).performClick();
        }
        assertTrue(await(() -> NoSqlHelper.INSTANCE.getDownloadedClassModel().size() == 1));
        String path = NoSqlHelper.INSTANCE.getDownloadedClassPath(NoSqlHelper.INSTANCE.getDownloadedClassModel().get(0));
        assertTrue(new File(path).length() > 1000);
        // its notification tells it is done
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("第一讲 行测题型概览", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(done.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("下载完成"));

        // a download paused earlier (NotificationListener keeps it in DOWNLOAD_CACHE_INFO)
        ClassModel audio = model("1012");
        ClassModelEntity paused = new ClassModelEntity(audio);
        paused.setSignedUrl(new JSONObject(RemoteApiClient.getSignedUrl(audio.getUrl()).execute().body().string()).getString("obj"));
        paused.setPause(true);
        MediaDownloadCenter.INSTANCE.cacheDownloadInfo(paused);

        // the snackbar leads to the download centre: downloaded and downloading tabs
        ButtonClickUtils.clearClickRecord();
        click(activity.getWindow().getDecorView(), activity.getString(R.string.confirm));
        TabHostActivity center = Robolectric.buildActivity(TabHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = center.getWindow().getDecorView();
        assertTrue(awaitText(root, "第一讲 行测题型概览"));
        ViewPager pager = center.findViewById(R.id.online_course_view_pager);
        pager.setCurrentItem(1);
        assertTrue(awaitText(root, "第二讲 言语理解音频精讲"));
        assertTrue(shows(root, center.getString(R.string.pause)));
        // resuming finishes it: it moves to the downloaded tab
        click(root, "第二讲 言语理解音频精讲");
        // the resumed download runs on FileDownloader's threads: up to 30 s on a busy machine
        assertTrue(idleUntil(3000, 10, () -> NoSqlHelper.INSTANCE.getDownloadedClassModel().size() == 2));
        pager.setCurrentItem(0);
        assertTrue(awaitText(root, "第二讲 言语理解音频精讲"));

        // a downloaded class plays from its file, with nothing more to download
        ButtonClickUtils.clearClickRecord();
        click(root, "第一讲 行测题型概览");
        GkVideoActivity offline = Robolectric.buildActivity(GkVideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.loading_page_loading).getVisibility());
    }

    @Test
    public void aWatchTimeTheServerRefusesIsKeptAndSentWithTheNext() throws Exception {
        // a session the server no longer knows: the upload fails and the seconds stay in MEDIA_TIMING
        int before1011 = watchedSeconds("1011");
        int before1021 = watchedSeconds("1021");
        Global.putString("accessToken", "expired");
        playForAWhileAndLeave("1011");
        MediaTimingDao timings = TrainAppContext.mGkOpenHelper.getDaoSession().getMediaTimingDao();
        assertTrue(await(() -> timings.loadAll().size() == 1));
        int kept = timings.loadAll().get(0).getTimes();
        assertEquals(before1011, watchedSeconds("1011"));

        logIn();
        playForAWhileAndLeave("1021");
        // the kept seconds go with the next upload, and the table is emptied
        assertTrue(await(() -> timings.loadAll().isEmpty() && watchedSeconds("1011") == before1011 + kept));
        assertTrue(watchedSeconds("1021") > before1021);
    }

    /** Opens the class as CourseDetailPresenter.openCourse does, from the class as the server lists it. */
    private static ActivityController<GkVideoActivity> open(String classId) throws Exception {
        ActivityFacade.openCourse(new Gson().toJson(model(classId)));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GkVideoActivity.class, intent).setup();
    }

    /** Opens the class, starts it from the controller, lets it play about 1.5 s and leaves the screen. */
    private static void playForAWhileAndLeave(String classId) throws Exception {
        ActivityController<GkVideoActivity> controller = open(classId);
        GkVideoActivity activity = controller.get();
        assertTrue(await(() -> activity.findViewById(R.id.gk_controller_play) != null));
        activity.findViewById(R.id.gk_controller_play).performClick();
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        controller.pause().stop().destroy();
    }

    private static ClassModel model(String classId) throws Exception {
        JSONObject json = new JSONObject(classOf(classId).toString());
        json.put("shareUrl", shareUrl(classId));
        return CourseDetailManager.convertClassListBean(new CourseDetailDO.ClassListBean(json));
    }

    private static JsonObject classOf(String classId) {
        for (JsonElement e : server.store().list("courseClasses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(classId)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(classId);
    }

    private static String shareUrl(String classId) {
        // as the server gives it: RemoteApiClient.shareBaseUrl + the course page
        return server.url() + "/h5/pages/course.html?courseId="
                + classOf(classId).get("courseId").getAsString() + "&classId=" + classId;
    }

    private static int watchedSeconds(String classId) {
        for (JsonElement e : server.store().list("watchTimes")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("userId").getAsLong() == 10001 && w.get("classId").getAsString().equals(classId)) {
                return w.get("times").getAsInt();
            }
        }
        return 0;
    }

    private static boolean awaitText(View root, String text) throws InterruptedException {
        return await(() -> shows(root, text));
    }

    /** Clicks the view showing the text, or the row holding it that takes the click. */
    private static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
