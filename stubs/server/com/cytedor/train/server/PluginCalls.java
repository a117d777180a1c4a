package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls that the older generation's screens (api.ApiClient, under /rpc) share: collecting an
 * item by type and id, and the comments of an item. They keep their data in the lists that
 * AudioCalls keeps for the old audio screens: "oldCollections" ({userId, type, id}) and
 * "oldComments" ({id, type, itemId, userId, content, time}).
 */
class PluginCalls {

    static void register(LocalServer server) {
        // {type, id, [collectType]} -> collects it for the logged-in user; obj = 1
        server.rpc("addCollection", c -> {
            JsonObject user = c.requireUser();
            if (AudioCalls.collection(c, user) == null) {
                AudioCalls.collect(c, user);
            }
            return 1;
        });

        // {type, id} -> obj = 1 when the logged-in user has collected it, else 0
        server.rpc("getCollectStatus", c -> AudioCalls.collection(c, c.requireUser()) == null ? 0 : 1);

        // {type, id} -> no longer collected; obj = 0
        server.rpc("cancelCollection", c -> {
            c.store.list("oldCollections").remove(AudioCalls.collection(c, c.requireUser()));
            return 0;
        });

        // {type, id} -> collects or uncollects; obj = the new state (1 collected, 0 not)
        server.rpc("toggleCollect", AudioCalls::reverseCollection);

        // {content, type, id} -> stores the logged-in user's comment; obj = the item's comment count
        server.rpc("addComment", AudioCalls::addComment);

        // {id, page, pageSize} -> obj = {content: [{id, type, nickName, avatar, content, time}] newest
        // first, totalElements, totalPages}; the old screens ask by id alone, of any type
        server.rpc("getComments", c -> {
            String id = c.required("id", "缺少内容");
            List<JsonObject> newestFirst = new ArrayList<>();
            for (JsonElement e : c.store.list("oldComments")) {
                JsonObject comment = e.getAsJsonObject();
                if (!id.equals(comment.get("itemId").getAsString())) {
                    continue;
                }
                JsonObject user = c.store.byId("users", comment.get("userId").getAsLong());
                JsonObject o = new JsonObject();
                o.add("id", comment.get("id"));
                o.add("type", comment.get("type"));
                o.addProperty("nickName", user == null ? "" : user.get("nickName").getAsString());
                o.addProperty("avatar", user == null ? "" : user.get("avatar").getAsString());
                o.add("content", comment.get("content"));
                o.add("time", comment.get("time"));
                newestFirst.add(0, o);
            }
            JsonArray all = new JsonArray();
            newestFirst.forEach(all::add);
            return c.page(all);
        });
    }
}
