/*
 * Tests the event screens under Robolectric against one LocalServer per class: the category tabs
 * inside TabHostActivity, EventDetailActivity's web page, sharing, collecting and commenting, and
 * the error pages for an unknown category or event. Detail pages are opened by building the
 * activity from an intent with the event id, and awaitUrl idles until the web view has a url and
 * the collect icon has been set anew, so state read afterwards comes from the server's answer. A
 * login made by logIn holds for the pages opened after it in the same test.
 */
package com.cytedor.train.event;

import static com.cytedor.train.UiTestSupport.awaitExactText;
import static com.cytedor.train.UiTestSupport.awaitLoad;
import static com.cytedor.train.UiTestSupport.awaitToastText;
import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.comment;
import static com.cytedor.train.UiTestSupport.fetch;
import static com.cytedor.train.UiTestSupport.iconOf;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.settings.ShareActivity;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The events by category, an event's page, its status for the user and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    /**
     * Shared by all tests of the class, so a comment or collection made in one test stays on the
     * server.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        // Set before any activity is built, as the app reads its server from this property.
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Removed before stopping so no later class is pointed at a stopped server.
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void listsTheEventsOfEachCategoryAndOpensOne() throws Exception {
        // The className extra names the fragment TabHostActivity shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", EventTabFragment.class.getName()).putExtra("fromTabHost", true);
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        View root = host.getWindow().getDecorView();
        // Category names and event titles appear only after the server's answers are handled, so
        // each is awaited.
        assertTrue(awaitExactText(root, "备考讲座"));
        assertTrue(awaitExactText(root, "线下模考"));
        assertTrue(awaitExactText(root, "国考申论备考公开课"));
        assertTrue(awaitExactText(root, "行测资料分析速算讲座"));
        assertTrue(awaitExactText(root, "省考全真模拟考试"));

        PullToRefreshListView refresh = (PullToRefreshListView) root.findViewById(R.id.depth_list);
        // two events, fewer than a page: no more to load from the end
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, refresh.getMode());
        // Row 2 opens the second event, 602.
        Intent detail = clickRow(root, 2);
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(602, detail.getIntExtra("id", -1));

        EventDetailActivity page = open(detail);
        assertEquals("活动", text(page, R.id.title_bar_title));
        // Waits for the collect icon as well, so the page is settled before the share tap.
        String url = awaitUrl(page);
        assertEquals(server.url() + "/h5/pages/event.html?id=602", url);
        assertTrue(fetch(url).contains("资料分析常用公式与速算技巧"));

        // The share tap passes the event's title and its page url to ShareActivity.
        page.findViewById(R.id.share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("行测资料分析速算讲座", share.getStringExtra("title"));
        assertEquals(url, share.getStringExtra("targeUrl"));
    }

    @Test
    public void collectsCommentsAndShowsTheStatusOnTheNextVisit() throws Exception {
        // logged out: collecting asks for a login first
        EventDetailActivity page = open(detailIntent(601));
        awaitUrl(page);
        // With no login the collect tap starts LoginActivity instead of sending the request.
        page.findViewById(R.id.collect).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        // A new page reads the logged-in state from its start.
        page = open(detailIntent(601));
        awaitUrl(page);
        page.findViewById(R.id.collect).performClick();
        assertEquals("收藏成功", awaitToastText("收藏成功"));
        // The icon changes only after the server accepts the collection.
        assertEquals(R.drawable.collection_icon_sel, iconOf(page));

        // a blank comment is refused; a real one shows on the event's page
        comment(page, "   ");
        assertEquals("评论内容不能为空", awaitToastText("评论内容不能为空"));
        comment(page, "一定准时参加");
        assertEquals("评论成功", awaitToastText("评论成功"));
        // Event 601's page is fetched again from the server, where the accepted comment now shows.
        assertTrue(fetch(server.url() + "/h5/pages/event.html?id=601").contains("一定准时参加"));

        // the status on the next visit: collected
        EventDetailActivity again = open(detailIntent(601));
        awaitUrl(again);
        // awaitUrl returns on the first icon change; this waits on until the icon is the selected
        // one.
        idleUntil(() -> iconOf(again) == R.drawable.collection_icon_sel);
        assertEquals(R.drawable.collection_icon_sel, iconOf(again));
    }

    @Test
    public void anUnknownCategoryOrEventShowsTheErrorPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", EventFragment.class.getName()).putExtra("categoryId", 99);
        // The server has no category 99, so the fragment shows the error page and its toast.
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        assertEquals("分类不存在", awaitToastText("分类不存在"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.loading_page_error).getVisibility());

        EventDetailActivity page = open(detailIntent(999));
        // The server has no event 999, which leaves the page on its error view.
        assertEquals("活动不存在", awaitToastText("活动不存在"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_page_error).getVisibility());
        // with no event loaded, share opens nothing
        page.findViewById(R.id.title_bar_share).performClick();
        // No activity is started, since no event's title or url was loaded to share.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Intent detailIntent(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("id", id);
    }

    private static EventDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
    }

    /** Idles until the page has loaded and its collect status has set the icon anew; the page's url. */
    private static String awaitUrl(EventDetailActivity page) throws InterruptedException {
        // Compared by identity, so any new drawable the page sets counts as a change.
        Drawable opened = page.collectIcon.getDrawable();
        String url = awaitLoad(((PullToRefreshWebView) page.findViewById(R.id.pull_refresh_webView)).getRefreshableView());
        // The icon is set only after the page's status request returns, so waiting for the url
        // alone is not enough.
        idleUntil(() -> page.collectIcon.getDrawable() != opened);
        return url;
    }
}
