/*
 * Shows one exam inside a pull-to-refresh web view. onCreate hides the bottom bar and the
 * share/collect and comment rows, reads the exam id and requests the exam details through
 * ExamDetailCallback. openPage then loads the model's URL and checks its collection state. The
 * pluginModel field is shared state: refresh, share, collection and the script bridge all read its
 * URL, id or title. A script interface registered as "CourseJS" lets the page move the view to its
 * analysis page.
 */
package com.cytedor.train.exam;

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
import com.cytedor.train.R;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.util.CommentHelper;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.model.CommonPluginModel;
import com.cytedor.train.settings.ShareActivity;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshWebView;

public class ExamDetailActivity extends BaseWebViewFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<WebView> {

    ImageView collectButton;
    CommonPluginModel pluginModel;

    private int examId = -1;

    public static final String FINISHED = "finished";

    private PullToRefreshWebView pullRefreshWebView;
    static final String TAG = ExamDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_plugin_detail);
        initViews();
        findViewById(R.id.common_detail_bottom_bar).setVisibility(View.GONE);
        // A missing "id" extra leaves -1, and that value is still sent in the detail request.
        examId = getIntent().getIntExtra("id", -1);
        findViewById(R.id.rl_shareAndCollect).setVisibility(View.GONE);
        findViewById(R.id.rl_comment).setVisibility(View.GONE);
        // loadingPageHelper is created inside initViews, so initViews must run before this call.
        loadingPageHelper.showLoading();
        loadExamDetail(examId);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title_bar_title)).setText(getString(R.string.exam));

        findViewById(R.id.title_bar_share).setVisibility(View.GONE);

        findViewById(R.id.title_bar_back).setOnClickListener(this);
        findViewById(R.id.title_bar_share).setOnClickListener(this);
        findViewById(R.id.rl_comment).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        collectButton = (ImageView) findViewById(R.id.collect);
        collectButton.setOnClickListener(this);
        findViewById(R.id.refresh_page).setOnClickListener(this);

        loadingPageHelper = new LoadingPageHelper(findViewById(R.id.loading_page_loading),
                findViewById(R.id.loading_page_error));

        pullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webView);
        pullRefreshWebView.setOnRefreshListener(this);
        // The inherited webview field must point at the inner web view before initWebView runs,
        // because the override below registers the script interface on it.
        webview = pullRefreshWebView.getRefreshableView();

        initWebView();

        // Logged-in users get their id and token appended to the user agent
        if (isLoggedIn()) {
            String userAgent = webview.getSettings().getUserAgentString();
            // The id and token are spliced in by replace, not appended. If the default user agent
            // lacks the marker substring, it stays unchanged.
            webview.getSettings().setUserAgentString(
                    userAgent.replace("xinzhujiaoyu",
                            "xinzhujiaoyumanager-" + Global.getString("userId") + "-" + Global.getString("accessToken")));
        }
    }

    private void loadExamDetail(int examId) {
        ApiClient.getExamDetail(examId,
                new ExamDetailCallback(this));
    }

    /**
     * Expects pluginModel to be set already. When it is null, a toast is shown and nothing is
     * loaded or checked.
     */
    final void openPage() {
        if (pluginModel == null) {
            DialogUtil.showToast(this, "Url 不能为空");
            return;
        }
        loadUrl(pluginModel.getUrl());
        checkCollected();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Retry after an error shows the loader again and repeats the same request with the stored
        // examId.
        if (i == R.id.refresh_page) {
            loadingPageHelper.showLoading();
            loadExamDetail(examId);
        } else if (i == R.id.title_bar_back) {
            finish();
        } else if (i == R.id.title_bar_share) {
            MobclickAgent.onEvent(this, getString(R.string.share));
            share();
        } else if (i == R.id.rl_comment) {
            CommentHelper.showCommentDialog(this,
                    new CommentCallback(this));
        } else if (i == R.id.share) {
            MobclickAgent.onEvent(this, getString(R.string.share));
            share();
        } else if (i == R.id.collect) {
            // Collection goes ahead only when loginCheckRedirect returns true. Otherwise the click
            // does nothing here.
            if (LoginManager.loginCheckRedirect()) {
                MobclickAgent.onEvent(this, getString(R.string.collection));
                addCollection();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        // Before the details arrive there is no URL, so a pull only stops the spinner.
        if (pluginModel != null) {
            loadUrl(pluginModel.getUrl());
        }
        // Completes at once rather than waiting for the page to finish loading.
        pullRefreshWebView.onRefreshComplete();
    }

    private void addCollection() {

        ProgressDialog progressDialog = DialogUtil.showProgressDialog(ExamDetailActivity.this, "", getString(R.string.loading), null);
        // The numeric id becomes a string by concatenation, for example 42 becomes "42". The
        // progress dialog goes to CollectCallback together with the activity.
        ApiClient.addCollection("exam", pluginModel.getId() + "", new CollectCallback(this, progressDialog));
    }

    private void checkCollected() {
        ApiClient.checkCollection("exam", pluginModel.getId() + "",
                new CollectStateCallback(this));
    }

    private void share() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("title", pluginModel.getTitle());
        // The extra keys "targeUrl" and "type" = "examine" are what ShareActivity is handed, as
        // spelled here.
        intent.putExtra("targeUrl", pluginModel.getUrl());
        intent.putExtra("type", "examine");
        startActivity(intent);
    }

    private boolean isLoggedIn() {
        return LoginManager.isLogin();
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // Page scripts reach the methods below as CourseJS.<method>. Only methods marked
        // @JavascriptInterface are exposed.
        webview.addJavascriptInterface(new ExamJsInterface(), "CourseJS");
    }

    public class ExamJsInterface {
        public ExamJsInterface() {
        }

        void load(String url) { loadUrl(url); }

        // Called from the page script; switches the web view to the analysis page
        @JavascriptInterface
        public void a(String data) {
            // Derives the analysis address from the exam address, for example
            // "exam/getExamPage?id=7" becomes "exam/getAnalysisPage?id=7".
            String analysisUrl = pluginModel.getUrl().replace("getExamPage", "getAnalysisPage");
            // Bridge methods run off the UI thread, so the load is posted onto the web view's
            // thread instead of being called directly.
            webview.post(new LoadAnalysisRunnable(this, analysisUrl));
            pullRefreshWebView.onRefreshComplete();
        }
    }
}
