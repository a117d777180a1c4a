/*
 * Carries one carousel banner entry, filled from a JSON object and flattened into a Parcel for
 * passing between Android components. The JSON constructor sends every key through the setters.
 * writeToParcel and the Parcel constructor share one fixed field order, which differs from the
 * order the fields are declared in.
 */
package com.cytedor.train.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 作用：　轮播图的数据实体类
 */

public class BannerModel implements Parcelable {
    private int id;
    private int type;
    private String imgUrl;
    private String title;
    private String content;
    private String headerHtml;
    private int dataId;
    private int dataType;

    public int getDataId() {
        return dataId;
    }

    /**
     * Returns this so calls can be chained, unlike the void setters further down.
     */
    public BannerModel setDataId(int dataId) {
        this.dataId = dataId;
        return this;
    }

    public int getDataType() {
        return dataType;
    }

    public BannerModel setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    /**
     * Missing keys become 0 for the int fields and an empty string for the text fields, so
     * {"id":5} yields id 5, imgUrl "" and dataType 0. There is no no-argument constructor, so
     * instances come only from JSON or a Parcel.
     */
    public BannerModel(JSONObject obj) {
        this.setId(obj.optInt("id"));
        this.setDataId(obj.optInt("dataId"));
        this.setDataType(obj.optInt("dataType"));
        this.setImgUrl(obj.optString("imgUrl"));
        this.setType(obj.optInt("type"));
        this.setTitle(obj.optString("title"));
        this.setContent(obj.optString("content"));
        this.setHeaderHtml(obj.optString("headerHtml"));
    }

    public String getHeaderHtml() {
        return headerHtml;
    }

    public void setHeaderHtml(String headerHtml) {
        this.headerHtml = headerHtml;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, imgUrl, type, title, content, headerHtml, dataId, dataType must match the
        // Parcel constructor exactly. A new field has to be added at the same position in both
        // methods.
        dest.writeInt(this.id);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.headerHtml);
        dest.writeInt(this.dataId);
        dest.writeInt(this.dataType);
    }

    protected BannerModel(Parcel in) {
        this.id = in.readInt();
        this.imgUrl = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.headerHtml = in.readString();
        this.dataId = in.readInt();
        this.dataType = in.readInt();
    }

    /**
     * Looked up by name when unparcelling, and it hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<BannerModel> CREATOR = new Parcelable.Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel source) {
            return new BannerModel(source);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };
}
