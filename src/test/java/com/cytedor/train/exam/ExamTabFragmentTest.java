/*
 * Robolectric UI tests drive the exam screens against one LocalServer per class, whose URL goes
 * into the train.server system property. Each test logs in or blanks the access token, hosts a
 * fragment or builds an activity, then waits for texts, toasts or WebView URLs. Several tests
 * check the Intent that a row click returns. The flows covered are the category list into
 * ExamDetailActivity's web page, its collect button and its JavaScript bridge into the analysis
 * page; the finished and unfinished tabs of my exams; and AnswerAnalysisActivity. Error cases must
 * end in the server's messages shown as toasts.
 */
package com.cytedor.train.exam;

import static com.cytedor.train.UiTestSupport.awaitExactText;
import static com.cytedor.train.UiTestSupport.awaitToast;
import static com.cytedor.train.UiTestSupport.awaitUrl;
import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.fetch;
import static com.cytedor.train.UiTestSupport.host;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.collection.CollectionActivity;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Online exams: the list by category, my finished and unfinished exams, the exam page and the answer analysis. */
@RunWith(RobolectricTestRunner.class)
public class ExamTabFragmentTest {

    /**
     * One server serves every test of the class, so state a test leaves on it stays for the tests
     * that run later.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Its URL goes into train.server and is also the prefix the tests expect on WebView
        // addresses, as in /h5/plugin/getExamPage?id=401.
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void listsExamsByCategoryAndOpensAHandedInExamAndItsAnalysis() throws Exception {
        logIn();
        // host returns the activity holding the fragment; its decor view is the root every text
        // wait searches.
        View root = host(ExamTabFragment.class).getWindow().getDecorView();
        assertTrue(awaitExactText(root, "行测模考"));
        assertTrue(awaitExactText(root, "申论模考"));
        assertTrue(awaitExactText(root, "行测模拟卷（一）"));
        assertTrue(awaitExactText(root, "行测模拟卷（二）"));

        // clickRow returns the Intent the click started; the test builds the detail screen from
        // that same Intent below.
        Intent detail = clickRow(root, 1);
        assertEquals(ExamDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(401, detail.getIntExtra("id", -1));

        // setup takes the activity through create, start and resume, so the page load has begun
        // before the URL is awaited.
        ExamDetailActivity page = Robolectric.buildActivity(ExamDetailActivity.class, detail).setup().get();
        assertEquals("考试", ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString());
        WebView webView = ((PullToRefreshWebView) page.findViewById(R.id.pull_refresh_webView)).getRefreshableView();
        assertTrue(awaitUrl(webView, server.url() + "/h5/plugin/getExamPage?id=401"));
        // The handed-in state shows in the page text, with 1 of 2 questions right.
        assertTrue(fetch(webView).contains("已交卷，答对 1 / 2"));

        // 收藏: the exam is then a row of the old collection
        page.findViewById(R.id.collect).performClick();
        assertTrue(awaitToast("收藏成功"));
        // A freshly built CollectionActivity must list the collected exam by its title.
        View collection = Robolectric.buildActivity(CollectionActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(awaitExactText(collection, "行测模拟卷（一）"));

        // the page's 查看解析 button calls CourseJS.a: the analysis page opens in its place
        ((ExamDetailActivity.ExamJsInterface) shadowOf(webView).getJavascriptInterface("CourseJS")).a("901");
        // Robolectric's WebView runs no page script, so the object registered as CourseJS is
        // called directly; the page then moves to the analysis address, which carries the exam id
        // 401 rather than the 901 passed in.
        assertTrue(awaitUrl(webView, server.url() + "/h5/plugin/getAnalysisPage?id=401"));
        assertTrue(fetch(webView).contains("你的答案：A</p><p>正确答案：B"));
    }

    @Test
    public void myExamsAreFinishedOrUnfinishedAndAFinishedOneOpensMarkedSo() throws Exception {
        logIn();
        TabHostActivity activity = host(MyExamTabFragment.class);
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitExactText(root, "已完成"));
        assertTrue(awaitExactText(root, "未完成"));
        assertTrue(awaitExactText(root, "行测模拟卷（一）"));
        assertTrue(awaitExactText(root, "申论模拟卷（一）"));
        assertTrue(awaitExactText(root, "行测模拟卷（二）"));
        assertTrue(awaitExactText(root, "申论模拟卷（二）"));

        // Row 2 of the first tab opens exam 403 with the FINISHED extra set to true.
        Intent detail = clickRow(root, 2);
        assertEquals(403, detail.getIntExtra("id", -1));
        assertTrue(detail.getBooleanExtra(ExamDetailActivity.FINISHED, false));

        // the second tab: an unfinished exam opens as it is
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Idling the main looper lets the pager's page change and fragment creation finish before
        // the second page's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        MyExamTabFragment tabs = (MyExamTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.tab_host);
        // fragments holds the tab pages in order; index 1 is the unfinished list, whose row 1 must
        // open exam 402.
        Intent unfinished = clickRow(tabs.fragments.get(1).getView(), 1);
        assertEquals(402, unfinished.getIntExtra("id", -1));
        // An unfinished exam carries no FINISHED extra at all, not merely a false one.
        assertTrue(!unfinished.hasExtra(ExamDetailActivity.FINISHED));
    }

    @Test
    public void theAnalysisShowsEachQuestionWithBothAnswers() throws Exception {
        logIn();
        // Exam 901 with question ids 4011 and 4012; each question must show with the answer given
        // and the right one.
        Intent intent = AnswerAnalysisActivity.newIntent(RuntimeEnvironment.getApplication(), "901",
                new ArrayList<>(Arrays.asList("4011", "4012")));
        AnswerAnalysisActivity activity = Robolectric.buildActivity(AnswerAnalysisActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitExactText(root, "试题解析"));
        assertTrue(awaitExactText(root, "常识判断"));
        assertTrue(awaitExactText(root, "2025年国考"));
        assertTrue(awaitExactText(root, "你的答案：A"));
        assertTrue(awaitExactText(root, "正确答案：B"));
        assertTrue(awaitExactText(root, "法律常识"));
        assertTrue(awaitExactText(root, "本题用时 35 秒"));
        // one of the two handed-in papers answered it right
        assertTrue(awaitExactText(root, "全站正确率 50%"));
        // the second question, on the next page
        assertTrue(awaitExactText(root, "正确答案：C"));
        assertTrue(awaitExactText(root, "全站正确率 100%"));
    }

    @Test
    public void mistakesShowTheServersMessage() throws Exception {
        // logged out, my exams cannot be listed: the error page shows
        Global.putString("accessToken", "");
        // With an empty token the my-exams request fails, and the loading page's error view must
        // turn visible.
        View root = host(MyExamTabFragment.class).getWindow().getDecorView();
        View error = root.findViewById(R.id.loading_page_error);
        // The assert that follows checks the state the wait ended in.
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(awaitToast("登录失效"));

        // a question that is not in the exam
        logIn();
        // Question 4031 is not among exam 901's questions, so the server's message comes back as a
        // toast.
        Intent intent = AnswerAnalysisActivity.newIntent(RuntimeEnvironment.getApplication(), "901",
                new ArrayList<>(Arrays.asList("4031")));
        Robolectric.buildActivity(AnswerAnalysisActivity.class, intent).setup();
        assertTrue(awaitToast("试题不存在"));

        // an exam that does not exist: no page to open
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class).putExtra("id", 999);
        // Exam 999 yields no page address, and the detail screen reports an empty URL instead of
        // loading.
        Robolectric.buildActivity(ExamDetailActivity.class, missing).setup();
        assertTrue(awaitToast("Url 不能为空"));
    }
}
