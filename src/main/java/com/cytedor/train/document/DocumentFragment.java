/*
 * Shows one category's documents as a paged list, with pull-down to reload and pull-up to load
 * more. The category id comes from the fragment arguments. Each request asks for pageSize items,
 * starting at an offset derived from pageIndex. ListDataCallback is given this fragment and can
 * reach its package-private models, paging flags and loadingPage. updateList then redraws the
 * rows, shows the empty state or narrows the pull modes. Tapping a row opens
 * DocumentDetailActivity with that row's id.
 */
package com.cytedor.train.document;

import android.content.Intent;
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

public class DocumentFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private CommonListAdapter adapter;
    List<CommonListModel> models = new ArrayList<CommonListModel>();
    LoadingPageHelper loadingPage;
    /**
     * 1-based page counter; page n starts at offset (n - 1) * pageSize, so with pageSize 6, page 3
     * starts at offset 12.
     */
    int pageIndex = 1;
    /**
     * Copy of pageIndex taken at the moment a request is sent.
     */
    int requestPage = 1;
    int pageSize = 6;
    boolean noMoreData = false;
    String keyword;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.common_plugin_fragment, container, false);
        // The list and the loading helper must exist before loadPageData runs, because it calls
        // loadingPage.showLoading.
        initListView();
        loadPageData(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        // The page name is the lowercased class name, "documentfragment".
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
    }

    private void initListView() {
        listView = (PullToRefreshListView) fragmentView.findViewById(R.id.depth_list);

        // BOTH allows pull-down refresh and pull-up loading; updateList narrows this once
        // noMoreData is set.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CommonListAdapter(context, models);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        loadingPage = new LoadingPageHelper(fragmentView.findViewById(R.id.loading_page_loading)
                , fragmentView.findViewById(R.id.loading_page_error)
                , fragmentView.findViewById(R.id.loading_page_empty));
        fragmentView.findViewById(R.id.refresh_page)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.refresh_page) {
                            loadPageData(true);
                        }
                    }
                });


    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            int pos = 0;
            if (true) {
                // List positions include header views, so the header count is subtracted to index
                // models; a negative result means a header was tapped, and the tap is ignored.
                pos = position - ((ListView) parent).getHeaderViewsCount();
                if (pos < 0) {
                    return;
                }
            }
            Intent intent = new Intent(getActivity(), DocumentDetailActivity.class);
            intent.putExtra("id", models.get(pos).getId());
            startActivity(intent);
        }
    };

    private void requestList() {
        // All three values go out as strings. getArguments must be non-null here. Example:
        // pageIndex 2 with pageSize 6 sends offset "6" and count "6".
        ApiClient.getMaterialList("" + getArguments().getInt("categoryId"), "" + (pageIndex - 1) * pageSize, "" + pageSize, new ListDataCallback(this));
    }

    final void updateList() {
        // Nothing below runs unless StringUtil.isEmpty(keyword) is false.
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        // With no rows, the empty view is shown; the refresh header is closed in both branches.
        if (models == null || models.size() < 1) {
            loadingPage.showEmpty();
            listView.onRefreshComplete();
        } else {
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            // Once noMoreData is set, only pull-down remains, so pull-up cannot ask for pages past
            // the end.
            if (noMoreData) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void loadPageData(boolean network) {
        if (network) {
            // network is true for the first load and the retry button, which show the full loading
            // page; pulls pass false because the refresh header already shows progress.
            loadingPage.showLoading();
        }
        if (pageIndex < 1) {
            pageIndex = 1;
        }
        requestPage = pageIndex;
        // After 500 items, only page-1 requests go out; e.g. with 504 items, a pull-up skips the
        // request and just closes the header, while a pull-down still reloads page 1.
        if (models.size() < 500 || requestPage == 1) {
            requestList();
        } else {
            listView.onRefreshComplete();
        }
    }

    // pulling down reloads the first page, pulling up loads the next one
    private final PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            pageIndex = 1;
            loadPageData(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            pageIndex++;
            loadPageData(false);
        }
    };
}
