/*
 * Robolectric tests of the personal info screens, each run against a LocalServer started before
 * and stopped after that test. Each test logs in through LoginActivity, which stores the token and
 * bound mobile in Global, then opens PersonalInfoActivity, taps a row and builds the screen that
 * tap starts from its recorded intent. Outcomes are checked both in the UI, through toasts and
 * list rows, and in the server store, through findUser and the addresses list. View-tree helpers
 * walk ViewGroups recursively to find the region picker's lists, a button by its label and an
 * address row by its text.
 */
package com.cytedor.train.settings.personalInfo;

import static com.cytedor.train.UiTestSupport.await;
import static com.cytedor.train.UiTestSupport.awaitStarted;
import static com.cytedor.train.UiTestSupport.fetchBytes;
import static com.cytedor.train.UiTestSupport.photo;
import static com.cytedor.train.UiTestSupport.shows;
import static com.cytedor.train.UiTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The nickname, the password and the delivery addresses from the personal info screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * Static so the static helpers, such as addressesOf, can read the store, though the hooks
     * below replace it for every test.
     */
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
        // The tab screen's toolbar title shows which editor the row opened.
        PersonalInfoTabActivity tab = open(R.id.rl_modify_nickname, PersonalInfoTabActivity.class);
        assertEquals("修改昵称", text(tab, R.id.tool_bar_title));
        EditText name = tab.findViewById(R.id.et_modify_nickname);
        shadowOf(tab).setCurrentFocus(name);   // the user taps the field
        tab.findViewById(R.id.btn_modify_nickname).performClick();   // empty
        // An empty nickname is refused on the device with a toast.
        assertTrue(awaitToast("请输入昵称"));

        name.setText("小李");
        tab.findViewById(R.id.btn_modify_nickname).performClick();
        assertTrue(awaitToast("修改成功"));
        // A successful change closes the editor.
        assertTrue(tab.isFinishing());
        // Both the local copy in Global and the server's user record take the new nickname.
        assertEquals("小李", Global.getString("nickname"));
        assertEquals("小李", server.store().findUser("13800000002").get("nickName").getAsString());
    }

    @Test
    public void changesThePassword() throws Exception {
        logIn("13800000001", "123456");
        PersonalInfoTabActivity tab = open(R.id.rl_modify_password, PersonalInfoTabActivity.class);
        // A new password and confirmation that differ by one letter are refused with a mismatch
        // toast.
        setPasswords(tab, "123456", "abcdef", "abcdeg");
        assertTrue(awaitToast("两次输入的密码不一致"));
        setPasswords(tab, "111111", "abcdef", "abcdef");   // a wrong old password
        // The old password is checked by the server, which is why this toast is awaited.
        assertTrue(awaitToast("原密码错误"));

        setPasswords(tab, "123456", "abcdef", "abcdef");
        assertTrue(awaitToast("修改成功"));
        assertTrue(tab.isFinishing());
        // logIn asserts the bound mobile after the login screen moves on, so passing shows the new
        // password is accepted.
        logIn("13800000001", "abcdef");   // the new password logs in
    }

    @Test
    public void changesTheAvatar() throws Exception {
        Global.putString("accessToken", "");   // a guest is sent to log in first
        PersonalInfoActivity guest = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        guest.findViewById(R.id.rl_choose_avatar).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // No picker was launched for the guest.
        assertNull(shadowOf(guest).getNextStartedActivityForResult());

        logIn("13800000001", "123456");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.rl_choose_avatar).performClick();
        // The avatar row starts an activity for a result, whose intent asks for content to pick.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;   // the picture picker
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        byte[] bytes = "the picked avatar".getBytes(StandardCharsets.UTF_8);
        // Feeds the picker's result back with a content Uri made by photo, as if the user had
        // chosen that file.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(info, "me.jpg", bytes)));

        // uploaded through the OSS SDK to this server, which then names it as the user's avatar
        String url = server.url() + "/oss/gk-user/headImage/10001/headImage.jpg";
        // Polled, since the upload and the avatar update finish off the main thread; 10001 is this
        // user's id, as addressesOf also uses.
        assertTrue(await(() -> url.equals(server.store().findUser("13800000001").get("avatar").getAsString())));
        // Fetching the stored address returns the very bytes that were picked.
        assertArrayEquals(bytes, fetchBytes(url));
    }

    @Test
    public void addsAndEditsAddresses() throws Exception {
        logIn("13800000002", "654321");   // two addresses stored, listed without the add button
        ReceivingAddressActivity two = open(R.id.rl_receiving_address, ReceivingAddressActivity.class);
        // The list loads from the server, so the first row is awaited before the second is
        // checked.
        assertTrue(await(() -> rowOf(two.getWindow().getDecorView(), "中关村大街1号") != null));
        assertNotNull(rowOf(two.getWindow().getDecorView(), "世纪大道100号"));
        // With two addresses stored the add button is hidden.
        assertEquals(View.GONE, two.findViewById(R.id.btn_add_address).getVisibility());

        logIn("13800000001", "123456");   // none stored: add one
        ReceivingAddressActivity screen = open(R.id.rl_receiving_address, ReceivingAddressActivity.class);
        View root = screen.getWindow().getDecorView();
        // For a user without addresses the add button becomes visible once the empty list arrives.
        assertTrue(await(() -> screen.findViewById(R.id.btn_add_address).isShown()));
        screen.findViewById(R.id.btn_add_address).performClick();
        // Lets the form that the add button opens appear before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_detail_address)).setText("文三路90号");
        screen.findViewById(R.id.btn_save).performClick();   // no name yet
        // The name is checked on the device before any request is sent.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_name)).setText("王同学");
        pickRegion(screen, "浙江省", "杭州市", "西湖区");
        // The area field joins the three names with no separator: 浙江省 + 杭州市 + 西湖区.
        assertEquals("浙江省杭州市西湖区", text(screen, R.id.tv_area));
        screen.findViewById(R.id.btn_save).performClick();
        assertTrue(await(() -> rowOf(root, "文三路90号") != null));   // the list shows it
        // Exactly one stored address belongs to user 10001 after the first save.
        assertEquals(1, addressesOf(10001).size());

        clickEditOf(root, "文三路90号");   // then edit it: the same stored address changes
        ((EditText) screen.findViewById(R.id.et_detail_address)).setText("文一路5号");
        pickRegion(screen, "浙江省", "宁波市", "鄞州区");
        screen.findViewById(R.id.btn_save).performClick();
        assertTrue(await(() -> rowOf(root, "文一路5号") != null));
        com.google.gson.JsonArray mine = addressesOf(10001);
        // Still one record, so editing changed the stored address rather than adding another.
        assertEquals(1, mine.size());
        JsonObject saved = mine.get(0).getAsJsonObject();
        assertEquals("宁波市", saved.get("city").getAsString());
        assertEquals("鄞州区", saved.get("area").getAsString());
        // The name entered at the first save is kept through the edit.
        assertEquals("王同学", saved.get("name").getAsString());
    }

    /** Taps 所在地区, waits for the region picker with its lists filled, picks the rows named and taps 确定. */
    private static void pickRegion(Activity screen, String... names) throws InterruptedException {
        screen.findViewById(R.id.tv_area).performClick();
        // A one-slot array, because the lambda below can only assign to an element of an
        // effectively final variable.
        Dialog[] picker = new Dialog[1];
        // Keeps polling until regionPicker finds the picker with its provinces loaded, saving it
        // in the slot.
        assertTrue(await(() -> (picker[0] = regionPicker()) != null));
        View window = picker[0].getWindow().getDecorView();
        // Columns come in view-tree order; regionPicker has already required exactly three, used
        // as province, city and district.
        List<ListView> columns = lists(window, new ArrayList<>());
        for (int level = 0; level < names.length; level++) {
            ListView column = columns.get(level);
            int row = -1;
            // Stops at the first row whose text matches, since row leaves -1 on the first hit.
            for (int i = 0; i < column.getAdapter().getCount() && row < 0; i++) {
                // getView with a null convertView builds the row afresh, and the row is taken to
                // be a TextView.
                if (names[level].equals(((TextView) column.getAdapter().getView(i, null, column)).getText().toString())) {
                    row = i;
                }
            }
            // The failure message names the region that was not found.
            assertTrue(names[level], row >= 0);
            // A column is searched only after the level above has been clicked, so the row just
            // chosen can determine what the next list holds.
            column.performItemClick(null, row, row);
        }
        // The confirm button is found by its label, not by an id.
        assertTrue(click(window, "确定"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The showing region picker once its three lists hold the provinces, else null. */
    private static Dialog regionPicker() {
        // Returns the first showing dialog titled 城市选择 whose three lists are present and whose
        // province list is not empty; null tells the caller to keep polling.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), "城市选择")) {
                List<ListView> columns = lists(d.getWindow().getDecorView(), new ArrayList<>());
                if (columns.size() == 3 && columns.get(0).getAdapter().getCount() > 0) {
                    return d;
                }
            }
        }
        return null;
    }

    /**
     * Reads the server store directly, keeping the records whose userId equals the given id.
     */
    private static com.google.gson.JsonArray addressesOf(long userId) {
        com.google.gson.JsonArray mine = new com.google.gson.JsonArray();
        for (JsonElement e : server.store().list("addresses")) {
            if (((JsonObject) e).get("userId").getAsLong() == userId) {
                mine.add(e);
            }
        }
        return mine;
    }

    /**
     * Collects ListViews depth first into found, without looking inside a ListView once one is
     * matched.
     */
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

    /**
     * Clicks the first TextView in depth-first order whose text equals the label, returning what
     * performClick reports, or false if none matches.
     */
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

    /**
     * A row is a ViewGroup holding both an edit button and an address showing the text, and
     * sitting directly in a RecyclerView; the parent check skips ancestors such as the
     * RecyclerView, whose findViewById would also find those ids.
     */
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
        // Cleared so the toast awaited next can only come from this tap, not an earlier one.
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
        // Waits until the login screen starts its next screen; that screen is not built here, only
        // the stored login is needed.
        awaitStarted(login);
        // The bound mobile matching the user shows the login succeeded as this user.
        assertEquals(user, Global.getString("binding_mobile"));
    }

    /** Opens the personal info screen and taps the row, then starts the screen it opens. */
    private static <T extends Activity> T open(int row, Class<T> screen) {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Without this reset the row tap could be dropped as a repeat of the login tap just
        // before.
        ButtonClickUtils.clearClickRecord();
        info.findViewById(row).performClick();
        // The start is recorded on the application, and its target class must be the expected
        // screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static boolean awaitToast(String text) throws InterruptedException {
        // Polls until the latest toast equals the text, so it matches only that exact message.
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
