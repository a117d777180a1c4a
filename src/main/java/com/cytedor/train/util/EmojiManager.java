package com.cytedor.train.util;

import android.text.SpannableString;

/**
 * 表情处理. 表情使用系统的 Unicode emoji 字体显示, 不需要替换成图片.
 */
public class EmojiManager {

    /**
     * 返回可设置到 EditText 的文本; textSize 是表情图片的大小, 用系统 emoji 时不需要.
     */
    public static CharSequence parse(String text, float textSize) {
        return new SpannableString(text == null ? "" : text);
    }
}
