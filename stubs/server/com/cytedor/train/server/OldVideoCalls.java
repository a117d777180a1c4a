package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The older generation's video lists (video/VideoTabFragment, VideoFragment) and "my classes"
 * (video/gkvideo/MyClassFragment): both list the catalogue's courses (seed lists
 * "courseCategories" and "courses" of seed-video.json) as plain list items, whose taps open the
 * old course page.
 */
class OldVideoCalls {

    static void register(LocalServer server) {
        // {} -> obj = [{id, name}]
        server.api("getVideoCategoryList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.list("courseCategories")) {
                JsonObject o = new JsonObject();
                o.add("id", e.getAsJsonObject().get("id"));
                o.add("name", e.getAsJsonObject().get("name"));
                out.add(o);
            }
            return out;
        });

        // {categoryId, offset, limit} -> obj = [list item] of the category from offset
        server.api("getVideoListByCategoryByPage", c -> {
            List<JsonObject> all = courses(c, c.required("categoryId", "缺少分类"), false);
            return slice(all, Math.max(0, c.integer("offset", 0)), Math.max(1, c.integer("limit", 10)));
        });

        // {categoryId, offset, page, pageSize, order ("desc" = newest first), type} -> obj = [list item]
        server.api("getCourseByPage", c -> {
            List<JsonObject> all = courses(c, c.required("categoryId", "缺少分类"), "desc".equals(c.str("order")));
            return slice(all, Math.max(0, c.integer("offset", 0)), Math.max(1, c.integer("pageSize", 10)));
        });
    }

    private static List<JsonObject> courses(LocalServer.Call c, String categoryId, boolean newestFirst) {
        long id = AudioCalls.number(categoryId, "分类不存在");
        if (c.store.byId("courseCategories", id) == null) {
            throw new LocalServer.Failure(2, "分类不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.store.list("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (course.get("categoryId").getAsLong() == id) {
                out.add(course);
            }
        }
        if (newestFirst) {
            out.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        }
        return out;
    }

    private static JsonArray slice(List<JsonObject> all, int offset, int limit) {
        JsonArray out = new JsonArray();
        for (int i = offset; i < all.size() && out.size() < limit; i++) {
            JsonObject course = all.get(i);
            JsonObject item = new JsonObject();
            item.add("id", course.get("id"));
            item.addProperty("type", "video");
            item.add("title", course.get("title"));
            item.add("cover", course.get("courseBanner"));
            item.add("introduction", course.get("text"));
            JsonArray teachers = course.getAsJsonArray("teachers");
            item.addProperty("lecturer", teachers == null || teachers.size() == 0 ? "" : teachers.get(0).getAsString());
            // the list shows the update time from milliseconds
            item.addProperty("updateTime", String.valueOf(java.time.LocalDate.parse(course.get("date").getAsString())
                    .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()));
            out.add(item);
        }
        return out;
    }
}
