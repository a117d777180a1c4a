package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Question-bank practice calls: speed training (专项训练), past papers (历年真题), the
 * intelligent-learning practice and error-prone sets, the essay (申论) and interview (面试) banks.
 * Seed data: seed-bankexam.json ("speedTimes", "speedNumbers", "speedCategories" tree, "bankQuestions" with the
 * right "answer", the knowledge "point" of BankCalls and its name in "knowledges"[], "bankMaterials", "pastExams",
 * "essayCategories", "essays", "interviewCategories", "interviews"). Hand-ins are scored and kept
 * by {@link QuestionCalls#handIn} ("userExamines"); "bankAnswers" {userId, questionId, answer,
 * correct} holds earlier answers of other users that count for the error-prone set.
 */
class BankExamCalls {

    static void register(LocalServer server) {
        server.seed("seed-bankexam.json");

        // {} -> {timePerQuestion[], questionNum[], accuracyRank, questionCategory[tree with
        // notDone/allNum of the caller]}
        server.api("getSpeedConfig", c -> {
            int userId = c.requireUser().get("id").getAsInt();
            JsonObject obj = new JsonObject();
            obj.add("timePerQuestion", c.store.list("speedTimes"));
            obj.add("questionNum", c.store.list("speedNumbers"));
            JsonObject last = lastSheet(c.store, userId, 1);
            if (last == null) {
                obj.add("accuracyRank", null);
            } else {
                obj.addProperty("accuracyRank", QuestionCalls.result(c.store, last).get("accuracyRank").getAsString() + "%");
            }
            JsonArray tree = new JsonArray();
            for (JsonElement e : c.store.list("speedCategories")) {
                tree.add(categoryNode(c.store, e.getAsJsonObject(), userId));
            }
            obj.add("questionCategory", tree);
            return obj;
        });

        // {categoryId, timePerQuestion, questionNum, rootCategoryId} -> {examineId, times,
        // questionNum, questionsIds[], questions[]}: the category's questions not done yet first
        server.api("getExamine", c -> speedExamine(c, false));
        server.api("getMaterialsExamine", c -> speedExamine(c, true));

        // {} -> [{id, times (papers), title, name, num, exams[{id, times (minutes), title, num, name}]}]
        server.api("getPastExamList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.list("pastExams")) {
                JsonObject group = e.getAsJsonObject();
                JsonArray exams = new JsonArray();
                int groupNum = 0;
                for (JsonElement x : group.getAsJsonArray("exams")) {
                    JsonObject exam = x.getAsJsonObject();
                    int num = 0;
                    for (JsonElement t : exam.getAsJsonArray("types")) {
                        num += t.getAsJsonObject().getAsJsonArray("questionIds").size();
                    }
                    JsonObject o = new JsonObject();
                    o.add("id", exam.get("id"));
                    o.addProperty("times", exam.get("limitTime").getAsInt());
                    o.add("title", exam.get("title"));
                    o.addProperty("num", num);
                    o.add("name", exam.get("name"));
                    exams.add(o);
                    groupNum += num;
                }
                JsonObject o = new JsonObject();
                o.add("id", group.get("id"));
                o.addProperty("times", exams.size());
                o.add("title", group.get("title"));
                o.add("name", group.get("title"));
                o.addProperty("num", groupNum);
                o.add("exams", exams);
                out.add(o);
            }
            return out;
        });

        // {examineId} -> [{name, dataId}] the question types of that paper
        server.api("getExamType", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : pastExam(c.store, c.integer("examineId", -1)).getAsJsonArray("types")) {
                JsonObject o = new JsonObject();
                o.add("name", t.getAsJsonObject().get("name"));
                o.add("dataId", t.getAsJsonObject().get("dataId"));
                out.add(o);
            }
            return out;
        });

        // {examineId, typeIds "3_7"} -> {examineId, limitTime (minutes), questionsIds[], questions[]}
        server.api("getPastExam", c -> {
            c.requireUser();
            JsonObject exam = pastExam(c.store, c.integer("examineId", -1));
            String typeIds = c.str("typeIds");
            List<String> wanted = new ArrayList<>();
            if (typeIds != null) {
                for (String s : typeIds.split("_")) {
                    if (!s.trim().isEmpty()) {
                        wanted.add(s.trim());
                    }
                }
            }
            if (wanted.isEmpty()) {
                throw new LocalServer.Failure(2, "请选择题型");
            }
            List<JsonObject> questions = new ArrayList<>();
            for (JsonElement t : exam.getAsJsonArray("types")) {
                if (wanted.contains(t.getAsJsonObject().get("dataId").getAsString())) {
                    for (JsonElement id : t.getAsJsonObject().getAsJsonArray("questionIds")) {
                        questions.add(question(c.store, id.getAsInt()));
                    }
                }
            }
            if (questions.isEmpty()) {
                throw new LocalServer.Failure(2, "所选题型暂无题目");
            }
            JsonObject obj = questionSet(c.store, exam.get("id").getAsInt(), questions, 0);
            obj.add("limitTime", exam.get("limitTime"));
            return obj;
        });

        // {examineId, totalTimes, type 6, answers[{answer, questionId, times}]} -> {userExamineId,
        // accuracy, accuracyRank, categorys[{categoryName, averageAccuracy, correct, questionNum,
        // answers[question + number, correct, userAnswer]}]} grouped by the paper's question types
        server.api("pastExaminSubmit", c -> {
            int userId = c.requireUser().get("id").getAsInt();
            JsonObject exam = pastExam(c.store, c.integer("examineId", -1));
            JsonObject sheet = QuestionCalls.handIn(c, userId);
            Map<Integer, JsonObject> given = new LinkedHashMap<>();
            for (JsonElement e : sheet.getAsJsonArray("answers")) {
                given.put(e.getAsJsonObject().get("questionId").getAsInt(), e.getAsJsonObject());
            }
            JsonArray categorys = new JsonArray();
            int number = 0;
            for (JsonElement t : exam.getAsJsonArray("types")) {
                JsonObject type = t.getAsJsonObject();
                JsonArray answers = new JsonArray();
                int correct = 0;
                for (JsonElement id : type.getAsJsonArray("questionIds")) {
                    JsonObject answer = given.get(id.getAsInt());
                    if (answer == null) {
                        continue;   // a question type not chosen for this paper
                    }
                    JsonObject q = QuestionCalls.question(c.store, id.getAsInt(), userId);
                    q.addProperty("number", ++number);
                    q.add("correct", answer.get("correct"));
                    q.add("userAnswer", answer.get("answer"));
                    q.addProperty("categoryIndex", categorys.size());
                    answers.add(q);
                    correct += answer.get("correct").getAsInt();
                }
                if (answers.size() == 0) {
                    continue;
                }
                JsonObject cat = new JsonObject();
                cat.add("categoryName", type.get("name"));
                cat.addProperty("averageAccuracy", percent(correct, answers.size()));
                cat.addProperty("correct", correct);
                cat.addProperty("questionNum", answers.size());
                cat.add("answers", answers);
                categorys.add(cat);
            }
            JsonObject obj = QuestionCalls.result(c.store, sheet);
            obj.add("categorys", categorys);
            return obj;
        });

        // {categoryId: an exam of "intelligentCategories", or one knowledge point} -> up to 5 questions
        // of its knowledge points, those of the caller's weakest points (lowest accuracy in
        // "knowledgeStats") first
        server.api("getIntelligentRepetitionQuestion", c -> {
            int userId = c.requireUser().get("id").getAsInt();
            int categoryId = c.integer("categoryId", 0);
            JsonObject category = null;
            for (JsonElement e : c.store.list("intelligentCategories")) {
                if (e.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                    category = e.getAsJsonObject();
                }
            }
            if (category == null && c.store.byId("knowledgePoints", categoryId) != null) {
                category = new JsonObject();
                category.add("pointIds", new JsonArray());
                category.getAsJsonArray("pointIds").add(categoryId);
            }
            if (category == null) {
                throw new LocalServer.Failure(2, "请先选择考试类别");
            }
            List<JsonObject> questions = new ArrayList<>();
            for (JsonElement e : c.store.list("bankQuestions")) {
                JsonObject q = e.getAsJsonObject();
                for (JsonElement top : category.getAsJsonArray("pointIds")) {
                    if (q.has("point") && underPoint(c.store, q.get("point").getAsInt(), top.getAsInt())) {
                        questions.add(q);
                        break;
                    }
                }
            }
            if (questions.isEmpty()) {
                throw new LocalServer.Failure(2, "该类别暂无题目");
            }
            questions.sort((a, b) -> Double.compare(pointAccuracy(c.store, userId, a), pointAccuracy(c.store, userId, b)));
            return questionSet(c.store, 0, questions.subList(0, Math.min(5, questions.size())), 60);
        });

        // {} -> the questions answered wrong most often by all users (易错题), at most 5
        server.api("getIntelligentErrorQuestion", c -> {
            c.requireUser();
            Map<Integer, Integer> wrong = new LinkedHashMap<>();
            JsonArray all = new JsonArray();
            all.addAll(c.store.list("bankAnswers"));
            for (JsonElement sheet : c.store.list("userExamines")) {
                all.addAll(sheet.getAsJsonObject().getAsJsonArray("answers"));
            }
            for (JsonElement e : all) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("correct").getAsInt() == 0) {
                    wrong.merge(a.get("questionId").getAsInt(), 1, Integer::sum);
                }
            }
            List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(wrong.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            List<JsonObject> questions = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : sorted) {
                if (questions.size() < 5 && c.store.byId("bankQuestions", e.getKey()) != null) {
                    questions.add(question(c.store, e.getKey()));
                }
            }
            if (questions.isEmpty()) {
                throw new LocalServer.Failure(2, "暂无易错题");
            }
            return questionSet(c.store, 0, questions, 60);
        });

        // essay bank: categories, a page of a category's questions, one question
        server.api("getEssayCategoryList", c -> c.store.list("essayCategories"));
        server.api("getEssayList", c -> c.page(inCategory(c.store.list("essays"), c.integer("categoryId", 0))));
        server.api("getEssayDetail", c -> detail(c.store.list("essays"), c.integer("categoryId", 0), c.integer("id", -1)));

        // interview bank: categories with their subsets, a page of a subset's questions, one question
        server.api("getInterviewCategoryList", c -> c.store.list("interviewCategories"));
        server.api("getInterviewList", c -> c.page(inCategory(c.store.list("interviews"), c.integer("categoryId", 0))));
        server.api("getInterviewDetail", c -> BankToolsCalls.withVideo(c, detail(c.store.list("interviews"), c.integer("categoryId", 0), c.integer("id", -1))));
    }

    // ---------------------------------------------------------------- speed training

    private static JsonObject speedExamine(LocalServer.Call c, boolean materials) {
        int userId = c.requireUser().get("id").getAsInt();
        int categoryId = c.integer("categoryId", -1);
        int perQuestion = c.integer("timePerQuestion", 0);
        int wanted = c.integer("questionNum", 0);
        if (perQuestion <= 0 || wanted <= 0) {
            throw new LocalServer.Failure(2, "请选择每题时间和题目数量");
        }
        JsonObject node = findCategory(c.store.list("speedCategories"), categoryId);
        if (node == null) {
            throw new LocalServer.Failure(2, "该分类不存在");
        }
        List<Integer> leaves = new ArrayList<>();
        leafIds(node, leaves);
        List<JsonObject> notDone = new ArrayList<>();
        List<JsonObject> done = new ArrayList<>();
        for (JsonElement e : c.store.list("bankQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (leaves.contains(q.get("categoryId").getAsInt()) && q.has("materialsId") == materials) {
                (answered(c.store, userId, q.get("id").getAsInt()) ? done : notDone).add(q);
            }
        }
        notDone.addAll(done);
        if (notDone.isEmpty()) {
            throw new LocalServer.Failure(2, "该分类暂无题目");
        }
        List<JsonObject> chosen = notDone.subList(0, Math.min(wanted, notDone.size()));
        JsonObject obj = questionSet(c.store, categoryId, chosen, perQuestion);
        if (materials) {
            // material groups: {materialsType 1, times, questionIds[], materialsContent, questions[]}
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement e : obj.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject material = c.store.byId("bankMaterials", q.get("materialsId").getAsInt());
                JsonObject group = groups.computeIfAbsent(material.get("id").getAsInt(), k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("materialsType", 1);
                    g.addProperty("times", 0);
                    g.add("questionIds", new JsonArray());
                    g.add("materialsContent", material.get("materialsContent"));
                    g.add("questions", new JsonArray());
                    return g;
                });
                group.addProperty("times", group.get("times").getAsInt() + perQuestion);
                group.getAsJsonArray("questionIds").add(q.get("questionId"));
                group.getAsJsonArray("questions").add(q);
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            obj.add("questions", list);
        }
        return obj;
    }

    /** A tree node {categoryId, title, notDone, allNum, secondaryCategory[]}. */
    private static JsonObject categoryNode(Store store, JsonObject node, int userId) {
        List<Integer> leaves = new ArrayList<>();
        leafIds(node, leaves);
        int all = 0;
        int notDone = 0;
        for (JsonElement e : store.list("bankQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (leaves.contains(q.get("categoryId").getAsInt())) {
                all++;
                notDone += answered(store, userId, q.get("id").getAsInt()) ? 0 : 1;
            }
        }
        JsonObject o = new JsonObject();
        o.add("categoryId", node.get("categoryId"));
        o.add("title", node.get("title"));
        o.addProperty("notDone", notDone);
        o.addProperty("allNum", all);
        JsonArray children = new JsonArray();
        if (node.has("secondaryCategory")) {
            for (JsonElement e : node.getAsJsonArray("secondaryCategory")) {
                children.add(categoryNode(store, e.getAsJsonObject(), userId));
            }
        }
        o.add("secondaryCategory", children);
        return o;
    }

    private static JsonObject findCategory(JsonArray nodes, int categoryId) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("categoryId").getAsInt() == categoryId) {
                return n;
            }
            if (n.has("secondaryCategory")) {
                JsonObject found = findCategory(n.getAsJsonArray("secondaryCategory"), categoryId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void leafIds(JsonObject node, List<Integer> out) {
        out.add(node.get("categoryId").getAsInt());
        if (node.has("secondaryCategory")) {
            for (JsonElement e : node.getAsJsonArray("secondaryCategory")) {
                leafIds(e.getAsJsonObject(), out);
            }
        }
    }

    /** The path from the category up to its root: [{id, name}], the question's own category first. */
    private static JsonArray categoryTree(JsonArray nodes, int categoryId) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            JsonArray below = new JsonArray();
            if (n.get("categoryId").getAsInt() != categoryId) {
                if (!n.has("secondaryCategory")) {
                    continue;
                }
                below = categoryTree(n.getAsJsonArray("secondaryCategory"), categoryId);
                if (below.size() == 0) {
                    continue;
                }
            }
            JsonObject me = new JsonObject();
            me.add("id", n.get("categoryId"));
            me.add("name", n.get("title"));
            below.add(me);
            return below;
        }
        return new JsonArray();
    }

    // ---------------------------------------------------------------- shared

    /**
     * {examineId, times, questionNum, questionsIds[], questions[]} (questions without the answer,
     * each with its category's name and that of its top category, the paper's question type).
     */
    private static JsonObject questionSet(Store store, int examineId, List<JsonObject> questions, int perQuestion) {
        JsonArray ids = new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonObject q : questions) {
            JsonObject o = q.deepCopy();
            o.remove("answer");
            o.remove("quesExplain");
            o.addProperty("questionId", q.get("id").getAsInt());
            o.addProperty("times", perQuestion);
            JsonArray tree = categoryTree(store.list("speedCategories"), q.get("categoryId").getAsInt());
            o.add("categoryTree", tree);
            o.add("categoryName", tree.get(0).getAsJsonObject().get("name"));
            o.add("categoryParentName", tree.get(tree.size() - 1).getAsJsonObject().get("name"));
            ids.add(q.get("id"));
            list.add(o);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("examineId", examineId);
        obj.addProperty("times", perQuestion * questions.size());
        obj.addProperty("questionNum", questions.size());
        obj.add("questionsIds", ids);
        obj.add("questions", list);
        return obj;
    }

    private static JsonObject question(Store store, int id) {
        JsonObject q = store.byId("bankQuestions", id);
        if (q == null) {
            throw new LocalServer.Failure(2, "题目不存在：" + id);
        }
        return q;
    }

    private static JsonObject pastExam(Store store, int examineId) {
        for (JsonElement g : store.list("pastExams")) {
            for (JsonElement x : g.getAsJsonObject().getAsJsonArray("exams")) {
                if (x.getAsJsonObject().get("id").getAsInt() == examineId) {
                    return x.getAsJsonObject();
                }
            }
        }
        throw new LocalServer.Failure(2, "该试卷不存在");
    }

    /** Whether the user has handed in an answer to that question. */
    private static boolean answered(Store store, int userId, int questionId) {
        for (JsonElement e : store.list("userExamines")) {
            JsonObject sheet = e.getAsJsonObject();
            if (sheet.get("userId").getAsInt() == userId) {
                for (JsonElement a : sheet.getAsJsonArray("answers")) {
                    if (a.getAsJsonObject().get("questionId").getAsInt() == questionId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The user's last handed-in sheet of that type, or null. */
    private static JsonObject lastSheet(Store store, int userId, int type) {
        JsonObject last = null;
        for (JsonElement e : store.list("userExamines")) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("userId").getAsInt() == userId && x.get("type").getAsInt() == type) {
                last = x;
            }
        }
        return last;
    }

    private static boolean underPoint(Store store, int pointId, int ancestorId) {
        for (int id = pointId; id != 0; ) {
            if (id == ancestorId) {
                return true;
            }
            JsonObject p = store.byId("knowledgePoints", id);
            id = p == null ? 0 : p.get("parentId").getAsInt();
        }
        return false;
    }

    /** The user's accuracy (0..1) on the question's knowledge point, 1 when never practised. */
    private static double pointAccuracy(Store store, int userId, JsonObject question) {
        int number = 0;
        int correct = 0;
        for (JsonElement e : store.list("knowledgeStats")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() == userId && s.get("pointId").getAsInt() == question.get("point").getAsInt()) {
                number += s.get("number").getAsInt();
                correct += s.get("correct").getAsInt();
            }
        }
        return number == 0 ? 1 : correct * 1.0 / number;
    }

    private static String percent(int correct, int number) {
        return String.valueOf(number == 0 ? 0 : Math.round(correct * 1000.0 / number) / 10.0);
    }

    /** The items of that category (0 = all), or of any subset of it. */
    private static JsonArray inCategory(JsonArray items, int categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (categoryId == 0 || e.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject detail(JsonArray items, int categoryId, int id) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id && (categoryId == 0 || o.get("categoryId").getAsInt() == categoryId)) {
                return o;
            }
        }
        throw new LocalServer.Failure(2, "该题目不存在");
    }
}
