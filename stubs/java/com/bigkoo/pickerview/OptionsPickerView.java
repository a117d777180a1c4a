// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView 3.2.x, no registry serves it): only the members this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * A bottom dialog with a title bar (取消 / title / 确定) above one, two or three side-by-side lists.
 * The second list shows the entries belonging to the row picked in the first, the third those
 * belonging to the rows picked in the first two. 确定 reports the picked rows to the
 * OnOptionsSelectListener (while the dialog is still showing) and closes the dialog.
 */
public class OptionsPickerView<T> {

    /** Told the picked rows (counted from 0; 0 for lists that are not shown) when 确定 is pressed. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Collects the look of the picker; build() makes it. */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        /** Colour of the lines between rows. */
        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /** Colour of the picked rows' text (the others are grey). */
        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** Text size of the rows, in sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /** Colour of 确定. */
        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** Colour of 取消. */
        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;

    private final Builder config;
    private List<?> level1 = Collections.emptyList();
    private List<? extends List<?>> level2;
    private List<? extends List<? extends List<?>>> level3;
    private int option1;
    private int option2;
    private int option3;
    private Dialog dialog;
    private final BaseAdapter[] adapters = new BaseAdapter[3];
    private final ListView[] lists = new ListView[3];

    private OptionsPickerView(Builder config) {
        this.config = config;
    }

    /** One list. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /**
     * Three linked lists: options2Items.get(i) are the entries under row i of the first list,
     * options3Items.get(i).get(j) those under row j of the second. Either may be null.
     */
    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        level1 = options1Items == null ? Collections.emptyList() : options1Items;
        level2 = options2Items;
        level3 = options3Items;
        option1 = 0;
        option2 = 0;
        option3 = 0;
        dialog = null; // rebuilt with the new lists on the next show()
    }

    /** Picks this row of the first list (the rows of the others go back to 0). */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
        this.option2 = 0;
        this.option3 = 0;
        refresh(true);
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refresh(true);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private List<?> entries(int level) {
        if (level == 0) {
            return level1;
        }
        if (level == 1) {
            return level2 != null && option1 < level2.size() && level2.get(option1) != null
                    ? level2.get(option1) : Collections.emptyList();
        }
        if (level3 != null && option1 < level3.size() && level3.get(option1) != null
                && option2 < level3.get(option1).size() && level3.get(option1).get(option2) != null) {
            return level3.get(option1).get(option2);
        }
        return Collections.emptyList();
    }

    private int picked(int level) {
        return level == 0 ? option1 : level == 1 ? option2 : option3;
    }

    private void refresh(boolean scroll) {
        for (int level = 0; level < 3; level++) {
            if (adapters[level] == null) {
                continue;
            }
            adapters[level].notifyDataSetChanged();
            if (scroll) {
                lists[level].setSelection(Math.max(0, picked(level) - 2));
            }
        }
    }

    private Dialog createDialog() {
        Context context = config.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        final TextView cancel = barText(context, "取消", config.cancelColor);
        TextView title = barText(context, config.title, 0xFF000000);
        final TextView submit = barText(context, "确定", config.submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        int levels = level3 != null ? 3 : level2 != null ? 2 : 1;
        for (int level = 0; level < 3; level++) {
            // Rows are picked by tapping them in a scrolling list; the real picker draws wheels,
            // and the row that stops under the centre line is the pick.
            adapters[level] = null;
            lists[level] = null;
        }
        for (int level = 0; level < levels; level++) {
            final int which = level;
            ListView list = new ListView(context);
            list.setDivider(new ColorDrawable(config.dividerColor));
            list.setDividerHeight(1);
            list.setVerticalScrollBarEnabled(false);
            adapters[level] = new LevelAdapter(level);
            list.setAdapter(adapters[level]);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which == 0) {
                        option1 = position;
                        option2 = 0;
                        option3 = 0;
                    } else if (which == 1) {
                        option2 = position;
                        option3 = 0;
                    } else {
                        option3 = position;
                    }
                    refresh(false);
                    for (int l = which + 1; l < 3; l++) {
                        if (lists[l] != null) {
                            lists[l].setSelection(0);
                        }
                    }
                }
            });
            lists[level] = list;
            columns.addView(list, new LinearLayout.LayoutParams(0, dp(220), 1f));
        }
        root.addView(columns);

        // This stub always opens a Dialog; the real picker, unless built with isDialog, lays its
        // view over the activity's own content instead.
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.listener != null && !level1.isEmpty()) {
                    config.listener.onOptionsSelect(option1, option2, option3, v);
                }
                d.dismiss();
            }
        });
        return d;
    }

    private TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setSingleLine(true);
        return view;
    }

    private int dp(float value) {
        return Math.round(value * config.context.getResources().getDisplayMetrics().density);
    }

    private static String label(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    /** The rows of one list; the picked row is drawn in the centre colour, the rest grey. */
    private class LevelAdapter extends BaseAdapter {
        private final int level;

        LevelAdapter(int level) {
            this.level = level;
        }

        @Override
        public int getCount() {
            return entries(level).size();
        }

        @Override
        public Object getItem(int position) {
            return entries(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(config.context);
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setPadding(dp(4), dp(10), dp(4), dp(10));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.contentTextSize);
            row.setText(label(getItem(position)));
            boolean isPicked = position == picked(level);
            row.setTextColor(isPicked ? config.textColorCenter : TEXT_COLOR_OUT);
            row.setBackgroundColor(isPicked ? 0x0F000000 : Color.TRANSPARENT);
            return row;
        }
    }
}
