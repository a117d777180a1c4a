/*
 * Checks the interview bank screen against one LocalServer per class: category names load, a
 * subset tap lists only its questions, a question shows its answer, and its video button starts
 * the full-screen player with a URL built on the server's address.
 */
package com.cytedor.train.questionbank.interview;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.video.gkvideo.FullScreenPlayActivity;
import com.cytedor.train.util.ButtonClickUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The interview bank, categories, a category's list, a question with its answer. */
@RunWith(RobolectricTestRunner.class)
public class InterviewActivityTest {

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
    public void categoriesListAndDetail() throws Exception {
        // A store-issued token for a seeded user, saved so no login screen is needed.
        Global.putString("accessToken", server.store().issueToken(server.store().findUser("13800000001")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterviewActivity.class);
        InterviewActivity activity = Robolectric.buildActivity(InterviewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitText(root, "结构化面试"));
        assertTrue(awaitText(root, "无领导小组"));

        click(root, "综合分析");
        assertTrue(awaitText(root, "有人说“年轻人要多吃苦”，你怎么看？"));
        assertTrue(awaitText(root, "谈谈你对“放管服”改革的理解"));
        // a question of another subset is not in this list
        assertFalse(awaitText(root, "单位让你组织一次消防演练，你怎么组织？", 30));

        // The answer is then found in the same activity's window.
        click(root, "谈谈你对“放管服”改革的理解");
        assertTrue(awaitText(root, "简政放权、放管结合、优化服务。"));

        // its video explanation opens the full-screen player on the server's video
        ButtonClickUtils.clearClickRecord();
        // Both the click record and the application's started queue are emptied, so the next
        // intent read is the video screen's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.findViewById(R.id.tv_video).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenPlayActivity.class.getName(), video.getComponent().getClassName());
        // The URL arrives inside a Bundle extra named data, under the player's FULL_URL key, and
        // points at the local server.
        assertEquals(server.url() + "/h5/media/video/interview-802.mp4",
                video.getBundleExtra("data").getString(FullScreenPlayActivity.FULL_URL));
    }
}
