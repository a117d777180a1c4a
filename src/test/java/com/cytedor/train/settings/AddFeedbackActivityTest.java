package com.cytedor.train.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 15: send feedback (here without photos: the text alone goes to getaddFeedback). */
@RunWith(RobolectricTestRunner.class)
public class AddFeedbackActivityTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void sendsTheFeedbackOfTheLoggedInUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_userid)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        ButtonClickUtils.clearClickRecord();   // gotoHome ignores a tap within 800 ms of the last one
        login.findViewById(R.id.login).performClick();
        assertTrue(await(() -> "10001".equals(Global.getString("userId"))));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFeedbackActivity.class);
        AddFeedbackActivity feedback = Robolectric.buildActivity(AddFeedbackActivity.class, intent).setup().get();
        feedback.findViewById(R.id.send_feedback).performClick();   // nothing written yet
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.add_feedback)).setText("视频播放时偶尔卡顿");
        feedback.findViewById(R.id.send_feedback).performClick();
        assertTrue(await(feedback::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        JsonObject sent = server.store().list("feedbacks").get(0).getAsJsonObject();
        assertEquals("视频播放时偶尔卡顿", sent.get("description").getAsString());
        assertEquals("10001", sent.get("link").getAsString());
        assertEquals(10001, sent.get("userId").getAsInt());
    }

    private interface Condition {
        boolean holds();
    }

    private static boolean await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
