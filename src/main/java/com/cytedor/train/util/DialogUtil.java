/*
 * A thin front for dialogs and toasts. Most methods forward to UIHelper, so toasts, the progress
 * dialog and dp conversion behave exactly as there. showDialog builds a configurable alert itself.
 */
package com.cytedor.train.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cytedor.train.platform.util.StringUtil;

/**
 * 对话框与提示, 加载框和提示由 UIHelper 实现
 */
public class DialogUtil {

    /**
     * 加载框, 同 UIHelper.showProDialog
     */
    public static ProgressDialog showProgressDialog(Context context, String title, String message,
                                                    DialogInterface.OnCancelListener cancelListener) {
        return UIHelper.showProDialog(context, title, message, cancelListener);
    }

    /**
     * 屏幕中间的短提示
     */
    public static void showToast(Context context, String message) {
        UIHelper.showToastAsCenter(context, message);
    }

    public static void showToast(Context context, int resId) {
        UIHelper.showToastAsCenter(context, resId);
    }

    /**
     * 提示框, 最多三个按钮; 文字为空的按钮不显示, iconId 小于等于 0 时不显示图标, title 为空时不显示标题.
     *
     * @return 已显示的对话框; context 不是可用的 Activity 时为 null
     */
    public static AlertDialog showDialog(Context context, int iconId, String title, String message,
                                         String negativeText, DialogInterface.OnClickListener negativeListener,
                                         String positiveText, DialogInterface.OnClickListener positiveListener,
                                         String neutralText, DialogInterface.OnClickListener neutralListener) {
        // A dialog needs a live Activity window. For any other Context, or an Activity that is
        // finishing, nothing is built and null comes back, so callers must null-check the result.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        // Only a positive id sets an icon, unlike UIHelper.showDialog, which accepts any non-zero
        // id.
        if (iconId > 0) {
            builder.setIcon(iconId);
        }
        if (StringUtil.isNotBlank(title)) {
            builder.setTitle(title);
        }
        // Each button is added only when its text is not blank, so null text drops that button
        // whatever its listener. With all three texts blank, the dialog has no buttons.
        if (StringUtil.isNotBlank(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (StringUtil.isNotBlank(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (StringUtil.isNotBlank(neutralText)) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        return builder.show();
    }

    /**
     * dp 转像素, 同 UIHelper.dip2Pixel
     */
    public static int dpToPx(int dp) {
        return UIHelper.dip2Pixel(dp);
    }
}
