/*
 * Tests an audio lesson's detail screen, fed by one LocalServer that both tests share for the
 * whole class. The first test logs in, binds the real MusicService, and opens lesson 301 through
 * ActivityFacade. It checks the title, teacher and a comment count of 0, then posts a comment,
 * collects the lesson and leaves a second screen before its reply arrives. The second test opens
 * the screen logged out and expects it to finish with a toast.
 */
package com.cytedor.train.audio;

import static com.cytedor.train.UiTestSupport.awaitExactText;
import static com.cytedor.train.UiTestSupport.comment;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ActivityFacade;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** An audio lesson's detail screen: the lesson, comments and collecting, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        // The app sends its requests to the address in train.server, here a free port picked by
        // start(0).
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so later test classes are not left pointing at a closed port.
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void showsTheLessonTakesACommentAndCollects() throws Exception {
        // The screen turns logged-out users away, as the second test shows, so a token is needed
        // first.
        logIn();
        // the screen binds the real MusicService
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Robolectric starts no service on bindService; with this mapping a bind to MusicService
        // receives this instance's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(new Intent()));

        ActivityFacade.openDetail("audio", 301);
        // Robolectric records the start instead of launching it, so the Intent is taken here and
        // kept to build a second screen later.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitExactText(root, "申论范文精讲"));
        assertTrue(awaitExactText(root, "李老师"));
        // The server starts with no comments on lesson 301, so the count reads 0 until this test
        // posts one.
        assertEquals("0", ((TextView) activity.findViewById(R.id.comment_count_tv)).getText().toString());

        comment(activity, "讲得很清楚");
        assertTrue(awaitExactText(root, "讲得很清楚"));
        assertTrue(awaitExactText(root, "1"));

        activity.findViewById(R.id.collect).performClick();
        // The result is ignored so that the assertEquals below reports the actual toast when it
        // differs.
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // the screen is left once the service has connected, before the lesson arrives
        ActivityController<AudioDetailActivity> left = Robolectric.buildActivity(AudioDetailActivity.class, intent).create().start();
        // Created and started but never resumed; idling delivers the service connection, and then
        // stop() leaves the screen.
        shadowOf(Looper.getMainLooper()).idle();
        left.stop();
        // The lesson's reply still fills the stopped screen's views.
        assertTrue(awaitExactText(left.get().getWindow().getDecorView(), "申论范文精讲"));
    }

    @Test
    public void aLoggedOutUserIsTurnedAway() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class).putExtra("id", 301);
        // Only create() runs, because the screen finishes in onCreate and goes no further.
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
    }
}
