/*
 * Fetches update info from the server and hands it to an IUpdateCallback. execute saves the
 * Context and callback, optionally shows a loading dialog, and calls RemoteApiClient.updateApp
 * with "2" and the installed product version code. The reply's "status" picks the outcome: 1
 * passes the "obj" object to the callback, 3 broadcasts ACTION_LOGOUT on the application-wide
 * LocalBroadcastManager, and 2 shows "errorMes" as a toast when error messages are enabled.
 */
package com.cytedor.train.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import timber.log.Timber;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.TelephoneInfoHelper;
import com.cytedor.train.settings.update.IUpdateCallback;
import com.cytedor.train.settings.update.IUpdateDelegate;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InitUpdateDelegate implements IUpdateDelegate {

    /**
     * log tag.
     */
    private static final String TAG = "InitUpdateDelegate";
    protected final TelephoneInfoHelper telephoneInfoHelper = TelephoneInfoHelper.getTelephoneHelper();
    private IUpdateCallback mCallback;
    private Context mContext;
    /**
     * Whether execute shows the loading dialog while the request runs.
     */
    private boolean isNeedCheckUpdateProgress;
    private ProgressDialog progressDialog;
    /**
     * Whether status-2 replies show their errorMes toast; when false they are dropped.
     */
    private boolean isUpdateErrorMes;

    public InitUpdateDelegate(boolean isNeedCheckUpdateProgress, boolean isUpdateErrorMes) {
        this.isNeedCheckUpdateProgress = isNeedCheckUpdateProgress;
        this.isUpdateErrorMes = isUpdateErrorMes;
    }

    @Override
    public void execute(final Context context, final IUpdateCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        if (isNeedCheckUpdateProgress) {
            progressDialog = UIHelper.showProDialog(mContext, "", "加载中", null);
        }
        RemoteApiClient.updateApp("2", telephoneInfoHelper.getProductVersionCode(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Network errors only close the loading dialog; the callback isn't called, so no
                // update dialog or broadcast follows.
                UIHelper.closeProgress(progressDialog);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String result) {
                UIHelper.closeProgress(progressDialog);
                Timber.e("下载回调" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 for a missing status, which matches no branch, so the reply
                    // is ignored.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        doSuccess(jsonObject);
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                    } else if (status == 2 && isUpdateErrorMes) {
                        // getString throws when "errorMes" is missing; the catch below then
                        // swallows it and no toast is shown.
                        String errorMes = jsonObject.getString("errorMes");
                        UIHelper.showToastAsCenter(mContext, errorMes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * A reply without an "obj" object ends here; otherwise the callback stored by execute receives
     * that object.
     */
    public void doSuccess(JSONObject jsonObject) {
        JSONObject page = jsonObject.optJSONObject("obj");
        if (page == null) {
            return;
        }
        mCallback.execute(mContext, page);
    }
}
