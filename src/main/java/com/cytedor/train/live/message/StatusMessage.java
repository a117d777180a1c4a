package com.cytedor.train.live.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * A control message of the live room (not shown in the chat): statusType "10" the live starts,
 * "11" the stream restarts, "12" the live pauses, "13" the live ends (replay follows).
 */
public class StatusMessage extends MessageContent {

    private final String statusType;

    public StatusMessage(String statusType) {
        this.statusType = statusType;
    }

    public String getStatusType() {
        return statusType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statusType);
    }
}
