/*
 * A Robolectric UI test walks the TV feed against one LocalServer for the class. It hosts
 * HomeTvFragment, waits for the tag pager and filters by a tag. It then opens an article in
 * TabHostActivity and tries its share dialog, and finally plays a recommended video in
 * TvVideoActivity. Pages of the pager are reached through the adapter's instantiateItem, and their
 * fragment views are searched with the VISIBLE filter.
 */
package com.cytedor.train.home.fragment;

import static com.cytedor.train.UiTestSupport.VISIBLE;
import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.click;
import static com.cytedor.train.UiTestSupport.host;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.shows;
import static com.cytedor.train.UiTestSupport.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.home.fragment.tv.article.ArticleFragment;
import com.cytedor.train.home.fragment.tv.video.TvVideoActivity;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.ui.MyStandArdGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The TV feed by tag, an article with its share window, a TV video in the player. */
@RunWith(RobolectricTestRunner.class)
public class HomeTvFragmentTest {

    /**
     * One server for the class; its URL is set into train.server before the test and cleared
     * after.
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
    public void browsesByTagReadsAndWatches() throws Exception {
        // as Home's 更多TV starts it
        TabHostActivity feed = host(HomeTvFragment.class);
        ViewPager pager = feed.findViewById(R.id.online_course_view_pager);
        // The tab checks run only once the pager's adapter holds at least one page.
        idleUntil(() -> pager.getAdapter().getCount() != 0);
        TabLayout tabs = feed.findViewById(R.id.online_course_tab_layout);
        // Four tabs: index 0 is 推荐 and index 2 is 备考干货.
        assertEquals(4, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("备考干货", tabs.getTabAt(2).getText().toString());
        // the tag 备考干货 lists its two items, not the others
        tabs.getTabAt(2).select();
        // For a fragment pager, instantiateItem returns the page's Fragment; its view is the tag's
        // list.
        View tagPage = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        assertTrue(awaitText(tagPage, VISIBLE, "申论大作文：如何写好分论点"));
        assertTrue(awaitText(tagPage, VISIBLE, "资料分析：增长率计算的三种速算方法"));
        // A title from another tag must not show on this page.
        assertFalse(shows(tagPage, VISIBLE, "一图读懂政府工作报告中的民生关键词"));
        // Each row's meta line joins the tag and the date with two spaces.
        assertTrue(shows(tagPage, VISIBLE, "备考干货  2024-03-18"));

        // an article opens in the tab host and shares through JShare (which fails in this build)
        Intent articleIntent = click(textView(tagPage, "申论大作文：如何写好分论点"));
        assertEquals(ArticleFragment.class.getName(), articleIntent.getStringExtra("className"));
        // The article screen is built from the Intent the row click returned.
        TabHostActivity article = Robolectric.buildActivity(TabHostActivity.class, articleIntent).setup().get();
        View root = article.getWindow().getDecorView();
        assertTrue(awaitText(root, VISIBLE, "文章详情"));
        assertTrue(shows(root, VISIBLE, "分论点要紧扣材料"));
        assertTrue(shows(root, VISIBLE, "2024-03-18 08:00"));
        // The share icon opens a dialog, the latest one shown, whose weixin entry starts the
        // share.
        article.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.weixin).performClick();
        // Idling the main looper lets the share result post its toast; only the 分享失败 prefix is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        // a video of the 推荐 tab plays its file from the server
        tabs.getTabAt(0).select();
        // Tab 0 is selected again and its page is taken the same way as the tag page.
        View recommended = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        assertTrue(awaitText(recommended, VISIBLE, "名师课堂：结构化面试开场三分钟"));
        Intent videoIntent = click(textView(recommended, "名师课堂：结构化面试开场三分钟"));
        TvVideoActivity video = Robolectric.buildActivity(TvVideoActivity.class, videoIntent).setup().get();
        assertEquals("名师课堂：结构化面试开场三分钟", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        MyStandArdGSYVideoPlayer player = video.findViewById(R.id.video_player);
        // The player must be in the playing state right after setup.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // the share button of the video screen stays hidden
        assertEquals(View.GONE, video.findViewById(R.id.iv_share).getVisibility());
        // A data bundle without a model: only create runs, and the screen must already be
        // finishing.
        TvVideoActivity without = Robolectric.buildActivity(TvVideoActivity.class,
                new Intent().putExtra("data", new android.os.Bundle())).create().get();
        assertTrue(without.isFinishing());
    }
}
