/*
 * Checks the bought-course list reached through BoughtCourseFragment in a TabHostActivity. The
 * @Before and @After method empties userId and accessToken, so each test starts and ends logged
 * out. The first test writes purchases straight into the server's store, logs in as that buyer,
 * checks the titles and the 已购 mark, and checks that a tap starts the course detail with the
 * course id. The second expects the empty page both for a user without purchases and for a missing
 * token, and the latter also shows a login button.
 */
package com.cytedor.train.questionbank.boughtcourse;

import static com.cytedor.train.UiTestSupport.awaitShown;
import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.click;
import static com.cytedor.train.UiTestSupport.find;
import static com.cytedor.train.UiTestSupport.host;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.questionbank.coursedetail.CourseDetailActivity;
import com.cytedor.train.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bought courses (Me → 已购课程), each opening its detail. */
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
        // Courses 102 and 202 go to the same user. The tap below shows that 申论高分系统班 is course 102.
        purchase(10002, 202);
        logIn("13800000002", "654321");
        TabHostActivity host = host(BoughtCourseFragment.class);
        View root = host.getWindow().getDecorView();
        assertTrue(awaitText(root, "职业能力倾向测验精讲班"));
        assertTrue(awaitText(root, "申论高分系统班"));
        assertTrue(awaitText(root, "已购"));

        // click returns the intent that the tap on the title started.
        Intent next = click(find(root, "申论高分系统班"));
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 makes a missing COURSE_ID extra fail the check instead of passing by
        // chance.
        assertEquals(102, next.getIntExtra(CourseDetailActivity.COURSE_ID, 0));
    }

    @Test
    public void aUserWithoutPurchasesOrLoggedOutSeesTheEmptyPage() throws Exception {
        logIn("13800000001", "123456");
        TabHostActivity host = host(BoughtCourseFragment.class);
        // This user owns no purchase rows, so the list must fall to the empty page.
        assertTrue(awaitShown(host, R.id.loading_page_empty));

        // logged out, the server refuses (status 3): the empty page offers the login
        Global.putString("accessToken", "");
        // The host is built again after the token is cleared, so the fragment loads anew while
        // logged out.
        host = host(BoughtCourseFragment.class);
        assertTrue(awaitShown(host, R.id.loading_page_empty));
        assertTrue(host.findViewById(R.id.btn_login).isShown());
    }

    /**
     * Appends a userId and courseId pair to the store's purchases list. The first test depends on
     * the server reading that list when the fragment asks for the user's courses.
     */
    private static void purchase(int userId, int courseId) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("courseId", courseId);
        server.store().list("purchases").add(p);
    }
}
