/*
 * Feeds a RecyclerView with two fixed header rows followed by one row per visible node of a
 * category tree. setData turns the category models into a sorted full node list and a filtered
 * visible list. Every row from position 2 on maps to visible index position minus 2, and
 * getItemCount always adds the two headers, so node rows exist only once data is set.
 * getItemViewType picks a line shape for each node row from its own pId and its next node's pId,
 * and that shape is fixed into the holder's timeline when the holder is created. Tapping a row's
 * marker toggles expansion and rebuilds the visible list, while tapping its title goes to the
 * registered listener.
 */
package com.cytedor.train.questionbank;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.github.vipulasri.timelineview.Utils;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.model.QuestionCategoryModel;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.settings.MyFragment;

import java.util.List;

public class AnswerResultAdapter extends RecyclerView.Adapter {

    /**
     * View types for the two header rows. Node rows use 0 to 3, so these must stay outside that
     * range.
     */
    private static final int TYPE_ONE = 100;
    private static final int TYPE_TWO = 200;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Nodes currently shown, in display order, where row position p maps to index p - 2. It is
     * rebuilt from mAllNodes on every setData and on every expand or collapse.
     */
    private List<Node> mNodes;
    /**
     * Every node in sorted order, including those hidden under collapsed parents; the visible list
     * is filtered from it.
     */
    private List<Node> mAllNodes;

    private TreeListViewAdapter.OnItemClickListener onItemClickListener;

    private RelativeLayout itemAnswerResultTitleView;
    private RelativeLayout answerResultView;

    /**
     * Kept for each setData call, which passes it to TreeHelper.getSortedNodes.
     */
    private int defaultExpandLevel;

    /**
     * The two header views are used as they are for rows 0 and 1 rather than inflated, so the
     * caller owns their layout and content.
     */
    public AnswerResultAdapter(Context context, int defaultExpandLevel, @NonNull RelativeLayout itemAnswerResultTitleView, @NonNull RelativeLayout answerResultView) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.itemAnswerResultTitleView = itemAnswerResultTitleView;
        this.answerResultView = answerResultView;
        this.defaultExpandLevel = defaultExpandLevel;
    }

    /**
     * 设置展示的数据
     *
     * @param datas
     */
    public void setData(@NonNull List<QuestionCategoryModel> datas) {
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        // Full redraw, since the row count and every row's line shape may change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ONE;
        }
        if (position == 1) {
            return TYPE_TWO;
        }
        // Converts to an index into mNodes past the two headers. Example with visible pIds [0, 5,
        // 5, 0, 0]: indexes 0 to 4 return 1, 0, 2, 3, 3.
        position = position - 2;
        // pId 0 followed by a node with a nonzero pId: a group start with rows beneath it.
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
        }
        // Nonzero pId with another nonzero-pId node after it: a row in the middle of a group.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE) {
            // Both header types wrap the supplied views in the same plain holder, and
            // onBindViewHolder leaves them untouched because it only handles TreeListViewHolder.
            return new TypeOneHolder(itemAnswerResultTitleView);
        }
        if (viewType == TYPE_TWO) {
            return new TypeOneHolder(answerResultView);
        }
        View view = inflater.inflate(R.layout.item_knowledgepoint_line, parent, false);
        // The view type doubles as the line shape passed to initLine, so a holder keeps that shape
        // for its lifetime and is only reused for rows of the same shape.
        TreeListViewHolder holder = new TreeListViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TreeListViewHolder) {
            final int categoryPosition = position - 2;
            // The divider shows only above a pId 0 row that is not the first, separating one group
            // from the one before it.
            if (categoryPosition == 0 || mNodes.get(categoryPosition).getpId() != 0) {
                ((TreeListViewHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((TreeListViewHolder) holder).divider.setVisibility(View.VISIBLE);
            }

            // Depth is read from the parent chain. No parent gives size 15 text and a 20dp marker,
            // one ancestor gives 13 and 15dp, and two or more give 11 and 10dp. Exactly one of the
            // three blocks runs, so a recycled holder never keeps another depth's sizes.
            if (mNodes.get(categoryPosition).getParent() == null) {
                ((TreeListViewHolder) holder).timeLineTitle.setTextSize(15);
                ((TreeListViewHolder) holder).timeLine.setMarkerSize(Utils.dpToPx(20, TrainAppContext.getApplication()));
                setMargins(((TreeListViewHolder) holder).timeLine, Utils.dpToPx(20, TrainAppContext.getApplication()), 0, 0, 0);
            }
            if (mNodes.get(categoryPosition).getParent() != null && mNodes.get(categoryPosition).getParent().getParent() == null) {
                ((TreeListViewHolder) holder).timeLineTitle.setTextSize(13);
                ((TreeListViewHolder) holder).timeLine.setMarkerSize(Utils.dpToPx(15, TrainAppContext.getApplication()));
                setMargins(((TreeListViewHolder) holder).timeLine, Utils.dpToPx(20, TrainAppContext.getApplication()), 0, 0, 0);
            }
            if (mNodes.get(categoryPosition).getParent() != null && mNodes.get(categoryPosition).getParent().getParent() != null) {
                ((TreeListViewHolder) holder).timeLineTitle.setTextSize(11);
                ((TreeListViewHolder) holder).timeLine.setMarkerSize(Utils.dpToPx(10, TrainAppContext.getApplication()));
                setMargins(((TreeListViewHolder) holder).timeLine, Utils.dpToPx(20, TrainAppContext.getApplication()), 0, 0, 0);
            }

            // Plus marks a collapsed node that has children; expanded nodes and leaves both get
            // minus.
            if (!mNodes.get(categoryPosition).isExpand() && !mNodes.get(categoryPosition).isLeaf()) {
                ((TreeListViewHolder) holder).timeLine.setMarker(ContextCompat.getDrawable(mContext, R.drawable.icon_plus));
            } else {
                ((TreeListViewHolder) holder).timeLine.setMarker(ContextCompat.getDrawable(mContext, R.drawable.icon_minus));
            }

            // Inside AnswerActivity the arrow is hidden, and further down so is the question
            // count.
            if (mContext instanceof AnswerActivity) {
                ((TreeListViewHolder) holder).ivRightArrow.setVisibility(View.GONE);
            }

            if (mContext instanceof TabHostActivity) {
                // Both conditions read static fields at bind time, so a change only shows once
                // rows are rebound. In speed-training mode or when MyFragment.TYPE is 2 the count
                // is the total; otherwise it is the undone count.
                if (AnswerActivity.EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue() || MyFragment.TYPE == 2) {
                    ((TreeListViewHolder) holder).tvQuestionNum.setVisibility(View.VISIBLE);
                    ((TreeListViewHolder) holder).tvQuestionNum.setText(String.format("%s道", mNodes.get(categoryPosition).getAllNum()));
                } else {
                    ((TreeListViewHolder) holder).tvQuestionNum.setVisibility(View.VISIBLE);
                    ((TreeListViewHolder) holder).tvQuestionNum.setText(String.format("%s道", mNodes.get(categoryPosition).getNotDone()));
                }
            } else if (mContext instanceof AnswerActivity) {
                ((TreeListViewHolder) holder).tvQuestionNum.setVisibility(View.GONE);
            }
            TreeListViewHolder treeListViewHolder = (TreeListViewHolder) holder;
            treeListViewHolder.timeLineTitle.setText(mNodes.get(categoryPosition).getTitle() == null ? "" : mNodes.get(categoryPosition).getTitle());
            // Each bind replaces the listeners and captures this row's index. expandOrCollapse
            // triggers a full rebind, so the captured index follows the new visible list.
            treeListViewHolder.timeLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandOrCollapse(categoryPosition);
                }
            });
            treeListViewHolder.llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        // Passes the live visible list and the index, so the listener finds the
                        // tapped node as nodes.get(position).
                        onItemClickListener.onClick(mNodes, categoryPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The two header rows are counted even before setData, so they show while the node list is
        // still null.
        return 2 + (mNodes != null ? mNodes.size() : 0);
    }

    static class TypeOneHolder extends RecyclerView.ViewHolder {

        TypeOneHolder(View view) {
            super(view);
        }
    }

    class TreeListViewHolder extends RecyclerView.ViewHolder {

        TimelineView timeLine;

        TextView timeLineTitle;
        TextView tvQuestionNum;
        View divider;
        ImageView ivRightArrow;

        View root;
        LinearLayout llTitle;

        public TreeListViewHolder(View convertView, int viewType) {
            super(convertView);

            timeLine = (TimelineView) convertView.findViewById(R.id.time_line);
            timeLineTitle = (TextView) convertView.findViewById(R.id.timeline_title);
            tvQuestionNum = (TextView) convertView.findViewById(R.id.tv_question_num);

            divider = convertView.findViewById(R.id.divider);
            root = convertView.findViewById(R.id.rl_item_knowledge_point_root);

            llTitle = (LinearLayout) convertView.findViewById(R.id.ll_title);
            ivRightArrow = (ImageView) convertView.findViewById(R.id.iv_right_arrow);

            /**  设置TimeLineView的类型 */
            timeLine.initLine(viewType);
        }

    }

    /**
     * 点击收缩或者伸展
     *
     * @param position
     */
    private void expandOrCollapse(int position) {
        // position is a visible-list index, as captured at bind time.
        Node n = mNodes.get(position);

        if (n != null) {//排除传入参数错误异常
            // Leaves have nothing to show or hide, so tapping their marker does nothing.
            if (!n.isLeaf()) {
                n.setExpand(!n.isExpand());
                // After the flag flips, the visible list is re-filtered from the full list. Every
                // row is then redrawn, because rows appear or vanish below this node and
                // neighbouring line shapes can change.
                mNodes = TreeHelper.filterVisibleNode(mAllNodes);
                notifyDataSetChanged();//刷新视图
            }
        }
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(TreeListViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(List<Node> nodes, int position);
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        // Margins are changed only when the view's layout params support them; otherwise the call
        // does nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
        }
    }
}
