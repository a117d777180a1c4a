package com.cytedor.train.server;

import static com.cytedor.train.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Calls of the profile and settings screens: delivery addresses (ReceivingAddressList/AddFragment,
 * the course order) and feedback (AddFeedbackActivity); the update check (HomeworkCalls) reads
 * this file's "appVersions".
 * Seed data: seed-profile.json, lists "addresses" ({id, userId, name, mobile, province, city,
 * area, address, zoning_code}), "feedbacks" ({id, userId, description, img, link, model}) and
 * "appVersions" ({platform, versionCode, version, content, url, cerce}: the published builds).
 */
class ProfileCalls {

    static void register(LocalServer server) {
        server.seed("seed-profile.json");

        // {} -> obj = the caller's addresses, each with its full_address
        server.api("getAddressList", c -> {
            long userId = c.requireUser().get("id").getAsLong();
            JsonArray mine = new JsonArray();
            for (JsonElement e : c.store.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsLong() == userId) {
                    JsonObject o = a.deepCopy();
                    o.remove("userId");
                    o.addProperty("full_address", text(a, "province") + text(a, "city") + text(a, "area") + text(a, "address"));
                    mine.add(o);
                }
            }
            return mine;
        });

        // {name, mobile, province, city, area, address, zoning_code, id? (edit)} -> obj = the id
        server.api("saveAddress", c -> {
            long userId = c.requireUser().get("id").getAsLong();
            JsonObject a;
            String id = c.str("id");
            if (id != null && !id.isEmpty() && !"0".equals(id)) {
                a = c.store.byId("addresses", c.integer("id", 0));
                if (a == null || a.get("userId").getAsLong() != userId) {
                    throw new LocalServer.Failure(2, "地址不存在");
                }
            } else {
                a = new JsonObject();
                a.addProperty("id", c.store.nextId("addresses"));
                a.addProperty("userId", userId);
            }
            String name = c.required("name", "请输入收货人");
            String mobile = c.required("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new LocalServer.Failure(2, "手机号格式不正确");
            }
            String province = c.required("province", "请选择所在地区");
            String city = c.required("city", "请选择所在地区");
            String area = c.str("area") == null ? "" : c.str("area");
            String address = c.required("address", "请输入详细地址");
            a.addProperty("name", name);
            a.addProperty("mobile", mobile);
            a.addProperty("province", province);
            a.addProperty("city", city);
            a.addProperty("area", area);
            a.addProperty("address", address);
            a.addProperty("zoning_code", c.str("zoning_code") == null ? "" : c.str("zoning_code"));
            if (!c.store.list("addresses").contains(a)) {
                c.store.list("addresses").add(a);
            }
            return a.get("id");
        });

        // {description, img (OSS keys joined by ","), link, model} -> obj = the feedback's id
        server.api("getaddFeedback", c -> {
            JsonObject user = c.requireUser();
            JsonObject f = new JsonObject();
            f.addProperty("id", c.store.nextId("feedbacks"));
            f.add("userId", user.get("id"));
            f.addProperty("description", c.required("description", "请输入反馈内容"));
            f.addProperty("img", c.str("img") == null ? "" : c.str("img"));
            f.addProperty("link", c.str("link") == null ? "" : c.str("link"));
            f.addProperty("model", c.str("model") == null ? "" : c.str("model"));
            c.store.list("feedbacks").add(f);
            return f.get("id");
        });
    }

}
