/*
 * Requests pages of records from the remote API and feeds them to a list adapter, switching a
 * loading helper between loading, error, empty and success states. initRecyclerView must run
 * before getMyOrder, because the request callbacks use the helper and the adapter it creates.
 * Paging starts at page 1: when the list asks for more, onMoreAsked increments the page and
 * repeats the request with the stored type. This continues until a page shorter than ten items
 * sets the stop flag. Each response is copied into a scratch list, which is then appended to the
 * adapter, so the adapter accumulates every page.
 */
package com.cytedor.train.questionbank.problemrecord.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.questionbank.problemrecord.model.ProblemRecordModel;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProblemRecordFragmentPresenter extends ProblemRecordFragmentContract.Presenter implements OnMoreListener {

    private LoadingPageHelper loadingPageHelper;

    private SuperRecyclerView superRecyclerView;
    private ProblemRecordListAdapter adapter;

    /**
     * Page index starting at 1; this class only increments it.
     */
    private int curPages = 1;
    private int pageSize = 10;
    /**
     * Set once a page comes back short; this class never clears it, so every later more-request
     * only hides the progress.
     */
    private boolean isStopRefresh = false;
    private ArrayList<ProblemRecordModel> list = new ArrayList<>();

    /**
     * Last type passed to getMyOrder, reused by doSearch for the following pages.
     */
    private String TYPE;

    @Override
    void initRecyclerView(SuperRecyclerView superRecyclerView, android.view.View loadingView, android.view.View errorView, android.view.View emptyView) {
        this.superRecyclerView = superRecyclerView;
        // mContext must already be set, because both the layout manager and the adapter are built
        // with it.
        superRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ProblemRecordListAdapter(mContext);
        superRecyclerView.setAdapter(adapter);
        superRecyclerView.setupMoreListener(this, 1);
        superRecyclerView.setRefreshingColor(
                android.graphics.Color.RED,
                android.graphics.Color.GREEN,
                android.graphics.Color.BLUE,
                android.graphics.Color.BLACK);
        loadingPageHelper = new LoadingPageHelper(superRecyclerView, loadingView, errorView, emptyView);
    }

    /**
     * With reset true it first shows the loading page; the call in this class passes false, so
     * follow-up pages keep the list visible.
     */
    private void doSearch(boolean reset) {
        if (reset) {
            loadingPageHelper.showLoading();
        }
        getMyOrder(TYPE);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (isStopRefresh) {
            superRecyclerView.hideMoreProgress();
        } else {
            // For example, after the first load of page 1, scrolling to the end requests page 2
            // with the same type.
            curPages++;
            doSearch(false);
        }

    }

    @Override
    void getMyOrder(String type) {
        TYPE = type;
        JSONObject json = new JSONObject();
        try {
            // Only type "6" adds a type field; any other value, such as "", sends just page and
            // pageSize. A null type throws here.
            if (TYPE.equals("6")) {
                json.put("type", "6");
            }
            json.put("page", curPages);
            json.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RemoteApiClient.getExamineListpage(json.toString(), new CommonStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                loadingPageHelper.showError();
            }

            @Override
            public void doSuccess(JSONObject result) {
                super.doSuccess(result);
                Log.e("ProblemRecord", "doSuccess: " + result);
                JSONObject jsonObj = result.optJSONObject("obj");
                if(jsonObj != null) {
                    loadingPageHelper.showSuccess();
                    // The scratch list is cleared so that only this page is handed over; setData
                    // appends, so the adapter still holds earlier pages. For example, a page of 10
                    // followed by a page of 4 leaves 14 rows.
                    list.clear();
                    JSONArray array = jsonObj.optJSONArray("content");
                    Log.e("ProblemRecord", "doSuccess: " + array);
                    // Fewer than 10 items, the page size, marks the last page: 10 rows keep paging
                    // on, and 7 rows stop it.
                    if (array == null || array.equals("[]") || array.length() < 10) {
                        isStopRefresh = true;
                    }
                    for (int a = 0; array != null && array.length() > a; a++) {
                        JSONObject jsonObjJ = (JSONObject) array.opt(a);
                        ProblemRecordModel problemRecordModel = new ProblemRecordModel(jsonObjJ);
                        list.add(problemRecordModel);
                    }
                    adapter.setData(list);
                } else {
                    loadingPageHelper.showEmpty();

                }

                // Runs on both branches so the list redraws whatever the adapter now holds.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
