package com.cytedor.train.questionbank;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.find;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import com.cytedor.train.R;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.draft.DraftActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;
import java.time.LocalDate;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.CacheUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tools of an answer session: text size, collect a question, the scratch pad, peek at one answer, the answer sheet. */
@RunWith(RobolectricTestRunner.class)
public class InSessionToolsTest {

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
    public void collectsDraftsPeeksAndShowsTheSheet() throws Exception {
        logIn();
        // as the home tab's 每日一练 opens it
        AnswerActivity.EXAMINATION_TYPE = ExamType.DAILY_EXERCISE.getValue();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class);
        intent.putExtra(AnswerActivity.QUESTION_CATEGORY, (String) null);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        View root = answer.getWindow().getDecorView();
        JsonObject first = firstQuestion();
        assertTrue(awaitText(root, "共4题") || awaitText(root, "4"));
        String stem = first.get("content").getAsString().replaceAll("<[^>]*>", "").substring(0, 6);
        assertTrue(awaitText(root, stem));

        // text size: 大 in the settings popup enlarges the question at once and is kept for later questions
        answer.findViewById(R.id.ll_setting).performClick();
        View sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sizes.findViewById(R.id.tv_big_text_size).performClick();
        assertEquals(AnswerActivity.BIG_TEXT_SIZE, CacheUtils.getInt("question_bank_text_size"));
        float big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, AnswerActivity.BIG_TEXT_SIZE,
                answer.getResources().getDisplayMetrics());
        assertEquals(big, find(root, stem).getTextSize(), 0.5f);

        // collect the question on screen: the server keeps it for the user
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answer.findViewById(R.id.rl_collection).performClick();
        boolean kept = false;
        for (int i = 0; i < 300 && !kept; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JsonElement e : server.store().list("questionCollections")) {
                kept |= e.getAsJsonObject().get("questionId").getAsInt() == first.get("id").getAsInt();
            }
            Thread.sleep(10);
        }
        assertTrue(kept);

        // the scratch pad
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answer.findViewById(R.id.iv_draft).performClick();
        Intent draft = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DraftActivity.class.getName(), draft.getComponent().getClassName());

        // peek at this question's answer: its analysis from getSingleQuesExplain
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answer.findViewById(R.id.tv_check_answer).performClick();
        assertTrue(awaitText(root, first.get("quesExplain").getAsString()));

        // the answer sheet lists the four questions
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answer.findViewById(R.id.iv_listing).performClick();
        assertTrue(awaitText(root, "答题卡"));
        assertTrue(awaitText(root, "共4题"));
    }

    /** The first question of today's daily exercise, as the server picks it. */
    private static JsonObject firstQuestion() {
        com.google.gson.JsonArray all = server.store().list("dailyExercises");
        JsonObject daily = all.get((int) (LocalDate.now().toEpochDay() % all.size())).getAsJsonObject();
        return server.store().byId("questions", daily.getAsJsonArray("questionIds").get(0).getAsInt());
    }
}
