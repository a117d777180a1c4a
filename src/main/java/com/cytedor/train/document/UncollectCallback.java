package com.cytedor.train.document;

import com.cytedor.train.R;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Whether the user has collected this document: sets the collect icon. Quiet on failure, since a
 * logged-out user has collected nothing.
 */
class UncollectCallback extends StringCallback {

    private final DocumentDetailActivity activity;

    UncollectCallback(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("status") != 1 || activity.isFinishing()) {
                return;
            }
            activity.collectView.setImageResource(json.optInt("obj") == 1
                    ? R.drawable.collection_icon_sel : R.drawable.collection_icon);
        } catch (JSONException e) {
            // not an envelope: the icon stays as it is
        }
    }
}
