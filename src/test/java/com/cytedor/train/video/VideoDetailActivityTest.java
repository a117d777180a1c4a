/*
 * Opens VideoDetailActivity on a lesson built locally and checks the details it shows, its
 * comments, its collect toggle, the download it starts and the study record it uploads when
 * paused. A second test does the same logged out, and a third covers the full-screen button and
 * back. One LocalServer runs for the whole class, so comments and study records written by one
 * test stay in the store for the others. open(id) builds the lesson JSON, wraps it in a VideoModel
 * under "model" and drives the activity to resumed.
 */
package com.cytedor.train.video;

import static com.cytedor.train.UiTestSupport.awaitExactText;
import static com.cytedor.train.UiTestSupport.awaitToast;
import static com.cytedor.train.UiTestSupport.comment;
import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.download.DownloadService;
import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.model.VideoModel;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A video lesson's detail: comments, collecting, download and the study record. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    /**
     * Static because it is started once for all tests here; its store is shared state between
     * them.
     */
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

    @Test
    public void showsTheLessonTakesCommentsCollectsDownloadsAndRecordsTheStudy() throws Exception {
        logIn();
        // 6201 is the lesson built with showDetail 1 and a study goal, so the detail container
        // below must be visible.
        ActivityController<VideoDetailActivity> controller = open(6201);
        VideoDetailActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertEquals("申论材料阅读方法", text(activity, R.id.titleTv));
        assertEquals("刘老师", text(activity, R.id.speakerTv));
        // 42 is the visitTimes given in open(); the screen shows it as text.
        assertEquals("42", text(activity, R.id.visitTimeTv));
        assertEquals("0", text(activity, R.id.comment_count_tv));
        assertEquals("读懂材料的层次", text(activity, R.id.studyGoalTv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.showDetailContainer).getVisibility());

        // an empty comment is refused by the server; two real ones are listed, newest first
        comment(activity, "");
        // awaitToast polls, because the refusal comes back from the server asynchronously.
        assertTrue(awaitToast("评论内容不能为空"));
        comment(activity, "方法很实用");
        assertTrue(awaitExactText(root, "方法很实用"));
        comment(activity, "期待下一课");
        assertTrue(awaitExactText(root, "期待下一课"));
        // After two accepted comments the count reads "2", and the refused empty one is not
        // counted.
        assertEquals("2", text(activity, R.id.comment_count_tv));
        assertEquals(2, activity.comments.size());
        // Index 0 holds the later comment: the list is newest first.
        assertEquals("期待下一课", activity.comments.get(0).getContent());

        activity.findViewById(R.id.collect).performClick();
        assertTrue(awaitToast("收藏成功"));
        // The first click collects and selects the button; the second click on the same button
        // undoes it.
        assertTrue(activity.findViewById(R.id.collect).isSelected());
        activity.findViewById(R.id.collect).performClick();
        assertTrue(awaitToast("已取消收藏"));

        activity.findViewById(R.id.downloadGreyIv).performClick();
        // The download click starts DownloadService rather than fetching, so the test reads the
        // intent it was started with.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(DownloadService.ACTION_START, service.getStringExtra("command"));
        DownloadModel model = service.getParcelableExtra("model");
        assertEquals("video", model.getType());
        // The URL is the lesson's videoUrl exactly as given in open(), a relative path.
        assertEquals("video/6201.mp4", model.getUrl());

        // Pausing is what makes the screen upload the study record, so the store is polled only
        // after this.
        controller.pause();
        JsonObject record = null;
        // Up to 300 rounds, each idling the main looper and sleeping 10 ms (about 3 s), stopping
        // at the first record seen.
        for (int i = 0; i < 300 && record == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // Holds the store's monitor while reading, so the read does not interleave with other
            // code that locks the same store.
            synchronized (server.store()) {
                JsonArray records = server.store().list("videoStudyRecords");
                record = records.size() > 0 ? records.get(0).getAsJsonObject() : null;
            }
        }
        assertEquals(6201, record.get("videoId").getAsInt());
        // "00:00" because nothing was played before leaving.
        assertEquals("00:00", record.get("videoStartTime").getAsString());
    }

    @Test
    public void aLoggedOutUserCannotCollectOrControlAndNothingIsRecorded() throws Exception {
        // An empty token is how the app is put in the logged-out state.
        Global.putString("accessToken", "");
        ActivityController<VideoDetailActivity> controller = open(6202);
        VideoDetailActivity activity = controller.get();
        assertEquals("行测数字推理入门", text(activity, R.id.titleTv));
        // The player's controls are disabled for a logged-out viewer.
        assertFalse(activity.mediaController.isEnabled());

        activity.findViewById(R.id.collect).performClick();
        // Collecting while logged out sends the user to LoginActivity instead.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        controller.pause();
        // Absence can only be checked after a wait, so a fixed 30 rounds of idling (about 0.3 s)
        // gives any upload a chance to land first.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        synchronized (server.store()) {
            // Every record is checked because records of 6201 from another test may already be in
            // the shared store.
            for (int i = 0; i < server.store().list("videoStudyRecords").size(); i++) {
                assertFalse(server.store().list("videoStudyRecords").get(i).getAsJsonObject().get("videoId").getAsInt() == 6202);
            }
        }
    }

    @Test
    public void theFullScreenButtonTurnsTheScreenAndBackTurnsItBack() throws Exception {
        ActivityController<VideoDetailActivity> controller = open(6201);
        VideoDetailActivity activity = controller.get();
        activity.findViewById(R.id.mc_full_screen).performClick();
        // The button only requests landscape; Robolectric does not rotate by itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers("+land");
        // The new qualifiers and configurationChange play the part of the system rotating, so
        // landscape resources and layout apply.
        controller.configurationChange(landscape);
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        // In landscape, back is consumed (true) and returns to portrait instead of finishing the
        // screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
    }

    /** The lesson travels as the screen reads it: a VideoModel under "model". */
    private static ActivityController<VideoDetailActivity> open(int id) throws Exception {
        // Any id other than 6201 gets the 6202 lesson, which has no showDetail or studyGoal.
        JSONObject lesson = id == 6201
                ? new JSONObject().put("id", 6201).put("title", "申论材料阅读方法").put("speaker", "刘老师")
                        .put("videoUrl", "video/6201.mp4").put("visitTimes", 42)
                        .put("showDetail", 1).put("studyGoal", "读懂材料的层次")
                : new JSONObject().put("id", 6202).put("title", "行测数字推理入门").put("speaker", "陈老师")
                        .put("videoUrl", "video/6202.mp4").put("visitTimes", 17);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("model", new VideoModel(lesson));
        // setup() runs create, start and resume, so the screen has loaded its views before the
        // test reads them.
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
    }
}
