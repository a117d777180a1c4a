/*
 * Holds the state and UI steps shared by the Alipay and WeChat presenters: the host activity and
 * the outer PayCallback, both cleared by onDestroy. Subclasses start a payment in pay and route
 * results through realPaySuccess and realPayFail. These close the loading dialog, notify the outer
 * callback and show a toast.
 */
package com.cytedor.train.questionbank.pay.base;

import android.app.Activity;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.cytedor.train.questionbank.pay.PayCallback;
import com.cytedor.train.util.UIHelper;

/**
 * @describe 支付基类
 */

public abstract class BasePayPresenter implements PayCallback {

    protected Activity activity;
    protected PayCallback callback; // 对外使用的callback

    // 开始支付
    public abstract void pay(String id, UserAddressModel address);

    public BasePayPresenter(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    // 支付成功回调
    @Override
    public void paySuccess() {
        if (callback != null) callback.paySuccess();
    }

    // 支付失败
    @Override
    public void payFail() {
        if (callback != null) callback.payFail();
    }

    // 界面销毁，置空
    public void onDestroy() {
        activity = null;
        callback = null;
    }

    // 支付失败
    protected void realPayFail() {
        // If the activity is already gone, the result is dropped: no callback and no toast.
        if (realCloseLoading()) return;
        // 支付失败
        payFail();
        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "支付失败");
    }

    // 支付成功
    protected void realPaySuccess() {
        if (realCloseLoading()) return;
        // 支付成功
        paySuccess();
        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "支付成功");
    }

    protected boolean realShowLoading() {
        // A true return tells the caller to abandon the payment, since there is no activity to
        // host the dialog.
        if (activity == null) return true;
        UIHelper.showCustomLoadingDialog(activity, false);
        return false;
    }

    protected boolean realCloseLoading() {
        if (activity == null) return true;
        UIHelper.closeCustomLoadingProgress();
        return false;
    }
}
