/*
 * Holds one interview question-bank entry: its header fields, a list of reading materials and a
 * list of sub-questions, each of which may carry its own material ids and material texts. Entries
 * are built from a server JSON object, from a search list item, or from an Android Parcel. The
 * JSON constructor fills the fields and builds the nested EssayMaterial and EssayDetailQuestion
 * objects element by element. The Parcelable code relies on each Parcel constructor reading fields
 * in exactly the order its writeToParcel wrote them, so any new field must go in at the same
 * position in both.
 */
package com.cytedor.train.questionbank.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytedor.train.home.search.model.SLSearchListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省联面试题库列表详情
 */

public class EssayDetail implements Parcelable {

    /**------------------参数--------------------*/
    //由搜索列表项建立:
    public EssayDetail(SLSearchListModel slSearchListModel){
        // Only id, source and title are copied from the search item; every other int stays 0 and
        // every String and list stays null until set, so code using such an entry cannot assume
        // materials or questions exist.
        this.id = slSearchListModel.getId();
        this.source = slSearchListModel.getSource();
        this.title = slSearchListModel.getTitle();
    }
    //试题id
    private int id;
    //试题分类id
    private int categoryId;
    //试题类型
    private int quesType;
    //收藏标记
    private int collection;
    //题型
    private String quesTypeName;
    //年份
    private String year;
    //地区
    private String area;
    //标题
    private String title;
    //来源
    private String source;
    //试题对应相关职位多行描述
    private String suitCrowds;
    //视频url
    private String videoUrl;
    //对应视频的在线播放Url
    private String signedVideoUrl;
    //视频播放时的错误debuginfo字符串
    private String errorDebugInfo;
    //题目相关的资料列表
    private List<EssayMaterial> materials;
    //题目列表
    private List<EssayDetailQuestion> questions;

    /**
     * Leaves every field at its default, zero for ints and null for strings and lists.
     */
    public EssayDetail(){
    }


    /**
     * Parses one data object. Nested arrays are converted element by element, and an element that
     * throws JSONException is skipped without aborting construction.
     */
    public EssayDetail(JSONObject dataObj){
        // optInt and optString do not throw on a missing key: an absent int becomes 0 and an
        // absent string becomes the empty string, so a sparse response still yields an object.
        this.id = dataObj.optInt("id");
        this.categoryId = dataObj.optInt("categoryId");
        this.quesType = dataObj.optInt("quesType");
        this.collection = dataObj.optInt("collection");
        this.quesTypeName = dataObj.optString("quesTypeName");
        this.year = dataObj.optString("year");
        this.area = dataObj.optString("area");
        this.title = dataObj.optString("title");
        this.source = dataObj.optString("source");
        this.suitCrowds = dataObj.optString("suitCrowds");
        this.videoUrl = dataObj.optString("videoUrl");
        this.signedVideoUrl = dataObj.optString("signedVideoUrl");
        this.errorDebugInfo = dataObj.optString("errorDebugInfo");
        //赋值Materials:
        JSONArray materialsArr=dataObj.optJSONArray("materials");
        // The list is created only when the array exists and has at least one element, so
        // materials stays null both for a missing key and for an empty array, unlike the
        // question-level lists, which become empty lists for an empty array.
        if (materialsArr!=null && materialsArr.length()!=0){
            this.materials=new ArrayList<>();
            for (int i=0;i<materialsArr.length();i++){
                try {
                    // A JSONException here is caught for this element only and printed, so the
                    // loop moves on and that entry is left out of the list.
                    JSONObject temObj= (JSONObject) materialsArr.get(i);
                    this.materials.add(new EssayMaterial(temObj));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        //赋值的Questions
        JSONArray QuestionsArr=dataObj.optJSONArray("questions");
        // Same rule as materials: questions is null for a missing or empty array, and each object
        // becomes an EssayDetailQuestion that parses its own nested arrays.
        if (QuestionsArr!=null && QuestionsArr.length()!=0){
            this.questions =new ArrayList<>();
            for (int i=0;i<QuestionsArr.length();i++){
                try {
                    JSONObject temObj= (JSONObject) QuestionsArr.get(i);
                    this.questions.add(new EssayDetailQuestion(temObj));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getQuesType() {
        return quesType;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getQuesTypeName() {
        return quesTypeName;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSuitCrowds() {
        return suitCrowds;
    }

    public void setSuitCrowds(String suitCrowds) {
        this.suitCrowds = suitCrowds;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSignedVideoUrl() {
        return signedVideoUrl;
    }

    public void setSignedVideoUrl(String signedVideoUrl) {
        this.signedVideoUrl = signedVideoUrl;
    }

    public String getErrorDebugInfo() {
        return errorDebugInfo;
    }

    public void setErrorDebugInfo(String errorDebugInfo) {
        this.errorDebugInfo = errorDebugInfo;
    }

    /**
     * May return null when the source had no materials or an empty array; the returned list is the
     * stored one, not a copy.
     */
    public List<EssayMaterial> getMaterials() {
        return materials;
    }

    public void setMaterials(List<EssayMaterial> materials) {
        this.materials = materials;
    }

    /**
     * May return null for the same reasons as getMaterials.
     */
    public List<EssayDetailQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<EssayDetailQuestion> questions) {
        this.questions = questions;
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    //试题资料列表
    public static class EssayMaterial implements Parcelable{

        //本体参数:
        private int id;
        /**
         * Text read from the "materials" key of each element of the outer materials array.
         */
        private String materials;

        /**
         * A missing id gives 0 and a missing text gives the empty string; no other keys are read.
         */
        public EssayMaterial(JSONObject dataObj){
            id = dataObj.optInt("id");
            materials = dataObj.optString("materials");
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMaterials() {
            return materials;
        }

        public void setMaterials(String materials) {
            this.materials = materials;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id then text; the Parcel constructor below reads them back in the same order.
            dest.writeInt(this.id);
            dest.writeString(this.materials);
        }

        /**
         * Reached through CREATOR.createFromParcel, which the outer class uses when unpacking its
         * materials list.
         */
        protected EssayMaterial(Parcel in) {
            this.id = in.readInt();
            this.materials = in.readString();
        }

        /**
         * EssayDetail passes this CREATOR to createTypedArrayList to rebuild its materials list.
         */
        public static final Parcelable.Creator<EssayMaterial> CREATOR = new Parcelable.Creator<EssayMaterial>() {
            @Override
            public EssayMaterial createFromParcel(Parcel source) {
                return new EssayMaterial(source);
            }

            @Override
            public EssayMaterial[] newArray(int size) {
                return new EssayMaterial[size];
            }
        };
    }


    //题目列表
    public static class EssayDetailQuestion implements Parcelable {

        /**
         * Scalar fields use optInt and optString with the same defaults as the outer class.
         */
        public EssayDetailQuestion(JSONObject dataObj){
            this.id = dataObj.optInt("id");
            this.categoryId = dataObj.optInt("categoryId");
            this.examineId = dataObj.optInt("examineId");
            this.question = dataObj.optString("question");
            this.method = dataObj.optString("method");
            this.solution = dataObj.optString("solution");
            this.element = dataObj.optString("element");
            this.mindmap = dataObj.optString("mindmap");
            this.examineName = dataObj.optString("examineName");
            this.suitCrowds = dataObj.optString("suitCrowds");
            //赋值materials:
            JSONArray materialsArr=dataObj.optJSONArray("materials");
            // Unlike the outer lists, this list is created whenever the key holds an array, so an
            // empty array gives an empty list and only a missing key leaves it null; for example
            // {"materials":[3,7]} yields [3, 7].
            if (materialsArr!=null){
                this.materials=new ArrayList<>();
                for (int i=0;i<materialsArr.length();i++){
                    try {
                        // get returns the element as an Object, and the int cast unboxes it
                        // through Integer before it is added.
                        int obj= (int) materialsArr.get(i);
                        this.materials.add(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            //赋值DetailMaterials:
            JSONArray detailMaterialsArr=dataObj.optJSONArray("detailMaterials");
            // Same handling for detailMaterials: strings kept in array order, an empty list for an
            // empty array, null for a missing key.
            if (detailMaterialsArr!=null){
                this.detailMaterials=new ArrayList<>();
                for (int i=0;i<detailMaterialsArr.length();i++){
                    try {
                        String obj= (String) detailMaterialsArr.get(i);
                        this.detailMaterials.add(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //试题id
        private int id;
        //试题分类id
        private int categoryId;
        //试题大类id
        private int examineId;
        //题目stem
        private String question;
        //方法
        private String method;
        //解析
        private String solution;
        //要素
        private String element;
        //思维导图
        private String mindmap;
        //试题大类名
        private String examineName;
        //试题对应相关职位多行描述
        private String suitCrowds;
        //跟stem相关的材料id列表
        private List<Integer> materials;
        //跟stem相关的材料具体内容
        private List<String> detailMaterials;

        //是否需要显示完整的 方法 要素 解析
        private boolean isNeedShow;

        public String getSuitCrowds() {
            return suitCrowds;
        }

        public void setSuitCrowds(String suitCrowds) {
            this.suitCrowds = suitCrowds;
        }

        public String getExamineName() {
            return examineName;
        }

        public void setExamineName(String examineName) {
            this.examineName = examineName;
        }

        public String getElement() {
            return element;
        }

        public void setElement(String element) {
            this.element = element;
        }

        public String getMindmap() {
            return mindmap;
        }

        public void setMindmap(String mindmap) {
            this.mindmap = mindmap;
        }

        /**
         * This flag is never read from JSON, so parsed questions start with false; it changes only
         * through setNeedShow and survives parceling as a byte.
         */
        public boolean isNeedShow() {
            return isNeedShow;
        }

        public void setNeedShow(boolean needShow) {
            isNeedShow = needShow;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getExamineId() {
            return examineId;
        }

        public void setExamineId(int examineId) {
            this.examineId = examineId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public List<Integer> getMaterials() {
            return materials;
        }

        public void setMaterials(List<Integer> materials) {
            this.materials = materials;
        }

        public List<String> getDetailMaterials() {
            return detailMaterials;
        }

        public void setDetailMaterials(List<String> detailMaterials) {
            this.detailMaterials = detailMaterials;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must mirror the Parcel constructor: three ints, seven strings, the
            // id list, the string list, then the flag byte.
            dest.writeInt(this.id);
            dest.writeInt(this.categoryId);
            dest.writeInt(this.examineId);
            dest.writeString(this.question);
            dest.writeString(this.method);
            dest.writeString(this.solution);
            dest.writeString(this.element);
            dest.writeString(this.mindmap);
            dest.writeString(this.examineName);
            dest.writeString(this.suitCrowds);
            // writeList stores the Integer ids generically with a type tag per element, whereas
            // detailMaterials uses the string-specific writer.
            dest.writeList(this.materials);
            dest.writeStringList(this.detailMaterials);
            // The flag goes out as byte 1 or 0 and is read back as true for any nonzero byte.
            dest.writeByte(this.isNeedShow ? (byte) 1 : (byte) 0);
        }

        protected EssayDetailQuestion(Parcel in) {
            this.id = in.readInt();
            this.categoryId = in.readInt();
            this.examineId = in.readInt();
            this.question = in.readString();
            this.method = in.readString();
            this.solution = in.readString();
            this.element = in.readString();
            this.mindmap = in.readString();
            this.examineName = in.readString();
            this.suitCrowds = in.readString();
            // A fresh list is assigned before readList fills it, so materials is always a list
            // object after unparceling, even though the JSON path can leave it null.
            this.materials = new ArrayList<Integer>();
            in.readList(this.materials, Integer.class.getClassLoader());
            // createStringArrayList builds a new list, or returns null when a null list was
            // written, so the JSON-side state carries over.
            this.detailMaterials = in.createStringArrayList();
            this.isNeedShow = in.readByte() != 0;
        }

        /**
         * The outer class passes this CREATOR to createTypedArrayList to rebuild its questions
         * list.
         */
        public static final Creator<EssayDetailQuestion> CREATOR = new Creator<EssayDetailQuestion>() {
            @Override
            public EssayDetailQuestion createFromParcel(Parcel source) {
                return new EssayDetailQuestion(source);
            }

            @Override
            public EssayDetailQuestion[] newArray(int size) {
                return new EssayDetailQuestion[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor: four ints, nine strings, then the
        // two typed lists.
        dest.writeInt(this.id);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.quesType);
        dest.writeInt(this.collection);
        dest.writeString(this.quesTypeName);
        dest.writeString(this.year);
        dest.writeString(this.area);
        dest.writeString(this.title);
        dest.writeString(this.source);
        dest.writeString(this.suitCrowds);
        dest.writeString(this.videoUrl);
        dest.writeString(this.signedVideoUrl);
        dest.writeString(this.errorDebugInfo);
        // writeTypedList writes each element through its own writeToParcel. A null list is
        // recorded so that createTypedArrayList returns null on the other side, keeping the
        // null-versus-list distinction made by the JSON constructor.
        dest.writeTypedList(this.materials);
        dest.writeTypedList(this.questions);
    }

    /**
     * Reached through CREATOR.createFromParcel; it reads fields in the same order writeToParcel
     * wrote them.
     */
    protected EssayDetail(Parcel in) {
        this.id = in.readInt();
        this.categoryId = in.readInt();
        this.quesType = in.readInt();
        this.collection = in.readInt();
        this.quesTypeName = in.readString();
        this.year = in.readString();
        this.area = in.readString();
        this.title = in.readString();
        this.source = in.readString();
        this.suitCrowds = in.readString();
        this.videoUrl = in.readString();
        this.signedVideoUrl = in.readString();
        this.errorDebugInfo = in.readString();
        // Each nested list is rebuilt by the element type's CREATOR, which reads fields in the
        // order that type's writeToParcel wrote them.
        this.materials = in.createTypedArrayList(EssayMaterial.CREATOR);
        this.questions = in.createTypedArrayList(EssayDetailQuestion.CREATOR);
    }

    /**
     * Android's Parcelable contract requires this static CREATOR field to rebuild an EssayDetail
     * from a Parcel, for example when one is passed inside a Bundle.
     */
    public static final Parcelable.Creator<EssayDetail> CREATOR = new Parcelable.Creator<EssayDetail>() {
        @Override
        public EssayDetail createFromParcel(Parcel source) {
            return new EssayDetail(source);
        }

        @Override
        public EssayDetail[] newArray(int size) {
            return new EssayDetail[size];
        }
    };
}
