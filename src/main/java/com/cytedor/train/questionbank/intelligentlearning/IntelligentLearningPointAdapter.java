/*
 * Shows a knowledge-point tree as a flat RecyclerView list drawn as a timeline with
 * expand/collapse markers. setData builds the full ordered node list and the visible subset
 * through IntelligentLearningPointListHelper and stores both. Tapping a marker flips that node's
 * expand flag, rebuilds the visible subset from the full list and redraws everything. Tapping a
 * row other than the root only reports its categoryId to the registered listener. getItemViewType
 * doubles as the timeline line shape, which each holder fixes once when it is created.
 */
package com.cytedor.train.questionbank.intelligentlearning;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.github.vipulasri.timelineview.Utils;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;

import java.util.List;

public class IntelligentLearningPointAdapter extends RecyclerView.Adapter<IntelligentLearningPointAdapter.TreeListViewHolder> {
    /**
     * Currently visible nodes in display order; null until setData runs.
     */
    private List<IntelligentLearningItemNode> mNodes;
    /**
     * Every node in depth-first order; its expand flags decide which nodes go into mNodes.
     */
    private List<IntelligentLearningItemNode> mAllNodes;
    private LayoutInflater inflater;
    private Context mContext;
    private OnIntelligentLearningPointItemClickListener onItemClickListener;

    /**
     * 时间线类型：0 中间，1 开始，2 结束，3 单独一项
     */
    @Override
    public int getItemViewType(int position) {
        // Top-level means pId 0. Example: visible [root(pId 0), A(pId 1), B(pId 1)] gives 1 for
        // root, 0 for A and 2 for B. A top-level node with no following child gets 3.
        if (mNodes.get(position).getpId() == 0 && position != mNodes.size() - 1 && mNodes.get(position + 1).getpId() != 0) {
            return 1;
        } else if (mNodes.get(position).getpId() == 0 && position == mNodes.size() - 1) {
            return 3;
        } else if (mNodes.get(position).getpId() == 0 && position < mNodes.size() - 1 && mNodes.get(position + 1).getpId() == 0) {
            return 3;
        } else if (position < mNodes.size() - 1 && mNodes.get(position + 1).getpId() == 0) {
            return 2;
        } else if (position == mNodes.size() - 1) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * The line shape is set only in the holder constructor, so RecyclerView must recycle holders
     * by this view type to keep shapes matching positions.
     */
    @Override
    public TreeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and inflater are captured on the first call; onBindViewHolder later uses
        // mContext for marker drawables, so binding depends on this having run.
        if (inflater == null) {
            mContext = parent.getContext();
            inflater = LayoutInflater.from(mContext);
        }
        View view = inflater.inflate(R.layout.item_intelligent_learning_point_line, parent, false);
        return new TreeListViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TreeListViewHolder holder, final int position) {
        final IntelligentLearningItemNode intelligentLearningItemNode = mNodes.get(position);

        // A divider separates each top-level group from the one above it, but not at the top of
        // the list.
        if (position != 0 && intelligentLearningItemNode.getpId() == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // Depth is read from the parent chain. With no parent: 15sp title, 20dp marker, no stats.
        // With a parent but no grandparent: 13sp and 15dp. Deeper: 11sp and 10dp.
        if (intelligentLearningItemNode.getParent() == null) {
            holder.timeLineTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.timeLine.setMarkerSize(Utils.dpToPx(20, TrainAppContext.getApplication()));
            holder.llQuestionNum.setVisibility(View.GONE);
            holder.tvPercent.setVisibility(View.GONE);
        } else {
            if (intelligentLearningItemNode.getParent() != null && intelligentLearningItemNode.getParent().getParent() == null) {
                holder.timeLineTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                holder.timeLine.setMarkerSize(Utils.dpToPx(15, TrainAppContext.getApplication()));
            }
            if (intelligentLearningItemNode.getParent() != null && intelligentLearningItemNode.getParent().getParent() != null) {
                holder.timeLineTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.timeLine.setMarkerSize(Utils.dpToPx(10, TrainAppContext.getApplication()));
            }
            holder.llQuestionNum.setVisibility(View.VISIBLE);
            holder.tvPercent.setVisibility(View.VISIBLE);
            holder.tvQuestionNum.setText(String.format("已做%s题", intelligentLearningItemNode.getNumber()));
            // The percent sign is appended after formatting because a bare % inside the format
            // string would be read as a conversion.
            String percent = String.format("正确率：%s", intelligentLearningItemNode.getPercent()) + "%";
            holder.tvPercent.setText(percent);
        }

        // Only a collapsed node with children shows plus; leaves and expanded nodes show minus.
        if (!intelligentLearningItemNode.isExpand() && !intelligentLearningItemNode.isLeaf()) {
            holder.timeLine.setMarker(ContextCompat.getDrawable(mContext, R.drawable.icon_plus));
        } else {
            holder.timeLine.setMarker(ContextCompat.getDrawable(mContext, R.drawable.icon_minus));
        }

        holder.timeLineTitle.setText(intelligentLearningItemNode.getCategoryName() == null ? "" : intelligentLearningItemNode.getCategoryName());
        // Capturing position is sound only because every toggle calls notifyDataSetChanged, which
        // rebinds all rows with fresh positions.
        holder.timeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandOrCollapse(position);
            }
        });
        // The listener is cleared explicitly so a recycled holder does not keep a click handler
        // from a non-root node it showed earlier.
        if (intelligentLearningItemNode.isRoot()) {
            holder.llItem.setOnClickListener(null);
        } else {
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onIntelligentLearningPointItemClick(intelligentLearningItemNode.getCategoryId());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnIntelligentLearningPointItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Reports zero before setData, and also when the helper returned null for null data.
        return mNodes == null ? 0 : mNodes.size();
    }

    /**
     * 展开或收起
     * @param position 节点坐标
     */
    private void expandOrCollapse(int position) {
        IntelligentLearningItemNode n = mNodes.get(position);

        if (n == null || n.isLeaf()) {
            return ;
        }

        // The node object is shared between mNodes and mAllNodes, so the flag change is seen when
        // the visible list is rebuilt from mAllNodes.
        n.setExpand(!n.isExpand());

        mNodes = IntelligentLearningPointListHelper.filterVisibleNode(mAllNodes);
        notifyDataSetChanged();
    }

    public void setData(List<IntelligentLearningItemNode> data) {
        // With an expand level of 3, nodes at depths 1 to 3 start expanded.
        mAllNodes = IntelligentLearningPointListHelper.getSortedNodes(data, 3);
        mNodes = IntelligentLearningPointListHelper.filterVisibleNode(mAllNodes);
        notifyDataSetChanged();
    }

    class TreeListViewHolder extends RecyclerView.ViewHolder {

        TimelineView timeLine;
        TextView timeLineTitle;
        TextView tvQuestionNum;
        TextView tvPercent;
        View divider;
        View root;
        LinearLayout llItem;
        TextView tvRightArrow;
        LinearLayout llQuestionNum;

        public TreeListViewHolder(View itemView, int viewType) {
            super(itemView);

            timeLine = (TimelineView) itemView.findViewById(R.id.time_line);

            timeLineTitle = (TextView) itemView.findViewById(R.id.timeline_title);

            tvQuestionNum = (TextView) itemView.findViewById(R.id.tv_question_num);

            tvPercent = (TextView) itemView.findViewById(R.id.tv_percent);

            divider = itemView.findViewById(R.id.divider);

            root = itemView.findViewById(R.id.rl_item_knowledge_point_root);

            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);

            tvRightArrow = (TextView) itemView.findViewById(R.id.tv_right_arrow);
            llQuestionNum = (LinearLayout) itemView.findViewById(R.id.ll_question_num);
            // The arrow glyph comes from the app's icon font rather than from an image.
            tvRightArrow.setTypeface(TrainAppContext.iconFont);

            // Passes the type computed by getItemViewType so this holder draws a start, middle,
            // end or single line.
            timeLine.initLine(viewType);
        }
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        // Margins are applied only when the parent layout supplies margin-capable params;
        // otherwise the call does nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        }
    }

    /**
     * Receives the categoryId of a tapped row; the root row never triggers it.
     */
    interface OnIntelligentLearningPointItemClickListener {
        void onIntelligentLearningPointItemClick(int categoryId);
    }
}
