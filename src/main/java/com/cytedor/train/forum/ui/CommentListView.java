/*
 * LinearLayout that renders forum comments as stacked rows and rebuilds every row from scratch
 * each time setDatas or refreshItems runs. Each row is an inflated comment layout whose text joins
 * the reply name, the literal "回复", the commenter name, a colon and the content, with the names
 * shown as clickable spans in itemColor. Tap and long-press handling for each row goes to listener
 * objects that receive this view, that row's movement method and the row position. The item click
 * and long-click interfaces are kept here with getters and setters.
 */
package com.cytedor.train.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Keep;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.forum.span.PraiseMovementMethod;
import com.cytedor.train.model.ForumModel;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {

    private LayoutInflater inflater;
    /**
     * Null until setDatas runs, which replaces a null argument with an empty list.
     */
    private List<ForumModel.CommentBean> datas;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Both colors are read from the PraiseListView styleable; the one-argument constructor skips
     * initAttributes and leaves them at 0.
     */
    private int itemColor;
    private int selectorColor;

    OnItemClickListener itemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    OnItemLongClickListener itemLongClickListener;

    public OnItemLongClickListener getOnItemLongClickListener() {
        return itemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setDatas(List<ForumModel.CommentBean> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        this.datas = datas;
        refreshItems();
    }
    public List<ForumModel.CommentBean> getDatas() {
        return datas;
    }
    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    protected void initAttributes(AttributeSet attrs) {
        TypedArray mTypedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PraiseListView, 0, 0);
        try {
            // Falls back to the grayslate and praise_item_selector_default colors when an
            // attribute is absent; the recycle call in finally releases the TypedArray even if a
            // lookup throws.
            itemColor = mTypedArray.getColor(R.styleable.PraiseListView_item_color, getResources().getColor(R.color.grayslate));
            selectorColor = mTypedArray.getColor(R.styleable.PraiseListView_item_selector_color, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            mTypedArray.recycle();
        }
    }

    public void refreshItems() {
        // Drops the old rows first, so a null or empty list leaves the view empty.
        removeAllViews();
        if (datas != null && datas.size() != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < datas.size(); i++) {
                View itemView = createItemView(i);
                if (itemView != null) {
                    // Added at index i so that rows follow the data order.
                    addView(itemView, i, params);
                } else {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
            }
        }
    }

    private View createItemView(final int position) {
        // The inflater is created on first use and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View itemView = inflater.inflate(R.layout.item_forum_comment, null, false);
        TextView contentTv = (TextView) itemView.findViewById(R.id.commentTv);

        // One movement method per row, shared by that row's click and long-click listeners;
        // selectorColor is passed for both of its color parameters.
        PraiseMovementMethod methodCheck = new PraiseMovementMethod(selectorColor,
                selectorColor);

        ForumModel.CommentBean bean = datas.get(position);

        String commentName = bean.getCommentName();
        String replyName = "";
        if(bean.getReplyName()!= null){
            replyName = bean.getReplyName();
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // With replyName "A", commentName "B" and content "hi", the text becomes A回复B: hi; with no
        // reply name it is B: hi, and the colon is appended even when both names are empty.
        if(!TextUtils.isEmpty(replyName)){
            spannableStringBuilder.append(createClickableSpan(replyName, bean.getUserId()+""));
            spannableStringBuilder.append("回复");
        }
        if(!TextUtils.isEmpty(commentName)){
            spannableStringBuilder.append(createClickableSpan(commentName, bean.getUserId()+""));
        }
        spannableStringBuilder.append(": ");
        spannableStringBuilder.append(bean.getContent());

        contentTv.setText(spannableStringBuilder);


        contentTv.setMovementMethod(methodCheck);
        contentTv.setOnClickListener(new CommentClickListener(this, methodCheck,position));
        contentTv.setOnLongClickListener(new CommentLongClickListener(this,methodCheck,position));
        return itemView;
    }

    /**
     * Wraps the whole string in a single CommentClickableSpan that is colored with itemColor and
     * given this view.
     */
    @Keep
    private SpannableString createClickableSpan(String str, String userId) {
        SpannableString spanStr = new SpannableString(str);
        spanStr.setSpan(new CommentClickableSpan(this, itemColor), 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }


}
