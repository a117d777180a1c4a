// Stand-in for the RongCloud IMLib SDK (no registry serves it): only the members this app calls.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/** A plain text chat message. */
public class TextMessage extends MessageContent {

    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
