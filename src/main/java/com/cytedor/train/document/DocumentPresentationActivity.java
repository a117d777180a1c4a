/*
 * Opens a PDF from a URL in a PDFView, downloading it once and reusing the local copy afterwards.
 * The cache file is named by the MD5 of the URL plus ".pdf", inside the app's "pdf" folder. If
 * that file exists, it is shown at once. Otherwise DownloadCallback gets this activity, the folder
 * path and the file name; showPdf and progressDialog are package-private. While paging, the title
 * bar shows the name taken from the URL with the current and total page numbers.
 */
package com.cytedor.train.document;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.cytedor.train.BaseActivity;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.StorageUtils;

import java.io.File;

public class DocumentPresentationActivity extends BaseActivity implements com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener,
        com.github.barteksc.pdfviewer.listener.OnPageChangeListener {
    static final String TAG = DocumentPresentationActivity.class.getSimpleName();

    private PDFView pdfView;
    private TextView titleView;
    private String documentName;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_presentation);
        initViews();

        String url = getIntent().getStringExtra("url");
        // Only the part before the first comma is opened, the same rule the detail page's bridge
        // applies; e.g. "a.pdf,b.pdf" gives "a.pdf".
        if (url.contains(",")) url = url.split(",")[0];
        openDocument(url);
    }

    private void initViews() {
        findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(this));
        titleView = (TextView) findViewById(R.id.title_bar_title);
        pdfView = (PDFView) findViewById(R.id.pdfView);
    }

    private void openDocument(String docUrl) {
        //分析出pdf的名字
        documentName = getFileName(Uri.parse(docUrl));
        File folder = new File(StorageUtils.getAppPhotoDir(this, "pdf"));
        //文件名由docUrl生成: xxxx.pdf
        String pdfName = MD5Helper.md5(docUrl) + ".pdf";
        File destFile = new File(folder, pdfName);
        if (destFile.exists()) {
            //说明已经下载好了，读取pdf吧：
            showPdf(destFile);
        } else {
            progressDialog = DialogUtil.showProgressDialog(this, "", getString(R.string.loading), null);
            // progressDialog is kept in a field so it outlives this method while the download
            // runs.
            ApiClient.download(docUrl, new DownloadCallback(this, folder.getAbsolutePath(), pdfName));
        }
    }

    void showPdf(File pdfFile) {
        // Starts on the first page and registers this activity for page changes and load
        // completion, with the library's default scroll handle.
        pdfView.fromFile(pdfFile)
                .defaultPage(0)
                .onPageChange((com.github.barteksc.pdfviewer.listener.OnPageChangeListener) this)
                .onLoad((com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener) this)
                .scrollHandle(new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based, so the first of 12 pages shows "name 1 / 12".
        titleView.setText(String.format("%s %s / %s", documentName, page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
    }

    public String getFileName(Uri uri) {
        String result = null;
        // content: URIs are asked for their display name through the content resolver; the cursor
        // is closed in finally even if reading fails.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            // Other schemes, or a content URI with no row, fall back to the last path segment,
            // e.g. "/files/guide.pdf" gives "guide.pdf".
            result = uri.getLastPathSegment();
        }
        return result;
    }
}
