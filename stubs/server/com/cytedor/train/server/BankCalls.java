package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Question-bank calls of the 智能学习 tab (IntelligentLearningFragment). Seed data: seed-bank.json,
 * lists "intelligentCategories" ({categoryId, categoryName, pointIds: the top knowledge points of
 * that exam}), "knowledgePoints" ({id, name, parentId (0 = top)}) and "knowledgeStats" ({userId,
 * pointId of a leaf, number, correct: questions done and answered right; lastNumber, lastCorrect:
 * the same as of the day before}). A parent point sums its children.
 */
class BankCalls {

    static void register(LocalServer server) {
        server.seed("seed-bank.json");

        // {} -> obj = {predicting: {fractions, ranking}, categoryList: [{categoryName, categoryId}]}
        // fractions = the caller's accuracy over all points (0..100), ranking = the share of
        // users (in %) at or above the caller's accuracy
        server.api("getIntelligentLearningCategory", c -> {
            JsonObject user = c.requireUser();
            int userId = user.get("id").getAsInt();
            JsonObject predicting = new JsonObject();
            predicting.addProperty("fractions", (int) Math.round(accuracy(c.store, userId)));
            predicting.addProperty("ranking", ranking(c.store, userId));
            JsonArray categoryList = new JsonArray();
            for (JsonElement e : c.store.list("intelligentCategories")) {
                JsonObject category = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("categoryName", category.get("categoryName"));
                o.add("categoryId", category.get("categoryId"));
                categoryList.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.add("predicting", predicting);
            obj.add("categoryList", categoryList);
            return obj;
        });

        // {categoryId} -> obj = [{categoryId, categoryName, percent, fluctuate (0 same, 1 up,
        // 2 down), number, correct, subset: [the same, two levels deep]}] for the exam's top points
        server.api("getIntelligentLearningPoint", c -> {
            JsonObject user = c.requireUser();
            int userId = user.get("id").getAsInt();
            int categoryId = c.integer("categoryId", -1);
            JsonObject category = null;
            for (JsonElement e : c.store.list("intelligentCategories")) {
                if (e.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                    category = e.getAsJsonObject();
                }
            }
            if (category == null) {
                throw new LocalServer.Failure(2, "该分类不存在");
            }
            JsonArray points = new JsonArray();
            for (JsonElement id : category.getAsJsonArray("pointIds")) {
                JsonObject point = c.store.byId("knowledgePoints", id.getAsInt());
                if (point != null) {
                    points.add(pointTree(c.store, point, userId, 1));
                }
            }
            return points;
        });
    }

    /** The point with the caller's counts, and its children down to level 3. */
    private static JsonObject pointTree(Store store, JsonObject point, int userId, int level) {
        int id = point.get("id").getAsInt();
        int[] counts = counts(store, id, userId);
        JsonObject o = new JsonObject();
        o.addProperty("categoryId", id);
        o.addProperty("categoryName", point.get("name").getAsString());
        double percent = percent(counts[1], counts[0]);
        double lastPercent = percent(counts[3], counts[2]);
        o.addProperty("percent", percent);
        o.addProperty("fluctuate", counts[2] == 0 || percent == lastPercent ? 0 : percent > lastPercent ? 1 : 2);
        o.addProperty("number", counts[0]);
        o.addProperty("correct", counts[1]);
        JsonArray subset = new JsonArray();
        if (level < 3) {
            for (JsonObject child : children(store, id)) {
                subset.add(pointTree(store, child, userId, level + 1));
            }
        }
        o.add("subset", subset);
        return o;
    }

    /** {number, correct, lastNumber, lastCorrect} of the point and everything below it. */
    private static int[] counts(Store store, int pointId, int userId) {
        int[] sum = new int[4];
        for (JsonElement e : store.list("knowledgeStats")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() == userId && s.get("pointId").getAsInt() == pointId) {
                sum[0] += s.get("number").getAsInt();
                sum[1] += s.get("correct").getAsInt();
                sum[2] += s.get("lastNumber").getAsInt();
                sum[3] += s.get("lastCorrect").getAsInt();
            }
        }
        for (JsonObject child : children(store, pointId)) {
            int[] c = counts(store, child.get("id").getAsInt(), userId);
            for (int i = 0; i < 4; i++) {
                sum[i] += c[i];
            }
        }
        return sum;
    }

    private static List<JsonObject> children(Store store, int parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("knowledgePoints")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("parentId").getAsInt() == parentId) {
                out.add(p);
            }
        }
        return out;
    }

    /** correct / number in percent with one decimal, 0 when nothing was done. */
    private static double percent(int correct, int number) {
        return number == 0 ? 0 : Math.round(correct * 1000.0 / number) / 10.0;
    }

    /** The user's accuracy in percent over all their stats (0 when none). */
    private static double accuracy(Store store, int userId) {
        int number = 0;
        int correct = 0;
        for (JsonElement e : store.list("knowledgeStats")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() == userId) {
                number += s.get("number").getAsInt();
                correct += s.get("correct").getAsInt();
            }
        }
        return number == 0 ? 0 : correct * 100.0 / number;
    }

    /** The share of users (in %, one decimal) whose accuracy is at least the user's. */
    private static double ranking(Store store, int userId) {
        double mine = accuracy(store, userId);
        JsonArray users = store.list("users");
        int atOrAbove = 0;
        for (JsonElement e : users) {
            if (accuracy(store, e.getAsJsonObject().get("id").getAsInt()) >= mine) {
                atOrAbove++;
            }
        }
        return users.size() == 0 ? 0 : Math.round(atOrAbove * 1000.0 / users.size()) / 10.0;
    }
}
