/*
 * RecyclerView adapter listing saved courses by title and teacher. A tap goes to the optional
 * listener, or else opens the course with the model sent as Gson JSON. A long press works only for
 * adapters built with the context-only constructor: it asks for confirmation, then searches the
 * NoSql nodes under "/video/" for a stored course with the same title, deletes its object, path
 * and id entries, and drops the row. addItem and removeAll change the list without notifying the
 * view.
 */
package com.cytedor.train.video.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.androidnosql.NoSql;
import com.google.gson.Gson;
import com.cytedor.train.R;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.video.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

public class ClassArragementAdapter extends RecyclerView.Adapter<ClassArragementAdapter.ClassHolder> {
    private Context mContext;
    private List<ClassModel> mClassModelList;
    private LayoutInflater mLayoutInflater;

    /**
     * Set to true only by the context-only constructor; with the list constructor a long press
     * returns false and is not consumed.
     */
    private boolean isLongClickAllowed = false;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 构造方法初始化
    public ClassArragementAdapter(Context context) {
        // Starts with an empty list that callers fill through addItem.
        mContext = context;
        mClassModelList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
        isLongClickAllowed = true;
    }

    public ClassArragementAdapter(Context context, List<ClassModel> modelList) {
        mContext = context;
        mClassModelList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
        // The caller's list becomes the adapter's own, so addItem, removeAll and deletions all
        // change that same list object.
        mClassModelList = modelList;
    }

    /** A tap then goes to the listener instead of opening the course here. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * No notify call here or in removeAll; the caller must refresh the view afterwards.
     */
    public void addItem(ClassModel model) {
        mClassModelList.add(model);
    }

    public void removeAll() {
        mClassModelList.clear();
    }

    class ClassHolder extends RecyclerView.ViewHolder {
        TextView class_title;
        TextView author;
        TextView play;

        public ClassHolder(View itemView) {
            super(itemView);
            class_title = (TextView) itemView.findViewById(R.id.title_class_arrangement);
            author = (TextView) itemView.findViewById(R.id.tv_author);
            play = (TextView) itemView.findViewById(R.id.play);
        }
    }

    @Override
    public ClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_class_arragement, parent, false);
        ClassHolder holder = new ClassHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ClassHolder holder, final int position) {

        // Listeners are set again on every bind and use the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, it alone handles the tap and the course is not opened
                // here.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                    return;
                }
                ClassModel classModel = mClassModelList.get(position);
                ActivityFacade.openCourse(new Gson().toJson(classModel));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isLongClickAllowed) {
                    final ClassModel classModel = mClassModelList.get(position);
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                    builder.title((CharSequence) "删除")
                            .content("确认删除《" + classModel.getTitle() + "》吗？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    NoSql database = NoSql.getInstance();
                                    // Each child of "/video/" is expected to hold "object", "path"
                                    // and "id" entries; the stored course is matched by title
                                    // alone.
                                    List<NoSql.Node> courseNodes = database.node("/video/").childNodes();
                                    for (NoSql.Node courseNode : courseNodes) {
                                        ClassModel model = database.get(courseNode.path() + "/object/", ClassModel.class);
                                        // Nodes with no stored object or no title are skipped.
                                        if (model != null && model.getTitle() != null) {
                                            if (model.getTitle().equals(classModel.getTitle())) {
                                                database.delete(courseNode.path() + "/object/");
                                                database.delete(courseNode.path() + "/path");
                                                database.delete(courseNode.path() + "/id");

                                                // The row is removed only when a stored node
                                                // matched; with no match the dialog just closes and
                                                // the list stays as it was.
                                                mClassModelList.remove(position);
                                                notifyDataSetChanged();
                                                // Only the first node with a matching title is
                                                // deleted; a second course with the same title stays
                                                // stored.
                                                break;
                                            }
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    // Returning true consumes the long press so no click follows it.
                    return true;
                } else {
                    return false;
                }
            }
        });
        ClassModel model = mClassModelList.get(position);
        holder.class_title.setText(model.getTitle());
        holder.author.setText(model.getTeacher());
        // The play label is hidden on every row.
        holder.play.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mClassModelList.size();
    }
}
