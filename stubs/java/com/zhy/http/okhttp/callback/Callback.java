// Stand-in for okhttputils 2.x (no registry serves it): only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request started with {@code RequestCall.execute(Callback)}.
 * {@link #parseNetworkResponse} runs on OkHttp's worker thread and turns a successful (2xx)
 * response into T; {@link #onResponse} and {@link #onError} then run on the Android main thread.
 */
public abstract class Callback<T> {

    /** Worker thread; a thrown exception is delivered to {@link #onError}. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** Main thread: network failure, non-2xx status, or parse failure. */
    public abstract void onError(Call call, Exception e);

    /** Main thread: the value returned by {@link #parseNetworkResponse}. */
    public abstract void onResponse(T response);
}
