// Stand-in for zzhoujay RichText (no registry serves it): only the members this app calls.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

/** Sets the size of an image before it is shown. */
public interface ImageFixCallback {

    void onFix(ImageHolder holder);
}
