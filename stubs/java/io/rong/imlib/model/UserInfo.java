// Stand-in for the RongCloud IMLib SDK (no registry serves it): only the members this app calls.
package io.rong.imlib.model;

import android.net.Uri;

/** A chat user: id and display name (nothing reads the portrait). */
public class UserInfo {

    private final String userId;
    private final String name;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
