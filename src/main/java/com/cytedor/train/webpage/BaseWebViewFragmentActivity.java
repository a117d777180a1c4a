/*
 * Gives screens a WebView with network checks, loading-state updates, comment posting and
 * full-screen video. The webview and loadingPageHelper fields are not assigned here, and each
 * method skips them while they are null. loadUrl only loads a page when the recorded network type
 * is Wi-Fi or mobile; otherwise it shows the error page. BaseWebViewClient moves the loading
 * helper to success or error as pages finish or fail. The lifecycle overrides pass resume, pause
 * and destroy on to the WebView, and PluginCustomWebChromeClient tracks the full-screen view in
 * the static videoViewContainer.
 */
package com.cytedor.train.webpage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.settings.update.NetworkInfo;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebViewFragmentActivity extends BaseFragmentActivity {

    /**
     * Every use here checks for null, and onDestroy resets it to null after destroying it.
     */
    protected WebView webview;

    protected LoadingPageHelper loadingPageHelper;

    protected String url;

    /**
     * Static, so it is shared by every instance of this activity. It is non-null only while a
     * custom view is attached, which is how onShowCustomView, onHideCustomView and onBackPressed
     * tell that one is showing.
     */
    protected static View videoViewContainer;


    /**
     * Enables JavaScript, which the javascript: calls in comment and onPageFinished rely on.
     * Appends a fixed marker to the default user agent and installs BaseWebViewClient so load
     * results reach the loading helper. Does nothing while webview is null, so call it after
     * webview is set.
     */
    protected void initWebView() {
        if (webview != null) {
            webview.getSettings().setJavaScriptEnabled(true);
            final String userAgentString = webview.getSettings().getUserAgentString();
            // Mark requests as coming from the app
            webview.getSettings().setUserAgentString(userAgentString + "sinturegk");
            webview.setWebViewClient(new BaseWebViewClient());
        }
    }

    /**
     * Also used for javascript: URLs, so script calls are dropped and the error page is shown when
     * the network type is neither Wi-Fi nor mobile. The API client's header map is attached to
     * each load.
     */
    protected void loadUrl(String url) {
        if (NetworkInfo.netWorkType == NetworkInfo.NetWorkType.NETWORK_TYPE_WIFI
                || NetworkInfo.netWorkType == NetworkInfo.NetWorkType.NETWORK_TYPE_MOBILE) {
            if (webview != null) {
                webview.loadUrl(url, RemoteApiClient.getHeardersMap());
            }
        } else {
            if (loadingPageHelper != null) {
                loadingPageHelper.showError();
            }
        }
    }


    /**
     * Blank content stops with a toast before any analytics event or request. The question id is
     * sent as a string. Status 1 shows the success toast. Any other status tells a logged-in user
     * that posting is not permitted, while a logged-out user is sent to LoginActivity and this
     * activity finishes. Each of these branches then calls refreshComment in the page.
     */
    protected void comment(String content, String question, int questionId) {
        if (StringUtil.isBlank(content)) {
            UIHelper.showToastAsCenter(this, getString(R.string.comment_question_not_empty));
            return;
        }
        MobclickAgent.onEvent(this, getString(R.string.comment));

        // The dialog is closed as the first step of onResponse, before parsing, so it also closes
        // when the JSON is invalid.
        final ProgressDialog progressDialog = UIHelper.showProDialog(this, "", getString(R.string.loading), null);
        RemoteApiClient.addComment(content, question, questionId + "", new CommonStringCallback() {
            @Override
            public void onResponse(String response) {
                UIHelper.closeProgress(progressDialog);
                try {
                    JSONObject result = new JSONObject(response);
                    if (result.optInt("status") == 1) {
                        UIHelper.showToastAsCenter(BaseWebViewFragmentActivity.this, R.string.comment_success);
                        loadUrl("javascript:refreshComment()");
                    } else {
                        if (LoginManager.isLogin()) {
                            UIHelper.showToastAsCenter(BaseWebViewFragmentActivity.this, R.string.comment_notpermit);
                            loadUrl("javascript:refreshComment()");
                        } else {
                            Intent intent = new Intent(BaseWebViewFragmentActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            loadUrl("javascript:refreshComment()");
                        }
                    }
                } catch (JSONException e) {
                    // A response that is not JSON logs a warning and shows the server-error toast,
                    // and no refresh script runs.
                    Logger.w(BaseWebViewFragmentActivity.this.getClass().getSimpleName(), "something went wrong while parsing json", e);
                    UIHelper.showToastAsCenter(BaseWebViewFragmentActivity.this, getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * The WebView is resumed before the superclass, and onPause likewise pauses it before the
     * superclass.
     */
    @Override
    protected void onResume() {

        if (webview != null) {
            webview.onResume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if (webview != null) {
            webview.onPause();
        }

        super.onPause();
    }

    /**
     * Nulling the field after destroy makes the null checks elsewhere skip the destroyed WebView.
     */
    @Override
    public void onDestroy() {

        if (webview != null) {
            webview.destroy();
            webview = null;
        }

        super.onDestroy();
    }

    /**
     * The back key steps back through WebView history while there is history. Otherwise, or with
     * no WebView, the superclass handles the key.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            if (webview != null) {
                if (webview.canGoBack()) {
                    webview.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    public class BaseWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Runs after every finished page, including pages reached by navigation inside the
         * WebView.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingPageHelper != null) {
                loadingPageHelper.showSuccess();
            }
            // When the cached isOnlyVip value is "1" and the user is not a VIP, the page's
            // falseMember script is called.
            if ("1".equals(CacheUtils.getString(getApplicationContext(), "isOnlyVip", ""))) {
                if (!Global.isVip()) {
                    loadUrl("javascript:falseMember()");
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Any error reported through this callback shows the error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (loadingPageHelper != null) {
                loadingPageHelper.showError();
            }
        }
    }

    /**
     * Shows a page's custom view over the whole window in landscape, and restores the window when
     * it is hidden.
     */
    public class PluginCustomWebChromeClient extends WebChromeClient {
        /**
         * Held only while the custom view is showing, and cleared in onHideCustomView.
         */
        private CustomViewCallback videoViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback videoViewCallback) {
            try {
                if (videoViewContainer != null) {
                    this.onHideCustomView();
                    return;
                }

                // Store the video view callback object to the member variable
                // available to send a message to the video player when the back
                // key is pressed.
                if (view instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) view;
                    frameLayout.setBackgroundColor(getResources().getColor(android.R.color.black));
                    videoViewContainer = frameLayout;
                    this.videoViewCallback = videoViewCallback;

                    // Set the orientation
                    BaseWebViewFragmentActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    // Hide the status bar
                    WindowManager.LayoutParams winParams = getWindow().getAttributes();
                    // Full screen hides the status bar, and keep-screen-on stops the display
                    // sleeping during playback. onHideCustomView clears both flags.
                    winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    winParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(winParams);

                    ViewGroup vg = (ViewGroup) getWindow().getDecorView();
                    // Added to the decor view at full size, so it covers the activity's whole
                    // window.
                    vg.addView(videoViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onHideCustomView() {
            try {
                if (videoViewContainer == null) {
                    return;
                }
                ViewGroup vg = (ViewGroup) getWindow().getDecorView();
                vg.removeView(videoViewContainer);

                // Show the status bar
                WindowManager.LayoutParams winParams = getWindow().getAttributes();
                winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                winParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(winParams);

                // Set the orientation
                BaseWebViewFragmentActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // Process callback
                if (this.videoViewCallback != null) {
                    // Callbacks whose class name contains ".chromium." are not notified; any other
                    // callback gets onCustomViewHidden.
                    if (!this.videoViewCallback.getClass().getName().contains(".chromium.")) {
                        this.videoViewCallback.onCustomViewHidden();
                    }
                }
                // Cleared last, so a repeated call returns early at the null check.
                videoViewContainer = null;
                this.videoViewCallback = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns true when a custom view was showing and has now been hidden, so the caller can
         * consume the back press. False means nothing was showing.
         */
        public boolean onBackPressed() {
            if (videoViewContainer != null) {
                this.onHideCustomView();
                return true;
            }
            return false;
        }
    }

}
