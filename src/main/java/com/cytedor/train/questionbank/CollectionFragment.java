/*
 * Lists the user's collected question categories as a tree, fetched from the server page by page.
 * doCreateView starts the first load straight away. Pull-to-refresh, the retry button and onResume
 * reload from page 1, and reaching the end of the list requests the next page. curPages,
 * isStopRefresh and isNeedRefresh are shared between these triggers and the request callbacks:
 * isStopRefresh gates paging, and isNeedRefresh makes the next onResume reload after a failed,
 * empty or logged-out load. Tapping a category opens WrongTopicDetailActivity for it.
 */
package com.cytedor.train.questionbank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.model.QuestionCategoryModel;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.wrongtopic.WrongTopicDetailActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, OnMoreListener {

    private SuperRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LoadingPageHelper loadingPageHelper;

    private TreeListViewAdapter treeListViewAdapter;
    private List<QuestionCategoryModel> questionCategoryModels = new ArrayList<>();

    private boolean isNeedRefresh;
    private int curPages = 1;
    /**
     * The size below which a returned page is treated as the last one. The request itself asks for
     * 10 per page.
     */
    private int pageSize = 6;
    private boolean isStopRefresh = false;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.wrongtopic_fragment, container, false);
        initView();
        doSearch(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
    }

    private void initView() {
        recyclerView = (SuperRecyclerView) fragmentView.findViewById(R.id.recycler_view);
        View loadingPageLimitView = fragmentView.findViewById(R.id.loading_page_empty);
        loadingPageHelper = new LoadingPageHelper(recyclerView, fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error), loadingPageLimitView);
        // The empty page also serves as the logged-out page, with a login button handled in
        // onClick.
        loadingPageLimitView.findViewById(R.id.btn_login).setOnClickListener(this);
        ((ImageView) loadingPageLimitView.findViewById(R.id.loading_empty)).setImageResource(R.drawable.icon_no_collection);
        ((TextView) loadingPageLimitView.findViewById(R.id.not_found)).setText("您还未添加任何收藏");

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        treeListViewAdapter = new TreeListViewAdapter(activity, 0);
        treeListViewAdapter.setOnItemClickListener(new TreeListViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(List<Node> nodes, int position) {
                Node node = nodes.get(position);
                Intent intent = new Intent();
                intent.putExtra("from", "CollectionFragment");
                // The extra named getNotDone carries the node's total count, and both it and the
                // category id are sent as strings.
                intent.putExtra("getNotDone", "" + node.getAllNum());
                intent.putExtra("categoryId", "" + node.getCategoryId());
                intent.putExtra("userId", Global.getString("userId"));
                intent.setClass(activity, WrongTopicDetailActivity.class);
                // Started from the application context, which is not an Activity and so needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TrainAppContext.getApplication().startActivity(intent);
            }
        });
        recyclerView.setAdapter(treeListViewAdapter);
        recyclerView.setRefreshListener(this);
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                doSearch(true);
            }
        });
        recyclerView.setupMoreListener(this,1);
        recyclerView.setRefreshingColor(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after a failed, empty or logged-out load, so coming back to the screen retries it.
        if (isNeedRefresh) {
            doSearch(true);
        }
    }

    private void doSearch(boolean showLoadingPage) {
            // This blocks onMoreAsked from requesting another page while a request is in flight.
            // A successful response clears it, and so does a failed later page, so that page can
            // be asked for again.
            isStopRefresh = true;
        // Only a full reload resets to page 1 and shows the loading page. Pull-to-refresh resets
        // the page itself, and paging keeps the page it incremented.
        if (showLoadingPage) {
            loadingPageHelper.showLoading();
            curPages = 1;
        }
        getCollectionList();

    }

    private void getCollectionList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", curPages);
            jsonObject.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteApiClient.getCollection(jsonObject.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed later page rolls curPages back and hides the progress, leaving loaded
                // rows in place. Only a failed first page shows the error page.
                if (curPages > 1) {
                    curPages--;
                    isStopRefresh = false;
                    recyclerView.hideMoreProgress();
                    recyclerView.setLoadingMore(false);
                    return;
                }
                loadingPageHelper.showError();
                isNeedRefresh = true;
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        doSuccess(jsonObject);
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        Global.putString("accessToken", "");
                        loadingPageHelper.showEmpty();
                        isNeedRefresh = true;
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                        loadingPageHelper.showEmpty();
                        isNeedRefresh = true;
                    }
                } catch (JSONException e) {
                    // An unparseable response shows the error page, whichever page was requested.
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),TrainAppContext.getApplication().getString(R.string.server_error));
                    loadingPageHelper.showError();
                    isNeedRefresh = true;
                }
            }
        });
    }

    private void doSuccess(JSONObject jsonObject) {
        // Page 1 replaces the list, and later pages are appended to it by dealTreeListData.
        if (curPages == 1) {
            questionCategoryModels.clear();
        }
        JSONArray obj = jsonObject.optJSONArray("obj");
        // An empty page ends paging, but it shows the empty page only when it is page 1.
        if (obj == null || obj.length() < 1) {
            if (curPages == 1) {
                loadingPageHelper.showEmpty();
            }
            isStopRefresh = true;
        } else {
            // A short page means there is no more. With pageSize 6, a page of 4 items stops paging
            // and a page of 6 or more allows another request.
            if (obj.length() < pageSize) {
                isStopRefresh = true;
            }else {
                isStopRefresh = false;
            }
            TreeHelper.dealTreeListData(obj, questionCategoryModels);
            loadingPageHelper.showSuccess();
            // The adapter rebuilds its tree from the whole accumulated list each time, not just
            // from the new page.
            treeListViewAdapter.setData(questionCategoryModels);
            isNeedRefresh = false;
        }
    }


    @Override
    public void onRefresh() {
        // doSearch(false) keeps the current page, so pull-to-refresh resets it here to reload from
        // the start.
        curPages = 1;
        doSearch(false);
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Further pages stop when the last response ended paging, when a request is in flight, or
        // when 1000 categories have been loaded.
        if (isStopRefresh || questionCategoryModels.size() >= 1000) {
            recyclerView.hideMoreProgress();
        } else {
            curPages++;
            doSearch(false);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Rapid repeat taps are ignored so the login check runs once.
                if (!ButtonClickUtils.isFastDoubleClick()) {
                    LoginManager.loginCheckRedirect();
                }
                break;
        }
    }
}
