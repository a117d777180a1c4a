// Stand-in for okhttputils 2.x (no registry serves it): only the members this app calls.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** POST of a string body; text/plain;charset=utf-8 unless a media type is given. */
public class PostStringRequest extends OkHttpRequest {

    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final String content;
    private final MediaType mediaType;

    public PostStringRequest(String url, Map<String, String> headers,
                             String content, MediaType mediaType) {
        super(url, headers);
        if (content == null) {
            throw new IllegalArgumentException("the content can not be null.");
        }
        this.content = content;
        this.mediaType = mediaType != null ? mediaType : TEXT_PLAIN;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, String url) {
        return builder.url(url).post(RequestBody.create(mediaType, content)).build();
    }
}
