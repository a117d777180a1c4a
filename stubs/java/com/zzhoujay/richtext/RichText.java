// Stand-in for zzhoujay RichText (no registry serves it): only the members this app calls; HTML is shown with android.text.Html.
package com.zzhoujay.richtext;

import android.content.Context;

/** Entry point: from(html) gives a builder whose into(TextView) shows the HTML. */
public final class RichText {

    private RichText() {
    }

    /** Images are not loaded here, so there is nothing to cache. */
    public static void initCacheDir(Context context) {
    }

    /** Nothing is held between calls, so there is nothing to free. */
    public static void recycle() {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
