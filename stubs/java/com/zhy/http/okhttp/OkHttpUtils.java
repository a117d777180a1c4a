// Stand-in for okhttputils 2.x (no registry serves it): only the members this app calls; the HTTP work is done by OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

/**
 * Entry point: each method starts a request builder; {@code build()} gives a
 * {@link com.zhy.http.okhttp.request.RequestCall} that runs on the shared OkHttp client.
 */
public final class OkHttpUtils {

    private OkHttpUtils() {
    }

    /** GET of the URL. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** POST of a string body (text/plain by default). */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
