/*
 * Resets a forgotten password. The user enters a verification code and the new password twice, and
 * the fields are checked in order. The new password is hashed with MD5, and the code, the hash and
 * the "mobile" extra from the launching Intent are posted through RemoteApiClient.resetPassword. A
 * loading dialog is shown before the request. On success the screen shows a toast, logs an
 * analytics event and closes itself, and the toolbar's up arrow also closes it.
 */
package com.cytedor.train.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入验证码界面
 */

public class InputVerifyCodeActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final String TAG = "InputVerifyCodeActivity";
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    /**
     * These fields hold the text read on the last send tap, and newPassword is replaced by its MD5
     * hash before it is sent.
     */
    private String verifyCode;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_verify_code);
        initToolBar();
        // Only the send button is wired here, so onClick only has to handle that one id.
        findViewById(R.id.send_password).setOnClickListener(this);
    }

    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarTitle.setText(R.string.find_password);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, and its built-in title is hidden so that only the
        // custom title TextView set above shows the find_password text.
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
            // The up arrow enabled in initToolBar arrives as android.R.id.home and just finishes
            // this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_password:
                // The analytics event is logged on every tap, before validation, so rejected
                // attempts are counted too.
                MobclickAgent.onEvent(this, getString(R.string.find_password));
                send_password();
                break;
            default:
                break;
        }
    }

    private void send_password() {
        verifyCode = ((EditText) findViewById(R.id.verify_code)).getText().toString();
        newPassword = ((EditText) findViewById(R.id.new_password)).getText().toString();
        confirmPassword = ((EditText) findViewById(R.id.confirm_password)).getText().toString();
        // Checks run in a fixed order and the first failure shows its toast and stops, e.g. an
        // empty code with mismatched passwords reports only the empty code.
        if (StringUtil.isBlank(verifyCode)) {
            UIHelper.showToastAsCenter(this, R.string.verify_not_empty);
            return;
        }
        if (StringUtil.isBlank(newPassword)) {
            UIHelper.showToastAsCenter(this, R.string.new_not_empty);
            return;
        }
        if (StringUtil.isBlank(confirmPassword)) {
            UIHelper.showToastAsCenter(this, R.string.re_not_empty);
            return;
        }
        // The comparison is exact and case-sensitive, and it is made on the raw text before
        // hashing.
        if (!confirmPassword.equals(newPassword)) {
            UIHelper.showToastAsCenter(this, R.string.password_not_same);
            return;
        }
        // From here on only the hash is kept and sent.
        newPassword = MD5Helper.md5(newPassword);
        JSONObject json = new JSONObject();
        try {
            json.put("code", verifyCode);
            // With Android's org.json, putting a null value removes the key, so a missing "mobile"
            // extra leaves the field out of the request.
            json.put("mobile", getIntent().getStringExtra("mobile"));
            json.put("password", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UIHelper.showProDialog(this, "", getString(R.string.loading), null);
        RemoteApiClient.resetPassword(json.toString(), new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject json) {
                // Success shows a toast, logs an event named by the same string and finishes this
                // screen.
                UIHelper.showToastAsCenter(InputVerifyCodeActivity.this, R.string.change_success);
                MobclickAgent.onEvent(InputVerifyCodeActivity.this,
                        InputVerifyCodeActivity.this.getString(R.string.change_success));
                InputVerifyCodeActivity.this.finish();
            }
        });
    }
}
