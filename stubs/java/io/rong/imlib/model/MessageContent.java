// Stand-in for the RongCloud IMLib SDK (no registry serves it): only the members this app calls.
package io.rong.imlib.model;

import android.os.Parcelable;

/** Base of every chat message body; subclasses supply the Parcelable parts. */
public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    /** The sender carried with the message, or null. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
