package com.cytedor.train.questionbank.pay.AliPay;

import android.text.TextUtils;

import java.util.Map;

/**
 * @describe 支付宝支付结果 (the map PayTask.payV2 returns): resultStatus "9000" = 支付成功
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map (no activity to pay from) gives an empty result, which counts as not paid.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
