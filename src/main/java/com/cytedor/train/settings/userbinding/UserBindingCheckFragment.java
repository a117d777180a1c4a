/*
 * First binding step: reads the typed mobile number, asks the server through checkMobile about it,
 * and passes the number and the response status to UserBindingActivity.binding, which moves to the
 * next step.
 */
package com.cytedor.train.settings.userbinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBindingCheckFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvRegisterPhone;
    private Button btnNext;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_bindinginput, container, false);
        initView();
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    private void initView() {
        tvRegisterPhone = (TextView) fragmentView.findViewById(R.id.register_phone);
        btnNext = (Button) fragmentView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_next) {
            checkPhoneNum();
        }
    }

    /**
     * Rejects a number that is empty after trimming, then opens a progress dialog that both
     * callbacks close unless the fragment has been destroyed.
     */
    private void checkPhoneNum() {
        final String mobile = tvRegisterPhone.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        UIHelper.showProDialog(activity, "",
                getString(R.string.loading), null);
        RemoteApiClient.checkMobile(mobile, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // activity is cleared in onDestroy, so a reply arriving after the fragment is gone
                // is dropped.
                if (activity == null) {
                    return;
                }
                e.printStackTrace();
                UIHelper.closeProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                        TrainAppContext.getApplication().getString(R.string.error_network));
            }

            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                UIHelper.closeProgress();
                try {
                    JSONObject result = new JSONObject(response);
                    // optInt yields 0 when status is missing; the value is forwarded as is, and
                    // the next step treats 1 apart from every other value.
                    int status = result.optInt("status");
                    Bundle bundle = new Bundle();
                    bundle.putString(UserBindingActivity.MOBILE, mobile);
                    bundle.putInt(UserBindingActivity.BINDING_STATUS, status);
                    ((UserBindingActivity) activity).binding(bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing activity is the signal the network callbacks check before touching the UI.
        this.activity = null;
    }
}
