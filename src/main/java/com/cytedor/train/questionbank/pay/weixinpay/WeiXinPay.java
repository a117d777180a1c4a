/*
 * Starts a WeChat payment: pay asks the server to create an order for the given id and address,
 * and realPay turns the returned order JSON into a PayReq and sends it to the WeChat client.
 * Server errors, bad JSON and a missing WeChat app end in payFail, while a status of 3 logs the
 * user out instead. Once the request is sent, this class neither closes the loading dialog nor
 * calls back.
 */
package com.cytedor.train.questionbank.pay.weixinpay;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cytedor.train.Global;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.cytedor.train.questionbank.pay.base.RealPayCallback;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 微信支付实现类
 */

public class WeiXinPay {

    // 微信开放平台 AppID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // 请求支付
    static void pay(String id, UserAddressModel address, @NonNull final RealPayCallback callback) {
        // True means the host activity is gone, so no order is created.
        if (callback.showLoading()) return;

        RemoteApiClient.createWeiXinPayOrderAddress(id, address, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callback.payFail();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Same status codes as the Alipay flow: 1 for a created order, 3 for an
                    // invalid token, anything else is a failure.
                    int status = obj.optInt("status");

                    if (status == 1) { // 请求成功
                        realPay(obj.optString("obj"), callback);
                    } else {
                        if (status == 3) { // token无效
                            if (callback.closeLoading()) return;
                            // 发送广播，登出
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                            Global.putString("accessToken", "");

                            if (!ButtonClickUtils.isFastDoubleClick()) {
                                LoginManager.loginCheckRedirect();
                            }
                        } else {
                            callback.payFail();
                        }
                    }
                } catch (JSONException e) {
                    callback.payFail();
                }
            }
        });
    }

    private static void realPay(String payInfo, final RealPayCallback callback) {
        // Checked before parsing so the user gets a specific message; through the presenter,
        // payFail then also shows the generic failure toast.
        if (!TrainAppContext.wxapi.isWXAppInstalled()) {
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "您还未安装微信客户端");
            callback.payFail();
            return;
        }

        try {
            JSONObject retObj = new JSONObject(payInfo);
            PayReq request = new PayReq();
            // appid is required: getString throws if it is absent, which lands in the catch and
            // payFail, while the other fields default to empty strings.
            request.appId = retObj.getString("appid");
            request.partnerId = retObj.optString("mch_id");
            request.prepayId = retObj.optString("prepay_id");
            // A fixed value expected by WeChat's app payment, not a field from the server.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = retObj.optString("nonce_str");
            request.timeStamp = retObj.optString("timestamp");
            request.sign = retObj.optString("sign");

            Activity activity = callback.getActivity();
            // With no activity the request is not sent and no callback fires.
            if (activity != null) WXAPIFactory.createWXAPI(activity, APP_ID).sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.payFail();
        }
    }
}
