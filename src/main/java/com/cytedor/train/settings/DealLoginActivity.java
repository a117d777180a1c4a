/*
 * Handles the two choices on this screen: the register link, and sending a reset code to a mobile
 * number. A send first checks against fast double taps and a blank number. It then shows a
 * progress dialog and asks RemoteApiClient.getVerify for the code. On success it opens
 * InputVerifyCodeActivity and passes the number along.
 */
package com.cytedor.train.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.api.SettingsStringCallback;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

/**
 * "更多" of the login screen: register a new account (ActivityFacade.gotoRegister), or get back
 * into an account whose password is forgotten: an SMS code is sent to the mobile entered here,
 * then InputVerifyCodeActivity takes the code and the new password for that "mobile".
 */
public class DealLoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText etMobile;
    private Button btnSendVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_login);
        initToolBar();
        // The register link and the send button share the single onClick below and are told apart
        // by view id.
        findViewById(R.id.tv_register).setOnClickListener(this);
        etMobile = (EditText) findViewById(R.id.register_phone);
        btnSendVerify = (Button) findViewById(R.id.send_verify);
        btnSendVerify.setOnClickListener(this);
    }

    private void initToolBar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarTitle.setText("更多");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_register) {
            ActivityFacade.gotoRegister(this);
        } else if (id == R.id.send_verify) {
            // A second tap within ButtonClickUtils' double-click window is dropped, so one tap
            // sends only one SMS.
            if (!ButtonClickUtils.isFastDoubleClick()) {
                sendResetCode();
            }
        }
    }

    /**
     * Asks the server to send the SMS code to the mobile; on success the code and the new
     * password are entered in InputVerifyCodeActivity.
     */
    private void sendResetCode() {
        // The number is trimmed, so input made only of spaces counts as blank and is stopped by
        // the check below.
        final String mobile = etMobile.getText().toString().trim();
        if (StringUtil.isBlank(mobile)) {
            UIHelper.showToastAsCenter(this, R.string.mobile_not_empty);
            return;
        }
        // The dialog goes up before the request so the user sees it is running. The code shown
        // here does not dismiss it itself.
        UIHelper.showProDialog(this, "", getString(R.string.loading), null);
        RemoteApiClient.getVerify(mobile, new SettingsStringCallback(this) {
            @Override
            public void doSuccess(JSONObject json) {
                // The reply can come after the user has left this screen. Then no toast is shown
                // and no new screen is started.
                if (isFinishing()) {
                    return;
                }
                UIHelper.showToastAsCenter(DealLoginActivity.this, "验证码已发送");
                Intent intent = new Intent(DealLoginActivity.this, InputVerifyCodeActivity.class);
                // The extra "mobile" is how the next screen learns which number the code was sent
                // to.
                intent.putExtra("mobile", mobile);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, just like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
