/*
 * Each ForumModel in the list is bound to a recycled row item_forum, whose child views are found
 * once and kept in a Holder as the row's tag. A tap on a comment opens the comment dialog with a
 * PostCommentCallback for that row's post and the fragment.
 */
package com.cytedor.train.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.R;
import com.cytedor.train.forum.ui.CommentListView;
import com.cytedor.train.forum.ui.MultiImageView;
import com.cytedor.train.forum.ui.PraiseListView;
import com.cytedor.train.forum.ui.ReadMoreTextView;
import com.cytedor.train.model.ForumModel;
import com.cytedor.train.util.CommentHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The forum's posts: author, text (folded after a few lines), photos, time, likes and comments.
 * A tap on a comment opens the comment dialog of its post, as a tap on the post does.
 */
class ForumListAdapter extends BaseAdapter {

    private final Context context;
    private final ForumFragment fragment;
    /**
     * The list is kept as given, not copied, so its owner changes the rows by changing the list
     * and notifying the adapter.
     */
    private final List<ForumModel> list;

    ForumListAdapter(Context context, ForumFragment fragment, List<ForumModel> list) {
        this.context = context;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the post when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no row to reuse, so a row is inflated and its views
        // are looked up once. A reused row gets its Holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum, parent, false);
            holder = new Holder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.forum_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.forum_name);
            holder.content = (ReadMoreTextView) convertView.findViewById(R.id.forum_content);
            holder.photos = (MultiImageView) convertView.findViewById(R.id.forum_photos);
            holder.time = (TextView) convertView.findViewById(R.id.forum_time);
            holder.reactions = convertView.findViewById(R.id.forum_reactions);
            holder.praises = (PraiseListView) convertView.findViewById(R.id.forum_praises);
            holder.comments = (CommentListView) convertView.findViewById(R.id.forum_comments);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Every view, and its visibility, is set on every bind, because a reused row still shows
        // the last post it held.
        ForumModel post = list.get(position);
        ImageLoader.getInstance().displayImage(post.getAvatar(), holder.avatar);
        holder.name.setText(post.getNickName());
        holder.content.setText(post.getContent());
        // Empty text hides the text view, and an empty photo list hides the photo grid. This keeps
        // blank gaps out of the row.
        holder.content.setVisibility(post.getContent().length() == 0 ? View.GONE : View.VISIBLE);
        holder.photos.setVisibility(post.getImgs().isEmpty() ? View.GONE : View.VISIBLE);
        holder.photos.setList(post.getImgs());
        // The time is read as milliseconds since the epoch and shown in the device locale as
        // "yyyy-MM-dd HH:mm", for example "2020-01-05 09:30".
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(post.getTime())));

        holder.praises.setVisibility(post.getPraises().isEmpty() ? View.GONE : View.VISIBLE);
        holder.praises.setDatas(post.getPraises());
        holder.comments.setVisibility(post.getComments().isEmpty() ? View.GONE : View.VISIBLE);
        holder.comments.setDatas(post.getComments());
        // The id is copied into a final local so the anonymous listener can capture it. The
        // listener is replaced on each bind, so a reused row opens the dialog of the post it shows
        // now.
        final int postId = post.getId();
        holder.comments.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int commentPosition) {
                // A tap after the fragment has left its activity does nothing.
                if (fragment.getActivity() != null) {
                    CommentHelper.showCommentDialog(fragment.getActivity(), new PostCommentCallback(fragment, postId));
                }
            }
        });
        // The block for likes and comments hides only when both are empty. Two likes and no
        // comments keep it visible, showing just the likes line.
        holder.reactions.setVisibility(post.getPraises().isEmpty() && post.getComments().isEmpty()
                ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and read back from its tag
     * on reuse.
     */
    private static class Holder {
        ImageView avatar;
        TextView name;
        ReadMoreTextView content;
        MultiImageView photos;
        TextView time;
        View reactions;
        PraiseListView praises;
        CommentListView comments;
    }
}
