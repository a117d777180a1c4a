/*
 * RecyclerView adapter that lists per-category practice stats: category name, questions done with
 * the count coloured, accuracy percentage and an up or down trend icon. Callers hand in rows
 * through setData, which replaces the adapter's own list and triggers a full refresh, and receive
 * row taps through the registered OnItemClickListener as the bound position.
 */
package com.cytedor.train.questionbank.intelligentlearning;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;

import java.util.ArrayList;
import java.util.List;

public class IntelligentLearningAdapter extends RecyclerView.Adapter<IntelligentLearningAdapter.IntelligentLearningAdapterHolder> {
    private List<IntelligentLearningPoint> intelligentLearningPointList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    @Override
    public IntelligentLearningAdapter.IntelligentLearningAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_intelligentlearningadapter, parent, false);
        return new IntelligentLearningAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(IntelligentLearningAdapterHolder holder, final int position) {
        if (intelligentLearningPointList.size() == 0) {
            return;
        }
        IntelligentLearningPoint intelligentLearningPoint = intelligentLearningPointList.get(position);
        holder.tvCategoryName.setText(intelligentLearningPoint.categoryName);
        setNumber(intelligentLearningPoint, holder.tvNumber);
        // The double goes through %s, so 85.5 shows as "正确率:85.5%" and 85 as "正确率:85.0%".
        String percent = String.format("正确率:%s", intelligentLearningPoint.percent) + "%";
        holder.tvPercent.setText(percent);
        // Holders are recycled, so the icon must be made visible again before the trend check, or
        // a row once hidden would stay hidden.
        holder.ivFluctuate.setVisibility(View.VISIBLE);
        if (intelligentLearningPoint.fluctuate == 1) {
            holder.ivFluctuate.setImageResource(R.drawable.icon_fluctuate_up);
        } else if (intelligentLearningPoint.fluctuate == 2) {
            holder.ivFluctuate.setImageResource(R.drawable.icon_fluctuate_down);
        } else {
            holder.ivFluctuate.setVisibility(View.GONE);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks for this position.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    private void setNumber(IntelligentLearningPoint intelligentLearningPoint, TextView tv) {
        if (tv != null && intelligentLearningPoint != null) {
            // The prefix "已做：" is three characters and the suffix "题" is one, which the span
            // bounds below rely on.
            String s = String.format("已做：%s题", intelligentLearningPoint.number);
            SpannableString spanString = new SpannableString(s);
            ForegroundColorSpan span = new ForegroundColorSpan(TrainAppContext.getApplication().getResources().getColor(R.color.c55));
            // Colours only the count: for number 12 the text "已做：12题" has length 6, so the span
            // covers indices 3 to 5, the digits "12".
            spanString.setSpan(span, 3, s.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(spanString);
        }
    }

    @Override
    public int getItemCount() {
        return intelligentLearningPointList.size();
    }

    public void setData(List<IntelligentLearningPoint> intelligentLearningPoints) {
        // A null or empty list is ignored, leaving the current rows on screen, so setData cannot
        // be used to empty the list.
        if (intelligentLearningPoints == null || intelligentLearningPoints.size() == 0) {
            return;
        }
        // Copying into the adapter's own list means later adds or removals on the caller's list do
        // not change what is shown.
        intelligentLearningPointList.clear();
        intelligentLearningPointList.addAll(intelligentLearningPoints);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the row's child views so binding avoids repeated findViewById lookups.
     */
    static class IntelligentLearningAdapterHolder extends RecyclerView.ViewHolder {

        View llRoot;
        TextView tvCategoryName;
        TextView tvNumber;
        TextView tvPercent;
        ImageView ivFluctuate;

        public IntelligentLearningAdapterHolder(View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.ll_root);
            tvCategoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvPercent = (TextView) itemView.findViewById(R.id.tv_percent);
            ivFluctuate = (ImageView) itemView.findViewById(R.id.iv_fluctuate);
        }
    }

    /**
     * One row of stats; only name, number, percent and fluctuate are read by this adapter.
     */
    static class IntelligentLearningPoint {
        int categoryId;
        String categoryName;
        int number;
        int correct;
        double percent;//正确率的百分比
        int fluctuate;//0:不变，1：上升，2:下降
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }
}
