/*
 * Shows notice rows in a RecyclerView and grows them page by page: the presenter clears the list
 * for page 1 and appends each page with addData. Each row binds its title, content, time and a
 * read dot from its NoticeShenlunModel. A click marks that model read, redraws the rows and opens
 * CorrectionWorkDetailActivity with the notice id.
 */
package com.cytedor.train.questionbank.coursedetail.homework.notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice rows: title, text and time, with a red dot until the notice is opened. A click
 * opens the graded hand-in and marks the row read.
 */
public class NoticeShenlunAdapter extends RecyclerView.Adapter<NoticeShenlunAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<NoticeShenlunModel> list = new ArrayList<>();

    public NoticeShenlunAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends one page of notices after the ones shown.
     */
    public void addData(List<NoticeShenlunModel> page) {
        // Rows keep the order the server sent, and the list is reset only by clear.
        list.addAll(page);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_notice_shenlun, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NoticeShenlunModel model = list.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvContent.setText(model.getContent());
        // getContent is never null because NoticeShenlunModel maps null and "null" to "", so an
        // empty text simply hides the view.
        holder.tvContent.setVisibility(model.getContent().length() == 0 ? View.GONE : View.VISIBLE);
        holder.tvTime.setText(model.getCreateTime());
        // INVISIBLE keeps the dot's space, so read and unread rows line up the same.
        holder.redDot.setVisibility(model.isRead() ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory flag changes here. The next page-1 reload replaces the models
                // with whatever isRead the server sends.
                model.setRead(true);
                notifyDataSetChanged();
                ActivityFacade.gotoCorrectionWorkDetailActivity(model.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        View redDot;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            redDot = itemView.findViewById(R.id.red_dot);
        }
    }
}
