package com.cytedor.train.server;

import static com.cytedor.train.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Course detail, purchase, bought courses and watch history calls (CourseDetailActivity and its
 * fragments, the pay presenters, BoughtCourseFragment, WatchRecordActivity). Seed data:
 * seed-course.json, lists "courseExercises" ({courseExerciseId, courseId, courseNum, title,
 * exerciseType (1 = 申论), questionIds[]}), "courseExerciseFinishes" ({userId, courseExerciseId}:
 * the exercises handed in) and "orders" (the payment orders made, none paid). Uses "courses" and
 * "purchases" of seed-video.json, "courseClasses" and "watchTimes" of seed-playback.json; the
 * addresses are ProfileCalls' (getAddressList, saveAddress).
 * Nothing here marks a course bought: an order stays unpaid, since no payment notice comes.
 */
class CourseCalls {

    static void register(LocalServer server) {
        server.seed("seed-course.json");

        // {courseId, courseNum} -> obj = the course with the caller's buyStatus, courseNumList
        // [1..n], and the classes and exercises of that course number
        server.api("getCourseDetail", c -> {
            JsonObject course = course(c);
            int courseNum = courseNum(c, course);
            JsonObject o = VideoCalls.listItem(c.store, course, c.user());
            JsonArray nums = new JsonArray();
            for (String n : course.get("courseNums").getAsString().split(",")) {
                nums.add(new JsonPrimitive(Integer.parseInt(n.trim())));
            }
            o.add("courseNumList", nums);
            o.add("classList", classes(c, course, courseNum));
            o.add("classExerciseList", exercises(c.store, course, courseNum, c.user()));
            return o;
        });

        // {courseId, courseNum} -> obj = [the classes of that course number]
        server.api("getCourseClass", c -> {
            JsonObject course = course(c);
            return classes(c, course, courseNum(c, course));
        });

        // {courseId, courseNum} -> obj = [the exercises of that course number, with finishStatus]
        server.api("getCourseExercise", c -> {
            JsonObject course = course(c);
            return exercises(c.store, course, courseNum(c, course), c.user());
        });

        // {} -> obj = [the caller's bought courses, newest purchase first]
        server.api("getBoughtCourse", c -> {
            JsonObject user = c.requireUser();
            int userId = user.get("id").getAsInt();
            JsonArray out = new JsonArray();
            JsonArray purchases = c.store.list("purchases");
            for (int i = purchases.size() - 1; i >= 0; i--) {
                JsonObject p = purchases.get(i).getAsJsonObject();
                JsonObject course = c.store.byId("courses", p.get("courseId").getAsInt());
                if (p.get("userId").getAsInt() == userId && course != null) {
                    out.add(VideoCalls.listItem(c.store, course, user));
                }
            }
            return out;
        });

        // {page, pageSize} -> obj = {content: [{classId, title, courseTitle, teacher, times,
        // gmtModified}] from the caller's watch times (TimePerViewer), last watched first}
        server.api("getWatchRecord", c -> {
            JsonObject user = c.requireUser();
            long userId = user.get("id").getAsLong();
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : c.store.list("watchTimes")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject cls = PlaybackCalls.classById(c.store, w.get("classId").getAsString());
                if (w.get("userId").getAsLong() != userId || cls == null) {
                    continue;
                }
                JsonObject course = c.store.byId("courses", cls.get("courseId").getAsLong());
                JsonObject r = new JsonObject();
                r.add("classId", cls.get("id"));
                r.add("title", cls.get("title"));
                r.addProperty("courseTitle", course == null ? "" : course.get("title").getAsString());
                r.add("teacher", cls.get("teacher"));
                r.add("times", w.get("times"));
                r.addProperty("gmtModified", w.has("gmtModified") ? w.get("gmtModified").getAsLong() : 0L);
                records.add(r);
            }
            records.sort((a, b) -> Long.compare(b.get("gmtModified").getAsLong(), a.get("gmtModified").getAsLong()));
            JsonArray all = new JsonArray();
            records.forEach(all::add);
            return c.page(all);
        });

        // {courseId, address} -> obj = the Alipay order string of a new unpaid order
        server.api("createAliPayOrderAddress", c -> {
            JsonObject order = newOrder(c, "alipay");
            JsonObject biz = new JsonObject();
            biz.add("out_trade_no", order.get("outTradeNo"));
            biz.addProperty("total_amount", String.format("%.2f", order.get("amount").getAsInt() / 100.0));
            biz.add("subject", order.get("subject"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String content = "app_id=local&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + order.get("created").getAsLong() + "&version=1.0";
            return content + "&sign=" + Store.md5(content);
        });

        // {courseId, address} -> obj = the WeChat pay request (JSON text) of a new unpaid order
        server.api("createWeiXinPayOrderAddress", c -> {
            JsonObject order = newOrder(c, "weixin");
            JsonObject req = new JsonObject();
            req.addProperty("appid", "local");
            req.addProperty("mch_id", "local");
            req.addProperty("prepay_id", "wx" + order.get("outTradeNo").getAsString());
            req.addProperty("nonce_str", Store.md5(order.get("outTradeNo").getAsString()).substring(0, 16));
            req.addProperty("timestamp", String.valueOf(order.get("created").getAsLong() / 1000));
            req.addProperty("sign", Store.md5(req.toString()));
            return req.toString();
        });
    }

    /**
     * Checks the order request (a logged-in caller, a paid course not bought yet, an address
     * when the course ships a package) and stores the unpaid order.
     */
    private static JsonObject newOrder(LocalServer.Call c, String channel) {
        JsonObject user = c.requireUser();
        JsonObject course = course(c);
        int courseId = course.get("id").getAsInt();
        if (course.get("price").getAsInt() <= 0) {
            throw new LocalServer.Failure(2, "免费课程无需购买");
        }
        if (VideoCalls.isBought(c.store, user, courseId)) {
            throw new LocalServer.Failure(2, "您已购买该课程");
        }
        JsonElement address = c.params.get("address");
        boolean hasAddress = address != null && address.isJsonObject()
                && !text(address.getAsJsonObject(), "name").trim().isEmpty()
                && !text(address.getAsJsonObject(), "address").trim().isEmpty();
        if (course.has("packageSend") && course.get("packageSend").getAsInt() == 1 && !hasAddress) {
            throw new LocalServer.Failure(2, "请填写收货地址");
        }
        JsonObject order = new JsonObject();
        int id = c.store.nextId("orders");
        long now = System.currentTimeMillis();
        order.addProperty("id", id);
        order.addProperty("outTradeNo", now + "" + id);
        order.add("userId", user.get("id"));
        order.addProperty("courseId", courseId);
        order.add("subject", course.get("title"));
        order.add("amount", course.get("price"));
        order.addProperty("channel", channel);
        order.add("address", hasAddress ? address : null);
        order.addProperty("created", now);
        order.addProperty("status", "WAIT_BUYER_PAY");
        c.store.list("orders").add(order);
        return order;
    }

    /** The course of the request's courseId, failing when there is none. */
    private static JsonObject course(LocalServer.Call c) {
        int courseId = c.integer("courseId", 0);
        JsonObject course = c.store.byId("courses", courseId);
        if (course == null) {
            throw new LocalServer.Failure(2, "课程不存在");
        }
        return course;
    }

    /** The request's courseNum (default 1), failing when the course has no such number. */
    private static int courseNum(LocalServer.Call c, JsonObject course) {
        int num = c.integer("courseNum", 1);
        for (String n : course.get("courseNums").getAsString().split(",")) {
            if (n.trim().equals(String.valueOf(num))) {
                return num;
            }
        }
        throw new LocalServer.Failure(2, "课程期数不存在");
    }

    private static JsonArray classes(LocalServer.Call c, JsonObject course, int courseNum) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.list("courseClasses")) {
            JsonObject cls = e.getAsJsonObject();
            if (cls.get("courseId").getAsInt() == course.get("id").getAsInt()
                    && cls.get("courseNum").getAsInt() == courseNum) {
                out.add(PlaybackCalls.withShareUrl(c, cls));
            }
        }
        return out;
    }

    private static JsonArray exercises(Store store, JsonObject course, int courseNum, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("courseExercises")) {
            JsonObject ex = e.getAsJsonObject();
            if (ex.get("courseId").getAsInt() == course.get("id").getAsInt()
                    && ex.get("courseNum").getAsInt() == courseNum) {
                JsonObject o = ex.deepCopy();
                o.addProperty("finishStatus", finished(store, user, ex.get("courseExerciseId").getAsInt()) ? 1 : 0);
                out.add(o);
            }
        }
        return out;
    }

    private static boolean finished(Store store, JsonObject user, int courseExerciseId) {
        if (user == null) {
            return false;
        }
        for (JsonElement e : store.list("courseExerciseFinishes")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userId").getAsInt() == user.get("id").getAsInt()
                    && f.get("courseExerciseId").getAsInt() == courseExerciseId) {
                return true;
            }
        }
        // an essay exercise: the homework handed in (uploadEssayExercise)
        for (JsonElement e : store.list("essayHandIns")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("userId").getAsInt() == user.get("id").getAsInt() && h.get("examineId").getAsInt() == courseExerciseId) {
                return true;
            }
        }
        // an objective exercise: the answer sheet handed in (examinSubmit, type 9)
        for (JsonElement e : store.list("userExamines")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() == user.get("id").getAsInt() && s.get("type").getAsInt() == 9
                    && s.get("examineId").getAsInt() == courseExerciseId) {
                return true;
            }
        }
        return false;
    }
}
