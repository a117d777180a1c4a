// Stand-in for zzhoujay RichText (no registry serves it): only the members this app calls; HTML is shown with android.text.Html.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public final class RichTextConfig {

    private RichTextConfig() {
    }

    /** Builder from RichText.from(String). */
    public static final class RichTextConfigBuild {

        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        // Images are not loaded, so image size handling has nothing to act on.

        public RichTextConfigBuild autoFix(boolean autoFix) {
            return this;
        }

        public RichTextConfigBuild resetSize(boolean resetSize) {
            return this;
        }

        public RichTextConfigBuild scaleType(int scaleType) {
            return this;
        }

        /** Images are not loaded, so the callback is never asked. */
        public RichTextConfigBuild fix(com.zzhoujay.richtext.callback.ImageFixCallback callback) {
            return this;
        }

        /** Shows the source, read as HTML (no images), in the TextView. */
        @SuppressWarnings("deprecation")
        public void into(TextView textView) {
            textView.setText(source == null ? "" : Html.fromHtml(source));
        }
    }
}
