// Stand-in for Qiniu PLDroidPlayer (no registry serves it): only the members this app calls; it decodes nothing.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    /** preparedTime: milliseconds the stream took to open. */
    void onPrepared(int preparedTime);
}
