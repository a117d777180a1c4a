// Stand-in for okhttputils 2.x (no registry serves it): only the members this app calls.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Request;

/**
 * What a builder collected (url, headers and the kind-specific body); {@link #build()} turns
 * it into a {@link RequestCall}.
 */
public abstract class OkHttpRequest {

    private final String url;
    private final Map<String, String> headers;

    protected OkHttpRequest(String url, Map<String, String> headers) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.headers = headers;
    }

    /** Adds the url, method and body to a builder that has the headers. */
    protected abstract Request buildRequest(Request.Builder builder, String url);

    public RequestCall build() {
        return new RequestCall(this);
    }

    Request generateRequest() {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return buildRequest(builder, url);
    }
}
