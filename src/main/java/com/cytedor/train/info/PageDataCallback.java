package com.cytedor.train.info;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommonListModel;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * One page of articles. The reply of the first page replaces the list, later pages add to it; a
 * page shorter than pageSize is the last one.
 */
class PageDataCallback extends CommonStringCallback {

    private final InfoFragment owner;

    PageDataCallback(InfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // refreshList shows nothing until a reply has come
        owner.categoryKey = response;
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
        owner.reachedEnd = array == null || array.length() < owner.pageSize;
        for (int i = 0, n = array == null ? 0 : array.length(); i < n; i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                CommonListModel model = new CommonListModel(item);
                model.setType("article");
                owner.items.add(model);
            }
        }
        owner.loadingPage.showSuccess();
        owner.refreshList();
    }

    @Override
    public void fail() {
        owner.loadingPage.showError();
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        owner.loadingPage.showError();
    }
}
