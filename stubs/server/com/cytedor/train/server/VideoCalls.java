package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Course catalogue calls (the 课程 tab: OnlineCourseFragment, SingleTabFragment). Seed data:
 * seed-video.json, lists "courseCategories" ({id, name, sort}), "courses" (CourseListModel fields;
 * price in cents, buy 0 = free) and "purchases" ({userId, courseId}, empty: nothing is bought).
 */
class VideoCalls {

    static void register(LocalServer server) {
        server.seed("seed-video.json");

        // {} -> obj = [{id, name}] in the order of "sort"
        server.api("getOnlineCourseCategory", c -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : c.store.list("courseCategories")) {
                categories.add(e);
            }
            sortBy(categories, "sort");
            JsonArray out = new JsonArray();
            for (JsonElement e : categories) {
                JsonObject category = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", category.get("id"));
                o.add("name", category.get("name"));
                out.add(o);
            }
            return out;
        });

        // {categoryId, page, pageSize, version} -> obj = {content: that page of the category's
        // courses, newest first, totalElements, totalPages}; buyStatus 1 only for a course the
        // caller has a purchase of.
        server.api("getCourseByCategory", c -> {
            int categoryId = Integer.parseInt(c.required("categoryId", "缺少课程分类"));
            if (c.store.byId("courseCategories", categoryId) == null) {
                throw new LocalServer.Failure(2, "课程分类不存在");
            }
            JsonObject user = c.user();
            JsonArray courses = new JsonArray();
            for (JsonElement e : c.store.list("courses")) {
                JsonObject course = e.getAsJsonObject();
                if (course.get("categoryId").getAsInt() == categoryId) {
                    courses.add(listItem(c.store, course, user));
                }
            }
            sortByDescending(courses, "date");
            return c.page(courses);
        });
    }

    /** The course as the lists read it, with the caller's buyStatus. */
    static JsonObject listItem(Store store, JsonObject course, JsonObject user) {
        JsonObject o = course.deepCopy();
        o.addProperty("buyStatus", isBought(store, user, course.get("id").getAsInt()) ? 1 : 0);
        return o;
    }

    /** Whether the "purchases" list holds that user and course (never for a logged-out caller). */
    static boolean isBought(Store store, JsonObject user, int courseId) {
        if (user == null) {
            return false;
        }
        int userId = user.get("id").getAsInt();
        for (JsonElement e : store.list("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsInt() == userId && p.get("courseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    /** Sorts the array in place by that field: numbers by value, else as text; missing first. */
    private static void sortBy(JsonArray array, String field) {
        List<JsonElement> items = new ArrayList<>();
        array.forEach(items::add);
        items.sort((a, b) -> compare(a.getAsJsonObject().get(field), b.getAsJsonObject().get(field)));
        while (array.size() > 0) {
            array.remove(0);
        }
        items.forEach(array::add);
    }

    private static void sortByDescending(JsonArray array, String field) {
        sortBy(array, field);
        List<JsonElement> items = new ArrayList<>();
        array.forEach(items::add);
        Collections.reverse(items);
        while (array.size() > 0) {
            array.remove(0);
        }
        items.forEach(array::add);
    }

    private static int compare(JsonElement a, JsonElement b) {
        boolean aMissing = a == null || a.isJsonNull();
        boolean bMissing = b == null || b.isJsonNull();
        if (aMissing || bMissing) {
            return Boolean.compare(!aMissing, !bMissing);
        }
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber()
                && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }
}
