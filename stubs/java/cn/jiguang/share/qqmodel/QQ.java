// Stand-in for the JiGuang JShare SDK (no registry serves it): only the members this app calls; nothing is ever shared.
package cn.jiguang.share.qqmodel;

public final class QQ {
    public static final String Name = "QQ";

    private QQ() {
    }
}
