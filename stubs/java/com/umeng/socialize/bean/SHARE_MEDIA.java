// Stand-in for the Umeng Share SDK (no registry serves it): only the members this app calls; nothing is ever shared.
package com.umeng.socialize.bean;

/** Share targets the app names. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
