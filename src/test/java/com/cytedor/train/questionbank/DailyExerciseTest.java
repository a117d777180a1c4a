/*
 * Runs the daily exercise against a local server: from the home tab it answers, hands in, commits,
 * checks the score and opens the analysis. A second test checks that without a token the arena
 * button leads to the same answer screen, which asks for a login. The expected answers are read
 * straight from the server's store, so the test picks the same day's exercise the screen shows.
 * Before each tap the click record and the queue of started activities are cleared, so each read
 * intent belongs to that tap.
 */
package com.cytedor.train.questionbank;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.choose;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The daily exercise from the home tab, handed in, scored by the server, with its analysis. */
@RunWith(RobolectricTestRunner.class)
public class DailyExerciseTest {

    /**
     * Shared by both tests; its store also supplies the expected answers.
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
    public void answersHandsInAndReadsTheAnalysis() throws Exception {
        logIn();
        // Built after logIn, so the home tab loads as a logged-in user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View daily = main.findViewById(R.id.tv_daily_exercise);
        assertNotNull(daily);
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        // Emptied so the intent read below is the one this tap starts, not one left from building
        // the screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        daily.performClick();
        // Read from the main activity's shadow, which records what that screen itself started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());

        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        View root = answer.getWindow().getDecorView();
        JsonObject[] questions = todaysQuestions();
        assertTrue(awaitText(root, "1"));
        // the first question right, the second wrong, the other two left empty
        choose(answer, 0, questions[0].get("answer").getAsString());
        choose(answer, 1, wrongKey(questions[1].get("answer").getAsString()));

        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answer.findViewById(R.id.tv_hand_in).performClick();
        // Handing in first shows a summary of all 4 questions; the commit comes after it.
        assertTrue(awaitText(root, "共4题"));
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answer.findViewById(R.id.btn_commit).performClick();
        // One right out of four is 1 / 4 = 25.00%; the wrong answer and the two empty ones all
        // count as not right.
        assertTrue(awaitText(root, "正确率：25.00%"));

        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answer.findViewById(R.id.tv_all_parse).performClick();
        // The full analysis must show the first question's explanation as stored on the server.
        assertTrue(awaitText(root, questions[0].get("quesExplain").getAsString()));
    }

    @Test
    public void theArenaButtonLandsOnTheDailyExerciseWhichAsksToLogIn() throws Exception {
        // The stored token is blanked, so the screens act as for a user who is not logged in.
        Global.putString("accessToken", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.tv_arena).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        // AnswerActivity turns the arena into the daily exercise, which needs a login
        assertTrue(awaitText(answer.getWindow().getDecorView(), "登录后查看更多内容"));
        // Afterwards the static exam type reads DAILY_EXERCISE.
        assertEquals(ExamType.DAILY_EXERCISE.getValue(), AnswerActivity.EXAMINATION_TYPE);
    }

    /** Today's daily exercise as the server picks it, with the right answers. */
    private static JsonObject[] todaysQuestions() {
        // The whole list of daily exercises held by the server.
        com.google.gson.JsonArray all = server.store().list("dailyExercises");
        // Index = today's epoch day mod the number of exercises; with 3 exercises on epoch day
        // 20000, 20000 % 3 = 2 picks the third. An empty list would make the mod throw
        // ArithmeticException.
        JsonObject daily = all.get((int) (LocalDate.now().toEpochDay() % all.size())).getAsJsonObject();
        // One slot per question id, filled in the order the exercise lists them.
        JsonObject[] out = new JsonObject[daily.getAsJsonArray("questionIds").size()];
        int i = 0;
        for (JsonElement id : daily.getAsJsonArray("questionIds")) {
            out[i++] = server.store().byId("questions", id.getAsInt());
        }
        return out;
    }

    private static String wrongKey(String right) {
        // Returns the first of A to D that the right answer lacks, so "A" gives "B" and "AB" gives
        // "C"; contains also handles multi-letter answers.
        for (String key : new String[]{"A", "B", "C", "D"}) {
            if (!right.contains(key)) {
                return key;
            }
        }
        return "";
    }
}
