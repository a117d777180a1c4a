/*
 * Completes sign-up after the mobile number and verification code arrive as intent extras. The
 * user types a password twice, and the button stays disabled until both fields hold text. submit
 * registers the account in one of two request shapes, chosen by AppConstants.APPID. On success
 * getToken fetches a salt, getTokenSuccess replaces the plain password with its salted hash, and
 * login exchanges it for an access token, stores the session, broadcasts ACTION_LOGIN and returns
 * home. The calls must run in that order, because they share the password field, which changes
 * meaning partway through.
 */
package com.cytedor.train.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseFragmentActivity;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final String TAG = "RegisterActivity";
    private Button mBtnCompleteRegister;
    private TextView toolbarTitle;
    private Toolbar mToolbar;
    private EditText mEtRegisterPsw;
    private EditText mEtRegisterRePsw;
    /**
     * Taken from the "verify" extra; userId comes from the "mobile" extra.
     */
    private String verify_code;
    private String userId;
    /**
     * Holds the trimmed plain text after submit, then the salted hash md5(md5(plain) + salt) once
     * getTokenSuccess runs; login sends whatever it holds at that point.
     */
    private String password;
    private String repassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        initToolBar();

        verify_code = getIntent().getStringExtra("verify");
        userId = getIntent().getStringExtra("mobile");

        ((TextView) findViewById(R.id.tv_login_username)).setText(userId);

        mBtnCompleteRegister = (Button) findViewById(R.id.btn_complete_register);
        mBtnCompleteRegister.setOnClickListener(this);
        // The button starts disabled, and the two watchers enable it only while both fields hold
        // text.
        mBtnCompleteRegister.setEnabled(false);

        mEtRegisterPsw = (EditText) findViewById(R.id.register_password);
        mEtRegisterPsw.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                // This field's own length is checked untrimmed and the other field trimmed. So
                // with "  " typed here and "x" in the repeat field the button turns on, and submit
                // then rejects the input because the trimmed password is empty.
                if (s.length() == 0 || StringUtil.isEmpty(mEtRegisterRePsw.getText().toString().trim())) {
                    mBtnCompleteRegister.setEnabled(false);
                } else {
                    mBtnCompleteRegister.setEnabled(true);
                }
            }
        });
        mEtRegisterRePsw = (EditText) findViewById(R.id.register_repassword);
        mEtRegisterRePsw.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || StringUtil.isEmpty(mEtRegisterPsw.getText().toString().trim())) {
                    mBtnCompleteRegister.setEnabled(false);
                } else {
                    mBtnCompleteRegister.setEnabled(true);
                }
            }
        });

    }

    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarTitle.setText(getResources().getString(R.string.new_register));
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        final int i = view.getId();

        if (i == R.id.title_bar_back) {
            finish();


        } else if (i == R.id.btn_complete_register) {
            // The analytics event fires before validation, so taps rejected by submit are still
            // counted.
            MobclickAgent.onEvent(this, getString(R.string.register));
            submit();
        }
    }

    private void submit() {
        password = mEtRegisterPsw.getText().toString().trim();
        repassword = mEtRegisterRePsw.getText().toString().trim();
        if (StringUtil.isEmpty(password)) {
            UIHelper.showToastAsCenter(this, R.string.password_not_empty);
            return;
        }

        // Both values are trimmed, so "abc " and "abc" count as the same password.
        if (!password.equals(repassword)) {
            UIHelper.showToastAsCenter(this, R.string.password_not_same);
            return;
        }

        // For this APPID, profile fields from the intent extras go with the request; any extra
        // that was not supplied is passed as null.
        if (AppConstants.APPID.equals("com.classeshop.train")) {
            String name = getIntent().getStringExtra("name");
            String sex = getIntent().getStringExtra("sex");
            String city_1 = getIntent().getStringExtra("city_1");
            String city_2 = getIntent().getStringExtra("city_2");
            String school = getIntent().getStringExtra("school");
            String college = getIntent().getStringExtra("college");
            String graduateTime = getIntent().getStringExtra("graduateTime");
            String adv_desire = getIntent().getStringExtra("adv_desire");

            // The server receives a single MD5 of the plain password here; the salted form is used
            // only for login.
            RemoteApiClient.register(userId, MD5Helper.md5(password), verify_code, name, sex, city_1, city_2, school, college,
                    graduateTime, adv_desire, new CommonStringCallback() {
                        @Override
                        public void doSuccess(JSONObject json) {
                            UIHelper.showToastAsCenter(RegisterActivity.this, R.string.register_success);
                            MobclickAgent.onEvent(RegisterActivity.this, getString(R.string.register_new_success));
                            getToken();
                        }
                    });
        } else {
            // Otherwise the request is a JSON body holding the mobile, the MD5 password, the
            // verification code and an empty nickname.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mobile", userId);
                jsonObject.put("password", MD5Helper.md5(password));
                jsonObject.put("verifyCode", verify_code);
                jsonObject.put("nickname", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RemoteApiClient.register(jsonObject.toString(), new CommonStringCallback() {
                @Override
                public void doSuccess(JSONObject json) {
                    UIHelper.showToastAsCenter(RegisterActivity.this, R.string.register_success);
                    MobclickAgent.onEvent(RegisterActivity.this, getString(R.string.register_new_success));
                    getToken();
                }
            });
        }
    }

    private void getToken() {
        UIHelper.showProDialog(this, "", getString(R.string.loading), null);

        // The token request uses the "mobile" extra again, the same value held in userId.
        RemoteApiClient.getToken(getIntent().getStringExtra("mobile"), new StringCallback() {
            @Override
            public void onError(Call call, Exception exception) {
                exception.printStackTrace();
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.error_network));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt yields 0 when status is missing, which lands in the final else. A
                    // status of 1 continues the login chain, 3 broadcasts ACTION_LOGOUT and shows
                    // errorMes, and anything else only shows errorMes; every failure path closes
                    // the progress dialog.
                    int status = json.optInt("status");
                    if (status == 1) {
                        getTokenSuccess(json);
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), json.optString("errorMes"));
                        UIHelper.closeProgress();
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), json.optString("errorMes"));
                        UIHelper.closeProgress();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is reported as a server error.
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                    UIHelper.closeProgress();
                }
            }
        });
    }

    private void getTokenSuccess(JSONObject response) {
        // The salt is the "obj" string. For example, plain "abc" with salt "s1" gives
        // md5(md5("abc") + "s1"), the two strings joined before the outer hash.
        String salt = response.optString("obj");
        String passwordMd5 = MD5Helper.md5(password);
        password = MD5Helper.md5(passwordMd5 + salt);
        login();
    }

    private void login() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The mobile number serves as the login name.
            jsonObject.put("loginName", userId);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteApiClient.login(jsonObject.toString(), new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject json) {
                // Stores the returned accessToken and userId in both Global and CacheUtils, and
                // blanks wechat_login in both so the session counts as a password login.
                JSONObject objJson = json.optJSONObject("obj");
                String accessToken = objJson.optString("accessToken");
                Global.putString("userId", userId);//缓存用户名
                Global.putString("accessToken", accessToken);
                CacheUtils.putString(RegisterActivity.this, "userId", userId);//缓存用户名
                CacheUtils.putString(RegisterActivity.this, "accessToken", accessToken);
                Global.putString("wechat_login", "");//微信账号登入
                CacheUtils.putString(RegisterActivity.this, "wechat_login", "");//微信账号登入

                // Profile views listening for ACTION_LOGIN, such as MyFragment's receiver, refresh
                // their name and avatar from the values just stored.
                LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGIN));
                // CLEAR_TOP drops the registration screens stacked above home, so Back does not
                // return here.
                ActivityFacade.gotoHome(RegisterActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }
}
