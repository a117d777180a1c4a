/*
 * Carries the key id, key secret and security token of temporary STS credentials, which the Gson
 * converter fills from the obj of the geTossToken reply.
 */
package com.cytedor.train.util.network.response;

/**
 * Temporary Aliyun STS credentials for an OSS upload.
 */
public class StsResponse {

    private String accessKeyId;

    private String accessKeySecret;

    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
