/*
 * Checks the essay-correction notices and push taps against one LocalServer per class. The first
 * test reads the unread count through PublicRequest into Variables.SHENLUN_COUNT, opens a graded
 * essay from the notice list, then reads the count again to see it drop; a hand-in of another user
 * ends in a toast. The second test feeds hand-built push messages to the push agent's click
 * handler and checks which screen each one starts, logged out first and logged in later, so the
 * order of its steps matters.
 */
package com.cytedor.train.questionbank.coursedetail.homework;

import static com.cytedor.train.UiTestSupport.find;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.UiTestSupport;
import com.cytedor.train.questionbank.coursedetail.CourseDetailActivity;
import com.cytedor.train.questionbank.coursedetail.homework.correction.CorrectionWorkDetailActivity;
import com.cytedor.train.questionbank.coursedetail.homework.notice.NoticeShenlunActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.Global;
import com.cytedor.train.util.network.PublicRequest;
import com.cytedor.train.util.network.Variables;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The essay notices, the graded essay and the push that opens it. */
@RunWith(RobolectricTestRunner.class)
public class EssayNoticeTest {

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
    public void noticeListOpensTheGradedEssayWhichClearsTheUnreadCount() throws Exception {
        logIn();
        // A bare ImageView, attached to no screen, only serves as the argument the count request
        // takes.
        android.widget.ImageView bell = new android.widget.ImageView(RuntimeEnvironment.getApplication());
        PublicRequest.getShenlunUnreadCount(bell);
        // One unread correction before any graded essay is opened.
        assertTrue(idleUntil(() -> "1".equals(Variables.SHENLUN_COUNT)));

        NoticeShenlunActivity notices = Robolectric.buildActivity(NoticeShenlunActivity.class).setup().get();
        View list = notices.getWindow().getDecorView();
        assertTrue(idleUntil(() -> find(list, "申论批改：对策建议题") != null));
        View row = find(list, "申论批改：材料概括题");
        assertNotNull(row);
        // UiTestSupport.click returns the intent the tap started, so its target and extras are
        // checked before the screen is built.
        Intent open = UiTestSupport.click(row);
        assertEquals(CorrectionWorkDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra(CorrectionWorkDetailActivity.ID));

        CorrectionWorkDetailActivity detail = Robolectric.buildActivity(CorrectionWorkDetailActivity.class, open).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(idleUntil(() -> find(page, "要点齐全，语言可再精炼") != null));
        assertNotNull(find(page, "第二段不太确定"));

        PublicRequest.getShenlunUnreadCount(bell);
        // Asked again after the detail page loaded, the count is 0: opening the graded essay
        // marked its notice read.
        assertTrue(idleUntil(() -> "0".equals(Variables.SHENLUN_COUNT)));

        // another user's hand-in is not shown
        Intent other = new Intent(RuntimeEnvironment.getApplication(), CorrectionWorkDetailActivity.class).putExtra("id", "3");
        // Hand-in 3 belongs to another user; the extra key "id" is the same one the push intent
        // below carries.
        Robolectric.buildActivity(CorrectionWorkDetailActivity.class, other).setup();
        assertTrue(idleUntil(() -> "作业不存在".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void pushClicksOpenTheCourseAndTheGradedEssayBehindTheLogin() throws Exception {
        UmengNotificationClickHandler handler =
                (UmengNotificationClickHandler) TrainAppContext.mPushAgent.getNotificationClickHandler();
        assertNotNull(handler);
        // An empty access token means logged out for the pushes that follow.
        Global.putString("accessToken", "");

        // Type 4 with id 2 asks for graded essay 2; while logged out it starts the login screen
        // instead.
        click(handler, "4", "2");   // graded essay, logged out: the login screen
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A course push, type 2, opens the course detail even while logged out.
        click(handler, "2", "102");  // course
        Intent course = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());

        logIn();
        click(handler, "4", "2");
        Intent essay = nextStarted();
        // Logged in, the same push now opens the essay, with its id passed on as the extra.
        assertEquals(CorrectionWorkDetailActivity.class.getName(), essay.getComponent().getClassName());
        assertEquals("2", essay.getStringExtra("id"));

        click(handler, "1", "7");   // news pushes open nothing
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    /**
     * Builds a push message shaped as the handler reads it and delivers it as a custom-action
     * click. The click record and started queue are emptied first, so nextStarted sees only this
     * push's intent. The custom field is a JSON string inside the body, not a nested object.
     */
    private static void click(UmengNotificationClickHandler handler, String type, String id) throws Exception {
        ButtonClickUtils.clearClickRecord();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        JSONObject json = new JSONObject();
        json.put("msg_id", "push-" + type + "-" + id);
        json.put("display_type", "notification");
        json.put("body", new JSONObject().put("custom", new JSONObject().put("type", type).put("id", id).toString()));
        handler.dealWithCustomAction(RuntimeEnvironment.getApplication(), new UMessage(json));
    }

    /**
     * Takes the next started intent off the queue, or null if this push started nothing.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
