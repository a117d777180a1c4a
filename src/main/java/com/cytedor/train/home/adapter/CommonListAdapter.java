/*
 * Feeds a ListView with rows built from CommonListModel entries, mapping seven list types onto
 * five row layouts. getItemViewType turns each model's 1-based list type into a 0-based view type.
 * getView inflates the matching layout on first use and caches its child views in a
 * CommonListItemView stored as the view tag. It then binds the cover images, title, a duration or
 * time status line, a colored type label and the divider. The list is held by reference, so the
 * caller's edits show when the list redraws.
 */
package com.cytedor.train.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.audio.TimeHelper;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.util.TrainPluginUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommonListAdapter extends BaseAdapter {
    /**
     * Number of view types reported to the ListView. It must be larger than the highest list type
     * minus one, so the default of 7 covers list types 1 through 7.
     */
    private int itemCount = 7;
    private Context context;
    private List<CommonListModel> list;

    public CommonListAdapter(Context context, List<CommonListModel> list) {
        super();
        this.context = context;
        this.list = list;
    }

    /**
     * Lets a caller declare a different view type count. A count below the highest list type in
     * the data yields view types outside the range the ListView accepts.
     */
    public CommonListAdapter(Context context, int count, List<CommonListModel> list) {
        super();
        this.context = context;
        this.itemCount = count;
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
    public int getItemViewType(int position) {
        // Shifts the model's 1-based list type to the 0-based view type the ListView expects, so
        // list type 1 becomes view type 0. getView adds the 1 back.
        return list.get(position).getListType() - 1;
    }

    @Override
    public int getViewTypeCount() {
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonListItemView holder;

        int listType = getItemViewType(position) + 1;
        CommonListModel model = list.get(position);

        // Views shared by every layout are looked up after the branch. Fields a layout lacks stay
        // null, such as subTitle for types 3, 4 and 6, and later code does not touch them for
        // those types.
        if (convertView == null) {
            holder = new CommonListItemView();
            if (listType == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_left, null);
                holder.subTitle = (TextView) convertView.findViewById(R.id.subtitle);

            } else if (listType == 2) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_right, null);
                holder.subTitle = (TextView) convertView.findViewById(R.id.subtitle);

            } else if (listType == 3) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_three, null);

                holder.cover2 = (ImageView) convertView.findViewById(R.id.cover2);
                holder.cover3 = (ImageView) convertView.findViewById(R.id.cover3);
            } else if (listType == 4) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_full, null);
            } else if (listType == 5) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_right, null);
                holder.subTitle = (TextView) convertView.findViewById(R.id.subtitle);
            } else if (listType == 6) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_live, null);
                holder.lecturer = (TextView) convertView.findViewById(R.id.lecturer);
                holder.live_status = (TextView) convertView.findViewById(R.id.live_status);
            } else if (listType == 7) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_right, null);
                holder.subTitle = (TextView) convertView.findViewById(R.id.subtitle);
            }
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (CommonListItemView) convertView.getTag();
        }

        // Live items show the lecturer's image in the cover slot. Every other type shows the
        // item's own cover.
        String coverUrl = null;
        if ("live".equals(model.getType())) {
            coverUrl = model.getLecturerImage();
        } else {
            coverUrl = model.getCover();
        }

        if (listType == 1) {
            ImageLoader.getInstance().displayImage(coverUrl, holder.cover);
            holder.subTitle.setText(model.getIntroduction());
        } else if (listType == 2) {
            ImageLoader.getInstance().displayImage(coverUrl, holder.cover);
            holder.subTitle.setText(model.getIntroduction());

        } else if (listType == 3) {
            // The three-image row uses one placeholder drawable for loading, an empty URL and
            // failure. Each of the three loads builds its own options object from the shared
            // builder.
            DisplayImageOptions.Builder options = TrainAppContext.getDisplayImageOptionsBuilder().showImageOnLoading(R.drawable.loading_10580).showImageForEmptyUri(R.drawable.loading_10580).showImageOnFail(R.drawable.loading_10580);
            ImageLoader.getInstance().displayImage(coverUrl, holder.cover, options.build());
            ImageLoader.getInstance().displayImage(model.getCover_2(), holder.cover2, options.build());
            ImageLoader.getInstance().displayImage(model.getCover_3(), holder.cover3, options.build());
        } else if (listType == 4) {
            ImageLoader.getInstance().displayImage(coverUrl, holder.cover);
        } else if (listType == 5) {
            // These rows show only the title, status, type label and divider. Cover and subtitle
            // are hidden again on each bind.
            holder.cover.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.GONE);
        } else if (listType == 6) {
            ImageLoader.getInstance().displayImage(coverUrl, holder.cover);
            holder.lecturer.setText(context.getString(R.string.live_anchor, model.getLecturer()));
            if (model.getStatus() == 0) {//直播未开始
                holder.live_status.setText(R.string.live_unstart);
                holder.live_status.setTextColor(context.getResources().getColor(R.color.c2));
            } else if (model.getStatus() == 2) {//直播进行中
                holder.live_status.setText(R.string.live_living);
                holder.live_status.setTextColor(context.getResources().getColor(R.color.c1));
            } else {//直播结束
                holder.live_status.setText(R.string.live_over);
                holder.live_status.setTextColor(context.getResources().getColor(R.color.light_grey));
            }
        }else if (listType==7){
            holder.cover.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.GONE);
        }

        holder.title.setText(model.getTitle());

        if ("video".equals(model.getType()) || "audio".equals(model.getType())) {
            // The model holds the length in seconds, so 90 becomes 90000 ms before formatting. The
            // 1000L factor keeps the product in long arithmetic.
            String interval = TimeHelper.milliSecondsToFormatTimeString(model.getLength() * 1000L);
            holder.status.setText(context.getString(R.string.timeInterval) + " " + interval);
        } else {
            // updateTime must be an epoch-millisecond string. Null or non-numeric text throws, the
            // error is swallowed, and the status line is cleared.
            try {
                // The pattern formats in the device's default locale and time zone, so the same
                // timestamp can print differently on different devices.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long lcc_time = Long.valueOf(model.getUpdateTime());
                String time = formatter.format(lcc_time);
                holder.status.setText(context.getString(R.string.time) + " " + time);
            } catch (Exception e) {
                e.printStackTrace();
                holder.status.setText("");
            }
        }
        holder.type.setText(TrainPluginUtil.pluginTypeToStringRes(model.getType()));
        holder.type.setTextColor(context.getResources().getColor(TrainPluginUtil.pluginTypeToColorRes(model.getType())));

        // Row views are recycled, so the divider is set explicitly both ways. Without the else
        // branch, a row that was once last would keep its hidden divider after moving up.
        if (position == list.size() - 1) {// 去除最后一个分割线
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Held in each row's tag so getView can skip findViewById when a row is reused. Which fields
     * are filled depends on the list type that created it.
     */
    private class CommonListItemView {
        ImageView cover;
        TextView title;
        TextView subTitle;
        TextView lecturer;
        TextView status;
        TextView type;
        TextView live_status;
        View divider;
        ImageView cover2;
        ImageView cover3;

    }
}
