/*
 * Tests the live-class feature against a local server: the category list hosted by
 * TabHostActivity, a recorded live's detail, comments, collect toggling and download, the chat of
 * a live on air, and an upcoming live. It also checks how an already downloaded recording is
 * shown, and that a screen opened without a token closes. Leaving a recorded live must send a
 * watch-time report, which the test finds by polling the server's store. Each detail test builds
 * LiveDetailActivity through open(), which returns the controller so lifecycle steps can be driven
 * later.
 */
package com.cytedor.train.live;

import static com.cytedor.train.UiTestSupport.awaitExactText;
import static com.cytedor.train.UiTestSupport.awaitToast;
import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.comment;
import static com.cytedor.train.UiTestSupport.hasText;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.dao.DownloadDao;
import com.cytedor.train.download.DownloadService;
import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.model.LiveModel;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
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
import org.robolectric.shadows.ShadowToast;

/** Live classes: the list by category, a live's detail, comments, collecting, the chat, the watch-time report. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailActivityTest {

    /**
     * Shared by all tests in the class; records such as comments, collects and watch-time reports
     * persist between them.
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
    public void listsTheLivesOfACategoryAndOpensOne() throws Exception {
        // TabHostActivity receives the fragment to show by class name under "className".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", LiveTabFragment.class.getName()).putExtra("fromTabHost", true);
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitExactText(root, "笔试直播"));
        assertTrue(awaitExactText(root, "面试直播"));
        assertTrue(awaitExactText(root, "行测图形推理直播课"));
        assertTrue(awaitExactText(root, "申论大作文直播课"));
        // The status labels only need to appear somewhere, and the waits above have already loaded
        // the rows.
        assertTrue(hasText(root, "直播中"));
        assertTrue(hasText(root, "已结束"));

        // Row position 2 must open live 6101, the recorded 申论 class.
        Intent detail = clickRow(root, 2);
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6101, detail.getIntExtra("id", -1));
    }

    @Test
    public void aRecordedLiveShowsItsDetailAndTakesCommentsCollectAndDownload() throws Exception {
        logIn();
        // The controller is kept, not just the activity, so the test can pause the screen later
        // and trigger the watch-time report.
        ActivityController<LiveDetailActivity> controller = open(6101);
        LiveDetailActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitExactText(root, "申论大作文直播课"));
        assertEquals("刘老师", text(activity, R.id.speakerTv));
        assertEquals("121", text(activity, R.id.visitTimeTv));
        assertEquals("大作文立意不准、结构松散", text(activity, R.id.questionDescriptionTv));
        // Waiting for it proves the lower list of the category has loaded.
        assertTrue(awaitExactText(root, "行测图形推理直播课"));     // the other live of the category
        assertTrue(awaitExactText(root, "老师讲得很透彻"));
        assertTrue(hasText(root, "范文很有参考价值"));
        // The count reads 2 before the new comment and 3 after, so it follows the listed comments.
        assertEquals("2", text(activity, R.id.comment_count_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollView).getVisibility());
        // A recorded live shows the detail scroll view and hides the chat; the on-air test checks
        // the reverse.
        assertEquals(View.GONE, activity.findViewById(R.id.chat_listview).getVisibility());

        // an empty comment is refused by the server, a real one is listed and counted
        comment(activity, "");
        assertTrue(awaitToast("评论内容不能为空"));
        comment(activity, "讲得很好");
        assertTrue(awaitExactText(root, "讲得很好"));
        assertEquals("3", text(activity, R.id.comment_count_tv));

        // Two taps toggle the state: the first collects and the second cancels, each confirmed by
        // its own toast.
        activity.findViewById(R.id.collect).performClick();
        assertTrue(awaitToast("收藏成功"));
        activity.findViewById(R.id.collect).performClick();
        assertTrue(awaitToast("已取消收藏"));

        // no finished download of the recording yet: its download button starts one
        View download = activity.findViewById(R.id.downloadGreyIv);
        // Shown while no finished download of this live exists; the last test shows it hidden once
        // one does.
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The tap starts DownloadService with the start command and a DownloadModel built from
        // this live.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(DownloadService.ACTION_START, service.getStringExtra("command"));
        DownloadModel model = service.getParcelableExtra("model");
        assertEquals("live", model.getType());
        assertEquals(6101, model.getPluginid());
        // The media address is the server base plus the recording path of live 6101.
        assertEquals(server.url() + "/h5/media/live/6101.mp4", model.getUrl());

        // leaving the screen reports the time watched
        controller.pause();
        // Polls up to 300 rounds: each runs the main looper's queued tasks, sleeps 10 ms, then
        // checks the server's store, so the report has a little over 3 seconds to arrive.
        JsonObject report = null;
        for (int i = 0; i < 300 && report == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // The store is read inside its own monitor, so the list is not read while other code
            // that locks it is changing it.
            synchronized (server.store()) {
                if (server.store().list("liveWatchTimes").size() > 0) {
                    report = server.store().list("liveWatchTimes").get(0).getAsJsonObject();
                }
            }
        }
        assertEquals(6101, report.get("liveId").getAsInt());
        assertEquals(1, report.get("liveType").getAsInt());
        assertEquals("00:00", report.get("liveStartTime").getAsString());
    }

    @Test
    public void aLiveOnAirShowsTheChatAndSendsToIt() throws Exception {
        logIn();
        // Live 6102 is on air, so the chat replaces the detail scroll view.
        LiveDetailActivity activity = open(6102).get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitExactText(root, "行测图形推理直播课"));
        View chat = activity.findViewById(R.id.chat_listview);
        assertEquals(View.VISIBLE, chat.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());
        // Joining the chat room is not immediate, so the test idles until ChatManager reports
        // membership before reading the room id.
        idleUntil(() -> com.cytedor.train.live.chat.ChatManager.isInChatRoom());
        // The room id is "live-" followed by the live id.
        assertEquals("live-6102", com.cytedor.train.live.chat.ChatManager.getChatRoomId());

        comment(activity, "老师好");
        // On a live that is on air, the comment box posts to the chat, and the line shows the
        // sender's name and a full-width colon.
        assertTrue(awaitExactText(chat, "张同学：老师好"));
    }

    @Test
    public void aLiveNotStartedPlaysNothingAndADownloadedRecordingIsNotDownloadedAgain() throws Exception {
        logIn();
        // Live 6103 has not started yet: its detail is shown, but there is nothing to download.
        LiveDetailActivity waiting = open(6103).get();
        assertTrue(awaitExactText(waiting.getWindow().getDecorView(), "结构化面试答题思路"));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.downloadGreyIv).getVisibility());

        // the recording of 6104 is already downloaded: it plays from the file, no download button
        LiveModel live = new LiveModel(new JSONObject().put("id", 6104).put("title", "无领导小组讨论回放")
                .put("recordedUrl", "live/6104.mp4").put("status", 1));
        DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
        // The row id returned by addDownload is passed to completeById, so the download is already
        // marked finished when the screen opens.
        dao.completeById(dao.addDownload(DownloadModel.fromLive(live)));
        LiveDetailActivity replay = open(6104).get();
        assertTrue(awaitExactText(replay.getWindow().getDecorView(), "无领导小组讨论回放"));
        assertEquals(View.GONE, replay.findViewById(R.id.downloadGreyIv).getVisibility());
    }

    @Test
    public void aLoggedOutUserIsTurnedAway() {
        // The stored token is blanked so the screen is opened as for a user who is not logged in.
        Global.putString("accessToken", "");
        LiveDetailActivity activity = open(6101).get();
        // The screen finishes itself during setup and shows the not_login toast.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the controller after setup, so callers can take the activity or drive later steps
     * such as pause.
     */
    private static ActivityController<LiveDetailActivity> open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
    }
}
