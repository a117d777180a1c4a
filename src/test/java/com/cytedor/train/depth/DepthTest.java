/*
 * Tests the depth screens under Robolectric against one LocalServer per class: the category tabs
 * inside TabHostActivity, DepthDetailActivity's web page, its pull to refresh and CourseJS bridge,
 * collecting, commenting and the error pages for ids the server lacks. A detail page is opened by
 * building the activity from an intent with the article id, and awaitUrl then idles until the web
 * view has a url and the collect icon has been set anew, so later asserts see a settled page. A
 * login done by logIn lasts for the pages opened after it in the same test.
 */
package com.cytedor.train.depth;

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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.cytedor.train.R;
import com.cytedor.train.event.EventDetailActivity;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The depth articles by category, an article's page and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class DepthTest {

    /**
     * Shared by all tests of the class; its address goes to the app through train.server.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        // Must be set before any activity is built, as the app reads its server from this
        // property.
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Removed before stopping so no later class is pointed at a stopped server.
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void listsTheArticlesOfEachCategoryAndOpensOne() throws Exception {
        // The className extra names the fragment that TabHostActivity shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", DepthTabFragment.class.getName()).putExtra("fromTabHost", true);
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        View root = host.getWindow().getDecorView();
        // Category names and article titles each appear only once the server's answers have been
        // handled, so each is awaited in turn.
        assertTrue(awaitExactText(root, "时政热点"));
        assertTrue(awaitExactText(root, "备考方法"));
        assertTrue(awaitExactText(root, "乡村振兴中的人才问题"));
        assertTrue(awaitExactText(root, "数字政府建设的三个关键词"));
        assertTrue(awaitExactText(root, "三个月备考时间表"));

        // clickRow returns the intent the tap started, here for article 701.
        Intent detail = clickRow(root, 1);
        assertEquals(DepthDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(701, detail.getIntExtra("id", -1));

        DepthDetailActivity page = open(detail);
        assertEquals("深度", text(page, R.id.title_bar_title));
        // Also waits for the collect icon, so the page's state is final before its url is checked.
        String url = awaitUrl(page);
        assertEquals(server.url() + "/h5/pages/depth.html?id=701", url);
        // The page is fetched separately to check its content, since the shadow web view only
        // records the url it was given.
        String html = fetch(url);
        assertTrue(html.contains("人才先行"));
        assertTrue(html.contains("CourseJS.showGraphicData"));
        webOf(page).loadUrl("about:blank");   // a link followed in the page; a pull down loads the article again
        // A drag downwards over the wrapper reloads the article's url, replacing about:blank as
        // the last loaded url.
        pullDown(page.findViewById(R.id.pull_refresh_webView));
        assertEquals(url, shadowOf(webOf(page)).getLastLoadedUrl());

        // the page's link to a related event, through the page's CourseJS interface
        Object js = shadowOf(webOf(page)).getJavascriptInterface("CourseJS");
        ((DepthDetailActivity.DepthListItemParam) js).showGraphicData("{\"type\":\"activity\",\"id\":601}");
        // The JSON's type activity leads to EventDetailActivity, with the JSON's id passed in the
        // id extra.
        Intent related = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), related.getComponent().getClassName());
        assertEquals(601, related.getIntExtra("id", -1));
    }

    @Test
    public void collectsAndShowsItOnTheNextVisit() throws Exception {
        // logged out: collecting asks for a login first
        DepthDetailActivity page = open(detailIntent(702));
        awaitUrl(page);
        // The collect tap checks the login before sending anything and starts LoginActivity.
        page.findViewById(R.id.collect).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        // A new page, so it reads the logged-in state from its start.
        page = open(detailIntent(702));
        awaitUrl(page);
        page.findViewById(R.id.collect).performClick();
        assertEquals("收藏成功", awaitToastText("收藏成功"));
        // The icon turns to the selected drawable once the server has accepted the collection.
        assertEquals(R.drawable.collection_icon_sel, iconOf(page));

        // a blank comment is refused
        comment(page, "  ");
        assertEquals("评论内容不能为空", awaitToastText("评论内容不能为空"));

        // A third page for the same article has to get the collected status from the server.
        DepthDetailActivity again = open(detailIntent(702));
        awaitUrl(again);
        // awaitUrl returns on the first change of the icon; this keeps idling until it is the
        // selected one.
        idleUntil(() -> iconOf(again) == R.drawable.collection_icon_sel);
        assertEquals(R.drawable.collection_icon_sel, iconOf(again));
    }

    @Test
    public void anUnknownCategoryOrArticleShowsTheErrorPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", DepthFragment.class.getName()).putExtra("categoryId", 99);
        // The server has no category 99 and answers with an error, which shows a toast and the
        // error page.
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        assertEquals("分类不存在", awaitToastText("分类不存在"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.loading_page_error).getVisibility());

        // Logged in, so the collect tap below is not stopped by the login check and only the
        // missing article decides the outcome.
        logIn();
        DepthDetailActivity page = open(detailIntent(999));
        assertEquals("文章不存在", awaitToastText("文章不存在"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_page_error).getVisibility());
        // with no article loaded, collect sends nothing
        Dialog shown = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.collect).performClick();
        // The latest dialog is the same object as before the tap, so the tap showed no dialog.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    private static Intent detailIntent(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), DepthDetailActivity.class).putExtra("id", id);
    }

    private static DepthDetailActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the page starts loading
        // at once.
        return Robolectric.buildActivity(DepthDetailActivity.class, intent).setup().get();
    }

    private static WebView webOf(DepthDetailActivity page) {
        // The WebView held inside the pull-to-refresh wrapper.
        return ((PullToRefreshWebView) page.findViewById(R.id.pull_refresh_webView)).getRefreshableView();
    }

    /** A finger drawn 300 px down over the view. */
    private static void pullDown(View view) {
        // All three events share one down time; the move between down and up lets the wrapper see
        // a drag, from y 50 through 200 to 350.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 350, 0));
    }

    /** Idles until the page has loaded and its recorded view has set the collect icon anew; the page's url. */
    private static String awaitUrl(DepthDetailActivity page) throws InterruptedException {
        // Compared by identity, so any new drawable the page sets counts as a change.
        Drawable opened = page.collectButton.getDrawable();
        // awaitLoad gives the url once the web view has loaded one.
        String url = awaitLoad(webOf(page));
        idleUntil(() -> page.collectButton.getDrawable() != opened);
        return url;
    }
}
