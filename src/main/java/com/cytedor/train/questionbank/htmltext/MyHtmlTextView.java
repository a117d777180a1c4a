/*
 * An HtmlTextView subclass that only forwards the code and layout-inflation constructors, adding
 * no behavior of its own.
 */
package com.cytedor.train.questionbank.htmltext;

import android.content.Context;
import android.util.AttributeSet;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 题目、解析、课程简介等 HTML 文本的显示控件；图片由 MyHtmlHttpImageGetter 加载。
 */
public class MyHtmlTextView extends HtmlTextView {

    public MyHtmlTextView(Context context) {
        super(context);
    }

    public MyHtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
