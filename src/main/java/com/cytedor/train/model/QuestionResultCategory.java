/*
 * Turns one category entry of a handed-in paper's result JSON into fields plus a list of
 * AnswersBean, one per answered question. The constructor reads the scalar keys with opt* getters,
 * then builds an AnswersBean from each entry of "answers". AnswersBean accepts two shapes of a
 * question: it takes "questionId" or else "id", and "items" or else "options". Neither class has
 * setters, so values stay as parsed.
 */
package com.cytedor.train.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one question category after a past-exam paper is handed in (one entry of
 * pastExaminSubmit's obj.categorys): the category's name, number of questions, number answered
 * right, the average accuracy of all users and the answered questions.
 */
public class QuestionResultCategory {

    private String categoryName;
    private int questionNum;
    private int correct;
    /**
     * Kept as the server's text rather than parsed to a number, so its format is whatever the JSON
     * holds.
     */
    private String averageAccuracy;
    /**
     * Starts empty, so a category without answers still returns a non-null list.
     */
    private List<AnswersBean> answers = new ArrayList<>();

    /**
     * @throws JSONException when an entry of "answers" is not an object
     */
    public QuestionResultCategory(JSONObject object) throws JSONException {
        categoryName = object.optString("categoryName");
        questionNum = object.optInt("questionNum");
        correct = object.optInt("correct");
        averageAccuracy = object.optString("averageAccuracy");
        JSONArray array = object.optJSONArray("answers");
        // A missing or non-array "answers" leaves the list empty instead of failing.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws instead of skipping. One bad entry therefore aborts the
                // whole constructor, and the partly filled object is never returned to the caller.
                answers.add(new AnswersBean(array.getJSONObject(i)));
            }
        }
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getCorrect() {
        return correct;
    }

    public String getAverageAccuracy() {
        return averageAccuracy;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<AnswersBean> getAnswers() {
        return answers;
    }

    /**
     * One answered question of the category: the question as the server sends it (same fields as
     * {@link Question}) plus its number in the paper, whether it was right and where it sits.
     * items and knowledges stay JSON arrays, because they are put back into JSON and read again by
     * Question.
     */
    public static class AnswersBean {
        private int number;
        private int correct;
        private int categoryIndex;
        private int categoryId;
        private String categoryName;
        private String categoryParentName;
        private int questionId;
        private String title;
        private String content;
        private int times;
        /**
         * Unlike the string fields, which fall back to "", items and knowledges stay null when
         * their keys are missing or not arrays.
         */
        private JSONArray items;
        private int collection;
        private String answer;
        private String userAnswer;
        private String materialsContent;
        private int materialsType;
        private int materialsId;
        private String accuracyRank;
        private String averageAccuracy;
        private String timeRank;
        private String knowledge;
        private JSONArray knowledges;
        private String point;
        private String source;
        private String quesExplain;
        private String fallibilityAnswer;
        private int quesType;
        private String quesTypeName;
        private int averageTimes;

        public AnswersBean(JSONObject object) {
            number = object.optInt("number");
            correct = object.optInt("correct");
            categoryIndex = object.optInt("categoryIndex");
            categoryId = object.optInt("categoryId");
            categoryName = object.optString("categoryName");
            categoryParentName = object.optString("categoryParentName");
            // has() decides which key wins. If "questionId" exists at all, "id" is ignored, even
            // when questionId is not a number and optInt gives 0. For example, {"id": 7} gives 7,
            // while {"questionId": 3, "id": 7} gives 3.
            questionId = object.has("questionId") ? object.optInt("questionId") : object.optInt("id");
            title = object.optString("title");
            content = object.optString("content");
            times = object.optInt("times");
            items = object.optJSONArray("items");
            // Some question objects list their choices under "options" instead of "items". If
            // neither key holds an array, items stays null.
            if (items == null) {
                items = object.optJSONArray("options");
            }
            collection = object.optInt("collection");
            answer = object.optString("answer");
            userAnswer = object.optString("userAnswer");
            materialsContent = object.optString("materialsContent");
            materialsType = object.optInt("materialsType");
            materialsId = object.optInt("materialsId");
            accuracyRank = object.optString("accuracyRank");
            averageAccuracy = object.optString("averageAccuracy");
            timeRank = object.optString("timeRank");
            knowledge = object.optString("knowledge");
            knowledges = object.optJSONArray("knowledges");
            point = object.optString("point");
            source = object.optString("source");
            quesExplain = object.optString("quesExplain");
            fallibilityAnswer = object.optString("fallibilityAnswer");
            quesType = object.optInt("quesType");
            quesTypeName = object.optString("quesTypeName");
            averageTimes = object.optInt("averageTimes");
        }

        public int getNumber() {
            return number;
        }

        public int getCorrect() {
            return correct;
        }

        public int getCategoryIndex() {
            return categoryIndex;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryParentName() {
            return categoryParentName;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getTimes() {
            return times;
        }

        /**
         * Returns the held array, not a copy, and may be null.
         */
        public JSONArray getItems() {
            return items;
        }

        public int getCollection() {
            return collection;
        }

        public String getAnswer() {
            return answer;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public String getMaterialsContent() {
            return materialsContent;
        }

        public int getMaterialsType() {
            return materialsType;
        }

        public int getMaterialsId() {
            return materialsId;
        }

        public String getAccuracyRank() {
            return accuracyRank;
        }

        public String getAverageAccuracy() {
            return averageAccuracy;
        }

        public String getTimeRank() {
            return timeRank;
        }

        public String getKnowledge() {
            return knowledge;
        }

        public JSONArray getKnowledges() {
            return knowledges;
        }

        public String getPoint() {
            return point;
        }

        public String getSource() {
            return source;
        }

        public String getQuesExplain() {
            return quesExplain;
        }

        public String getFallibilityAnswer() {
            return fallibilityAnswer;
        }

        public int getQuesType() {
            return quesType;
        }

        public String getQuesTypeName() {
            return quesTypeName;
        }

        public int getAverageTimes() {
            return averageTimes;
        }
    }
}
