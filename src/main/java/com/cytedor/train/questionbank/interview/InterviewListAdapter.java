/*
 * Binds interview questions to rows that show only the title, and reports a tap on a row's root
 * view, with its item, through OnItemClickListener. setData replaces the adapter's own list with
 * the given items and redraws every row.
 */
package com.cytedor.train.questionbank.interview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.questionbank.interview.model.InterviewListItem;

import java.util.ArrayList;
import java.util.List;

public class InterviewListAdapter extends RecyclerView.Adapter<InterviewListAdapter.ViewHolder> {
    private List<InterviewListItem> interviewListItemList;
    private final LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    /**
     * InterviewListFragment implements this to open the tapped question's detail.
     */
    interface OnItemClickListener {
        void onItemClick(InterviewListItem interviewListItem);
    }

    public InterviewListAdapter() {
        // Starts as an empty list, so getItemCount is 0 before the first setData.
        interviewListItemList = new ArrayList<>();
        inflater = LayoutInflater.from(TrainAppContext.getApplication());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_essaylist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InterviewListItem interviewListItem = interviewListItemList.get(position);
        holder.tvTitle.setText(interviewListItem.getTitle());
        // A new listener on each bind captures this row's item, so a recycled view reports the
        // item it now shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(interviewListItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return interviewListItemList.size();
    }

    /**
     * Clears and refills the adapter's own list, so later changes to the passed list show only
     * after another setData call.
     */
    public void setData(List<InterviewListItem> essayListItemList) {
        this.interviewListItemList.clear();
        this.interviewListItemList.addAll(essayListItemList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View divider;
        View rootView;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.divider);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

}
