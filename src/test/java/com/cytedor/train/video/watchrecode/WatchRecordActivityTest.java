/*
 * Checks the watch history screen against a local server that is started once for the class, with
 * its address passed to the app through the train.server system property. Each test logs in and
 * uploads watch rows through RemoteApiClient.TimePerViewer on a worker thread. It then builds
 * WatchRecordActivity and waits on the UI until the expected text appears, because the list
 * arrives asynchronously. The login fields are blanked before and after every test, so no login
 * carries from one test or class into another.
 */
package com.cytedor.train.video.watchrecode;

import static com.cytedor.train.UiTestSupport.findText;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.server.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The watch history, built from the watch times playback uploads with TimePerViewer. */
@RunWith(RobolectricTestRunner.class)
public class WatchRecordActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        // The port is read back from server.url() rather than fixed, and the property is cleared
        // again in stopServer so classes run later start without it.
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Before
    @After
    public void loggedOut() {
        Global.putString("userId", "");
        Global.putString("accessToken", "");
    }

    @Test
    public void listsTheWatchedClassesLastWatchedFirst() throws Exception {
        logIn("13800000001", "123456");
        // what GkVideoPresenter uploads when playback stops: earlier failed rows, then the current one
        upload(new JSONArray().put(watched("1011", 120, 1700000000000L)));
        // The second upload adds 60 s to class 1011 in a row without gmtModified, plus 300 s for
        // class 1021 stamped 600000 ms (ten minutes) after the first row, which makes 1021 the
        // later one.
        upload(new JSONArray().put(new JSONObject().put("classId", "1011").put("times", 60))
                .put(watched("1021", 300, 1700000600000L)));

        WatchRecordActivity a = Robolectric.buildActivity(WatchRecordActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        assertTrue(awaitText(root, "试听课 归纳概括入门"));
        assertEquals("观看记录", ((TextView) a.findViewById(R.id.tool_bar_title)).getText().toString());
        TextView first = find(root, "试听课 归纳概括入门");
        TextView second = find(root, "第一讲 行测题型概览");
        assertNotNull(second);
        int[] p1 = new int[2];
        int[] p2 = new int[2];
        first.getLocationOnScreen(p1);
        second.getLocationOnScreen(p2);
        // A smaller screen y means the first title sits above the second.
        assertTrue(p1[1] < p2[1]);   // the last watched first
        assertNotNull(find(root, "申论高分系统班  李老师"));
        // The 300 s uploaded for 1021 reads as 5 minutes.
        assertNotNull(find(root, "已观看 5分钟"));
        assertNotNull(find(root, "已观看 3分钟"));   // 120 s + 60 s
    }

    @Test
    public void nothingWatchedShowsTheEmptyPageAndLoggedOutIsRefused() throws Exception {
        logIn("13800000002", "654321");
        WatchRecordActivity a = Robolectric.buildActivity(WatchRecordActivity.class).setup().get();
        // A fresh account with nothing uploaded gets the empty page rather than a list.
        assertTrue(awaitShown(a, R.id.loading_page_empty));

        // Only the token is blanked while userId stays, so the activity built next must answer
        // with the 登录失效 toast.
        Global.putString("accessToken", "");
        Robolectric.buildActivity(WatchRecordActivity.class).setup();
        // Waits until any toast has been shown before reading its text.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失效", ShadowToast.getTextOfLatestToast());
        // an upload without a login is refused and stored nowhere
        assertFalse(upload(new JSONArray().put(watched("1011", 30, 1700000000000L))).contains("\"status\":1"));
    }

    private static JSONObject watched(String classId, int times, long gmtModified) throws Exception {
        return new JSONObject().put("classId", classId).put("gmtModified", gmtModified).put("times", times);
    }

    /** RemoteApiClient.TimePerViewer runs on a worker thread, as GkVideoPresenter calls it. */
    private static String upload(JSONArray rows) throws InterruptedException {
        String[] reply = new String[1];
        // A one-element array lets the lambda hand back the reply, since a captured local must be
        // effectively final.
        Thread t = new Thread(() -> reply[0] = RemoteApiClient.TimePerViewer(rows.toString()));
        t.start();
        // Waits at most five seconds; if the call has not returned by then, reply[0] is still
        // null.
        t.join(5000);
        return reply[0];
    }

    private static boolean awaitShown(WatchRecordActivity a, int id) throws InterruptedException {
        return idleUntil(() -> a.findViewById(id).isShown());
    }

    private static boolean awaitText(View root, String text) throws InterruptedException {
        return idleUntil(() -> find(root, text) != null);
    }

    private static TextView find(View v, String text) {
        // Only shown TextViews count, and the prefix match still finds a row whose text goes on
        // past the title.
        return findText(v, View::isShown, s -> s.startsWith(text));
    }
}
