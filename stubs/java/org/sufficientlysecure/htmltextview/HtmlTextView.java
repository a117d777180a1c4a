// Stand-in for HtmlTextView (org.sufficientlysecure:html-textview, no registry serves it): only the members this app calls.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView showing HTML through the platform's Html.fromHtml: the tags it knows (b, i, u, a, p,
 * br, font, img, ...) are styled, images come from the given ImageGetter, links can be tapped.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    /** Used when the layout is inflated from XML. */
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the HTML with trailing blank lines (which p and div leave behind) removed. */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setHtml(html, imageGetter, true);
    }

    /**
     * Shows the HTML; null shows nothing. removeTrailingWhiteSpace drops the blank lines and spaces
     * Html.fromHtml leaves at the end of the text.
     */
    @SuppressWarnings("deprecation") // Html.fromHtml(String, ImageGetter, TagHandler) before API 24
    public void setHtml(String html, Html.ImageGetter imageGetter, boolean removeTrailingWhiteSpace) {
        if (html == null) {
            setText("");
            return;
        }
        Spanned spanned = Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
                : Html.fromHtml(html, imageGetter, null);
        CharSequence text = spanned;
        if (removeTrailingWhiteSpace) {
            int end = spanned.length();
            while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
                end--;
            }
            text = spanned.subSequence(0, end);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
