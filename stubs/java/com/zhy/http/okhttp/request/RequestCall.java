// Stand-in for okhttputils 2.x (no registry serves it): only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request, ready to run on the shared OkHttp client. The OkHttp {@link Call} exists from the
 * start, so {@link #cancel()} works before, during and after execution.
 */
public class RequestCall {

    private static OkHttpClient client;
    private static Handler mainHandler;

    private final OkHttpRequest okHttpRequest;
    private final Request request;
    private final Call call;

    RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
        this.request = okHttpRequest.generateRequest();
        this.call = client().newCall(request);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public Call getCall() {
        return call;
    }

    public Request getRequest() {
        return request;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }

    /** Runs the request on the calling thread; the caller closes the response. */
    public Response execute() throws IOException {
        return call.execute();
    }

    /**
     * Runs the request on OkHttp's dispatcher. A 2xx response goes through
     * {@link Callback#parseNetworkResponse} on the worker thread; the result, or the failure
     * (I/O error, other status, parse error), is then delivered on the main thread. A cancelled
     * call delivers nothing: whoever cancelled it no longer wants the answer.
     */
    public <T> void execute(final Callback<T> callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, c,
                                new IOException("request failed, response code: " + response.code()));
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    T result = callback.parseNetworkResponse(response);
                    deliverResult(callback, c, result);
                } catch (Exception e) {
                    deliverError(callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        call.cancel();
    }

    private static <T> void deliverResult(final Callback<T> callback, final Call c, final T result) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!c.isCanceled()) {
                    callback.onResponse(result);
                }
            }
        });
    }

    private static void deliverError(final Callback<?> callback, final Call c, final Exception e) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!c.isCanceled()) {
                    callback.onError(c, e);
                }
            }
        });
    }
}
