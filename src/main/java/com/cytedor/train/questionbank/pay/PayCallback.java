package com.cytedor.train.questionbank.pay;

/**
 * @describe 对外使用的回调接口
 */
public interface PayCallback {

    /**
     * 支付成功
     */
    void paySuccess();

    /**
     * 支付失败
     */
    void payFail();

}
