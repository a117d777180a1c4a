/*
 * Exercises OnlineCourseFragment, the course catalogue. From MainActivity's second tab it loads
 * categories as tabs, switches category and pages through that category's courses ten at a time,
 * then checks that a tapped course opens CourseDetailActivity with its id. A second test starts
 * with an unreachable server, expects the error page, then points back at the LocalServer and
 * refreshes. awaitList and listOf search the view tree for a SuperRecyclerView whose adapter holds
 * an exact row count. That count tells the shown category's list apart from neighbouring pages the
 * pager keeps alive.
 */
package com.cytedor.train.video.gkcourse;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.host;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.questionbank.coursedetail.CourseDetailActivity;
import com.cytedor.train.server.LocalServer;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course catalogue by category, ten courses a page, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCourseFragmentTest {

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
    public void browsesACategoryPageByPageAndOpensACourse() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        View root = main.getWindow().getDecorView();
        // the first category's courses, newest first, with their prices
        assertTrue(awaitText(root, "面试结构化冲刺营"));
        // The price is checked as the screen formats it, with one decimal.
        assertTrue(awaitText(root, "¥1999.0"));

        TabLayout tabs = main.findViewById(R.id.online_course_tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Tab index 1 is the second category; selecting it loads its own course list.
        assertEquals("事业单位", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        assertTrue(awaitText(root, "职业能力倾向测验精讲班"));

        // 事业单位 has eleven courses: the first page holds ten, scrolling to its end asks for the next
        RecyclerView list = awaitList(root, 10);
        // Scrolling to row 9, the last of a full first page, is what asks for the second page.
        list.scrollToPosition(9);
        // Waits for the same list to reach 11 rows: the second page brought one course.
        awaitList(root, 11);
        // a page shorter than ten ends the paging: scrolling again asks for nothing more
        list.scrollToPosition(10);
        // A fixed wait of about 0.2 s: a one-row page is shorter than ten, so no further request
        // may add rows.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Sleeping past the guard keeps the click below from being dropped as a double click.
        Thread.sleep(850);   // past ButtonClickUtils' double-click guard
        // Row 0 of this category is the course expected to carry id 202.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities may have been started earlier in the run, so started intents are
        // drained until the course detail one comes up.
        while (next != null && !CourseDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(202, next.getIntExtra(CourseDetailActivity.COURSE_ID, 0));
    }

    /** The shown course list once it holds that many rows. */
    private static RecyclerView awaitList(View root, int rows) throws InterruptedException {
        // Up to 300 rounds of idling and 10 ms sleeps (about 3 s); idling first lets pending UI
        // work bind new rows before each check.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = listOf(root, rows);
            if (list != null) {
                return list;
            }
            Thread.sleep(10);
        }
        // Reached when no list ever held exactly that many rows.
        throw new AssertionError("no list of " + rows + " rows");
    }

    @Test
    public void anUnreachableServerShowsTheErrorPageUntilRefreshed() throws Exception {
        // Home 更多课程 opens the catalogue in TabHostActivity
        System.setProperty("train.server", "http://127.0.0.1:1");
        // The property points at port 1 on this machine, where the test expects the catalogue's
        // requests to fail.
        TabHostActivity host = host(OnlineCourseFragment.class);
        View root = host.getWindow().getDecorView();
        // The result is not used here; the assertion after it checks the same condition.
        idleUntil(() -> host.findViewById(R.id.loading_page_error).isShown());
        assertTrue(host.findViewById(R.id.loading_page_error).isShown());

        // Restored before the refresh click so the reloaded requests reach the running server.
        System.setProperty("train.server", server.url());
        host.findViewById(R.id.refresh_page).performClick();
        assertTrue(awaitText(root, "教师招聘"));
        assertTrue(awaitText(root, "面试结构化冲刺营"));
        // All three categories arrive once the refresh succeeds.
        assertEquals(3, ((TabLayout) host.findViewById(R.id.online_course_tab_layout)).getTabCount());
    }

    /** The category page's list holding that many rows (the pager keeps the pages beside it too). */
    private static RecyclerView listOf(View v, int rows) {
        // The RecyclerView inside a SuperRecyclerView matches only on an exact item count, so a
        // list of 10 rows does not satisfy a wait for 11.
        if (v instanceof SuperRecyclerView) {
            RecyclerView r = ((SuperRecyclerView) v).getRecyclerView();
            return r.getAdapter() != null && r.getAdapter().getItemCount() == rows ? r : null;
        }
        if (v instanceof ViewGroup) {
            // Depth-first through the children; the first matching list found is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = listOf(((ViewGroup) v).getChildAt(i), rows);
                if (r != null) {
                    return r;
                }
            }
        }
        // No list with that many rows is under this view.
        return null;
    }
}
