/*
 * Binds essay titles to list rows and reports the tapped EssayDetail to a listener. It keeps its
 * own copy of the data, replaced as a whole on each setData call, which also triggers a full
 * redraw.
 */
package com.cytedor.train.questionbank.essaybank;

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

public class EssayListAdapter extends RecyclerView.Adapter<EssayListAdapter.ViewHolder>  {
    /**
     * Owned by the adapter and never null, so getItemCount is 0 before any data arrives.
     */
    private List<EssayDetail> essayDetailList = new ArrayList<>();
    private final LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public EssayListAdapter() {
        // Rows are inflated with the application context.
        inflater = LayoutInflater.from(TrainAppContext.getApplication());
    }

    @Override
    public EssayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_essaylist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EssayListAdapter.ViewHolder holder, int position) {
        // The listener is rebound on each bind, so recycled rows report their current essay.
        final EssayDetail essayDetail = essayDetailList.get(position);
        holder.tvTitle.setText(essayDetail.getTitle());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(essayDetail);
                }
            }
        });

    }

    public void setOnItemClickListener(EssayListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return essayDetailList.size();
    }

    /**
     * Copies the entries into the adapter's own list, so the caller can keep appending to its list
     * without affecting the adapter until the next call. Passing null makes addAll throw a
     * NullPointerException.
     */
    public void setData(List<EssayDetail> list) {
            essayDetailList.clear();
            essayDetailList.addAll(list);
            notifyDataSetChanged();
    }

    static  class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        View divider;
        View rootView;

        public ViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            divider = v.findViewById(R.id.divider);
            rootView = v.findViewById(R.id.root_view);
        }
    }

    /**
     * Implemented by EssayListFragment to open the detail screen.
     */
    public interface OnItemClickListener {
        void onItemClick(EssayDetail data);
    }
}
