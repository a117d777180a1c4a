/*
 * Drives the search screen end to end under Robolectric against a local server whose address
 * reaches the app through the "train.server" system property. The single test opens search from
 * the main screen and checks the empty-query toast. It then pages through the 行测 hits, opens one,
 * switches to the 申论 and 面试 tabs, and finally searches a word with no hits. The helpers find each
 * tab's SearchFragment by its course type, force a layout of its RecyclerView so view holders
 * exist, and poll the adapter count until it matches.
 */
package com.cytedor.train.home.search;

import static com.cytedor.train.UiTestSupport.VISIBLE;
import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.click;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.essaybank.EssayBankActivity;
import com.cytedor.train.questionbank.interview.InterviewActivity;
import com.cytedor.train.home.search.model.SLSearchListModel;
import com.cytedor.train.server.LocalServer;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search 行测, 申论 and 面试 questions page by page and open a hit. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Shared by every test in the class: it is started once in startServer and stopped once in
     * stopServer.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, so the address is always read back through
        // server.url() rather than fixed.
        server = new LocalServer().start(0);
        // Set before any activity is built so the app talks to this server; stopServer clears it
        // so later test classes don't inherit it.
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void searchesTheThreeKindsAndOpensHits() throws Exception {
        logIn();
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent click hands back is reused to build SearchActivity, so the search screen gets
        // exactly the extras the main screen sent.
        Intent intent = click(main.findViewById(R.id.tv_search));
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        // nothing typed: only a toast
        search.findViewById(R.id.tv_search_btn).performClick();
        // Read without waiting, so the empty query must be refused on the click itself, before any
        // request is made.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // 行测: twelve questions hold "的", ten on the first page, two on the next, then no more
        EditText box = search.findViewById(R.id.et_search);
        box.setText("的");
        search.findViewById(R.id.tv_search_btn).performClick();
        // The 行测 tab is the fragment whose course type is "xc"; fragment() fails the test if no
        // such tab is attached.
        SearchFragment xc = fragment(search, "xc");
        assertTrue(awaitRows(xc, 10));
        // Calls the presenter's load-more hook directly instead of scrolling the list; the second
        // page takes the row count from 10 to 12.
        xc.getMPresenter().onMoreAsked(10, 0, 9);
        assertTrue(awaitRows(xc, 12));
        xc.getMPresenter().onMoreAsked(12, 0, 11);
        // A third load-more after all 12 rows are in; the fixed pause lets any late reply land, so
        // an extra page would push the count past 12 and fail the next check.
        Thread.sleep(200);
        assertTrue(awaitRows(xc, 12));
        // 3001 is a single-choice question, 3003 a multiple-choice one
        assertTrue(heading(xc, 0).startsWith("(单选题)"));
        assertTrue(heading(xc, 2).startsWith("(多选题)"));
        // The click goes to the row's source view, which must start AnswerActivity for question
        // 3001.
        Intent hit = click(row(xc, 0));
        assertEquals(AnswerActivity.class.getName(), hit.getComponent().getClassName());
        // The exam type is checked on a static field of AnswerActivity, not on an intent extra.
        assertEquals(ExamType.TOPIC_ANALYSIS.getValue(), AnswerActivity.EXAMINATION_TYPE);
        // The question id travels as a string under "question_category".
        assertEquals("3001", hit.getStringExtra("question_category"));
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, hit).setup().get();
        assertTrue(awaitText(answer.getWindow().getDecorView(), VISIBLE, "这篇文章观点"));

        // 申论 and 面试 follow the box when their tab is shown
        TabLayout tabs = search.findViewById(R.id.tab_layout_search);
        // Tab 1 is 申论 and tab 2 is 面试; the box still holds "的", so each tab lists hits for that
        // same word.
        tabs.getTabAt(1).select();
        SearchFragment sl = fragment(search, "sl");
        assertTrue(awaitRows(sl, 3));
        Intent essay = click(row(sl, 0));
        assertEquals(EssayBankActivity.class.getName(), essay.getComponent().getClassName());
        // The clicked essay row is passed whole as a parcelable SLSearchListModel under "sl",
        // inside a bundle stored as the "bundle" extra.
        SLSearchListModel model = essay.getBundleExtra("bundle").getParcelable("sl");
        assertEquals(701, model.getId());
        EssayBankActivity essayScreen = Robolectric.buildActivity(EssayBankActivity.class, essay).setup().get();
        assertTrue(awaitText(essayScreen.getWindow().getDecorView(), VISIBLE, "概括给定资料中基层治理的主要做法"));
        tabs.getTabAt(2).select();
        SearchFragment ms = fragment(search, "ms");
        assertTrue(awaitRows(ms, 1));
        assertEquals(InterviewActivity.class.getName(), click(row(ms, 0)).getComponent().getClassName());

        // a word no question holds
        box.setText("量子");
        search.findViewById(R.id.tv_search_btn).performClick();
        // The no-hit message is read from the 面试 fragment, the tab shown when the new search runs.
        TextView none = ms.getView().findViewById(R.id.tv_search_Result);
        // Waits until the message names the new word, so the text asserted belongs to this search
        // and not an earlier one.
        idleUntil(() -> none.getText().toString().contains("量子"));
        assertEquals("没找到与“量子”相关的题目", none.getText().toString());
        assertEquals(View.VISIBLE, none.getVisibility());
        // The single 面试 row from before must be cleared as well.
        assertTrue(awaitRows(ms, 0));
    }

    /**
     * Scans the activity's fragments and returns the SearchFragment whose getCourseType equals
     * type; a tab that was never attached fails the test.
     */
    private static SearchFragment fragment(SearchActivity search, String type) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment && type.equals(((SearchFragment) f).getCourseType())) {
                return (SearchFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * SuperRecyclerView wraps the real RecyclerView; the adapter and view holders live on the
     * inner one.
     */
    private static RecyclerView list(SearchFragment f) {
        return ((SuperRecyclerView) f.getView().findViewById(R.id.recycler_view)).getRecyclerView();
    }

    /**
     * The count is compared with ==, so a list holding more rows than expected does not pass.
     */
    private static boolean awaitRows(SearchFragment f, int rows) throws InterruptedException {
        return idleUntil(() -> list(f).getAdapter().getItemCount() == rows);
    }

    /**
     * row() returns the tv_source view; its parent is searched for tv_search_content, so both
     * views must share a parent in the row layout.
     */
    private static String heading(SearchFragment f, int position) {
        View source = row(f, position);
        return ((TextView) ((View) source.getParent()).findViewById(R.id.tv_search_content)).getText().toString();
    }

    /**
     * Measuring and laying out at a fixed 1080 by 4000 pixels binds view holders without a real
     * screen; a position with no bound holder makes findViewHolderForAdapterPosition return null
     * and the call after it throw.
     */
    private static View row(SearchFragment f, int position) {
        RecyclerView list = list(f);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_source);
    }
}
