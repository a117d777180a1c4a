package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A course's chapter exercises (CourseDetailAnswerFragment, CourseEssayActivity) and the essay
 * homework handed in with photos (EssayPhotoUploadManagerImpl). Uses "courseExercises" of
 * seed-course.json, "essays" of seed-bankexam.json, "essayHandIns" and "studyClasses" of
 * seed-homework.json and the photos UploadCalls stored ("ossObjects", bucket gk-homework);
 * CourseCalls reads the finish states from the answer sheets (examinSubmit type 9) and the
 * hand-ins. Seed data: seed-courseexercise.json, list "courseExerciseEssays" ({courseExerciseId, essayIds[]}: the essays of an essay exercise).
 * The first course number of a paid course is its free trial; its other exercises need the
 * course bought.
 */
class CourseExerciseCalls {

    static void register(LocalServer server) {
        server.seed("seed-courseexercise.json");

        // {exerciseId} -> obj = {id, limitTime, quesArr[], questions[]} of an objective exercise,
        // {id, title, courseNum, shenlunQuestions[]} of an essay exercise
        server.api("getCourseExerciseDetails", c -> {
            JsonObject user = c.requireUser();
            JsonObject exercise = exercise(c.store, c.integer("exerciseId", -1));
            if (exercise == null) {
                throw new LocalServer.Failure(2, "练习不存在");
            }
            JsonObject course = c.store.byId("courses", exercise.get("courseId").getAsLong());
            String firstNum = course.get("courseNums").getAsString().split(",")[0].trim();
            if (course.get("price").getAsInt() > 0 && !firstNum.equals(exercise.get("courseNum").getAsString())
                    && !VideoCalls.isBought(c.store, user, course.get("id").getAsInt())) {
                throw new LocalServer.Failure(2, "购买课程后才能做这个练习哦");
            }
            JsonObject obj = new JsonObject();
            if (exercise.get("exerciseType").getAsInt() == 1) {
                obj.add("id", exercise.get("courseExerciseId"));
                obj.add("title", exercise.get("title"));
                obj.add("courseNum", exercise.get("courseNum"));
                obj.add("shenlunQuestions", essayQuestions(c.store, exercise.get("courseExerciseId").getAsInt()));
                return obj;
            }
            JsonArray questions = new JsonArray();
            for (JsonElement id : exercise.getAsJsonArray("questionIds")) {
                questions.add(QuestionCalls.questionForAnswering(c.store, id.getAsInt(), user.get("id").getAsInt()));
            }
            obj.add("id", exercise.get("courseExerciseId"));
            obj.addProperty("limitTime", 0);   // counted up, no limit
            obj.add("quesArr", exercise.get("questionIds"));
            obj.add("questions", questions);
            return obj;
        });

        // {courseNum, examineId (the essay exercise), remark, imageUrl[] (keys of photos the caller
        // put into gk-homework)} -> the caller's hand-in of that exercise, a new one or the earlier
        // one replaced (its correction then starts over); obj = {returnCode 1, message}
        server.api("uploadEssayExercise", c -> {
            JsonObject user = c.requireUser();
            long userId = user.get("id").getAsLong();
            JsonObject exercise = exercise(c.store, c.integer("examineId", -1));
            if (exercise == null || exercise.get("exerciseType").getAsInt() != 1) {
                throw new LocalServer.Failure(2, "练习不存在");
            }
            if (!exercise.get("courseNum").getAsString().equals(c.str("courseNum"))) {
                throw new LocalServer.Failure(2, "课程期数不符");
            }
            long courseId = exercise.get("courseId").getAsLong();
            if (!inClass(c.store, userId, courseId)) {
                throw new LocalServer.Failure(2, "你还没有加入该课程的班级");
            }
            JsonElement keys = c.params.get("imageUrl");
            if (keys == null || !keys.isJsonArray() || keys.getAsJsonArray().size() == 0) {
                throw new LocalServer.Failure(2, "请先添加作业照片");
            }
            JsonArray urls = new JsonArray();
            for (JsonElement key : keys.getAsJsonArray()) {
                JsonObject photo = UploadCalls.find(c.store, "gk-homework", key.getAsString());
                if (photo == null || photo.get("userId").getAsLong() != userId) {
                    throw new LocalServer.Failure(2, "作业照片未上传成功");
                }
                urls.add(UploadCalls.objectUrl(c.header("Host"), "gk-homework", key.getAsString()));
            }
            JsonObject handIn = null;
            for (JsonElement e : c.store.list("essayHandIns")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("userId").getAsLong() == userId && h.get("examineId").getAsLong() == exercise.get("courseExerciseId").getAsLong()) {
                    handIn = h;
                }
            }
            if (handIn == null) {
                handIn = new JsonObject();
                handIn.addProperty("id", c.store.nextId("essayHandIns"));
                handIn.addProperty("userId", userId);
                handIn.addProperty("courseId", courseId);
                handIn.add("courseNum", exercise.get("courseNum"));
                handIn.add("examineId", exercise.get("courseExerciseId"));
                handIn.add("examineName", exercise.get("title"));
                handIn.addProperty("exerciseType", 1);
                c.store.list("essayHandIns").add(handIn);
            }
            handIn.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            handIn.addProperty("remark", c.str("remark") == null ? "" : c.str("remark"));
            handIn.add("imageUrl", urls);
            handIn.addProperty("feedbackRemark", "");
            handIn.addProperty("feedbackTime", "");
            handIn.add("feedbackUrl", new JsonArray());
            JsonObject obj = new JsonObject();
            obj.addProperty("returnCode", 1);
            obj.addProperty("message", "提交成功");
            return obj;
        });
    }

    private static JsonObject exercise(Store store, int courseExerciseId) {
        for (JsonElement e : store.list("courseExercises")) {
            if (e.getAsJsonObject().get("courseExerciseId").getAsInt() == courseExerciseId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean inClass(Store store, long userId, long courseId) {
        for (JsonElement e : store.list("studyClasses")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsLong() == userId && m.get("courseId").getAsLong() == courseId) {
                return true;
            }
        }
        return false;
    }

    /** The questions of the exercise's essays as EssayDetail.EssayDetailQuestion reads them. */
    private static JsonArray essayQuestions(Store store, int courseExerciseId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("courseExerciseEssays")) {
            if (e.getAsJsonObject().get("courseExerciseId").getAsInt() != courseExerciseId) {
                continue;
            }
            for (JsonElement essayId : e.getAsJsonObject().getAsJsonArray("essayIds")) {
                JsonObject essay = store.byId("essays", essayId.getAsLong());
                if (essay == null) {
                    continue;
                }
                for (JsonElement q : essay.getAsJsonArray("questions")) {
                    JsonObject question = q.getAsJsonObject().deepCopy();
                    question.add("categoryId", essay.get("categoryId"));
                    question.add("examineId", essay.get("id"));
                    JsonArray texts = new JsonArray();
                    for (JsonElement m : question.getAsJsonArray("materials")) {
                        for (JsonElement material : essay.getAsJsonArray("materials")) {
                            if (material.getAsJsonObject().get("id").getAsInt() == m.getAsInt()) {
                                texts.add(material.getAsJsonObject().get("materials"));
                            }
                        }
                    }
                    question.add("detailMaterials", texts);
                    out.add(question);
                }
            }
        }
        return out;
    }
}
