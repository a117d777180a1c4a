/*
 * Robolectric UI tests load MainActivity against one LocalServer per class. The first test runs
 * logged out and checks the recommended courses, the top TV items, the date label and the banner
 * page count. It then checks which screen each item starts. Clicks go through a local click that
 * also demands that no further activity was started, and banner pages are built from the ViewPager
 * adapter before being clicked. A second test takes the server out of reach and checks that the
 * course and TV sections hide and an error toast shows.
 */
package com.cytedor.train.home;

import static com.cytedor.train.UiTestSupport.serverOutOfReach;
import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.shows;
import static com.cytedor.train.UiTestSupport.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.UiTestSupport;
import com.cytedor.train.home.fragment.HomeTvFragment;
import com.cytedor.train.home.fragment.tv.article.ArticleFragment;
import com.cytedor.train.home.fragment.tv.video.TvVideoActivity;
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.questionbank.coursedetail.CourseDetailActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.video.gkcourse.OnlineCourseFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The home tab shows today's date, the banners, recommended courses and top TV items; each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Shared by both tests; the second one repoints train.server and restores it to this server in
     * its finally block.
     */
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
    public void browsesHomeAndOpensEachItem() throws Exception {
        // Blank token and user id make the run logged out, which the search click at the end
        // relies on.
        Global.putString("accessToken", "");
        Global.putString("userId", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(awaitText(root, "行测入门公开课"));
        assertTrue(awaitText(root, "申论高分系统班"));
        // the top TV items, recommended ones only, newest first
        assertTrue(awaitText(root, "名师课堂：结构化面试开场三分钟"));
        assertTrue(shows(root, "资料分析：增长率计算的三种速算方法"));
        // This title is listed under a tag of the TV feed, so its absence here comes from the home
        // filter and not from missing data.
        assertTrue(!shows(root, "申论大作文：如何写好分论点"));
        // The label holds the current date in the yyyy/MM/dd pattern, zero-padded, formatted with
        // the China locale at test time.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date()),
                ((TextView) main.findViewById(R.id.tv_date)).getText().toString());
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner);
        // Integer division of the banner adapter's count by 1000 must give 4, so any count from
        // 4000 to 4999 passes.
        assertEquals(4, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() / 1000);

        // a recommended course opens its detail
        Intent course = click(textView(root, "申论高分系统班"));
        // The course row starts CourseDetailActivity with course_id 102; the default 0 fails the
        // check if the extra is missing.
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(102, course.getIntExtra("course_id", 0));

        // the TV banner: page 0 is a video, page 1 an article
        ConvenientBanner<?> tv = main.findViewById(R.id.cb_tv_banner);
        ViewPager tvPages = (ViewPager) tv.getChildAt(0);
        // instantiateItem builds each page view without scrolling the pager, so both pages can be
        // inspected.
        View videoPage = (View) tvPages.getAdapter().instantiateItem(tvPages, 0);
        assertEquals(View.VISIBLE, videoPage.findViewById(R.id.iv_player).getVisibility());   // the play mark
        View articlePage = (View) tvPages.getAdapter().instantiateItem(tvPages, 1);
        assertEquals(View.GONE, articlePage.findViewById(R.id.iv_player).getVisibility());
        Intent video = clickPage(tv, 0);
        assertEquals(TvVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video Intent carries the model in a data bundle under model; the first TV page is
        // item 3.
        TvListModel model = video.getBundleExtra("data").getParcelable("model");
        assertEquals(3, (int) model.getId());
        Intent article = clickPage(tv, 1);
        // An article opens in TabHostActivity with ArticleFragment as className and the model in
        // the customer bundle under data.
        assertEquals(TabHostActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(ArticleFragment.class.getName(), article.getStringExtra("className"));
        Bundle customer = article.getBundleExtra("customer");
        assertEquals(2, (int) ((TvListModel) customer.getParcelable("data")).getId());

        // more courses, more TV
        assertEquals(OnlineCourseFragment.class.getName(), click(main.findViewById(R.id.tv_more_course)).getStringExtra("className"));
        assertEquals(HomeTvFragment.class.getName(), click(main.findViewById(R.id.tv_more_tv)).getStringExtra("className"));

        // searching asks a logged-out user to log in first
        assertEquals(LoginActivity.class.getName(), click(main.findViewById(R.id.tv_search)).getComponent().getClassName());
    }

    @Test
    public void hidesTheSectionsWhenTheServerIsAway() throws Exception {
        // serverOutOfReach makes requests fail; the finally block points train.server back at this
        // class's server whatever the outcome.
        serverOutOfReach();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View courses = main.findViewById(R.id.ll_allCourse_item);
            View tv = main.findViewById(R.id.ll_all_tv);
            // Both sections must reach GONE; the asserts then check the state the wait ended in.
            idleUntil(() -> courses.getVisibility() == View.GONE && tv.getVisibility() == View.GONE);
            assertEquals(View.GONE, courses.getVisibility());
            assertEquals(View.GONE, tv.getVisibility());
            // The network-failure toast must be the latest one.
            assertEquals("网络异常，请检查网络后重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("train.server", server.url());
        }
    }

    /** Clicks the view (or the row holding it) and returns the screen it started. */
    private static Intent click(View v) {
        // After the click's started Intent is taken, the application's queue of started activities
        // must be empty, so one click starting two screens fails.
        Intent next = UiTestSupport.click(v);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return next;
    }

    /** Clicks the banner page of the item at position, as the banner's ViewPager makes it. */
    private static Intent clickPage(ConvenientBanner<?> banner, int position) {
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The page view is built for position and clicked as a whole.
        return click((View) pager.getAdapter().instantiateItem(pager, position));
    }
}
