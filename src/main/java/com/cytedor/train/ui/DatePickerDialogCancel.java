/*
 * Builds a year-and-month dialog on the platform DatePickerDialog. The day column is hidden
 * through the framework's own view id, and the title is rewritten on each date change. Both
 * buttons are replaced, so only the positive button passes a date to the stored listener.
 */
package com.cytedor.train.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import com.cytedor.train.R;

/**
 * 年月选择对话框：只显示年、月两列，标题显示所选年月。
 * “确定”把所选年月交给监听器（日固定为 1），“取消”和返回键只关闭对话框，不回调监听器。
 */
public class DatePickerDialogCancel extends DatePickerDialog {

    private final OnDateSetListener dateSetListener;

    public DatePickerDialogCancel(Context context, OnDateSetListener listener, int year, int monthOfYear) {
        // The listener is kept here rather than given to the platform dialog, which on some
        // versions reports a date on every close, cancelled or not.
        super(context, AlertDialog.THEME_HOLO_LIGHT, null, year, monthOfYear, 1);
        this.dateSetListener = listener;
        // Replacing the positive button with this handler is the only place the stored listener is
        // called.
        setButton(BUTTON_POSITIVE, context.getString(R.string.widget_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker picker = getDatePicker();
                // Clearing focus commits any value still being edited in a column before the year
                // and month are read.
                picker.clearFocus();
                if (dateSetListener != null) {
                    dateSetListener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.widget_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Going through cancel() closes the dialog without reaching the date listener.
                cancel();
            }
        });
        hideDayColumn();
        updateTitle(year, monthOfYear);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        // The parent updates its own state first; the title is then redrawn from the new year and
        // month.
        super.onDateChanged(view, year, month, dayOfMonth);
        updateTitle(year, month);
    }

    private void hideDayColumn() {
        DatePicker picker = getDatePicker();
        picker.setCalendarViewShown(false);
        // The day spinner has no public accessor, so its id is looked up by name in the framework
        // resources. A result of 0 means the name is unknown on this platform, and then nothing is
        // hidden.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = dayId == 0 ? null : picker.findViewById(dayId);
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }

    /** month is zero-based: 0 is shown as 1月. */
    private void updateTitle(int year, int month) {
        // The format string receives the year first and the one-based month second.
        setTitle(getContext().getString(R.string.widget_year_month, year, month + 1));
    }
}
