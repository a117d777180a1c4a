/*
 * Shows the user's collected questions in a refreshable list that fetches more pages as the user
 * scrolls. loadData chooses the page and whether to show the loading view. requestPage posts the
 * page number as JSON to ApiClient.fetchCollections, with a callback bound to this fragment.
 * displayResult turns a reply's "obj" array into list items or the empty view. The fields page,
 * noMoreData and questions carry state between these steps.
 */
package com.cytedor.train.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.util.LoginChecker;
import com.cytedor.train.util.LoginState;
import com.cytedor.train.model.QuestionCategoryModel;
import com.cytedor.train.questionbank.QuestionCategoryAdapter;
import com.cytedor.train.questionbank.QuestionParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏
 */
public class CollectionFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		com.malinskiy.superrecyclerview.OnMoreListener {

	LoadingPageHelper loadingHelper;
	private SuperRecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private QuestionCategoryAdapter adapter;

	/**
	 * This is the backing list passed to the adapter, and only a page-1 reply clears it.
	 */
	private List<QuestionCategoryModel> questions = new ArrayList<QuestionCategoryModel>();

	private int page = 1;

	private int pageSize = 6;

	private boolean noMoreData = false;

	boolean needRefresh;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.wrongtopic_fragment, container,
				false);
		initViews();
		loadData(true);
		return rootView;
	}

	private void initViews() {
		recyclerView = (SuperRecyclerView) rootView
				.findViewById(R.id.recycler_view);
		View emptyView = rootView.findViewById(R.id.loading_page_empty);
		loadingHelper = new LoadingPageHelper(recyclerView,
				rootView.findViewById(R.id.loading_page_loading),
				rootView.findViewById(R.id.loading_page_error), emptyView);
		// The login button lives in the empty view that is passed to the helper; onClick reacts to
		// it only when nobody is logged in.
		emptyView.findViewById(R.id.btn_login).setOnClickListener(this);
		((ImageView) emptyView.findViewById(R.id.loading_empty))
				.setImageResource(R.drawable.icon_no_collection);
		((TextView) emptyView.findViewById(R.id.not_found)).setText("您还未添加任何收藏");

		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		adapter = new QuestionCategoryAdapter(activity, 0);
		adapter.setQuestionClickListener(new QuestionClickListener(this));
		recyclerView.setAdapter(adapter);
		recyclerView.setRefreshListener(this);
		rootView.findViewById(R.id.refresh_page).setOnClickListener(new CollectionRefreshClickListener(this));
		recyclerView.setupMoreListener(this, 1);
		recyclerView.setRefreshingColor(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
	}

	@Override
	public void onResume() {
		super.onResume();
		// displayResult clears needRefresh after showing a page, so a resume before that happens
		// reloads again from page 1.
		if (needRefresh) {
			loadData(true);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	/**
	 * 拉取数据
	 * 
	 * @param needDialog
	 *            是否需要显示加载进度
	 */
	void loadData(boolean needDialog) {
		// It is set before the request so that, until displayResult decides again, onMoreAsked
		// hides its progress instead of advancing page.
		noMoreData = true;
		if (needDialog) {
			loadingHelper.showLoading();
			page = 1;
		}
		requestPage();
	}

	/**
	 * 请求单页数据
	 */
	private void requestPage() {
		JSONObject jO = new JSONObject();
		try {
			// The body carries the current page and a fixed size of 10, e.g.
			// {"page":2,"pageSize":10}.
			jO.put("page", page);
			jO.put("pageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiClient.fetchCollections(jO.toString(),
				new CollectionResponseCallback(this));
	}

	final void displayResult(JSONObject response) {
		/* 处理返回数据 */
		if (page == 1) {
			questions.clear();
		}
		JSONArray jArray = response.optJSONArray("obj");
		// A missing or empty "obj" array shows the empty view only on page 1; on later pages the
		// list stays as it was and paging stops.
		if (jArray == null || jArray.length() < 1) {
			if (page == 1) {
				loadingHelper.showEmpty();
			}
			noMoreData = true;
			return;
		}
		// A page shorter than pageSize ends paging: with pageSize 6, a reply of 4 items sets
		// noMoreData, while 6 or more leaves it false.
		if (jArray.length() < pageSize) {
			noMoreData = true;
		} else {
			noMoreData = false;
		}
		QuestionParser.parseQuestions(jArray, questions);
		loadingHelper.showContent();
		adapter.setData(questions);
		needRefresh = false;
	}

	@Override
	public void onRefresh() {
		// page is reset here because loadData(false) keeps whatever page is current.
		page = 1;
		loadData(false);
	}

	@Override
	public void onMoreAsked(int visiblecount, int totalcount, int firstvisible) {
		// Paging also stops once 1000 questions are held; in either case the more-progress
		// indicator is hidden.
		if (noMoreData || questions.size() >= 1000) {
			recyclerView.hideMoreProgress();
		} else {
			page++;
			loadData(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login && !LoginState.isLoggedIn()) {
			LoginChecker.checkLogin();
		}
	}
}
