/*
 * Lays out interview categories as a flat list of row pairs: even rows show a category name, and
 * odd rows show that category's subsets as tappable labels in a flex container. The item count and
 * the view type both come from the position's lowest bit. Label rows reuse their child views,
 * adding or removing only the difference. Label taps go to the listener set with
 * setOnLabelClickListener.
 */
package com.cytedor.train.questionbank.interview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.interview.model.InterviewCategory;

import java.util.List;

public class InterviewAdapter extends RecyclerView.Adapter {
    private static int TITLE_VIEW_HOLDER = 1;
    private static int Label_VIEW_HOLDER = 2;
    private final Context ctx;
    private final LayoutInflater inflater;
    private List<InterviewCategory> interviewCategoryList;

    private OnLabelClickListener labelClickListener;

    /**
     * Receives the tapped subset; InterviewFragment implements it to open the question list.
     */
    interface OnLabelClickListener {
        void onClick(InterviewCategory.SubsetBean subsetBean);
    }

    public InterviewAdapter(Context ctx) {
        this.ctx = ctx;
        inflater = LayoutInflater.from(TrainAppContext.getApplication());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TITLE_VIEW_HOLDER) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_interview_title_viewholder, parent, false));
        } else {
            return new LabelViewHolder(inflater.inflate(R.layout.item_interview_label_viewholder, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TITLE_VIEW_HOLDER) {
            // Title rows sit at even positions, so position >> 1 is the category index: position 4
            // gives category 2.
            InterviewCategory interviewCategory = interviewCategoryList.get(position >> 1);
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.tvTitle.setText(StringUtil.isEmpty(interviewCategory.getName()) ? "" : interviewCategory.getName());
        } else {
            // label rows sit at odd positions, right after their category title
            int index = position - 1;
            // Position 3 gives index 2 and category 1. The bounds check returns early rather than
            // reading past the list.
            if (index < 0 || index >> 1 >= interviewCategoryList.size()) return;
            InterviewCategory interviewCategory = interviewCategoryList.get(index >> 1);
            List<InterviewCategory.SubsetBean> subsetBeans = interviewCategory.getSubset();
            if (subsetBeans == null) return;
            LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            // Label views stay inside a recycled holder, so the container is resized to the subset
            // count instead of being rebuilt. For example, 5 children and 3 subsets removes the
            // views at 4 and 3, and 2 children with 3 subsets inflates one more.
            int count = labelViewHolder.flbLabelContainer.getChildCount();
            if (count > subsetBeans.size()) {
                // count is read once before the loop, so count - i - 1 always removes the current
                // last child while the container shrinks.
                for (int i = 0; i < count - subsetBeans.size(); i++) {
                    labelViewHolder.flbLabelContainer.removeViewAt(count - i - 1);
                }
            } else if (count < subsetBeans.size()) {
                for (int i = 0; i < subsetBeans.size() - count; i++) {
                    labelViewHolder.flbLabelContainer.addView(inflater.inflate(R.layout.item_item_interview_label_viewholder, null));
                }
            }
            for (int i = 0; i < subsetBeans.size(); i++) {
                final InterviewCategory.SubsetBean subsetBean = subsetBeans.get(i);
                TextView tvLabel = (TextView) labelViewHolder.flbLabelContainer.getChildAt(i).findViewById(R.id.tv_label);
                tvLabel.setText(subsetBean.getName());
                // The listener is set again on every bind, so a reused label view reports the
                // subset it now shows.
                labelViewHolder.flbLabelContainer.getChildAt(i).setOnClickListener(view -> {
                    if (labelClickListener != null) labelClickListener.onClick(subsetBean);
                });

            }
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.labelClickListener = onLabelClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Odd positions are label rows and even ones title rows; with 3 categories, positions 0, 2
        // and 4 are titles and 1, 3 and 5 are labels.
        return (position & 1) != 0 ? Label_VIEW_HOLDER : TITLE_VIEW_HOLDER;
    }

    @Override
    public int getItemCount() {
        // Two rows per category, so 3 categories give 6. Before the first setData the list is null
        // and the count is 0.
        return interviewCategoryList == null ? 0 : interviewCategoryList.size() << 1;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void setData(@NonNull List<InterviewCategory> interviewCategoryList) {
        this.interviewCategoryList = interviewCategoryList;
        notifyDataSetChanged();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        FlexboxLayout flbLabelContainer;

        public LabelViewHolder(View itemView) {
            super(itemView);
            flbLabelContainer = (FlexboxLayout) itemView.findViewById(R.id.flb_label_container);
        }
    }
}
