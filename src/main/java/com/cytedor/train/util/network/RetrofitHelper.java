/*
 * Builds and caches the Retrofit instance for the app's server and gives it an interceptor that
 * adjusts each outgoing request. On each call, get() compares the cached instance's base URL with
 * RemoteApiClient.getBaseUrl() and rebuilds the client when the two differ. The interceptor then
 * adds the headers from RemoteApiClient.getHeardersMap() and turns form-encoded bodies into JSON.
 */
package com.cytedor.train.util.network;

import com.cytedor.train.api.RemoteApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the app's server, on RemoteApiClient.getBaseUrl() (rebuilt when that changes),
 * with the Gson converter and RxJava 2 Observables. Every request carries
 * RemoteApiClient.getHeardersMap(), and a form body is sent as the JSON object of its fields.
 */
public class RetrofitHelper {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private static Retrofit retrofit;

    /**
     * synchronized keeps the check and the rebuild of the static field in one step across threads.
     */
    public static synchronized Retrofit get() {
        // The trailing slash is needed because Retrofit rejects a base URL that does not end in
        // "/". The same string is compared with retrofit.baseUrl() below to detect a switched
        // server.
        String baseUrl = RemoteApiClient.getBaseUrl() + "/";
        if (retrofit == null || !baseUrl.equals(retrofit.baseUrl().toString())) {
            // Connect, read and write each time out after 20 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new ServerRequestInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Adds the login headers and rewrites a form body into a JSON object body.
     */
    private static class ServerRequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // header() replaces any value of the same name that the request already had, so the
            // map's values win.
            for (Map.Entry<String, String> header : RemoteApiClient.getHeardersMap().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            RequestBody body = request.body();
            // Only a FormBody is rewritten, so @FormUrlEncoded calls go out as JSON and other
            // bodies pass unchanged. For example, the fields mobile=1 and type=2 become
            // {"mobile":"1","type":"2"}; a repeated name keeps its last value.
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                JSONObject json = new JSONObject();
                try {
                    for (int i = 0; i < form.size(); i++) {
                        json.put(form.name(i), form.value(i));
                    }
                } catch (JSONException e) {
                    // A JSON error is rethrown as IOException, the only checked exception
                    // intercept may throw, so it fails the call.
                    throw new IOException(e);
                }
                // The method stays the same, while the body and its content type are replaced.
                builder.method(request.method(), RequestBody.create(MEDIA_TYPE_JSON, json.toString()));
            }
            return chain.proceed(builder.build());
        }
    }
}
