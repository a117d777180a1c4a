/*
 * Holds one list item with an optional tag, built from a JSON object and passed between Android
 * components as a Parcelable. The JSON constructor fills the scalar fields, then reads the nested
 * "tvTag" object into both a TvTag instance and the flat tvTagId and tvTagName copies. Parceling
 * writes the scalar fields and the flat tag copies but not the TvTag object. A model rebuilt from
 * a parcel therefore has a null tvTag and keeps its tag only in tvTagId and tvTagName. The Parcel
 * constructor and writeToParcel must list the fields in the same order, or every later value is
 * read into the wrong field.
 */
package com.cytedor.train.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class TvListModel implements Parcelable {
    private String content;
    private String createTime;
    /**
     * Boxed so that a parcel can carry null; after the JSON constructor it is never null, because
     * optInt returns 0 for a missing key. The same holds for recommend and tag_id.
     */
    private Integer id;
    private String imgurl;
    private String key;
    private Integer recommend;
    private String subcontent;
    private Integer tag_id;
    private String times;
    private String title;
    private String type;
    private String url;

    public int getTvTagId() {
        return tvTagId;
    }

    public void setTvTagId(int tvTagId) {
        this.tvTagId = tvTagId;
    }

    public String getTvTagName() {
        return tvTagName;
    }

    public void setTvTagName(String tvTagName) {
        this.tvTagName = tvTagName;
    }

    /**
     * Flat copies of the nested tag's id and name; unlike tvTag, they are written to the parcel.
     * They stay at 0 and null when the JSON has no usable "tvTag" object.
     */
    private int tvTagId;
    private String tvTagName;
    /**
     * Set only by the JSON constructor or setTvTag; writeToParcel skips it, so it does not survive
     * parceling.
     */
    private TvTag tvTag;

    public TvTag getTvTag() {
        return tvTag;
    }

    public void setTvTag(TvTag tvTag) {
        this.tvTag = tvTag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public String getSubcontent() {
        return subcontent;
    }

    public void setSubcontent(String subcontent) {
        this.subcontent = subcontent;
    }

    public Integer getTag_id() {
        return tag_id;
    }

    public void setTag_id(Integer tag_id) {
        this.tag_id = tag_id;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The opt calls return defaults instead of throwing, so a missing scalar key never aborts
     * construction; a missing "id" gives 0, not null.
     */
    public TvListModel(JSONObject json) {
        try {
            this.content = json.optString("content");
            this.createTime = json.optString("createTime");
            this.id = json.optInt("id");
            this.imgurl = json.optString("imgurl");
            this.key = json.optString("key");
            this.recommend = json.optInt("recommend");
            this.subcontent = json.optString("subcontent");
            this.tag_id = json.optInt("tag_id");
            this.times = json.optString("times");
            this.title = json.optString("title");
            this.type = json.optString("type");
            this.url = json.optString("url");


            // getJSONObject throws when "tvTag" is absent or not an object. The catch then leaves
            // the scalar fields already set, with tvTag null, tvTagId 0 and tvTagName null.
            JSONObject tvTagJson = json.getJSONObject("tvTag");
            this.tvTag = new TvTag();
            this.tvTag.setId(tvTagJson.optInt("id"));
            this.tvTag.setName(tvTagJson.optString("name"));

            // Duplicated into the flat fields because only these are carried through
            // writeToParcel.
            this.tvTagId = tvTagJson.optInt("id");
            this.tvTagName = tvTagJson.optString("name");

        } catch (JSONException e) {
            // The exception is only printed, so the constructor always returns a model, possibly
            // without its tag.
            e.printStackTrace();
        }
    }


    /**
     * Reads in exactly the order writeToParcel writes. Each boxed Integer is preceded by a
     * presence byte: 0 means null, and any other value means an int follows.
     */
    protected TvListModel(Parcel in) {
        content = in.readString();
        createTime = in.readString();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        imgurl = in.readString();
        key = in.readString();
        if (in.readByte() == 0) {
            recommend = null;
        } else {
            recommend = in.readInt();
        }
        subcontent = in.readString();
        if (in.readByte() == 0) {
            tag_id = null;
        } else {
            tag_id = in.readInt();
        }
        times = in.readString();
        title = in.readString();
        type = in.readString();
        url = in.readString();
        tvTagId = in.readInt();
        // tvTag is not read here, so it stays null on the rebuilt model.
        tvTagName = in.readString();
    }

    /**
     * Android uses this static field to rebuild models from a parcel; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<TvListModel> CREATOR = new Creator<TvListModel>() {
        @Override
        public TvListModel createFromParcel(Parcel in) {
            return new TvListModel(in);
        }

        @Override
        public TvListModel[] newArray(int size) {
            return new TvListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(createTime);
        // The presence byte lets the reader restore null. A null id writes only 0, while an id of
        // 7 writes 1 and then 7.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(imgurl);
        dest.writeString(key);
        if (recommend == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(recommend);
        }
        dest.writeString(subcontent);
        if (tag_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tag_id);
        }
        dest.writeString(times);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(url);
        // The last two values are the flat tag copies; the TvTag object itself is not written.
        dest.writeInt(tvTagId);
        dest.writeString(tvTagName);
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing TvListModel. The JSON
     * constructor creates it through the package-private no-argument constructor and then fills it
     * with the setters.
     */
    public class TvTag implements Parcelable {
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        TvTag() {

        }

        /**
         * Mirrors writeToParcel below: a presence byte, the optional int id, then the name.
         */
        protected TvTag(Parcel in) {
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readInt();
            }

            name = in.readString();
        }

        public final Creator<TvTag> CREATOR = new Creator<TvTag>() {
            @Override
            public TvTag createFromParcel(Parcel in) {
                return new TvTag(in);
            }

            @Override
            public TvTag[] newArray(int size) {
                return new TvTag[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            dest.writeString(name);
        }
    }

}
