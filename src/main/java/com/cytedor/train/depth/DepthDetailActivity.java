/*
 * Shows one depth item in a pull-to-refresh WebView, with share, comment and collect actions.
 * onCreate reads the item id from the intent, shows the loading view and calls
 * ApiClient.fetchDetail with a callback bound to this activity. model holds the fetched item, and
 * loadWebUrl, share, collect and onRefresh each check it for null before using it. Page scripts
 * can open other items through the "CourseJS" bridge.
 */
package com.cytedor.train.depth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.webpage.BaseWebViewFragmentActivity;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.Global;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.util.CommentHelper;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.PluginLauncher;
import com.cytedor.train.model.CommonPluginModel;
import com.cytedor.train.settings.ShareActivity;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class DepthDetailActivity extends BaseWebViewFragmentActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<WebView> {

	static final String TAG = DepthDetailActivity.class.getSimpleName();

	CommonPluginModel model;

	LoadingPageHelper loadingHelper;

	private PullToRefreshWebView refreshView;
	
	ImageView collectButton;
	
	/**
	 * It starts at -1, which is also what getIntExtra returns when the intent has no "id" extra;
	 * the retry button sends this same id again.
	 */
	private int pluginId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_plugin_detail);
		initViews();
		pluginId = getIntent().getIntExtra("id",-1);
		loadingPageHelper.showLoading();
		loadDetail(pluginId);
	}

	private void initViews() {
		((TextView) findViewById(R.id.title_bar_title)).setText(R.string.depth);
		findViewById(R.id.title_bar_share).setVisibility(View.VISIBLE);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.title_bar_share).setOnClickListener(this);
		findViewById(R.id.rl_comment).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		collectButton = (ImageView) findViewById(R.id.collect);
		collectButton.setOnClickListener(this);
		findViewById(R.id.refresh_page).setOnClickListener(this);
		// Both names point at one helper: the inherited loadingPageHelper, which onCreate and
		// onClick use, and this class's own loadingHelper field.
		loadingHelper = loadingPageHelper = new LoadingPageHelper(
				findViewById(R.id.loading_page_loading),
				findViewById(R.id.loading_page_error));
		refreshView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webView);
		refreshView.setOnRefreshListener(this);
		webview = refreshView.getRefreshableView();
		initWebView();
		// For admin users, every "xinzhujiaoyu" in the user agent becomes
		// "xinzhujiaoyumanager-<userId>-<accessToken>", with both values read from Global; a user
		// agent without that marker is left unchanged.
		if (isAdmin()) {
			String userAgentString = webview.getSettings().getUserAgentString();
			webview.getSettings().setUserAgentString(
					userAgentString
							.replace(
									"xinzhujiaoyu",
									"xinzhujiaoyumanager-"
											+ Global.getString("userId") + "-"
											+ Global.getString("accessToken")));
		}
	}

	private void loadDetail(int pluginId) {
		ApiClient.fetchDetail(pluginId, new DetailCallback(this));
	}


	/**
	 * Loads the item's URL and records the view; with no model it only shows a toast, and
	 * recordView depends on this null check.
	 */
	final void loadWebUrl() {
		if (model == null) {
			DialogUtil.showToast(this, getString(R.string.url_not_empty));
		} else {
			loadUrl(model.getUrl());
			recordView();
		}
	}

	@Override
	protected void initWebView() {
		super.initWebView();
		// Exposes DepthListItemParam to page scripts as CourseJS, so a page can call
		// CourseJS.showGraphicData(json).
		webview.addJavascriptInterface(new DepthListItemParam(), "CourseJS");
	}

	public class DepthListItemParam {

		/**
		 * Page script calls this on a WebView background thread, not the UI thread. The JSON
		 * supplies the "type" and the fields CommonPluginModel reads, including the id passed to
		 * PluginLauncher.launch. Malformed JSON is printed and otherwise ignored.
		 */
		@JavascriptInterface
		public void showGraphicData(String jsonParam) {
			try {
				JSONObject jO = new JSONObject(jsonParam);
				CommonPluginModel model = new CommonPluginModel(jO);
				PluginLauncher.launch(jO.optString("type"), model.getId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.refresh_page) {
			loadingPageHelper.showLoading();
			loadDetail(pluginId);
		} else if (id == R.id.title_bar_back) {
			finish();
		} else if (id == R.id.title_bar_share) {
			MobclickAgent.onEvent(this, getString(R.string.share));
			share();
		} else if (id == R.id.rl_comment) {
			CommentHelper.showCommentDialog(this, new CommentCallback(this));
		} else if (id == R.id.share) {
			MobclickAgent.onEvent(this, getString(R.string.share));
			share();
		} else if (id == R.id.collect) {
			// A false result from the login check ends the click, so the analytics event and the
			// collect request run only when the check passes.
			if (!LoginManager.loginCheckRedirect()) {
				return;
			}
			MobclickAgent.onEvent(this, getString(R.string.collection));
			collect();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<WebView> refreshView) {
		if (model != null) {
			loadUrl(model.getUrl());
		}
		// This always ends the pull gesture, even when there is no model to reload.
		this.refreshView.onRefreshComplete();
	}

	private void collect() {
		if (model == null) {
			return;
		}
		// The progress dialog is handed to CollectCallback together with this activity.
		ProgressDialog loadingDialog = DialogUtil.showProgressDialog(this, "",
				getString(R.string.loading), null);
		// The item is sent as type "depth" with its id as a string, e.g. id 42 becomes "42".
		ApiClient.collect("depth", "" + model.getId(),
				new CollectCallback(this, loadingDialog));
	}
	
	private void recordView() {
		ApiClient.queryRecord("depth", ""+model.getId(),
				new QueryCallback(this));
	}
	
	private void share() {
		if (model != null) {
			Intent shareIntent = new Intent(this, ShareActivity.class);
			shareIntent.putExtra("title", model.getTitle());
			shareIntent.putExtra("text", model.getContent());
			shareIntent.putExtra("cover", model.getCover());
			// ShareActivity receives these five extras under these exact keys, and type is always
			// "info".
			shareIntent.putExtra("targeUrl", model.getUrl());
			shareIntent.putExtra("type", "info");
			startActivity(shareIntent);
		}
	}
	
	private boolean isAdmin() {
		// Only the exact string "1" counts, and a null value yields false because equals is called
		// on the literal.
		return "1".equals(Global.getString("isAdmin"));
	}
	
}
