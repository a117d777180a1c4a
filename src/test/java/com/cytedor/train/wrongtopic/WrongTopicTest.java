/*
 * Checks the wrong-question book against a local server. One answer sheet is handed in, then the
 * book is opened from the Me tab. The test checks its categories, one category's questions and a
 * question's video explanation. A category appears only where an answer was wrong, so a subject
 * answered right or not at all gets none. The video check follows the click through the started
 * Intent to a FullScreenPlayActivity and reads its player state.
 */
package com.cytedor.train.wrongtopic;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.find;
import static com.cytedor.train.UiTestSupport.handIn;
import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.openCategory;
import static com.cytedor.train.UiTestSupport.openFromMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.video.gkvideo.FullScreenPlayActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.cytedor.train.wrongtopic.WrongTopicDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wrong-question book, built from the wrong answers handed in: categories, then the questions. */
@RunWith(RobolectricTestRunner.class)
public class WrongTopicTest {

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
    public void showsTheCategoriesAndQuestionsAnsweredWrong() throws Exception {
        logIn();
        // handed in: 3001 and 3002 (言语) wrong, 3005 (数量) wrong, 3006 (数量) right, nothing of 判断推理,
        // and the speed-training question 5005 (工程问题) wrong
        handIn("{\"examineId\":0,\"totalTimes\":60,\"type\":1,\"userId\":\"\",\"answers\":["
                + "{\"answer\":\"B\",\"times\":10,\"questionId\":3001},{\"answer\":\"A\",\"times\":10,\"questionId\":3002},"
                + "{\"answer\":\"A\",\"times\":20,\"questionId\":3005},{\"answer\":\"B\",\"times\":20,\"questionId\":3006},"
                + "{\"answer\":\"A\",\"times\":20,\"questionId\":5005}]}");

        // Opens the wrong-topic entry of the Me tab, which hosts WrongTopicFragment in a
        // TabHostActivity.
        TabHostActivity book = openFromMe(R.id.tv_wrongTopic, WrongTopicFragment.class.getName());
        View root = book.getWindow().getDecorView();
        assertTrue(awaitText(root, "言语理解与表达"));
        assertTrue(awaitText(root, "数量关系"));
        // Checked without waiting, after the other categories have already appeared; nothing of
        // 判断推理 was handed in.
        assertNull(find(root, "判断推理"));
        // The speed-training question gets its own category, 工程问题, whose page shows that question.
        assertTrue(awaitText(openCategory(root, "工程问题").getWindow().getDecorView(), "两人合作需要几天"));

        WrongTopicDetailActivity detail = openCategory(root, "言语理解与表达");
        View page = detail.getWindow().getDecorView();
        assertTrue(awaitText(page, "依次填入画横线部分"));
        // 3001 and 3002 are the two wrong 言语 answers; 3005 is the only wrong answer in 数量.
        assertTrue(awaitText(page, "2"));   // two questions in the category

        // the first question's video explanation plays full screen from the server
        ButtonClickUtils.clearClickRecord();
        // With the started-activity queue emptied, the next Intent read is the one from the video
        // button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.iv_video_start).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenPlayActivity.class.getName(), video.getComponent().getClassName());
        // The video URL is the server address plus the path for question 3001, the first in the
        // category.
        assertEquals(server.url() + "/h5/media/video/question-3001.mp4",
                video.getBundleExtra("data").getString(FullScreenPlayActivity.FULL_URL));
        FullScreenPlayActivity player = Robolectric.buildActivity(FullScreenPlayActivity.class, video).setup().get();
        player.getGSYVideoPlayer().findViewById(com.shuyu.gsyvideoplayer.R.id.start).performClick();
        // Clicking the player's start button must put it into the playing state.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getGSYVideoPlayer().getCurrentState());
    }
}
