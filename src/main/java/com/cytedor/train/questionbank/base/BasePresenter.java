/*
 * Turns a raw server response into one call on a FragmentView, choosing by the JSON "status"
 * field. Status 1 goes to showSuccess. Status 3 means the token is invalid: a logout broadcast is
 * sent, the stored token is cleared, and showEmpty is called. Any other status, including a
 * missing one (which optInt reads as 0), shows errorMes as a toast and calls showError. onDestroy
 * drops the view, so later responses are ignored, and emits on subject to signal teardown.
 */
package com.cytedor.train.questionbank.base;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import timber.log.Timber;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.util.UIHelper;

import io.reactivex.subjects.BehaviorSubject;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePresenter {

    protected FragmentView fragmentView;
    /**
     * A BehaviorSubject replays its last value, so a subscriber that attaches after onDestroy
     * still sees the destroy signal.
     */
    protected BehaviorSubject<Object> subject = BehaviorSubject.create();

    public BasePresenter(FragmentView view) {
        fragmentView = view;
    }

    protected void onResponse(String response) {
        // Responses that arrive after onDestroy are discarded.
        if (fragmentView == null) {
            return;
        }

        JSONObject result;
        try {
            result = new JSONObject(response);
            int status = result.optInt("status");
            if (status == 1) {
                //成功
                Timber.e("%s", result);
                fragmentView.showSuccess(result);
            } else if (status == 3) {
                //发送登出广播
                LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                //接口报token无效时，直接清空token
                Global.putString("accessToken", "");
                fragmentView.showEmpty();
            } else {
                //一般错误
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), result.optString("errorMes"));
                fragmentView.showError();
            }
        } catch (JSONException e) {
            //返回内容不是合法JSON时
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
            fragmentView.showError();
        }
    }

    protected void onError() {
        if (fragmentView == null) {
            return;
        }

        fragmentView.showError();
    }

    public void onDestroy() {
        // The view is released before the signal is sent, so any handler running on it finds no
        // view.
        fragmentView = null;
        //发出销毁信号
        subject.onNext(1);
    }
}
