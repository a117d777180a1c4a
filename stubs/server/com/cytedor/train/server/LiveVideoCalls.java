package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The older generation's live classes (live/*) and the video lesson detail
 * (video/VideoDetailActivity), under /rpc: live categories, the lives of a category by offset and
 * limit, one live, the user's chat token, the live watch-time report and the video study record.
 * Seed data: seed-livevideo.json, lists "liveCategories" ({id, name}), "lives" ({id, categoryId,
 * title, speaker, lecturer, status (0 not started, 1 over with its recording, 2 on air), startTime,
 * liveUrl, recordedUrl (a path under /h5/media/, answered as a full address), rongcloudGroup, visitCount, ...}), "oldVideos" ({id, title, speaker,
 * videoUrl, ...}), "liveVideoComments" (added to PluginCalls' "oldComments"), and the stored
 * reports "liveWatchTimes" and "videoStudyRecords". Comments and collections are PluginCalls'.
 */
class LiveVideoCalls {

    static void register(LocalServer server) {
        server.seed("seed-livevideo.json");
        for (JsonElement e : server.store().list("lives")) {
            BankToolsCalls.media(server, e.getAsJsonObject().get("recordedUrl").getAsString(), e.getAsJsonObject().get("title").getAsString());
        }
        JsonArray comments = server.store().list("oldComments");
        for (JsonElement e : server.store().list("liveVideoComments")) {
            JsonObject comment = e.getAsJsonObject().deepCopy();
            comment.addProperty("id", server.store().nextId("oldComments"));
            comments.add(comment);
        }

        // {} -> obj = [{id, name}]
        server.rpc("getLiveCategoryList", c -> c.store.list("liveCategories"));

        // {categoryId, offset, limit} -> obj = [list item] of that category from offset, newest first
        server.rpc("getLiveList", c -> {
            long categoryId = AudioCalls.number(c.required("categoryId", "缺少分类"), "分类不存在");
            if (c.store.byId("liveCategories", categoryId) == null) {
                throw new LocalServer.Failure(2, "分类不存在");
            }
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            for (JsonElement e : c.store.list("lives")) {
                if (e.getAsJsonObject().get("categoryId").getAsLong() == categoryId) {
                    all.add(e.getAsJsonObject());
                }
            }
            all.sort((a, b) -> Long.compare(b.get("startTime").getAsLong(), a.get("startTime").getAsLong()));
            int offset = Math.max(0, c.integer("offset", 0));
            int limit = Math.max(1, c.integer("limit", 10));
            JsonArray out = new JsonArray();
            for (int i = offset; i < all.size() && out.size() < limit; i++) {
                out.add(listItem(all.get(i)));
            }
            return out;
        });

        // {id} -> obj = the live for a logged-in user, one more visit counted; liveType = status;
        // relatedJson = the other lives of its category as list items (a JSON text)
        server.rpc("getLiveDetail", c -> {
            c.requireUser();
            JsonObject live = live(c);
            live.addProperty("visitCount", live.get("visitCount").getAsInt() + 1);
            JsonObject out = live.deepCopy();
            out.addProperty("liveType", live.get("status").getAsInt());
            out.addProperty("rTMPPlayURL", live.get("liveUrl").getAsString());
            String recorded = live.get("recordedUrl").getAsString();
            out.addProperty("recordedUrl", recorded.isEmpty() ? "" : BankToolsCalls.address(c, recorded));
            out.add("videoUrl", out.get("recordedUrl"));
            out.addProperty("dateTime", live.get("startTime").getAsLong());
            out.addProperty("commentCount", AudioCalls.comments(c.store, "live", live.get("id").getAsString()).size());
            JsonArray related = new JsonArray();
            for (JsonElement e : c.store.list("lives")) {
                JsonObject other = e.getAsJsonObject();
                if (other.get("categoryId").equals(live.get("categoryId")) && !other.get("id").equals(live.get("id"))) {
                    related.add(listItem(other));
                }
            }
            out.addProperty("relatedJson", related.toString());
            return out;
        });

        // {} -> obj = {token, userId}: the logged-in user's chat token
        server.rpc("getRongCloudKey", c -> {
            JsonObject user = c.requireUser();
            JsonObject out = new JsonObject();
            out.addProperty("token", "rc-" + user.get("id").getAsString() + "-"
                    + Integer.toHexString(c.header("accessToken").hashCode()));
            out.add("userId", user.get("id"));
            return out;
        });

        // {id, liveType (1 recorded, 2 on air), liveStartTime, liveEndTime (positions), startTime,
        // endTime (ms)} -> stores the logged-in user's report; obj = the report
        server.rpc("reportWatchTime", c -> {
            JsonObject user = c.requireUser();
            JsonObject live = live(c);
            int liveType = c.integer("liveType", 0);
            if (liveType != 1 && liveType != 2) {
                throw new LocalServer.Failure(2, "直播未开始");
            }
            JsonObject report = span(c, "startTime", "endTime");
            report.add("userId", user.get("id"));
            report.add("liveId", live.get("id"));
            report.addProperty("liveType", liveType);
            report.addProperty("liveStartTime", c.str("liveStartTime"));
            report.addProperty("liveEndTime", c.str("liveEndTime"));
            c.store.list("liveWatchTimes").add(report);
            return report;
        });

        // {id, videoStartTime, videoEndTime (positions), enterTime, leaveTime (ms)} -> stores the
        // logged-in user's study record; obj = the record
        server.rpc("uploadStudyRecord", c -> {
            JsonObject user = c.requireUser();
            JsonObject video = c.store.byId("oldVideos", AudioCalls.number(c.required("id", "缺少视频"), "视频不存在"));
            if (video == null) {
                throw new LocalServer.Failure(2, "视频不存在");
            }
            JsonObject record = span(c, "enterTime", "leaveTime");
            record.add("userId", user.get("id"));
            record.add("videoId", video.get("id"));
            record.addProperty("videoStartTime", c.str("videoStartTime"));
            record.addProperty("videoEndTime", c.str("videoEndTime"));
            c.store.list("videoStudyRecords").add(record);
            return record;
        });
    }

    private static JsonObject live(LocalServer.Call c) {
        JsonObject live = c.store.byId("lives", AudioCalls.number(c.required("id", "缺少直播"), "直播不存在"));
        if (live == null) {
            throw new LocalServer.Failure(2, "直播不存在");
        }
        return live;
    }

    /** {seconds} between the two epoch-ms parameters, which must be in order. */
    private static JsonObject span(LocalServer.Call c, String from, String to) {
        long start = AudioCalls.number(c.required(from, "缺少时间"), "时间无效");
        long end = AudioCalls.number(c.required(to, "缺少时间"), "时间无效");
        if (end < start) {
            throw new LocalServer.Failure(2, "时间无效");
        }
        JsonObject o = new JsonObject();
        o.addProperty(from, start);
        o.addProperty(to, end);
        o.addProperty("seconds", (end - start) / 1000);
        return o;
    }

    /** A live as the lists show it (CommonListModel). */
    private static JsonObject listItem(JsonObject live) {
        JsonObject item = new JsonObject();
        item.add("id", live.get("id"));
        item.addProperty("type", "live");
        item.add("title", live.get("title"));
        item.add("cover", live.get("coverUrl"));
        item.add("introduction", live.get("studyGoal"));
        item.add("lecturer", live.get("lecturer"));
        item.add("lecturerImage", live.get("lecturerImage"));
        item.add("status", live.get("status"));
        item.addProperty("updateTime", live.get("startTime").getAsString());
        item.addProperty("listType", 6);
        return item;
    }
}
