/*
 * Base observer for string responses that parses each body as JSON and keeps it in jsonObject only
 * when status is 1. For any other status, a parse failure or a stream error, it closes the
 * progress indicator and shows a centered toast. Status 3 also sends a local logout broadcast
 * before the toast. After a failed response, jsonObject is null.
 */
package com.cytedor.train.base;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.util.UIHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObserver implements Observer<String> {

    protected JSONObject jsonObject;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String s) {
        // Overwritten on every item, so a failed response replaces the previous result with null.
        jsonObject = resolveRes(s);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Any stream error shows the same generic network message, whatever the cause.
        UIHelper.closeProgress();
        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.error_network));

    }

    private JSONObject resolveRes(String res) {
        // Closing the progress indicator before parsing makes it go away on every outcome,
        // including malformed JSON.
        UIHelper.closeProgress();
        JSONObject obj;
        try {
            obj = new JSONObject(res);
            if (obj.optInt("status") == 1) {
                Log.e("jsonObserver", "resolveRes: "+obj.toString());


                return obj;
            } else {

                // Status 3 sends the logout broadcast and still shows the server's errorMes text;
                // other statuses only show the text.
                if (obj.optInt("status") == 3) {
                    LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(
                            BroadcastAction.ACTION_LOGOUT));
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), obj.optString("errorMes"));
                } else {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), obj.optString("errorMes"));

                }

                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();

            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
            return null;
        }

    }
}
