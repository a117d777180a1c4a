package com.cytedor.train.questionbank.boughtcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.questionbank.coursedetail.CourseDetailActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: the bought courses (Me → 已购课程), each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class BoughtCourseFragmentTest {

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

    @Before
    @After
    public void loggedOut() {
        Global.putString("userId", "");
        Global.putString("accessToken", "");
    }

    @Test
    public void showsTheCoursesTheUserBought() throws Exception {
        // nothing is ever bought here: the test records two purchases of user 10002 itself
        purchase(10002, 102);
        purchase(10002, 202);
        logIn("13800000002", "654321");
        TabHostActivity host = open();
        View root = host.getWindow().getDecorView();
        assertTrue(awaitText(root, "职业能力倾向测验精讲班"));
        assertTrue(awaitText(root, "申论高分系统班"));
        assertTrue(awaitText(root, "已购"));

        Thread.sleep(850);   // past ButtonClickUtils' double-click guard
        clickRow(find(root, "申论高分系统班"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra(CourseDetailActivity.COURSE_ID, 0));
    }

    @Test
    public void aUserWithoutPurchasesOrLoggedOutSeesTheEmptyPage() throws Exception {
        logIn("13800000001", "123456");
        TabHostActivity host = open();
        assertTrue(awaitShown(host, R.id.loading_page_empty));

        // logged out, the server refuses (status 3): the empty page offers the login
        Global.putString("accessToken", "");
        host = open();
        assertTrue(awaitShown(host, R.id.loading_page_empty));
        assertTrue(host.findViewById(R.id.btn_login).isShown());
    }

    /** As ActivityFacade.openTabFragment(BoughtCourseFragment.class) starts it. */
    private static TabHostActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class);
        intent.putExtra("className", BoughtCourseFragment.class.getName());
        return Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
    }

    private static void purchase(int userId, int courseId) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("courseId", courseId);
        server.store().list("purchases").add(p);
    }

    /** Logs in through LoginActivity, as a user does. */
    private static void logIn(String mobile, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_userid)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        for (int i = 0; i < 300 && Global.getString("accessToken").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(Global.getString("accessToken").isEmpty());
    }

    private static void clickRow(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static boolean awaitShown(TabHostActivity a, int id) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (a.findViewById(id).isShown()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static boolean awaitText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (find(root, text) != null) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
