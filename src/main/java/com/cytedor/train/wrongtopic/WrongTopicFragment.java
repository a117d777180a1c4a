/*
 * Loads the categories with wrong questions page by page from RemoteApiClient.getWrongTopic and
 * shows them as a tree in a SuperRecyclerView, while LoadingPageHelper switches between the
 * loading, error, empty and list views. The first load, the retry button, pull-to-refresh and
 * onResume after a failure all restart at page 1, and scrolling near the end asks for the next
 * page. curPages, isStopRefresh and isNeedRefresh are shared by these triggers and the request
 * callbacks. questionCategoryModels grows across pages until a page-1 success clears it. Callbacks
 * that arrive after onDestroy has set activity to null do nothing.
 */
package com.cytedor.train.wrongtopic;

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

import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.model.QuestionCategoryModel;
import com.cytedor.train.questionbank.Node;
import com.cytedor.train.questionbank.TreeHelper;
import com.cytedor.train.questionbank.TreeListViewAdapter;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题本: the categories with wrongly answered questions, as a tree fetched in pages; a category
 * opens its wrong questions in WrongTopicDetailActivity ("from" = "WrongTopicFragment", the
 * count of wrong questions as "getNotDone"). Hosted by TabHostActivity (title "错题本").
 */
public class WrongTopicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, OnMoreListener {

    private SuperRecyclerView recyclerView;
    private LoadingPageHelper loadingPageHelper;

    private TreeListViewAdapter treeListViewAdapter;
    private List<QuestionCategoryModel> questionCategoryModels = new ArrayList<>();

    /**
     * Set after an error, a status other than 1, or an unparsable reply, so that the next onResume
     * reloads from page 1; every reply that reaches doSuccess clears it.
     */
    private boolean isNeedRefresh;
    /**
     * 1-based page number sent as "page"; onMoreAsked raises it before the request and onError
     * lowers it again if a later page fails.
     */
    private int curPages = 1;
    /**
     * A page shorter than this is taken as the last one: 7 categories with a size of 10 stops
     * further paging.
     */
    private int pageSize = 10;
    /**
     * True while a request is running or after the last page: onMoreAsked asks for no more.
     */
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
        View loadingPageEmpty = fragmentView.findViewById(R.id.loading_page_empty);
        loadingPageHelper = new LoadingPageHelper(recyclerView, fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error), loadingPageEmpty);
        // The empty view is also shown after a status-3 reply, so its button leads into the login
        // flow through onClick.
        loadingPageEmpty.findViewById(R.id.btn_login).setOnClickListener(this);
        ((ImageView) loadingPageEmpty.findViewById(R.id.loading_empty)).setImageResource(R.drawable.icon_no_collection);
        ((TextView) loadingPageEmpty.findViewById(R.id.not_found)).setText("您还没有错题");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        treeListViewAdapter = new TreeListViewAdapter(activity, 0);
        treeListViewAdapter.setOnItemClickListener(new TreeListViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(List<Node> nodes, int position) {
                Node node = nodes.get(position);
                Intent intent = new Intent();
                intent.putExtra("from", "WrongTopicFragment");
                // The extras are sent as strings, built by string concatenation from the node's
                // values.
                intent.putExtra("getNotDone", "" + node.getNotDone());
                intent.putExtra("categoryId", "" + node.getCategoryId());
                intent.putExtra("userId", Global.getString("userId"));
                intent.setClass(TrainAppContext.getApplication(), WrongTopicDetailActivity.class);
                // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK,
                // because that context has no task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TrainAppContext.getApplication().startActivity(intent);
            }
        });
        recyclerView.setAdapter(treeListViewAdapter);
        recyclerView.setRefreshListener(this);
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(true);
            }
        });
        // The 1 is how many items may remain below the last visible one before onMoreAsked is
        // called.
        recyclerView.setupMoreListener(this, 1);
        recyclerView.setRefreshingColor(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            doSearch(true);
        }
    }

    private void doSearch(boolean showLoadingPage) {
        // Blocks onMoreAsked from starting another page while this request runs. doSuccess or a
        // failed later page opens it again, but a failed page 1 leaves it set, so paging stays off
        // until a reload succeeds.
        isStopRefresh = true;
        if (showLoadingPage) {
            loadingPageHelper.showLoading();
            // Only a reload that shows the loading view resets the page here; onRefresh resets it
            // on its own.
            curPages = 1;
        }
        getWrongTopicList();
    }

    private void getWrongTopicList() {
        JSONObject params = new JSONObject();
        try {
            params.put("page", curPages);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RemoteApiClient.getWrongTopic(params.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The fragment has been destroyed, so its views are no longer touched.
                if (activity == null) {
                    return;
                }
                recyclerView.setRefreshing(false);
                // A failed later page keeps the current list and rolls the page back so the next
                // scroll retries it. For example, when page 3 fails, curPages returns to 2 and the
                // next onMoreAsked requests 3 again.
                if (curPages > 1) {
                    curPages--;
                    isStopRefresh = false;
                    recyclerView.hideMoreProgress();
                    recyclerView.setLoadingMore(false);
                    return;
                }
                // A failed page 1 has no list to keep, so the error view with its retry button
                // replaces it.
                loadingPageHelper.showError();
                isNeedRefresh = true;
            }

            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                recyclerView.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        doSuccess(jsonObject);
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        Global.putString("accessToken", "");
                        loadingPageHelper.showEmpty();
                        isNeedRefresh = true;
                    } else {
                        // For any other status the server's errorMes is shown, and the list is
                        // replaced by the empty view even on a later page.
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                        loadingPageHelper.showEmpty();
                        isNeedRefresh = true;
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON counts as a server error and brings up the
                    // retry view.
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                    loadingPageHelper.showError();
                    isNeedRefresh = true;
                }
            }
        });
    }

    /**
     * obj is the category array of this page; page 1 replaces the list, later pages add to it.
     */
    private void doSuccess(JSONObject jsonObject) {
        if (curPages == 1) {
            // The list is cleared before the reply is checked, so an empty first page also wipes
            // out earlier data from the adapter.
            questionCategoryModels.clear();
        }
        JSONArray obj = jsonObject.optJSONArray("obj");
        // An empty page 1 shows the empty view. An empty later page leaves the list as it is and
        // only stops paging.
        if (obj == null || obj.length() < 1) {
            if (curPages == 1) {
                treeListViewAdapter.setData(questionCategoryModels);
                loadingPageHelper.showEmpty();
            }
            isStopRefresh = true;
        } else {
            // For example, 10 items with a page size of 10 keeps paging open, while 9 items closes
            // it.
            isStopRefresh = obj.length() < pageSize;
            TreeHelper.dealTreeListData(obj, questionCategoryModels);
            loadingPageHelper.showSuccess();
            treeListViewAdapter.setData(questionCategoryModels);
        }
        // Also cleared when the page came back empty, because the request itself succeeded.
        isNeedRefresh = false;
    }

    @Override
    public void onRefresh() {
        // doSearch(false) keeps the list on screen and does not reset the page itself, so the
        // swipe resets it here.
        curPages = 1;
        doSearch(false);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (isStopRefresh) {
            // With no page to fetch, the footer progress is removed so it does not keep spinning.
            recyclerView.hideMoreProgress();
        } else {
            // Raised before the request so getWrongTopicList sends the next page number.
            curPages++;
            doSearch(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps in quick succession are ignored, so the login flow is not started twice.
        if (view.getId() == R.id.btn_login && !ButtonClickUtils.isFastDoubleClick()) {
            LoginManager.loginCheckRedirect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callbacks check this field, so replies that arrive late return early.
        activity = null;
    }
}
