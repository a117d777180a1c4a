/*
 * Shows one category's events as a pull-to-refresh list that is loaded page by page using offsets.
 * doCreateView inflates the layout, wires the list, the adapter and the loading/error/empty views,
 * and then starts the first load. loadData records the page and calls loadEvents, whose
 * EventListCallback receives this fragment. The refresh listener and item-click listener classes
 * also receive this fragment, giving them access to the package-visible models, page, loadedPage,
 * noMoreData and category. refreshData then either redraws the list or shows the empty view, and
 * chooses which pull directions stay enabled.
 */
package com.cytedor.train.event;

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

/**
 * 活动列表
 * 
 * 
 */
public class EventFragment extends BaseFragment {

    String category;
    LoadingPageHelper loadingPage;

    /** 活动列表 */
    private PullToRefreshListView refreshListView;
    private CommonListAdapter adapter;
    List<CommonListModel> models = new ArrayList<CommonListModel>();
    View contentView;
    /**
     * page is the page to request next; loadData copies it into loadedPage before sending the
     * request.
     */
    int page = 1;
    int loadedPage = 1;
    int pageSize = 6;
    /**
     * Once this is true, refreshData allows only pulling from the start.
     */
    boolean noMoreData = false;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.common_plugin_fragment, container, false);
        initViews();
        loadData(true);
        return contentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(this.getClass().getSimpleName().toLowerCase(Locale.getDefault()));
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.depth_list);
        // BOTH allows pulling from either end; refreshData narrows this to PULL_FROM_START once
        // noMoreData is set.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CommonListAdapter(context, models);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(refreshListener);
        refreshListView.setOnItemClickListener(itemClickListener);
        // 加载失败提示框
        loadingPage = new LoadingPageHelper(contentView.findViewById(R.id.loading_page_loading), contentView.findViewById(R.id.loading_page_error),
            contentView.findViewById(R.id.loading_page_empty));
        contentView.findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
    }

    private AdapterView.OnItemClickListener itemClickListener = new EventItemClickListener(this);

    private void loadEvents() {
        // The offset is page * pageSize - pageSize: page 1 gives 0 and page 3 gives 12, and each
        // request asks for 6 items. categoryId comes from the arguments EventTabFragment's pager
        // adapter sets.
        ApiClient.getActivityList(getArguments().getInt("categoryId") + "", page * pageSize - pageSize + "", pageSize + "",
            new EventListCallback(this));
    }

    final void refreshData() {
        // Nothing happens while category is empty, and category is not assigned in this class.
        if (StringUtil.isEmpty(category)) {
            return;
        }
        // A null or empty list shows the empty page instead of the list, and the spinner is still
        // stopped.
        if (models == null || models.size() < 1) {
            loadingPage.showEmpty();
            refreshListView.onRefreshComplete();
        } else {
            adapter.notifyDataSetChanged();
            refreshListView.onRefreshComplete();
            if (noMoreData) {
                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private final PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new EventListRefreshListener(this);

    /**
     * 在刷新的情况，完成相应数据，重新设置相应值
     * 
     * @param showLoadingPage
     *            是否显示loading界面
     * @return void
     */
    void loadData(boolean showLoadingPage) {
        if (showLoadingPage) {
            loadingPage.showLoading();
        }

        // Clamps page so the computed offset never goes negative.
        if (page < 1) {
            page = 1;
        }
        loadedPage = page;

        // Requests continue while fewer than 500 models are held, and page 1 is always requested
        // so a reload still works. Beyond 500 items, later pages only stop the spinner and send no
        // request.
        if (models.size() < 500 || page == 1) {
            loadEvents();
        } else {
            refreshListView.onRefreshComplete();
        }
    }
}
