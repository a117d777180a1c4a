/*
 * Runs an Alipay payment in two stages: pay asks the server, through RemoteApiClient, to create an
 * order for the given id and address, and realPay passes the returned order string to the Alipay
 * SDK's PayTask and maps its result status onto the callback. Every outcome is reported only
 * through the RealPayCallback. Its showLoading and closeLoading return true when the caller can no
 * longer show UI, and the flow then stops early. A server status of 3 is treated as an expired
 * login rather than as a payment failure.
 */
package com.cytedor.train.questionbank.pay.AliPay;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import timber.log.Timber;

import com.alipay.sdk.app.PayTask;
import com.cytedor.train.Global;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.cytedor.train.questionbank.pay.base.RealPayCallback;
import com.cytedor.train.questionbank.rx.transformer.Transformers;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 阿里支付实现类
 */

public class AliPay {

    // 阿里支付成功返回码
    private static final String PAY_SUCCESS_CODE = "9000";

    // 请求支付
    static void pay(String id, UserAddressModel address, @NonNull final RealPayCallback callback) {
        // A true return means no activity is available, so the order request is skipped and no
        // callback fires.
        if (callback.showLoading()) return;

        RemoteApiClient.createAliPayOrderAddress(id, address, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callback.payFail();
            }

            @Override
            public void onResponse(String response) {
                Timber.e("pay_response" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // optInt yields 0 when status is missing or not numeric, which falls through
                    // to payFail.
                    int status = obj.optInt("status");

                    if (status == 1) { // 请求成功
                        // The obj field carries the order string handed to the SDK; optString
                        // gives an empty string if it is missing.
                        realPay(obj.optString("obj"), callback);
                    } else {
                        if (status == 3) { // token无效
                            // Token expiry does not call payFail: the dialog is closed, the saved
                            // token is cleared, a logout broadcast is sent and the user is sent to
                            // login, unless the host is already gone.
                            if (callback.closeLoading()) return;
                            // 发送广播，登出
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                            Global.putString("accessToken", "");

                            // Skips the login redirect when ButtonClickUtils reports a fast
                            // repeat.
                            if (!ButtonClickUtils.isFastDoubleClick()) {
                                LoginManager.loginCheckRedirect();
                            }
                        } else {
                            callback.payFail();
                        }
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is reported as a failure.
                    callback.payFail();
                }
            }
        });
    }

    private static void realPay(String payInfo, final RealPayCallback callback) {
        // payV2 waits for the Alipay screen to return, so it runs inside map under the
        // Transformers.async transformer instead of being called directly.
        Observable.just(payInfo)
                .map(params -> {
                    Activity activity = callback.getActivity();
                    // A null from map is rejected by RxJava 2 as an error, so onError reports
                    // payFail.
                    if (activity == null) return null;
                    PayTask task = new PayTask(activity);
                    return task.payV2(params, true);
                })
                .compose(Transformers.async())
                .subscribe(new io.reactivex.Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        // AliPayResult reads the resultStatus out of the SDK's map, and any code
                        // other than 9000 is reported as a failure.
                        AliPayResult payResult = new AliPayResult(map);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, PAY_SUCCESS_CODE)) {
                            callback.paySuccess();
                        } else {
                            callback.payFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.payFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
