/*
 * Wraps a RequestCall so it can sit in a presenter's request queue. cancel() forwards to the
 * wrapped call, and the OkHttp request objects are read once at construction and exposed through
 * getters.
 */
package com.cytedor.train.base;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;
import okhttp3.Call;

public class HttpRequest implements BaseRequest {

    private RequestCall requestCall;
    private OkHttpRequest okHttpRequest;
    private Request request;
    private Call call;

    public static HttpRequest wrap(RequestCall requestCall) {
        return new HttpRequest(requestCall);
    }

    private HttpRequest(RequestCall requestCall) {
        this.requestCall = requestCall;
        // These values are captured once here, so the getters return what the RequestCall held at
        // wrap time, not anything it sets later.
        okHttpRequest = requestCall.getOkHttpRequest();
        request = requestCall.getRequest();
        call = requestCall.getCall();
    }

    @Override
    public void cancel() {
        requestCall.cancel();
    }

    public RequestCall getRequestCall() {
        return requestCall;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }

    public Request getRequest() {
        return request;
    }

    public Call getCall() {
        return call;
    }
}
