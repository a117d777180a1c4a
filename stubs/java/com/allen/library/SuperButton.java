// Stand-in for SuperTextView's SuperButton (com.github.lygttpod:SuperTextView, no registry serves it): only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain Button (the real one adds shape attributes the app does not use from code). */
public class SuperButton extends Button {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
