package com.cytedor.train.questionbank.redbag;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.Global;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.settings.update.NetworkInfo;
import com.cytedor.train.util.ButtonClickUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 46: the red-packet page from the server, its JS bridge and the redeem codes. */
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
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void earningsPageAndWithdrawOnceAboveOneYuan() throws Exception {
        logIn();
        NetworkInfo.getCurrentNetType(RuntimeEnvironment.getApplication());   // nothing in the app calls it yet
        RedPacketWebViewActivity activity = Robolectric.buildActivity(RedPacketWebViewActivity.class).setup().get();
        String loaded = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded.endsWith("/h5/pages/money.html?token=" + Global.getString("accessToken")));
        // RemoteApiClient.shareBaseUrl keeps the server of the first test class that loaded it
        String url = server.url() + loaded.substring(loaded.indexOf("/h5/"));
        assertTrue(fetch(url).contains("余额：2.70 元"));

        // the page's 提现 button: two codes for 2 yuan
        new RedPacketWebViewActivity.RedPacketInfo(activity).showGraphicData("{\"share\":2}");
        assertTrue(await(() -> dialogShows("兑换码：HB8K2M9Q") && dialogShows("兑换码：HB3N7P4R")));
        assertTrue(fetch(url).contains("余额：0.70 元"));

        // again: below 1 yuan
        new RedPacketWebViewActivity.RedPacketInfo(activity).showGraphicData("{\"share\":2}");
        assertTrue(await(() -> "金额累计到1元再来提现吧".equals(ShadowToast.getTextOfLatestToast())));
    }

    private static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static void logIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_userid)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        ButtonClickUtils.clearClickRecord();
        login.findViewById(R.id.login).performClick();
        assertTrue(await(() -> !Global.getString("accessToken").isEmpty()));
    }

    private interface Condition {
        boolean holds();
    }

    private static boolean await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static boolean find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
