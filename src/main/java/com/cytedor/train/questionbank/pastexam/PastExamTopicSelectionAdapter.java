/*
 * Renders exam topics as toggle buttons, where a topic's isCheck flag picks the button background
 * and shows or hides the tick view. A click flips that flag on the shared ExamTopic object and
 * repaints the holder at once without a rebind. It then reports the new state and the position to
 * an optional listener. setData keeps the caller's list, so flags changed elsewhere appear after
 * notifyDataSetChanged.
 */
package com.cytedor.train.questionbank.pastexam;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;

import java.util.List;

public class PastExamTopicSelectionAdapter extends RecyclerView.Adapter<PastExamTopicSelectionAdapter
        .PastExamTopicSelectionHolder> {

    /**
     * Used only to load the two background drawables.
     */
    private Context ctx;
    private List<PastExamTopicSelectionFragment.ExamTopic> examTopicList;
    private OnExamTopicItemClickListener onExamTopicItemClickListener;

    private final LayoutInflater inflater;

    public PastExamTopicSelectionAdapter(Context ctx) {

        this.ctx = ctx;
        // Rows are inflated from the application context, not from ctx.
        inflater = LayoutInflater.from(TrainAppContext.getApplication());
    }

    @Override
    public PastExamTopicSelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_test_plan, parent, false);
        return new PastExamTopicSelectionHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final PastExamTopicSelectionHolder holder, final int pos) {
        final int position = pos;
        // Relies on setData having supplied a list, since getItemCount stays zero until then.
        final PastExamTopicSelectionFragment.ExamTopic examTopic = examTopicList.get(position);
        String name = examTopic.name;
        int dataId = examTopic.dataId;

        // The literal "null" from parsed JSON is shown as an empty label.
        if (StringUtil.isEmpty(name) || "null".equals(name)) {
            holder.btn.setText("");
        } else {
            holder.btn.setText(name);
        }

        // Bind-time styling must match the click handler's two branches, or a recycled row would
        // keep the previous topic's look.
        if (examTopic.isCheck) {
            holder.btn.setBackground(ContextCompat.getDrawable(ctx, R.drawable
                    .shape_background_topic_selection));
            holder.ivTopicSelection.setVisibility(View.VISIBLE);
        } else {
            holder.btn.setBackground(ContextCompat.getDrawable(ctx, R.drawable
                    .selector_btn_background_gray));
            holder.ivTopicSelection.setVisibility(View.INVISIBLE);
        }


        // A new listener is set on every bind and captures this topic and position, so a recycled
        // holder toggles the topic it currently shows.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!examTopic.isCheck) {
                    holder.btn.setBackground(ContextCompat.getDrawable(ctx, R.drawable
                            .shape_background_topic_selection));
                    holder.ivTopicSelection.setVisibility(View.VISIBLE);
                } else {
                    holder.btn.setBackground(ContextCompat.getDrawable(ctx, R.drawable
                            .selector_btn_background_gray));
                    holder.ivTopicSelection.setVisibility(View.INVISIBLE);
                }
                // The flag flips after the view update, so the listener gets the new value: true
                // when the topic was just selected.
                examTopic.isCheck = !examTopic.isCheck;

                if (onExamTopicItemClickListener != null) {
                    onExamTopicItemClickListener.onExamTopicItemClick(examTopic.isCheck, position);
                }
            }
        });

    }

    public void setOnExamTopicItemClickListener(OnExamTopicItemClickListener
                                                        onExamTopicItemClickListener) {
        this.onExamTopicItemClickListener = onExamTopicItemClickListener;
    }

    interface OnExamTopicItemClickListener {
        void onExamTopicItemClick(boolean isCheck, int pos);
    }

    @Override
    public int getItemCount() {
        // No rows until setData is called.
        return examTopicList == null ? 0 : examTopicList.size();
    }

    public void setData(List<PastExamTopicSelectionFragment.ExamTopic> examTopicList) {
        this.examTopicList = examTopicList;
        notifyDataSetChanged();
    }

    /********************** viewholder for exam topics ****************************/

    static class PastExamTopicSelectionHolder extends RecyclerView.ViewHolder {
        TextView btn;
        View ivTopicSelection;

        PastExamTopicSelectionHolder(View itemView) {
            super(itemView);

            btn = (TextView) itemView.findViewById(R.id.btn);
            ivTopicSelection = itemView.findViewById(R.id.iv_topic_selection);
        }
    }
}
