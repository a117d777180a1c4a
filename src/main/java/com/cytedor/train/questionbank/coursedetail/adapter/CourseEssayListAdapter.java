/*
 * Shows essay questions in a RecyclerView, one row per question with its examine name as the
 * title, and reports row taps to an optional listener. The caller fills the rows with setData,
 * which replaces the whole list and redraws every row, and registers the tap handler with
 * setOnItemClickListener.
 */
package com.cytedor.train.questionbank.coursedetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.questionbank.model.EssayDetail;

import java.util.ArrayList;
import java.util.List;

public class CourseEssayListAdapter extends RecyclerView.Adapter<CourseEssayListAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The adapter owns this list: setData refills it instead of keeping the caller's list, so
     * later edits to that list do not reach the adapter.
     */
    private List<EssayDetail.EssayDetailQuestion> essayDetailQuestionList = new ArrayList<>();
    private CourseEssayListAdapter.OnItemClickListener onItemClickListener;

    public CourseEssayListAdapter() {
        // Inflating through the application context lets the adapter be built without an Activity.
        inflater = LayoutInflater.from(TrainAppContext.getApplication());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_essaylist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        EssayDetail.EssayDetailQuestion question = essayDetailQuestionList.get(position);
        viewHolder.tvTitle.setText(question.getExamineName());
        // The handler captures the question bound at this position. The listener field is read on
        // each click, so a listener set after binding still receives taps.
        viewHolder.rootView.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(question);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return essayDetailQuestionList.size();
    }

    /**
     * questionList must be non-null because addAll is called on it; an empty list leaves zero
     * rows.
     */
    public void setData(List<EssayDetail.EssayDetailQuestion> questionList) {
        essayDetailQuestionList.clear();
        essayDetailQuestionList.addAll(questionList);
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View divider;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.divider);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(EssayDetail.EssayDetailQuestion questionList);
    }
}
