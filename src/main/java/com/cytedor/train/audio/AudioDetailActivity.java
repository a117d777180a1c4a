/*
 * Shows one audio item's details, comments, collection state and download and play controls, and
 * only for a logged-in user; otherwise it shows a toast and finishes. The music service is bound
 * in onStart and unbound in onStop. Each connection registers a playback listener and fetches the
 * audio by the intent's "id". The reply fills the content, loads the first comment page and syncs
 * the play/pause icon and download state from the service's current play info. Comments load 10
 * per page into a shared list, driven by the page counter and the end-of-data flag. Reaching the
 * bottom of the scroll view requests the next page.
 */
package com.cytedor.train.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseActivity;
import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.constants.DownloadConstants;
import com.cytedor.train.dao.DownloadDao;
import com.cytedor.train.download.DownloadActivity;
import com.cytedor.train.download.DownloadService;
import com.cytedor.train.model.AudioModel;
import com.cytedor.train.model.CommentModel;
import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.settings.ShareActivity;
import com.cytedor.train.ui.BottomScrollView;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.FileHelper;
import com.cytedor.train.util.InputDialog;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.SnackbarUtil;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.video.CommentListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioDetailActivity extends BaseActivity {

	private static final String TAG = AudioDetailActivity.class.getSimpleName();

	private ImageView audio_head;

	private ImageView downloadGreyIv;

	private TextView speakerTv;

	private TextView audioTimeTv;

	private ImageView reserveIv;

	private TextView audio_title;

	private TextView audio_time;

	private TextView audio_paragraph;

	private BottomScrollView scrollView;

	private CommentListAdapter adapter;

	private List<CommentModel> list = new ArrayList<>();

	private ListView listview;

	private AudioModel audioModel;

	/**
	 * One-based number of the comment page last requested; pull-down resets it to 1 and pull-up
	 * advances it.
	 */
	private int diPages = 1;

	private TextView comment_count_tv;

	/**
	 * Comments per request; a reply shorter than this marks the last page.
	 */
	private int pageSize = 10;

	/**
	 * Set once a page comes back empty or short; it stops the scroll-to-bottom trigger and the
	 * page counter from advancing.
	 */
	private boolean isStopRefresh = false;

	private ImageView audio_play_pause;

	//播放标识
	private boolean mIsPlay;

	//播放器服务绑定器
	private MusicService.MusicPlaybackLocalBinder mMusicServiceBinder;

	//保存的播放歌曲
	private TrackInfo mPlaySong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (LoginManager.isLogin()) {
			setContentView(R.layout.audio_detail);
			initView();
		} else {

			UIHelper.showToastAsCenter(AudioDetailActivity.this, getString(R.string.not_login));
			this.finish();
		}
	}

	@Override
	public void onStart() {

		super.onStart();

		Intent serviceIntent = new Intent(AudioDetailActivity.this, MusicService.class);
		// BIND_AUTO_CREATE creates the service if needed; the audio data is fetched only after the
		// connection callback arrives.
		bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onStop() {

		super.onStop();

		// The listener is removed and the binder dropped so playback callbacks stop here; because
		// each new connection fetches the audio again, returning to the screen reloads it.
		unbindService(mServiceConnection);
		if (mMusicServiceBinder != null) {
			mMusicServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
			mMusicServiceBinder = null;
		}
	}

	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Logger.i(TAG, "onServiceConnected");
			mMusicServiceBinder = (MusicService.MusicPlaybackLocalBinder) service;
			mMusicServiceBinder.registerOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
			// The audio id comes from the intent extra "id", or -1 if the extra is absent.
			getAudio(getIntent().getIntExtra("id",-1));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// The binder field is not cleared here; onStop clears it.
			Logger.i(TAG, "onServiceDisconnected");
			if (mMusicServiceBinder != null) {
				mMusicServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
			}
		}
	};

	private void initView() {

		((TextView) findViewById(R.id.title_bar_title)).setText(R.string.audio);
		findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(this));
		findViewById(R.id.audio_info).setOnClickListener(commentListener);

		audio_title = (TextView) findViewById(R.id.audio_title);
		audio_time = (TextView) findViewById(R.id.audio_time);
		audio_paragraph = (TextView) findViewById(R.id.audio_paragraph);
		audio_head = (ImageView) findViewById(R.id.audio_head);
		speakerTv = (TextView) findViewById(R.id.speakerTv);
		audioTimeTv = (TextView) findViewById(R.id.audioTimeTv);
		comment_count_tv = (TextView) findViewById(R.id.comment_count_tv);
		audio_play_pause = (ImageView) findViewById(R.id.audio_play_pause);
		audio_play_pause.setOnClickListener(commentListener);
		scrollView = (BottomScrollView) findViewById(R.id.scrollView);
		scrollView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
			@Override
			public void onScrollBottomListener(boolean isBottom) {

				// Bottom-of-scroll paging reuses the pull-up handler, which ignores its view
				// argument, hence null.
				if (isBottom && !isStopRefresh) {

					listRefreshListener.onPullUpToRefresh(null);
				}
			}
		});
		listview = (ListView) findViewById(R.id.comment_list);
		adapter = new CommentListAdapter(this, list);
		listview.setAdapter(adapter);

		findViewById(R.id.rl_comment).setOnClickListener(commentListener);
		findViewById(R.id.share).setOnClickListener(commentListener);
		reserveIv = (ImageView) findViewById(R.id.collect);
		reserveIv.setOnClickListener(commentListener);
		downloadGreyIv = (ImageView) findViewById(R.id.downloadGreyIv);
		downloadGreyIv.setOnClickListener(commentListener);
	}

	private void getAudio(int id) {
		RemoteApiClient.getAudio(id, new CommonStringCallback() {
			@Override
			public void doSuccess(JSONObject object) {
				// The model must be set before initData and the playback sync, which both read it.
				audioModel = new AudioModel(object.optJSONObject("obj"));
				initData();
				// The binder can be null if onStop ran before the reply arrived; then the icon and
				// download state are not synced.
				if (mMusicServiceBinder != null) {
					initCurrentPlayInfo(mMusicServiceBinder.getCurrentPlayInfo());
				}
			}
		});
	}

	private void initData() {

		initContentData();
		// Loading comments as a pull-down makes the first request start at page 1.
		listRefreshListener.onPullDownToRefresh(null);
	}

	private void initContentData() {

		audio_title.setText(audioModel.getTitle());

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// updateTime is parsed as milliseconds since the epoch; a non-numeric value throws
		// NumberFormatException.
		String date = format.format(Long.parseLong(audioModel.getUpdateTime()));
		audio_time.setText(getString(R.string.delivery_time, date));
		audio_paragraph.setText(audioModel.getIntroduction());
		ImageLoader.getInstance().displayImage(audioModel.getLectureImage(), audio_head);
		speakerTv.setText(audioModel.getAuthor());
		// Length is in seconds; multiplying by 1000L gives milliseconds as a long, e.g. 90 becomes
		// 90000.
		audioTimeTv.setText(TimeHelper.milliSecondsToFormatTimeString(audioModel.getLength() * 1000L));
		comment_count_tv.setText("" + audioModel.getCommentNum());
		if (LoginManager.isLogin()) {
			isCollected();
		}
	}

	private final PullToRefreshBase.OnRefreshListener2<ListView> listRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			isStopRefresh = false;

			diPages = 1;

			doSearch();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			// Once the last page has been reached, the counter stays put, so the same page number
			// is requested again.
			if (!isStopRefresh) {

				diPages++;
			}
			doSearch();
		}

	};

	private void doSearch() {

		// Keeps the page number at least 1.
		if (diPages < 1) {
			diPages = 1;
		}

		// No more pages are requested once 500 comments are held.
		if (list.size() < 500) {
			getAudioCommentsByPage();
		}
	}

	private View.OnClickListener commentListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			int i = v.getId();
			if (R.id.rl_comment == i) {
				// The input dialog opens only when loginCheckRedirect returns true.
				if (LoginManager.loginCheckRedirect()) {
					InputDialog.getKeyboardInput(AudioDetailActivity.this, new InputDialog.OnInputOKListener() {
						@Override
						public void OnInputOK(String inputValue) {
							comment(inputValue);
						}
					});
				}
			} else if (R.id.share == i) {
				// 统计是否点击率

				MobclickAgent.onEvent(AudioDetailActivity.this, getString(R.string.share));

				// Title, description, cover and URL of the audio go to the share screen as extras.
				Intent intent = new Intent(AudioDetailActivity.this, ShareActivity.class);
				intent.putExtra("title", audioModel.getTitle());
				intent.putExtra("text", audioModel.getDescription());
				intent.putExtra("cover", audioModel.getCover());
				intent.putExtra("targeUrl", audioModel.getUrl());
				intent.putExtra("type", "video");
				startActivity(intent);
			} else if (R.id.downloadGreyIv == i) {

				mydownload();

			} else if (R.id.collect == i) {
				if (LoginManager.loginCheckRedirect()) {
					// 统计是否点击率
					MobclickAgent.onEvent(AudioDetailActivity.this, getString(R.string.collection));
					reverseCollection();
				}
			} else if (R.id.audio_info == i) {
				if (audioModel != null) {
					Intent intent = new Intent(AudioDetailActivity.this, AudioPlayerActivity.class);
					intent.putExtra("audioModel", audioModel);
					AudioDetailActivity.this.startActivity(intent);
				}
			} else if (R.id.audio_play_pause == i) {
				if (audioModel != null) {
					Intent intent = new Intent(AudioDetailActivity.this, MusicService.class);
					// A pause command is sent while playing; otherwise a play command carries the
					// track built from the model.
					if (mIsPlay) {
						intent.setAction(MusicService.ACTION_PAUSE);
					} else {
						intent.putExtra("playing_music_item", TrackInfo.audioModelToTrackInfo(audioModel));
						intent.putExtra("click_item_in_list", true);
						intent.setAction(MusicService.ACTION_PLAY);
					}
					// The icon is not changed here; it updates when the service reports the new
					// state through the playback listener.
					startService(intent);
				}
			}
		}
	};

	private void mydownload() {
		if (LoginManager.loginCheckRedirect()) {
			Intent intent = new Intent(this, DownloadService.class);
			// The model converted to a download record is passed with the start command to the
			// download service.
			intent.putExtra("model", DownloadModel.audioToDownloadModel(audioModel));
			intent.putExtra("command", DownloadService.ACTION_START);
			this.startService(intent);
			// snackbar 提醒用户是否去查看下载列表，否则用户下载了只能进二级目录才能找到
			SnackbarUtil.show(findViewById(R.id.snackbar_container), getString(R.string.downloading_snackbar), new SnackbarUtil.OnSnackbarClickListener() {
				@Override
				public void onClick(View v, Snackbar snackbar) {
					startActivity(new Intent(AudioDetailActivity.this, DownloadActivity.class));
				}
			}, getString(R.string.close), new SnackbarUtil.OnSnackbarClickListener() {
				@Override
				public void onClick(View v, Snackbar snackbar) {
					snackbar.dismiss();
				}
			});
		}
	}

	private void comment(String comment) {

		UIHelper.showProDialog(this, "", getString(R.string.loading), null);

		RemoteApiClient.addComment(comment, "audio", audioModel.getId() + "", new CommonStringCallback() {
			@Override
			public void doSuccess(JSONObject jsonObject) {
				UIHelper.showToastAsCenter(AudioDetailActivity.this, getString(R.string.comment_success));
				// After a successful comment, page 1 is reloaded and the count shown is the one
				// the server returns in "obj".
				listRefreshListener.onPullDownToRefresh(null);
				// 更新评论次数

				audioModel.setCommentNum(jsonObject.optInt("obj"));
				comment_count_tv.setText(audioModel.getCommentNum() + "");
			}
		});
	}

	private void isCollected() {

		RemoteApiClient.isCollectedByUser("audio", audioModel.getId() + "", new CommonStringCallback() {
			@Override
			public void doSuccess(JSONObject jsonObject) {

				// A state of 1 shows the collected icon; any other value, including a missing one
				// read as 0, shows the plain icon.
				int state = jsonObject.optInt("obj");
				if (state == 1) {

					reserveIv.setImageResource(R.drawable.collection_icon_sel);
				} else {

					reserveIv.setImageResource(R.drawable.collection_icon);
				}
			}
		});
	}

	private void reverseCollection() {

		UIHelper.showProDialog(this, "", getString(R.string.loading), null);

		// The server toggles the collection and returns the new state, 1 meaning collected.
		RemoteApiClient.reverseCollection("audio", audioModel.getId() + "", new CommonStringCallback() {
			@Override
			public void doSuccess(JSONObject jsonObject) {

				int state = jsonObject.optInt("obj");

				if (state == 1) {

					reserveIv.setImageResource(R.drawable.collection_icon_sel);
					UIHelper.showToastAsCenter(AudioDetailActivity.this, getString(R.string.collection_success));
				} else {

					reserveIv.setImageResource(R.drawable.collection_icon);
					UIHelper.showToastAsCenter(AudioDetailActivity.this, getString(R.string.collection_cancel));
				}
				// A local broadcast announces the change to other screens in the app.
				LocalBroadcastManager.getInstance(AudioDetailActivity.this).sendBroadcast(new Intent(BroadcastAction.ACTION_COLLECTION_CHANGED));
			}
		});
	}

	private void getAudioCommentsByPage() {
		RemoteApiClient.getAudioCommentsByPage(audioModel.getId(),  diPages +
				"", pageSize + "", new CommonStringCallback() {
			@Override
			public void doSuccess(JSONObject object) {
				JSONArray array = object.optJSONObject("obj").optJSONArray("pageData");
				// An empty or missing page ends paging and keeps the current list.
				if(array == null || array.length()<1){
					isStopRefresh = true;
					return;
				}
				// Page 1 replaces the list; later pages append to it.
				if(diPages==1){
					list.clear();
				}
				// E.g. 10 items leave paging open, while 7 items mark the last page.
				if(array.length()<pageSize){
					isStopRefresh = true;
				}else{
					isStopRefresh = false;
				}
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.optJSONObject(i);
					// Entries that are not JSON objects are skipped.
					if (jsonObject == null) {
						continue;
					}
					CommentModel commentModel = new CommentModel(jsonObject);
					list.add(commentModel);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void initCurrentPlayInfo(Bundle playInfo) {
		// Bundle.getInt gives 0 when "playing_state" is absent, which shows the play icon.
		int playState = playInfo.getInt("playing_state");
		mPlaySong = playInfo.getParcelable("playing_music_item");
		// States 1 and 2 of this audio's track count as playing; any other state, or another
		// track, shows the play icon.
		if (TrackInfo.checkId(mPlaySong, audioModel)) {
			// 状态 1、2 视为正在播放
			if (playState == 2 || playState == 1) {
				mIsPlay = true;
				audio_play_pause.setImageResource(R.drawable.pause_thumb);
			} else {
				mIsPlay = false;
				audio_play_pause.setImageResource(R.drawable.play_thumb);
			}
		} else {
			mIsPlay = false;
			audio_play_pause.setImageResource(R.drawable.play_thumb);
		}
		// A stored download record whose isok is 1 points the model's url at the local file, named
		// by the MD5 of the remote URL plus its extension; otherwise the download button is made
		// visible.
		DownloadModel audioDownload = new DownloadDao(this).getByPluginidByType(audioModel.getId(), "audio");
		if (audioDownload == null || audioDownload.getIsok() != 1) {
			downloadGreyIv.setVisibility(View.VISIBLE);
		} else {
			String audioPath = DownloadConstants.DOWNLOAD_PATH + MD5Helper.md5(audioDownload.getUrl()) + '.' + FileHelper.getExtension(audioDownload.getUrl());
			audioModel.setUrl(audioPath);
		}
	}

	/**
	 * Play, pause and stop events update the icon only while the service's current track matches
	 * this audio; onPlayNewSong keeps that track up to date.
	 */
	private OnPlaybackStateChangeListener mOnPlaybackStateChangeListener = new OnPlaybackStateChangeListener() {
		@Override
		public void onMusicPlayed() {
			if (TrackInfo.checkId(mPlaySong, audioModel)) {
				mIsPlay = true;
				audio_play_pause.setImageResource(R.drawable.pause_thumb);
			}
		}

		@Override
		public void onMusicPaused() {
			if (TrackInfo.checkId(mPlaySong, audioModel)) {
				mIsPlay = false;
				audio_play_pause.setImageResource(R.drawable.play_thumb);
			}
		}

		@Override
		public void onMusicStopped() {
			if (TrackInfo.checkId(mPlaySong, audioModel)) {
				mIsPlay = false;
				audio_play_pause.setImageResource(R.drawable.play_thumb);
			}
			// The tracked song is cleared on every stop, whether or not it matched this audio.
			mPlaySong = null;
		}

		@Override
		public void onPlayModeChanged(int playMode) {

		}

		@Override
		public void onPlayNewSong(TrackInfo trackInfo) {
			// Later play and pause events are compared against this track.
			mPlaySong = trackInfo;
		}

		@Override
		public void onPlayProgressUpdate(int time) {

		}
	};
}
