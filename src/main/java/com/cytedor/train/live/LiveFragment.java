/*
 * Lists one category's live sessions in a pull-to-refresh list, loaded pageSize items at a time.
 * The category comes from the "categoryId" argument, and LoadItemsCallback handles each response.
 * refreshPage fixes currentPage from page and requests, while updateList refreshes the adapter
 * and, when hasMore is false, allows only pulling from the start.
 */
package com.cytedor.train.live;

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

public class LiveFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private CommonListAdapter adapter;
    LoadingPageHelper loadingPage;
    private View rootView;

    List<CommonListModel> items = new ArrayList<CommonListModel>();
    /**
     * page is one-based and becomes a zero-based offset in loadItems. With page 3 and pageSize 6,
     * the request asks for 6 items from offset 12.
     */
    int page = 1, currentPage = 1, pageSize = 6;
    boolean hasMore = false;
    String keyword;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_plugin_fragment, container, false);
        initViews();
        refreshPage(true);
        return rootView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        // The page name is the lowercased simple class name, "livefragment" for this class.
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
    }

    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.depth_list);
        // Both pull directions start enabled; updateList narrows this once a response shows no
        // more pages.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new CommonListAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);

        loadingPage = new LoadingPageHelper(rootView.findViewById(R.id.loading_page_loading), rootView.findViewById(R.id.loading_page_error), rootView.findViewById(R.id.loading_page_empty));
        rootView.findViewById(R.id.refresh_page).setOnClickListener(new RetryClickListener(this));
    }

    private void loadItems() {
        // Numbers are sent as strings. Arguments must hold "categoryId", which the tab adapter
        // always sets.
        ApiClient.getLiveList("" + getArguments().getInt("categoryId"), pageSize * (page - 1) + "", pageSize + "", new LoadItemsCallback(this));
    }

    final void updateList() {
        // No list update happens unless keyword is non-empty.
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        // A null or empty list shows the empty page, completes the refresh and leaves the list as
        // it is.
        if (items == null || items.size() < 1) {
            loadingPage.showEmpty();
            listView.onRefreshComplete();
            return;
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        // Without more pages, only pull-from-start stays enabled, so the load-more gesture
        // disappears until a response sets hasMore.
        if (!hasMore) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * forceUpdate shows the full loading page. Without it, the list's own refresh indicator is the
     * only feedback. Once 500 items are held, only page 1 is loaded again.
     */
    void refreshPage(boolean forceUpdate) {
        if (forceUpdate) {
            loadingPage.showLoading();
        }
        if (page < 1) {
            page = 1;
        }
        currentPage = page;
        if (items.size() < 500 || currentPage == 1) {
            loadItems();
        } else {
            listView.onRefreshComplete();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new FragmentItemClickListener(this);

    private final PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new FragmentRefreshListener(this);
}
