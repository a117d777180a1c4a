/*
 * Hands the logged-in caller random credentials in the shape of STS ones and keeps them in
 * "ossTokens", then stores each accepted PUT base64-encoded in "ossObjects" and serves it back by
 * GET or HEAD without any signature check.
 */
package com.cytedor.train.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The uploads of the avatar, the feedback photos and the essay homework photos: the temporary
 * STS credentials (geTossToken, sent by Retrofit, and getOssToken) and the Aliyun OSS objects
 * themselves, PUT by the OSS SDK and served back by GET at /oss/&lt;bucket&gt;/&lt;key&gt;. The SDK
 * drops the path of an endpoint whose host is an IP address and sends /&lt;bucket&gt;/&lt;key&gt;
 * (path style), so each bucket is served at its own path too.
 * <p>
 * A PUT must be signed as OSS signs (header "Authorization: OSS id:signature", HMAC-SHA1 with the
 * secret of credentials this server handed out, x-oss-security-token theirs) and may only write
 * under the uploader's own folder (a key segment that is the user id or "user-" + id), as the STS
 * policy of the app's buckets allows. An avatar put at gk-user/headImage/&lt;id&gt;/headImage.jpg
 * becomes that user's avatar (getUserInfo).
 * <p>
 * Lists: "ossTokens" ({accessKeyId, accessKeySecret, securityToken, userId}), "ossObjects"
 * ({bucket, key, userId, contentType, etag, data (base64)}).
 */
class UploadCalls {

    private static final String[] BUCKETS = {"gk-user", "gk-homework"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(LocalServer server) {
        server.api("geTossToken", UploadCalls::stsToken);
        server.api("getOssToken", UploadCalls::stsToken);
        server.context("/oss/", exchange -> serveObject(server.store(), exchange, "/oss/"));
        for (String bucket : BUCKETS) {
            server.context("/" + bucket + "/", exchange -> serveObject(server.store(), exchange, "/"));
        }
    }

    /** {mobile, accessToken, appId, type} -> obj = new credentials {accessKeyId, accessKeySecret, securityToken} of the caller. */
    private static Object stsToken(LocalServer.Call c) {
        JsonObject user = c.requireUser();
        JsonObject token = new JsonObject();
        // These credentials carry no Expiration and stay valid as long as the store lives, unlike
        // STS credentials, which expire.
        token.addProperty("accessKeyId", "STS." + random(8));
        token.addProperty("accessKeySecret", random(16));
        token.addProperty("securityToken", random(24));
        token.add("userId", user.get("id"));
        c.store.list("ossTokens").add(token);
        JsonObject obj = token.deepCopy();
        obj.remove("userId");
        return obj;
    }

    /** The URL at which this server serves an object, for a request that reached it at host. */
    static String objectUrl(String host, String bucket, String key) {
        return "http://" + host + "/oss/" + bucket + "/" + key;
    }

    // ---------------------------------------------------------------- OSS objects

    private static void serveObject(Store store, HttpExchange exchange, String prefix) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            int slash = path.indexOf('/');
            String bucket = slash < 0 ? path : path.substring(0, slash);
            String key = slash < 0 ? "" : path.substring(slash + 1);
            String method = exchange.getRequestMethod();
            if (key.isEmpty()) {
                error(exchange, 400, "InvalidObjectName", "缺少对象名");
            } else if ("PUT".equals(method)) {
                byte[] body = readAll(exchange.getRequestBody());
                synchronized (store) {
                    put(store, exchange, bucket, key, body);
                }
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                JsonObject object;
                synchronized (store) {
                    object = find(store, bucket, key);
                }
                if (object == null) {
                    error(exchange, 404, "NoSuchKey", "对象不存在");
                    return;
                }
                byte[] data = Base64.getDecoder().decode(object.get("data").getAsString());
                exchange.getResponseHeaders().set("Content-Type", object.get("contentType").getAsString());
                exchange.getResponseHeaders().set("ETag", object.get("etag").getAsString());
                if ("HEAD".equals(method)) {
                    exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                    exchange.sendResponseHeaders(200, -1);
                    exchange.close();
                } else {
                    send(exchange, 200, data);
                }
            } else {
                // Only PUT, GET and HEAD are handled, so a DELETE also gets 405 here, while OSS
                // deletes objects.
                error(exchange, 405, "MethodNotAllowed", "不支持的请求");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(exchange, 500, "InternalError", "服务器错误");
        }
    }

    private static void put(Store store, HttpExchange exchange, String bucket, String key, byte[] body) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        String authorization = header(headers, "Authorization");
        JsonObject token = null;
        if (authorization.startsWith("OSS ") && authorization.indexOf(':') > 4) {
            String id = authorization.substring(4, authorization.indexOf(':'));
            for (JsonElement e : store.list("ossTokens")) {
                if (id.equals(e.getAsJsonObject().get("accessKeyId").getAsString())) {
                    token = e.getAsJsonObject();
                }
            }
        }
        if (token == null || !token.get("securityToken").getAsString().equals(header(headers, "x-oss-security-token"))) {
            error(exchange, 403, "InvalidAccessKeyId", "临时凭证无效");
            return;
        }
        // The Date header enters the signature but its age is never checked, unlike OSS, which
        // refuses requests whose time is too far off (RequestTimeTooSkewed); a Content-MD5 header
        // is only signed and never compared with the body, while OSS rejects a body that does not
        // match it.
        String expected = "OSS " + token.get("accessKeyId").getAsString() + ":"
                + sign(token.get("accessKeySecret").getAsString(), stringToSign(exchange, bucket, key));
        if (!expected.equals(authorization)) {
            error(exchange, 403, "SignatureDoesNotMatch", "签名不正确");
            return;
        }
        long userId = token.get("userId").getAsLong();
        if (!Arrays.asList(key.split("/")).contains(String.valueOf(userId))
                && !Arrays.asList(key.split("/")).contains("user-" + userId)) {
            error(exchange, 403, "AccessDenied", "无权写入该目录");
            return;
        }
        String etag = "\"" + md5Hex(body).toUpperCase() + "\"";
        JsonObject object = find(store, bucket, key);
        if (object == null) {
            object = new JsonObject();
            object.addProperty("bucket", bucket);
            object.addProperty("key", key);
            store.list("ossObjects").add(object);
        }
        object.addProperty("userId", userId);
        String type = header(headers, "Content-Type");
        object.addProperty("contentType", type.isEmpty() ? "application/octet-stream" : type);
        object.addProperty("etag", etag);
        object.addProperty("data", Base64.getEncoder().encodeToString(body));
        if ("gk-user".equals(bucket) && key.equals("headImage/" + userId + "/headImage.jpg")) {
            JsonObject user = store.byId("users", userId);
            if (user != null) {
                user.addProperty("avatar", objectUrl(header(headers, "Host"), bucket, key));
            }
        }
        exchange.getResponseHeaders().set("ETag", etag);
        exchange.getResponseHeaders().set("x-oss-request-id", random(12));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    static JsonObject find(Store store, String bucket, String key) {
        for (JsonElement e : store.list("ossObjects")) {
            JsonObject o = e.getAsJsonObject();
            if (bucket.equals(o.get("bucket").getAsString()) && key.equals(o.get("key").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /**
     * OSS's string to sign: VERB, Content-MD5, Content-Type, Date, the x-oss- headers (lower case,
     * sorted, "name:value"), then /bucket/key.
     */
    private static String stringToSign(HttpExchange exchange, String bucket, String key) {
        Headers headers = exchange.getRequestHeaders();
        StringBuilder sb = new StringBuilder();
        sb.append(exchange.getRequestMethod()).append('\n')
                .append(header(headers, "Content-MD5")).append('\n')
                .append(header(headers, "Content-Type")).append('\n')
                .append(header(headers, "Date")).append('\n');
        List<String> ossHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> h : headers.entrySet()) {
            String name = h.getKey().toLowerCase();
            if (name.startsWith("x-oss-")) {
                ossHeaders.add(name + ":" + h.getValue().get(0).trim());
            }
        }
        Collections.sort(ossHeaders);
        for (String h : ossHeaders) {
            sb.append(h).append('\n');
        }
        // The resource is only /bucket/key: the query's sub-resources (such as acl) are left out,
        // while OSS signs them too.
        return sb.append('/').append(bucket).append('/').append(key).toString();
    }

    private static String sign(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange exchange, int code, String errorCode, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + errorCode + "</Code><Message>"
                + message + "</Message><RequestId>" + random(12) + "</RequestId><HostId>"
                + header(exchange.getRequestHeaders(), "Host") + "</HostId></Error>";
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        send(exchange, code, xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String header(Headers headers, String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
