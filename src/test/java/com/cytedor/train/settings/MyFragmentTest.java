/*
 * Robolectric UI tests for the "me" tab, run against one LocalServer per class whose address
 * reaches the app through the train.server system property. Before each test the stored user
 * fields are blanked, as after a logout. Each test then either logs in through LoginActivity and
 * builds the MainActivity that login starts, or starts MainActivity as a guest, and switches the
 * tab host to tab 3. Server replies arrive off the test thread, so header texts and toasts are
 * polled with await rather than read once. The server and its store are shared by all three tests.
 */
package com.cytedor.train.settings;

import static com.cytedor.train.UiTestSupport.await;
import static com.cytedor.train.UiTestSupport.awaitStarted;
import static com.cytedor.train.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.gksettings.SettingActivity;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.network.Variables;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab's profile header; log out from Settings and on a status 3 reply; share, contact us. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Static because the class-level hooks start it once and every test and helper talks to the
     * same instance.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        // Set before any test builds an activity, so requests the app makes can be directed at the
        // local server.
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared after the last test, so a later test class does not inherit this server's
        // address once it is stopped.
        System.clearProperty("train.server");
        server.stop();
    }

    @Before
    public void loggedOut() {
        // Blanking the id, token, nickname and bound mobile means no test depends on a login left
        // over from another test.
        Global.putString("userId", "");
        Global.putString("accessToken", "");
        Global.putString("nickname", "");
        Global.putString("binding_mobile", "");
    }

    @Test
    public void showsTheUserAndLogsOutFromSettings() throws Exception {
        // The returned MainActivity is the one LoginActivity started, built from its recorded
        // intent, so it sees the token the login stored.
        MainActivity main = logIn("13800000001", "123456");
        View root = main.getWindow().getDecorView();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Polled because the header may only get the user's name after the profile request
        // returns.
        assertTrue(awaitText(main, R.id.tv_username, "张同学"));
        assertEquals("13800000001", text(main, R.id.tv_login_username));

        // Resets the double-tap guard, so this tap is not dropped as a repeat of the login tap
        // made moments before.
        ButtonClickUtils.clearClickRecord();
        root.findViewById(R.id.tv_setting).performClick();
        // Robolectric records the start instead of launching it, so the test builds
        // SettingActivity itself from the recorded intent.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录吗？", confirm.getContentView().getText().toString());
        // Confirms the logout in the dialog that tv_logout opened.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the work posted to the main looper, so the logout has finished before its effects
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", Global.getString("accessToken"));
        assertTrue(setting.isFinishing());
        // The MainActivity built at login is still alive and must switch its own header to the
        // logged-out text.
        assertTrue(awaitText(main, R.id.tv_username, "未登录"));
    }

    @Test
    public void logsOutWhenTheServerNoLongerKnowsTheToken() throws Exception {
        // Uses a second account, so the name shown proves which user is logged in.
        MainActivity main = logIn("13800000002", "654321");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        assertTrue(awaitText(main, R.id.tv_username, "李同学"));
        // the token of another server run: the next call that needs it answers status 3
        Global.putString("accessToken", "0123456789abcdef");
        {
            // The className extra selects which page PersonalInfoTabActivity shows, here the
            // nickname editor.
            Intent intent = new Intent().putExtra("className",
                    com.cytedor.train.settings.personalInfo.PersonalInfoActivity.MODIFY_NICKNAME_FRAGMENT);
            com.cytedor.train.settings.personalInfo.PersonalInfoTabActivity tab = Robolectric.buildActivity(
                    com.cytedor.train.settings.personalInfo.PersonalInfoTabActivity.class, intent).setup().get();
            ((EditText) tab.findViewById(R.id.et_modify_nickname)).setText("新昵称");
            shadowOf(tab).setCurrentFocus(tab.findViewById(R.id.et_modify_nickname));   // the user taps the field
            // This request carries the replaced token, so the server's status 3 reply is what
            // should end the session.
            tab.findViewById(R.id.btn_modify_nickname).performClick();
        }
        // The logout is seen on the MainActivity, not on the nickname screen that made the call.
        assertTrue(awaitText(main, R.id.tv_username, "未登录"));
        assertEquals("", Global.getString("accessToken"));
        // The stored nickname is unchanged, which shows the rejected request did not modify the
        // user.
        assertEquals("李同学", server.store().findUser("13800000002").get("nickName").getAsString());
    }

    @Test
    public void sharesTheAppAndContactsUs() throws Exception {
        // Built without logging in, so the call-me and share parts are tested as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        View root = main.getWindow().getDecorView();
        // MainActivity asked for the service account on start (getQrCode)
        assertTrue(await(() -> "kaoshi_kefu01".equals(Variables.SERVICE_WEIXIN_CODE)));

        // Opens the contact popup, which Robolectric reports as the application's latest popup
        // window.
        root.findViewById(R.id.tv_call_me).performClick();
        PopupWindow callMe = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(callMe.isShowing());
        TextView code = callMe.getContentView().findViewById(R.id.tv_copy1);
        assertEquals("kaoshi_kefu01", code.getText().toString());
        // Tapping the service account text copies it, checked through the clipboard's primary
        // clip.
        code.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kaoshi_kefu01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The number is read from the popup itself, so the dial check holds whatever number the
        // layout shows.
        String phone = ((TextView) callMe.getContentView().findViewById(R.id.tv_call)).getText().toString().trim();
        callMe.getContentView().findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:" + phone, dial.getData().toString());
        // Tapping ll_view dismisses the popup.
        callMe.getContentView().findViewById(R.id.ll_view).performClick();
        assertFalse(callMe.isShowing());

        // sharing: no share app is present here, so the sheet stays open and says it failed
        root.findViewById(R.id.tv_share_app).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_wx).performClick();
        // Matched by prefix, since the failure toast may carry more text after 分享失败.
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("分享失败")));
        assertTrue(share.isShowing());
    }

    /** Logs in through LoginActivity and opens the screen it goes to. */
    private static MainActivity logIn(String user, String password) throws InterruptedException {
        // A fresh LoginActivity for each call; the credentials must match a user in the server
        // store.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_userid)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ButtonClickUtils.clearClickRecord();   // gotoHome ignores a tap within 800 ms of the last one
        login.findViewById(R.id.login).performClick();
        // awaitStarted hands back the intent LoginActivity started, and MainActivity is built from
        // it as the app would open it.
        return Robolectric.buildActivity(MainActivity.class, awaitStarted(login)).setup().get();
    }

    /**
     * Polls until the view with this id shows exactly the expected text, returning false if that
     * never happens within await's limit.
     */
    private static boolean awaitText(MainActivity main, int id, String expected) throws InterruptedException {
        return await(() -> expected.equals(text(main, id)));
    }
}
