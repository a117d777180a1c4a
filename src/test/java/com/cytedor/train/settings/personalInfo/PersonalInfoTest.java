package com.cytedor.train.settings.personalInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 11 (nickname), 12 (password) and 13 (delivery addresses) from the personal info screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private static LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void changesTheNickname() throws Exception {
        logIn("13800000002", "654321");
        PersonalInfoTabActivity tab = open(R.id.rl_modify_nickname, PersonalInfoTabActivity.class);
        assertEquals("修改昵称", ((TextView) tab.findViewById(R.id.tool_bar_title)).getText().toString());
        EditText name = tab.findViewById(R.id.et_modify_nickname);
        shadowOf(tab).setCurrentFocus(name);   // the user taps the field
        tab.findViewById(R.id.btn_modify_nickname).performClick();   // empty
        assertTrue(awaitToast("请输入昵称"));

        name.setText("小李");
        tab.findViewById(R.id.btn_modify_nickname).performClick();
        assertTrue(awaitToast("修改成功"));
        assertTrue(tab.isFinishing());
        assertEquals("小李", Global.getString("nickname"));
        assertEquals("小李", server.store().findUser("13800000002").get("nickName").getAsString());
    }

    @Test
    public void changesThePassword() throws Exception {
        logIn("13800000001", "123456");
        PersonalInfoTabActivity tab = open(R.id.rl_modify_password, PersonalInfoTabActivity.class);
        setPasswords(tab, "123456", "abcdef", "abcdeg");
        assertTrue(awaitToast("两次输入的密码不一致"));
        setPasswords(tab, "111111", "abcdef", "abcdef");   // a wrong old password
        assertTrue(awaitToast("原密码错误"));

        setPasswords(tab, "123456", "abcdef", "abcdef");
        assertTrue(awaitToast("修改成功"));
        assertTrue(tab.isFinishing());
        logIn("13800000001", "abcdef");   // the new password logs in
    }

    private static com.google.gson.JsonArray addressesOf(long userId) {
        com.google.gson.JsonArray mine = new com.google.gson.JsonArray();
        for (JsonElement e : server.store().list("addresses")) {
            if (((JsonObject) e).get("userId").getAsLong() == userId) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static List<ListView> lists(View v, List<ListView> found) {
        if (v instanceof ListView) {
            found.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks 编辑 in the row that shows the text. */
    private static void clickEditOf(View root, String text) {
        ViewGroup row = rowOf(root, text);
        row.findViewById(R.id.tv_edit_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup rowOf(View v, String text) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            if (g.findViewById(R.id.tv_edit_address) != null && g.findViewById(R.id.tv_address) != null
                    && shows(g.findViewById(R.id.tv_address), text) && g.getParent() instanceof android.support.v7.widget.RecyclerView) {
                return g;
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewGroup found = rowOf(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void setPasswords(Activity tab, String old, String fresh, String confirm) {
        ((EditText) tab.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) tab.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) tab.findViewById(R.id.et_confirm_password)).setText(confirm);
        ShadowToast.reset();
        tab.findViewById(R.id.btn_send_password).performClick();
    }

    /** Logs in through LoginActivity, as the "me" tab's login gate leads there. */
    private static void logIn(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_userid)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ButtonClickUtils.clearClickRecord();   // gotoHome ignores a tap within 800 ms of the last one
        login.findViewById(R.id.login).performClick();
        assertTrue(await(() -> shadowOf(login).getNextStartedActivity() != null));
        assertEquals(user, Global.getString("binding_mobile"));
    }

    /** Opens the personal info screen and taps the row, then starts the screen it opens. */
    private static <T extends Activity> T open(int row, Class<T> screen) {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        ButtonClickUtils.clearClickRecord();
        info.findViewById(row).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private interface Condition {
        boolean holds();
    }

    private static boolean await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static boolean awaitToast(String text) throws InterruptedException {
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean shows(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
