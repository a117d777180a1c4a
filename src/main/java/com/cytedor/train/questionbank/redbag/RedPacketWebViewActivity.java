/*
 * Hosts the user's red packet web page, loading a URL that carries the stored access token. It
 * exposes a JavaScript bridge named "CourseJS", through which the page asks to share, withdraw or
 * show a QR code. onCreate builds the toolbar, the web view, a loading dialog and the withdraw
 * dialog before loading the page, so bridge calls find both dialogs already built. A withdraw
 * request shows the loading dialog and calls the server. On success it fills RedBagCodeAdapter
 * with the returned codes and shows the withdraw dialog. An expired token clears the token,
 * broadcasts a logout and shows the empty page with its login button. Between onCreate and
 * onDestroy the activity is registered with EventBus to receive WeChat share results.
 */
package com.cytedor.train.questionbank.redbag;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.webpage.BaseWebViewFragmentActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketWebViewActivity extends BaseWebViewFragmentActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private String url;
    /**
     * Spinner dialog shown while the withdraw request is running.
     */
    private AlertDialog alertDialog;
    private View loadingPageError;
    /**
     * Non-cancelable dialog that lists the codes; the adapter's cancel button closes it through
     * getWithdrawDialog.
     */
    private MaterialDialog withdrawDialog;
    private RedBagCodeAdapter redBagCodeAdapter;
    private RecyclerView withdrawRecyclerView;
    /**
     * Created on first use and reused after that.
     */
    private Dialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacketwebview);
        // Paired with the unregister call in onDestroy; without it the activity would stay
        // registered after it is gone.
        EventBus.getDefault().register(this);
        initToolBar();
        initView();
        // Both dialogs are built before initData loads the page, because bridge callbacks from the
        // page use them directly.
        createRedPacketDialog();
        createWithdrawDialog();
        initData();
    }

    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText("我的红包");
    }

    private void initView() {
        webview = (WebView) findViewById(R.id.webView);
        loadingPageError = findViewById(R.id.loading_page_error);

        loadingPageHelper = new LoadingPageHelper(findViewById(R.id.loading_page_loading),
                loadingPageError, findViewById(R.id.loading_page_empty));

        // Tapping the error page reloads the web page with the current token.
        loadingPageError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // The login button sits in the empty page, which the withdraw flow shows when the server
        // reports an expired token.
        findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);

        initWebView();
        // 设置缩放
        webview.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webview.getSettings().setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webview.getSettings().setDisplayZoomControls(false);
        // 自适应屏幕
        webview.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, this makes the page start zoomed out to fit the screen
        // width.
        webview.getSettings().setLoadWithOverviewMode(true);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initWebView() {
        super.initWebView();
        // The page calls methods on this name. The bridge object holds the activity only weakly,
        // so the WebView does not keep the activity alive.
        webview.addJavascriptInterface(new RedPacketInfo(this), "CourseJS");
    }

    private void initData() {
        // The token is read again on every load, so a retry uses the currently stored value. The
        // log line below prints the address without the token query.
        url = RemoteApiClient.shareBaseUrl + "/pages/money.html?token=" + Global.getString("accessToken");
        timber.log.Timber.e("红包地址" + RemoteApiClient.shareBaseUrl + "/pages/money.html");
        loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity; all other items go to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Fast double taps are ignored, so the login redirect starts only once.
        if (v.getId() == R.id.btn_login && !ButtonClickUtils.isFastDoubleClick()) {
            LoginManager.loginCheckRedirect();
        }
    }

    //展示分享界面
    private void showShareDialog() {
        if (shareDialog == null) {
            // The listener methods read the shareDialog field, which is already assigned by the
            // time any share result arrives.
            shareDialog = QuestionBankUtil.createShareDialog(this,
                    RemoteApiClient.shareBaseUrl + "/pages/money.html",
                    getResources().getString(R.string.share_title),
                    getResources().getString(R.string.red_packet_text),
                    new PlatActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            shareCallback(shareDialog, "分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, int i1, Throwable throwable) {
                            shareCallback(shareDialog, "分享失败:" + (throwable != null ? throwable.getMessage() : ""));
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            shareCallback(shareDialog, "分享取消");
                        }
                    }).dialog;
        }

        if (shareDialog != null) {
            shareDialog.show();
        }
    }

    //分享的回调
    private void shareCallback(Dialog dialog, String msg) {
        // Closes the share dialog only if it is still showing, then always reports the result in a
        // short toast.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        UIHelper.showToastForShort(this, msg);
    }


    /**
     * JavaScript bridge for the page. JavascriptInterface methods are not called on the UI thread,
     * so work on views is posted through the toolbar title view. Each method first checks that the
     * activity is still reachable.
     */
    public static class RedPacketInfo {
        private WeakReference<RedPacketWebViewActivity> activityWeakReference;

        public RedPacketInfo(RedPacketWebViewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void showGraphicData(final String objectString) {
            final RedPacketWebViewActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            // Posting moves parsing and any dialog or UI work onto the main thread.
            activity.toolbarTitle.post(new Runnable() {
                @Override
                public void run() {
                    // The reference is read again inside the runnable, because the activity may be
                    // gone between posting and running.
                    final RedPacketWebViewActivity activity = activityWeakReference.get();
                    if (activity == null) {
                        return;
                    }
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(objectString);
                        // optInt returns 0 when the key is missing: 1 shares, 2 withdraws and 3
                        // shows a QR code. Any other value does nothing.
                        int share = jsonObject.optInt("share");
                        if (share == 1) {
                            //分享
                            activity.showShareDialog();
                        }
                        if (share == 2) {
                            //确认提现
                            withdraw();
                        }
                        //展示二维码
                        if (share == 3) {
                            showQRCode(jsonObject);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A payload that is not valid JSON ends in a retry toast instead of a
                        // crash.
                        UIHelper.showToastAsCenter(activity, "好像出了点异常，请稍后重试");
                    }
                }
            });
        }

        private void showQRCode(@NonNull JSONObject jsonObject) {
            final RedPacketWebViewActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            // optString gives an empty string when the key is missing, and only a non-empty url
            // opens the photo viewer.
            String url = jsonObject.optString("url");
            if (!StringUtil.isEmpty(url)) {
                ActivityFacade.gotoPhotoViewActivity(url);
            }
        }

        //网络请求红包兑换码
        private void withdraw() {
            final RedPacketWebViewActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            // The spinner stays up until one of the callbacks below dismisses it.
            activity.alertDialog.show();
            RemoteApiClient.withdraw(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    final RedPacketWebViewActivity activity = activityWeakReference.get();
                    // Dialogs are only touched while the activity is alive. isDestroyed exists
                    // only from API 17, so it is guarded by a version check; && binds tighter than
                    // ||, so the check applies only on those versions.
                    if (activity == null || activity.isFinishing()
                            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                        return;
                    }
                    activity.alertDialog.dismiss();
                    UIHelper.showToastAsCenter(activity, "获取红包兑换码失败，请稍后重试");
                }

                @Override
                public void onResponse(String response) {
                    final RedPacketWebViewActivity activity = activityWeakReference.get();
                    if (activity == null || activity.isFinishing()
                            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                        return;
                    }
                    activity.alertDialog.dismiss();
                    try {
                        JSONObject obj = new JSONObject(response);
                        // Status 1 means success and 3 means the token expired. Any other status
                        // shows the server's errorMes text, using the application context.
                        int status = obj.optInt("status");
                        if (status == 1) {
                            //兑换码获取成功
                            withdrawSuccess(obj);
                        } else if (status == 3) {
                            // token过期，需要重新登陆
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                    .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                            // The stored token is cleared so that the next page load does not
                            // reuse it; the empty page then offers login.
                            Global.putString("accessToken", "");
                            activity.loadingPageHelper.showEmpty();
                        } else {
                            // 其它服务端返回错误状态码
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), obj.optString("errorMes"));
                        }
                    } catch (JSONException e) {
                        // The spinner was already dismissed above, so a body that cannot be parsed
                        // only needs the failure toast.
                        UIHelper.showToastAsCenter(activity, "获取红包兑换码失败，请稍后重试");
                    }
                }
            });
        }

        //提现成功展示dialog
        private void withdrawSuccess(JSONObject obj) {
            final RedPacketWebViewActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            // The codes and amount are nested under the "obj" key; without it the request counts
            // as failed.
            JSONObject objObj = obj.optJSONObject("obj");
            if (objObj == null) {
                UIHelper.showToastAsCenter(activity, "获取红包兑换码失败，请稍后重试");
                return;
            }
            int amt = objObj.optInt("amt");
            // -3 is tested first because the check below, amt <= 0, would also catch it and show
            // the wrong message.
            if (amt == -3) {
                UIHelper.showToastAsCenter(activity, "红包兑换码不足，请稍后再试");
                return;
            }
            // 金额不足提示
            if (amt <= 0) {
                // A missing amount reads as 0 and lands here as well.
                UIHelper.showToastAsCenter(activity, "金额累计到1元再来提现吧");
                return;
            }
            JSONArray jsonArray = objObj.optJSONArray("codeList");
            // An empty list is rejected, so the dialog never opens with only the warning and the
            // buttons.
            if(jsonArray == null || jsonArray.length() == 0){
                UIHelper.showToastAsCenter(activity, "获取红包兑换码失败，请稍后重试");
                return;
            }
            showWithdrawDialog(jsonArray);
        }

        //dialog展示兑换码
        @SuppressWarnings("all")
        private void showWithdrawDialog(JSONArray jsonArray) {
            final RedPacketWebViewActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }

            // The data is set and the adapter notified before the dialog is shown, so it opens
            // with the new codes.
            activity.redBagCodeAdapter.setData(jsonArray);
            activity.redBagCodeAdapter.notifyDataSetChanged();
            activity.withdrawDialog.show();
        }
    }

    /**
     * Used by the adapter's cancel button to close the dialog.
     */
    public MaterialDialog getWithdrawDialog() {
        return withdrawDialog;
    }

    private void createWithdrawDialog() {
        // Tapping outside and pressing back cannot close it; it closes only through its cancel
        // button, so codes are not lost by accident.
        withdrawDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_intelligent_learning_point_view, false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();
        // The custom view is used as the RecyclerView itself. The adapter is attached only when
        // that view exists.
        withdrawRecyclerView = (RecyclerView) withdrawDialog.getCustomView();
        if (withdrawRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            redBagCodeAdapter = new RedBagCodeAdapter(this);
            withdrawRecyclerView.setLayoutManager(linearLayoutManager);
            withdrawRecyclerView.setAdapter(redBagCodeAdapter);
        }
    }

    /**
     * 微信分享结果的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxShareCallback(String str) {
        // Closes the share panel whatever the result; only the exact string "wx_success" counts as
        // success.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

        if (!StringUtil.isEmpty(str) && str.equals("wx_success"))
            UIHelper.showToastAsCenter(this, "分享成功");
        else
            UIHelper.showToastAsCenter(this, "分享失败");
    }

    //构建dialog
    private void createRedPacketDialog() {
        // Builds the "fetching codes" spinner dialog once, so that withdraw can just show and
        // dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_LoadingProgress);
        View progressView = LayoutInflater.from(this).inflate(R.layout.red_packet_loading_view, null);
        TextView tvTitle = (TextView) progressView.findViewById(R.id.tv_loading_title);
        tvTitle.setText("领取兑换码中...");
        builder.setView(progressView);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the spinner but a touch outside cannot; the request keeps running either
        // way.
        alertDialog.setCancelable(true);
        Window window = alertDialog.getWindow();
        if (window != null) {// 去掉背景变暗效果
            // Clears the dimming so the page stays fully visible behind the centered spinner.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
