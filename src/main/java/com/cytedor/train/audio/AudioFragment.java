/*
 * Shows one audio category as a paged pull-to-refresh list. doCreateView builds the list and asks
 * for page 1. Pull-down, pull-up and the error page's refresh button each set diPages and go
 * through doSearch, which copies it to curPages and calls getAudioList. The response callback
 * either replaces the shared list (page 1) or appends to it, and uses the batch size to decide
 * whether more pages exist. showSucceed then updates the adapter and the allowed pull directions.
 * Tapping a row opens that item's detail by its type and id.
 */
package com.cytedor.train.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.home.adapter.CommonListAdapter;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面功能：按分类分页显示音频列表
 */
public class AudioFragment extends BaseFragment {

    private LoadingPageHelper loadingPageHelper;

    private List<CommonListModel> list = new ArrayList<>();

    private PullToRefreshListView listview;

    private CommonListAdapter adapter;

    /**
     * Last raw response body; showSucceed does nothing while it is blank.
     */
    private String result;

    /**
     * Page the next request asks for, starting at 1; the listeners change it and doSearch clamps
     * it to at least 1.
     */
    private int diPages = 1;

    /**
     * Copy of diPages taken when a request is sent; the response uses it to decide whether to
     * clear the list first.
     */
    private int curPages = 1;

    /**
     * Items per request, and also the threshold for deciding that the last page was reached.
     */
    private int pageSize = 6;

    /**
     * True once a response had fewer than pageSize items; it stops pull-up from advancing the page
     * and restricts the list to pull-down.
     */
    private boolean isStopRefresh = false;

    @Override
    protected View doCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.common_plugin_fragment, container, false);
        initView();
        // true shows the loading page while the first page loads.
        doSearch(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
    }

    private void initView() {
        listview = (PullToRefreshListView) fragmentView.findViewById(R.id.depth_list);
        // Both pull directions start enabled; showSucceed narrows this to pull-down once the data
        // runs out.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CommonListAdapter(context, list);
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(listRefreshListener);
        listview.setOnItemClickListener(listViewItemClickListener);
        //加载提示
        loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));
        // The refresh button on the error or empty page restarts from page 1 with the loading page
        // shown.
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStopRefresh = false;
                diPages = 1;
                doSearch(true);
            }
        });
    }

    private void getAudioList() {
        // The server takes an item offset rather than a page number: offset is pageSize * (diPages
        // - 1), so page 3 with pageSize 6 asks for 6 items from offset 12. categoryId comes from
        // the arguments set by the tab fragment.
        RemoteApiClient.getAudioListByCategoryByPage(getArguments().getInt("categoryId") + "", (pageSize * (diPages - 1)) + "", pageSize + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                result = response;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any status other than 1 is treated as a failure, and the server's errorMes
                    // is shown.
                    if (jsonObject.optInt("status") != 1) {
                        UIHelper.showToastAsCenter(context, jsonObject.optString("errorMes"));
                        loadingPageHelper.showError();
                        return;
                    }
                    JSONArray jsonArray = jsonObject.optJSONArray("obj");
                    if (jsonArray == null || jsonArray.length() < 1) {
                        isStopRefresh = true;
                    }
                    // Page 1 replaces the list; later pages append to it.
                    if (curPages == 1) {
                        list.clear();
                    }
                    // A short batch marks the end: with pageSize 6, 4 items set isStopRefresh and
                    // 6 items clear it. A null array counts as empty.
                    if (jsonArray == null || jsonArray.length() < pageSize) {
                        isStopRefresh = true;
                    } else {
                        isStopRefresh = false;
                    }
                    for (int i = 0, len = jsonArray == null ? 0 : jsonArray.length(); i < len; i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        if (json != null) {
                            CommonListModel model = new CommonListModel(json);
                            // The type is fixed to audio, so the click handler opens an audio
                            // detail.
                            model.setType("audio");
                            list.add(model);
                        }
                    }
                    loadingPageHelper.showSuccess();
                    showSucceed();
                } catch (JSONException e) {
                    loadingPageHelper.showError();
                }
            }
        });
    }

    /**
     * Refreshes the adapter and ends the pull animation; an empty list shows the empty page
     * instead.
     */
    private void showSucceed() {
        if (StringUtil.isBlank(result))
            return;
        if (list != null && list.size() >= 1) {
            adapter.notifyDataSetChanged();
            listview.onRefreshComplete();
            // Once data runs out, only pull-down stays available, so the user can reload but not
            // page further.
            if (isStopRefresh) {
                listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listview.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            loadingPageHelper.showEmpty();
            listview.onRefreshComplete();
        }
    }

    // 事件监听处理：列表刷新事件
    private final PullToRefreshBase.OnRefreshListener2<ListView> listRefreshListener
            = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        // Pull-down restarts at page 1 without the full loading page, so the response will clear
        // the list.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            isStopRefresh = false;
            diPages = 1;
            doSearch(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // 上拉刷新，如果数据没有加载完，就加载下一页，否则重新加载当前页
            if (!isStopRefresh) {
                // The page advances only while more data may exist; for example, after page 2
                // returned 6 items, page 3 is requested.
                diPages++;
            }
            doSearch(false);
        }
    };

    // 事件监听：列表项事件
    private AdapterView.OnItemClickListener listViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list item is taken one below the view's position: position 3 reads list index 2.
            int index = position - 1;
            //友盟统计
            MobclickAgent.onEvent(context, list.get(index).getTitle());
            // The detail opens by the model's type, set to audio when parsed, and its id.
            ActivityFacade.openDetail(list.get(index).getType(), list.get(index).getId());
        }
    };

    /**
     * 查询数据
     *
     * @param refresh 是否刷新加载页
     */
    private void doSearch(boolean refresh) {
        if (refresh) loadingPageHelper.showLoading();
        if (diPages < 1) {
            diPages = 1;
        }
        // Records which page this request is for, so the response knows whether it is page 1.
        curPages = diPages;
        // Once 500 items are loaded, only a reload of page 1 is sent.
        if (list.size() < 500 || curPages == 1) {
            getAudioList();
        } else {
            // No request is sent, so only the pull indicator is stopped.
            listview.onRefreshComplete();
        }
    }
}
