package com.cytedor.train.download;

import static com.cytedor.train.UiTestSupport.connectFileDownloader;
import static com.cytedor.train.UiTestSupport.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.audio.AudioPlayerActivity;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.constants.DownloadConstants;
import com.cytedor.train.dao.DownloadDao;
import com.cytedor.train.model.AudioModel;
import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.server.LocalServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The old download manager lists the stored downloads by type and follows the service. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void listsDownloadsByTypeAndOpensAFinishedAudio() throws Exception {
        DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
        long done = dao.addDownload(row(7, "申论范文精讲", "http://x/a/7.mp3"));
        dao.completeById(done);
        dao.updateFileSizeById(5242880, done);
        long running = dao.addDownload(row(8, "行测速算技巧", server.url() + "/h5/media/video/question-3001.mp4"));
        dao.updateProgressById(25, 3000000, 12000000, running);
        // a blank url is refused before anything is stored
        try {
            dao.addDownload(row(9, "无地址", ""));
            fail();
        } catch (RuntimeException expected) {
            assertEquals("url not empty!", expected.getMessage());
        }
        dao.closedb();

        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已下载", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.pager);
        View audioPage = pager.getChildAt(0);
        ListView list = (ListView) audioPage.findViewById(android.R.id.list);
        assertEquals(2 + 1, list.getAdapter().getCount());   // the refresh header and two rows
        assertTrue(hasText(audioPage, "申论范文精讲"));
        assertTrue(hasText(audioPage, "5.00MB"));
        assertTrue(hasText(audioPage, "正在下载 25% | 2.86MB/11.44MB"));
        // the video tab has none
        View videoPage = pager.getChildAt(1);
        assertEquals(View.VISIBLE, videoPage.findViewById(R.id.loading_page_empty).getVisibility());

        // the service reports progress and completion of the second one
        Intent progress = new Intent(BroadcastAction.INFORM_PROGRESS).putExtra("id", running)
                .putExtra("downloadedlength", 6000000).putExtra("fileSize", 12000000);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(progress);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasText(audioPage, "正在下载 50% | 5.72MB/11.44MB"));

        // a tap on the unfinished row opens nothing; on the finished one the player with the local file
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        AudioModel audio = player.getParcelableExtra("audioModel");
        assertEquals("申论范文精讲", audio.getTitle());
        assertEquals(DownloadConstants.DOWNLOAD_PATH + MD5Helper.md5("http://x/a/7.mp3") + ".mp3", audio.getUrl());

        // its toggle resumes the unfinished one: DownloadService fetches it from the server (FileDownloader
        // connected as Android would), and the finished row shows the size the progress reported
        Application app = RuntimeEnvironment.getApplication();
        connectFileDownloader();
        ViewGroup unfinished = (ViewGroup) list.getChildAt(2);
        unfinished.getChildAt(unfinished.getChildCount() - 1).performClick();
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // FileDownloader hands its callbacks to the main thread 10 ms apart: that time passes here
        for (int i = 0; i < 3000 && !hasText(audioPage, "0.03MB"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(hasText(audioPage, "0.03MB"));   // 32774 bytes
    }

    /** A download as the audio detail screen builds it. */
    private static DownloadModel row(int pluginId, String title, String url) {
        try {
            return DownloadModel.audioToDownloadModel(new AudioModel(new JSONObject()
                    .put("id", pluginId).put("title", title).put("author", "李老师").put("url", url).put("length", 600)));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
