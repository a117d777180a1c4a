/*
 * Internal callback between a payment implementation and its presenter; the loading methods return
 * true when the flow must stop.
 */
package com.cytedor.train.questionbank.pay.base;

import android.app.Activity;

/**
 * @describe 实际调用的回调接口
 */

public interface RealPayCallback {

    Activity getActivity();

    /**
     * 支付成功
     */
    void paySuccess();

    /**
     * 支付失败
     */
    void payFail();

    /**
     * 显示加载动画
     */
    boolean showLoading();

    /**
     * 关闭加载动画
     */
    boolean closeLoading();
}
