/*
 * Logs in through the account and password screen against a local server shared by the class, and
 * each test starts logged out. The first test is refused with a wrong password, then logs in, gets
 * home and has the id, nickname and token stored. It then resets the Global singleton by
 * reflection and checks that the values are read back from storage. The second test checks that
 * the button stays off without a password and that an unknown account is refused.
 */
package com.cytedor.train.settings;

import static com.cytedor.train.UiTestSupport.await;
import static com.cytedor.train.UiTestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Log in with account and password (salt from getToken, then login). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
    public void loggedOut() {
        // Clearing these three values makes each test start logged out, whatever the last test
        // stored.
        Global.putString("userId", "");
        Global.putString("accessToken", "");
        Global.putString("nickname", "");
    }

    @Test
    public void logsInAndOpensTheTabs() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // a wrong password: the server refuses, the user stays logged out
        login(login, "13800000002", "123456");
        assertTrue(awaitToast("账号或密码错误"));
        // The refusal leaves no token behind.
        assertEquals("", Global.getString("accessToken"));

        login(login, "13800000002", "654321");
        // awaitStarted waits for the login's async answer to start the next screen.
        Intent next = awaitStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", Global.getString("userId"));
        assertEquals("李同学", Global.getString("nickname"));
        // The server binds the stored token to user 10002.
        assertEquals(server.store().findUser("10002"), server.store().userOfToken(Global.getString("accessToken")));

        // a new process builds Global again from what the login stored: the user stays logged in
        String token = Global.getString("accessToken");
        // Setting the static instance to null makes the next Global call build a new one, which
        // can only read back what was stored.
        Field instance = Global.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals(token, Global.getString("accessToken"));
        assertEquals("李同学", Global.getString("nickname"));
    }

    @Test
    public void checksTheFieldsBeforeAsking() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_userid)).setText("13800000001");
        // The button stays off while the password is empty.
        assertFalse(login.findViewById(R.id.login).isEnabled());   // no password yet
        // an unknown account
        login(login, "13900000000", "123456");
        assertTrue(awaitToast("该账号未注册"));
        // No token is stored for an unknown account.
        assertEquals("", Global.getString("accessToken"));
    }

    private static void login(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_userid)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // Both fields are filled at this point, so the button must be on.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        ButtonClickUtils.clearClickRecord();   // gotoHome ignores a tap within 800 ms of the last one
        login.findViewById(R.id.login).performClick();
    }

    /**
     * Waits for the latest toast to equal the text, running the main looper between checks.
     */
    private static boolean awaitToast(String text) throws InterruptedException {
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
