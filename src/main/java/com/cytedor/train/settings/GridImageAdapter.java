/*
 * Feeds a RecyclerView grid where each cell is either a picked picture or the add cell.
 * getItemCount and isAddCell work together, so the add cell sits after the last picture and exists
 * only while the list is below selectMax. Each picture cell loads its file with Glide and carries
 * a delete button that removes the entry from the shared list in place, then renumbers the cells
 * after it. Click handlers read the holder's current adapter position instead of the bound
 * position, because deletes shift the cells.
 */
package com.cytedor.train.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytedor.train.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked pictures of a form, each with a delete button, followed by an "add" cell
 * while fewer than selectMax are picked. The adapter shows the list it is given (the screen keeps
 * adding to that same list); deleting removes from it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /** Tap on the "add" cell: the screen opens the picker. */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /** Tap on a picture: the screen previews it. */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * View type of the add cell. Despite the name it opens the add-picture listener, not a camera.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * The same list object the screen passes to setList, so removals here are seen by the screen
     * too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Largest number of pictures. Once the list reaches it, the add cell disappears.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null list becomes an empty one, so list.size() is safe everywhere. No notify call
        // happens here, so the caller refreshes the grid.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * How many more pictures may be picked (the picker's maximum for the next pick).
     */
    public int getpage() {
        // For example, with selectMax 9 and 4 pictures, 5 more may be picked. Max keeps the result
        // at 0 if the list ever holds more than selectMax.
        return Math.max(selectMax - list.size(), 0);
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures give 4 cells (the last is the add cell), while 9 of 9 give 9
        // cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddCell(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isAddCell(int position) {
        // Only the position right after the last picture is the add cell, and only while there is
        // room.
        return position == list.size() && list.size() < selectMax;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // A recycled holder may still have a picture loading. Clearing it stops that load from
            // later covering the add icon.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.drawable.add_img);
            // INVISIBLE rather than GONE keeps the cell's layout the same size as a picture cell.
            holder.delete.setVisibility(View.INVISIBLE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed to onBindViewHolder goes stale after earlier deletes. The
                // holder's current position is read at tap time instead.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Cells from index to the end shift down one. For example, with 5 pictures,
                    // deleting index 2 leaves 4, and the range from 2 with count 3 covers the two
                    // later pictures plus the add cell.
                    notifyItemRangeChanged(index, list.size() + 1 - index);
                }
            }
        });
        // A crop that was not compressed shows the cropped file. Otherwise the compressed file is
        // shown if there is one, else the original path.
        String path = media.isCut() && !media.isCompressed() ? media.getCutPath()
                : media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        // the picker here picks pictures only, so every cell is a thumbnail
        Glide.with(context)
                .load(path == null ? null : new File(path))
                .apply(new RequestOptions().centerCrop().placeholder(R.color.c19))
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // A cell being removed has NO_POSITION, and a tap on it is ignored.
                if (itemClickListener != null && index != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final LinearLayout delete;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.fiv);
            delete = (LinearLayout) view.findViewById(R.id.ll_del);
        }
    }
}
