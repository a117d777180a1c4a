/*
 * Holds one essay category, an int id and a name, read from a JSON object and passed between
 * Android components as a Parcelable. The Parcel constructor and CREATOR rebuild an instance from
 * the fields that writeToParcel wrote, in the same order.
 */
package com.cytedor.train.questionbank.essaybank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申论题库分类: one entry of getEssayCategoryList's obj[]. The grid's synthetic "全部" entry has
 * id EssayBankFragment.ALL_ITEM (-1).
 */
public class EssayCategory implements Parcelable {

    private int id;
    private String name;

    public EssayCategory() {
    }

    /**
     * @throws JSONException when the entry has no id
     */
    public EssayCategory(JSONObject object) throws JSONException {
        this.id = object.getInt("id");
        // optString does not throw when name is absent, so only a missing or non-numeric id fails
        // the parse.
        this.name = object.optString("name");
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected EssayCategory(Parcel in) {
        // Reads in the order writeToParcel wrote, int first and then string; reordering either
        // side scrambles the fields.
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<EssayCategory> CREATOR = new Parcelable.Creator<EssayCategory>() {
        @Override
        public EssayCategory createFromParcel(Parcel source) {
            return new EssayCategory(source);
        }

        @Override
        public EssayCategory[] newArray(int size) {
            return new EssayCategory[size];
        }
    };
}
