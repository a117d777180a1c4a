/*
 * Lists the download records of one type, read from DownloadDao using the "type" fragment
 * argument. Unfinished rows show progress and a start/pause toggle, and finished rows open a
 * player when tapped. A toggle sends the row's model and a command to DownloadService through
 * startService. Local broadcasts carrying an "id" extra then update the matching model in place
 * and refresh the adapter. The receiver is registered only between onResume and onPause, so
 * updates reach the list only while the fragment is resumed.
 */
package com.cytedor.train.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.audio.AudioPlayerActivity;
import com.cytedor.train.audio.TimeHelper;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.constants.DownloadConstants;
import com.cytedor.train.dao.DownloadDao;
import com.cytedor.train.model.AudioModel;
import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;
import com.cytedor.train.util.FileHelper;
import com.cytedor.train.util.TrainPluginUtil;
import com.cytedor.train.video.FullScreenActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DownloadingFragment extends BaseFragment {
	private PullToRefreshListView download_list;
	/**
	 * Shared by the adapter, the click listener and the receiver. initData replaces the whole
	 * list, and the receiver edits its models in place.
	 */
	private List<DownloadModel> downloadModelList = new ArrayList<DownloadModel>();
	private DownloadingAdapter downloadAdapter;
	/**
	 * Shown when the list has no entries and hidden otherwise, by the adapter's
	 * notifyDataSetChanged.
	 */
	private View loading_page_empty;

	@Override
	protected View doCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.download_fragment, container,
				false);
		// initView must run first: initData calls notifyDataSetChanged, which uses
		// loading_page_empty.
		initView();
		initData();
		return fragmentView;
	}

	private void initView() {
		download_list = (PullToRefreshListView) fragmentView
				.findViewById(R.id.download_list);
		// The adapter reads the fragment's list field on every call, so the later reassignment in
		// initData is picked up without rebinding.
		downloadAdapter = new DownloadingAdapter(context);
		download_list.setAdapter(downloadAdapter);
		download_list.setOnItemClickListener(onItemClickListener);
		loading_page_empty = fragmentView.findViewById(R.id.loading_page_empty);
	}

	private void initData() {
		// getArguments() must supply a "type" string; the DAO result becomes the new backing list.
		downloadModelList = new DownloadDao(context).getByType(getArguments()
				.getString("type"));
		downloadAdapter.notifyDataSetChanged();

	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// the pull-to-refresh header occupies position 0
			DownloadModel model = downloadModelList.get(position - 1);
			// Only completed downloads react to a tap. Other types, or unfinished rows, do nothing
			// here.
			if (1 == model.getIsok()) {
				if ("video".equals(model.getType())
						|| "live".equals(model.getType())) {
					Intent intent = new Intent(getActivity(),
							FullScreenActivity.class);
					intent.putExtra("model", model);
					startActivity(intent);
				} else if ("audio".equals(model.getType())) {
					Intent intent = new Intent(getActivity(),
							AudioPlayerActivity.class);
					AudioModel audioModel = DownloadModel
							.downloadToAudioModel(model);
					// Points playback at the local copy: DOWNLOAD_PATH, then the MD5 of the remote
					// URL, a dot and the URL's extension. For example, a URL ending in "a.mp3"
					// becomes DOWNLOAD_PATH + md5(url) + ".mp3".
					audioModel.setUrl(DownloadConstants.DOWNLOAD_PATH
							+ MD5Helper.md5(model.getUrl()) + "."
							+ FileHelper.getExtension(model.getUrl()));
					intent.putExtra("audioModel", audioModel);
					startActivity(intent);
				}
			}
		}
	};

	/**
	 * One adapter instance is the checked-change listener for every row's toggle.
	 */
	class DownloadingAdapter extends BaseAdapter implements
			CompoundButton.OnCheckedChangeListener {
		private Context context;

		public DownloadingAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return downloadModelList.size();
		}

		@Override
		public DownloadModel getItem(int position) {
			return downloadModelList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// View-holder pattern: new rows inflate and cache their child views in the tag, while
			// recycled rows reuse the cached holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.downloading_item, null, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			DownloadModel model = getItem(position);
			Logger.i("DownloadService", "getView model: " + model.toString());
			ImageLoader.getInstance()
					.displayImage(model.getCover(), holder.cover);
			holder.type
					.setText(TrainPluginUtil.pluginTypeToStringRes(model
							.getType()));
			holder.type.setTextColor(context.getResources().getColor(
					TrainPluginUtil.pluginTypeToColorRes(model.getType())));

			holder.length.setText(TimeHelper.milliSecondsToFormatTimeString(model.getLength()));
			holder.title.setText(model.getTitle());
			if (model.getIsok() == 1) {
				holder.progressSb.setVisibility(View.GONE);
				holder.controlIv.setVisibility(View.GONE);
				// Completed row: the size is shown in megabytes with two decimals. For example,
				// 5242880 bytes / 1024 / 1024 = 5.00, giving "5.00MB".
				DecimalFormat df = new DecimalFormat("0.00");

				StringBuffer subtitle = new StringBuffer();
				
				subtitle.append(
						df.format((float) model.getFilesize() / 1024 / 1024))
						.append("MB");
				holder.subtitle.setText(subtitle.toString());
			} else {
				holder.progressSb.setVisibility(View.VISIBLE);
				holder.controlIv.setVisibility(View.VISIBLE);
				// The percent is computed in float and truncated to int. A zero file size yields 0
				// instead of dividing. For example, 1572864 of 5242880 gives 30.0, shown as 30.
				int percent = 0;
				if (model.getFilesize() == 0)
					percent = 0;
				else
					percent = (int) ((float) model.getDownloadedlength() * 100 / (float) model
							.getFilesize());
				holder.progressSb.setMax(100);
				holder.progressSb.setProgress(percent);
				DecimalFormat df = new DecimalFormat("0.00");
				String downloadedlength = df.format((float) model
						.getDownloadedlength()
						/ 1024 / 1024)
						+ "MB";
				String fileSize = df
						.format((float) model.getFilesize() / 1024 / 1024)
						+ "MB";
				Logger.i("DownloadService", "percent: " + percent + "downloadedlength: "
						+ downloadedlength + "fileSize: " + fileSize);
				StringBuffer subtitle = new StringBuffer();
				// Builds text such as "正在下载 30% | 1.50MB/5.00MB" from the values above.
				subtitle.append("正在下载 ").append(percent + "").append("%")
						.append(" | ").append(downloadedlength).append("/")
						.append(fileSize);
				holder.subtitle.setText(subtitle.toString());
				boolean isDownloading = false;
				// A downloadstate of 1 means running, so the toggle is shown checked; any other
				// value shows it unchecked.
				if (model.getDownloadstate() == 1) {
					isDownloading = true;
				}
				Logger.i("DownloadService",  "isDownloading: " + isDownloading);
				// detach the listener so rebinding a recycled row does not send a command
				holder.controlIv.setOnCheckedChangeListener(null);
				holder.controlIv.setChecked(isDownloading);
				// The position is stored as the view id so onCheckedChanged can find this row's
				// model. It must be reset on every bind because recycled rows move between
				// positions.
				holder.controlIv.setId(position);
				Logger.i("DownloadService",  "controlIv: " + holder.controlIv);
				// Reattached only after setChecked so that the programmatic state change above
				// sends no command.
				holder.controlIv.setOnCheckedChangeListener(this);
			}
			return convertView;
		}

		class ViewHolder {
			ImageView cover;
			TextView type;
			TextView length;
			TextView title;
			TextView subtitle;
			SeekBar progressSb;
			ToggleButton controlIv;

			ViewHolder(View v) {
				cover = (ImageView) v.findViewById(R.id.cover);
				type = (TextView) v.findViewById(R.id.type);
				length = (TextView) v.findViewById(R.id.length);
				title = (TextView) v.findViewById(R.id.title);
				subtitle = (TextView) v.findViewById(R.id.subtitle);
				progressSb = (SeekBar) v.findViewById(R.id.progressSb);
				controlIv = (ToggleButton) v.findViewById(R.id.controlIv);
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Logger.i("DownloadService",  "onCheckedChanged: " + buttonView);
			Intent intent = new Intent(context, DownloadService.class);
			intent.putExtra("model",
					(Parcelable) downloadModelList.get(buttonView.getId()));
			Logger.i("DownloadService", "getTaskid: "
					+ downloadModelList.get(buttonView.getId()).getTaskid() + "isChecked: "
					+ isChecked);
			if (isChecked) {
				intent.putExtra("command",
						DownloadService.ACTION_START);
			} else {
				intent.putExtra("command",
						DownloadService.ACTION_PAUSE);
			}
			context.startService(intent);
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if (downloadModelList.size() < 1) {
				loading_page_empty.setVisibility(View.VISIBLE);
			} else {
				loading_page_empty.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// These four actions are the only broadcasts this fragment handles. The receiver is
		// unregistered in onPause.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BroadcastAction.INFORM_START);
		intentFilter.addAction(BroadcastAction.INFORM_PAUSE);
		intentFilter.addAction(BroadcastAction.INFORM_PROGRESS);
		intentFilter.addAction(BroadcastAction.INFORM_COMPLETE);
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
				intentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Logger.i("DownloadService", "onReceive action: " + action);
			// The default of -1 applies when the broadcast carries no "id". An id with no matching
			// model is ignored.
			long id = intent.getLongExtra("id", -1);
			DownloadModel downloadModel = findModel(id);
			if (downloadModel == null)
				return;
			Logger.i("DownloadService", "onReceive getDownloadstate: "
					+ downloadModel.getDownloadstate());
			if (action.equals(BroadcastAction.INFORM_START)) {
				// 1 marks the download as running, so the next bind shows the toggle checked;
				// pause sets it back to 0.
				downloadModel.setDownloadstate(1);
			} else if (action.equals(BroadcastAction.INFORM_PAUSE)) {
				downloadModel.setDownloadstate(0);
			} else if (action.equals(BroadcastAction.INFORM_PROGRESS)) {
				// Missing extras default to -1 and are stored as is.
				int length = intent.getIntExtra("downloadedlength", -1);
				int totalSize = intent.getIntExtra("fileSize", -1);
				Logger.i("DownloadService", "length: " + length + "totalSize: "
						+ totalSize);
				downloadModel.setDownloadedlength(length);
				downloadModel.setFilesize(totalSize);
			} else if (action.equals(BroadcastAction.INFORM_COMPLETE)) {
				// Setting isok to 1 makes the next bind hide the progress bar and toggle and show
				// only the size.
				downloadModel.setIsok(1);
			}
			Logger.i("DownloadService", "onReceive downloadModel: "
					+ downloadModel.toString());
			// Rebinds the rows so the changed model is shown, and updates the empty page.
			downloadAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Linear scan returning the first model whose id matches. Returns null for an empty or null
	 * list or when nothing matches.
	 */
	private DownloadModel findModel(long id) {
		if (downloadModelList == null || downloadModelList.size() == 0)
			return null;
		Iterator<DownloadModel> tempModel = downloadModelList.iterator();
		while (tempModel.hasNext()) {
			DownloadModel model = tempModel.next();
			if (model.getId() == id)
				return model;
		}
		return null;
	}

	@Override
	protected void doActivityCreated(Bundle savedInstanceState) {
		// Passes the lowercased simple class name, "downloadingfragment", formatted with the
		// default locale.
		createPage(DownloadingFragment.this.getClass().getSimpleName()
				.toLowerCase(Locale.getDefault()));
	}
}
