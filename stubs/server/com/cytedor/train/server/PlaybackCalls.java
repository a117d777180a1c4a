package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Class playback calls (GkVideoActivity): signed URLs, the class media files, comments, watch
 * times and the class share page. Seed data: seed-playback.json, lists "courseClasses" ({id,
 * courseId, courseNum, type, url, title, length (s), ..., allowComment, trial}), "classComments" ({id,
 * classId, userId, content, time}) and "watchTimes" ({userId, classId, times, gmtModified}).
 * A class plays when its course is free (price 0), it is a trial class, or the caller bought
 * the course; nothing is bought in the seed data.
 */
class PlaybackCalls {

    private static final String SECRET = "local-media-secret";
    /** How long a signed URL stays valid. */
    static final long SIGN_VALID_MS = 2 * 60 * 60 * 1000L;

    static void register(LocalServer server) {
        server.seed("seed-playback.json");

        // {url} -> obj = <server>/h5/media/<url>?expires=..&sign=.. for a class the caller may play
        server.api("getSignedUrl", c -> {
            String url = c.required("url", "资源地址为空");
            JsonObject cls = classOfUrl(c.store, url);
            if (cls == null) {
                throw new LocalServer.Failure(2, "资源不存在");
            }
            if (!mayPlay(c.store, cls, c.user())) {
                throw new LocalServer.Failure(2, "请先购买课程");
            }
            long expires = System.currentTimeMillis() + SIGN_VALID_MS;
            return c.server.url() + "/h5/media/" + url + "?expires=" + expires + "&sign=" + sign(url, expires);
        });

        // the media file of each class, only with a valid, unexpired signature
        for (JsonElement e : server.store().list("courseClasses")) {
            String url = e.getAsJsonObject().get("url").getAsString();
            server.page("/media/" + url, c -> {
                long expires;
                try {
                    expires = Long.parseLong(c.required("expires", "签名无效"));
                } catch (NumberFormatException ex) {
                    throw new LocalServer.Failure(2, "签名无效");
                }
                if (expires < System.currentTimeMillis() || !sign(url, expires).equals(c.str("sign"))) {
                    throw new LocalServer.Failure(2, "签名无效");
                }
                return mediaContent(url);
            });
        }

        // {classId, page?, pageSize?} -> obj = {content: [{file, nickName, content, time}] newest first}
        server.api("getCommentList", c -> {
            String classId = c.required("classId", "缺少课时");
            if (classById(c.store, classId) == null) {
                throw new LocalServer.Failure(2, "课时不存在");
            }
            JsonArray out = new JsonArray();
            JsonArray all = c.store.list("classComments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject comment = all.get(i).getAsJsonObject();
                if (classId.equals(comment.get("classId").getAsString())) {
                    JsonObject user = c.store.byId("users", comment.get("userId").getAsLong());
                    JsonObject o = new JsonObject();
                    o.addProperty("file", user == null ? "" : user.get("avatar").getAsString());
                    o.addProperty("nickName", user == null ? "" : user.get("nickName").getAsString());
                    o.add("content", comment.get("content"));
                    o.add("time", comment.get("time"));
                    out.add(o);
                }
            }
            return c.page(out);
        });

        // {classId, content, time} -> stores the logged-in user's comment; obj = the new id
        server.api("addsComment", c -> {
            JsonObject user = c.requireUser();
            String classId = c.required("classId", "缺少课时");
            String content = c.required("content", "评论内容不能为空");
            JsonObject cls = classById(c.store, classId);
            if (cls == null) {
                throw new LocalServer.Failure(2, "课时不存在");
            }
            if (cls.get("allowComment").getAsInt() == 0) {
                throw new LocalServer.Failure(2, "该课时不允许评论");
            }
            JsonObject comment = new JsonObject();
            int id = c.store.nextId("classComments");
            comment.addProperty("id", id);
            comment.addProperty("classId", classId);
            comment.add("userId", user.get("id"));
            comment.addProperty("content", content);
            String time = c.str("time");
            comment.addProperty("time", time == null ? "" : time);
            c.store.list("classComments").add(comment);
            return id;
        });

        // [{classId, times, gmtModified?}] -> adds each entry's seconds to the user's total for
        // that class; obj = the user's totals [{classId, times}]
        server.api("TimePerViewer", c -> {
            JsonObject user = c.requireUser();
            if (!c.json.isJsonArray()) {
                throw new LocalServer.Failure(2, "请求格式错误");
            }
            long userId = user.get("id").getAsLong();
            for (JsonElement e : c.json.getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                String classId = entry.get("classId").getAsString();
                int times = entry.get("times").getAsInt();
                if (classById(c.store, classId) == null || times <= 0) {
                    continue;
                }
                JsonObject total = watchTime(c.store, userId, classId);
                total.addProperty("times", total.get("times").getAsInt() + times);
                if (entry.has("gmtModified")) {
                    total.add("gmtModified", entry.get("gmtModified"));
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.list("watchTimes")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("userId").getAsLong() == userId) {
                    JsonObject o = new JsonObject();
                    o.add("classId", w.get("classId"));
                    o.add("times", w.get("times"));
                    out.add(o);
                }
            }
            return out;
        });

        // the shared class link: shareBaseUrl/pages/course.html?courseId=&classId=
        server.page("/pages/course.html", c -> {
            // a class link, or (courseId only) the course's own link
            JsonObject cls = c.str("classId") == null ? null : classById(c.store, c.str("classId"));
            JsonObject course = c.store.byId("courses", cls != null ? cls.get("courseId").getAsLong()
                    : c.integer("courseId", 0));
            if (course == null || (c.str("classId") != null && cls == null)) {
                throw new LocalServer.Failure(2, "课程不存在");
            }
            String title = cls != null ? cls.get("title").getAsString() : course.get("title").getAsString();
            return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>" + course.get("title").getAsString() + "</p></body></html>";
        });
    }

    /** A copy of the class with the course page link it is shared with (shareBaseUrl/pages/course.html). */
    static JsonObject withShareUrl(LocalServer.Call c, JsonObject cls) {
        JsonObject o = cls.deepCopy();
        o.addProperty("shareUrl", c.server.url() + "/h5/pages/course.html?courseId=" + cls.get("courseId").getAsString()
                + "&classId=" + cls.get("id").getAsString());
        return o;
    }

    static JsonObject classById(Store store, String id) {
        for (JsonElement e : store.list("courseClasses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject classOfUrl(Store store, String url) {
        for (JsonElement e : store.list("courseClasses")) {
            if (e.getAsJsonObject().get("url").getAsString().equals(url)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Free course, trial class, or a course the caller bought. */
    static boolean mayPlay(Store store, JsonObject cls, JsonObject user) {
        int courseId = cls.get("courseId").getAsInt();
        JsonObject course = store.byId("courses", courseId);
        boolean free = course != null && course.get("price").getAsInt() == 0;
        boolean trial = cls.has("trial") && cls.get("trial").getAsInt() == 1;
        return free || trial || VideoCalls.isBought(store, user, courseId);
    }

    private static JsonObject watchTime(Store store, long userId, String classId) {
        for (JsonElement e : store.list("watchTimes")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("userId").getAsLong() == userId && w.get("classId").getAsString().equals(classId)) {
                return w;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("userId", userId);
        w.addProperty("classId", classId);
        w.addProperty("times", 0);
        store.list("watchTimes").add(w);
        return w;
    }

    private static String sign(String url, long expires) {
        return Store.md5(url + "|" + expires + "|" + SECRET);
    }

    /** The media file's bytes stand in as text: its name repeated to about 32 KB. */
    private static String mediaContent(String url) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 32 * 1024) {
            sb.append(url).append('\n');
        }
        return sb.toString();
    }
}
