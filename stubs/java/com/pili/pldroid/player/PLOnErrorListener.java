// Stand-in for Qiniu PLDroidPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.pili.pldroid.player;

/** Error codes; distinct, and neither equals -4, which the app also handles. */
public interface PLOnErrorListener {
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -5;

    /** Returns true when the error was handled. */
    boolean onError(int errorCode);
}
