package com.cytedor.train.server;

import static com.cytedor.train.server.Store.escape;
import static com.cytedor.train.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The older generation's online exams (exam/*: type "examine") and articles (info/*: type
 * "article"): categories, the list of a category by offset and limit, the logged-in user's finished
 * and unfinished exams, one item with the address of its page, the pages themselves (an exam with
 * the user's result, its analysis, an article with its comments), and the analysis of one question
 * of a user's exam. Seed data: seed-examinfo.json, lists "examCategories" and "articleCategories"
 * ({id, name}), "onlineExams" ({id, categoryId, title, cover, introduction, updateTime (ms), questions
 * [{id, categoryName, source, content HTML, answer, tags[]}]}), "examRecords" ({id, userId, examId,
 * finished, answers {questionId: answer}, seconds {questionId: seconds}}) and "infoArticles" ({id,
 * categoryId, title, cover, introduction, text (to share), content HTML, updateTime (ms)}).
 * Collections and comments are PluginCalls' ("oldCollections", "oldComments").
 */
class ExamInfoCalls {

    static void register(LocalServer server) {
        server.seed("seed-examinfo.json");

        // {} -> obj = [{id, name}]
        server.rpc("getExamineCategoryList", c -> c.store.list("examCategories"));
        server.rpc("getArticleCategoryList", c -> c.store.list("articleCategories"));

        // {categoryId, offset, limit} -> obj = [list item] of that category, from offset
        server.rpc("getExamList", c -> list(c, "examCategories", "onlineExams", "examine"));
        server.rpc("getArticleList", c -> list(c, "articleCategories", "infoArticles", "article"));

        // {} -> obj = [list item] of the exams the logged-in user has handed in / begun and not yet
        server.rpc("getFinishedExams", c -> myExams(c, true));
        server.rpc("getUnfinishedExams", c -> myExams(c, false));

        // {id} -> obj = {id, title, url (its page on this server), cover, summary, text}
        server.rpc("getExamDetail", c -> detail(c, item(c, "onlineExams", "考试不存在"), "/h5/plugin/getExamPage"));
        server.rpc("getArticleDetail", c -> detail(c, item(c, "infoArticles", "资讯不存在"), "/h5/plugin/getArticlePage"));

        // {examineId (the user's exam record), titleId (a question of that exam)} -> obj = {categoryName,
        // source, content, userAnswer, answer, tags, speedInfo, correctionInfo}
        server.rpc("getAnswerAnalysis", c -> {
            JsonObject record = record(c, c.requireUser(), AudioCalls.number(c.required("examineId", "缺少考试记录"), "考试记录不存在"));
            if (!record.get("finished").getAsBoolean()) {
                throw new LocalServer.Failure(2, "交卷后才能查看解析");
            }
            JsonObject exam = c.store.byId("onlineExams", record.get("examId").getAsLong());
            String titleId = c.required("titleId", "缺少试题");
            JsonObject question = null;
            for (JsonElement e : exam.getAsJsonArray("questions")) {
                if (titleId.equals(e.getAsJsonObject().get("id").getAsString())) {
                    question = e.getAsJsonObject();
                }
            }
            if (question == null) {
                throw new LocalServer.Failure(2, "试题不存在");
            }
            // everyone's rate of right answers: over the handed-in records of this exam
            int handedIn = 0;
            int right = 0;
            for (JsonElement e : c.store.list("examRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("examId").equals(exam.get("id")) && r.get("finished").getAsBoolean()) {
                    handedIn++;
                    if (text(question, "answer").equals(answer(r, titleId))) {
                        right++;
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("categoryName", question.get("categoryName"));
            out.add("source", question.get("source"));
            out.add("content", question.get("content"));
            String userAnswer = answer(record, titleId);
            out.addProperty("userAnswer", userAnswer.isEmpty() ? "未作答" : userAnswer);
            out.add("answer", question.get("answer"));
            out.add("tags", question.get("tags"));
            JsonObject seconds = record.getAsJsonObject("seconds");
            out.addProperty("speedInfo", "本题用时 " + (seconds != null && seconds.has(titleId) ? seconds.get(titleId).getAsInt() : 0) + " 秒");
            out.addProperty("correctionInfo", "全站正确率 " + (right * 100 / handedIn) + "%");
            return out;
        });

        // the exam: /h5/plugin/getExamPage?id=N; the viewer's result when handed in, with the way
        // to the analysis (the app's CourseJS.a)
        server.page("/plugin/getExamPage", c -> {
            JsonObject exam = item(c, "onlineExams", "考试不存在");
            JsonObject record = c.user() == null ? null : recordOf(c, c.user(), exam);
            StringBuilder body = new StringBuilder();
            JsonArray questions = exam.getAsJsonArray("questions");
            body.append("<p class=\"count\">共 ").append(questions.size()).append(" 题</p>");
            if (record == null) {
                body.append("<p class=\"state\">未开始</p>");
            } else if (!record.get("finished").getAsBoolean()) {
                body.append("<p class=\"state\">作答中</p>");
            } else {
                int right = 0;
                for (JsonElement e : questions) {
                    JsonObject q = e.getAsJsonObject();
                    if (text(q, "answer").equals(answer(record, q.get("id").getAsString()))) {
                        right++;
                    }
                }
                body.append("<p class=\"state\">已交卷，答对 ").append(right).append(" / ").append(questions.size()).append("</p>")
                        .append("<button onclick=\"CourseJS.a('").append(record.get("id").getAsString()).append("')\">查看解析</button>");
            }
            return page(exam, body.toString());
        });

        // the analysis of the viewer's handed-in exam: /h5/plugin/getAnalysisPage?id=N
        server.page("/plugin/getAnalysisPage", c -> {
            JsonObject exam = item(c, "onlineExams", "考试不存在");
            JsonObject record = c.user() == null ? null : recordOf(c, c.user(), exam);
            if (record == null || !record.get("finished").getAsBoolean()) {
                throw new LocalServer.Failure(2, "交卷后才能查看解析");
            }
            StringBuilder body = new StringBuilder();
            for (JsonElement e : exam.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                String mine = answer(record, q.get("id").getAsString());
                body.append("<div class=\"question\">").append(text(q, "content"))
                        .append("<p>你的答案：").append(mine.isEmpty() ? "未作答" : escape(mine)).append("</p>")
                        .append("<p>正确答案：").append(escape(text(q, "answer"))).append("</p></div>");
            }
            return page(exam, body.toString());
        });

        // the article and its comments: /h5/plugin/getArticlePage?id=N
        server.page("/plugin/getArticlePage", c -> {
            JsonObject article = item(c, "infoArticles", "资讯不存在");
            StringBuilder body = new StringBuilder(text(article, "content"));
            java.util.List<JsonObject> comments = AudioCalls.comments(c.store, "article", article.get("id").getAsString());
            body.append("<h3>评论（").append(comments.size()).append("）</h3>");
            for (JsonObject comment : comments) {
                JsonObject user = c.store.byId("users", comment.get("userId").getAsLong());
                body.append("<p class=\"comment\"><b>").append(escape(user == null ? "" : text(user, "nickName")))
                        .append("</b>：").append(escape(text(comment, "content"))).append("</p>");
            }
            return page(article, body.toString());
        });
    }

    /** The rows from offset (at most limit) of one category, as the plugin lists read them. */
    static JsonArray list(LocalServer.Call c, String categories, String items, String type) {
        long categoryId = AudioCalls.number(c.required("categoryId", "缺少分类"), "分类不存在");
        if (c.store.byId(categories, categoryId) == null) {
            throw new LocalServer.Failure(2, "分类不存在");
        }
        int offset = Math.max(0, c.integer("offset", 0));
        int limit = Math.max(1, c.integer("limit", 10));
        JsonArray out = new JsonArray();
        int seen = 0;
        for (JsonElement e : c.store.list(items)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("categoryId").getAsLong() != categoryId || seen++ < offset || out.size() >= limit) {
                continue;
            }
            out.add(row(item, type));
        }
        return out;
    }

    private static JsonArray myExams(LocalServer.Call c, boolean finished) {
        JsonObject user = c.requireUser();
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.list("examRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").equals(user.get("id")) && r.get("finished").getAsBoolean() == finished) {
                out.add(row(c.store.byId("onlineExams", r.get("examId").getAsLong()), "examine"));
            }
        }
        return out;
    }

    private static JsonObject row(JsonObject item, String type) {
        JsonObject o = new JsonObject();
        o.add("id", item.get("id"));
        o.addProperty("type", type);
        o.add("title", item.get("title"));
        o.add("cover", item.get("cover"));
        o.add("introduction", item.get("introduction"));
        o.add("updateTime", item.get("updateTime"));
        return o;
    }

    static JsonObject item(LocalServer.Call c, String list, String missing) {
        JsonObject item = c.store.byId(list, AudioCalls.number(c.required("id", missing), missing));
        if (item == null) {
            throw new LocalServer.Failure(2, missing);
        }
        return item;
    }

    private static JsonObject detail(LocalServer.Call c, JsonObject item, String path) {
        JsonObject o = new JsonObject();
        o.add("id", item.get("id"));
        o.add("title", item.get("title"));
        o.addProperty("url", "http://" + c.header("Host") + path + "?id=" + item.get("id").getAsString());
        o.add("cover", item.get("cover"));
        o.add("summary", item.get("introduction"));
        o.addProperty("text", item.has("text") ? text(item, "text") : text(item, "introduction"));
        return o;
    }

    private static JsonObject record(LocalServer.Call c, JsonObject user, long id) {
        JsonObject record = c.store.byId("examRecords", id);
        if (record == null || !record.get("userId").equals(user.get("id"))) {
            throw new LocalServer.Failure(2, "考试记录不存在");
        }
        return record;
    }

    private static JsonObject recordOf(LocalServer.Call c, JsonObject user, JsonObject exam) {
        for (JsonElement e : c.store.list("examRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").equals(user.get("id")) && r.get("examId").equals(exam.get("id"))) {
                return r;
            }
        }
        return null;
    }

    private static String answer(JsonObject record, String questionId) {
        JsonObject answers = record.getAsJsonObject("answers");
        return answers != null && answers.has(questionId) ? answers.get(questionId).getAsString() : "";
    }

    private static String page(JsonObject item, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(text(item, "title")) + "</title></head><body>"
                + "<h2>" + escape(text(item, "title")) + "</h2>" + body + "</body></html>";
    }
}
