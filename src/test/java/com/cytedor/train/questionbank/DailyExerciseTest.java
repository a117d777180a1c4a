package com.cytedor.train.questionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.settings.LoginActivity;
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

/** Job 36: the daily exercise from the home tab, handed in, scored by the server, with its analysis. */
@RunWith(RobolectricTestRunner.class)
public class DailyExerciseTest {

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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View daily = main.findViewById(R.id.tv_daily_exercise);
        assertNotNull(daily);
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        daily.performClick();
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
        assertTrue(awaitText(root, "共4题"));
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answer.findViewById(R.id.btn_commit).performClick();
        assertTrue(awaitText(root, "正确率：25.00%"));

        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answer.findViewById(R.id.tv_all_parse).performClick();
        assertTrue(awaitText(root, questions[0].get("quesExplain").getAsString()));
    }

    @Test
    public void theArenaButtonLandsOnTheDailyExerciseWhichAsksToLogIn() throws Exception {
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
        assertEquals(ExamType.DAILY_EXERCISE.getValue(), AnswerActivity.EXAMINATION_TYPE);
    }

    /** Today's daily exercise as the server picks it, with the right answers. */
    private static JsonObject[] todaysQuestions() {
        com.google.gson.JsonArray all = server.store().list("dailyExercises");
        JsonObject daily = all.get((int) (LocalDate.now().toEpochDay() % all.size())).getAsJsonObject();
        JsonObject[] out = new JsonObject[daily.getAsJsonArray("questionIds").size()];
        int i = 0;
        for (JsonElement id : daily.getAsJsonArray("questionIds")) {
            out[i++] = server.store().byId("questions", id.getAsInt());
        }
        return out;
    }

    private static String wrongKey(String right) {
        for (String key : new String[]{"A", "B", "C", "D"}) {
            if (!right.contains(key)) {
                return key;
            }
        }
        return "";
    }

    /** Taps the options with those keys on the page of that position. */
    private static void choose(AnswerActivity answer, int position, String keys) throws InterruptedException {
        for (char key : keys.toCharArray()) {
            LinearLayout row = null;
            for (int i = 0; i < 300 && row == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                row = optionRow(answer, position, String.valueOf(key));
                Thread.sleep(10);
            }
            assertNotNull("option " + key + " of question " + position, row);
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static LinearLayout optionRow(AnswerActivity answer, int position, String key) {
        for (Fragment page : answer.getAnswerFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof QuestionFragment && page.getView() != null
                    && page.getArguments().getInt(QuestionFragment.POSITION) == position) {
                ViewGroup container = page.getView().findViewById(R.id.ll_container);
                for (int j = 1; j < container.getChildCount(); j++) {
                    LinearLayout row = (LinearLayout) container.getChildAt(j);
                    if (key.equals(((TextView) row.getChildAt(0)).getText().toString())) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    private static void logIn() throws InterruptedException {
        Global.putString("accessToken", "");   // a token of an earlier test's server is no longer known
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_userid)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        for (int i = 0; i < 300 && Global.getString("accessToken").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(!Global.getString("accessToken").isEmpty());
    }

    /** Runs the main looper until a shown TextView holds the text (server replies come in on other threads). */
    private static boolean awaitText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shows(root, text)) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static boolean shows(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
