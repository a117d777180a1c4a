package com.cytedor.train.server;

import static com.cytedor.train.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The old collection list (collection/CollectionActivity): what the logged-in user collected on
 * the old detail screens ("oldCollections" {userId, type, id}, see PluginCalls), each item read
 * from its own seed list.
 */
class CollPluginCalls {

    /**
     * The seed lists that hold the items of each collected type (the types the old detail screens
     * collect under): "video" is an old video lesson or a catalogue course.
     */
    private static final String[][] LISTS = {
            {"audio", "audios"}, {"video", "oldVideos", "courses"}, {"live", "lives"}, {"article", "infoArticles"},
            {"activity", "events"}, {"depth", "depthArticles"}, {"exam", "onlineExams"}, {"material", "materials"},
    };

    static void register(LocalServer server) {
        // {offset, limit} -> obj = [list item] of the logged-in user's collections, newest first,
        // from offset; items that no longer exist are left out
        server.api("getCollectionsByPage", c -> {
            JsonObject user = c.requireUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : c.store.list("oldCollections")) {
                JsonObject collected = e.getAsJsonObject();
                if (!collected.get("userId").equals(user.get("id"))) {
                    continue;
                }
                JsonObject row = row(c.store, collected.get("type").getAsString(), collected.get("id").getAsString());
                if (row != null) {
                    rows.add(0, row);
                }
            }
            int offset = Math.max(0, c.integer("offset", 0));
            int limit = Math.max(1, c.integer("limit", 10));
            JsonArray out = new JsonArray();
            for (int i = offset; i < rows.size() && out.size() < limit; i++) {
                out.add(rows.get(i));
            }
            return out;
        });
    }

    /** One collected item as a CommonListModel row, or null when its type or item is unknown. */
    private static JsonObject row(Store store, String type, String id) {
        long number;
        try {
            number = Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject item = null;
        for (String[] l : LISTS) {
            for (int i = 1; i < l.length && item == null && l[0].equals(type); i++) {
                item = store.byId(l[i], number);
            }
        }
        if (item == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.add("id", item.get("id"));
        row.addProperty("type", type);
        row.addProperty("title", text(item, "title"));
        row.addProperty("cover", first(item, "cover", "coverUrl", "courseBanner"));
        row.addProperty("introduction", first(item, "introduction", "summary", "description", "text"));
        row.addProperty("lecturer", first(item, "lecturer", "author", "speaker"));
        row.addProperty("lecturerImage", first(item, "lecturerImage", "lectureImage"));
        if (item.has("length")) {
            row.add("length", item.get("length"));
        }
        if (item.has("status")) {
            row.add("status", item.get("status"));
        }
        String updateTime = first(item, "updateTime", "time", "startTime");
        if (updateTime.isEmpty() && item.has("date")) {
            updateTime = String.valueOf(java.time.LocalDate.parse(text(item, "date"))
                    .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli());
        }
        row.addProperty("updateTime", updateTime);
        return row;
    }

    private static String first(JsonObject o, String... names) {
        for (String n : names) {
            String v = text(o, n);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }
}
