/*
 * Starts a WeChat payment by passing WeiXinPay.pay an adapter that forwards failures and loading
 * changes to BasePayPresenter's helpers.
 */
package com.cytedor.train.questionbank.pay.weixinpay;

import android.app.Activity;

import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.cytedor.train.questionbank.pay.PayCallback;
import com.cytedor.train.questionbank.pay.base.BasePayPresenter;
import com.cytedor.train.questionbank.pay.base.RealPayCallback;

/**
 * @describe 微信支付管理类
 */

public class WeiXinPayPresenter extends BasePayPresenter {

    public WeiXinPayPresenter(Activity activity, PayCallback callback) {
        super(activity, callback);
    }

    @Override
    public void pay(String id, UserAddressModel address) {
        WeiXinPay.pay(id, address, new RealPayCallback() {
            @Override
            public Activity getActivity() {
                // Read when WeiXinPay sends the request, so after onDestroy this yields null and
                // no request is sent.
                return activity;
            }

            @Override
            public void paySuccess() {

            }

            @Override
            public void payFail() {
                realPayFail();
            }

            @Override
            public boolean showLoading() {
                return realShowLoading();
            }

            @Override
            public boolean closeLoading() {
                return realCloseLoading();
            }
        });
    }
}
