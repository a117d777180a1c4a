/*
 * Shows one event's detail page inside a pull-to-refresh web view, with share, comment and collect
 * controls. onCreate builds the views, reads the event id from the "id" extra and asks ApiClient
 * for the detail through EventDetailLoadCallback, which is given this activity. pluginModel is
 * never assigned in this class and is package-visible, as is loadPageUrl. Until pluginModel is
 * set, sharing, collecting and pull-to-refresh do nothing and loadPageUrl only shows a toast. Once
 * it is set, loadPageUrl opens its URL and then requests the event's status. The refresh button on
 * the error page repeats the detail request, while pull-to-refresh only reloads the web page.
 */
package com.cytedor.train.event;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.cytedor.train.model.CommonPluginModel;
import com.cytedor.train.settings.ShareActivity;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshWebView;

/**
 * 活动详情
 * 
 */
public class EventDetailActivity extends BaseWebViewFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<WebView> {

    static final String TAG = EventDetailActivity.class.getSimpleName();
    /**
     * -1 is also the fallback when the "id" extra is missing, and it is passed to loadEvent
     * unchanged.
     */
    private int eventId = -1;
    /** 收藏图标 */
    ImageView collectIcon;
    CommonPluginModel pluginModel;
    LoadingPageHelper loadingPage;

    private PullToRefreshWebView refreshWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_plugin_detail);
        // initViews creates the LoadingPageHelper, so it has to run before the showLoading call
        // two lines below.
        initViews();
        eventId = getIntent().getIntExtra("id", -1);
        loadingPageHelper.showLoading();
        loadEvent(eventId);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title_bar_title)).setText(getString(R.string.activity));
        findViewById(R.id.title_bar_share).setVisibility(View.VISIBLE);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        findViewById(R.id.title_bar_share).setOnClickListener(this);
        findViewById(R.id.rl_comment).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        collectIcon = (ImageView) findViewById(R.id.collect);
        collectIcon.setOnClickListener(this);
        findViewById(R.id.refresh_page).setOnClickListener(this);
        // The field and the inherited loadingPageHelper are assigned the same instance, so either
        // name drives the one loading/error view pair.
        loadingPage = loadingPageHelper = new LoadingPageHelper(findViewById(R.id.loading_page_loading), findViewById(R.id.loading_page_error));

        refreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webView);
        refreshWebView.setOnRefreshListener(this);
        // The inherited webview field is the pull-to-refresh widget's inner view, so initWebView
        // and loadUrl act on the same WebView the user pulls.
        webview = refreshWebView.getRefreshableView();
        initWebView();

        // 设置userAgent，添加token信息给webview.
        if (isLoggedIn()) {
            String ua = webview.getSettings().getUserAgentString();
            // Only for logged-in users, the marker in the user agent is replaced by a longer
            // marker plus "-userId-accessToken" from Global; for example, userId 42 and token abc
            // yield "xinzhujiaoyumanager-42-abc". A user agent without the marker is left
            // unchanged.
            String finalUa = ua.replace("xinzhujiaoyu", "xinzhujiaoyumanager" + "-" + Global.getString("userId")
                    + "-" + Global.getString("accessToken"));
            webview.getSettings().setUserAgentString(finalUa);
        }
    }

    /**
     * 请求活动详情
     * 
     * @param id
     */
    private void loadEvent(int id) {
        // The response is handled by EventDetailLoadCallback, which holds a reference to this
        // activity.
        ApiClient.getActivityDetail(id, new EventDetailLoadCallback(this));
    }


    /**
     * 加载活动链接
     * 
     * @return void
     */
    final void loadPageUrl() {
        // With no model, the method shows a toast and returns before any URL or status request is
        // made.
        if (pluginModel == null) {
            DialogUtil.showToast(EventDetailActivity.this, getString(R.string.url_not_empty));
            return;
        }
        loadUrl(pluginModel.getUrl());
        // The status request goes out only here, after the null check, because loadEventStatus
        // reads pluginModel without checking it.
        loadEventStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Retry from the error page shows the loading view again and repeats the detail request
        // with the stored eventId.
        case R.id.refresh_page:
            loadingPageHelper.showLoading();
            loadEvent(eventId);
            break;
        case R.id.title_bar_back:
            finish();
            break;

        // The title-bar share button and the bottom share button both log the same analytics event
        // and then call shareEvent.
        case R.id.title_bar_share:
            // 分享统计
            MobclickAgent.onEvent(this, getString(R.string.share));
            shareEvent();
            break;
        /*******************活动控制组件*****************/
        case R.id.rl_comment:
            CommentHelper.showCommentDialog(this, new CommentCallback(this));
            break;
        
        case R.id.share:
            // 分享统计
            MobclickAgent.onEvent(this, getString(R.string.share));
            shareEvent();
            break;
        case R.id.collect:
            // When loginCheckRedirect returns false, nothing is logged and no collect request is
            // sent.
            if (LoginManager.loginCheckRedirect()) {
                // 收藏统计
                MobclickAgent.onEvent(EventDetailActivity.this, getString(R.string.collection));
                collectEvent();
            }
            break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        // Only the page URL is reloaded; the detail data and status are not refetched.
        // onRefreshComplete runs in both branches, so the spinner stops even without a model.
        if (pluginModel != null) {
            loadUrl(pluginModel.getUrl());
        }
        refreshWebView.onRefreshComplete();
    }

    /**
     * 收藏活动
     * 
     * @return void
     */
    private void collectEvent() {
        if (pluginModel == null) {
            return;
        }
        // The dialog is passed to CollectCallback together with this activity, and nothing in this
        // class dismisses it.
        ProgressDialog dialog = DialogUtil.showProgressDialog(this, "", getString(R.string.loading), null);
        // The id is turned into a string by concatenation (id 15 becomes "15") and sent under the
        // type "activity".
        ApiClient.collect("activity", pluginModel.getId() + "", new CollectCallback(this, dialog));
    }

    /**
     * 获取活动状态
     * 
     * @return void
     */
    private void loadEventStatus() {
        ApiClient.getPluginStatus("activity", pluginModel.getId() + "", new EventStatusCallback(this));
    }

    /**
     * 活动分享
     * 
     * @return void
     */
    private void shareEvent() {
        if (pluginModel == null) {
            return;
        }
        // The extra keys are used exactly as written, including "targeUrl", so renaming one
        // changes what ShareActivity receives.
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("title", pluginModel.getTitle());
        intent.putExtra("text", pluginModel.getSummary());
        intent.putExtra("cover", pluginModel.getCover());
        intent.putExtra("targeUrl", pluginModel.getUrl());
        intent.putExtra("type", "info");
        startActivity(intent);
    }

    private boolean isLoggedIn() {
        return LoginManager.isLogin();
    }
}
