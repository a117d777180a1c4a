package com.cytedor.train.server;

import static com.cytedor.train.server.Store.escape;
import static com.cytedor.train.server.Store.text;

import com.google.gson.JsonObject;

/**
 * The older generation's events (event/*: type "activity") and depth articles (depth/*: type
 * "depth"): categories, the list of a category by offset and limit, one item with the address of
 * its page, the page itself (the item and its comments), the viewer's state of an item, and the
 * views of depth articles. Seed data: seed-eventdepth.json, lists "eventCategories" and
 * "depthCategories" ({id, name}), "events" ({id, categoryId, title, cover, place, introduction,
 * startTime, endTime, content HTML, updateTime (ms)}), "depthArticles" ({id, categoryId, title,
 * cover, author, introduction, content HTML, [related {type, id, title}], updateTime (ms)}) and
 * "pluginViews" ({type, id, userId (0 logged out), time}). Collections and comments are
 * PluginCalls' ("oldCollections", "oldComments").
 */
class EventDepthCalls {

    static void register(LocalServer server) {
        server.seed("seed-eventdepth.json");

        // {} -> obj = [{id, name}]
        server.rpc("getActivityCategoryList", c -> c.store.list("eventCategories"));
        server.rpc("getDepthCategoryList", c -> c.store.list("depthCategories"));

        // {categoryId, offset, limit} -> obj = [list item] of that category, from offset
        server.rpc("getActivityList", c -> ExamInfoCalls.list(c, "eventCategories", "events", "activity"));
        server.rpc("fetchDepthList", c -> ExamInfoCalls.list(c, "depthCategories", "depthArticles", "depth"));

        // {id} -> obj = {id, title, url (its page on this server), cover, summary, content}
        server.rpc("getActivityDetail", c -> detail(c, ExamInfoCalls.item(c, "events", "活动不存在"), "/h5/pages/event.html"));
        server.rpc("fetchDetail", c -> detail(c, ExamInfoCalls.item(c, "depthArticles", "文章不存在"), "/h5/pages/depth.html"));

        // {type, id} -> obj = 1 when the viewer has collected the item, else 0 (0 when logged out)
        server.rpc("getPluginStatus", c -> collected(c));

        // {type, id} -> records one view of the item by the viewer; obj as getPluginStatus
        server.rpc("queryRecord", c -> {
            JsonObject user = c.user();
            JsonObject view = new JsonObject();
            view.addProperty("type", c.required("type", "缺少类型"));
            view.addProperty("id", c.required("id", "缺少内容"));
            view.addProperty("userId", user == null ? 0 : user.get("id").getAsLong());
            view.addProperty("time", System.currentTimeMillis());
            c.store.list("pluginViews").add(view);
            return collected(c);
        });

        // the pages: /h5/pages/event.html?id=N, /h5/pages/depth.html?id=N
        server.page("/pages/event.html", c -> {
            JsonObject event = ExamInfoCalls.item(c, "events", "活动不存在");
            String body = "<p class=\"time\">时间：" + text(event, "startTime") + " 至 " + text(event, "endTime") + "</p>"
                    + "<p class=\"place\">地点：" + escape(text(event, "place")) + "</p>" + text(event, "content");
            return page(c, event, "activity", body);
        });
        server.page("/pages/depth.html", c -> {
            JsonObject article = ExamInfoCalls.item(c, "depthArticles", "文章不存在");
            String body = "<p class=\"author\">作者：" + escape(text(article, "author")) + "</p>" + text(article, "content");
            if (article.has("related")) {
                // the app's CourseJS.showGraphicData opens the related item's own screen
                JsonObject related = article.getAsJsonObject("related");
                body += "<p>相关：<a href=\"javascript:void(0)\" onclick='CourseJS.showGraphicData("
                        + escape(LocalServer.GSON.toJson(related)) + ")'>" + escape(text(related, "title")) + "</a></p>";
            }
            return page(c, article, "depth", body);
        });
    }

    private static JsonObject detail(LocalServer.Call c, JsonObject item, String page) {
        JsonObject out = new JsonObject();
        out.add("id", item.get("id"));
        out.add("title", item.get("title"));
        out.addProperty("url", "http://" + c.header("Host") + page + "?id=" + item.get("id").getAsString());
        out.add("cover", item.get("cover"));
        out.add("summary", item.get("introduction"));
        out.add("content", item.get("introduction"));
        return out;
    }

    private static int collected(LocalServer.Call c) {
        JsonObject user = c.user();
        c.required("type", "缺少类型");
        c.required("id", "缺少内容");
        return user == null || AudioCalls.collection(c, user) == null ? 0 : 1;
    }

    /** The item's page: title, body and its comments, newest first. */
    private static String page(LocalServer.Call c, JsonObject item, String type, String body) {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(text(item, "title"))).append("</title></head><body><h1>")
                .append(escape(text(item, "title"))).append("</h1>").append(body)
                .append("<h2>评论</h2><ul class=\"comments\">");
        java.util.List<JsonObject> comments = AudioCalls.comments(c.store, type, item.get("id").getAsString());
        if (comments.isEmpty()) {
            sb.append("<li>暂无评论</li>");
        }
        for (JsonObject comment : comments) {
            JsonObject user = c.store.byId("users", comment.get("userId").getAsLong());
            sb.append("<li><b>").append(escape(user == null ? "" : text(user, "nickName"))).append("</b>：")
                    .append(escape(text(comment, "content"))).append("</li>");
        }
        return sb.append("</ul></body></html>").toString();
    }
}
