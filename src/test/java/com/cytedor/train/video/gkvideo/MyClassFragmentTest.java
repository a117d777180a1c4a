package com.cytedor.train.video.gkvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.video.gkvideo.view.GkVideoActivity;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 60: the old "my classes" list of a category, newest first, opened as TabHostActivity hosts it. */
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
        assertEquals(3 + 1, list.getAdapter().getCount());   // the refresh header and three courses
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GkVideoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, detail.getIntExtra("id", -1));   // the newest course comes first
    }

    @Test
    public void anUnknownCategoryShowsTheServersMessageAndTheErrorPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", MyClassFragment.class.getName()).putExtra("categoryId", 99);
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        long end = SystemClock.uptimeMillis() + 3000;
        View error = activity.findViewById(R.id.loading_page_error);
        while (error.getVisibility() != View.VISIBLE && SystemClock.uptimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("分类不存在", ShadowToast.getTextOfLatestToast());
    }

    private static boolean awaitText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (hasText(root, text)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
