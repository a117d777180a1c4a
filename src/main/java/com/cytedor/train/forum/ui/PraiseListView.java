/*
 * Text view that lists the names of users who praised a post, prefixed by a praise icon and
 * separated by commas. Each name is a clickable PraiseClickableSpan that carries the name's index
 * in the list. setDatas stores the list and rebuilds the whole text, and each rebuild installs a
 * new PraiseMovementMethod built with selectorColor.
 */
package com.cytedor.train.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Keep;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.forum.span.PraiseMovementMethod;

import java.util.List;

public class PraiseListView extends AppCompatTextView {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read from the PraiseListView styleable, defaulting to grayslate and
     * praise_item_selector_default; the one-argument constructor leaves both at 0.
     */
    private int itemColor;
    private int selectorColor;
    private List<String> datas;
    OnItemClickListener itemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray mTypedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = mTypedArray.getColor(R.styleable.PraiseListView_item_color, getResources().getColor(R.color.grayslate));
            selectorColor = mTypedArray.getColor(R.styleable.PraiseListView_item_selector_color, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            mTypedArray.recycle();
        }
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        refreshText();
    }

    public void refreshText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A null or empty list leaves the text empty, without the icon.
        if (datas != null && datas.size() > 0) {
            spannableStringBuilder.append(createPrefixSpan());
            boolean hasName = false;
            for (int i = 0; i < datas.size(); i++) {
                String spanStr = datas.get(i);
                // Null names are skipped, but index i is still passed on, so [A, null, B] shows A,
                // B with spans for positions 0 and 2.
                if (spanStr != null) {
                    // The comma goes before every shown name after the first, so a leading null
                    // adds no stray separator.
                    if (hasName) {
                        spannableStringBuilder.append(", ");
                    }
                    spannableStringBuilder.append(createClickableSpan(spanStr, i));
                    hasName = true;
                }
            }
        }
        setText(spannableStringBuilder);
        setMovementMethod(new PraiseMovementMethod(selectorColor));
    }

    private SpannableString createPrefixSpan() {
        // Two spaces: the first is replaced by the praise icon aligned to the baseline, and the
        // second leaves a gap before the first name.
        SpannableString ss = new SpannableString("  ");
        ss.setSpan(new ImageSpan(TrainAppContext.getApplication(), R.drawable.icon_praise, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Keep
    private SpannableString createClickableSpan(String str, int position) {
        SpannableString spanStr = new SpannableString(str);
        spanStr.setSpan(new PraiseClickableSpan(this,itemColor,position), 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }
}
