/*
 * Paged forum list with pull-to-refresh at both ends, backed by dataList, on which the
 * ForumListAdapter is built. showLoading decides whether to request a page, and loadData sends it
 * through ApiClient.getForumList with a ForumDataCallback. refreshList then pushes the results to
 * the list and turns pull-up paging on or off according to hasMore. Loading starts as soon as the
 * view is created, and the refresh listener runs again on every onResume.
 */
package com.cytedor.train.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.constants.AppConstants;
import com.cytedor.train.model.ForumModel;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private ForumListAdapter adapter;
    LoadingPageHelper loadingPage;
    List<ForumModel> dataList = new ArrayList<>();
    /**
     * One-based here; loadData sends page-1, so page 1 goes out as 0.
     */
    int page = 1;
    int requestPage = 1;
    /**
     * Number of items asked for in each request.
     */
    int pageSize = 6;
    String keyword;
    boolean hasMore = false;
    private AdapterView.OnItemClickListener itemClickListener = new ForumItemClickListener(this);
    private final ForumRefreshListener refreshListener = new ForumRefreshListener(this);
    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.common_plugin_fragment, container, false);
        initViews();
        showLoading(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
    }

    private void initViews() {
        listView = (PullToRefreshListView) fragmentView.findViewById(R.id.depth_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ForumListAdapter(context, this, dataList);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        loadingPage = new LoadingPageHelper(fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));
        // The refresh_page view gets its own click listener that receives this fragment.
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(new RefreshPageClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the same refresh listener that a pull gesture uses, on every resume.
        refreshListener.onRefresh(listView);
    }

    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page-1);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("appId", AppConstants.APPID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getForumList(jsonObject.toString(),new ForumDataCallback(this));

    }

    final void refreshList() {
        // Only acts when no keyword is set; with a keyword set, both the list and its refresh
        // state are left untouched.
        if (!StringUtil.isNotEmpty(keyword)) {
            if (dataList == null || dataList.size() < 1) {
                loadingPage.showEmpty();
                listView.onRefreshComplete();
            } else {
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                // Without more pages, pull-up is turned off so that only pull-down refresh
                // remains.
                if (hasMore) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }
    }

    void showLoading(boolean refresh) {
        if (refresh) {
            loadingPage.showLoading();
        }
        // Clamps page to at least 1 before it is recorded in requestPage and sent.
        if (page < 1) {
            page = 1;
        }
        requestPage = page;
        // Once 500 items are held, only page 1 is requested again.
        if (dataList.size() < 500 || page == 1) {
            loadData();
        } else {
            listView.onRefreshComplete();
        }
    }


}
