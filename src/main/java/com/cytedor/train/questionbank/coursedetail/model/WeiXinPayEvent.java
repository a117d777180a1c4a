/*
 * A pay result event holding the single isPaySuccess flag, which CourseDetailPresenter receives
 * through EventBus and which can also be parcelled.
 */
package com.cytedor.train.questionbank.coursedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WeiXinPayEvent implements Parcelable {

    public boolean isPaySuccess;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes into the parcel as one byte, 1 or 0. The Parcel constructor reads any
        // non-zero byte as true.
        dest.writeByte(this.isPaySuccess ? (byte) 1 : (byte) 0);
    }

    public WeiXinPayEvent() {
    }

    protected WeiXinPayEvent(Parcel in) {
        this.isPaySuccess = in.readByte() != 0;
    }

    public static final Creator<WeiXinPayEvent> CREATOR = new Creator<WeiXinPayEvent>() {
        @Override
        public WeiXinPayEvent createFromParcel(Parcel source) {
            return new WeiXinPayEvent(source);
        }

        @Override
        public WeiXinPayEvent[] newArray(int size) {
            return new WeiXinPayEvent[size];
        }
    };
}
