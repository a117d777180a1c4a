package com.cytedor.train.video.widget;

import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;

/**
 * Shows an HTML text in a TextView: {@code RichTextLoader.from(html).into(textView)}.
 */
public class RichTextLoader {

    public static RichTextConfig.RichTextConfigBuild from(String html) {
        return RichText.from(html).autoFix(true);
    }
}
