/*
 * Starts an Alipay payment for the current screen. It hands AliPay.pay an adapter that forwards
 * each RealPayCallback method to the matching real helper in BasePayPresenter, so loading dialogs,
 * toasts and the outer PayCallback are handled in one place.
 */
package com.cytedor.train.questionbank.pay.AliPay;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.cytedor.train.questionbank.pay.PayCallback;
import com.cytedor.train.questionbank.pay.base.BasePayPresenter;
import com.cytedor.train.questionbank.pay.base.RealPayCallback;

/**
 * @describe 阿里支付管理类
 */

public class AliPayPresenter extends BasePayPresenter {

    public AliPayPresenter(@NonNull Activity activity, PayCallback callback) {
        super(activity, callback);
    }

    @Override
    public void pay(String id, UserAddressModel address) {
        AliPay.pay(id, address, new RealPayCallback() {

            @Override
            public Activity getActivity() {
                // Reads the field at call time, so after onDestroy it returns null and the payment
                // ends without reaching the outer callback.
                return activity;
            }

            @Override
            public void paySuccess() {
                realPaySuccess();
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
