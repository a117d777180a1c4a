package com.cytedor.train.exam;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommonListModel;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * One page of a list of exams. The reply of the first page replaces the list, later pages add to
 * it; a page shorter than pageSize is the last one.
 */
class ExamListCallback extends CommonStringCallback {

    private final ExamFragment owner;

    ExamListCallback(ExamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // updateList shows nothing until a reply has come
        owner.keyword = response;
        super.onResponse(response);
    }

    @Override
    public void doSuccess(JSONObject json) {
        if (owner.getActivity() == null) {
            return;
        }
        JSONArray array = json.optJSONArray("obj");
        if (owner.loadedPage == 1) {
            owner.items.clear();
        }
        owner.noMoreData = array == null || array.length() < owner.pageSize;
        for (int i = 0, n = array == null ? 0 : array.length(); i < n; i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                CommonListModel model = new CommonListModel(item);
                model.setType("examine");
                owner.items.add(model);
            }
        }
        owner.loadingPage.showSuccess();
        owner.updateList();
    }

    @Override
    public void fail() {
        owner.listView.onRefreshComplete();
        owner.loadingPage.showError();
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        owner.listView.onRefreshComplete();
        owner.loadingPage.showError();
    }
}
