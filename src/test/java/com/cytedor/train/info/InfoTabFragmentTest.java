/*
 * Checks the article feature against a local server: the category list, the article page in the
 * detail screen's WebView, and commenting, collecting and sharing for a logged-in reader. It also
 * checks the redirect to login and the missing-article message for a reader without a token. Each
 * test builds InfoDetailActivity from an intent carrying the article id, and reads the WebView out
 * of its pull-to-refresh wrapper. The server is shared by all tests, and its address reaches the
 * app through the "train.server" system property.
 */
package com.cytedor.train.info;

import static com.cytedor.train.UiTestSupport.awaitExactText;
import static com.cytedor.train.UiTestSupport.awaitToast;
import static com.cytedor.train.UiTestSupport.awaitUrl;
import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.comment;
import static com.cytedor.train.UiTestSupport.fetch;
import static com.cytedor.train.UiTestSupport.host;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.settings.ShareActivity;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Articles: the list by category, the article page, comment, collect and share. */
@RunWith(RobolectricTestRunner.class)
public class InfoTabFragmentTest {

    /**
     * One server for the whole class, so anything a test writes to it, such as a posted comment,
     * is still there for tests that run later.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        // Must be set before any screen is built so its requests go to this server.
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void listsArticlesByCategoryAndOpensOne() throws Exception {
        // The whole window is searched, so the title, the category tabs and the first article rows
        // can all be awaited from one root.
        View root = host(InfoTabFragment.class).getWindow().getDecorView();
        assertTrue(awaitExactText(root, "资讯"));
        assertTrue(awaitExactText(root, "考试资讯"));
        assertTrue(awaitExactText(root, "备考指导"));
        assertTrue(awaitExactText(root, "2026年国考报名时间公布"));
        assertTrue(awaitExactText(root, "多省公布省考笔试日期"));

        // Row position 2 must open the detail screen for article 502, the second title awaited
        // above.
        Intent detail = clickRow(root, 2);
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A default of -1 makes a missing id fail the check rather than match a real id.
        assertEquals(502, detail.getIntExtra("id", -1));

        InfoDetailActivity page = open(detail);
        WebView webView = webView(page);
        // The article is loaded as a server page addressed by id, so the URL check proves the id
        // reached the WebView.
        assertTrue(awaitUrl(webView, server.url() + "/h5/plugin/getArticlePage?id=502"));
        assertTrue(fetch(webView).contains("多省省考笔试将在3月下旬举行。"));
    }

    @Test
    public void aLoggedInReaderCommentsCollectsAndShares() throws Exception {
        // Collecting and commenting need a login, so it comes before the screen is built.
        logIn();
        // The detail screen is opened straight from an intent carrying id 501, skipping the list.
        InfoDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("id", 501));
        WebView webView = webView(page);
        assertTrue(awaitUrl(webView, server.url() + "/h5/plugin/getArticlePage?id=501"));

        // an empty comment is refused, a written one shows on the page
        comment(page, "");
        assertTrue(awaitToast("评论内容不能为空"));
        comment(page, "信息很及时");
        assertTrue(awaitToast("评论成功"));
        // Checked on the page fetched again from the server, so the comment must have been stored
        // and rendered back with the reader's name.
        assertTrue(fetch(webView).contains("<b>张同学</b>：信息很及时"));

        page.findViewById(R.id.collect).performClick();
        assertTrue(awaitToast("收藏成功"));

        page.findViewById(R.id.share).performClick();
        // Read off the application's shadow, which queues activities started from any screen in
        // the process.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Title and text are those of article 501, and the target address is the same page the
        // WebView loaded.
        assertEquals("2026年国考报名时间公布", share.getStringExtra("title"));
        assertEquals("国考报名时间公布，快来看看", share.getStringExtra("text"));
        assertEquals(server.url() + "/h5/plugin/getArticlePage?id=501", share.getStringExtra("targeUrl"));
        assertEquals("info", share.getStringExtra("type"));
    }

    @Test
    public void aLoggedOutReaderIsSentToLoginAndAMissingArticleSaysSo() throws Exception {
        // The stored access token is blanked so the screens below behave as for a reader who is
        // not logged in.
        Global.putString("accessToken", "");
        InfoDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("id", 503));
        assertTrue(awaitUrl(webView(page), server.url() + "/h5/plugin/getArticlePage?id=503"));
        // Collecting without a login must open LoginActivity instead.
        page.findViewById(R.id.collect).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Article 999 does not exist on the server; the screen reports it with the url_not_empty
        // message as a toast.
        InfoDetailActivity missing = open(new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("id", 999));
        assertTrue(awaitToast(page.getString(R.string.url_not_empty)));
        // with no article loaded, share opens nothing
        missing.findViewById(R.id.share).performClick();
        // The login intent was already taken off the queue above, so null here means the share tap
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * setup() runs create, start and resume, so the screen has read its id extra and built its
     * views on return.
     */
    private static InfoDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(InfoDetailActivity.class, intent).setup().get();
    }

    private static WebView webView(InfoDetailActivity page) {
        // getRefreshableView returns the WebView inside the pull-to-refresh wrapper, which holds
        // the URL and page.
        return ((PullToRefreshWebView) page.findViewById(R.id.pull_refresh_webView)).getRefreshableView();
    }
}
