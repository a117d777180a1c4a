/*
 * Tests CourseDetailActivity against the local server. openCourse builds the detail screen for a
 * course id, and the @Before and @After method keeps each test starting and ending logged out. The
 * tests cover the course-number tabs and their locked classes and exercises, consulting and
 * sharing, and loading every class. They also cover free and unknown courses, and buying with and
 * without a shipping address. All tests share one store, so the orders and addresses lists grow
 * across them, and JUnit does not run them in source order. The private find matches only shown
 * TextViews with the exact text, and awaitText and awaitDialog poll through it.
 */
package com.cytedor.train.questionbank.coursedetail;

import static com.cytedor.train.UiTestSupport.serverOutOfReach;
import static com.cytedor.train.UiTestSupport.awaitShown;
import static com.cytedor.train.UiTestSupport.awaitToast;
import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.findText;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.openCourse;
import static com.cytedor.train.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A course's detail (course-number tabs, classes, exercises, description, price, bought state,
 * consult); buying it (address, then Alipay or WeChat Pay), which stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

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
    @After
    public void loggedOut() {
        Global.putString("userId", "");
        Global.putString("accessToken", "");
    }

    @Test
    public void showsTheCourseAndLocksTheTabsBeyondTheTrial() throws Exception {
        logIn("13800000001", "123456");
        CourseDetailActivity detail = openCourse(102);
        View root = detail.getWindow().getDecorView();
        // Waiting for the trial class title ensures the course content has arrived before the
        // exact checks below.
        assertTrue(awaitText(root, "试听课 归纳概括入门"));
        assertEquals("申论高分系统班", text(detail, R.id.tool_bar_title));
        assertNotNull(find(root, "第二讲 综合分析"));
        assertNotNull(find(root, "归纳概括试练"));
        // The course-number tabs show as plain numbers, and find matches the whole text, so 1 and
        // 3 do not hit longer labels.
        assertNotNull(find(root, "1"));
        assertNotNull(find(root, "3"));
        assertTrue(detail.findViewById(R.id.tv_shixue).isShown());   // the first number is the free trial
        // The price text must match exactly, including the .0 and the 元 suffix.
        assertEquals("1999.0元", text(detail, R.id.tv_price));
        assertEquals("立即购买", text(detail, R.id.btn_buy));

        // the second course number: its classes and exercises show, but open only once bought
        find(root, "2").performClick();
        assertTrue(awaitText(root, "第三讲 贯彻执行"));
        assertTrue(find(root, "第四讲 大作文立意").isShown());
        // clickRow taps the row holding that title. A locked class must answer with a toast
        // instead of opening anything.
        clickRow(find(root, "第三讲 贯彻执行"));
        assertEquals("购买课程后才能观看这节课哦", ShadowToast.getTextOfLatestToast());
        clickRow(find(root, "综合分析作业"));
        assertEquals("购买课程后才能做这个练习哦", ShadowToast.getTextOfLatestToast());
        // the first number again comes from the cache
        find(root, "1").performClick();
        // This check runs at once with no wait, which only works if the first number's content is
        // already held.
        assertTrue(find(root, "试听课 归纳概括入门").isShown());

        // consult: the customer service window copies the WeChat id
        detail.findViewById(R.id.img_consult).performClick();
        // The consult window is a popup, so it is read from the application's latest popup window,
        // not from the activity's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_copy1).performClick();
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());
        // The clipboard must hold exactly the text shown in tv_copy1.
        ClipboardManager clipboard = (ClipboardManager) TrainAppContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) popup.findViewById(R.id.tv_copy1)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // share: the dialog asks to share and add the service WeChat id, which it copies
        ShadowToast.reset();
        // The reset just above matters because the copy in the share dialog gives the same 内容已复制
        // toast as the consult window did. Without it the check below could pass on the old toast.
        detail.findViewById(R.id.btn_share).performClick();
        MaterialDialog share = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The copy button sits in the dialog's custom view, not in its action buttons.
        share.getCustomView().findViewById(R.id.btn_copy).performClick();
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstTapOnAllClassesListsTheClasses() throws Exception {
        logIn("13800000001", "123456");
        CourseDetailActivity detail = openCourse(101);
        View root = detail.getWindow().getDecorView();
        // The first screen of course 101 lists this exercise before all classes are loaded.
        assertTrue(awaitText(root, "行测题型小测"));
        // a tap while the server is out of reach says so and keeps nothing, so the next tap asks again
        serverOutOfReach();
        // The tap is made while the server is unreachable, so it must end in the 没有更多 toast.
        detail.findViewById(R.id.tv_all_course).performClick();
        assertTrue(awaitToast("没有更多"));
        System.setProperty("train.server", server.url());
        detail.findViewById(R.id.tv_all_course).performClick();
        // After a successful load the all-classes button hides itself, which shows that the list
        // was kept this time.
        assertTrue(idleUntil(() -> !detail.findViewById(R.id.tv_all_course).isShown()));
        assertTrue(awaitText(root, "第二讲 言语理解音频精讲"));
        // Once the full class list replaces the first screen, the exercise title is no longer a
        // shown TextView.
        assertNull(find(root, "行测题型小测"));
    }

    @Test
    public void freeCoursesUnknownCoursesAndLoggedOutClicks() throws Exception {
        // a free course has no price bar
        CourseDetailActivity free = openCourse(101);
        View root = free.getWindow().getDecorView();
        // This test has no logIn, so the @Before method leaves it logged out throughout.
        assertTrue(awaitText(root, "第一讲 行测题型概览"));
        assertNotNull(find(root, "行测题型小测"));
        assertEquals(View.GONE, free.findViewById(R.id.constraintLayout).getVisibility());
        // logged out, a class leads to the login screen
        clickRow(find(root, "第一讲 行测题型概览"));
        // The login start is recorded on the detail activity's own shadow.
        Intent next = shadowOf(free).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // a course the server does not have
        CourseDetailActivity unknown = openCourse(999);
        // An id the server does not know gives a 课程不存在 toast and leaves the error page showing.
        assertTrue(awaitToast("课程不存在"));
        assertTrue(unknown.findViewById(R.id.loading_page_error).isShown());
    }

    @Test
    public void buyingNeedsAnAddressAndThePaymentStaysUnpaid() throws Exception {
        logIn("13800000001", "123456");
        CourseDetailActivity detail = openCourse(102);
        View root = detail.getWindow().getDecorView();
        assertTrue(awaitText(root, "立即购买"));
        detail.findViewById(R.id.btn_buy).performClick();
        // Idling lets the buy panel open before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // no address yet (the reply of getAddressList): paying is off until one is added
        idleUntil(() -> !detail.findViewById(R.id.btnPay).isEnabled());
        // The wait above ignores its own result, so this assertion is the actual check that paying
        // is off.
        assertFalse(detail.findViewById(R.id.btnPay).isEnabled());
        assertTrue(detail.findViewById(R.id.llNotAddress).isShown());
        assertEquals("申论高分系统班", text(detail, R.id.tvTitleName));

        // Tapping the no-address row opens the address form inside the same activity.
        detail.findViewById(R.id.llNotAddress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_save).performClick();
        // Saving an empty form is refused, and the name is the first field reported.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_name)).setText("张同学");
        ((EditText) detail.findViewById(R.id.et_mobile)).setText("13800000001");
        detail.findViewById(R.id.tv_area).performClick();
        Dialog picker = awaitDialog();
        // Confirming the picker with its initial choice must still fill in an area.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        String area = text(detail, R.id.tv_area);
        assertFalse(area.isEmpty());
        ((EditText) detail.findViewById(R.id.et_detail_address)).setText("中关村大街27号");
        detail.findViewById(R.id.btn_save).performClick();
        assertTrue(awaitToast("保存成功"));
        assertTrue(awaitShown(detail, R.id.llAddress));
        // The saved address shows the name and phone joined by two spaces.
        assertEquals("张同学  13800000001", text(detail, R.id.tvNamePhone));
        // Exactly one address must now belong to user 10001, the user this login stands for, as
        // the last test also assumes.
        assertEquals(1, addressesOf(10001));

        // Alipay (the default): the order is made, the stand-in answers unpaid
        int before = server.store().list("orders").size();
        // Alipay is used because no other channel was chosen, and the order must end unpaid with a
        // 支付失败 toast.
        detail.findViewById(R.id.btnPay).performClick();
        assertTrue(awaitToast("支付失败"));
        assertTrue(awaitText(root, "立即购买"));
        // The new order is the first one appended after the count taken just before paying.
        JsonObject order = server.store().list("orders").get(before).getAsJsonObject();
        assertEquals("alipay", order.get("channel").getAsString());
        assertEquals("WAIT_BUYER_PAY", order.get("status").getAsString());
        assertEquals("中关村大街27号", order.getAsJsonObject("address").get("address").getAsString());

        // WeChat Pay: no WeChat app here, so nothing is paid either
        detail.findViewById(R.id.btn_buy).performClick();
        // Choosing the WeChat title switches the channel for the next payment.
        detail.findViewById(R.id.tvWeixinTitle).performClick();
        ShadowToast.reset();
        // The reset just above lets both toasts checked below come from this payment alone.
        detail.findViewById(R.id.btnPay).performClick();
        assertTrue(awaitToast("支付失败"));
        assertTrue(ShadowToast.showedToast("您还未安装微信客户端"));
        // The WeChat order is the second one appended, at index before plus one.
        assertEquals("weixin", server.store().list("orders").get(before + 1).getAsJsonObject().get("channel").getAsString());
        // Neither payment created a purchase, so the course stays unbought and can still be
        // bought.
        assertEquals(0, server.store().list("purchases").size());
        assertTrue(awaitText(root, "立即购买"));
        assertTrue(detail.findViewById(R.id.btn_buy).isEnabled());
    }

    @Test
    public void aCourseThatShipsNothingIsPaidWithoutAnAddress() throws Exception {
        // a user without addresses (the buying test may have added one)
        for (int i = server.store().list("addresses").size() - 1; i >= 0; i--) {
            // The loop runs backwards, so removing an entry never shifts an index still to be
            // visited.
            if (server.store().list("addresses").get(i).getAsJsonObject().get("userId").getAsInt() == 10001) {
                server.store().list("addresses").remove(i);
            }
        }
        logIn("13800000001", "123456");
        CourseDetailActivity detail = openCourse(103);
        View root = detail.getWindow().getDecorView();
        assertTrue(awaitText(root, "立即购买"));
        detail.findViewById(R.id.btn_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Course 103 shows no address section in the buy panel.
        assertFalse(detail.findViewById(R.id.ll_address).isShown());
        // The order count is taken before paying, so exactly one new order can be checked for.
        int orders = server.store().list("orders").size();
        // the empty address list that comes back leaves paying on
        idleUntil(50, 10, () -> !detail.findViewById(R.id.btnPay).isEnabled());
        // The short wait above is expected to run out, with the button still enabled, because an
        // empty address list must not turn paying off for this course.
        assertTrue(detail.findViewById(R.id.btnPay).isEnabled());
        ShadowToast.reset();
        detail.findViewById(R.id.btnPay).performClick();
        assertTrue(awaitToast("支付失败"));
        // Paying without an address still records one order, yet no purchase.
        assertEquals(orders + 1, server.store().list("orders").size());
        assertEquals(0, server.store().list("purchases").size());
    }

    private static int addressesOf(int userId) {
        int n = 0;
        // The store list is read again on each pass, and every entry is assumed to have a numeric
        // userId.
        for (int i = 0; i < server.store().list("addresses").size(); i++) {
            if (server.store().list("addresses").get(i).getAsJsonObject().get("userId").getAsInt() == userId) {
                n++;
            }
        }
        return n;
    }

    private static Dialog awaitDialog() throws InterruptedException {
        // Up to 300 rounds each idle the main looper and then sleep 10 ms, giving a few seconds in
        // all.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a showing dialog with a 确定 view counts, so a dialog shown earlier without one
            // is passed over.
            if (d != null && d.isShowing() && find(d.getWindow().getDecorView(), "确定") != null) {
                return d;
            }
            Thread.sleep(10);
        }
        // Running out of rounds fails the test outright instead of returning null.
        throw new AssertionError("no picker");
    }

    private static boolean awaitText(View root, String text) throws InterruptedException {
        // This version polls the private find, so the text must belong to a shown view and match
        // it exactly.
        return idleUntil(() -> find(root, text) != null);
    }

    /** The shown TextView with exactly that text, or null. */
    private static TextView find(View v, String text) {
        // isShown also checks every ancestor, so a view under a hidden tab or panel never matches,
        // even with the right text.
        return findText(v, View::isShown, text::equals);
    }
}
