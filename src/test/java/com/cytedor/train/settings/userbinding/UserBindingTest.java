/*
 * Drives a WeChat login through LoginActivity against a LocalServer, then binds that WeChat user
 * to an existing phone in UserBindingActivity. It checks that a wrong password leaves the session
 * token empty and the right one stores it. Before each test the app is pointed at a freshly
 * started server, the stored userId and accessToken are emptied so the screens start logged out,
 * and EventBus's default bus is dropped. After each test the server property is cleared and the
 * server stopped, so every test gets its own server and bus.
 */
package com.cytedor.train.settings.userbinding;

import static com.cytedor.train.UiTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.util.ButtonClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with WeChat and bind the account to a phone. */
@RunWith(RobolectricTestRunner.class)
public class UserBindingTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer().start(0);
        // The URL is read back after starting, so the app reaches whatever address this server
        // took rather than a fixed one.
        System.setProperty("train.server", server.url());
        Global.putString("userId", "");
        // These empty values are what the later assertion compares against: after a refused
        // binding the token must still be "".
        Global.putString("accessToken", "");
        // a fresh process's bus: screens of earlier tests in this JVM stay registered on the old one
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Nulling the static field makes the next EventBus.getDefault() build a new bus, so only
        // screens created in this test receive the posts below.
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        // Cleared before stopping so no later test in the same JVM inherits this server's address.
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void bindsAWeChatLoginToAnExistingPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_weixin).performClick();   // no WeChat app on this device
        assertTrue(await(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast())));
        // Only reaches the login screen because it registered on the bus reset in setup; the
        // failure toast is asserted right away, with no wait.
        EventBus.getDefault().post("wx_fail");                // WeChat's answer when the user declines
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());

        // WXEntryActivity posts the auth code; the server knows no phone for this WeChat user yet
        ButtonClickUtils.clearClickRecord();
        // The click record is cleared just before this post so the double-click guard does not
        // swallow it. The auth code then makes the login screen ask the server, which finds no
        // phone for this WeChat user.
        EventBus.getDefault().post("wx-auth-code-1");
        // The latest toast is the failure message, so a stalled run shows what the screen said
        // instead of a bare false.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), await(() -> shadowOf(login).peekNextStartedActivity() != null));
        // getNextStartedActivity takes the intent that the peek above only looked at.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserBindingActivity.class.getName(), next.getComponent().getClassName());

        // Built from the very intent the login screen started, so whatever extras it carried reach
        // the binding screen.
        UserBindingActivity binding = Robolectric.buildActivity(UserBindingActivity.class, next).setup().get();
        ((EditText) binding.findViewById(R.id.register_phone)).setText("13800000002");
        binding.findViewById(R.id.btn_next).performClick();
        // The password field and binding button belong to a second step that shows only after the
        // phone is accepted.
        assertTrue(await(() -> binding.findViewById(R.id.btn_binding) != null && binding.findViewById(R.id.btn_binding).isShown()));
        ((EditText) binding.findViewById(R.id.et_pwd)).setText("111111");   // a wrong password
        binding.findViewById(R.id.btn_binding).performClick();
        assertTrue(await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Still the empty value from setup: the refused binding stored no session.
        assertEquals("", Global.getString("accessToken"));

        ((EditText) binding.findViewById(R.id.et_pwd)).setText("654321");
        binding.findViewById(R.id.btn_binding).performClick();
        assertTrue(await(() -> !Global.getString("accessToken").isEmpty()));
        assertEquals(LoginActivity.WECHAT_LOGIN, Global.getString("wechat_login"));
        assertEquals("13800000002", Global.getString("binding_mobile"));
        // Cross-checks on the server side that the new token belongs to the user whose mobile is
        // the bound phone.
        assertEquals("13800000002",
                server.store().userOfToken(Global.getString("accessToken")).get("mobile").getAsString());
    }
}
