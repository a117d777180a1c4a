package com.cytedor.train.questionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.draft.DraftActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;
import java.time.LocalDate;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.settings.LoginActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import okhttp3.Call;

/** Job 40: the tools of an answer session: text size, collect a question, the scratch pad, peek at one answer, the answer sheet. */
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
        assertEquals(big, ((TextView) findText(root, stem)).getTextSize(), 0.5f);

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

    /** Sends a request through the app's client and waits for its reply on the main looper. */
    private static String request(Consumer<StringCallback> call) throws InterruptedException {
        String[] reply = new String[1];
        call.accept(new StringCallback() {
            @Override
            public void onError(Call c, Exception e) {
                reply[0] = "error " + e;
            }

            @Override
            public void onResponse(String response) {
                reply[0] = response;
            }
        });
        for (int i = 0; i < 300 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(reply[0]);
        return reply[0];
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

    private static boolean awaitText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (findText(root, text) != null) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
