/*
 * Base for fragments whose data comes through a presenter. It implements the FragmentView
 * callbacks, sending error and empty results to the loading page helper, and handles the retry and
 * login buttons. Subclasses supply showSuccess and onDestroyPresenter, and override doSearch to
 * reload. The pending requestCall is cancelled when the fragment is hidden or destroyed, and
 * activity is then set to null, which the click and show callbacks check.
 */
package com.cytedor.train.questionbank.base;

import android.app.Activity;
import android.view.View;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONObject;

public abstract class BaseGKFragment extends BaseFragment implements View.OnClickListener, FragmentView {

    protected RequestCall requestCall;
    protected LoadingPageHelper loadingPageHelper;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // A request started by the subclass is dropped while the fragment is hidden, so its
            // result never reaches a view the user cannot see.
            if (requestCall != null) {
                requestCall.cancel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }
        //需要重试
        int id = v.getId();
        if (id == R.id.refresh_page) {
            // The retry view asks the subclass to query again. The base version does nothing.
            doSearch(true);
        }
        //登录或注册
        if (id == R.id.btn_login) {
            // Repeated taps within the double-click window are ignored.
            if (!ButtonClickUtils.isFastDoubleClick()) {
                LoginManager.loginCheckRedirect();
            }
        }
    }

    protected void doSearch(boolean reQuery) {
        //do something in subClass
    }

    @Override
    public abstract void showSuccess(JSONObject resultMap);

    @Override
    public void onDestroy() {
        super.onDestroy();

        //关闭当前请求
        if (requestCall != null) {
            requestCall.cancel();
        }

        // The presenter is told to detach before activity is cleared.
        onDestroyPresenter();

        // Clearing activity makes onClick, showError and showEmpty do nothing for any late
        // callbacks.
        activity = null;
    }

    protected abstract void onDestroyPresenter();

    @Override
    public void showError() {
        if (loadingPageHelper != null && activity != null) {
            loadingPageHelper.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadingPageHelper != null && activity != null) {
            loadingPageHelper.showEmpty();
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }
}
