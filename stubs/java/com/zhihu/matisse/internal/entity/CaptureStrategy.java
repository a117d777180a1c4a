// Stand-in for Matisse's CaptureStrategy (com.zhihu.android:matisse, no registry serves it): only the members this app calls.
package com.zhihu.matisse.internal.entity;

/** Where MediaStoreCompat puts a captured photo and which FileProvider hands it to the camera app. */
public class CaptureStrategy {

    /** true: the shared Pictures directory; false: the app's own external Pictures directory. */
    public final boolean isPublic;
    /** Authority of the app's FileProvider (declared in its manifest). */
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
