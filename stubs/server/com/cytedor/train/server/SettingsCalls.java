package com.cytedor.train.server;

import static com.cytedor.train.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Calls of the "我的" tab's user header (MyFragment, MainActivity via PublicRequest). Seed data:
 * seed-settings.json, lists "serviceContacts" ({id, serviceWeixinCode, serviceImageUrl}: the
 * customer service accounts, handed out one per user; the QR image is a path of "ossObjects",
 * served by UploadCalls) and "shenlunNotices" ({id, userId,
 * exerciseId, content, read}: a corrected essay homework the user has not looked at while read is
 * false). The user is the one of the request's accessToken (status 3 without one).
 */
class SettingsCalls {

    static void register(LocalServer server) {
        server.seed("seed-settings.json");

        // {} -> obj = {id, nickName, avatar, mobile, isVip, isAdmin} of the caller; isVip and
        // isAdmin are "1" or "0" (the seed marks nobody, so nobody is a VIP)
        server.api("getUserInfo", c -> {
            JsonObject user = c.requireUser();
            JsonObject obj = new JsonObject();
            obj.add("id", user.get("id"));
            obj.addProperty("nickName", text(user, "nickName"));
            obj.addProperty("avatar", text(user, "avatar"));
            obj.addProperty("mobile", text(user, "mobile"));
            obj.addProperty("isVip", flag(user, "isVip"));
            obj.addProperty("isAdmin", flag(user, "isAdmin"));
            return obj;
        });

        // {} -> obj = {serviceWeixinCode, serviceImageUrl, share}: the service account of the
        // caller (by user id, the first one when logged out) and the app's share link, the H5
        // base of this server as the request reached it
        server.api("getQrCode", c -> {
            JsonArray contacts = c.store.list("serviceContacts");
            if (contacts.size() == 0) {
                throw new LocalServer.Failure(2, "暂无客服信息");
            }
            JsonObject user = c.user();
            int index = user == null ? 0 : (int) (Math.abs(user.get("id").getAsLong()) % contacts.size());
            JsonObject contact = contacts.get(index).getAsJsonObject();
            JsonObject obj = new JsonObject();
            obj.addProperty("serviceWeixinCode", text(contact, "serviceWeixinCode"));
            String host = c.header("Host");
            // the QR images are stored among the OSS objects, by path on this server
            obj.addProperty("serviceImageUrl", "http://" + host + text(contact, "serviceImageUrl"));
            obj.addProperty("share", host.isEmpty() ? "" : "http://" + host + "/h5");
            return obj;
        });

        // {} -> obj = the number of the caller's corrected essay homeworks not yet read
        server.api("getShenlunUnreadCount", c -> {
            JsonObject user = c.requireUser();
            long userId = user.get("id").getAsLong();
            int count = 0;
            for (JsonElement e : c.store.list("shenlunNotices")) {
                JsonObject notice = e.getAsJsonObject();
                boolean read = notice.has("read") && notice.get("read").getAsBoolean();
                if (notice.get("userId").getAsLong() == userId && !read) {
                    count++;
                }
            }
            return count;
        });
    }


    private static String flag(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return "0";
        }
        String v = e.getAsString();
        return "1".equals(v) || "true".equalsIgnoreCase(v) ? "1" : "0";
    }
}
