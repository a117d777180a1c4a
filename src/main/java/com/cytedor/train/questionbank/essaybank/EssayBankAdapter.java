/*
 * Binds essay categories to rows and prepends a fixed "all" row. Position 0 is that synthetic
 * entry, and position n maps to list item n−1. Tapping a row passes the bound category to the
 * registered listener, which EssayBankFragment provides.
 */
package com.cytedor.train.questionbank.essaybank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.questionbank.essaybank.model.EssayCategory;

import java.util.List;

public class EssayBankAdapter extends RecyclerView.Adapter<EssayBankAdapter.ViewHolder> {
    private Context ctx;
    private final LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private List<EssayCategory> essayCategoryList;



    public EssayBankAdapter(Context ctx) {
        this.ctx = ctx;
        // The inflater comes from the application context, not the ctx passed in.
        inflater = LayoutInflater.from(TrainAppContext.getApplication());
    }

    @Override
    public EssayBankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_essay_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EssayBankAdapter.ViewHolder holder, int position) {
        EssayCategory data;
        // A fresh "all" category with id ALL_ITEM (-1) is built on every bind of position 0. Other
        // positions shift down by one; for example, position 3 shows list element 2.
        if(position == 0){
            data = new EssayCategory();
            data.setId(EssayBankFragment.ALL_ITEM);
            data.setName("全部");
        }else{
            data = essayCategoryList.get(position - 1);
        }
        holder.tvTitle.setText(data.getName());
        // A final copy is needed so the anonymous click listener can capture it.
        final EssayCategory essayCategory = data;
        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(essayCategory);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
//        第一项固定为“全部”分类
        return (essayCategoryList != null) ? essayCategoryList.size() + 1: 1;
    }

    /**
     * Keeps a reference to the caller's list without copying it or notifying the RecyclerView, so
     * later changes to that list are seen on the next bind.
     */
    public void setData(List<EssayCategory> typeList) {
        essayCategoryList = typeList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View rootView;

        public ViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            rootView = v.findViewById(R.id.root_view);
        }
    }


    /**
     * Callback for row taps; EssayBankFragment implements it to open the essay list.
     */
    interface OnItemClickListener {
        void onItemClick(EssayCategory data);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
