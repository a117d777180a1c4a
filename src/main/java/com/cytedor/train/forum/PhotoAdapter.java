/*
 * A RecyclerView shows each chosen photo path as a thumbnail through the shared image loader. The
 * path list is kept as given, so whoever changes it must notify the adapter. Rows are inflated
 * from item_forum_photo with the activity's inflater.
 */
package com.cytedor.train.forum;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.R;

import java.util.ArrayList;

/**
 * The photos chosen for a new post, from their files.
 */
class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    private final ForumCommentActivity activity;
    private final ArrayList<String> photos;

    PhotoAdapter(ForumCommentActivity activity, ArrayList<String> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_forum_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        ImageLoader.getInstance().displayImage("file://" + photos.get(position), holder.photo);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * The ImageView is found once per created view, so binding only loads an image.
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView photo;

        PhotoHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.forum_photo);
        }
    }
}
