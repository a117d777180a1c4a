package com.cytedor.train.base;

import com.zhy.http.okhttp.e.c;
import com.zhy.http.okhttp.e.h;

import okhttp3.aa;
import okhttp3.e;

/**
 * Built only through wrap(); the three parts are read from the wrapped call once and never
 * refreshed.
 */
public class HttpRequest implements BaseRequest {

    private h requestCall;
    private c okHttpRequest;
    private aa request;
    private e call;

    public static HttpRequest wrap(h requestCall) {
        return new HttpRequest(requestCall);
    }

    private HttpRequest(h requestCall) {
        this.requestCall = requestCall;
        okHttpRequest = requestCall.c();
        request = requestCall.b();
        call = requestCall.a();
    }

    @Override
    public void cancel() {
        requestCall.e();
    }

    public h getRequestCall() {
        return requestCall;
    }

    public c getOkHttpRequest() {
        return okHttpRequest;
    }

    public aa getRequest() {
        return request;
    }

    public e getCall() {
        return call;
    }
}
