package com.cytedor.train.server;

import static com.cytedor.train.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Home tab calls (HomeFragment, HomeTvFragment/TvTabFragment, ArticleFragment, the search
 * screen). Seed data: seed-home.json, lists "homeBanners" ({id, type, sort, dataType 0/1 web page,
 * 2 course (dataId = course id), 3 exam, title, imgUrl, headerHtml, content}), "tvTags" ({id,
 * name, sort}), "tvItems" (TvListModel fields: type "a" article / "v" video, tag_id, recommend
 * 1/0, createTime "yyyy-MM-dd HH:mm:ss", content HTML; a url beginning with "/" is on this
 * server; its media file is served at that path). A web banner's content "/h5/pages/banner.html?id=N"
 * is its page on this server, made of its "page" HTML. The search runs over the stored question
 * bank (seed-questions.json, seed-bankexam.json). Recommended courses come from the course catalogue of
 * seed-video.json ("courses", recommend 1).
 */
class HomeCalls {

    static void register(LocalServer server) {
        server.seed("seed-home.json");

        // {type} -> obj = [{id, dataId, dataType, imgUrl, type, title, content, headerHtml}] of
        // that banner position, in the order of "sort"
        server.api("homeBanner", c -> {
            int type = c.integer("type", 1);
            List<JsonObject> banners = new ArrayList<>();
            for (JsonElement e : c.store.list("homeBanners")) {
                JsonObject banner = e.getAsJsonObject();
                if (banner.get("type").getAsInt() == type) {
                    banners.add(banner);
                }
            }
            banners.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject banner : banners) {
                JsonObject o = banner.deepCopy();
                o.remove("sort");
                o.remove("page");
                if (text(o, "content").startsWith("/")) {
                    o.addProperty("content", "http://" + c.header("Host") + text(o, "content"));
                }
                out.add(o);
            }
            return out;
        });

        // {recommend: "1", version, page?, pageSize?} -> obj = {content: that page of the
        // recommended courses (recommend = 1), newest first, with the caller's buyStatus,
        // totalElements, totalPages}
        server.api("getRecommendCourse", c -> {
            int wanted = c.integer("recommend", 1);
            JsonObject user = c.user();
            List<JsonObject> courses = new ArrayList<>();
            for (JsonElement e : c.store.list("courses")) {
                JsonObject course = e.getAsJsonObject();
                if (course.has("recommend") && course.get("recommend").getAsInt() == wanted) {
                    courses.add(VideoCalls.listItem(c.store, course, user));
                }
            }
            courses.sort(Comparator.comparing((JsonObject o) -> text(o, "date")).reversed());
            return c.page(toArray(courses));
        });

        // {} (home: the recommended items) or {tag_id?, page, pageSize} -> obj = {content: that
        // page of TvListModel items with their tvTag {id, name}, newest first, totalElements,
        // totalPages}. Without tag_id only recommended items (recommend = 1) are listed.
        server.api("getRecommendTv", c -> {
            int tagId = c.integer("tag_id", -1);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : c.store.list("tvItems")) {
                JsonObject item = e.getAsJsonObject();
                boolean wanted = tagId == -1
                        ? item.get("recommend").getAsInt() == 1
                        : item.get("tag_id").getAsInt() == tagId;
                if (wanted) {
                    items.add(tvItem(c, item));
                }
            }
            items.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
            return c.page(toArray(items));
        });

        // {} -> obj = [{id, name}] in the order of "sort"
        server.api("getTvTaglist", c -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonElement e : c.store.list("tvTags")) {
                tags.add(e.getAsJsonObject());
            }
            tags.sort(Comparator.comparingInt(t -> t.get("sort").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject tag : tags) {
                JsonObject o = new JsonObject();
                o.add("id", tag.get("id"));
                o.add("name", tag.get("name"));
                out.add(o);
            }
            return out;
        });

        // {type, id} -> obj = {id, type, title, content (HTML), createTime} of that TV item
        server.api("getArticleData", c -> {
            int id = c.integer("id", -1);
            String type = c.str("type");
            JsonObject item = c.store.byId("tvItems", id);
            if (item == null || (type != null && !type.isEmpty() && !type.equals(text(item, "type")))) {
                throw new LocalServer.Failure(2, "文章不存在");
            }
            JsonObject o = new JsonObject();
            o.add("id", item.get("id"));
            o.add("type", item.get("type"));
            o.add("title", item.get("title"));
            o.add("content", item.get("content"));
            o.add("createTime", item.get("createTime"));
            return o;
        });

        // {request: "Xc" | "Sl" | "Ms", query, page, pageSize} -> obj = {content: that page of
        // the stored questions containing a word of the query, totalElements, totalPages}: 行测
        // from the question bank ("questions", "bankQuestions"), 申论 from "essays", 面试 from
        // "interviews", so that a hit opens the stored question. Each hit carries the words found
        // per field (titleHighlight, valueHighlight / materialsHighlight, questionHighlight); a
        // blank query finds nothing.
        server.api("getSearch", c -> {
            String request = c.required("request", "缺少搜索类型");
            List<String> words = words(c.str("query"));
            JsonArray hits = new JsonArray();
            switch (request) {
                case "Xc":
                    for (String list : new String[]{"questions", "bankQuestions"}) {
                        for (JsonElement e : c.store.list(list)) {
                            JsonObject hit = xcHit(xcItem(c.store, e.getAsJsonObject()), words);
                            if (hit != null) {
                                hits.add(hit);
                            }
                        }
                    }
                    break;
                case "Sl":
                case "Ms":
                    for (JsonElement e : c.store.list("Sl".equals(request) ? "essays" : "interviews")) {
                        JsonObject hit = essayHit(essayItem(e.getAsJsonObject()), words);
                        if (hit != null) {
                            hits.add(hit);
                        }
                    }
                    break;
                default:
                    throw new LocalServer.Failure(2, "搜索类型不存在：" + request);
            }
            return c.page(hits);
        });

        // the page of a web banner: /h5/pages/banner.html?id=N -> its title and stored "page"
        server.page("/pages/banner.html", c -> {
            JsonObject banner = c.store.byId("homeBanners", c.integer("id", -1));
            if (banner == null || !banner.has("page")) {
                throw new LocalServer.Failure(2, "页面不存在");
            }
            return "<html><head><meta charset=\"utf-8\"><title>" + text(banner, "title") + "</title>"
                    + text(banner, "headerHtml") + "</head><body>" + text(banner, "page") + "</body></html>";
        });

        // the media file of each TV video whose url is on this server (/h5/media/...)
        for (JsonElement e : server.store().list("tvItems")) {
            String url = text(e.getAsJsonObject(), "url");
            if (url.startsWith("/h5/media/")) {
                String title = text(e.getAsJsonObject(), "title");
                server.page(url.substring("/h5".length()), c -> {
                    StringBuilder sb = new StringBuilder();
                    while (sb.length() < 32 * 1024) {
                        sb.append(title).append('\n');
                    }
                    return sb.toString();
                });
            }
        }
    }

    /**
     * A question of the bank as the 行测 search list reads it (plain title, "A. ..." options, its
     * material); the list numbers the types from 0 (0 单选), the bank from 1 (1 单选, 2 多选, 3 不定项).
     */
    private static JsonObject xcItem(Store store, JsonObject q) {
        JsonObject o = new JsonObject();
        o.add("id", q.get("id"));
        o.add("categoryId", q.get("categoryId"));
        o.addProperty("quesType", q.get("quesType").getAsInt() - 1);
        o.addProperty("title", text(q, "content").replaceAll("<[^>]*>", ""));
        o.addProperty("source", text(q, "source"));
        JsonArray options = new JsonArray();
        for (JsonElement option : array(q, "options")) {
            JsonObject opt = new JsonObject();
            opt.addProperty("value", text(option.getAsJsonObject(), "key") + ". " + text(option.getAsJsonObject(), "value"));
            options.add(opt);
        }
        o.add("options", options);
        int answered = 0;
        int correct = 0;
        for (JsonElement sheet : store.list("userExamines")) {
            for (JsonElement a : array(sheet.getAsJsonObject(), "answers")) {
                if (a.getAsJsonObject().get("questionId").equals(q.get("id"))) {
                    answered++;
                    correct += a.getAsJsonObject().get("correct").getAsInt();
                }
            }
        }
        o.addProperty("averageAccuracy", answered == 0 ? "0" : String.valueOf(correct * 100 / answered));
        o.add("materialsContent", JsonNull.INSTANCE);
        for (JsonElement m : store.list("bankMaterials")) {
            if (array(m.getAsJsonObject(), "questionIds").contains(q.get("id"))) {
                o.add("materialsContent", m.getAsJsonObject().get("materialsContent"));
            }
        }
        return o;
    }

    /** An essay or interview question as the 申论/面试 search lists read them. */
    private static JsonObject essayItem(JsonObject q) {
        JsonObject o = new JsonObject();
        o.add("id", q.get("id"));
        o.addProperty("source", text(q, "source"));
        o.addProperty("title", text(q, "title"));
        JsonArray materials = new JsonArray();
        for (JsonElement m : array(q, "materials")) {
            JsonObject item = new JsonObject();
            item.addProperty("materials", text(m.getAsJsonObject(), "materials"));
            materials.add(item);
        }
        o.add("materials", materials);
        JsonArray questiones = new JsonArray();
        for (JsonElement m : array(q, "questions")) {
            JsonObject item = new JsonObject();
            item.addProperty("question", text(m.getAsJsonObject(), "question"));
            questiones.add(item);
        }
        o.add("questiones", questiones);
        return o;
    }

    /** The TV item as the lists read it: its tvTag, and a url on this server made absolute. */
    private static JsonObject tvItem(LocalServer.Call c, JsonObject item) {
        JsonObject o = item.deepCopy();
        JsonObject tag = c.store.byId("tvTags", item.get("tag_id").getAsInt());
        if (tag != null) {
            JsonObject tvTag = new JsonObject();
            tvTag.add("id", tag.get("id"));
            tvTag.add("name", tag.get("name"));
            o.add("tvTag", tvTag);
        } else {
            o.add("tvTag", JsonNull.INSTANCE);
        }
        String url = text(item, "url");
        if (url.startsWith("/")) {
            o.addProperty("url", "http://" + c.header("Host") + url);
        }
        return o;
    }

    /** The 行测 question with its highlights, or null when no word occurs in it. */
    private static JsonObject xcHit(JsonObject question, List<String> words) {
        JsonArray titleHighlight = found(text(question, "title"), words);
        JsonArray valueHighlight = new JsonArray();
        JsonArray options = question.has("options") ? question.getAsJsonArray("options") : new JsonArray();
        for (JsonElement option : options) {
            addAll(valueHighlight, found(text(option.getAsJsonObject(), "value"), words));
        }
        JsonArray materialsHighlight = found(text(question, "materialsContent"), words);
        if (titleHighlight.size() == 0 && valueHighlight.size() == 0 && materialsHighlight.size() == 0) {
            return null;
        }
        JsonObject o = question.deepCopy();
        o.add("titleHighlight", titleHighlight);
        o.add("valueHighlight", valueHighlight);
        o.addProperty("materialsHighlight", join(materialsHighlight));
        return o;
    }

    /** The 申论 or 面试 question with its highlights, or null when no word occurs in it. */
    private static JsonObject essayHit(JsonObject question, List<String> words) {
        JsonArray titleHighlight = found(text(question, "title"), words);
        JsonArray materialsHighlight = new JsonArray();
        for (JsonElement m : array(question, "materials")) {
            addAll(materialsHighlight, found(text(m.getAsJsonObject(), "materials"), words));
        }
        JsonArray questionHighlight = new JsonArray();
        for (JsonElement q : array(question, "questiones")) {
            addAll(questionHighlight, found(text(q.getAsJsonObject(), "question"), words));
        }
        if (titleHighlight.size() == 0 && materialsHighlight.size() == 0 && questionHighlight.size() == 0) {
            return null;
        }
        JsonObject o = question.deepCopy();
        o.add("titleHighlight", titleHighlight);
        o.add("materialsHighlight", materialsHighlight);
        o.add("questionHighlight", questionHighlight);
        return o;
    }

    /** The query's words (split at white space), none for a blank query. */
    private static List<String> words(String query) {
        List<String> words = new ArrayList<>();
        if (query != null) {
            for (String w : query.trim().split("\\s+")) {
                if (!w.isEmpty() && !words.contains(w)) {
                    words.add(w);
                }
            }
        }
        return words;
    }

    /** The words occurring in text (case-insensitively), each as it is written in text. */
    private static JsonArray found(String text, List<String> words) {
        JsonArray out = new JsonArray();
        String lower = text.toLowerCase(Locale.ROOT);
        for (String w : words) {
            int at = lower.indexOf(w.toLowerCase(Locale.ROOT));
            if (at >= 0) {
                out.add(text.substring(at, at + w.length()));
            }
        }
        return out;
    }

    private static void addAll(JsonArray to, JsonArray from) {
        for (JsonElement e : from) {
            if (!to.contains(e)) {
                to.add(e);
            }
        }
    }

    private static String join(JsonArray words) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : words) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(e.getAsString());
        }
        return sb.toString();
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The field as text, "" when absent or null. */

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }
}
