package com.cytedor.train.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import timber.log.Timber;

/**
 * Callback for the server's reply envelope {status, errorMes, obj}. Every reply and every error
 * first closes the shared progress dialog of UIHelper. Status 1 goes to
 * {@link #doSuccess(JSONObject)} with the whole envelope; status 3 (token no longer valid) sends
 * the local ACTION_LOGOUT broadcast; any other status toasts errorMes. Both then call
 * {@link #fail()}. A network error toasts and goes to {@link #onError(Call, Exception)} only, not
 * to fail().
 */
public abstract class CommonStringCallback extends StringCallback {

    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_TOKEN_INVALID = 3;

    @Override
    public void onError(Call call, Exception e) {
        Timber.e(e);
        UIHelper.closeProgress();
        UIHelper.showToastAsCenter(toastContext(), "网络异常");
    }

    @Override
    public void onResponse(String response) {
        UIHelper.closeProgress();
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException | NullPointerException e) {
            Timber.e(e, "not an envelope: %s", response);
            UIHelper.showToastAsCenter(toastContext(), "服务器异常");
            fail();
            return;
        }
        int status = json.optInt("status");
        if (status == STATUS_SUCCESS) {
            doSuccess(json);
            return;
        }
        String errorMes = json.optString("errorMes");
        if (status == STATUS_TOKEN_INVALID) {
            LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                    .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
            UIHelper.showToastAsCenter(toastContext(),
                    StringUtil.isBlank(errorMes) || "null".equals(errorMes) ? "登录已失效，请重新登录" : errorMes);
        } else if (!StringUtil.isBlank(errorMes) && !"null".equals(errorMes)) {
            UIHelper.showToastAsCenter(toastContext(), errorMes);
        }
        fail();
    }

    /**
     * Status 1: json is the whole envelope, the data is under "obj".
     */
    public void doSuccess(JSONObject json) {
    }

    /**
     * Any status but 1, after the toast (or the logout broadcast).
     */
    public void fail() {
    }

    /**
     * Where the toasts go; the application unless a subclass knows its screen. Package-private,
     * so that it cannot shadow getContext() of the screens that create these callbacks.
     */
    Context toastContext() {
        return TrainAppContext.getApplication();
    }
}
