/*
 * Checks the intelligent-learning tab of the main screen against one LocalServer per class. After
 * selecting tab 2, it waits for the predicted score and knowledge points from the server's seed
 * data, then starts three answer sessions in turn: practice, one sub-point, and the error-prone
 * set. Each session is built from the intent its tap queued on the main activity's shadow, and its
 * first question shows which questions the server picked.
 */
package com.cytedor.train.questionbank.intelligentlearning;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.click;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import static org.junit.Assert.assertEquals;

import android.widget.TabHost;

import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.server.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The intelligent-learning tab: predicted score, knowledge points, practice and the error-prone set. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentLearningTest {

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
    public void showsThePredictionAndStartsPracticeAndErrorProneSets() throws Exception {
        // A store-issued token for a seeded user, saved so no login screen is needed.
        Global.putString("accessToken", server.store().issueToken(server.store().findUser("13800000001")));
        // setup() takes the activity through create, start and resume, so its tabs exist before
        // one is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The tab's content lives in the main window, so every wait below searches from this root.
        View root = main.getWindow().getDecorView();
        // 179 of 237 answered right in the seed stats
        assertTrue(awaitText(root, "预计得分：76分"));
        assertTrue(awaitText(root, "国家公务员考试"));
        assertTrue(awaitText(root, "言语理解与表达"));
        assertTrue(awaitText(root, "数量关系"));

        // practice: the questions of the weakest points first (实词辨析, 5 of 10 right)
        main.findViewById(R.id.ll_intelligent_learning_do_exercise).performClick();
        // Read straight after the tap, with no wait, from the main activity's own queue.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        AnswerActivity practice = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        assertTrue(awaitText(practice.getWindow().getDecorView(), "他做事一向"));

        // a point card lists its sub-points; one of them is practised on its own questions
        click(root, "数量关系");
        ButtonClickUtils.clearClickRecord();
        // The sub-point row is found inside the latest dialog's window, not on the main screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "数学运算");
        AnswerActivity point = Robolectric.buildActivity(AnswerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(awaitText(point.getWindow().getDecorView(), "两人合作需要几天"));

        // error-prone: the question answered wrong most often comes first
        ButtonClickUtils.clearClickRecord();   // a user's pause: taps guard against double taps
        main.findViewById(R.id.ll_intelligent_learning_easy_wrong_topic).performClick();
        // getNextStartedActivity removed the earlier intents, so this one is the error-prone
        // set's.
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        AnswerActivity errorProne = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        assertTrue(awaitText(errorProne.getWindow().getDecorView(), "下列成语使用恰当的一项是"));
        assertTrue(awaitText(errorProne.getWindow().getDecorView(), "专项智能练习(成语辨析)"));
    }
}
