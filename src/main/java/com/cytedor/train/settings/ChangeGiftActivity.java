/*
 * Lets the user change one profile extension value, adv_desire, from a text box. Sending checks
 * for blank text, shows a loading dialog and posts the value. On success it shows a toast, sends
 * ACTION_SETTING_CHANGED as a local broadcast and finishes.
 */
package com.cytedor.train.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseActivity;
import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.api.SettingsStringCallback;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

/**
 * 改变期望
 * 
 */
public class ChangeGiftActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ChangeGiftActivity";

    /**
     * Read fresh from the text box on each send.
     */
    private String gift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_gift);

        TextView title = (TextView) findViewById(R.id.title_bar_title);
        title.setText(R.string.change_gift);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        findViewById(R.id.send_gift).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.send_gift:
                // The analytics event is logged before validation, so blank attempts are counted
                // too.
                MobclickAgent.onEvent(this, getString(R.string.change_gift));
                send_gift();
                break;
            default:
                break;
        }
    }

    private void send_gift() {
        gift = ((EditText) findViewById(R.id.change_gift)).getText().toString();
        if (StringUtil.isBlank(gift)) {
            UIHelper.showToastAsCenter(this, R.string.gift_not_empty);
            return;
        }
        UIHelper.showProDialog(this, "", getString(R.string.loading), null);
        // Failures have no override here and fall to SettingsStringCallback's own handling.
        RemoteApiClient.updateExtension("adv_desire", gift, new SettingsStringCallback(this) {

            @Override
            public void doSuccess(JSONObject response) {
                UIHelper.showToastAsCenter(ChangeGiftActivity.this, R.string.change_success);
                // A local broadcast reaches only receivers registered in this app's process.
                LocalBroadcastManager.getInstance(ChangeGiftActivity.this).sendBroadcast(
                        new Intent(BroadcastAction.ACTION_SETTING_CHANGED));
                ChangeGiftActivity.this.finish();
            }
        });
    }
}
