/*
 * Lets the user change the nickname. A button click validates the trimmed input, hides the
 * keyboard, shows a progress dialog and posts the name as JSON to the server. A reply with status
 * 1 stores the name locally, broadcasts a settings change and finishes the activity; status 3
 * broadcasts a logout; any other status shows the server's message. The nickname field carries the
 * sent value from the request to doSuccess, and onDestroy clears activity so that late callbacks
 * return early.
 */
package com.cytedor.train.settings.personalInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyNicknameFragment extends BaseFragment implements View.OnClickListener {

    private EditText etModifyNickname;
    private Button btnModifyNickname;

    /**
     * Set by modifyNickname before the request and read by doSuccess, so it holds exactly the
     * value that was sent.
     */
    private String nickname;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_modify_nickname, container, false);

        initView();
        return fragmentView;
    }

    private void initView() {
        etModifyNickname = (EditText) fragmentView.findViewById(R.id.et_modify_nickname);
        btnModifyNickname = (Button) fragmentView.findViewById(R.id.btn_modify_nickname);

        btnModifyNickname.setOnClickListener(this);
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_nickname:
                modifyNickname();
                break;
        }
    }

    private void modifyNickname() {
        // Trimming first means input made only of spaces is caught as blank.
        nickname = etModifyNickname.getText().toString().trim();
        if (StringUtil.isBlank(nickname)) {
            UIHelper.showToastAsCenter(activity, R.string.nickname_not_empty);
            return;
        }
        // The literal word null, in any letter case, is rejected separately from blank input.
        if ("null".equalsIgnoreCase(nickname)) {
            UIHelper.showToastAsCenter(activity, "昵称不能为null");
            return;
        }
        // Closes the soft keyboard opened by the edit text before the progress dialog appears.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        UIHelper.showProDialog(activity, "", getString(R.string.loading), null);
        // The request body is a single-key object, for example {"nickName":"Tom"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteApiClient.modifyNickname(jsonObject.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // activity is nulled in onDestroy, so a reply arriving after the fragment is gone
                // returns here without touching the UI.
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
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when status is missing or not numeric, which falls through to
                    // the final else branch.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        doSuccess(jsonObject);
                    } else if (status == 3) {
                        // Status 3 sends a logout broadcast through the local broadcast manager,
                        // then shows the server's errorMes text.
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
     * Runs only for status 1; saves the name under the key nickname in both Global and CacheUtils,
     * broadcasts the settings change, then closes the dialog and the activity.
     */
    public void doSuccess(JSONObject jsonObject) {
        if (activity == null) {
            return;
        }
        UIHelper.showToastAsCenter(activity, R.string.change_success);
        Global.putString("nickname", nickname);
        CacheUtils.putString(activity, "nickname", nickname);

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(BroadcastAction.ACTION_SETTING_CHANGED));
        UIHelper.closeProgress();
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here so the network callbacks can tell that the fragment has been destroyed.
        activity = null;
    }

}
