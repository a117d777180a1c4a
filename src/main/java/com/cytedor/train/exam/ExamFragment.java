/*
 * Shows a paged, pull-to-refresh list of exams for the category whose id arrives in the fragment
 * arguments. doCreateView builds the views and calls loadPage, which guards the page number and
 * calls loadData. loadData sends offset and size to getExamList with ExamListCallback. The
 * callback and the refresh and click listeners are all given this fragment and share its items,
 * page and noMoreData fields. updateList refreshes the adapter and sets the pull mode.
 */
package com.cytedor.train.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.home.adapter.CommonListAdapter;
import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;
import com.cytedor.train.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExamFragment extends BaseFragment {

  // views
  protected View rootView;
  protected LoadingPageHelper loadingPage;
  protected PullToRefreshListView listView;

  protected CommonListAdapter adapter;
  protected List<CommonListModel> items = new ArrayList<CommonListModel>();

  /**
   * One-based page number; loadedPage records the page last requested.
   */
  protected int page = 1;
  protected int loadedPage = 1;
  protected int pageSize = 6;

  /**
   * When true, updateList allows only pull-from-start, which turns off loading further pages.
   */
  protected boolean noMoreData = false;

  protected String keyword;

  protected AdapterView.OnItemClickListener itemClickListener = new ExamItemClickListener(this);

  protected final PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ExamListRefreshListener(this);

  @Override
  protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.common_plugin_fragment, container, false);
    // initViews creates loadingPage, which loadPage uses right after.
    initViews();
    loadPage(true);
    return rootView;
  }

  @Override
  protected void doActivityCreated(Bundle savedInstanceState) {
    // The page name is the lowercased simple class name, so a subclass reports its own name, for
    // example "myexamfragment".
    createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
  }

  protected void initViews() {

    listView = (PullToRefreshListView) rootView.findViewById(R.id.depth_list);
    listView.setMode(PullToRefreshBase.Mode.BOTH);

    adapter = new CommonListAdapter(context, items);
    listView.setAdapter(adapter);
    listView.setOnRefreshListener(refreshListener);
    listView.setOnItemClickListener(itemClickListener);

    loadingPage = new LoadingPageHelper(rootView.findViewById(R.id.loading_page_loading),
        rootView.findViewById(R.id.loading_page_error), rootView.findViewById(R.id.loading_page_empty));

    rootView.findViewById(R.id.refresh_page).setOnClickListener(new RefreshClickListener(this));
  }

  protected void loadData() {
    // The offset is derived from the one-based page, for example page 3 with size 6 gives offset
    // "12" and size "6".
    ApiClient.getExamList(getArguments().getInt("categoryId") + "",
            (pageSize * (page - 1)) + "", pageSize + "",
        new ExamListCallback(this));
  }

  protected void updateList() {
    // With an empty keyword, the whole body is skipped.
    if (!StringUtil.isEmpty(keyword)) {
      if (items == null || items.size() < 1) {
        loadingPage.showEmpty();
        listView.onRefreshComplete();
        return;
      }
      adapter.notifyDataSetChanged();
      listView.onRefreshComplete();
      if (noMoreData) {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      } else {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
      }
    }
  }

  protected void loadPage(boolean showLoading) {
    if (showLoading) loadingPage.showLoading();
    // Clamps page to at least 1 before it is recorded and used for the offset.
    if (page < 1) page = 1;
    loadedPage = page;
    // Once 500 items are held, only page 1 is requested. Deeper pulls just stop the spinner, for
    // example 500 items with page 4 sends no request.
    if (items.size() < 500 || page == 1) loadData();
    else listView.onRefreshComplete();
  }
}
