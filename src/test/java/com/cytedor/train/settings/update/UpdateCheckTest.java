/*
 * Tests the update check when MainActivity starts and from Settings, and the download of the
 * offered package. One LocalServer serves the whole class; before each test freshVersions removes
 * every platform "2" release above version code 1, so only the releases a test adds with release
 * are newer than the app. awaitDialog and awaitStartedService poll by idling the main looper and
 * sleeping 10 ms, for up to 300 rounds. The download is handed to the DownloadManager, whose
 * recorded request gives the package address, which is then fetched from the server.
 */
package com.cytedor.train.settings.update;

import static com.cytedor.train.UiTestSupport.fetch;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.gksettings.SettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update check on start and from Settings, and the download of the new package. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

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
    public void freshVersions() {
        // the app is version code 1; only the versions a test releases are above it
        JsonArray versions = server.store().list("appVersions");
        // Walks backwards so each removal only shifts entries already visited: removing index 2 of
        // 4 moves the old index 3 to 2, which has been checked.
        for (int i = versions.size() - 1; i >= 0; i--) {
            JsonObject v = versions.get(i).getAsJsonObject();
            // Platform is compared as a string, matching how release stores it.
            if ("2".equals(v.get("platform").getAsString()) && v.get("versionCode").getAsInt() > 1) {
                versions.remove(i);
            }
        }
    }

    @Test
    public void optionalUpdateOnStartIsDownloadedFromTheServer() throws Exception {
        release(2, "1.1", false);
        release(3, "1.2", false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // the download needs external storage
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = awaitDialog();
        // With 1.1 and 1.2 both optional, the dialog offers the newest, 1.2.
        assertTrue(((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString().contains("Version1.2"));
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());   // may be ignored

        // Accepting the update starts UpdateService with the download-and-install action.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent start = awaitStartedService();
        assertEquals(UpdateActionType.ACTION_DOWNLOAD_INSTALL.toString(), start.getAction());
        // Robolectric does not run a started service, so it is built here and its intent handled
        // directly.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        service.onHandleIntent(start);
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        int requests = shadowOf(dm).getRequestCount();   // MainActivities of earlier tests listen too
        assertTrue(requests >= 1);
        // The newest request is the one this tap made, and it points at the test server.
        String url = shadowOf(shadowOf(dm).getRequest(requests - 1)).getUri().toString();
        assertTrue(url.startsWith(server.url()));
        // The body served at that address is the 1.2 package.
        assertEquals("PK train 1.2", fetch(url));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndNoUpdateIsToldOnlyInSettings() throws Exception {
        release(2, "1.1", true);    // a forced version skipped forces the newer one too
        release(3, "1.2", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = awaitDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString().contains("Version1.2"));
        // A forced update dialog cannot be dismissed by going back or tapping outside.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        // up to date: the start stays silent, Settings → 检查更新 says so
        freshVersions();
        // Forgets earlier dialogs, so shownAlert can only find one shown after this point.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_update).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // Neither the silent start nor the manual check left an update dialog showing.
        assertNull(shownAlert());
    }

    /**
     * cerce is 1 for a forced release and 0 otherwise; the content text names the version.
     */
    private static void release(int versionCode, String version, boolean forced) {
        JsonObject v = new JsonObject();
        v.addProperty("platform", "2");
        v.addProperty("versionCode", versionCode);
        v.addProperty("version", version);
        v.addProperty("content", "新版本 " + version);
        v.addProperty("cerce", forced ? 1 : 0);
        server.store().list("appVersions").add(v);
    }

    /**
     * Gives up after 300 rounds of 10 ms sleeps, about 3 seconds plus the time spent idling.
     */
    private static AlertDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog d = shownAlert();
            if (d != null) {
                return d;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no update dialog");
    }

    /**
     * Returns the first recorded AlertDialog that is still showing, or null.
     */
    private static AlertDialog shownAlert() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /**
     * getNextStartedService consumes what it returns, so each start is reported once.
     */
    private static Intent awaitStartedService() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("UpdateService not started");
    }
}
