/*
 * Drives the account screens against a fresh local server built for each test, so users and SMS
 * codes never carry over between tests. Every test starts logged out. The tests cover registration
 * by SMS code, resetting a forgotten password, changing the study direction and the CS
 * registration form. Screens are chained by next(), which pops the intent the last screen started,
 * checks its target and builds that activity from it. smsCode reads the code the server stored.
 * await runs the main looper until a condition holds.
 */
package com.cytedor.train.settings;

import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register by SMS code, reset a forgotten password and change the study direction. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
        // Clearing the id and token keeps a login from an earlier test out of this one.
        Global.putString("userId", "");
        Global.putString("accessToken", "");
    }

    @After
    public void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void registersWithAnSmsCode() throws Exception {
        DealLoginActivity more = fromLogin();
        // The debounce is cleared because fromLogin has just tapped "更多".
        ButtonClickUtils.clearClickRecord();
        more.findViewById(R.id.tv_register).performClick();
        RegisterSendCodeActivity sendCode = next(more, RegisterSendCodeActivity.class);
        ((EditText) sendCode.findViewById(R.id.register_phone)).setText("13800000009");
        sendCode.findViewById(R.id.send_verify).performClick();
        // the code arrives by SMS; the screen keeps the one the server answered with
        assertTrue(await(() -> smsCode("13800000009") != null && smsCode("13800000009").equals(codeHeldBy(sendCode))));
        ((EditText) sendCode.findViewById(R.id.login_verify)).setText("abcdef");   // not the code sent
        // The wrong code is refused at once, as the toast below is read without waiting.
        sendCode.findViewById(R.id.btn_next).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) sendCode.findViewById(R.id.login_verify)).setText(smsCode("13800000009"));
        sendCode.findViewById(R.id.btn_next).performClick();

        // Only the right code moves on, to the password screen.
        RegisterActivity register = next(sendCode, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.register_password)).setText("pass01");
        ((EditText) register.findViewById(R.id.register_repassword)).setText("pass02");
        // Passwords that differ are refused before any request is made.
        register.findViewById(R.id.btn_complete_register).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.register_repassword)).setText("pass01");
        // Cleared because the first complete-register tap came just before.
        ButtonClickUtils.clearClickRecord();
        register.findViewById(R.id.btn_complete_register).performClick();
        // A non-empty token shows that registration logged the user in.
        assertTrue(await(() -> !Global.getString("accessToken").isEmpty()));
        Intent home = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The server's record for the mobile must be the user bound to the new token, and it must
        // hold the MD5 of the password, not the plain text.
        JsonObject user = server.store().findUser("13800000009");
        assertEquals(user, server.store().userOfToken(Global.getString("accessToken")));
        assertEquals(md5("pass01"), user.get("password").getAsString());

        // the same mobile cannot register twice
        RegisterSendCodeActivity again = Robolectric.buildActivity(RegisterSendCodeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.register_phone)).setText("13800000009");
        // The server answers asynchronously, so the refusal toast is awaited.
        again.findViewById(R.id.send_verify).performClick();
        assertTrue(await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        DealLoginActivity more = fromLogin();
        more.findViewById(R.id.send_verify).performClick();   // no mobile yet
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) more.findViewById(R.id.register_phone)).setText("13800000001");
        ButtonClickUtils.clearClickRecord();
        more.findViewById(R.id.send_verify).performClick();
        // Peeking leaves the intent queued for next() to pop.
        assertTrue(await(() -> shadowOf(more).peekNextStartedActivity() != null));
        InputVerifyCodeActivity reset = next(more, InputVerifyCodeActivity.class);

        // Picks a code that cannot match: if the sent code is 000000 it uses 111111, otherwise
        // 000000. For example, a sent code of 482913 gives 000000.
        setReset(reset, "000000".equals(smsCode("13800000001")) ? "111111" : "000000", "newpw1");
        assertTrue(await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        setReset(reset, smsCode("13800000001"), "newpw1");
        assertTrue(await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful reset closes the screen.
        assertTrue(reset.isFinishing());
        // The stored password is now the MD5 of the new one.
        assertEquals(md5("newpw1"), server.store().findUser("13800000001").get("password").getAsString());
    }

    @Test
    public void changesTheStudyDirection() throws Exception {
        // Logs in a user that the server already has, with its password.
        logIn("13800000002", "654321");

        ChangeGiftActivity gift = Robolectric.buildActivity(ChangeGiftActivity.class).setup().get();
        gift.findViewById(R.id.send_gift).performClick();
        // Empty input is refused locally, so no request is sent.
        assertEquals("请输入深造方向", ShadowToast.getTextOfLatestToast());
        ((EditText) gift.findViewById(R.id.change_gift)).setText("公务员");
        gift.findViewById(R.id.send_gift).performClick();
        // The screen finishes only after the server accepts the change.
        assertTrue(await(gift::isFinishing));
        assertEquals("公务员", server.store().findUser("13800000002").get("adv_desire").getAsString());
    }

    @Test
    public void csRegisterFormSendsACodeAndOpensRegister() throws Exception {
        // the CS build's form, as the manifest registers it (this build's APPID opens RegisterSendCodeActivity)
        CSRegisterActivity form = Robolectric.buildActivity(CSRegisterActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.passwordEt)).setText("pass01");
        // Only the password is filled, so the missing mobile is reported first.
        form.findViewById(R.id.nextBt).performClick();   // no mobile
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.phoneEt)).setText("13800000008");
        ((EditText) form.findViewById(R.id.nameEt)).setText("赵同学");
        // Choosing this button makes the next screen's sex extra "女", as checked below.
        form.findViewById(R.id.girlRb).performClick();
        ((EditText) form.findViewById(R.id.majorEt)).setText("法学");
        ((EditText) form.findViewById(R.id.masterEt)).setText("公务员");
        // the region picker: after a cancel, OK hands on the place its labels show
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.masterEt));   // the field last typed in
        // Opening the region picker shows a popup, and getLatestPopupWindow gives its content.
        form.findViewById(R.id.regionTv).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.Select_City_Cancel).performClick();
        form.findViewById(R.id.regionTv).performClick();
        // Idling lets the reopened picker refresh its province and city labels before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The labels are joined with one space, which is the form the region field must show after
        // OK.
        String shown = ((TextView) picker.findViewById(R.id.get_sheng)).getText() + " "
                + ((TextView) picker.findViewById(R.id.get_shi)).getText();
        picker.findViewById(R.id.Select_City_Ok).performClick();
        assertEquals(shown, text(form, R.id.regionTv));
        assertEquals("还可以输入497字", ((TextView) form.findViewById(R.id.hintTv)).getHint().toString());
        form.findViewById(R.id.nextBt).performClick();
        assertTrue(await(() -> shadowOf(form).peekNextStartedActivity() != null));
        // A non-null code shows that the form made the server send an SMS.
        assertNotNull(smsCode("13800000008"));   // the code went out by SMS

        // peek, not get, keeps the intent queued so that next() can still pop it below.
        Intent next = shadowOf(form).peekNextStartedActivity();
        assertEquals("女", next.getStringExtra("sex"));
        assertEquals("法学", next.getStringExtra("college"));
        assertEquals("公务员", next.getStringExtra("adv_desire"));
        RegisterActivity register = next(form, RegisterActivity.class);
        // The register screen shows the mobile passed on from the form.
        assertEquals("13800000008", text(register, R.id.tv_login_username));
    }

    /**
     * Fills the code and the same password in both password fields, then taps send.
     */
    private static void setReset(InputVerifyCodeActivity reset, String code, String password) {
        ((EditText) reset.findViewById(R.id.verify_code)).setText(code);
        ((EditText) reset.findViewById(R.id.new_password)).setText(password);
        ((EditText) reset.findViewById(R.id.confirm_password)).setText(password);
        reset.findViewById(R.id.send_password).performClick();
    }

    /** The login screen's "更多", as a new user opens it. */
    private static DealLoginActivity fromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_more).performClick();
        return next(login, DealLoginActivity.class);
    }

    /**
     * getNextStartedActivity pops the intent, so each call uses up one start; a null intent fails
     * the assert. The target is built with that intent so that its extras arrive.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Scans the server's smsCodes list and returns the code of the first entry for the mobile, or
     * null if none has been sent yet.
     */
    private String smsCode(String mobile) {
        for (JsonElement e : server.store().list("smsCodes")) {
            if (mobile.equals(((JsonObject) e).get("mobile").getAsString())) {
                return ((JsonObject) e).get("code").getAsString();
            }
        }
        return null;
    }

    /**
     * Reads the private verify field by reflection. It is the code the screen kept from the
     * server's answer, and it is returned as Object for the equals check.
     */
    private static Object codeHeldBy(RegisterSendCodeActivity screen) throws Exception {
        java.lang.reflect.Field verify = RegisterSendCodeActivity.class.getDeclaredField("verify");
        verify.setAccessible(true);
        return verify.get(screen);
    }

    private static String md5(String s) {
        return com.cytedor.train.platform.util.MD5Helper.md5(s);
    }

    /**
     * Unlike a plain supplier, a condition may throw, so checks such as the reflection in
     * codeHeldBy can be awaited.
     */
    private interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Polls up to 1000 times. Each round runs the main looper first, so posted callbacks land
     * before the check, and then sleeps 10 ms, about ten seconds in all. A timeout returns false,
     * and callers wrap the call in assertTrue.
     */
    private static boolean await(Condition condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
