/*
 * Shared UI helpers built around the application context. Toasts and dialog dismissal go through
 * runInMainThread, so they can be called from any thread. The two loading dialogs are kept in
 * static fields, so each show replaces the previous one and a close call needs no reference.
 * Dialogs are shown only for an Activity that is not finishing, as checked by canShow.
 */
package com.cytedor.train.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;

/**
 * 界面工具: 提示, 加载框, 尺寸与资源
 */
public class UIHelper {

    /**
     * showProDialog 显示的加载框; 由 closeProgress() 关闭.
     */
    public static ProgressDialog progressDialog;

    /**
     * showCustomLoadingDialog 显示的加载框; 由 closeCustomLoadingProgress() 关闭.
     */
    private static Dialog customLoadingDialog;

    /**
     * Bound to the main looper when the class loads, so posts from worker threads run on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return TrainAppContext.getApplication();
    }

    /**
     * 在主线程执行; 已在主线程时立即执行.
     */
    public static void runInMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread. Running directly there
        // keeps order with the surrounding code, while other threads get a post that runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 屏幕中间显示的短提示; 空消息不显示.
     */
    public static void showToastAsCenter(Context context, String msg) {
        showToast(context, msg, true);
    }

    public static void showToastAsCenter(Context context, int resId) {
        showToastAsCenter(context, appContext(context).getString(resId));
    }

    /**
     * 默认位置的短提示; 空消息不显示.
     */
    public static void showToastForShort(Context context, String msg) {
        showToast(context, msg, false);
    }

    public static void showToastForShort(Context context, int resId) {
        showToastForShort(context, appContext(context).getString(resId));
    }

    private static void showToast(Context context, final String msg, final boolean center) {
        // Blank messages are dropped before any thread hop.
        if (StringUtil.isBlank(msg)) {
            return;
        }
        // The toast uses the application context, so a posted toast does not hold the caller's
        // activity.
        final Context appContext = appContext(context);
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        });
    }

    /**
     * A null context falls back to the application. A context whose getApplicationContext is null
     * is used as given.
     */
    private static Context appContext(Context context) {
        if (context == null) {
            return getContext();
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /**
     * 显示加载框并记在 progressDialog 中, 先关闭上一个. 返回键可关闭它, 并调用 cancelListener
     * (可为 null). 只有 Activity 能显示对话框; 其他 Context 得到的对话框不显示.
     */
    public static ProgressDialog showProDialog(Context context, String title, String message,
                                               DialogInterface.OnCancelListener cancelListener) {
        // Closing first keeps at most one tracked progress dialog. The new dialog is stored even
        // when it is not shown, so closeProgress still finds it.
        closeProgress();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        // Back cancels it and calls cancelListener, but touches outside do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        progressDialog = dialog;
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    public static void closeProgress() {
        // The dialog is forgotten at once, even though the actual dismiss may run later on the
        // main thread.
        ProgressDialog dialog = progressDialog;
        progressDialog = null;
        closeProgress(dialog);
    }

    public static void closeProgress(ProgressDialog dialog) {
        dismiss(dialog);
        // Clears the field only when it still holds this dialog, so closing an older dialog leaves
        // a newer tracked one alone.
        if (dialog == progressDialog) {
            progressDialog = null;
        }
    }

    /**
     * 半透明底的转圈加载框, 不带标题; 先关闭上一个.
     */
    public static void showCustomLoadingDialog(Context context, boolean cancelable) {
        closeCustomLoadingProgress();
        // Unlike showProDialog, nothing is built or stored when the context cannot show, so
        // customLoadingDialog stays null.
        if (!canShow(context)) {
            return;
        }
        int padding = dip2Pixel(20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dip2Pixel(8));
        content.setBackgroundDrawable(background);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, dip2Pixel(10), 0, 0);
        content.addView(text);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        customLoadingDialog = dialog;
        dialog.show();
    }

    public static void closeCustomLoadingProgress() {
        Dialog dialog = customLoadingDialog;
        // Same order as closeProgress: forget the dialog first, then dismiss it on the main
        // thread.
        customLoadingDialog = null;
        dismiss(dialog);
    }

    /**
     * 只有一个"确定"按钮的提示框; iconId 为 0 时不显示图标.
     */
    public static void showDialog(Context context, String title, String message, int iconId) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null);
        if (StringUtil.isNotBlank(title)) {
            builder.setTitle(title);
        }
        if (iconId != 0) {
            builder.setIcon(iconId);
        }
        builder.show();
    }

    /**
     * 答题暂停框: 任何方式关闭都表示继续答题, 调用方在 OnDismissListener 里恢复计时.
     */
    public static AlertDialog TimeStopDialog(Activity activity) {
        // Returns the dialog created but not shown; the caller shows it and attaches its
        // listeners. The button has no listener, so a tap just dismisses the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle("暂停中")
                .setMessage("休息一下吧")
                .setPositiveButton("继续做题", null)
                .create();
    }

    /**
     * dp 转像素, 四舍五入
     */
    public static int dip2Pixel(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dip * density + 0.5f);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static String getString(int stringId) {
        return getContext().getString(stringId);
    }

    private static boolean canShow(Context context) {
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }
        return false;
    }

    private static void dismiss(final Dialog dialog) {
        if (dialog == null) {
            return;
        }
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                // The isShowing check makes repeated closes harmless. The catch covers a dialog
                // whose window is already gone.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    // 所在的 Activity 已销毁
                    e.printStackTrace();
                }
            }
        });
    }
}
