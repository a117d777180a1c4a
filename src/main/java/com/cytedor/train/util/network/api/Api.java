package com.cytedor.train.util.network.api;

import com.cytedor.train.util.network.BaseResponse;
import com.cytedor.train.util.network.response.StsResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Server calls made through Retrofit (RetrofitHelper.get().create(Api.class)). The fields go out
 * as one JSON object, {"mobile": ..., "accessToken": ..., "appId": ..., "type": ...}: RetrofitHelper
 * turns the form body into JSON, as every call of the app's server takes.
 */
public interface Api {

    /**
     * 获取 OSS 上传用的 STS 临时凭证
     */
    @FormUrlEncoded
    @POST("geTossToken")
    Observable<BaseResponse<StsResponse>> geTossToken(@Field("mobile") String mobile,
                                                      @Field("accessToken") String accessToken,
                                                      @Field("appId") String appId,
                                                      @Field("type") String type);
}
