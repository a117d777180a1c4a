/*
 * Extends SuperButton. The attribute constructor also inflates widget_supper_button with no
 * parent, and the one-argument constructor passes null attributes.
 */
package com.cytedor.train.exam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.allen.library.SuperButton;
import com.cytedor.train.R;

public class WidgetSupperButton extends SuperButton {

    public WidgetSupperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_supper_button,null);
    }
    public WidgetSupperButton(Context context) {
        super(context,null);
    }
}
