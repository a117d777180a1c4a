// Stand-in for the JiGuang JShare SDK (no registry serves it): only the members this app calls; nothing is ever shared.
package cn.jiguang.share.android.api;

/**
 * Every share fails: the listener's onError is called at once (platform null, errorCode -1).
 * isClientValid answers true so that the app goes on to the share and shows that failure.
 */
public final class JShareInterface {

    private static final int ACTION_SHARE = 9;
    private static final int ERROR_NOT_AVAILABLE = -1;

    private JShareInterface() {
    }

    public static boolean isClientValid(String platformName) {
        return true;
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(null, ACTION_SHARE, ERROR_NOT_AVAILABLE,
                    new UnsupportedOperationException("sharing to " + platformName + " is not available in this build"));
        }
    }
}
