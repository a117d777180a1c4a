/*
 * Stores the event's CommonPluginModel in EventDetailActivity and asks it to load the page; a
 * refused reply or a network error shows the error page.
 */
package com.cytedor.train.event;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommonPluginModel;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 活动详情: 记下活动并打开它的页面; 失败时显示出错页 (可点击重新加载).
 */
class EventDetailLoadCallback extends CommonStringCallback {

    private final EventDetailActivity activity;

    EventDetailLoadCallback(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doSuccess(JSONObject json) {
        // A finishing activity is not updated.
        if (activity.isFinishing()) {
            return;
        }
        JSONObject obj = json.optJSONObject("obj");
        // A reply without an obj object clears pluginModel rather than keeping an older one, and
        // the page URL is still loaded.
        activity.pluginModel = obj == null ? null : new CommonPluginModel(obj);
        activity.loadPageUrl();
    }

    @Override
    public void fail() {
        activity.loadingPage.showError();
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // Runs after the parent's handling of the error.
        activity.loadingPage.showError();
    }
}
