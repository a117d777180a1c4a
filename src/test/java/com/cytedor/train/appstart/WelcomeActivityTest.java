package com.cytedor.train.appstart;

import static com.cytedor.train.UiTestSupport.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.cytedor.train.MainActivity;
import com.cytedor.train.server.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher screen opens MainActivity; its four tabs show what the server has, and again when revisited. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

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
    public void opensTheTabsWithTheServersContent() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        // home: the recommended courses, free and paid
        assertTrue(awaitText(root, "行测入门公开课"));
        assertTrue(awaitText(root, "申论高分系统班"));

        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);   // courses: the categories of the catalogue
        assertTrue(awaitText(root, "事业单位"));
        tabs.setCurrentTab(2);   // intelligent learning asks a logged-out user to log in
        assertTrue(awaitText(root, "登录"));
        tabs.setCurrentTab(3);   // me
        assertTrue(awaitText(root, "设置"));

        // back to home and to me: each tab keeps the page it showed
        tabs.setCurrentTab(0);
        assertTrue(awaitText(root, "行测入门公开课"));
        tabs.setCurrentTab(3);
        assertTrue(awaitText(root, "设置"));
    }
}
