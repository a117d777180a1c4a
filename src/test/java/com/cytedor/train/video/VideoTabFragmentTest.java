/*
 * Opens VideoTabFragment inside TabHostActivity, with the class name and fromTabHost flag as
 * extras, and checks that the categories and a category's lessons load from the LocalServer. A row
 * click must open the old course page. A second test removes a category from the server's store
 * before its pager page is first shown, expects the error toast and error page, and restores the
 * category in a finally block. The server is started once for the class, so store changes must be
 * undone for the tests that follow.
 */
package com.cytedor.train.video;

import static com.cytedor.train.UiTestSupport.awaitToast;
import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.hasText;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video categories and the lessons of a category, opened as TabHostActivity hosts them. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabFragmentTest {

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
    public void showsCategoriesAndListsAndOpensALesson() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", VideoTabFragment.class.getName()).putExtra("fromTabHost", true);
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitText(root, "公务员"));
        assertTrue(awaitText(root, "事业单位"));
        assertTrue(awaitText(root, "行测入门公开课"));
        assertTrue(awaitText(root, "申论高分系统班"));

        ListView list = (ListView) root.findViewById(R.id.depth_list).findViewById(android.R.id.list);
        // The adapter counts the refresh header as well as the three lessons.
        assertEquals(3 + 1, list.getAdapter().getCount());   // the refresh header and the three lessons
        // Position 0 is the refresh header, so position 2 is the second lesson, whose intent
        // carries id 102.
        Intent detail = clickRow(root, 2);
        assertEquals(102, detail.getIntExtra("id", -1));
        // the old course page shows it
        TabHostActivity page = Robolectric.buildActivity(TabHostActivity.class, detail).setup().get();
        // The lesson count appears only once the course page has loaded that course from the
        // server.
        assertTrue(awaitText(page.getWindow().getDecorView(), "(24课时)"));
    }

    @Test
    public void aCategoryGoneFromTheServerShowsItsMessageAndTheErrorPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", VideoTabFragment.class.getName()).putExtra("fromTabHost", true);
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        // Waiting for the third category's name ensures the category list is loaded before the
        // store is changed.
        assertTrue(awaitText(activity.getWindow().getDecorView(), "教师招聘"));
        // the third category goes from the server before its page is first shown
        JsonArray categories = server.store().list("courseCategories");
        // Takes the third category out of the list the store returns; add() in the finally block
        // appends it, so afterwards it sits at the end rather than at index 2.
        JsonElement gone = categories.remove(2);
        try {
            ViewPager pager = activity.findViewById(R.id.pager);
            // The third page is first shown here, after the removal, so its request finds no such
            // category.
            pager.setCurrentItem(2);
            assertTrue(awaitToast("分类不存在"));
            View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView();
            // The error page can show after the toast, so it is polled separately.
            assertTrue(idleUntil(() -> page.findViewById(R.id.loading_page_error).getVisibility() == View.VISIBLE));
        } finally {
            categories.add(gone);
        }
    }

    private static boolean awaitText(View root, String text) throws InterruptedException {
        // idleUntil runs up to 100 rounds 50 ms apart, about five seconds, for text that arrives
        // from the server.
        return idleUntil(100, 50, () -> hasText(root, text));
    }
}
