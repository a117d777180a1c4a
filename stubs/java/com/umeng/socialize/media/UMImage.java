// Stand-in for the Umeng Share SDK (no registry serves it): only the members this app calls; nothing is ever shared.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Image attached to a share: a bitmap or an image URL. */
public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }
}
