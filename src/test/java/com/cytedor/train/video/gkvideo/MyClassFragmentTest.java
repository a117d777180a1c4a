/*
 * Opens the old course screens inside TabHostActivity: MyClassFragment lists a category's courses
 * newest first, and CourseDetailPageFragment shows one course with its introduction, class and
 * teacher tabs. A third test opens an unknown course id and expects the failure page with the
 * loading page hidden. Each screen is chosen by the className extra with an id or categoryId. The
 * local hasText trims text and ignores visibility, so tab content not on screen still counts.
 */
package com.cytedor.train.video.gkvideo;

import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.findText;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.cytedor.train.R;
import com.cytedor.train.video.gkvideo.view.GkVideoActivity;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The old "my classes" list of a category, newest first, and the old course page with its
 * introduction, class and teacher tabs, opened as TabHostActivity hosts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyClassFragmentTest {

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
    public void listsTheCategorysCoursesNewestFirstAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", MyClassFragment.class.getName()).putExtra("categoryId", 1);
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitText(root, "面试结构化冲刺营"));
        assertTrue(awaitText(root, "行测入门公开课"));

        ListView list = (ListView) root.findViewById(R.id.depth_list).findViewById(android.R.id.list);
        // The list counts the refresh header on top of the three courses.
        assertEquals(3 + 1, list.getAdapter().getCount());   // the refresh header and three courses
        // Position 0 is the header, so position 1 is the first course row.
        Intent detail = clickRow(root, 1);
        assertEquals(103, detail.getIntExtra("id", -1));   // the newest course comes first
        // the old course page shows it
        TabHostActivity page = Robolectric.buildActivity(TabHostActivity.class, detail).setup().get();
        // The detail intent from the list opens the old course page, which shows this course's
        // lesson count.
        assertTrue(awaitText(page.getWindow().getDecorView(), "(12课时)"));
    }

    @Test
    public void theCoursePageShowsTheCourseItsTabsAndOpensAClass() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", CourseDetailPageFragment.class.getName()).putExtra("id", 102);
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The course title is waited for; the lesson count and date line are then checked once,
        // without waiting.
        assertTrue(awaitText(root, "申论高分系统班"));
        assertTrue(hasText(root, "(24课时)"));
        assertTrue(hasText(root, "2024.04.10     2024.08.31"));
        // the classes of both course numbers, and the introduction and teacher tabs
        assertTrue(awaitText(root, "第四讲 大作文立意"));
        assertTrue(hasText(root, "归纳概括、综合分析、贯彻执行与大作文逐项突破。"));
        TabLayout tabs = (TabLayout) root.findViewById(R.id.course_detail_tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Tab index 2 is the teacher tab; selecting it shows the teacher's description.
        assertEquals("老师介绍", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        assertTrue(awaitText(root, "李老师：申论阅卷经验丰富。"));

        RecyclerView classes = (RecyclerView) root.findViewById(R.id.class_arrangement_list);
        // Four classes, taken from both course numbers.
        assertEquals(4, classes.getAdapter().getItemCount());
        // Clears the double-click guard so the row click below is not dropped.
        ButtonClickUtils.clearClickRecord();
        // Position 1 is the second class; its intent must carry that class's model as a string
        // naming it.
        classes.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GkVideoActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("classModel").contains("第二讲 综合分析"));
    }

    @Test
    public void anUnknownCourseShowsTheFailurePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", CourseDetailPageFragment.class.getName()).putExtra("id", 999);
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        View failure = activity.findViewById(R.id.login_failure);
        // Up to 60 rounds of 50 ms sleep and idle (about 3 s), stopping as soon as the failure
        // page is visible.
        for (int i = 0; i < 60 && failure.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, failure.getVisibility());
        // The loading page is hidden once the failure page shows.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_page_loading).getVisibility());
        // The server's not-found message for id 999 reaches the user as a toast.
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }

    private static boolean awaitText(View root, String text) throws InterruptedException {
        // idleUntil runs up to 100 rounds 50 ms apart, about five seconds.
        return idleUntil(100, 50, () -> hasText(root, text));
    }

    /** Whether a TextView under v, shown or not, has the text once trimmed. */
    private static boolean hasText(View v, String text) {
        // Every view is accepted, shown or not, and a TextView matches when its trimmed text
        // equals the wanted text.
        return findText(v, any -> true, s -> s.trim().equals(text)) != null;
    }
}
