package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The question bank: daily exercise, hand in (scored against the stored right answers), answer
 * analysis, practice records, the wrong-question book and the collection of questions.
 * Seed data: seed-questions.json, lists "questionCategories" ({id, name, parentId (0 = top)}),
 * "questions" ({id, categoryId, quesType 1 单选 / 2 多选 / 3 不定项, quesTypeName, content,
 * options[{key, value}], answer (option keys, e.g. "ACD"), quesExplain, knowledges[], source,
 * signedVideoUrl, averageTimes}), "dailyExercises" ({id, limitTime, questionIds[]}, one a day in
 * turn), "userExamines" (the answer sheets handed in: {id, userId, examineId, type, title, times,
 * questionNum, correctNum, accuracy, createTime, answers[{questionId, answer, correct, times}]})
 * and "questionCollections" ({userId, questionId}). The wrong-question book is every question a
 * user has answered wrong in a sheet handed in. Other areas (speed training, past papers,
 * intelligent learning) may reuse {@link #question}, {@link #questionForAnswering} and
 * {@link #handIn}.
 */
class QuestionCalls {

    static void register(LocalServer server) {
        server.seed("seed-questions.json");

        // {} -> obj = {id, limitTime, status (1 = handed in today), quesArr[], questions[]}
        server.api("getDailyExercise", c -> {
            JsonObject user = c.requireUser();
            JsonArray all = c.store.list("dailyExercises");
            if (all.size() == 0) {
                throw new LocalServer.Failure(2, "今日暂无练习");
            }
            JsonObject daily = all.get((int) (LocalDate.now().toEpochDay() % all.size())).getAsJsonObject();
            int userId = user.get("id").getAsInt();
            boolean done = false;
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            for (JsonObject e : examines(c.store, userId)) {
                if (e.get("examineId").getAsLong() == daily.get("id").getAsLong() && e.get("type").getAsInt() == 4
                        && e.get("createTime").getAsString().startsWith(today)) {
                    done = true;
                }
            }
            JsonObject obj = new JsonObject();
            obj.add("id", daily.get("id"));
            obj.add("limitTime", daily.get("limitTime"));
            obj.addProperty("status", done ? 1 : 0);
            obj.add("quesArr", daily.get("questionIds"));
            JsonArray questions = new JsonArray();
            for (JsonElement id : daily.getAsJsonArray("questionIds")) {
                questions.add(questionForAnswering(c.store, id.getAsInt(), userId));
            }
            obj.add("questions", questions);
            return obj;
        });

        // {examineId, totalTimes, type, userId, answers[{answer, correct, times, questionId}]}
        // -> obj = {userExamineId, accuracy, accuracyRank, category[tree], answers[{questionId, correct}]}
        server.api("examinSubmit", c -> {
            JsonObject user = c.requireUser();
            JsonObject sheet = handIn(c, user.get("id").getAsInt());
            JsonObject obj = result(c.store, sheet);
            obj.add("category", categoryTree(c.store, sheet));
            JsonArray answers = new JsonArray();
            for (JsonElement e : sheet.getAsJsonArray("answers")) {
                JsonObject a = new JsonObject();
                a.add("questionId", e.getAsJsonObject().get("questionId"));
                a.add("correct", e.getAsJsonObject().get("correct"));
                answers.add(a);
            }
            obj.add("answers", answers);
            return obj;
        });

        // {questionIds[], userExamineId} -> obj = [Question with the user's answer and the analysis]
        server.api("getQuesExplain", c -> {
            JsonObject user = c.requireUser();
            int userId = user.get("id").getAsInt();
            JsonObject sheet = sheetOf(c.store, c.integer("userExamineId", -1), userId);
            JsonElement ids = c.params.get("questionIds");
            if (ids == null || !ids.isJsonArray()) {
                throw new LocalServer.Failure(2, "参数错误");
            }
            JsonArray out = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject q = question(c.store, id.getAsInt(), userId);
                q.addProperty("userExamineId", sheet.get("id").getAsInt());
                for (JsonElement e : sheet.getAsJsonArray("answers")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("questionId").getAsInt() == id.getAsInt()) {
                        q.add("userAnswer", a.get("answer"));
                        q.add("correct", a.get("correct"));
                        q.add("times", a.get("times"));
                    }
                }
                out.add(q);
            }
            return out;
        });

        // {questionId} -> obj = Question with its right answer and analysis
        server.api("getSingleQuesExplain", c -> {
            JsonObject user = c.requireUser();
            return question(c.store, c.integer("questionId", -1), user.get("id").getAsInt());
        });

        // {type?: "6", page, pageSize} -> obj.content = the user's sheets, newest first
        // (type "6" = past papers only, otherwise every other kind of practice)
        server.api("getExamineListpage", c -> {
            JsonObject user = c.requireUser();
            boolean papers = "6".equals(c.str("type"));
            JsonArray list = new JsonArray();
            List<JsonObject> sheets = examines(c.store, user.get("id").getAsInt());
            for (int i = sheets.size() - 1; i >= 0; i--) {
                JsonObject s = sheets.get(i);
                if ((s.get("type").getAsInt() == 6) == papers) {
                    JsonObject o = new JsonObject();
                    for (String key : new String[]{"id", "examineId", "title", "type", "times", "questionNum", "correctNum", "createTime"}) {
                        o.add(key, s.get(key));
                    }
                    o.addProperty("type_name", typeName(s.get("type").getAsInt()));
                    list.add(o);
                }
            }
            return c.page(list);
        });

        // {id (the sheet), examineId, ...} -> obj = {userExamineId, accuracy, accuracyRank, answersRecord[]}
        server.api("getExamineResult", c -> {
            JsonObject user = c.requireUser();
            JsonObject sheet = sheetOf(c.store, c.integer("id", -1), user.get("id").getAsInt());
            JsonObject obj = result(c.store, sheet);
            JsonArray record = new JsonArray();
            for (JsonElement e : sheet.getAsJsonArray("answers")) {
                JsonObject a = new JsonObject();
                a.add("questionId", e.getAsJsonObject().get("questionId"));
                a.add("correct", e.getAsJsonObject().get("correct"));
                record.add(a);
            }
            obj.add("answersRecord", record);
            return obj;
        });

        // {page, pageSize} -> obj = [category tree] of the questions the user answered wrong
        server.api("getWrongTopic", c -> {
            JsonObject user = c.requireUser();
            return pageOf(c, bookTree(c.store, wrongIds(c.store, user.get("id").getAsInt())));
        });

        // {categoryId, page, pageSize, userId} -> obj.content = [Question] answered wrong, in that category
        server.api("getWrongTopicQuestionDetail", c -> {
            JsonObject user = c.requireUser();
            int userId = user.get("id").getAsInt();
            return c.page(bookQuestions(c, wrongIds(c.store, userId), userId));
        });

        // {page, pageSize} -> obj = [category tree] of the user's collected questions
        server.api("getCollection", c -> {
            JsonObject user = c.requireUser();
            return pageOf(c, bookTree(c.store, collectedIds(c.store, user.get("id").getAsInt())));
        });

        // {categoryId, page, pageSize, userId} -> obj.content = [Question] collected, in that category
        server.api("getCollectionQuestionDetail", c -> {
            JsonObject user = c.requireUser();
            int userId = user.get("id").getAsInt();
            return c.page(bookQuestions(c, collectedIds(c.store, userId), userId));
        });

        // {questionId} -> collects the question, or takes it out of the collection; obj = 1 / 0
        server.api("collectQuestion", c -> {
            JsonObject user = c.requireUser();
            int userId = user.get("id").getAsInt();
            int questionId = c.integer("questionId", -1);
            if (stored(c.store, questionId) == null) {
                throw new LocalServer.Failure(2, "题目不存在");
            }
            JsonArray all = c.store.list("questionCollections");
            for (int i = 0; i < all.size(); i++) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (o.get("userId").getAsInt() == userId && o.get("questionId").getAsInt() == questionId) {
                    all.remove(i);
                    return 0;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            o.addProperty("questionId", questionId);
            all.add(o);
            return 1;
        });
    }

    // ---------------------------------------------------------------- questions

    /** The stored question as the app reads it, with the user's collection flag and everyone's counts. */
    static JsonObject question(Store store, int questionId, int userId) {
        JsonObject stored = stored(store, questionId);
        if (stored == null) {
            throw new LocalServer.Failure(2, "题目不存在");
        }
        JsonObject q = stored.deepCopy();
        q.addProperty("questionId", questionId);
        q.addProperty("categoryName", categoryName(store, q.get("categoryId").getAsInt()));
        q.addProperty("collection", collectedIds(store, userId).contains(questionId) ? 1 : 0);
        int answerNum = 0;
        int correctNum = 0;
        Map<String, Integer> wrongAnswers = new LinkedHashMap<>();
        for (JsonElement e : store.list("userExamines")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("answers")) {
                JsonObject answer = a.getAsJsonObject();
                if (answer.get("questionId").getAsInt() == questionId) {
                    answerNum++;
                    correctNum += answer.get("correct").getAsInt();
                    String given = answer.get("answer").getAsString();
                    if (answer.get("correct").getAsInt() == 0 && !given.isEmpty()) {
                        wrongAnswers.merge(given, 1, Integer::sum);
                    }
                }
            }
        }
        q.addProperty("answerNum", answerNum);
        q.addProperty("correctNum", correctNum);
        q.addProperty("averageAccuracy", answerNum == 0 ? "0" : format(100.0 * correctNum / answerNum));
        String fallible = "";
        int most = 0;
        for (Map.Entry<String, Integer> w : wrongAnswers.entrySet()) {
            if (w.getValue() > most) {
                most = w.getValue();
                fallible = w.getKey();
            }
        }
        q.addProperty("fallibilityAnswer", fallible);
        return q;
    }

    /** A stored question of this bank ("questions") or of the speed-training bank ("bankQuestions"), or null. */
    static JsonObject stored(Store store, int questionId) {
        JsonObject q = store.byId("questions", questionId);
        return q != null ? q : store.byId("bankQuestions", questionId);
    }

    /** The name of a category of "questionCategories" or of the "speedCategories" tree, "" when unknown. */
    static String categoryName(Store store, int categoryId) {
        JsonObject category = store.byId("questionCategories", categoryId);
        if (category != null) {
            return category.get("name").getAsString();
        }
        List<JsonElement> open = new ArrayList<>();
        store.list("speedCategories").forEach(open::add);
        while (!open.isEmpty()) {
            JsonObject node = open.remove(0).getAsJsonObject();
            if (node.has("categoryId") && node.get("categoryId").getAsInt() == categoryId) {
                return node.get("title").getAsString();
            }
            if (node.has("secondaryCategory")) {
                node.getAsJsonArray("secondaryCategory").forEach(open::add);
            }
        }
        return "";
    }

    /** The question for answering: without its right answer and analysis. */
    static JsonObject questionForAnswering(Store store, int questionId, int userId) {
        JsonObject q = question(store, questionId, userId);
        q.remove("answer");
        q.remove("quesExplain");
        q.remove("fallibilityAnswer");
        return q;
    }

    /** Whether the answer given picks exactly the right options ("A,C" = "CA" = "AC"). */
    static boolean isRight(String given, String right) {
        return !keys(given).isEmpty() && keys(given).equals(keys(right));
    }

    private static Set<Character> keys(String answer) {
        Set<Character> keys = new java.util.TreeSet<>();
        for (char ch : (answer == null ? "" : answer).toUpperCase(Locale.ROOT).toCharArray()) {
            if (Character.isLetter(ch)) {
                keys.add(ch);
            }
        }
        return keys;
    }

    // ---------------------------------------------------------------- handing in

    /**
     * Scores the request's answers {examineId, totalTimes, type, answers[{questionId, answer,
     * times}]} against the stored right answers and stores the sheet for the user.
     */
    static JsonObject handIn(LocalServer.Call c, int userId) {
        JsonElement given = c.params.get("answers");
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() == 0) {
            throw new LocalServer.Failure(2, "没有可提交的答案");
        }
        int type = c.integer("type", 1);
        JsonArray answers = new JsonArray();
        int correctNum = 0;
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            int questionId = a.has("questionId") && !a.get("questionId").getAsString().isEmpty()
                    ? a.get("questionId").getAsInt() : -1;
            JsonObject q = stored(c.store, questionId);
            if (q == null) {
                throw new LocalServer.Failure(2, "题目不存在");
            }
            String answer = a.has("answer") && !a.get("answer").isJsonNull() ? a.get("answer").getAsString() : "";
            boolean right = isRight(answer, q.get("answer").getAsString());
            correctNum += right ? 1 : 0;
            JsonObject stored = new JsonObject();
            stored.addProperty("questionId", questionId);
            stored.addProperty("answer", answer);
            stored.addProperty("correct", right ? 1 : 0);
            stored.addProperty("times", a.has("times") ? a.get("times").getAsInt() : 0);
            answers.add(stored);
        }
        JsonObject sheet = new JsonObject();
        sheet.addProperty("id", c.store.nextId("userExamines"));
        sheet.addProperty("userId", userId);
        sheet.addProperty("examineId", c.integer("examineId", 0));
        sheet.addProperty("type", type);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        sheet.addProperty("title", typeName(type) + " " + now.substring(0, 10));
        sheet.addProperty("times", c.integer("totalTimes", 0));
        sheet.addProperty("questionNum", answers.size());
        sheet.addProperty("correctNum", correctNum);
        sheet.addProperty("accuracy", 100.0 * correctNum / answers.size());
        sheet.addProperty("createTime", now);
        sheet.add("answers", answers);
        c.store.list("userExamines").add(sheet);
        return sheet;
    }

    /** {userExamineId, accuracy, accuracyRank}: accuracyRank = the share of sheets of that examine at or below it. */
    static JsonObject result(Store store, JsonObject sheet) {
        double accuracy = sheet.get("accuracy").getAsDouble();
        int all = 0;
        int below = 0;
        for (JsonElement e : store.list("userExamines")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("examineId").getAsLong() == sheet.get("examineId").getAsLong()
                    && s.get("type").getAsInt() == sheet.get("type").getAsInt()) {
                all++;
                below += s.get("accuracy").getAsDouble() <= accuracy ? 1 : 0;
            }
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("userExamineId", sheet.get("id").getAsInt());
        obj.addProperty("accuracy", format(accuracy));
        obj.addProperty("accuracyRank", format(100.0 * below / Math.max(1, all)));
        return obj;
    }

    private static String typeName(int type) {
        switch (type) {
            case 3: return "竞技场";
            case 4: return "每日一练";
            case 6: return "历年真题";
            case 7: return "智能练习";
            case 8: return "易错题练习";
            case 9: return "课程练习";
            default: return "专项练习";
        }
    }

    /** Two decimals, always with a dot, as the app cuts it ("66.67", "100.00"). */
    private static String format(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The sheet's categories: {categoryId, title, notDone, allNum, secondaryCategory[]}. */
    private static JsonArray categoryTree(Store store, JsonObject sheet) {
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        for (JsonElement e : sheet.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            int categoryId = stored(store, a.get("questionId").getAsInt()).get("categoryId").getAsInt();
            int[] n = counts.computeIfAbsent(categoryId, k -> new int[2]);
            n[0]++;
            n[1] += a.get("answer").getAsString().isEmpty() ? 1 : 0;
        }
        JsonArray tree = new JsonArray();
        for (Map.Entry<Integer, int[]> e : counts.entrySet()) {
            tree.add(categoryNode(store, e.getKey(), e.getValue()[1], e.getValue()[0]));
        }
        return tree;
    }

    private static JsonObject categoryNode(Store store, int categoryId, int notDone, int allNum) {
        JsonObject o = new JsonObject();
        o.addProperty("categoryId", categoryId);
        o.addProperty("title", categoryName(store, categoryId));
        o.addProperty("notDone", notDone);
        o.addProperty("allNum", allNum);
        o.add("secondaryCategory", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- records, books

    private static List<JsonObject> examines(Store store, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("userExamines")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject sheetOf(Store store, int id, int userId) {
        JsonObject sheet = store.byId("userExamines", id);
        if (sheet == null || sheet.get("userId").getAsInt() != userId) {
            throw new LocalServer.Failure(2, "做题记录不存在");
        }
        return sheet;
    }

    /** Ids of the questions the user answered wrong (or left empty) in a sheet handed in, first time first. */
    private static Set<Integer> wrongIds(Store store, int userId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject s : examines(store, userId)) {
            for (JsonElement a : s.getAsJsonArray("answers")) {
                if (a.getAsJsonObject().get("correct").getAsInt() == 0) {
                    ids.add(a.getAsJsonObject().get("questionId").getAsInt());
                }
            }
        }
        return ids;
    }

    private static Set<Integer> collectedIds(Store store, int userId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : store.list("questionCollections")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == userId) {
                ids.add(o.get("questionId").getAsInt());
            }
        }
        return ids;
    }

    /** The categories holding those questions, in the order first met; notDone = allNum = their count. */
    private static JsonArray bookTree(Store store, Set<Integer> questionIds) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int id : questionIds) {
            counts.merge(stored(store, id).get("categoryId").getAsInt(), 1, Integer::sum);
        }
        JsonArray tree = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            tree.add(categoryNode(store, e.getKey(), e.getValue(), e.getValue()));
        }
        return tree;
    }

    /** The page's part of a plain array (the category lists are paged but sent as obj = [..]). */
    private static JsonArray pageOf(LocalServer.Call c, JsonArray all) {
        return c.page(all).getAsJsonArray("content");
    }

    /** The questions of the book in the request's categoryId, with the user's last answer to each. */
    private static JsonArray bookQuestions(LocalServer.Call c, Set<Integer> ids, int userId) {
        int categoryId = c.integer("categoryId", -1);
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject q = question(c.store, id, userId);
            if (q.get("categoryId").getAsInt() != categoryId) {
                continue;
            }
            for (JsonObject s : examines(c.store, userId)) {
                for (JsonElement a : s.getAsJsonArray("answers")) {
                    if (a.getAsJsonObject().get("questionId").getAsInt() == id) {
                        q.add("userAnswer", a.getAsJsonObject().get("answer"));
                        q.add("userExamineId", s.get("id"));
                    }
                }
            }
            out.add(BankToolsCalls.withVideo(c, q));
        }
        return out;
    }
}
