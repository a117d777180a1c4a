/*
 * Shows one article in a pull-to-refresh WebView. onCreate builds the views, reads the article id
 * from the "id" extra, shows the loading page and requests the article detail through
 * ArticleLoadCallback. openArticle then loads the article URL and asks for its collect status.
 * Clicks on the title bar and bottom bar go through onClick to share, comment, collect or retry.
 * Share and collect return without doing anything while article is still null.
 */
package com.cytedor.train.info;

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

public class InfoDetailActivity extends BaseWebViewFragmentActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener<WebView> {

    static final String TAG = InfoDetailActivity.class.getSimpleName();

    private PullToRefreshWebView pullRefreshWebView;
    CommonPluginModel article;

    /**
     * Stays -1 when the intent has no "id" extra, and is then sent to the API as is.
     */
    private int infoId = -1;
    ImageView collectButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_plugin_detail);
        initViews();
        infoId = getIntent().getIntExtra("id", -1);
        // loadingPageHelper is created inside initViews, so initViews must run before this call.
        loadingPageHelper.showLoading();
        loadArticle(infoId);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.information);
        findViewById(R.id.title_bar_share).setVisibility(View.VISIBLE);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        findViewById(R.id.title_bar_share).setOnClickListener(this);
        findViewById(R.id.rl_comment).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        collectButton = (ImageView) findViewById(R.id.collect);
        collectButton.setOnClickListener(this);
        findViewById(R.id.refresh_page).setOnClickListener(this);

        // 加载中和加载失败的页面
        loadingPageHelper = new LoadingPageHelper(
                findViewById(R.id.loading_page_loading),
                findViewById(R.id.loading_page_error));

        pullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webView);
        pullRefreshWebView.setOnRefreshListener(this);
        // Assigns the inherited webview field before initWebView runs.
        webview = pullRefreshWebView.getRefreshableView();

        initWebView();

        // 登录后在 User-Agent 中附带用户信息
        if (isLoggedIn()) {
            String uaString = webview.getSettings().getUserAgentString();
            webview.getSettings()
                    .setUserAgentString(
                            uaString.replace("demoedu",
                                    "demoedumanager-"
                                            + Global.getString("userId")
                                            + "-"
                                            + Global.getString("accessToken")));
        }

    }

    private void loadArticle(int infoId) {
        ApiClient.getArticleDetail(infoId, new ArticleLoadCallback(this));
    }

    final void openArticle() {
        // A null article leaves the page unchanged and shows a toast.
        if (article == null) {
            DialogUtil.showToast(this,
                    getString(R.string.url_not_empty));
        } else {
            loadUrl(article.getUrl());
            // Called only here, after the null check, because checkCollectStatus reads the
            // article's id without checking.
            checkCollectStatus();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Retry repeats the detail request, not just the URL load, so a failed first load can
        // still fill article.
        if (id == R.id.refresh_page) {
            loadingPageHelper.showLoading();
            loadArticle(infoId);
            return;
        }
        if (id == R.id.title_bar_back) {
            finish();
        } else if (id == R.id.title_bar_share || id == R.id.share) {
            MobclickAgent.onEvent(this, getString(R.string.share));
            shareArticle();
        } else if (id == R.id.rl_comment) {
            CommentHelper.showCommentDialog(InfoDetailActivity.this, new LoginCallback(this));
        } else if (id == R.id.collect) {
            // Collecting and its analytics event happen only when loginCheckRedirect returns true.
            if (LoginManager.loginCheckRedirect()) {
                MobclickAgent.onEvent(this, getString(R.string.collection));
                collectArticle();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        // Pull-to-refresh reloads the known URL without fetching the detail again, and ends the
        // refresh indicator at once whether or not anything was loaded.
        if (article != null) {
            loadUrl(article.getUrl());
        }
        pullRefreshWebView.onRefreshComplete();
    }

    private void collectArticle() {
        if (article == null) {
            return;
        }
        // The progress dialog is passed to CollectCallback together with this activity.
        final ProgressDialog loadingDialog = DialogUtil
                .showProgressDialog(this, "", getString(R.string.loading), null);
        ApiClient.collect("article", "" + article.getId(), new CollectCallback(this, loadingDialog));
    }

    private void checkCollectStatus() {
        ApiClient.getCollectStatus("article", "" + article.getId(),
                new CollectStatusCallback(this));
    }

    private void shareArticle() {
        if (article == null) {
            return;
        }
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("title", article.getTitle());
        intent.putExtra("text", article.getText());
        intent.putExtra("cover", article.getCover());
        intent.putExtra("targeUrl", article.getUrl());
        intent.putExtra("type", "info");
        startActivity(intent);
    }

    private boolean isLoggedIn() {
        return LoginManager.isLogin();
    }

}
