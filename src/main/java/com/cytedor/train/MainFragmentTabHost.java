/*
 * A FragmentTabHost subclass that adds only the constructor used when it is inflated from layout
 * XML.
 */
package com.cytedor.train;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 首页底部的四个标签.
 */
public class MainFragmentTabHost extends FragmentTabHost {

    public MainFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
