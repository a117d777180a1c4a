/*
 * Holds one essay search hit parsed from a JSON object, and passes it to the essay screen as a
 * Parcelable. The JSON constructor reads id, source and title, then fills the material, question
 * and three highlight lists. A list whose JSON array is missing or empty is left null. The adapter
 * reads the first non-null highlight list as that row's keywords. The Parcel constructor and
 * writeToParcel share one field order, which differs from the interview model's order.
 */
package com.cytedor.train.home.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申论Model
 */
public class SLSearchListModel implements Parcelable {

    /**
     * The material and question lists hold display text. The three highlight lists hold keywords.
     */
    private ArrayList<String> materials;
    private int id;
    private ArrayList<String> materialsHighlight;
    private String source;
    private ArrayList<String> questiones;
    private String title;
    private ArrayList<String> titleHighlight;
    private ArrayList<String> questionHighlight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<String> getMaterialsHighlight() {
        return materialsHighlight;
    }

    public void setMaterialsHighlight(ArrayList<String> materialsHighlight) {
        this.materialsHighlight = materialsHighlight;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getTitleHighlight() {
        return titleHighlight;
    }

    public void setTitleHighlight(ArrayList<String> titleHighlight) {
        this.titleHighlight = titleHighlight;
    }

    public ArrayList<String> getQuestionHighlight() {
        return questionHighlight;
    }

    public void setQuestionHighlight(ArrayList<String> questionHighlight) {
        this.questionHighlight = questionHighlight;
    }

    public ArrayList<String> getQuestiones() {
        return questiones;
    }

    public void setQuestiones(ArrayList<String> questiones) {
        this.questiones = questiones;
    }

    public ArrayList<String> getMaterials() {
        return materials;
    }

    public void setMaterials(ArrayList<String> materials) {
        this.materials = materials;
    }

    public SLSearchListModel(JSONObject source) throws JSONException {
        // optInt gives 0 for a missing id. optString gives "" for a missing key and "null" for a
        // JSON null.
        this.id = source.optInt("id");
        this.source = source.optString("source");
        this.title = source.optString("title");
        // Each list starts empty and is set to null when its array is absent or has length 0.
        // After construction, a list is therefore null or non-empty.
        this.materials =new ArrayList<String>();
        this.questiones =new ArrayList<>();
        this.titleHighlight = new ArrayList<>();
        this.materialsHighlight = new ArrayList<>();
        this.questionHighlight =new ArrayList<>();
        JSONArray Materials = source.optJSONArray("materials");
        if (Materials != null && Materials.length() > 0){
            for (int i = 0; i < Materials.length(); i++) {
                // Each element must be an object with a "materials" key. getString throws
                // JSONException when that key is missing, and the exception is declared by the
                // constructor.
                JSONObject material = (JSONObject) Materials.get(i);
                String Material = material.getString("materials");
                // A "null" value becomes a single space here, not "" as in the interview model, so
                // each JSON element still yields one entry.
                if (!Material.equals("null") && !(Material == null)){
                    materials.add(Material);
                }else {
                    materials.add(" ");
                }
            }
        }else {
            this.materials = null;
        }

        JSONArray jsonArrayMaterialsHighlight = source.optJSONArray("materialsHighlight");
        if (jsonArrayMaterialsHighlight!=null && jsonArrayMaterialsHighlight.length() > 0){
            for (int i = 0; i < jsonArrayMaterialsHighlight.length(); i++) {
                // Keywords are stored in array order, and the adapter tries them in that order.
                String materialHighlight = jsonArrayMaterialsHighlight.getString(i);//关键字
                this.materialsHighlight.add(materialHighlight);
            }
        }else {
            this.materialsHighlight = null;
        }

        JSONArray jsonArrayTitleHighlight = source.optJSONArray("titleHighlight");
        if (jsonArrayTitleHighlight!=null && jsonArrayTitleHighlight.length() > 0){
            for (int i = 0; i < jsonArrayTitleHighlight.length(); i++) {
                String titleHighlight = jsonArrayTitleHighlight.getString(i);//关键字
                this.titleHighlight.add(titleHighlight);
            }
        }else {
            this.titleHighlight = null;
        }

        // The question highlights are the adapter's last choice, used only when both title and
        // material highlights are null.
        JSONArray QuestionHighlight = source.optJSONArray("questionHighlight");
        if (QuestionHighlight!=null && QuestionHighlight.length() > 0){
            for (int i = 0; i < QuestionHighlight.length(); i++) {
                String questionHighlight = QuestionHighlight.getString(i);
                this.questionHighlight.add(questionHighlight);
            }
        }else {
            this.questionHighlight = null;
        }

        JSONArray jsonArray = source.optJSONArray("questiones");
        if (jsonArray!=null && jsonArray.length() > 0){
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each question entry must be an object holding a "question" key. A "null" value
                // is replaced by a space.
                JSONObject question = (JSONObject) jsonArray.get(i);
                String question1 = question.getString("question");
                if (!question1.equals("null") && !question1.equals(null)){
                    questiones.add(question1);
                }else {
                    questiones.add(" ");
                }
            }
        }else {
            this.questiones = null;
        }
    }

    /**
     * Fields are read in the same order writeToParcel writes them, with titleHighlight before
     * questionHighlight. Null lists come back null.
     */
    protected SLSearchListModel(Parcel in) {
        id = in.readInt();
        materialsHighlight = in.createStringArrayList();
        source = in.readString();
        title = in.readString();
        titleHighlight = in.createStringArrayList();
        questionHighlight = in.createStringArrayList();
        questiones = in.createStringArrayList();
        materials = in.createStringArrayList();
    }

    /**
     * Rebuilds the item from a Parcel when the essay screen reads the bundle the adapter built.
     */
    public static final Creator<SLSearchListModel> CREATOR = new Creator<SLSearchListModel>() {
        @Override
        public SLSearchListModel createFromParcel(Parcel in) {
            return new SLSearchListModel(in);
        }

        @Override
        public SLSearchListModel[] newArray(int size) {
            return new SLSearchListModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be mirrored in the Parcel constructor, or the fields will
        // be read into the wrong members.
        dest.writeInt(id);
        dest.writeStringList(materialsHighlight);
        dest.writeString(source);
        dest.writeString(title);
        dest.writeStringList(titleHighlight);
        dest.writeStringList(questionHighlight);
        dest.writeStringList(questiones);
        dest.writeStringList(materials);
    }
}
