/*
 * Handles the reply to a collect request made from DocumentDetailActivity, together with the
 * ProgressDialog shown while it runs. Success, a refused reply and a network error each close that
 * dialog first, so no path leaves it on screen.
 */
package com.cytedor.train.document;

import android.app.ProgressDialog;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 收藏资料: the icon turns to collected; a logged-out user is sent to the login screen.
 */
class CollectCallback extends CommonStringCallback {

    private final DocumentDetailActivity activity;
    private final ProgressDialog progressDialog;

    CollectCallback(DocumentDetailActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void doSuccess(JSONObject json) {
        // Closed before the icon and toast change, so the toast is not shown under the dialog.
        UIHelper.closeProgress(progressDialog);
        activity.collectView.setImageResource(R.drawable.collection_icon_sel);
        DialogUtil.showToast(activity, R.string.collection_success);
    }

    @Override
    public void fail() {
        UIHelper.closeProgress(progressDialog);
        // The login check runs only after the dialog is gone.
        LoginManager.loginCheckRedirect();
    }

    @Override
    public void onError(Call call, Exception e) {
        UIHelper.closeProgress(progressDialog);
        // The parent's error handling runs once the dialog is closed.
        super.onError(call, e);
    }
}
