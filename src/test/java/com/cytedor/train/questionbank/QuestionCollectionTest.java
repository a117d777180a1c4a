package com.cytedor.train.questionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.wrongtopic.WrongTopicDetailActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import okhttp3.Call;

/** Job 43: the collection of questions: categories, then the questions with their analysis. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCollectionTest {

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
    public void showsTheCollectedQuestionsWithTheirAnalysis() throws Exception {
        logIn();
        assertEquals(1, new JSONObject(request(cb -> RemoteApiClient.collectQuestion(3001, cb))).getInt("status"));
        assertEquals(1, new JSONObject(request(cb -> RemoteApiClient.collectQuestion(3009, cb))).getInt("status"));

        TabHostActivity collection = openFromMe(R.id.tv_collection, CollectionFragment.class.getName());
        View root = collection.getWindow().getDecorView();
        assertTrue(awaitText(root, "言语理解与表达"));
        assertTrue(awaitText(root, "判断推理"));
        assertNull(findText(root, "数量关系"));

        WrongTopicDetailActivity detail = openCategory(root, "判断推理");
        View page = detail.getWindow().getDecorView();
        assertTrue(awaitText(page, "所有的鸟都会飞"));
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        findText(page, "查看解析").performClick();
        assertTrue(awaitText(page, "并非所有的鸟都会飞"));   // its analysis
    }

    /** Opens the "me" tab, taps the entry and returns the TabHostActivity it starts. */
    private static TabHostActivity openFromMe(int entryId, String fragmentClass) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(entryId).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(fragmentClass, next.getStringExtra("className"));
        return Robolectric.buildActivity(TabHostActivity.class, next).setup().get();
    }

    /** Taps the category row with that title and opens the question screen it starts. */
    private static WrongTopicDetailActivity openCategory(View root, String title) {
        View row = findText(root, title);
        while (row.getId() != R.id.ll_title) {
            row = (View) row.getParent();
        }
        ButtonClickUtils.clearClickRecord();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WrongTopicDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WrongTopicDetailActivity.class, next).setup().get();
    }

    private static JSONObject handIn(String json) throws Exception {
        JSONObject reply = new JSONObject(request(cb -> RemoteApiClient.examinSubmit(json, cb)));
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        return reply;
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
