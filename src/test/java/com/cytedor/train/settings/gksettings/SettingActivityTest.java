/*
 * Robolectric tests of SettingActivity, each with its own LocalServer started before and stopped
 * after that test. The first checks that the player switch is stored under videoplayer_type and
 * shown by a new Settings screen, and that About shows the version and environment. The second
 * taps the manual update check twice, once with no newer release and once after adding one to the
 * server's appVersions list.
 */
package com.cytedor.train.settings.gksettings;

import static com.cytedor.train.UiTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Switch;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.CacheUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings — the video player choice, About (version, environment), the manual update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // Restarted for each test, unlike the class-wide server in the other test classes here.
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void choosesThePlayerAndShowsAbout() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        // The switch starts unchecked when nothing has been stored yet.
        Switch player = setting.findViewById(R.id.seeting_swtich);
        assertFalse(player.isChecked());
        player.setChecked(true);
        // Read with default false, so a true result proves the toggle was written straight away.
        assertTrue(CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "videoplayer_type", false));
        // the choice is kept: a new Settings screen shows it
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.seeting_swtich)).isChecked());
        ((Switch) again.findViewById(R.id.seeting_swtich)).setChecked(false);
        // Read with default true this time, so false proves the value was stored rather than
        // defaulted.
        assertFalse(CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "videoplayer_type", true));

        setting.findViewById(R.id.tv_about).performClick();
        // Runs posted main-looper work, so the About texts are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("环境：测试", ((TextView) setting.findViewById(R.id.tv_system)).getText().toString());
    }

    @Test
    public void checksForAnUpdateByHand() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_update).performClick();   // this build is the newest
        assertTrue(await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));

        // A platform "2" release with versionCode 2, above the app's version code 1; cerce 0 marks
        // it as not forced.
        JsonObject newer = new JsonObject();
        newer.addProperty("platform", "2");
        newer.addProperty("versionCode", 2);
        newer.addProperty("version", "1.1");
        newer.addProperty("content", "修复了若干问题");
        newer.addProperty("url", server.url() + "/h5/train-1.1.apk");
        newer.addProperty("cerce", 0);
        // Added to the running server's list, so the next check sees it without a restart.
        server.store().list("appVersions").add(newer);
        setting.findViewById(R.id.tv_update).performClick();
        // The check answers asynchronously; the type test waits for the update AlertDialog
        // specifically.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The dialog's message is the release's content field.
        assertEquals("修复了若干问题", message.getText().toString());
    }
}
