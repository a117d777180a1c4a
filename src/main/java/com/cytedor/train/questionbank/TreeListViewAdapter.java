/*
 * Shows the question-category tree as a RecyclerView list with a timeline marker on each row.
 * setData builds the full depth-first node list through TreeHelper and keeps only the visible rows
 * in mNodes. Tapping a row's marker toggles that node and refilters; tapping its title passes the
 * visible list and the position to the registered listener. displayLastRecord flags the nodes
 * along a category-id path so that their rows show a history label. Row styling depends on the
 * node's depth and on which activity the context is.
 */
package com.cytedor.train.questionbank;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.github.vipulasri.timelineview.Utils;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.model.QuestionCategoryModel;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.settings.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class TreeListViewAdapter extends RecyclerView.Adapter<TreeListViewAdapter.TreeListViewHolder> {
    private List<QuestionCategoryModel> questionCategoryModels = new ArrayList<>();
    /**
     * Rows currently shown, a subset of mAllNodes in the same order; every position-based method
     * indexes this list.
     */
    private List<Node> mNodes;
    /**
     * Every node in depth-first order. The expand flags live on these nodes, so refiltering this
     * list after a toggle yields the new visible rows.
     */
    private List<Node> mAllNodes;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Levels up to this one start expanded each time setData runs.
     */
    private int defaultExpandLevel;
    public TreeListViewAdapter(Context context, int defaultExpandLevel) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.defaultExpandLevel = defaultExpandLevel;
    }
    /**
     * Replaces the whole tree. A null list leaves mNodes null, which getItemCount reports as zero
     * rows.
     */
    public void setData(List<QuestionCategoryModel> questionCategoryModels) {
        this.questionCategoryModels = questionCategoryModels;
        mAllNodes = TreeHelper.getSortedNodes(questionCategoryModels, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        notifyDataSetChanged();
    }

    // the view type is handed to the TimelineView as its line type
    @Override
    public int getItemViewType(int position) {
        // Cases, checked in order: a top-level row followed by a non-top-level row gives 1; a
        // top-level row that is last or followed by another top-level row gives 3; any other row
        // that is last or followed by a top-level row gives 2; all other rows give 0. Example:
        // visible rows A, A1, A2, B, where A and B have parent id 0, give 1, 0, 2, 3.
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
        return 0;
    }

    @Override
    public TreeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView reuses a holder only for the same view type, so the line type set in the
        // holder's constructor still fits when the holder is bound again.
        View view = inflater.inflate(R.layout.item_knowledgepoint_line, parent, false);
        TreeListViewHolder treeListViewHolder = new TreeListViewHolder(view, viewType);
        return treeListViewHolder;
    }

    @Override
    public void onBindViewHolder(final TreeListViewHolder holder, final int position) {
        // The divider separates top-level groups, so it shows above each top-level row except the
        // first.
        if (position != 0 && mNodes.get(position).getpId() == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // Exactly one of the three depth blocks runs. No parent gives text 15sp and a 20dp marker,
        // one ancestor gives 13sp and 15dp, and anything deeper gives 11sp and 10dp; all use the
        // same left margin.
        if(mNodes.get(position).getParent()==null){
            holder.timeLineTitle.setTextSize(15f);
            holder.timeLine.setMarkerSize(Utils.dpToPx(20f, TrainAppContext.getApplication()));
            setMargins(holder.timeLine, Utils.dpToPx(15f, TrainAppContext.getApplication()), 0, 0, 0);
        }
        if(mNodes.get(position).getParent()!=null&&mNodes.get(position).getParent().getParent()==null){
            holder.timeLineTitle.setTextSize(13f);
            holder.timeLine.setMarkerSize(Utils.dpToPx(15f, TrainAppContext.getApplication()));
            setMargins(holder.timeLine, Utils.dpToPx(15f, TrainAppContext.getApplication()), 0, 0, 0);
        }
        if(mNodes.get(position).getParent()!=null&&mNodes.get(position).getParent().getParent()!=null){
            holder.timeLineTitle.setTextSize(11f);
            holder.timeLine.setMarkerSize(Utils.dpToPx(10f, TrainAppContext.getApplication()));
            setMargins(holder.timeLine,Utils.dpToPx(15f, TrainAppContext.getApplication()),0,0,0);
        }
        // A leaf has nothing to open, so it shows the same minus marker as an expanded node.
        if(mNodes.get(position).isExpand()||mNodes.get(position).isLeaf()){
            holder.timeLine.setMarker(ContextCompat.getDrawable(mContext, R.drawable.icon_minus));
        }else{
            holder.timeLine.setMarker(ContextCompat.getDrawable(mContext, R.drawable.icon_plus));
        }
        if (mContext instanceof AnswerActivity) {
            holder.ivRightArrow.setVisibility(View.GONE);
        }
        // In the tab host the count column shows allNum in speed training or when MyFragment.TYPE
        // is 2, and notDone otherwise. In speed training notDone is also shown with a trailing
        // slash, so a node with notDone 3 and allNum 12 shows 3/ beside 12.
        if (mContext instanceof TabHostActivity) {
            if(AnswerActivity.EXAMINATION_TYPE==ExamType.SPEED_TRAINING.getValue()||MyFragment.TYPE==2) {
                holder.tvQuestionNum.setVisibility(View.VISIBLE);
                holder.tvQuestionNum.setText(String.format("%s",mNodes.get(position).getAllNum()));
            }else {
                holder.tvQuestionNum.setVisibility(View.VISIBLE);
                holder.tvQuestionNum.setText(String.format("%s",mNodes.get(position).getNotDone()));
            }
            if(AnswerActivity.EXAMINATION_TYPE==ExamType.SPEED_TRAINING.getValue()){
                holder.tvQuestionHaveDone.setVisibility(View.VISIBLE);
                holder.tvQuestionHaveDone.setText(String.format("%s/",mNodes.get(position).getNotDone()));
                // isRecord is set by displayLastRecord along the matched category path.
                if(mNodes.get(position).isRecord()){
                    holder.tvQuestionHistory.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE rather than GONE keeps the label's space in the layout.
                    holder.tvQuestionHistory.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.tvQuestionHaveDone.setVisibility(View.GONE);
            }
        }else if(mContext instanceof AnswerActivity){
            holder.tvQuestionNum.setVisibility(View.GONE);
        }
        // A null title is shown as empty text.
        holder.timeLineTitle.setText(mNodes.get(position).getTitle()==null?"":mNodes.get(position).getTitle());
        // The captured position stays current because every change in this adapter calls
        // notifyDataSetChanged, which binds all rows again.
        holder.timeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapse(position);
            }
        });
        holder.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener gets the visible list rather than the full tree, so position
                    // indexes mNodes.
                    onItemClickListener.onClick(mNodes, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNodes == null ? 0 : mNodes.size();
    }

    /**
     * Leaves have nothing to toggle. Otherwise the expand flag is flipped on the shared node and
     * the visible list is rebuilt from mAllNodes, so rows under a collapsed node drop out as
     * filterVisibleNode decides.
     */
    private void expandOrCollapse(int position) {
        Node n = mNodes.get(position);
        if (n != null) {
            if (n.isLeaf()) {
                return;
            }
            n.setExpand(!n.isExpand());
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            notifyDataSetChanged();
        }
    }
    /**
     * currentCategoryId holds category ids from the top level down; it must hold at least one, and
     * at most three are used. The first id is matched against the visible rows, first match wins;
     * the second and third are matched only among the children of the node matched before. The int
     * is widened to long for comparison. Flags set by earlier calls are not cleared here.
     */
    public void displayLastRecord(List<Integer> currentCategoryId){
        if(currentCategoryId==null) return;
        // Refiltering first makes the search run on the rows that are visible now.
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        if(mNodes!=null){
            // -1 while the level has not been matched
            int positionFirstLevel =-1;
            int positionSecondLevel =-1;
            int positionThirdLevel =0;
            for(int i=0;i< mNodes.size();i++) {
                if (currentCategoryId.get(0).intValue() == mNodes.get(i).getCategoryId().longValue()) {
                    positionFirstLevel =i;
                    mNodes.get(i).setRecord(true);
                    break;
                }
            }
            // The second level is searched only when the first level matched and the path has a
            // second id.
            if(positionFirstLevel>=0&&currentCategoryId.size()>1){
                for (int j = 0; j< mNodes.get(positionFirstLevel).getChildren().size(); j++){
                    if (currentCategoryId.get(1).intValue() == mNodes.get(positionFirstLevel).getChildren().get(j).getCategoryId().longValue()){
                        positionSecondLevel = j;
                        mNodes.get(positionFirstLevel).getChildren().get(positionSecondLevel).setRecord(true);
                        break;
                    }
                }
            }
            // The third level is searched only when the second level matched and the path has a
            // third id.
            if(positionSecondLevel>=0&&currentCategoryId.size()>2){
                for (int k = 0; k < mNodes.get(positionFirstLevel).getChildren().get(positionSecondLevel).getChildren().size(); k++){
                    if (currentCategoryId.get(2).intValue() == mNodes.get(positionFirstLevel).getChildren().get(positionSecondLevel).getChildren().get(k).getCategoryId().longValue()){
                        positionThirdLevel = k;
                        mNodes.get(positionFirstLevel).getChildren().get(positionSecondLevel).getChildren().get(positionThirdLevel).setRecord(true);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(List<Node> node, int position);
    }

    /**
     * Looks up the row's views once and sets the timeline's line type from the view type it was
     * created for.
     */
    class TreeListViewHolder extends RecyclerView.ViewHolder {
        TimelineView timeLine;
        TextView timeLineTitle, tvQuestionNum, tvQuestionHistory,tvQuestionHaveDone;
        LinearLayout llTitle;
        ImageView ivRightArrow;
        View divider, root;

        public TreeListViewHolder(View itemView, int viewType) {
            super(itemView);
            timeLine = (TimelineView) itemView.findViewById(R.id.time_line);
            timeLineTitle = (TextView) itemView.findViewById(R.id.timeline_title);
            tvQuestionNum = (TextView) itemView.findViewById(R.id.tv_question_num);
            tvQuestionHistory = (TextView) itemView.findViewById(R.id.tv_question_history);
            tvQuestionHaveDone = (TextView) itemView.findViewById(R.id.tv_question_have_done);
            divider = itemView.findViewById(R.id.divider);
            root = itemView.findViewById(R.id.rl_item_knowledge_point_root);
            llTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            ivRightArrow = (ImageView) itemView.findViewById(R.id.iv_right_arrow);
            timeLine.initLine(viewType);
        }
    }

    /**
     * Changes the margins only when the view's layout params support margins; other params are
     * left as they are.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
        }
    }
}
