/*
 * Lists the articles of one category in a pull-to-refresh list, loading one page at a time. The
 * category comes from the "categoryId" argument. loadPage fixes the page number and calls
 * loadData, which requests that page through PageDataCallback. refreshList redraws the list and
 * sets which pull directions are allowed. The paging state is kept in the package-visible fields
 * page, loadedPage, items and reachedEnd.
 */
package com.cytedor.train.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.home.adapter.CommonListAdapter;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InfoFragment extends BaseFragment {

    private View rootView;
    private PullToRefreshListView listView;
    LoadingPageHelper loadingPage;
    String categoryKey;
    private CommonListAdapter adapter;
    List<CommonListModel> items = new ArrayList<>();

    int page = 1;
    int loadedPage = 1;
    /**
     * Six items per request; since page counts from 1, the offset sent is pageSize * (page - 1).
     */
    int pageSize = 6;

    boolean reachedEnd = false;

    private AdapterView.OnItemClickListener itemClickListener = new InfoItemClickListener(this);
    private final PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new InfoRefreshListener(this);


    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.common_plugin_fragment, container, false);
        initViews();
        // Runs after initViews because it uses loadingPage.
        loadPage(true);
        return rootView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));

    }

    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.depth_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CommonListAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);

        loadingPage = new LoadingPageHelper(
                rootView.findViewById(R.id.loading_page_loading),
                rootView.findViewById(R.id.loading_page_error),
                rootView.findViewById(R.id.loading_page_empty));
        rootView.findViewById(R.id.refresh_page).setOnClickListener(new RetryClickListener(this));

    }

    private void loadData() {
        // Page 3 gives offset 6 * 2 = 12 and limit 6, and both are sent as strings.
        ApiClient.getArticleList("" + getArguments().getInt("categoryId"), (pageSize * (page - 1)) + "", pageSize + "", new PageDataCallback(this));
    }

    final void refreshList() {
        // Nothing is redrawn while categoryKey is empty.
        if (StringUtil.isEmpty(categoryKey)) {
            return;
        }

        if (items == null || items.size() < 1) {
            loadingPage.showEmpty();
            listView.onRefreshComplete();
        } else {
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            // After the last page only pull-from-start stays enabled, so pulling up no longer asks
            // for more.
            if (reachedEnd) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    void loadPage(boolean showLoading) {
        if (showLoading) {
            loadingPage.showLoading();
        }

        // 页码
        if (page < 1) {
            page = 1;
        }
        loadedPage = page;
        // Stops fetching once 500 or more items are held, except for page 1; in that case it only
        // ends the refresh indicator.
        if (items.size() < 500 || page == 1) {
            loadData();
        } else {
            listView.onRefreshComplete();
        }
    }


}
