/*
 * Drives CollectionActivity under Robolectric against one LocalServer per class, whose address
 * reaches the app through the train.server system property. Each test logs in, collects items one
 * call at a time through ApiClient.addCollection, then builds a fresh activity and idles the main
 * looper until the pull-to-refresh list shows the expected rows. The list's adapter counts a
 * header, so every row count subtracts one and row clicks start at position 1. The server's store
 * is shared by all tests of the class, so one test removes its user's collections afterwards to
 * leave that user with an empty list.
 */
package com.cytedor.train.collection;

import static com.cytedor.train.UiTestSupport.hasText;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.request;
import static com.cytedor.train.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.audio.AudioDetailActivity;
import com.cytedor.train.info.InfoDetailActivity;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old collection list shows what the user collected on the old detail screens, newest first. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /**
     * Started once for the class, so collections added in one test are still on the server in the
     * next.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        // Set before any activity is built, since the app reads the server's address from this
        // property.
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops so no later test class reaches this stopped server.
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void showsTheCollectionsAndOpensOne() throws Exception {
        // The same account as anArticleRowOpensTheArticle, so both tests add to and read one
        // collection list.
        logIn("13800000001", "123456");
        // nothing collected yet: the empty page
        CollectionActivity empty = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // The empty page shows only once the server's answer has come back, so the looper is idled
        // until it is visible before asserting.
        idleUntil(500, 10, () -> empty.findViewById(R.id.loading_page_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.loading_page_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.loading_page_loading).getVisibility());

        // Audio 301 is collected first and video 101 last, so video 101 is the newest and lists
        // first.
        collect("audio", "301", "video", "101");

        // A new activity loads the list again; the empty one above keeps its old result.
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals("收藏", text(activity, R.id.title_bar_title));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.collection_list)).getRefreshableView();
        // Two rows besides the header, so the adapter counts three.
        assertTrue(awaitRows(list, 2));
        View root = activity.getWindow().getDecorView();
        assertTrue(hasText(root, "行测入门公开课"));
        assertTrue(hasText(root, "申论范文精讲"));

        // newest first: the audio lesson is the second row, after the list's header
        list.performItemClick(list.getChildAt(2), 2, 2);
        // Row 2 is audio 301, the older of the two; the detail is started through the application,
        // so the intent is read from its shadow.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(301, detail.getIntExtra("id", 0));
    }

    @Test
    public void anArticleRowOpensTheArticle() throws Exception {
        logIn("13800000001", "123456");
        // Article 501 is the only item this user has once the first test's collections are gone.
        collect("article", "501");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.collection_list)).getRefreshableView();
        // More than one means at least one row besides the header.
        assertTrue(idleUntil(500, 10, () -> list.getAdapter().getCount() > 1));
        // the first test begins with nothing collected
        JsonArray collected = server.store().list("oldCollections");
        // Removes every entry of user 10001 from the list the store returns, walking backwards so
        // a removal never shifts an index still to visit; the rows already on screen stay until
        // the refresh below.
        for (int i = collected.size() - 1; i >= 0; i--) {
            if (collected.get(i).getAsJsonObject().get("userId").getAsInt() == 10001) {
                collected.remove(i);
            }
        }
        // Position 1 is the first row after the header.
        list.performItemClick(list.getChildAt(1), 1, 1);   // newest first
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getIntExtra("id", 0));

        // loaded again with nothing left collected, the list empties and the empty page shows
        activity.findViewById(R.id.refresh_page).performClick();
        // Only the condition is passed here, with no explicit wait arguments.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.loading_page_empty).getVisibility() == View.VISIBLE));
        // Only the header is left, so the count minus one is zero.
        assertEquals(0, list.getAdapter().getCount() - 1);
    }

    @Test
    public void pagesBySixAndStopsAtTheLastPage() throws Exception {
        // A second account keeps these seven collections apart from the first user's list.
        logIn("13800000002", "654321");
        // Seven items against a page of six: the first page is full and the second holds one row.
        collect("audio", "301", "audio", "302", "audio", "303", "video", "101", "video", "102", "video", "103",
                "video", "201");

        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        PullToRefreshListView refresh = (PullToRefreshListView) activity.findViewById(R.id.collection_list);
        ListView list = refresh.getRefreshableView();
        // The first page stops at six of the seven rows.
        assertTrue(awaitRows(list, 6));
        // A full page keeps loading from the end on, so both pull directions are allowed.
        assertEquals(PullToRefreshBase.Mode.BOTH, refresh.getMode());

        // reaching the end asks for the next page; the short page is the last one
        list.setSelection(list.getCount() - 1);
        // Lets the selection of the last row settle before the scroll listener is told the list
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is called directly with the idle state, as at the end of a scroll that
        // reaches the last row, which asks for the next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(awaitRows(list, 7));
        // Newest first the order is 201, 103, 102, 101, 303, 302, 301, so position 7, the seventh
        // row, is audio 301, the first collected.
        assertEquals("申论范文精讲", ((CommonListModel) list.getAdapter().getItem(7)).getTitle());
        // The short second page ends paging, so only a pull from the start is left.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, refresh.getMode());
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        // another test's login stays in the app's settings cache: log out as the app stores it
        Global.putString("accessToken", "");
        // With an empty token the activity starts LoginActivity instead of loading the list.
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Nothing was loaded, so the adapter holds only its header.
        assertEquals(0, ((PullToRefreshListView) activity.findViewById(R.id.collection_list)).getRefreshableView()
                .getAdapter().getCount() - 1);
    }

    /** Collects each (type, id) pair as the old detail screens do. */
    private static void collect(String... typeAndId) throws InterruptedException {
        // Counts the answers whose body contains status 1; every pair must succeed for the assert
        // below.
        int done = 0;
        for (int i = 0; i < typeAndId.length; i += 2) {
            // A final copy of the index for the lambda.
            int at = i;
            // one at a time, so that the collections keep this order
            if (request(cb -> ApiClient.addCollection(typeAndId[at], typeAndId[at + 1], cb)).contains("\"status\":1")) {
                done++;
            }
        }
        // One successful answer is expected per (type, id) pair, half the number of arguments.
        assertEquals(typeAndId.length / 2, done);
    }

    /** Waits until the list holds that many rows besides its header. */
    private static boolean awaitRows(ListView list, int rows) throws InterruptedException {
        // The header is subtracted, so rows counts list items only.
        return idleUntil(500, 10, () -> list.getAdapter().getCount() - 1 == rows);
    }
}
