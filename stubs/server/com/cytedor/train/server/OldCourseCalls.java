package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The older generation's course page (video/gkvideo/CourseDetailPageFragment and its tabs), served
 * on /rpc from the catalogue: "courses" of seed-video.json and "courseClasses" of
 * seed-playback.json. Playing a class stays behind PlaybackCalls' purchase check.
 */
class OldCourseCalls {

    static void register(LocalServer server) {
        // {courseId} -> obj = {id, title, titleTag, classCount, periodStart, periodEnd, content,
        // introduction (HTML), teacherIntroduction}
        server.rpc("getCourseDetail", c -> {
            JsonObject course = course(c);
            JsonObject o = new JsonObject();
            o.add("id", course.get("id"));
            o.add("title", course.get("title"));
            o.add("titleTag", course.get("label"));
            o.add("classCount", course.get("classCount"));
            // the seed's period reads "2024.03.01-2024.06.30"
            String[] period = course.get("period").getAsString().split("-", 2);
            o.addProperty("periodStart", period[0].trim());
            o.addProperty("periodEnd", period.length > 1 ? period[1].trim() : "");
            o.add("content", course.get("text"));
            o.add("introduction", course.get("classDesc"));
            o.add("teacherIntroduction", course.get("teacherDesc"));
            return o;
        });

        // {courseId} -> obj = [the course's classes over all its course numbers, in order]
        server.rpc("getCourseChapters", c -> {
            int courseId = course(c).get("id").getAsInt();
            List<JsonObject> classes = new ArrayList<>();
            for (JsonElement e : c.store.list("courseClasses")) {
                if (e.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                    classes.add(e.getAsJsonObject());
                }
            }
            classes.sort((a, b) -> a.get("courseNum").getAsInt() != b.get("courseNum").getAsInt()
                    ? a.get("courseNum").getAsInt() - b.get("courseNum").getAsInt()
                    : a.get("id").getAsString().compareTo(b.get("id").getAsString()));
            JsonArray out = new JsonArray();
            for (JsonObject cls : classes) {
                JsonObject o = PlaybackCalls.withShareUrl(c, cls);
                // every field the old ClassModel(JSONObject) reads
                o.addProperty("comment", "");
                o.add("desc", cls.get("description"));
                if (!o.has("cover") || o.get("cover").isJsonNull()) {
                    o.addProperty("cover", "");
                }
                out.add(o);
            }
            return out;
        });
    }

    private static JsonObject course(LocalServer.Call c) {
        JsonObject course = c.store.byId("courses", c.integer("courseId", 0));
        if (course == null) {
            throw new LocalServer.Failure(2, "课程不存在");
        }
        return course;
    }
}
