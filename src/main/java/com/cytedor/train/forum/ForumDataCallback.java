/*
 * A page reply fills the fragment's dataList, sets hasMore, shows the success page and refreshes
 * the list. fragment.requestPage tells which page the reply belongs to. A reported failure or a
 * network error shows the error page instead.
 */
package com.cytedor.train.forum;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.ForumModel;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * One page of posts, obj = {content, totalElements, totalPages}: page 1 replaces the list, later
 * pages add to it.
 */
class ForumDataCallback extends CommonStringCallback {

    private final ForumFragment fragment;

    ForumDataCallback(ForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doSuccess(JSONObject json) {
        if (fragment.getActivity() == null) {
            return;
        }
        JSONObject obj = json.optJSONObject("obj");
        JSONArray content = obj == null ? null : obj.optJSONArray("content");
        // The list is cleared before content is checked, so a first page with no content shows an
        // empty list.
        if (fragment.requestPage == 1) {
            fragment.dataList.clear();
        }
        for (int i = 0; content != null && i < content.length(); i++) {
            JSONObject item = content.optJSONObject(i);
            if (item != null) {
                fragment.dataList.add(new ForumModel(item));
            }
        }
        // With requestPage 2 and totalPages 3, hasMore is true. With totalPages 2 it is false, and
        // a missing "obj" also gives false.
        fragment.hasMore = obj != null && fragment.requestPage < obj.optInt("totalPages");
        fragment.loadingPage.showSuccess();
        fragment.refreshList();
    }

    @Override
    public void fail() {
        if (fragment.getActivity() != null) {
            fragment.loadingPage.showError();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // The base handling runs first, then fail(), so a network error shows the error page too.
        super.onError(call, e);
        fail();
    }
}
