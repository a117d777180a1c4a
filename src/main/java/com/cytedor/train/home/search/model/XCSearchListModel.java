/*
 * Holds one search result item, built from a JSON object returned by a search or from a Parcel,
 * and written back to a Parcel so it can be passed between Android components. The JSON
 * constructor copies the scalar fields with opt lookups and turns three JSON arrays into string
 * lists. The Parcel constructor and writeToParcel must read and write the same eleven fields in
 * the same order. The isSelected flag is never read from JSON and never parcelled.
 */
package com.cytedor.train.home.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XCSearchListModel implements Parcelable{

    /**
     * Public selection flag for the UI. It is not written to the parcel, so a copy rebuilt through
     * CREATOR always starts as false.
     */
    public boolean isSelected = false;
    private String averageAccuracy;
    private int categoryId;
    private int id;
    private String materialsContent;
    private String materialsHighlight;
    private int quesType;
    private String source;
    private String title;
    private ArrayList<String> titleHighlight;
    private ArrayList<String> valueHighlight;
    private ArrayList<String> options;

    /**
     * Leaves every string and list null and every int 0 until the setters are called.
     */
    public XCSearchListModel() {
    }



    /**
     * Missing scalar keys fall back to opt defaults: an empty string for text and 0 for ints, so
     * an empty object {} gives id 0 and title "". An absent or empty array leaves the matching
     * list null rather than empty, so callers of getOptions, getTitleHighlight and
     * getValueHighlight must handle null.
     */
    public XCSearchListModel(JSONObject obj) throws JSONException {
        averageAccuracy = obj.optString("averageAccuracy");
        categoryId = obj.optInt("categoryId");
        id = obj.optInt("id");
        materialsContent = obj.optString("materialsContent");
        materialsHighlight = obj.optString("materialsHighlight");
        quesType = obj.optInt("quesType");
        source = obj.optString("source");
        title = obj.optString("title");

        //选项
        options = new ArrayList<>();
        JSONArray optionArray = obj.optJSONArray("options");
        if (optionArray != null && optionArray.length() > 0) {
            for (int i = 0; i < optionArray.length(); i++) {
                // Each option must be a JSON object with a value key. A non-object element throws
                // ClassCastException, and a missing key throws JSONException, which aborts the
                // whole constructor.
                String value = ((JSONObject) optionArray.get(i)).getString("value");
                // The literal text "null" is stored as an empty string rather than dropped, so
                // [{"value":"A"},{"value":"null"}] gives ["A", ""] and the list keeps one entry
                // per option.
                if (value.equals("null") || value == null) {
                    options.add("");
                } else {
                    options.add(value);
                }
            }
        }else {
            // Replaces the list created above, so an empty array yields null, not an empty list.
            options = null;
        }

        //title 高亮
        titleHighlight = new ArrayList<>();
        JSONArray titleHighlightArray = obj.optJSONArray("titleHighlight");
        if (titleHighlightArray != null && titleHighlightArray.length() > 0) {
            for (int i = 0; i < titleHighlightArray.length(); i++) {
                String value = titleHighlightArray.getString(i);
                titleHighlight.add(value);
            }
        }else {
            titleHighlight = null;
        }

        //value 高亮
        valueHighlight = new ArrayList<>();
        JSONArray valueHighligArray = obj.optJSONArray("valueHighlight");
        if (valueHighligArray != null && valueHighligArray.length() > 0) {
            for (int i = 0; i < valueHighligArray.length(); i++) {
                String value = valueHighligArray.getString(i);
                valueHighlight.add(value);
            }
        }else {
            valueHighlight = null;
        }
    }

    public String getAverageAccuracy() {
        return averageAccuracy;
    }

    public void setAverageAccuracy(String averageAccuracy) {
        this.averageAccuracy = averageAccuracy;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaterialsContent() {
        return materialsContent;
    }

    public void setMaterialsContent(String materialsContent) {
        this.materialsContent = materialsContent;
    }

    public String getMaterialsHighlight() {
        return materialsHighlight;
    }

    public void setMaterialsHighlight(String materialsHighlight) {
        this.materialsHighlight = materialsHighlight;
    }

    public int getQuesType() {
        return quesType;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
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

    public ArrayList<String> getValueHighlight() {
        return valueHighlight;
    }

    public void setValueHighlight(ArrayList<String> valueHighlight) {
        this.valueHighlight = valueHighlight;
    }


    public ArrayList<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later value. createStringArrayList returns null for a list that was
     * written as null, so null lists survive the round trip.
     */
    protected XCSearchListModel(Parcel in) {
        averageAccuracy = in.readString();
        categoryId = in.readInt();
        id = in.readInt();
        materialsContent = in.readString();
        materialsHighlight = in.readString();
        quesType = in.readInt();
        source = in.readString();
        title = in.readString();
        titleHighlight = in.createStringArrayList();
        valueHighlight = in.createStringArrayList();
        options = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(averageAccuracy);
        dest.writeInt(categoryId);
        dest.writeInt(id);
        dest.writeString(materialsContent);
        dest.writeString(materialsHighlight);
        dest.writeInt(quesType);
        dest.writeString(source);
        dest.writeString(title);
        // writeStringList accepts null, which happens whenever the JSON array was absent or empty.
        dest.writeStringList(titleHighlight);
        dest.writeStringList(valueHighlight);
        dest.writeStringList(options);
    }

    /**
     * Android finds this static field by name when rebuilding instances from a Parcel. It must
     * stay public, static and named CREATOR, and it delegates to the protected Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<XCSearchListModel> CREATOR = new Parcelable.Creator<XCSearchListModel>() {
        @Override
        public XCSearchListModel createFromParcel(Parcel in) {
            return new XCSearchListModel(in);
        }

        @Override
        public XCSearchListModel[] newArray(int size) {
            return new XCSearchListModel[size];
        }
    };
}
