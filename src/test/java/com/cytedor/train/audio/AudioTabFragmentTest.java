/*
 * Opens AudioTabFragment in TabHostActivity with the className and fromTabHost extras, as its host
 * starts it. It waits for two category names and two lesson titles from the local server. It then
 * checks the list holds a refresh header plus two lessons, and that tapping the second lesson
 * starts AudioDetailActivity for lesson 302.
 */
package com.cytedor.train.audio;

import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.hasText;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The audio categories and the lessons of a category, opened as TabHostActivity hosts them. */
@RunWith(RobolectricTestRunner.class)
public class AudioTabFragmentTest {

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
                .putExtra("className", AudioTabFragment.class.getName()).putExtra("fromTabHost", true);
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitText(root, "申论听力"));
        assertTrue(awaitText(root, "行测精讲"));
        assertTrue(awaitText(root, "申论范文精讲"));
        assertTrue(awaitText(root, "申论归纳概括题"));

        ListView list = (ListView) root.findViewById(R.id.depth_list).findViewById(android.R.id.list);
        // The count is 3 because adapter position 0 is the refresh header, followed by the two
        // lessons.
        assertEquals(2 + 1, list.getAdapter().getCount());   // the refresh header and the two lessons
        // Position 0 is the header and 1 is the first lesson, so 2 is the second lesson, whose id
        // the next lines check.
        Intent detail = clickRow(root, 2);
        assertEquals(AudioDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of -1 makes a missing id extra fail the check, rather than passing as a
        // zero.
        assertEquals(302, detail.getIntExtra("id", -1));
    }

    /**
     * Matches the whole text, in views shown or not, for up to 100 tries 50 ms apart. That is
     * about 5 s, plus the time spent idling.
     */
    private static boolean awaitText(View root, String text) throws InterruptedException {
        return idleUntil(100, 50, () -> hasText(root, text));
    }
}
