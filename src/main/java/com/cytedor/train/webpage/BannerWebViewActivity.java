package com.cytedor.train.webpage;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.model.BannerModel;
import com.cytedor.train.platform.util.StringUtil;

/**
 * 首页轮播图的网页 (dataType 0/1): the BannerModel comes in the "content" extra. A content that is
 * a web address is loaded as the page; any other content is the page's HTML body, with headerHtml
 * as its head.
 */
public class BannerWebViewActivity extends BaseWebViewFragmentActivity {

    private BannerModel bannerModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview);
        bannerModel = getIntent().getParcelableExtra("content");
        // Without a banner there is nothing to show.
        if (bannerModel == null) {
            finish();
            return;
        }
        initToolBar();
        initView();
        initData();
    }

    private void initToolBar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarTitle.setText(bannerModel.getTitle());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void initView() {
        webview = (WebView) findViewById(R.id.webView);
        loadingPageHelper = new LoadingPageHelper(webview, findViewById(R.id.loading_page_loading),
                findViewById(R.id.loading_page_error), null);
        // The retry text sits in the error page and loads the banner again.
        findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        initWebView();
        // 自适应屏幕
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
    }

    private void initData() {
        loadingPageHelper.showLoading();
        String content = bannerModel.getContent();
        if (isWebAddress(content)) {
            url = content.trim();
            // Goes through loadUrl, which shows the error page while offline.
            loadUrl(url);
        } else {
            String head = StringUtil.isBlank(bannerModel.getHeaderHtml()) ? "" : bannerModel.getHeaderHtml();
            String body = StringUtil.isBlank(content) ? "" : content;
            String html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + head + "</head><body>" + body + "</body></html>";
            // The BaseWebViewClient's onPageFinished shows the page.
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    private static boolean isWebAddress(String content) {
        if (StringUtil.isBlank(content)) {
            return false;
        }
        String s = content.trim().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
