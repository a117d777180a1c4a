/*
 * Checks the study-group screen reached from home, against a per-class local server. The test
 * starts logged out and builds MainActivity, then waits until the service WeChat id fetched from
 * the server lands in Variables. A double tap on the home icon must start the study-group screen
 * exactly once. The test then builds that screen from the captured intent, copies the id to the
 * clipboard, and opens the QR image in PhotoViewActivity. That viewer closes on a tap.
 */
package com.cytedor.train.questionbank.studygroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.UiTestSupport;
import com.cytedor.train.questionbank.PhotoViewActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.network.Variables;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Home's 学习交流 opens the study group: copy the service WeChat id, view its QR image. */
@RunWith(RobolectricTestRunner.class)
public class StudyGroupActivityTest {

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
    public void copiesTheWeixinIdAndShowsTheQrImage() throws Exception {
        // Empty token and user id put the app in the logged-out state before home is built.
        Global.putString("accessToken", "");
        Global.putString("userId", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity asks the server for the service contact
        for (int i = 0; i < 300 && !"kaoshi_kefu01".equals(Variables.SERVICE_WEIXIN_CODE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The loop above gives up after 300 rounds of idle plus 10 ms, about three seconds; this
        // assert then fails with the value that was actually held.
        assertEquals("kaoshi_kefu01", Variables.SERVICE_WEIXIN_CODE);

        // a quick second tap opens no second screen
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each getNextStartedActivity call pops one queued intent, so this empty loop drains
        // everything MainActivity started during setup. After it, only the taps below add intents.
        while (app.getNextStartedActivity() != null) {
            // drop earlier starts
        }
        // With the debounce record cleared, the first tap counts and the second, right after it,
        // falls inside the debounce window.
        ButtonClickUtils.clearClickRecord();
        main.findViewById(R.id.iv_study_group).performClick();
        main.findViewById(R.id.iv_study_group).performClick();
        Intent intent = app.getNextStartedActivity();
        assertEquals(StudyGroupActivity.class.getName(), intent.getComponent().getClassName());
        // No second intent is queued, which proves that the second tap was ignored.
        assertNull(app.getNextStartedActivity());

        StudyGroupActivity group = Robolectric.buildActivity(StudyGroupActivity.class, intent).setup().get();
        // The screen builds this sentence around the id held in Variables.SERVICE_WEIXIN_CODE.
        assertEquals("加晓雯姐姐的微信号，kaoshi_kefu01，拉进答疑群",
                ((TextView) group.findViewById(R.id.tv_content)).getText().toString());
        group.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kaoshi_kefu01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast confirms the copy; it is checked right after the click, so it is shown before
        // performClick returns.
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());

        // Cleared again because the copy tap was just made and would debounce the QR tap.
        ButtonClickUtils.clearClickRecord();
        group.findViewById(R.id.iv_weixin_qr).performClick();
        Intent photo = app.getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(Variables.SERVICE_IMAGE_URL, photo.getStringExtra(PhotoViewActivity.SOURCE));
        // the QR image is a PNG the server serves
        assertEquals("PNG", new String(UiTestSupport.fetchBytes(Variables.SERVICE_IMAGE_URL), 1, 3, "US-ASCII"));
        PhotoViewActivity view = Robolectric.buildActivity(PhotoViewActivity.class, photo).setup().get();
        view.findViewById(R.id.iv_photo).performClick();
        // A tap on the photo finishes the viewer.
        assertTrue(view.isFinishing());
    }
}
