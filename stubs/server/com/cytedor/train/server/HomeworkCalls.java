package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Calls of the app update check, the course exercises, the essay homework, the graded essays,
 * the red packet and the essay notices. Uses the list "appVersions" of seed-profile.json
 * ({platform, versionCode, version, content, cerce}: the released versions; cerce 1 = everybody
 * below it must update) and "shenlunNotices" of seed-settings.json ({id, userId, exerciseId,
 * content, read}). Seed data: seed-homework.json, list "essayHandIns" ({id, userId, courseId,
 * courseNum, examineId, examineName, exerciseType, createTime, remark, imageUrl[], feedbackRemark,
 * feedbackTime, feedbackUrl[]}: the essay homeworks handed in, with the teacher's correction),
 * "redPacketEntries" ({userId, amount in cents, reason}: earnings, and withdrawals as negative
 * amounts), "redeemCodes" ({code, userId}: the codes, userId set once handed out) and
 * "studyClasses" ({courseId, userId, classId}: the study class of a user in a course).
 */
class HomeworkCalls {

    static void register(LocalServer server) {
        server.seed("seed-homework.json");
        registerEssays(server);
        registerRedPackets(server);

        // {platform, versionCode} -> obj = {version, content, url, cerce} of the newest version
        // of the platform above the caller's; cerce 1 when any version skipped is forced;
        // status 2 when the caller is up to date
        server.api("updateApp", c -> {
            String platform = c.required("platform", "缺少平台");
            int current = c.integer("versionCode", 0);
            JsonObject newest = null;
            boolean forced = false;
            for (JsonElement e : c.store.list("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (!platform.equals(v.get("platform").getAsString()) || v.get("versionCode").getAsInt() <= current) {
                    continue;
                }
                forced |= v.has("cerce") && v.get("cerce").getAsInt() == 1;
                if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw new LocalServer.Failure(2, "已是最新版本");
            }
            // the package of that version, served from the time it is offered
            String version = newest.get("version").getAsString();
            c.server.page(packagePath(newest), p -> "PK train " + version);
            JsonObject obj = new JsonObject();
            obj.addProperty("version", newest.get("version").getAsString());
            obj.addProperty("content", newest.has("content") ? newest.get("content").getAsString() : "");
            obj.addProperty("url", "http://" + c.header("Host") + "/h5" + packagePath(newest));
            obj.addProperty("cerce", forced ? 1 : 0);
            return obj;
        });
    }

    private static void registerEssays(LocalServer server) {
        // {id, type} -> obj = the caller's hand-in with that id and its correction; reading it
        // marks the caller's notices about it read; status 2 for another user's or an unknown id
        server.api("getShenlunExerciseById", c -> {
            JsonObject user = c.requireUser();
            long userId = user.get("id").getAsLong();
            String id = c.required("id", "作业不存在");
            JsonObject handIn;
            try {
                handIn = c.store.byId("essayHandIns", Long.parseLong(id));
            } catch (NumberFormatException e) {
                handIn = null;
            }
            if (handIn == null || handIn.get("userId").getAsLong() != userId) {
                throw new LocalServer.Failure(2, "作业不存在");
            }
            for (JsonElement e : c.store.list("shenlunNotices")) {
                JsonObject notice = e.getAsJsonObject();
                if (notice.get("userId").getAsLong() == userId && notice.get("exerciseId").getAsLong() == handIn.get("id").getAsLong()) {
                    notice.addProperty("read", true);
                }
            }
            return handIn;
        });

        // {courseId} -> obj = {courseType 1 (申论), result[]{courseNum, finishStatus}}: per course
        // number of the course, 1 when the caller has handed in an essay for it
        server.api("getEssayHomeworkFinishStatus", c -> {
            long userId = c.requireUser().get("id").getAsLong();
            JsonObject course = course(c);
            JsonArray result = new JsonArray();
            for (String num : course.get("courseNums").getAsString().split(",")) {
                if (num.trim().isEmpty()) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("courseNum", Integer.parseInt(num.trim()));
                item.addProperty("finishStatus", handIns(c, userId, course.get("id").getAsLong(), num.trim()).size() > 0 ? 1 : 0);
                result.add(item);
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("courseType", 1);
            obj.add("result", result);
            return obj;
        });

        // {courseId, courseNum} -> obj = the caller's hand-ins for that course number
        server.api("getEssaExerciseFinishInfo", c -> {
            long userId = c.requireUser().get("id").getAsLong();
            JsonObject course = course(c);
            return handIns(c, userId, course.get("id").getAsLong(), c.required("courseNum", "缺少课程期数"));
        });

        // {courseId} -> obj = the caller's study class in the course, 0 for none
        server.api("getUserClassId", c -> {
            long userId = c.requireUser().get("id").getAsLong();
            long courseId = course(c).get("id").getAsLong();
            for (JsonElement e : c.store.list("studyClasses")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("userId").getAsLong() == userId && m.get("courseId").getAsLong() == courseId) {
                    return m.get("classId");
                }
            }
            return 0;
        });

        // {page, pageSize} -> obj.content[] = the caller's notices, newest first, as {id (the
        // hand-in it is about), title, content, createTime, isRead 1/0}
        server.api("getShenlunMessageByPage", c -> {
            JsonObject user = c.requireUser();
            long userId = user.get("id").getAsLong();
            JsonArray mine = new JsonArray();
            JsonArray notices = c.store.list("shenlunNotices");
            for (int i = notices.size() - 1; i >= 0; i--) {
                JsonObject notice = notices.get(i).getAsJsonObject();
                if (notice.get("userId").getAsLong() != userId) {
                    continue;
                }
                JsonObject handIn = c.store.byId("essayHandIns", notice.get("exerciseId").getAsLong());
                JsonObject item = new JsonObject();
                item.add("id", notice.get("exerciseId"));
                item.addProperty("title", handIn == null ? "申论批改通知" : "申论批改：" + handIn.get("examineName").getAsString());
                item.add("content", notice.get("content"));
                item.addProperty("createTime", handIn == null ? "" : handIn.get("feedbackTime").getAsString());
                item.addProperty("isRead", notice.has("read") && notice.get("read").getAsBoolean() ? 1 : 0);
                mine.add(item);
            }
            return c.page(mine);
        });
    }

    private static void registerRedPackets(LocalServer server) {
        // the earnings page: the balance of the user of ?token= (in yuan, from cents) with the
        // buttons that call the app's bridge CourseJS.showGraphicData
        server.page("/pages/money.html", c -> {
            JsonObject user = c.store.userOfToken(c.str("token") == null ? "" : c.str("token"));
            if (user == null) {
                return "<html><body><p>请先登录</p></body></html>";
            }
            int balance = balance(c.store, user.get("id").getAsLong());
            return "<html><head><meta charset=\"utf-8\"><title>我的红包</title></head><body>"
                    + "<h3>" + user.get("nickName").getAsString() + " 的红包</h3>"
                    + "<p id=\"balance\">余额：" + String.format("%.2f", balance / 100.0) + " 元</p>"
                    + "<button onclick='CourseJS.showGraphicData(JSON.stringify({share:1}))'>分享赚红包</button>"
                    + "<button onclick='CourseJS.showGraphicData(JSON.stringify({share:2}))'>提现</button>"
                    + "</body></html>";
        });

        // {} -> obj = {amt, codeList[]}: the caller's balance in whole yuan turned into redeem codes
        // of 1 yuan each, taken from the free codes; amt 0 below 1 yuan, -3 when too few codes
        server.api("withdraw", c -> {
            JsonObject user = c.requireUser();
            long userId = user.get("id").getAsLong();
            int yuan = balance(c.store, userId) / 100;
            JsonObject obj = new JsonObject();
            JsonArray codeList = new JsonArray();
            obj.add("codeList", codeList);
            if (yuan <= 0) {
                obj.addProperty("amt", 0);
                return obj;
            }
            JsonArray free = new JsonArray();
            for (JsonElement e : c.store.list("redeemCodes")) {
                JsonObject code = e.getAsJsonObject();
                if (!code.has("userId") || code.get("userId").isJsonNull()) {
                    free.add(code);
                }
            }
            if (free.size() < yuan) {
                obj.addProperty("amt", -3);
                return obj;
            }
            for (int i = 0; i < yuan; i++) {
                JsonObject code = free.get(i).getAsJsonObject();
                code.addProperty("userId", userId);
                codeList.add(code.get("code"));
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", userId);
            entry.addProperty("amount", -yuan * 100);
            entry.addProperty("reason", "提现");
            c.store.list("redPacketEntries").add(entry);
            obj.addProperty("amt", yuan);
            return obj;
        });
    }

    private static JsonObject course(LocalServer.Call c) {
        JsonObject course;
        try {
            course = c.store.byId("courses", Long.parseLong(c.required("courseId", "课程不存在")));
        } catch (NumberFormatException e) {
            course = null;
        }
        if (course == null) {
            throw new LocalServer.Failure(2, "课程不存在");
        }
        return course;
    }

    private static JsonArray handIns(LocalServer.Call c, long userId, long courseId, String courseNum) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : c.store.list("essayHandIns")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("userId").getAsLong() == userId && h.get("courseId").getAsLong() == courseId
                    && h.get("courseNum").getAsString().equals(courseNum)) {
                mine.add(h);
            }
        }
        return mine;
    }

    /** The user's red-packet balance in cents: the sum of the entries' amounts. */
    private static int balance(Store store, long userId) {
        int cents = 0;
        for (JsonElement e : store.list("redPacketEntries")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("userId").getAsLong() == userId) {
                cents += entry.get("amount").getAsInt();
            }
        }
        return cents;
    }

    private static String packagePath(JsonObject version) {
        return "/download/train-" + version.get("version").getAsString() + ".apk";
    }
}
