/*
 * Checks the red-packet earnings page and its withdraw flow against a local server that the app
 * reaches through the train.server property. The class shares one server. The test logs in, opens
 * the web view and checks that the loaded URL carries the access token. It then calls the JS
 * bridge's withdraw handler directly, twice. The first call turns a share of 2 into two
 * redeem-code dialogs and drops the page's balance from 2.70 to 0.70. The second call, with under
 * one yuan left, only shows a toast.
 */
package com.cytedor.train.questionbank.redbag;

import static com.cytedor.train.UiTestSupport.awaitToast;
import static com.cytedor.train.UiTestSupport.fetch;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.cytedor.train.R;
import com.cytedor.train.Global;
import com.cytedor.train.UiTestSupport;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The red-packet page from the server, its JS bridge and the redeem codes. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the stop so that no later test class reads the address of a server that
        // is gone.
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void earningsPageAndWithdrawOnceAboveOneYuan() throws Exception {
        logIn();
        RedPacketWebViewActivity activity = Robolectric.buildActivity(RedPacketWebViewActivity.class).setup().get();
        String loaded = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded.endsWith("/h5/pages/money.html?token=" + Global.getString("accessToken")));
        // RemoteApiClient.shareBaseUrl keeps the server of the first test class that loaded it
        String url = server.url() + loaded.substring(loaded.indexOf("/h5/"));
        // The URL is rebuilt from this class's server and the loaded path, so the fetch reaches
        // the store that holds this login's balance.
        assertTrue(fetch(url).contains("余额：2.70 元"));

        // the page's 提现 button: two codes for 2 yuan
        new RedPacketWebViewActivity.RedPacketInfo(activity).showGraphicData("{\"share\":2}");
        // idleUntil keeps running the main looper until both codes show, because the dialogs come
        // after a server round trip.
        assertTrue(idleUntil(() -> dialogShows("兑换码：HB8K2M9Q") && dialogShows("兑换码：HB3N7P4R")));
        assertTrue(fetch(url).contains("余额：0.70 元"));

        // again: below 1 yuan
        new RedPacketWebViewActivity.RedPacketInfo(activity).showGraphicData("{\"share\":2}");
        // The 0.70 left after the first withdraw is below one yuan, so this call yields no codes,
        // only the toast.
        assertTrue(awaitToast("金额累计到1元再来提现吧"));
    }

    /**
     * Scans every dialog Robolectric recorded as shown and counts only those still on screen; the
     * predicate v -> true lets the text match in any view of the decor.
     */
    private static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), v -> true, text)) {
                return true;
            }
        }
        return false;
    }

    private static void logIn() throws InterruptedException {
        // Clears the tap debounce so an earlier tap cannot swallow the login click.
        ButtonClickUtils.clearClickRecord();
        UiTestSupport.logIn();
    }
}
