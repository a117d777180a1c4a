/*
 * Signs the user in by either of two routes. For a password login, getToken asks the server for a
 * value keyed by the user id, getTokenSuccess hashes the password with it, and login posts the
 * result. For a WeChat login, wxLogin sends an SDK auth request, the returned code arrives as a
 * String event on the default EventBus in dealLoginStatus, and the server reply is routed by
 * doSuccess to a binding screen or to loginSuccess. Both successful routes store the session
 * fields in Global and CacheUtils, broadcast ACTION_LOGIN and open the home screen. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.cytedor.train.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import timber.log.Timber;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;
import com.cytedor.train.BaseActivity;
import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.AppConstants;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.TextWatcherImpl;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    private Button mLogin;
    private String userId;
    private String password;
    private View ivWxLogin;
    /**
     * loginSuccess stores this value under "wechat_login" to mark a WeChat session, while a
     * password login stores an empty string under the same key.
     */
    public static String WECHAT_LOGIN = "wechat_login";
    /**
     * This holds the last WeChat code accepted by dealLoginStatus.
     */
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        findViewById(R.id.iv_avatar).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
        mLogin = (Button) findViewById(R.id.login);
        mLogin.setOnClickListener(this);
        // The login button starts disabled, and the two text watchers below enable it only while
        // both fields have text.
        mLogin.setEnabled(false);
        ivWxLogin = findViewById(R.id.iv_weixin);
        // 防止微信登录按钮在 5 秒内被重复点击
        RxView.clicks(ivWxLogin).throttleFirst(5L, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    // With throttleFirst, taps at 0 s, 3 s and 6 s start wxLogin twice, at 0 s and
                    // 6 s, because the 3 s tap falls inside the first window.
                    @Override public void call(Void aVoid) {
                        wxLogin();
                    }
                }
        );
        ((EditText)findViewById(R.id.login_userid)).addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher measures its own field by raw length but the other field after
                // trim(), so a password of only spaces keeps the button disabled.
                if (s.length() == 0
                        || StringUtil.isEmpty(((EditText) findViewById(R.id.login_password)).getText().toString().trim())) {
                    mLogin.setEnabled(false);
                } else {
                    mLogin.setEnabled(true);
                }
            }
        });
        ((EditText)findViewById(R.id.login_password)).addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0
                        || StringUtil.isEmpty(((EditText) findViewById(R.id.login_userid)).getText().toString().trim())) {
                    mLogin.setEnabled(false);
                } else {
                    mLogin.setEnabled(true);
                }
            }
        });
        // The activity must be registered for dealLoginStatus to receive String events, and
        // onDestroy removes the registration.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // Only tv_more and login act; iv_avatar has a listener but falls through to
                // default.
                startActivity(new Intent(LoginActivity.this, DealLoginActivity.class));
                break;
            case R.id.login:
                MobclickAgent.onEvent(this, getString(R.string.login));
                getToken();
                break;
            default:
                break;
        }
    }

    private void wxLogin() {
        // The shared wxapi instance in TrainAppContext is checked first, so without the client
        // installed no request is sent and no dialog opens.
        if (!TrainAppContext.wxapi.isWXAppInstalled()) {
            UIHelper.showToastAsCenter(this, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "gongkao_wx_login";
        TrainAppContext.wxapi.sendReq(req);
        // The dialog opens after sendReq and stays up until dealLoginStatus or one of its
        // callbacks closes it.
        UIHelper.showProDialog(LoginActivity.this, "", getString(R.string.loading), null);
    }

    private void getToken() {
        // The values are kept in fields because getTokenSuccess and login read them later, after
        // the asynchronous reply.
        userId = ((EditText) findViewById(R.id.login_userid)).getText().toString();
        password = ((EditText) findViewById(R.id.login_password)).getText().toString();
        if (StringUtil.isBlank(userId)) {
            UIHelper.showToastAsCenter(this, R.string.username_not_empty);
            return;
        }
        if (StringUtil.isBlank(password)) {
            UIHelper.showToastAsCenter(this, R.string.password_not_empty);
            return;
        }
        UIHelper.showProDialog(this, "", getString(R.string.loading), null);
        // This first request sends only the user id, and the password is never sent in plain text.
        RemoteApiClient.getToken(userId, new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                e.printStackTrace();
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.error_network));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Status 1 goes on to the second step and keeps the dialog open, status 3 also
                    // broadcasts ACTION_LOGOUT, and every other status only shows errorMes; each
                    // non-success branch closes the dialog.
                    if (json.optInt("status") == 1) {
                        getTokenSuccess(json);
                    } else if (json.optInt("status") == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).
                                sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), json.optString("errorMes"));
                        UIHelper.closeProgress();
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), json.optString("errorMes"));
                        UIHelper.closeProgress();
                    }
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                    UIHelper.closeProgress();
                }
            }
        });
    }

    private void getTokenSuccess(JSONObject json) {
        String s = json.optString("obj");
        // The value becomes md5(md5(password) + obj), e.g. with "abc" and "X" it is md5 of
        // md5("abc") followed by "X", and it overwrites the field that login() sends.
        password = MD5Helper.md5(MD5Helper.md5(password) + s);
        login();
    }

    private void login() {
        JSONObject json = new JSONObject();
        try {
            json.put("loginName", userId);
            json.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteApiClient.login(json.toString(), new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject json) {
                // The session fields come from the nested "obj" object, and any missing string key
                // reads as "" through optString.
                JSONObject obj = json.optJSONObject("obj");
                String mobile = obj.optString("mobile");
                String accessToken = obj.optString("accessToken");
                String nickName = obj.optString("nickName");
                String avatar = obj.optString("avatar");
                int id = obj.optInt("id");
                // Avatar and nickname are stored only when present, and the nickname also skips
                // the literal text "null".
                if (!StringUtil.isEmpty(avatar)) {
                    Global.putString("avatar", avatar);
                    CacheUtils.putString(LoginActivity.this, "avatar", avatar);
                }
                if (!StringUtil.isEmpty(nickName)&&!"null".equals(nickName)) {
                    Global.putString("nickname", nickName);
                    CacheUtils.putString(LoginActivity.this, "nickname", nickName);
                }
                // optInt yields 0 when "id" is missing, and the id is turned into a string for the
                // analytics profile, the crash report user, the stores and the push alias.
                MobclickAgent.onProfileSignIn("" + id);//登陆情况
                CrashReport.setUserId("" + id);
                Global.putString("userId", "" + id);
                Global.putString("accessToken", accessToken);
                Global.putString("binding_mobile", mobile);
                CacheUtils.putString(LoginActivity.this, "userId", "" + id);
                Global.putString("userId", "" + id);
                Global.putString("accessToken", accessToken);
                Global.putString("binding_mobile", mobile);
                /* 将用户 ID 设为推送别名，以便按用户推送 */
                TrainAppContext.mPushAgent.setAlias("" + id, "SINTURE_USER_ID", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Timber.d(isSuccess + message);
                    }
                });
                CacheUtils.putString(LoginActivity.this, "userId", "" + id);
                CacheUtils.putString(LoginActivity.this, "accessToken", accessToken);
                CacheUtils.putString(LoginActivity.this, "binding_mobile", mobile);
                // Clearing wechat_login marks this session as a password login, as opposed to the
                // WECHAT_LOGIN value set by loginSuccess.
                Global.putString("wechat_login", "");
                CacheUtils.putString(LoginActivity.this, "wechat_login", "");
                LocalBroadcastManager.getInstance(LoginActivity.this).
                        sendBroadcast(new Intent(BroadcastAction.ACTION_LOGIN));
                // The home screen opens with FLAG_ACTIVITY_CLEAR_TOP after the login broadcast has
                // been sent.
                ActivityFacade.gotoHome(LoginActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers every String posted on the default bus on the main thread, and an
     * empty code or "wx_fail" counts as failure and closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealLoginStatus(String code) {
        if (StringUtil.isEmpty(code) || "wx_fail".equals(code)) {
            UIHelper.closeProgress();
            UIHelper.showToastAsCenter(this, "微信登录失败");
            return;
        }
        this.code = code;
        // The WeChat code is passed with the app id constant to the backend, which answers with
        // the binding state.
        RemoteApiClient.loginByWeChat("WECHAT_APP_ID", code, new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(LoginActivity.this, "微信登录失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A status other than 1 closes the dialog and shows errorMes. If errorMes
                    // matches the not_login string or "登录失效", it also broadcasts ACTION_LOGOUT,
                    // then shows the WeChat failure toast.
                    if (json.optInt("status") == 1) {
                        doSuccess(json);
                    } else {
                        UIHelper.closeProgress();
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), json.optString("errorMes"));
                        if (TrainAppContext.getApplication().getString(R.string.not_login).equals(json.optString("errorMes")) ||
                                "登录失效".equals(json.optString("errorMes"))) {
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).
                                    sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        }
                        UIHelper.showToastAsCenter(LoginActivity.this, "微信登录失败");
                    }
                } catch (JSONException e) {
                    UIHelper.closeProgress();
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Binding defaults to 0 when "obj" is absent. A value of 1 opens the binding screen with the
     * whole reply, 2 logs in with the inner object, and any other value shows a failure toast.
     */
    private void doSuccess(JSONObject json) {
        UIHelper.closeProgress();
        JSONObject obj = json.optJSONObject("obj");
        int binding = 0;
        if (obj != null) {
            binding = obj.optInt("binding");
        }
        if (binding == 1) {
            ActivityFacade.gotoUserBindingActivity(this, json.toString());
        } else if (binding == 2) {
            loginSuccess(obj, this);
        } else {
            UIHelper.showToastAsCenter(this, "绑定状态校验失败");
        }
    }

    /**
     * The method takes the inner "obj" object, not the whole reply. It writes each value to both
     * Global and CacheUtils, marks the session as WeChat and saves headImageUrl as wechat_avatar.
     * After broadcasting ACTION_LOGIN it finishes the given activity and then opens the home
     * screen.
     */
    public static void loginSuccess(JSONObject json, Activity context) {
        String token = json.optString("accessToken");
        // Here the id is read with optString, so a missing id is stored as "" rather than the "0"
        // that the password route would produce.
        String id = json.optString("id");
        String nickName = json.optString("nickName");
        String mobile = json.optString("mobile");
        if(!StringUtil.isEmpty(nickName)&&!"null".equals(nickName)) {
            Global.putString("nickname", nickName);
            CacheUtils.putString(context, "nickname", nickName);
        }
        Global.putString("userId", id);
        Global.putString("accessToken", token);
        Global.putString("binding_mobile", mobile);
        CacheUtils.putString(context, "userId", id);
        CacheUtils.putString(context, "accessToken", token);
        CacheUtils.putString(context, "binding_mobile", mobile);
        Global.putString("wechat_login", WECHAT_LOGIN);
        CacheUtils.putString(context, "wechat_login", WECHAT_LOGIN);
        String headImageUrl = json.optString("headImageUrl");
        Global.putString("wechat_avatar", headImageUrl);
        CacheUtils.putString(context, "wechat_avatar", headImageUrl);
        LocalBroadcastManager.getInstance(context).
                sendBroadcast(new Intent(BroadcastAction.ACTION_LOGIN));
        context.finish();
        ActivityFacade.gotoHome(context, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * The method exchanges the given code for access_token and openid and passes both to
     * getWxUserInfo, and a non-JSON reply closes the dialog with a failure toast.
     */
    private void getWxAccessToken(String s) {
        RemoteApiClient.getWxAccessToken(s, new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(LoginActivity.this, "微信登录失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String access_token = json.optString("access_token");
                    String openId = json.optString("openid");
                    getWxUserInfo(access_token, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIHelper.closeProgress();
                    UIHelper.showToastAsCenter(LoginActivity.this, "微信登录失败");
                }
            }
        });
    }

    private void getWxUserInfo(String access_token, String openId) {
        RemoteApiClient.getWxUserInfo(access_token, openId, new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(LoginActivity.this, "微信登录失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The nickname and openid from the reply are stored in both Global and
                    // CacheUtils, and the head image URL is then downloaded.
                    JSONObject json = new JSONObject(response);
                    String nickname = json.optString("nickname");
                    Global.putString("nickname", nickname);
                    CacheUtils.putString(LoginActivity.this, "nickname", nickname);
                    String openid = json.optString("openid");
                    Global.putString("wechat_login", openid);
                    CacheUtils.putString(LoginActivity.this, "wechat_login", openid);
                    Global.putString("accessToken", "11");
                    CacheUtils.putString(LoginActivity.this, "accessToken", "11");
                    String header = json.optString("headimgurl");
                    cacheWxHeadImage(header);
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIHelper.closeProgress();
                    UIHelper.showToastAsCenter(LoginActivity.this, "微信登录失败");
                }
            }
        });
    }

    /**
     * The image is saved as head_image.jpg in AppConstants.HEAD_IMAGE_DIR. Both outcomes broadcast
     * ACTION_LOGIN, open the home screen and finish, and an error only adds a toast.
     */
    private void cacheWxHeadImage(String header) {
        RemoteApiClient.downloadWxHeadImage(header,
                new com.zhy.http.okhttp.callback.FileCallBack(AppConstants.HEAD_IMAGE_DIR, "head_image.jpg") {
            @Override
            public void inProgress(float progress, long total) {

            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(LoginActivity.this, "获取微信头像失败");
                LocalBroadcastManager.getInstance(LoginActivity.this).
                        sendBroadcast(new Intent(BroadcastAction.ACTION_LOGIN));
                ActivityFacade.gotoHome(LoginActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            }

            @Override
            public void onResponse(File response) {
                LocalBroadcastManager.getInstance(LoginActivity.this).
                        sendBroadcast(new Intent(BroadcastAction.ACTION_LOGIN));
                ActivityFacade.gotoHome(LoginActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                UIHelper.closeProgress();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so a destroyed instance no
        // longer receives String events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

}
