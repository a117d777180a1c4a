/*
 * Builds a confirm dialog in code: a centered message above two equal-width buttons, 取消 and 确定. A
 * click on either button dismisses the dialog and then tells the listener which one was pressed.
 * The dialog tells them apart by comparing the clicked view with the stored cancel button.
 */
package com.cytedor.train.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带"取消""确定"两个按钮的确认框. 点按钮先关闭对话框, 再通知 OnCloseListener.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private final String content;
    private final OnCloseListener listener;
    /**
     * Kept only so that onClick can tell the cancel button from the confirm button.
     */
    private TextView cancelView;

    /**
     * @param themeResId 对话框主题, 0 为默认主题
     */
    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView below, because Android refuses window features
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, but the back key can still cancel it, and
        // that path does not reach the listener.
        setCanceledOnTouchOutside(false);
        Context context = getContext();
        int padding = dp(20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setTextColor(Color.BLACK);
        contentView.setGravity(Gravity.CENTER);
        // Vertical padding is one and a half times the side padding: with dp(20) at density 2,
        // that is 40 px at the sides and 60 px above and below.
        contentView.setPadding(padding, padding * 3 / 2, padding, padding * 3 / 2);
        root.addView(contentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = addButton(buttons, "取消", Color.GRAY);
        addButton(buttons, "确定", 0xFF1E88E5);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private TextView addButton(LinearLayout parent, String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        button.setOnClickListener(this);
        // Width 0 with weight 1 splits the row equally between the two buttons.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs. Any view other than cancelView, which
        // here is the 确定 button, is reported with confirm true.
        dismiss();
        if (listener != null) {
            listener.onClick(this, v != cancelView);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to the nearest pixel: 13 dp at density 1.5 is 19.5, and
        // adding 0.5 before truncating gives 20.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnCloseListener {
        /**
         * @param confirm 点了"确定"为 true, 点了"取消"为 false
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
