// Stand-in for the JiGuang JShare SDK (no registry serves it): only the members this app calls; nothing is ever shared.
package cn.jiguang.share.android.api;

/** A share target as the listener sees it; opaque here. */
public abstract class Platform {
}
