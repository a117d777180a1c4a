/*
 * Parses one page of events directly as a StringCallback rather than through CommonStringCallback.
 * It updates EventFragment's models, noMoreData and loadingPage, then calls refreshData.
 */
package com.cytedor.train.event;

import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.util.DialogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 一页活动: 第一页替换列表, 后面的页接在后面; 不满一页表示没有更多.
 */
class EventListCallback extends StringCallback {

    private final EventFragment fragment;

    EventListCallback(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.loadingPage.showError();
    }

    @Override
    public void onResponse(String response) {
        // Detached fragment: the reply is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // Any status but 1 shows the server's errorMes text as a toast and then the error
            // page.
            if (json.optInt("status") != 1) {
                DialogUtil.showToast(fragment.getActivity(), json.optString("errorMes"));
                fragment.loadingPage.showError();
                return;
            }
            fragment.category = response;
            JSONArray array = json.optJSONArray("obj");
            // The first page replaces the list; later pages are appended.
            if (fragment.loadedPage == 1) {
                fragment.models.clear();
            }
            // Set before the loop. With pageSize 10, ten items leave paging open, seven end it,
            // and a missing obj ends it.
            fragment.noMoreData = array == null || array.length() < fragment.pageSize;
            for (int i = 0, len = array == null ? 0 : array.length(); i < len; i++) {
                // getJSONObject throws on an entry that is not an object. The catch then shows the
                // error page, and the entries before it stay added.
                JSONObject item = array.getJSONObject(i);
                CommonListModel model = new CommonListModel(item);
                model.setType("activity");
                fragment.models.add(model);
            }
            fragment.loadingPage.showSuccess();
            fragment.refreshData();
        } catch (JSONException e) {
            // Text that is not a JSON object also ends here.
            fragment.loadingPage.showError();
        }
    }
}
