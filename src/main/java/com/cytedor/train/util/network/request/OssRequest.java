package com.cytedor.train.util.network.request;

import com.cytedor.train.Global;
import com.cytedor.train.constants.AppConstants;

/**
 * Parameters of the STS token request (Api.geTossToken), filled from the stored login values.
 */
public class OssRequest {

    /**
     * 客户端类型: Android, the same code the app sends to updateApp.
     */
    private static final String TYPE_ANDROID = "2";

    private String mobile;

    private String accessToken;

    private String appId;

    private String type;

    public OssRequest() {
        mobile = nonNull(Global.getString("binding_mobile"));
        accessToken = nonNull(Global.getString("accessToken"));
        appId = AppConstants.APPID;
        type = TYPE_ANDROID;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getType() {
        return type;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
