/*
 * Shows a paged, pull-to-refresh list of courses for the "categoryId" in the fragment arguments.
 * doSearch clamps the page counter and calls getCourseList, which asks for one page of pageSize
 * items. The response handler clears the list on page 1, appends each item tagged "video", and
 * marks paging finished when a page comes back short. showSucceed then updates the adapter and
 * turns off pull-up once no more pages are expected. Pull-down, the refresh button and the first
 * view creation all start again from page 1.
 */
package com.cytedor.train.video.gkvideo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.home.adapter.CommonListAdapter;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase.Mode;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyClassFragment extends BaseFragment {

    private LoadingPageHelper loadingPageHelper;
    private List<CommonListModel> list = new ArrayList<CommonListModel>();
    private String result;
    private PullToRefreshListView listView;
    private CommonListAdapter adapter;
    /**
     * Page number, starting at 1, that the next request asks for. Pull-up advances it and every
     * refresh resets it to 1.
     */
    private int diPages = 1;
    /**
     * Copy of diPages taken when a request starts. The response checks it to decide whether to
     * replace the list or append to it.
     */
    private int curPages = 1;
    private int pageSize = 6;
    /**
     * True once a page returns fewer than pageSize items. While it is set, pull-up does not
     * advance diPages.
     */
    private boolean isStopRefresh = false;


    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.common_plugin_fragment, container, false);
        initView();
        // The first load shows the full loading page, whereas pull gestures pass false and rely on
        // the list's own indicator.
        doSearch(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        // The argument is the lowercased simple class name, "myclassfragment".
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
    }

    private void initView() {
        listView = (PullToRefreshListView) fragmentView.findViewById(R.id.depth_list);
        // Both pull directions start enabled. showSucceed may later narrow this to pull-down only.
        listView.setMode(Mode.BOTH);
        adapter = new CommonListAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(listRefreshListener);
        listView.setOnItemClickListener(listViewItemClickListener);
        loadingPageHelper = new LoadingPageHelper(
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty)
        );
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                isStopRefresh = false;
                diPages = 1;
                doSearch(true);
            }
        });
    }

    /**
     * list item click
     */
    private OnItemClickListener listViewItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            //位置要 -1  顶部有 header 占一个位置，
            int pos = position - 1;
            // For a tap at position 3, pos is 2, which is the third entry in list.
            MobclickAgent.onEvent(context, list.get(pos).getTitle());
            ActivityFacade.openDetail(list.get(pos).getType(), list.get(pos).getId());
        }
    };

    /**
     * list refresh listener
     */
    private final PullToRefreshBase.OnRefreshListener2<ListView> listRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            isStopRefresh = false;
            diPages = 1;
            doSearch(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // When paging is finished, diPages stays where it is, so the request repeats the
            // current page.
            if (!isStopRefresh) {
                diPages++;
            }
            doSearch(false);
        }
    };

    /**
     * 搜索请求
     *
     */
    private void doSearch(boolean showLoading) {
        if (showLoading) {
            loadingPageHelper.showLoading();
        }
        // Keeps the page at least 1, so the offset pageSize * (diPages - 1) is never negative.
        diPages = diPages < 1 ? 1 : diPages;
        curPages = diPages;
        // Except for page 1, no request is sent once the list holds 500 or more items.
        if (list.size() < 500 || curPages == 1) {
            getCourseList();
        } else {
            // Ends the pull animation without sending a request.
            listView.onRefreshComplete();
        }
    }

    private void getCourseList() {

        RemoteApiClient.getCourseByPage(new CommonStringCallback() {
            @Override
            public void onError(Call arg0, Exception arg1) {
                Log.e("test", arg1.toString());
                // On a network error the refresh ends and the error page replaces the list.
                listView.onRefreshComplete();
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                Log.e("test", response);
                result = response;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Status 1 means success. Any other status shows the server's "errorMes" as a
                    // toast and then the error page.
                    if (jsonObject.optInt("status") == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("obj");
                        // A missing or empty "obj" array ends paging. A missing array is then
                        // replaced by an empty one so the steps below need no null checks.
                        if (jsonArray == null || jsonArray.length() < 1) {
                            isStopRefresh = true;
                        }
                        if (jsonArray == null) {
                            jsonArray = new JSONArray();
                        }
                        // Only page 1 clears the list, so a refresh replaces the contents and
                        // later pages append to them.
                        if (curPages == 1) {
                            list.clear();
                        }
                        // With pageSize 6, a page of 6 items keeps paging open, while a page of 4
                        // items marks it finished.
                        if (jsonArray.length() < pageSize) {
                            isStopRefresh = true;
                        } else {
                            isStopRefresh = false;
                        }

                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            JSONObject info = jsonArray.getJSONObject(i);
                            // Null entries are skipped, so the list can end up holding fewer items
                            // than the page returned.
                            if (info != null) {
                                CommonListModel cl = new CommonListModel(info);
                                cl.setType("video");
                                list.add(cl);
                            }
                        }
                        // Both the success page and showSucceed run after the list is filled, so
                        // the empty check in showSucceed sees the new contents.
                        loadingPageHelper.showSuccess();
                        showSucceed();
                    } else {
                        UIHelper.showToastAsCenter(context, jsonObject.optString("errorMes"));
                        listView.onRefreshComplete();
                        loadingPageHelper.showError();
                    }
                } catch (JSONException e) {
                    listView.onRefreshComplete();
                    loadingPageHelper.showError();
                }
            }

        }, getArguments().getInt("categoryId"), pageSize * (diPages - 1), curPages, pageSize, "desc", 0);
    }

    private void showSucceed() {
        // Returns without touching the views when the stored response text is blank.
        if (StringUtil.isBlank(result)) {
            return;
        }
        // An empty list completes the refresh, shows the empty page and returns.
        if (list == null || list.size() < 1) {
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            loadingPageHelper.showEmpty();
            return;
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        // After a short page only pull-down stays enabled, and a full page turns pull-up back on.
        if (isStopRefresh) {
            listView.setMode(Mode.PULL_FROM_START);
        } else {
            listView.setMode(Mode.BOTH);
        }
    }

}
