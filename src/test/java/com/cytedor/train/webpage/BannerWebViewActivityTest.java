/*
 * Drives the home banner of MainActivity against a local server and checks where each banner page
 * leads. A page can open a BannerWebViewActivity that loads a server URL, a course detail, the
 * daily exercise, or a BannerWebViewActivity given the HTML inline. Clicking a page yields the
 * Intent it starts; for web pages that Intent builds the activity, so the WebView shadow can
 * report what it loaded. A second test turns the mocked mobile network off and on through
 * mobileData to reach the error page and its refresh. It also checks that the activity finishes
 * when started without a banner.
 */
package com.cytedor.train.webpage;

import static com.cytedor.train.UiTestSupport.click;
import static com.cytedor.train.UiTestSupport.fetch;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.model.BannerModel;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.coursedetail.CourseDetailActivity;
import com.cytedor.train.server.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A home banner opens its web page (served by the local server), a course or the daily exercise. */
@RunWith(RobolectricTestRunner.class)
public class BannerWebViewActivityTest {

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
    public void opensEachKindOfBanner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The banner pages come from the server, so the test waits until the adapter exists and
        // holds at least one page before clicking.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() != 0);

        // dataType 0: the page on the server
        Intent web = clickPage(pager, 0);
        assertEquals(BannerWebViewActivity.class.getName(), web.getComponent().getClassName());
        BannerWebViewActivity page = Robolectric.buildActivity(BannerWebViewActivity.class, web).setup().get();
        assertEquals("2024年国考备考指南", ((TextView) page.findViewById(R.id.tool_bar_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The expected URL is the server address plus the page path, so it follows whatever port
        // the server got.
        assertEquals(server.url() + "/h5/pages/banner.html?id=1", url);
        // Fetching the same URL directly confirms that the server really serves the page text.
        assertTrue(fetch(url).contains("报名、笔试、面试时间节点一览"));

        // dataType 2: the course; dataType 3: the daily exercise
        Intent course = clickPage(pager, 1);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // Position 1 is a course, and its id reaches CourseDetailActivity as the course_id extra
        // (0 if absent).
        assertEquals(102, course.getIntExtra("course_id", 0));
        Intent exam = clickPage(pager, 2);
        assertEquals(AnswerActivity.class.getName(), exam.getComponent().getClassName());
        // The exam type is read from a static field of AnswerActivity, not from the Intent.
        assertEquals(ExamType.DAILY_EXERCISE.getValue(), AnswerActivity.EXAMINATION_TYPE);

        // dataType 1 with the page's HTML itself
        BannerWebViewActivity inline = Robolectric.buildActivity(BannerWebViewActivity.class, clickPage(pager, 3)).setup().get();
        // For inline HTML the WebView gets loadDataWithBaseURL, whose data the shadow keeps.
        String data = shadowOf((WebView) inline.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(data.contains("审题、找点、归纳、作文"));
    }

    @Test
    public void showsTheErrorPageOfflineAndClosesWithoutABanner() throws Exception {
        // A banner built by hand with dataType 0 and the server URL as content, then passed in as
        // the content extra.
        BannerModel model = new BannerModel(new org.json.JSONObject()
                .put("title", "离线").put("dataType", 0).put("content", server.url() + "/h5/pages/banner.html?id=1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerWebViewActivity.class).putExtra("content", model);
        // The network is cut before the activity is built, so its first load finds no connection
        // and shows the error page.
        mobileData(NetworkInfo.DetailedState.DISCONNECTED);
        BannerWebViewActivity offline = Robolectric.buildActivity(BannerWebViewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.loading_page_error).getVisibility());
        mobileData(NetworkInfo.DetailedState.CONNECTED);
        // After reconnecting, the refresh button loads the same URL into the WebView.
        offline.findViewById(R.id.refresh_page).performClick();
        assertEquals(server.url() + "/h5/pages/banner.html?id=1",
                shadowOf((WebView) offline.findViewById(R.id.webView)).getLastLoadedUrl());
        // a page the server does not have
        assertTrue(fetch(server.url() + "/h5/pages/banner.html?id=2").contains("页面不存在"));

        // Built with no content extra at all, the activity must finish at once.
        BannerWebViewActivity none = Robolectric.buildActivity(BannerWebViewActivity.class).setup().get();
        assertTrue(none.isFinishing());
    }

    /** Sets the phone's mobile network as connected or not and sends the connectivity broadcast the app listens to. */
    private static void mobileData(NetworkInfo.DetailedState state) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The last flag, connected, is true only for CONNECTED; the mobile type, subtype 0 and
        // available=true stay the same for both states.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_MOBILE, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Both the mobile slot and the active network are set, so a lookup by either route sees
        // the same state.
        shadowOf(cm).setActiveNetworkInfo(mobile);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to registered receivers before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent clickPage(ViewPager pager, int position) {
        // instantiateItem gives the page view at that position, and click returns the Intent that
        // the click started.
        return click((View) pager.getAdapter().instantiateItem(pager, position));
    }
}
