package com.cytedor.train.settings.userbinding;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.CommonStringCallback;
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

/**
 * Second binding step: lays out the fields for the status it was given and sends the bind request.
 * With status 1 only a password is asked; binding() then fetches a salt through getToken and sends
 * md5(md5(password) + salt). Any other status needs a verify code requested by getVerify and
 * compared locally with the code the server returned, plus a repeated password, and sends
 * md5(password). realBinding takes the access token from the activity's binding_info JSON, and on
 * success bindingSuccess hands that login data, with the mobile added, to LoginActivity.
 */
public class UserBindingFragment extends BaseFragment implements View.OnClickListener {

    private String mobile;
    /**
     * Code returned by the server for the last getVerify; reset to empty on each request so no
     * input can match until a fresh code arrives, since blank input is rejected before the
     * compare.
     */
    private String verify = "";
    private String inputVerify;
    private String pwd;
    private String checkPwd;
    private String encryptPwd;
    /**
     * Notice text chosen by status: index 0 for status 1 (number already registered), index 1 for
     * any other status.
     */
    private String[] notices = {"该手机号已注册，请输入注册密码完成绑定",
            "该手机号未注册，请输入以下信息完成绑定"};

    private String bindingInfo;
    /**
     * Status from the check step: 1 means only a password is asked; any other value, including the
     * 0 getInt returns when the bundle lacks the key, means the full new-account form.
     */
    private int bindingStatus;

    private TextView tvNotice;
    private LinearLayout llVerify;
    private LinearLayout llPwd;
    private LinearLayout llCheckPwd;
    private View divider1;
    private View divider2;
    private View divider3;
    private EditText etLoginVerify;
    private EditText etPwd;
    private EditText etCheckPwd;
    private Button btnSendVerify;
    private Button btnBinding;

    /**
     * Resend countdown on the send button, created with the views and cancelled in onDestroyView
     * so ticks do not reach a discarded view.
     */
    private TimeCount timeCount;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_userbinding, container, false);

        initView();
        // Arguments hold the first bundle from UserBindingActivity.binding; later bundles arrive
        // through initDate directly.
        initDate(getArguments());

        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroyView();
    }

    private void initView() {
        // 60000 ms in total with 1000 ms ticks: the button shows seconds left for a minute and is
        // re-enabled when the count ends.
        timeCount = new TimeCount(60000, 1000);
        tvNotice = (TextView) fragmentView.findViewById(R.id.tv_notice);
        llVerify = (LinearLayout) fragmentView.findViewById(R.id.ll_verify);
        llPwd = (LinearLayout) fragmentView.findViewById(R.id.ll_pwd);
        llCheckPwd = (LinearLayout) fragmentView.findViewById(R.id.ll_check_pwd);
        divider1 = fragmentView.findViewById(R.id.divider1);
        divider2 = fragmentView.findViewById(R.id.divider2);
        divider3 = fragmentView.findViewById(R.id.divider3);
        etLoginVerify = (EditText) fragmentView.findViewById(R.id.login_verify);
        etPwd = (EditText) fragmentView.findViewById(R.id.et_pwd);
        etCheckPwd = (EditText) fragmentView.findViewById(R.id.et_check_pwd);
        btnSendVerify = (Button) fragmentView.findViewById(R.id.send_verify);
        btnSendVerify.setOnClickListener(this);
        btnBinding = (Button) fragmentView.findViewById(R.id.btn_binding);
        btnBinding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.send_verify) {
            getVerify();
        }
        if (viewId == R.id.btn_binding) {
            binding();
        }
    }

    /**
     * Needs the mobile from the bundle. The countdown starts before the request, so further taps
     * are blocked at once whatever the reply.
     */
    private void getVerify() {
        if (StringUtil.isEmpty(mobile)) {
            UIHelper.showToastAsCenter(activity, "获取手机号失败");
            return;
        }

        timeCount.start();
        verify = "";
        RemoteApiClient.getVerify(mobile, new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject dataObj) {
                // The code sent back in obj is kept only for the local comparison in binding();
                // the typed code itself is not sent in the bind request.
                verify = dataObj.optString("obj");
            }
        });
    }

    /**
     * Validates by status before any network call. Status 1 needs only a non-blank password;
     * otherwise the code is checked for presence and then equality with verify, then both
     * passwords for presence and equality, each failure toasting and focusing the field to fix.
     */
    private void binding() {
        bindingInfo = ((UserBindingActivity) activity).getBindingInfo();
        if (StringUtil.isEmpty(bindingInfo)) {
            UIHelper.showToastAsCenter(activity, "绑定信息错误");
            return;
        }
        if (StringUtil.isEmpty(mobile)) {
            UIHelper.showToastAsCenter(activity, "获取手机号失败");
            return;
        }
        inputVerify = etLoginVerify.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        checkPwd = etCheckPwd.getText().toString().trim();

        // Registered number: the password is salted with a server value, so hashing waits for
        // getToken's reply.
        if (bindingStatus == 1) {
            if (StringUtil.isBlank(pwd)) {
                UIHelper.showToastAsCenter(activity, R.string.password_not_empty);
                etPwd.requestFocus();
                return;
            }
            UIHelper.showProDialog(activity, "",
                    getString(R.string.loading), null);
            getToken();
        } else {
            if (StringUtil.isBlank(inputVerify)) {
                UIHelper.showToastAsCenter(activity, R.string.verify_not_empty);
                etLoginVerify.requestFocus();
                return;
            }
            if (!inputVerify.equals(verify)) {
                UIHelper.showToastAsCenter(activity, R.string.wrong_verify);
                etLoginVerify.requestFocus();
                return;
            }
            if (StringUtil.isBlank(pwd)) {
                UIHelper.showToastAsCenter(activity, R.string.password_not_empty);
                etPwd.requestFocus();
                return;
            }
            if (StringUtil.isBlank(checkPwd)) {
                UIHelper.showToastAsCenter(activity, R.string.re_not_empty);
                etCheckPwd.requestFocus();
                return;
            }
            if (!pwd.equals(checkPwd)) {
                UIHelper.showToastAsCenter(activity, R.string.password_not_same);
                etPwd.requestFocus();
                return;
            }

            UIHelper.showProDialog(activity, "",
                    getString(R.string.loading), null);
            // New account: the plain MD5 of the password is sent, with no salt.
            realBinding(MD5Helper.md5(pwd));
        }
    }

    /**
     * Fetches the salt for the registered-number path. Status 1 goes on to getTokenSuccess and
     * leaves the progress dialog open for realBinding's callbacks to close; status 3 broadcasts a
     * logout; any other status shows errorMes. Each error branch closes the dialog itself unless
     * the fragment has been destroyed.
     */
    private void getToken() {
        UIHelper.showProDialog(activity, "", getString(R.string.loading), null);
        RemoteApiClient.getToken(mobile, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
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
                try {
                    JSONObject result = new JSONObject(response);
                    int status = result.optInt("status");
                    if (status == 1) {
                        getTokenSuccess(result);
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(),result.optString("errorMes"));
                        UIHelper.closeProgress();
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(),result.optString("errorMes"));
                        UIHelper.closeProgress();
                    }
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                    UIHelper.closeProgress();
                }
            }
        });
    }

    /**
     * Example: for password p and salt s the sent value is md5(md5(p) + s), the first digest
     * concatenated with s before hashing again; pwd still holds the trimmed input from binding().
     */
    private void getTokenSuccess(JSONObject result) {
        String salt = result.optString("obj");
        String encryptPwd2 = MD5Helper.md5(pwd);
        String loginPwd = MD5Helper.md5(encryptPwd2 + salt);
        realBinding(loginPwd);
    }

    private void realBinding(String loginPwd) {
        // Stays empty if binding_info is not valid JSON or has no obj section; the request is
        // still sent with the empty token.
        String loginToken = "";

        try {
            JSONObject loginInfoObj = new JSONObject(bindingInfo);
            JSONObject obj = loginInfoObj.optJSONObject("obj");
            if (obj != null) {
                loginToken = obj.optString("accessToken");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request type inverts the status: status 1 (existing account) sends 0, any other
        // status sends 1.
        int type = bindingStatus == 1 ? 0 : 1;
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("password", loginPwd);
            object.put("token", loginToken);
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks close the progress dialog opened earlier; status 1 completes the login, 3
        // broadcasts a logout, any other status shows errorMes.
        RemoteApiClient.binding(object.toString(), new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                if (activity == null) {
                    return;
                }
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
                    int status = result.optInt("status");
                    if (status == 1) {
                        UIHelper.showToastAsCenter(activity, "绑定成功");
                        bindingSuccess();
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(),result.optString("errorMes"));
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(),result.optString("errorMes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Reuses the obj section of binding_info as the login result, adding the bound mobile before
     * handing it to LoginActivity.loginSuccess.
     */
    private void bindingSuccess() {
        if (activity == null) {
            return;
        }
        try {
            JSONObject loginInfoObj = new JSONObject(bindingInfo);
            JSONObject obj = loginInfoObj.optJSONObject("obj");
            obj.put("mobile", mobile);
            LoginActivity.loginSuccess(obj, activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the three inputs when the activity reuses this fragment; the null checks cover a
     * call before the views exist.
     */
    public void clearData() {
        if (etLoginVerify != null) {
            etLoginVerify.setText("");
        }
        if (etPwd != null) {
            etPwd.setText("");
        }
        if (etCheckPwd != null) {
            etCheckPwd.setText("");
        }
    }

    /**
     * Applies a new number and status, then resets the countdown: cancel stops the ticks, and the
     * explicit onFinish restores the button text and enables it, since cancel alone leaves the
     * disabled countdown text. A null bundle keeps the previous values.
     */
    public void initDate(Bundle bundle) {
        if (bundle != null) {
            mobile = bundle.getString( UserBindingActivity.MOBILE);
            bindingStatus = bundle.getInt(UserBindingActivity.BINDING_STATUS);
        }
        if (timeCount != null) {
            timeCount.cancel();
            timeCount.onFinish();
        }
        // Status 1 shows only the password row and its divider; any other status shows the code,
        // password and repeat rows. Each view is null-checked so the call skips views not yet
        // built.
        if (bindingStatus == 1) {
            if (tvNotice != null) {
                tvNotice.setText(notices[0]);
            }
            if (llVerify != null) {
                llVerify.setVisibility(View.GONE);
            }
            if (divider1 != null) {
                divider1.setVisibility(View.GONE);
            }
            if (llCheckPwd != null) {
                llCheckPwd.setVisibility(View.GONE);
            }
            if (divider3 != null) {
                divider3.setVisibility(View.GONE);
            }
            if (llPwd != null) {
                llPwd.setVisibility(View.VISIBLE);
            }
            if (divider2 != null) {
                divider2.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvNotice != null) {
                tvNotice.setText(notices[1]);
            }
            if (llVerify != null) {
                llVerify.setVisibility(View.VISIBLE);
            }
            if (divider1 != null) {
                divider1.setVisibility(View.VISIBLE);
            }
            if (llCheckPwd != null) {
                llCheckPwd.setVisibility(View.VISIBLE);
            }
            if (divider3 != null) {
                divider3.setVisibility(View.VISIBLE);
            }
            if (llPwd != null) {
                llPwd.setVisibility(View.VISIBLE);
            }
            if (divider2 != null) {
                divider2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Drives the send button: each tick disables it and shows whole seconds left, with integer
     * division truncating, so 59400 ms left shows 59; onFinish restores the label and enables it
     * again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            btnSendVerify.setText(R.string.send_verify);
            btnSendVerify.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnSendVerify.setEnabled(false);
            btnSendVerify.setText(millisUntilFinished / 1000 + "");
        }
    }
}
