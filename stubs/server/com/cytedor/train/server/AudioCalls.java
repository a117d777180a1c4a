package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The older generation's audio lessons (audio/*): categories, the list of a category by offset
 * and limit, one lesson, and the listening times MusicService reports. Seed data: seed-audio.json,
 * lists "audioCategories" ({id, name}), "audios" ({id, categoryId, title, author, cover,
 * lectureImage, introduction, description, length (s), updateTime (ms), url (a path under
 * /h5/media/, served there and answered as a full address)}) and
 * "audioLookTimes" (stored reports). Comments and collections of the old detail screens, by type and
 * id ("audio", "video", "live"): lists "oldComments" ({type, id, userId, content, time}) and
 * "oldCollections" ({userId, type, id}).
 */
class AudioCalls {

    static void register(LocalServer server) {
        server.seed("seed-audio.json");
        for (JsonElement e : server.store().list("audios")) {
            BankToolsCalls.media(server, e.getAsJsonObject().get("url").getAsString(), e.getAsJsonObject().get("title").getAsString());
        }

        // {} -> obj = [{id, name}]
        server.api("getAudioCategoryList", c -> c.store.list("audioCategories"));

        // {categoryId, offset, limit} -> obj = [list item] of that category, from offset
        server.api("getAudioListByCategoryByPage", c -> {
            long categoryId = number(c.required("categoryId", "缺少分类"), "分类不存在");
            if (c.store.byId("audioCategories", categoryId) == null) {
                throw new LocalServer.Failure(2, "分类不存在");
            }
            int offset = Math.max(0, c.integer("offset", 0));
            int limit = Math.max(1, c.integer("limit", 10));
            JsonArray out = new JsonArray();
            int seen = 0;
            for (JsonElement e : c.store.list("audios")) {
                JsonObject audio = e.getAsJsonObject();
                if (audio.get("categoryId").getAsLong() != categoryId) {
                    continue;
                }
                if (seen++ < offset || out.size() >= limit) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("id", audio.get("id"));
                item.addProperty("type", "audio");
                item.add("title", audio.get("title"));
                item.add("cover", audio.get("cover"));
                item.add("introduction", audio.get("introduction"));
                item.add("lecturer", audio.get("author"));
                item.add("lecturerImage", audio.get("lectureImage"));
                item.add("length", audio.get("length"));
                item.add("updateTime", audio.get("updateTime"));
                out.add(item);
            }
            return out;
        });

        // {id} -> obj = the lesson with its number of comments
        server.api("getAudio", c -> {
            JsonObject audio = c.store.byId("audios", number(c.required("id", "缺少音频"), "音频不存在"));
            if (audio == null) {
                throw new LocalServer.Failure(2, "音频不存在");
            }
            JsonObject out = audio.deepCopy();
            out.addProperty("url", BankToolsCalls.address(c, audio.get("url").getAsString()));
            out.addProperty("commentNum", comments(c.store, "audio", audio.get("id").getAsString()).size());
            return out;
        });

        // {id, audioStartTime, audioEndTime, startTime, endTime} -> stores the logged-in user's report
        server.api("statisticsAudioLookTime", c -> {
            JsonObject user = c.requireUser();
            JsonObject audio = c.store.byId("audios", number(c.required("id", "缺少音频"), "音频不存在"));
            if (audio == null) {
                throw new LocalServer.Failure(2, "音频不存在");
            }
            long start = number(c.required("startTime", "缺少时间"), "时间无效");
            long end = number(c.required("endTime", "缺少时间"), "时间无效");
            if (end < start) {
                throw new LocalServer.Failure(2, "时间无效");
            }
            JsonObject report = new JsonObject();
            report.add("userId", user.get("id"));
            report.add("audioId", audio.get("id"));
            report.addProperty("audioStartTime", c.str("audioStartTime"));
            report.addProperty("audioEndTime", c.str("audioEndTime"));
            report.addProperty("seconds", (end - start) / 1000);
            c.store.list("audioLookTimes").add(report);
            return report;
        });
        server.api("addComment", AudioCalls::addComment);

        // {id, page, pageSize} -> obj = {pageData: [{nickName, avatar, content, time}] newest first}
        server.api("getAudioCommentsByPage", c -> {
            JsonArray all = new JsonArray();
            for (JsonObject comment : comments(c.store, "audio", c.required("id", "缺少音频"))) {
                JsonObject user = c.store.byId("users", comment.get("userId").getAsLong());
                JsonObject o = new JsonObject();
                o.add("id", comment.get("id"));
                o.addProperty("nickName", user == null ? "" : user.get("nickName").getAsString());
                o.addProperty("avatar", user == null ? "" : user.get("avatar").getAsString());
                o.add("content", comment.get("content"));
                o.add("time", comment.get("time"));
                all.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("pageData", c.page(all).get("content"));
            return out;
        });

        // {type, id} -> obj = 1 when the logged-in user has collected it, else 0
        server.api("isCollectedByUser", c -> collection(c, c.requireUser()) == null ? 0 : 1);

        server.api("reverseCollection", AudioCalls::reverseCollection);
    }

    /** {content, type, id} -> stores the logged-in user's comment; obj = the item's comment count */
    static Object addComment(LocalServer.Call c) {
        JsonObject user = c.requireUser();
        String content = c.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new LocalServer.Failure(2, "评论内容不能为空");
        }
        String type = c.required("type", "缺少类型");
        String id = c.required("id", "缺少内容");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", c.store.nextId("oldComments"));
        comment.addProperty("type", type);
        comment.addProperty("itemId", id);
        comment.add("userId", user.get("id"));
        comment.addProperty("content", content.trim());
        comment.addProperty("time", System.currentTimeMillis());
        c.store.list("oldComments").add(comment);
        return comments(c.store, type, id).size();
    }

    /** {type, id} -> collects or uncollects; obj = the new state (1 collected, 0 not) */
    static Object reverseCollection(LocalServer.Call c) {
        JsonObject user = c.requireUser();
        JsonObject found = collection(c, user);
        if (found != null) {
            c.store.list("oldCollections").remove(found);
            return 0;
        }
        collect(c, user);
        return 1;
    }

    /** Stores the request's {type, id} as collected by the user. */
    static void collect(LocalServer.Call c, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("userId", user.get("id"));
        o.addProperty("type", c.required("type", "缺少类型"));
        o.addProperty("id", c.required("id", "缺少内容"));
        c.store.list("oldCollections").add(o);
    }

    /** The comments of one item, newest first. */
    static java.util.List<JsonObject> comments(Store store, String type, String id) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.list("oldComments")) {
            JsonObject o = e.getAsJsonObject();
            if (type.equals(o.get("type").getAsString()) && id.equals(o.get("itemId").getAsString())) {
                out.add(0, o);
            }
        }
        return out;
    }

    static JsonObject collection(LocalServer.Call c, JsonObject user) {
        String type = c.required("type", "缺少类型");
        String id = c.required("id", "缺少内容");
        for (JsonElement e : c.store.list("oldCollections")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").equals(user.get("id")) && type.equals(o.get("type").getAsString())
                    && id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        return null;
    }

    static long number(String s, String errorMes) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new LocalServer.Failure(2, errorMes);
        }
    }
}
