/*
 * Changes the user's password in two requests. After local checks on the three fields, it asks the
 * server for a token for the user's mobile or userId. It then sends the new password's hash
 * together with the old password hashed with that token. The progress dialog opened before the
 * first request stays up through the second and is closed by whichever reply ends the flow. Status
 * 1 means success, 3 triggers a logout broadcast, and anything else shows the server's message.
 * onDestroy clears activity so that late callbacks return early.
 */
package com.cytedor.train.settings.personalInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordFragment extends BaseFragment implements View.OnClickListener {

    private EditText etoldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private Button btnSendPassword;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_modify_password, container, false);

        initView();
        return fragmentView;
    }

    private void initView() {
        etoldPassword = (EditText) fragmentView.findViewById(R.id.et_old_password);
        etNewPassword = (EditText) fragmentView.findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText) fragmentView.findViewById(R.id.et_confirm_password);
        btnSendPassword = (Button) fragmentView.findViewById(R.id.btn_send_password);

        btnSendPassword.setOnClickListener(this);
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_password:
                modifyPassword();
                break;
        }
    }

    private void modifyPassword() {
        // All three inputs are trimmed, so leading or trailing spaces never become part of the
        // password.
        String oldPassword = etoldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String confirmPwd = etConfirmPassword.getText().toString().trim();
        // Checks run in order and stop at the first failure, moving focus to the field to correct;
        // a mismatch between new and confirm focuses the new password field.
        if (StringUtil.isBlank(oldPassword)) {
            UIHelper.showToastForShort(activity, R.string.old_not_empty);
            etoldPassword.requestFocus();
            return;
        }
        if (StringUtil.isBlank(newPassword)) {
            UIHelper.showToastForShort(activity, R.string.new_not_empty);
            etNewPassword.requestFocus();
            return;
        }
        if (StringUtil.isBlank(confirmPwd)) {
            UIHelper.showToastForShort(activity, R.string.re_not_empty);
            etConfirmPassword.requestFocus();
            return;
        }
        if (!newPassword.equals(confirmPwd)) {
            UIHelper.showToastForShort(activity, R.string.password_not_same);
            etNewPassword.requestFocus();
            return;
        }
        // Compares the trimmed plain text, before any hashing.
        if (oldPassword.equals(newPassword)) {
            UIHelper.showToastAsCenter(activity, R.string.cannot_same);
            return;
        }
        getToken(oldPassword, newPassword);
    }

    private void getToken(final String oldPassword, final String newPassword) {
        if (activity == null) {
            return;
        }
        String mobile;

        // Users who logged in through WeChat are identified by their bound mobile number; all
        // others by userId.
        if (LoginActivity.WECHAT_LOGIN.equals(Global.getString("wechat_login"))) {
            mobile = Global.getString("binding_mobile");
        } else {
            mobile = Global.getString("userId");
        }
        // Without an identifier the change ends here with a failure toast and no request or
        // dialog.
        if (StringUtil.isEmpty(mobile)) {
            UIHelper.showToastForShort(activity, "密码修改失败");
            return;
        }

        // Opened here and, on the success path, closed only by the modifyPassword reply, so it
        // spans both requests.
        UIHelper.showProDialog(activity, "", getString(R.string.loading), null);

        RemoteApiClient.getToken(mobile, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (activity == null) {
                    return;
                }
                e.printStackTrace();
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.error_network));
            }

            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Only status 1 continues to the second request, with the dialog still
                    // showing.
                    if (status == 1) {
                        getTokenSuccess(jsonObject, oldPassword, newPassword);
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                        UIHelper.closeProgress();
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                        UIHelper.closeProgress();
                    }
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                    UIHelper.closeProgress();
                }
            }
        });
    }

    /**
     * Builds the change request from the token in obj: the old password is hashed as md5(md5(old)
     * + token), while the new one is a single md5(new). The stored accessToken goes along in the
     * same body.
     */
    private void getTokenSuccess(JSONObject jsonObject, String oldPassword, String newPassword) {
        String token = jsonObject.optString("obj");
        String oldPwd = MD5Helper.md5(MD5Helper.md5(oldPassword) + token);
        String newPwd = MD5Helper.md5(newPassword);

        JSONObject pwdJson = new JSONObject();
        try {
            pwdJson.put("accessToken", Global.getString("accessToken"));
            pwdJson.put("newPwd", newPwd);
            pwdJson.put("oldPwd", oldPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteApiClient.modifyPassword(pwdJson.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (activity == null) {
                    return;
                }
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.error_network));
            }

            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                // Closed before parsing, so every branch below runs with the dialog already gone.
                UIHelper.closeProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        UIHelper.showToastAsCenter(activity, R.string.change_success);
                        // Success only shows a toast and finishes; nothing about the password is
                        // stored locally.
                        activity.finish();
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                    }
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                }
            }
        });
    }

}
