/*
 * Collects a phone number and asks the server to send a verification code to it. Once the code the
 * user types matches the one the server returned, it opens RegisterActivity. getVerify reads the
 * number, starts a 60-second countdown that locks the send button, and stores the code from the
 * asynchronous callback in verify. register compares the typed code with verify and forwards phone
 * and verify as extras. The next button is enabled only while the code field holds text. The
 * countdown is cancelled in onDestroy so it stops touching views.
 */
package com.cytedor.train.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.TextWatcherImpl;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

public class RegisterSendCodeActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String TAG = RegisterSendCodeActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    /**
     * verify holds the code from the latest successful getVerify and is reset to "" on each send.
     * phone is the number read when the code was sent, not when next is pressed.
     */
    private String verify, phone;
    private Button send_verify;
    private EditText mEtLonginVerify;
    private View mBtnNext;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify);
        initToolBar();
        // 60000 ms in 1000 ms steps gives about sixty ticks, each showing the remaining seconds on
        // the send button.
        timeCount = new TimeCount(60000, 1000);
        findViewById(R.id.send_verify).setOnClickListener(this);
        mBtnNext = findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        mBtnNext.setEnabled(false);
        send_verify = (Button) findViewById(R.id.send_verify);
        mEtLonginVerify = (EditText) findViewById(R.id.login_verify);
        mEtLonginVerify.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                // Spaces count as text here, so register still trims the input and checks it for
                // empty.
                if(s.length() == 0){
                    mBtnNext.setEnabled(false);
                }else{
                    mBtnNext.setEnabled(true);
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
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_back) {
            finish();
        }
        if(id == R.id.send_verify && send_verify.isClickable()){
            MobclickAgent.onEvent(this, getString(R.string.mobile_verify));
            getVerify();
        }

        if(id == R.id.btn_next){
            register();
        }
    }

    private void register() {
        // Trimming means an input of "1234 " is compared as "1234".
        String login_verify = mEtLonginVerify.getText().toString().trim();
        if(StringUtil.isEmpty(login_verify)){
            UIHelper.showToastAsCenter(this, R.string.verify_not_empty);
            return;
        }
        // verify is "" from the moment a code is requested until the server answers, so any
        // non-empty code typed in that window is rejected. It also stays "" if the reply has no
        // "obj".
        if(!login_verify.equals(verify)){
            UIHelper.showToastAsCenter(this, R.string.wrong_verify);
            return;
        }
        Intent intent = new Intent(this,RegisterActivity.class);
        // Because phone was captured in getVerify, editing the number field after sending does not
        // change the mobile forwarded here.
        intent.putExtra("mobile",phone);
        intent.putExtra("verify",verify);
        startActivity(intent);
    }

    private void getVerify() {
        EditText editText = (EditText) findViewById(R.id.register_phone);
        phone = editText.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            UIHelper.showToastAsCenter(this, R.string.mobile_not_empty);
            return;
        }
        // The countdown starts before the request, so the button locks for the full minute even if
        // the request fails.
        timeCount.start();
        verify = "";
        RemoteApiClient.getVerifyCode(phone, new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject result) {
                // optString yields "" when "obj" is missing, which leaves verify empty and makes
                // every typed code fail the match.
                verify = result.optString("obj");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
    }

    /**
     * Inner, non-static class, so its callbacks can reach send_verify on the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            send_verify.setText(R.string.send_verify);
            send_verify.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            send_verify.setEnabled(false);
            // Integer division drops the fraction, e.g. 59999 ms shows as "59".
            send_verify.setText(millisUntilFinished / 1000 + "");
        }
    }

    /**
     * 是否合法手机号
     */
    private boolean isValidMobile(String mobile) {
        if (StringUtil.isBlank(mobile)) {
            return true;
        } else {
            return true;
        }
    }
}
