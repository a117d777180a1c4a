/*
 * Tests the document screens under Robolectric against one LocalServer per class: the tab of
 * categories and lists, DocumentDetailActivity's page, handing a PDF address to
 * DocumentPresentationActivity which downloads the file, collecting, commenting, and the error
 * pages for ids the server lacks. Several waits loop, idling the main looper and sleeping 10 ms up
 * to a fixed number of rounds, because the download and the server's answers arrive on other
 * threads. The login kept in Global settings outlives a test, so the test that needs a logged-out
 * user clears accessToken and userId first.
 */
package com.cytedor.train.document;

import static com.cytedor.train.UiTestSupport.awaitExactText;
import static com.cytedor.train.UiTestSupport.awaitToastText;
import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.comment;
import static com.cytedor.train.UiTestSupport.fetch;
import static com.cytedor.train.UiTestSupport.host;
import static com.cytedor.train.UiTestSupport.iconOf;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshWebView;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.StorageUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/** The documents' categories and lists, a document's page, its PDF, collecting and commenting. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    /**
     * Shared by all tests of the class; the app reaches it through train.server.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        // Set before any activity is built, since the app reads its server from this property.
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void listsDocumentsOpensOneAndDownloadsItsPdf() throws Exception {
        // host builds the tab host showing the given fragment.
        View root = host(DocumentTabFragment.class).getWindow().getDecorView();
        assertTrue(awaitExactText(root, "行测资料"));
        assertTrue(awaitExactText(root, "申论资料"));
        assertTrue(awaitExactText(root, "言语理解高频词汇"));
        assertTrue(awaitExactText(root, "数量关系公式手册"));

        // Row 2 opens the second document, 602.
        Intent detail = clickRow(root, 2);
        assertEquals(DocumentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(602, detail.getIntExtra("id", -1));

        DocumentDetailActivity page = open(detail);
        String url = awaitUrl(page);
        // Only the path is fixed; the host part comes from the server's address.
        assertTrue(url, url.endsWith("/h5/docforum/material.html?id=602"));
        String html = fetch(url);
        assertTrue(html.contains("数量关系公式手册"));

        // the page's link hands the PDF's address to the app
        String pdf = html.substring(html.indexOf("showGraphicData('") + "showGraphicData('".length(), html.indexOf("')"));
        // DocumentItemParam is an inner class, so it is made on the page; called as the page's
        // link would, it starts the viewer with the PDF's address.
        page.new DocumentItemParam().showGraphicData(pdf);
        Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DocumentPresentationActivity.class.getName(), show.getComponent().getClassName());
        // Building the viewer starts the PDF's download.
        DocumentPresentationActivity viewer = Robolectric.buildActivity(DocumentPresentationActivity.class, show).setup().get();
        // The saved file is named by the MD5 of the address's part before the first comma, with a
        // .pdf suffix, in the app's pdf folder.
        File saved = new File(StorageUtils.getAppPhotoDir(viewer, "pdf"), MD5Helper.md5(pdf.split(",")[0]) + ".pdf");
        // Up to 300 rounds of 10 ms, until the file has bytes and the progress dialog exists and
        // is no longer showing.
        for (int i = 0; i < 300 && !(saved.exists() && saved.length() > 0 && viewer.progressDialog != null
                && !viewer.progressDialog.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle so callbacks posted at the end of the download run before the file is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(saved)) {
            // A PDF file opens with an eight-byte version header.
            assertEquals(8, in.read(head));
        }
        assertEquals("%PDF-1.4", new String(head, StandardCharsets.US_ASCII));
        // the PDF view stand-in draws pages with the platform's PdfRenderer, which has no native
        // part under Robolectric: there it reports the file as unreadable
    }

    @Test
    public void collectsAndCommentsOnceLoggedIn() throws Exception {
        // Clears the login a previous test left in the settings, so the page opens logged out.
        Global.putString("accessToken", "");
        Global.putString("userId", "");
        DocumentDetailActivity page = open(detailIntent(601));
        awaitUrl(page);
        page.findViewById(R.id.collect).performClick();
        Intent login = null;
        // The login screen may start only after a posted step, so the loop idles until an activity
        // has been started, up to 300 rounds.
        for (int i = 0; i < 300 && login == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        page = open(detailIntent(601));
        awaitUrl(page);
        // Not yet collected by this user.
        assertEquals(R.drawable.collection_icon, iconOf(page));
        // Clears the record of earlier taps so this tap is handled like one made a while after the
        // first.
        ButtonClickUtils.clearClickRecord();   // a while after the first tap
        page.findViewById(R.id.collect).performClick();
        assertEquals("收藏成功", awaitToastText("收藏成功"));
        assertEquals(R.drawable.collection_icon_sel, iconOf(page));
        // opened again, the document shows as collected
        page = open(detailIntent(601));
        awaitUrl(page);
        // awaitUrl returns on the first icon change; this waits up to 100 more rounds for the
        // selected icon.
        for (int i = 0; i < 100 && iconOf(page) != R.drawable.collection_icon_sel; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(R.drawable.collection_icon_sel, iconOf(page));

        comment(page, "词汇整理得很全");
        assertEquals("评论成功", awaitToastText("评论成功"));
        // A fresh fetch of the page shows the comment under the logged-in user's name.
        assertTrue(fetch(awaitUrl(page)).contains("张同学：词汇整理得很全"));
    }

    @Test
    public void unknownCategoryDocumentAndPdfShowTheirErrors() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", DocumentFragment.class.getName()).putExtra("categoryId", 99);
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        assertEquals("分类不存在", awaitToastText("分类不存在"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.loading_page_error).getVisibility());

        DocumentDetailActivity page = open(detailIntent(999));
        assertEquals("资料不存在", awaitToastText("资料不存在"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_page_error).getVisibility());

        // An address the server does not serve, so the download fails and the viewer shows its
        // toast.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), DocumentPresentationActivity.class)
                .putExtra("url", server.url() + "/docforum/pdf/601/missing.pdf");
        Robolectric.buildActivity(DocumentPresentationActivity.class, show).setup();
        assertEquals("文档下载失败", awaitToastText("文档下载失败"));
    }

    private static Intent detailIntent(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), DocumentDetailActivity.class).putExtra("id", id);
    }

    private static DocumentDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(DocumentDetailActivity.class, intent).setup().get();
    }

    private static String awaitUrl(DocumentDetailActivity page) throws InterruptedException {
        // Waits for a loaded url first; the collect icon is only awaited after that.
        WebView web = ((PullToRefreshWebView) page.findViewById(R.id.pull_refresh_webView)).getRefreshableView();
        Drawable opened = page.collectView.getDrawable();
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // the collect state follows the page for a logged-in user
        if (LoginManager.isLogin()) {
            idleUntil(() -> page.collectView.getDrawable() != opened);
        }
        return shadowOf(web).getLastLoadedUrl();
    }

}
