/*
 * Holds one question record parsed from a JSON object and lets Android pass it between components
 * as a Parcelable. Both JSON constructors delegate to QuestionBase, which copies the scalar fields
 * and rewrites the content so it begins with a red label naming the choice type. QuestionBase also
 * turns the nested option array into ItemsBean entries and the category array into
 * CategoryTreeBean entries. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, and the nested beans parcel themselves through their own CREATOR objects.
 */
package com.cytedor.train.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytedor.train.questionbank.choicetype.data.ChoiceType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question implements Parcelable {

    private int categoryId;
    private String categoryName;
    private String categoryParentName;
    private int questionId;
    private String title;
    private String content;
    private int times;
    private int averageTimes;
    /**
     * Neither this field nor correct and answerTimes is read by QuestionBase. They are filled only
     * by their setters or from a Parcel, so a question built from JSON has 0 in all three.
     */
    private int question_categoryId;
    private int correct;
    private int answerTimes;
    private String answer;
    private String userAnswer;
    private String signedVideoUrl;
    private String timeRank;
    private int collection;
    private int answerNum;
    private int correctNum;
    private String accuracyRank;
    private String averageAccuracy;
    private String createTime;
    private String fallibilityAnswer;
    private String quesExplain;
    private String source;
    private int userExamineId;
    /**
     * Stays null until QuestionBase finds an "items" or "options" array, or a caller sets it.
     */
    private List<ItemsBean> items;
    private List<CategoryTreeBean> categoryTrees;
    /**
     * Filled from the "knowledges" array in QuestionBase. It stays null when that key is absent.
     */
    private String[] points;
    private int quesType;
    private String quesTypeName;

    /**
     * Boxes the int field into an Integer. The matching setter unboxes its argument, so passing
     * null to setCorrect, or to any other Integer setter in this class, throws
     * NullPointerException.
     */
    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

    public String getCategoryParentName() {
        return categoryParentName;
    }

    public void setCategoryParentName(String categoryParentName) {
        this.categoryParentName = categoryParentName;
    }

    public Integer getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(Integer correctNum) {
        this.correctNum = correctNum;
    }

    public Integer getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(Integer answerNum) {
        this.answerNum = answerNum;
    }

    public Integer getAverageTimes() {
        return averageTimes;
    }

    public void setAverageTimes(Integer averageTimes) {
        this.averageTimes = averageTimes;
    }

    public int getAnswerTimes() {
        return answerTimes;
    }

    public void setAnswerTimes(int answerTimes) {
        this.answerTimes = answerTimes;
    }

    public String getTimeRank() {
        return timeRank;
    }

    public void setTimeRank(String timeRank) {
        this.timeRank = timeRank;
    }

    public Integer getCollection() {
        return collection;
    }

    public void setCollection(Integer collection) {
        this.collection = collection;
    }

    public String[] getPoints() {
        return points;
    }

    public void setPoints(String[] points) {
        this.points = points;
    }

    public String getAccuracyRank() {
        return accuracyRank;
    }

    public void setAccuracyRank(String accuracyRank) {
        this.accuracyRank = accuracyRank;
    }

    public String getAverageAccuracy() {
        return averageAccuracy;
    }

    public void setAverageAccuracy(String averageAccuracy) {
        this.averageAccuracy = averageAccuracy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFallibilityAnswer() {
        return fallibilityAnswer;
    }

    public void setFallibilityAnswer(String fallibilityAnswer) {
        this.fallibilityAnswer = fallibilityAnswer;
    }

    public String getQuesExplain() {
        return quesExplain;
    }

    public void setQuesExplain(String quesExplain) {
        this.quesExplain = quesExplain;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getUserExamineId() {
        return userExamineId;
    }

    public void setUserExamineId(Integer userExamineId) {
        this.userExamineId = userExamineId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getSignedVideoUrl() {
        return signedVideoUrl;
    }

    public void setSignedVideoUrl(String signedVideoUrl) {
        this.signedVideoUrl = signedVideoUrl;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<CategoryTreeBean> getCategoryTrees() {
        return categoryTrees;
    }

    public void setCategoryTrees(List<CategoryTreeBean> categoryTrees) {
        this.categoryTrees = categoryTrees;
    }

    public Integer getQuestion_categoryId() {
        return question_categoryId;
    }

    public void setQuestion_categoryId(Integer question_categoryId) {
        this.question_categoryId = question_categoryId;
    }

    public int getQuesType() {
        return quesType;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public String getQuesTypeName() {
        return quesTypeName;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    /**
     * Leaves every String, list and array null and every int 0. Parcelable creation does not go
     * through this constructor, because it uses Question(Parcel).
     */
    public Question() {
    }

    /**
     * Same as the two-argument form with empty padding, so the stored content starts directly with
     * either the opening paragraph tag or the red label.
     */
    public Question(JSONObject object) throws JSONException {
        QuestionBase(object, "");
    }

    /**
     * paddingHtml is put in front of the labelled content exactly as given, before any paragraph
     * tag. It is not escaped or checked.
     */
    public Question(JSONObject object, String paddingHtml) throws JSONException {
        QuestionBase(object, paddingHtml);
    }


    /**
     * Copies every JSON-backed field of this object. Missing keys do not throw: optInt gives 0 and
     * optString gives an empty string. A JSONException can only come from reading array elements.
     */
    private void QuestionBase(JSONObject object, String paddingHtml) throws JSONException {
        this.quesType = object.optInt("quesType");
        this.quesTypeName = object.optString("quesTypeName");
        this.categoryId = object.optInt("categoryId");
        this.categoryName = object.optString("categoryName");
        this.categoryParentName = object.optString("categoryParentName");
        this.questionId = object.optInt("questionId");
        // Falls back to the "id" key when "questionId" is missing or 0. If both are absent,
        // questionId stays 0.
        if (this.questionId == 0) {
            this.questionId = object.optInt("id");
        }
        this.title = object.optString("title");
        String value = object.optString("content");
        if (value != null) {
            // Label the content with the colored question type name
            String prefix = "";
            // The label is chosen by comparing quesType with the three ChoiceType codes. Any other
            // type leaves prefix empty, so the content still gets a red "()" label.
            if (this.quesType == ChoiceType.SINGLE_CHOICE.getChoiceType()) {
                prefix = ChoiceType.SINGLE_CHOICE.getChoiceName();
            } else if (this.quesType == ChoiceType.MULTIPLE_CHOICE.getChoiceType()) {
                prefix = ChoiceType.MULTIPLE_CHOICE.getChoiceName();
            } else if (this.quesType == ChoiceType.INDEFINITE.getChoiceType()) {
                prefix = ChoiceType.INDEFINITE.getChoiceName();
            }
            // Puts the label just inside the leading paragraph tag. Because value starts with
            // "<p>", start is 0 and the cut falls at 3. For example, "<p>Pick one</p>" with prefix
            // X and no padding becomes "<p><font color=\"#FD4D42\">(X)</font>Pick one</p>".
            if (value.startsWith("<p>")) {
                int start = value.indexOf("<p>");
                this.content = paddingHtml + value.substring(0, start + 3) + "<font color=\"#FD4D42\">" + "(" + prefix + ")" + "</font>" + value.substring(start + 3, value.length());
            } else {
                // Without a leading paragraph tag, the label is placed in front of the whole text.
                // For example, "Pick one" with prefix X becomes padding, then the red "(X)", then
                // "Pick one".
                this.content = paddingHtml + "<font color=\"#FD4D42\">(" + prefix + ")</font>" + value;
            }
        } else {
            this.content = object.optString("content");
        }
        this.times = object.optInt("times");
        this.averageTimes = object.optInt("averageTimes");
        // Built fresh on each call and assigned only when an option array exists.
        List<ItemsBean> items = new ArrayList<>();
        JSONArray itemArray = object.optJSONArray("items");
        // Accepts either key. "items" wins when both are present.
        if (itemArray == null) {
            itemArray = object.optJSONArray("options");
        }
        // When neither array exists, this.items is not assigned, so it keeps its previous value,
        // which is null on a new object.
        if (itemArray != null) {
            for (int i = 0; i < itemArray.length(); i++) {
                // Every element must be a JSON object. Any other element type fails this cast with
                // ClassCastException, and any fields after this point are not filled.
                JSONObject itemObj = (JSONObject) itemArray.get(i);
                ItemsBean item = new ItemsBean();
                // Missing "key" or "value" entries become empty strings, not null.
                item.setKey(itemObj.optString("key"));
                item.setValue(itemObj.optString("value"));
                items.add(item);
            }
            this.items = items;
        }
        // Same pattern as the options: categoryTrees is replaced only when a "categoryTree" array
        // is present, and each element must be a JSON object.
        List<CategoryTreeBean> categoryTrees = new ArrayList<>();
        JSONArray categoryArray = object.optJSONArray("categoryTree");
        if (categoryArray != null) {
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject itemObj = (JSONObject) categoryArray.get(i);
                CategoryTreeBean categoryTreeBean = new CategoryTreeBean();
                // Numeric entries default to 0 and text entries to an empty string when missing.
                categoryTreeBean.setId(itemObj.optInt("id"));
                categoryTreeBean.setName(itemObj.optString("name"));
                categoryTreeBean.setType(itemObj.optString("type"));
                categoryTreeBean.setCode(itemObj.optInt("code"));
                categoryTreeBean.setValue(itemObj.optInt("value"));
                categoryTreeBean.setParentId(itemObj.optInt("parentId"));
                categoryTreeBean.setCreateTime(itemObj.optString("createTime"));
                categoryTreeBean.setCreateId(itemObj.optInt("createId"));
                categoryTreeBean.setNotDone(itemObj.optInt("notDone"));
                categoryTreeBean.setAllNum(itemObj.optInt("allNum"));
                categoryTrees.add(categoryTreeBean);
            }
            this.categoryTrees = categoryTrees;
        }
        this.answer = object.optString("answer");
        this.userAnswer = object.optString("userAnswer");
        this.signedVideoUrl = object.optString("signedVideoUrl");
        this.timeRank = object.optString("timeRank");
        this.collection = object.optInt("collection");
        this.answerNum = object.optInt("answerNum");
        this.correctNum = object.optInt("correctNum");
        this.accuracyRank = object.optString("accuracyRank");
        this.averageAccuracy = object.optString("averageAccuracy");
        this.createTime = object.optString("createTime");
        this.fallibilityAnswer = object.optString("fallibilityAnswer");
        this.quesExplain = object.optString("quesExplain");
        this.source = object.optString("source");
        this.userExamineId = object.optInt("userExamineId");
        // Each "knowledges" element must be a JSON string. A number or object fails the String
        // cast with ClassCastException. An empty array gives a zero-length points array, not null.
        JSONArray pointsArray = object.optJSONArray("knowledges");
        if (pointsArray != null) {
            this.points = new String[pointsArray.length()];
            for (int i = 0; i < pointsArray.length(); i++) {
                this.points[i] = (String) pointsArray.get(i);
            }
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryParentName);
        dest.writeInt(this.questionId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.times);
        dest.writeInt(this.averageTimes);
        dest.writeInt(this.question_categoryId);
        dest.writeInt(this.correct);
        dest.writeInt(this.answerTimes);
        dest.writeString(this.answer);
        dest.writeString(this.userAnswer);
        dest.writeString(this.signedVideoUrl);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null. Each element is written through its own writeToParcel, with no class name
        // recorded.
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.categoryTrees);
        dest.writeString(this.accuracyRank);
        dest.writeString(this.averageAccuracy);
        dest.writeString(this.createTime);
        dest.writeString(this.fallibilityAnswer);
        dest.writeString(this.quesExplain);
        dest.writeString(this.source);
        dest.writeInt(this.userExamineId);
        // writeStringArray also handles null, and createStringArray restores it as null.
        dest.writeStringArray(this.points);
        dest.writeInt(this.collection);
        dest.writeInt(this.correctNum);
        dest.writeInt(this.answerNum);
        dest.writeString(this.timeRank);
        dest.writeInt(this.quesType);
        dest.writeString(this.quesTypeName);
    }

    /**
     * Mirrors writeToParcel field by field. A mismatch in order or type would shift every later
     * read and fill the fields with wrong values.
     */
    protected Question(Parcel in) {
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.categoryParentName = in.readString();
        this.questionId = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.times = in.readInt();
        this.averageTimes = in.readInt();
        this.question_categoryId = in.readInt();
        this.correct = in.readInt();
        this.answerTimes = in.readInt();
        this.answer = in.readString();
        this.userAnswer = in.readString();
        this.signedVideoUrl = in.readString();
        // Rebuilds each element with ItemsBean.CREATOR, matching the typed list written for items.
        this.items = in.createTypedArrayList(ItemsBean.CREATOR);
        this.categoryTrees = in.createTypedArrayList(CategoryTreeBean.CREATOR);
        this.accuracyRank = in.readString();
        this.averageAccuracy = in.readString();
        this.createTime = in.readString();
        this.fallibilityAnswer = in.readString();
        this.quesExplain = in.readString();
        this.source = in.readString();
        this.userExamineId = in.readInt();
        this.points = in.createStringArray();
        this.collection = in.readInt();
        this.correctNum = in.readInt();
        this.answerNum = in.readInt();
        this.timeRank = in.readString();
        this.quesType = in.readInt();
        this.quesTypeName = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR when it rebuilds a Question from a
     * Parcel. newArray supplies the typed arrays used for parcelled Question arrays.
     */
    public static final Parcelable.Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    /**
     * Holds one answer option as a key/value pair. QuestionBase fills both fields from the "key"
     * and "value" entries of each option object.
     */
    public static class ItemsBean implements Parcelable {

        private String key;
        private String value;


        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
        }

        public ItemsBean() {
        }

        /**
         * Used only by CREATOR. It reads back the two strings in the order writeToParcel wrote
         * them, and either may be null.
         */
        protected ItemsBean(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
        }

        /**
         * Lets Question's createTypedArrayList rebuild each option without any class name stored
         * in the Parcel.
         */
        public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }

    /**
     * Holds one entry of the "categoryTree" array. The id, name, type, code, value, parentId,
     * createTime, createId, notDone and allNum values are copied from same-named JSON keys in
     * QuestionBase.
     */
    public static class CategoryTreeBean implements Parcelable {

        private int id;
        private String name;
        private String type;
        private int code;
        private int value;
        private int parentId;
        private String createTime;
        private int createId;
        private int notDone;
        private int allNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Like the Integer accessors on Question, this boxes the int field, and its setter throws
         * NullPointerException if given null.
         */
        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

        public Integer getParentId() {
            return parentId;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getCreateId() {
            return createId;
        }

        public void setCreateId(Integer createId) {
            this.createId = createId;
        }

        public Integer getNotDone() {
            return notDone;
        }

        public void setNotDone(Integer notDone) {
            this.notDone = notDone;
        }

        public Integer getAllNum() {
            return allNum;
        }

        public void setAllNum(Integer allNum) {
            this.allNum = allNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeInt(this.code);
            dest.writeInt(this.value);
            dest.writeInt(this.parentId);
            dest.writeString(this.createTime);
            dest.writeInt(this.createId);
            dest.writeInt(this.notDone);
            dest.writeInt(this.allNum);
        }

        public CategoryTreeBean() {
        }

        /**
         * Reads the ten fields back in the order writeToParcel wrote them. Only the name, type and
         * createTime strings can come back null.
         */
        protected CategoryTreeBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.type = in.readString();
            this.code = in.readInt();
            this.value = in.readInt();
            this.parentId = in.readInt();
            this.createTime = in.readString();
            this.createId = in.readInt();
            this.notDone = in.readInt();
            this.allNum = in.readInt();
        }

        /**
         * Used by Question's Parcel constructor through createTypedArrayList to rebuild each
         * category entry.
         */
        public static final Parcelable.Creator<CategoryTreeBean> CREATOR = new Parcelable.Creator<CategoryTreeBean>() {
            @Override
            public CategoryTreeBean createFromParcel(Parcel source) {
                return new CategoryTreeBean(source);
            }

            @Override
            public CategoryTreeBean[] newArray(int size) {
                return new CategoryTreeBean[size];
            }
        };
    }
}
