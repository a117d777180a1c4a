/*
 * Binds a caller-owned list of CommentModel items to a list adapter, one row per comment at its
 * list position. Rows are inflated from oldav_comment_item once and then recycled. A ViewHolder
 * kept in the view's tag means the four child views are looked up only when a row is first made.
 * getView then fills in the avatar, nick name, formatted time and text.
 */
package com.cytedor.train.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.model.CommentModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The comments under an old audio, video or live detail screen: avatar, nick name, time and text.
 * It shows the caller's list; the caller calls notifyDataSetChanged after changing it.
 */
public class CommentListAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * The adapter only reads this list and never changes it.
     */
    private final List<CommentModel> list;

    public CommentListAdapter(Activity activity, List<CommentModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a comment when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with attachToRoot false, so the row gets the parent's layout params while
            // the list view adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.oldav_comment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentModel model = getItem(position);
        // A recycled row gets every field set again, so no text or image from the earlier comment
        // stays.
        ImageLoader.getInstance().displayImage(model.getAvatar(), holder.avatar);
        holder.nickName.setText(model.getNickName());
        // getTime() is read as epoch milliseconds and formatted in the device's locale and time
        // zone, so 0 shows as 1970-01-01 08:00 on a UTC+8 device.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(model.getTime())));
        holder.content.setText(model.getContent());
        return convertView;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView nickName;
        TextView time;
        TextView content;

        ViewHolder(View v) {
            avatar = (ImageView) v.findViewById(R.id.comment_avatar);
            nickName = (TextView) v.findViewById(R.id.comment_nick_name);
            time = (TextView) v.findViewById(R.id.comment_time);
            content = (TextView) v.findViewById(R.id.comment_content);
        }
    }
}
