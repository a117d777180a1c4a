package com.cytedor.train.live;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommonListModel;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * One page of a live category. The page asked for as page 1 replaces the list, later pages are
 * appended; a page shorter than pageSize is the last one.
 */
class LoadItemsCallback extends CommonStringCallback {

    private final LiveFragment owner;

    LoadItemsCallback(LiveFragment owner) {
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
        JSONArray array = json.optJSONArray("obj");
        int count = array == null ? 0 : array.length();
        if (owner.currentPage == 1) {
            owner.items.clear();
        }
        for (int i = 0; i < count; i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                CommonListModel model = new CommonListModel(item);
                model.setType("live");
                owner.items.add(model);
            }
        }
        owner.hasMore = count >= owner.pageSize;
        owner.loadingPage.showSuccess();
        owner.updateList();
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
