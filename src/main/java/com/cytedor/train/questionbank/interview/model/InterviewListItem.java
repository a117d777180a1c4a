package com.cytedor.train.questionbank.interview.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytedor.train.home.search.model.MSSearchListModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One interview question of a list (getInterviewList's obj.content[]) or of a search hit. The id
 * is what the detail request asks for.
 */
public class InterviewListItem implements Parcelable {

    private int id;
    private int categoryId;
    private String title;
    private String source;

    /**
     * @throws JSONException when the entry has no id
     */
    public InterviewListItem(JSONObject object) throws JSONException {
        id = object.getInt("id");
        categoryId = object.optInt("categoryId");
        title = object.optString("title");
        source = object.optString("source");
    }

    /**
     * From a search hit ("ms"): only id, title and source are known.
     */
    public InterviewListItem(MSSearchListModel model) {
        id = model.getId();
        title = model.getTitle();
        source = model.getSource();
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeString(title);
        dest.writeString(source);
    }

    protected InterviewListItem(Parcel in) {
        id = in.readInt();
        categoryId = in.readInt();
        title = in.readString();
        source = in.readString();
    }

    public static final Creator<InterviewListItem> CREATOR = new Creator<InterviewListItem>() {
        @Override
        public InterviewListItem createFromParcel(Parcel source) {
            return new InterviewListItem(source);
        }

        @Override
        public InterviewListItem[] newArray(int size) {
            return new InterviewListItem[size];
        }
    };
}
