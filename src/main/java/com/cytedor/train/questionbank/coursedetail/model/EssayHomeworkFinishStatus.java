/*
 * Holds a courseType plus a list of per-courseNum finish statuses parsed from JSON, and can be
 * passed around as a Parcelable with ResultBean as its parcelable list element. The JSON
 * constructor builds one ResultBean per array element. writeToParcel and the Parcel constructor
 * must keep the same courseType-then-list order.
 */
package com.cytedor.train.questionbank.coursedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EssayHomeworkFinishStatus implements Parcelable{

    private int courseType;
    private List<ResultBean> result;

    /**
     * json must not be null, since the first line reads from it; result stays null when the array
     * is missing or empty, so {"courseType":2} sets only courseType.
     */
    public EssayHomeworkFinishStatus(JSONObject json) {
        this.courseType = json.optInt("courseType");

        JSONArray jsonArray = json.optJSONArray("result");
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        this.result = new ArrayList<>();
        // The try wraps the whole loop, so a JSONException stops parsing at that index and keeps
        // the beans already added.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                this.result.add(new ResultBean((JSONObject) jsonArray.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.courseType);
        // writeTypedList writes each bean through its own writeToParcel, and a null result is
        // written as a null marker.
        dest.writeTypedList(this.result);
    }

    public EssayHomeworkFinishStatus() {
    }

    protected EssayHomeworkFinishStatus(Parcel in) {
        this.courseType = in.readInt();
        // createTypedArrayList returns null when a null list was written, so result keeps its
        // null-or-list state across a round trip.
        this.result = in.createTypedArrayList(ResultBean.CREATOR);
    }

    public static final Parcelable.Creator<EssayHomeworkFinishStatus> CREATOR = new Parcelable.Creator<EssayHomeworkFinishStatus>() {
        @Override
        public EssayHomeworkFinishStatus createFromParcel(Parcel source) {
            return new EssayHomeworkFinishStatus(source);
        }

        @Override
        public EssayHomeworkFinishStatus[] newArray(int size) {
            return new EssayHomeworkFinishStatus[size];
        }
    };

    public static class ResultBean implements Parcelable {

        private int courseNum;
        private int finishStatus;

        /**
         * Package-private and, like the outer constructor, needs a non-null object; absent keys
         * become 0.
         */
        ResultBean(JSONObject json) {
            this.courseNum = json.optInt("courseNum");
            this.finishStatus = json.optInt("finishStatus");
        }

        public int getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public int getFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(int finishStatus) {
            this.finishStatus = finishStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two ints, in the same order the Parcel constructor reads them.
            dest.writeInt(this.courseNum);
            dest.writeInt(this.finishStatus);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.courseNum = in.readInt();
            this.finishStatus = in.readInt();
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
