/*
 * Lists the depth items of one category in a list that refreshes when pulled down and loads more
 * when pulled up. The category comes from the "categoryId" argument that DepthTabFragment sets.
 * requestPage turns page and pageSize into an offset and a count for ApiClient.fetchDepthList.
 * updateList refreshes the adapter over the shared models list and sets the pull mode from
 * noMoreData.
 */
package com.cytedor.train.depth;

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

public class DepthFragment extends BaseFragment {

	String categoryName;
	/**
	 * 加载页面
	 */
	LoadingPageHelper loadingHelper;
	/**
	 * 下拉刷新列表
	 */
	private PullToRefreshListView listView;
	/**
	 * 列表Adapter
	 */

	private CommonListAdapter adapter;

	/**
	 * model列表
	 */
	List<CommonListModel> models = new ArrayList<CommonListModel>();

	/**
	 * 当前页码
	 */
	int page = 1;

	/**
	 * 每页的条数
	 */
	int pageSize = 6;

	boolean noMoreData = false;

	View rootView;

	@Override
	protected View doCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.common_plugin_fragment, container,
				false);
		initViews();
		loadData(true);
		return rootView;
	}

	@Override
	protected void doActivityCreated(Bundle savedInstanceState) {
		// The page name is the lower-cased class name, "depthfragment".
		createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
	}

	private void initViews() {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.depth_list);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new CommonListAdapter(context, models);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		loadingHelper = new LoadingPageHelper(
				rootView.findViewById(R.id.loading_page_loading),
				rootView.findViewById(R.id.loading_page_error),
				rootView.findViewById(R.id.loading_page_empty));
		rootView.findViewById(R.id.refresh_page).setOnClickListener(
				new RefreshClickListener(this));
	}

	/**
	 * Both listeners are field initializers, so they exist before doCreateView calls initViews,
	 * which attaches them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	private final PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ListRefreshListener(
			this);

	private void requestPage() {
		// This needs arguments that hold "categoryId". The offset is pageSize*(page-1), so page 3
		// with pageSize 6 asks for "6" items starting at "12".
		ApiClient.fetchDepthList("" + getArguments().getInt("categoryId"),
				"" + pageSize * (page - 1), "" + pageSize,
				new ListResponseCallback(this));
	}

	final void updateList() {
		// Does nothing while categoryName is empty. With items present, it stops the refresh and
		// allows pull-up only when noMoreData is false; with none, it shows the empty view.
		if (!StringUtil.isEmpty(categoryName)) {
			if (models != null && models.size() >= 1) {
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				if (noMoreData) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					listView.setMode(PullToRefreshBase.Mode.BOTH);
				}
			} else {
				loadingHelper.showEmpty();
				listView.onRefreshComplete();
			}
		}
	}

	/**
	 * 拉取数据，若needDialog为true，则显示加载进度，否则不显示进度
	 * 
	 * @param needDialog
	 */
	void loadData(boolean needDialog) {
		if (needDialog) {
			loadingHelper.showLoading();
		}
		// page is clamped to at least 1 before it becomes an offset, since page 0 would give an
		// offset of -6.
		if (page < 1) {
			page = 1;
		}
		// Beyond page 1, requests stop once 500 models are held, and the refresh indicator is
		// simply closed.
		if (models.size() < 500 || page == 1) {
			requestPage();
		} else {
			listView.onRefreshComplete();
		}
	}

}
