package com.cytedor.train.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.R;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.platform.util.StringUtil;

import java.util.List;

/**
 * Fills a ListView with one recommend_item row per CommonListModel, showing its title and, when it
 * has a non-blank cover URL, the cover loaded through ImageLoader. Rows are recycled, with their
 * title and icon views cached in a holder stored as the view tag.
 */
public class RecommendListAdapter extends BaseAdapter {
	private Context context;
	private List<CommonListModel> recommendLists;

	public RecommendListAdapter(Context context, List<CommonListModel> newsList) {
		super();
		this.context = context;
		this.recommendLists = newsList;
	}

	@Override
	public int getCount() {
		return recommendLists.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RecommendItemView holder;


		if (convertView == null) {
			holder = new RecommendItemView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.recommend_item, null);
			holder.title=(TextView)convertView.findViewById(R.id.title);
			holder.recommendIcon =(ImageView)convertView.findViewById(R.id.recommend_icon);

			convertView.setTag(holder);
		} else {
			holder = (RecommendItemView) convertView.getTag();
		}
		CommonListModel item = recommendLists.get(position);
		// A null entry returns the row unchanged, so a recycled row still shows the previous
		// item's content.
		if (item == null)
			return convertView;
		// A blank cover leaves the icon's visibility and image as the layout or an earlier row
		// left them.
		if (StringUtil.isNotBlank(item.getCover())) {
			holder.recommendIcon.setVisibility(View.VISIBLE);
			String coverUrl = item.getCover();
			ImageLoader.getInstance().displayImage(coverUrl, holder.recommendIcon);
		}
		holder.title.setText(item.getTitle());



		return convertView;
	}

	/**
	 * Holder kept in each row's tag so reused rows skip findViewById.
	 */
	private class RecommendItemView {
		ImageView recommendIcon;
		TextView title;

	}

}
