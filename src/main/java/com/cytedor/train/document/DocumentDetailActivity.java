/*
 * Shows one document in a pull-to-refresh WebView, with comment, share and collect actions.
 * onCreate builds the views, reads the int "id" extra and asks ApiClient.getMaterialDetail for the
 * record through a DocumentDetailCallback. The fields pluginModel and loadingPage are
 * package-private, so callbacks in this package can reach them. Share, collect, pull-to-refresh
 * and reload do nothing useful until pluginModel is set. Page scripts can call back in through the
 * "CourseJS" bridge to open a presentation screen.
 */
package com.cytedor.train.document;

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
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.model.CommonPluginModel;
import com.cytedor.train.settings.ShareActivity;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshWebView;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.CommentHelper;
import com.cytedor.train.util.DialogUtil;

public class DocumentDetailActivity extends BaseWebViewFragmentActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<WebView> {
    static final String TAG = DocumentDetailActivity.class.getSimpleName();
    /**
     * -1 is both the value before onCreate and the value used when the intent carries no "id"
     * extra; it is still sent to the API unchanged.
     */
    private int documentId = -1;
    CommonPluginModel pluginModel;
    LoadingPageHelper loadingPage;
    private PullToRefreshWebView pullRefreshWebView;
    ImageView collectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_plugin_detail);
        // Views must exist before loading starts, since showLoading below goes through the helper
        // created in initViews.
        initViews();
        documentId = getIntent().getIntExtra("id", -1);
        loadingPageHelper.showLoading();
        loadDocument(documentId);
    }

    private void initViews() {
        //init titleBar
        TextView title = (TextView) findViewById(R.id.title_bar_title);
        title.setText(R.string.material);
        findViewById(R.id.title_bar_share).setVisibility(View.VISIBLE);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        findViewById(R.id.title_bar_share).setOnClickListener(this);

        //comment & share & collect
        findViewById(R.id.rl_comment).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        collectView = (ImageView) findViewById(R.id.collect);
        collectView.setOnClickListener(this);

        findViewById(R.id.refresh_page).setOnClickListener(this);
        // Both fields point at the same helper; it gets only loading and error views, so this
        // screen has no separate empty state.
        loadingPage = loadingPageHelper = new LoadingPageHelper(findViewById(R.id.loading_page_loading), findViewById(R.id.loading_page_error));

        // init webview
        pullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webView);
        pullRefreshWebView.setOnRefreshListener(this);
        // webview is the WebView inside the pull-to-refresh wrapper; it must be assigned before
        // initWebView, which registers the JavaScript bridge on it.
        webview = pullRefreshWebView.getRefreshableView();

        initWebView();

        // logged-in users send their credentials in the user agent
        if (isLoggedIn()) {
            String agentString = webview.getSettings().getUserAgentString();
            // Every occurrence of "exampleedu" in the default agent becomes
            // "exampleedumanager-<userId>-<accessToken>"; if the default string lacks that token,
            // the agent stays unchanged.
            webview.getSettings().setUserAgentString(agentString.replace("exampleedu",
                    "exampleedumanager-" + Global.getString("userId") + "-" + Global.getString("accessToken")));
        }
    }

    private void loadDocument(int documentId) {
        ApiClient.getMaterialDetail(documentId, new DocumentDetailCallback(this));
    }

    /**
     * Loads the detail page URL and then queries the server's collection state for this item
     * through uncollect; with no model yet, it only shows a toast.
     */
    final void reload() {
        if (pluginModel == null) {
            DialogUtil.showToast(this, getString(R.string.url_not_empty));
        } else {
            loadUrl(pluginModel.getUrl());
            // Must stay after the null check above, because uncollect reads pluginModel without
            // checking it.
            uncollect();
        }
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // Registered under the name "CourseJS", so page scripts reach DocumentItemParam as
        // window.CourseJS.
        webview.addJavascriptInterface(new DocumentItemParam(), "CourseJS");// jsCallAndroidMethodName
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.refresh_page) {
            loadingPageHelper.showLoading();
            loadDocument(documentId);
        } else if (id == R.id.title_bar_back) {
            finish();
        } else if (id == R.id.title_bar_share) {
            // The title-bar share button and the bottom share button behave the same: each logs an
            // analytics event named by the share string, then opens the share screen.
            MobclickAgent.onEvent(this, getString(R.string.share));
            shareMaterial();
        } else if (id == R.id.rl_comment) {
            CommentHelper.showCommentDialog(this, new CommentCallback(this));
        } else if (id == R.id.share) {
            MobclickAgent.onEvent(this, getString(R.string.share));
            shareMaterial();
        } else if (id == R.id.collect
                && !ButtonClickUtils.isFastDoubleClick()) {
            // A collect tap is ignored whenever ButtonClickUtils.isFastDoubleClick() returns true.
            MobclickAgent.onEvent(this, getString(R.string.collection));
            collect();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        if (pluginModel != null) {
            loadUrl(pluginModel.getUrl());
        }
        // The refresh header closes right away, without waiting for the WebView to finish loading,
        // and also when there is no model to reload.
        pullRefreshWebView.onRefreshComplete();
    }

    public class DocumentItemParam {
        @JavascriptInterface
        public void showGraphicData(String content) { //在js中调用window.CourseJS.showGraphicData()，就会调用本类的showGraphicData()方法
            // Only the first comma-separated part is used as the presentation URL; a string with
            // no comma is passed whole, e.g. "a.pdf,b.pdf" opens "a.pdf".
            String[] presentAndHandout = content.split(",");
            Intent intent = new Intent(DocumentDetailActivity.this, DocumentPresentationActivity.class);
            intent.putExtra("url", presentAndHandout[0]);
            startActivity(intent);
        }
    }

    private void collect() {
        if (pluginModel == null) {
            return;
        }
        // The dialog is created before the request and passed into CollectCallback; a null model
        // returns earlier, so no dialog is opened then.
        ProgressDialog progressDialog = DialogUtil.showProgressDialog(this, "", getString(R.string.loading), null);
        // Collection endpoints take the type "material" and the model id as a string, e.g. id 42
        // is sent as "42".
        ApiClient.addCollection("material", "" + pluginModel.getId(), new CollectCallback(this, progressDialog));
    }

    private void uncollect() {
        ApiClient.checkCollection("material", "" + pluginModel.getId(), new UncollectCallback(this));
    }

    private void shareMaterial() {
        if (pluginModel == null) {
            return;
        }
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("title", pluginModel.getTitle());
        intent.putExtra("text", pluginModel.getDescription());
        // The page URL goes under the key "targeUrl", spelled as written, with "info" as the share
        // type.
        intent.putExtra("targeUrl", pluginModel.getUrl());
        intent.putExtra("type", "info");
        startActivity(intent);
    }

    private boolean isLoggedIn() {
        return LoginManager.isLogin();
    }
}
