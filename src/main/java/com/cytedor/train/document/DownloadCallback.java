package com.cytedor.train.document;

import com.cytedor.train.R;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * The document's PDF, saved under dirPath/fileName and then shown; a failed download leaves no
 * file behind, so that opening the document again downloads it again.
 */
class DownloadCallback extends FileCallBack {

    private final DocumentPresentationActivity activity;
    private final String dirPath;
    private final String fileName;

    DownloadCallback(DocumentPresentationActivity activity, String dirPath, String fileName) {
        super(dirPath, fileName);
        this.activity = activity;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void onError(Call call, Exception e) {
        UIHelper.closeProgress(activity.progressDialog);
        new File(dirPath, fileName).delete();
        if (!activity.isFinishing()) {
            DialogUtil.showToast(activity, R.string.docforum_pdf_failed);
        }
    }

    @Override
    public void onResponse(File response) {
        UIHelper.closeProgress(activity.progressDialog);
        if (!activity.isFinishing()) {
            activity.showPdf(response);
        }
    }
}
