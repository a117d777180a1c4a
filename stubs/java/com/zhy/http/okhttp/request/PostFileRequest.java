// Stand-in for okhttputils 2.x (no registry serves it): only the members this app calls.
package com.zhy.http.okhttp.request;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** POST of one file as the whole body; application/octet-stream unless a media type is given. */
public class PostFileRequest extends OkHttpRequest {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final File file;
    private final MediaType mediaType;

    public PostFileRequest(String url, Object tag, Map<String, String> headers,
                           File file, MediaType mediaType) {
        super(url, tag, headers);
        if (file == null) {
            throw new IllegalArgumentException("the file can not be null.");
        }
        this.file = file;
        this.mediaType = mediaType != null ? mediaType : OCTET_STREAM;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, String url) {
        return builder.url(url).post(RequestBody.create(mediaType, file)).build();
    }
}
