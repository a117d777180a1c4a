/*
 * Loads a document's CommonPluginModel into DocumentDetailActivity and switches the activity's
 * loadingPage between its success and error views.
 */
package com.cytedor.train.document;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommonPluginModel;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * The document's detail: keeps it and opens its page; a failure shows the error page, whose
 * refresh button asks again.
 */
class DocumentDetailCallback extends CommonStringCallback {

    private final DocumentDetailActivity activity;

    DocumentDetailCallback(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doSuccess(JSONObject json) {
        // A finishing activity is left alone, so none of its views are updated.
        if (activity.isFinishing()) {
            return;
        }
        JSONObject obj = json.optJSONObject("obj");
        // A reply whose obj is missing or not an object is treated as a failure and shows the
        // error page.
        if (obj == null) {
            fail();
            return;
        }
        // The model is set before showSuccess and reload, so both run with it in place.
        activity.pluginModel = new CommonPluginModel(obj);
        activity.loadingPage.showSuccess();
        activity.reload();
    }

    @Override
    public void fail() {
        if (!activity.isFinishing()) {
            activity.loadingPage.showError();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // After the parent's error handling, fail shows the error page, with its own finishing
        // check.
        fail();
    }
}
