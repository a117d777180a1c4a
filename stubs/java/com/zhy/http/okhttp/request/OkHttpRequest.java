// Stand-in for okhttputils 2.x (no registry serves it): only the members this app calls.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Request;

/**
 * What a builder collected (url, tag, headers and the kind-specific body); {@link #build()} turns
 * it into a {@link RequestCall}.
 */
public abstract class OkHttpRequest {

    private final String url;
    private final Object tag;
    private final Map<String, String> headers;

    protected OkHttpRequest(String url, Object tag, Map<String, String> headers) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.tag = tag;
        this.headers = headers;
    }

    /** Adds the method and body (and, for GET, the query) to a builder that has url, tag and headers. */
    protected abstract Request buildRequest(Request.Builder builder, String url);

    public RequestCall build() {
        return new RequestCall(this);
    }

    Request generateRequest() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return buildRequest(builder, url);
    }
}
