package com.cytedor.train.util.network;

import com.cytedor.train.api.RemoteApiClient;

/**
 * Values the server hands out at run time (PublicRequest fills them); until then the defaults
 * below stand.
 */
public class Variables {

    /**
     * 客服微信号, 展示并可复制
     */
    public static String SERVICE_WEIXIN_CODE = "";

    /**
     * 客服微信二维码图片地址
     */
    public static String SERVICE_IMAGE_URL = "";

    /**
     * 分享 App 时的链接
     */
    public static String SHARE = RemoteApiClient.shareBaseUrl;

    /**
     * 申论批改未读消息数. "shenlu_count" = 还没取到, "0" = 没有未读.
     */
    public static String SHENLUN_COUNT = "shenlu_count";
}
