// Stand-in for okhttputils 2.x (no registry serves it): only the members this app calls.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Request;

/** GET. */
public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Map<String, String> headers) {
        super(url, headers);
    }

    @Override
    protected Request buildRequest(Request.Builder builder, String url) {
        return builder.url(url).get().build();
    }
}
