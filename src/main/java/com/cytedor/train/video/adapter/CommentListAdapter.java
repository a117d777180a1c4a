/*
 * RecyclerView adapter for comments, each row showing an avatar, nickname and comment text.
 * updateDataModel replaces the whole list and refreshes the view, while addItemModel and
 * clearModel change the list without notifying.
 */
package com.cytedor.train.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.R;
import com.cytedor.train.ui.CircleImageView;
import com.cytedor.train.video.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommnetListHolder> {

    public static String TAG = "CommentListAdapter";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Created once and never replaced; updateDataModel copies the given elements into it.
     */
    private List<CommentModel> mCommentModelList;

    class CommnetListHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_touxiang;
        TextView teacher;
        TextView commentContent;

        public CommnetListHolder(View view) {
            super(view);
            iv_touxiang = (CircleImageView) view.findViewById(R.id.iv_touxiang);
            teacher = (TextView) view.findViewById(R.id.tv_teacher);
            commentContent = (TextView) view.findViewById(R.id.tv_comment_content);
        }
    }

    public CommentListAdapter(Context mContext) {
        mCommentModelList = new ArrayList<>();
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * commentModelList must not be null; the old items are cleared before the new ones are copied
     * in.
     */
    public void updateDataModel(List<CommentModel> commentModelList) {
        mCommentModelList.clear();
        mCommentModelList.addAll(commentModelList);
        // Logs the new item count at error level under TAG.
        Log.e(TAG, mCommentModelList.size() + "");
        notifyDataSetChanged();
    }

    public void addItemModel(CommentModel commentModel) {
        // No notify call here or in clearModel; the caller must refresh the view afterwards.
        mCommentModelList.add(commentModel);
    }

    public void clearModel() {
        mCommentModelList.clear();
    }

    @Override
    public CommnetListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_comment_list, parent, false);
        CommnetListHolder holder = new CommnetListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommnetListHolder holder, int position) {
        CommentModel commentModel = mCommentModelList.get(position);
        // The file value is used as the avatar image URI; ImageLoader's singleton must have been
        // initialized before any row is bound.
        ImageLoader.getInstance().displayImage(commentModel.getFile(), holder.iv_touxiang);
        holder.teacher.setText(commentModel.getNickName());
        holder.commentContent.setText(commentModel.getContent());
    }

    @Override
    public int getItemCount() {
        return mCommentModelList.size();
    }
}
