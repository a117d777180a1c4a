/*
 * Merges one page of documents into a DocumentFragment's models list and redraws the list with
 * updateList. The fragment's requestPage decides whether the page replaces the list. Its pageSize
 * decides whether paging ends.
 */
package com.cytedor.train.document;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommonListModel;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * One page of a category's documents: page 1 replaces the list, later pages add to it; a page
 * shorter than pageSize is the last.
 */
class ListDataCallback extends CommonStringCallback {

    private final DocumentFragment fragment;

    ListDataCallback(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // updateList shows nothing until a reply has come
        fragment.keyword = response;
        super.onResponse(response);
    }

    @Override
    public void doSuccess(JSONObject json) {
        if (fragment.getActivity() == null) {
            return;
        }
        JSONArray array = json.optJSONArray("obj");
        // A missing obj counts as an empty page: count 0 adds nothing and sets noMoreData.
        int count = array == null ? 0 : array.length();
        // Page 1 clears even when the reply is empty, so a refresh that finds nothing shows an
        // empty list.
        if (fragment.requestPage == 1) {
            fragment.models.clear();
        }
        for (int i = 0; i < count; i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                CommonListModel model = new CommonListModel(item);
                // Each model is tagged with the type string material.
                model.setType("material");
                fragment.models.add(model);
            }
        }
        // This counts array entries, not models added. With pageSize 10, ten entries of which one
        // is not an object still allow another page, while nine entries end paging.
        fragment.noMoreData = count < fragment.pageSize;
        fragment.loadingPage.showSuccess();
        fragment.updateList();
    }

    @Override
    public void fail() {
        // The error page is shown only while the fragment is attached.
        if (fragment.getActivity() != null) {
            fragment.loadingPage.showError();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network error also ends in fail and its error page.
        super.onError(call, e);
        fail();
    }
}
