/*
 * Loads one category's interview questions page by page. doSearch sends the category, page number
 * and page size as JSON, and showSuccess parses the reply, appends it to an accumulated list and
 * pushes that list to InterviewListAdapter. Scrolling near the end asks for the next page until a
 * reply is short or missing. The host activity reuses this fragment for other categories through
 * setData, which restarts at page one.
 */
package com.cytedor.train.questionbank.interview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.interview.model.InterviewListItem;
import com.cytedor.train.questionbank.interview.presenter.InterviewPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewListFragment extends BaseGKFragment implements OnMoreListener, InterviewListAdapter.OnItemClickListener {
    protected InterviewPresenter presenter;

    /**
     * One-based page number sent as "page". A loading search resets it to 1, and onMoreAsked
     * raises it.
     */
    private int curPages = 1;
    private int pageSize = 20;
    private SuperRecyclerView recyclerView;
    /**
     * Set once a reply shows there is nothing more, after which onMoreAsked only hides the
     * progress.
     */
    private boolean isStopRefresh = false;
    /**
     * Holds every item received since the last reset; the adapter gets a copy on each update.
     */
    private List<InterviewListItem> interviewListItemList = new ArrayList<>();
    private InterviewListAdapter interviewListAdapter;
    private int categoryId;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the id from the arguments set by InterviewActivity; later categories arrive
        // through setData.
        categoryId = getArguments().getInt(InterviewActivity.CATEGORY_ID);
        fragmentView = inflater.inflate(R.layout.fragment_essaylist, container, false);
        presenter = new InterviewPresenter(this);
        initView();
        doSearch(true);
        return fragmentView;
    }

    private void initView() {
        recyclerView = (SuperRecyclerView) fragmentView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setupMoreListener(this, 1);
        interviewListAdapter = new InterviewListAdapter();
        interviewListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(interviewListAdapter);

        loadingPageHelper = new LoadingPageHelper(recyclerView, fragmentView.findViewById(R.id.loading_page_loading), fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
    }


    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void doSearch(boolean showLoading) {
        // A loading search starts over at page 1 with an empty list. A paging search keeps both,
        // so its reply is appended.
        if (showLoading) {
            loadingPageHelper.showLoading();
            curPages = 1;
            interviewListItemList.clear();
        }
        String postParams = getPostJsonObject();
        requestCall = presenter.getInterviewList(postParams);
    }

    @NonNull
    private String getPostJsonObject() {
        // For page 2 this gives {"categoryId":…,"page":2,"pageSize":20,"excludeDeleted":true}.
        JSONObject params = new JSONObject();
        try {
            params.put("categoryId", categoryId);
            params.put("page", curPages);
            params.put("pageSize", pageSize);
            params.put("excludeDeleted", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    @Override
    public void showSuccess(JSONObject jsonObject) {
        if (activity == null || loadingPageHelper == null) return;
        JSONObject mArray = jsonObject.optJSONObject("obj");
        // A missing "obj" stops paging. On page 1 it shows the empty page; on a later page the
        // items already collected stay on screen.
        if (mArray == null) {
            isStopRefresh = true;
            if (curPages == 1) {
                showEmpty();
            } else {
                interviewListAdapter.setData(interviewListItemList);
                loadingPageHelper.showSuccess();
            }
            return;
        }
        // A missing "content" array inside "obj" is handled the same way.
        JSONArray mResult = mArray.optJSONArray("content");
        if (mResult == null) {
            isStopRefresh = true;
            if (curPages == 1) {
                showEmpty();
            } else {
                interviewListAdapter.setData(interviewListItemList);
                loadingPageHelper.showSuccess();
            }
            return;
        }
        // Entries that throw JSONException are skipped and also shorten the count used below, so
        // 20 rows with one bad entry give 19, which stops paging.
        List<InterviewListItem> tempList = new ArrayList<>();
        for (int i = 0; i < mResult.length(); i++) {
            try {
                JSONObject json = (JSONObject) mResult.get(i);
                tempList.add(new InterviewListItem(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // a short page means there is nothing more to load
        isStopRefresh = tempList.size() < pageSize;
        interviewListItemList.addAll(tempList);
        // The empty page shows only when nothing has been collected across all pages.
        if (interviewListItemList.size() == 0) {
            showEmpty();
        } else {
            interviewListAdapter.setData(interviewListItemList);
            loadingPageHelper.showSuccess();
        }

    }

    /**
     * InterviewActivity calls this when it reuses the fragment for another category; it switches
     * the id and reloads from page 1 with the loading view.
     */
    public void setData(int categoryId) {
        this.categoryId = categoryId;
        doSearch(true);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (isStopRefresh) {
            recyclerView.hideMoreProgress();
        } else {
            curPages += 1;
            doSearch(false);
        }
    }

    @Override
    public void onItemClick(InterviewListItem interviewListItem) {
        // Passes the current category along. InterviewActivity puts it in the detail's arguments
        // when it creates that fragment, unless it is 0 or -1.
        if (activity == null) return;
        ((InterviewActivity)activity).showInterviewDetailFragment(interviewListItem, categoryId);
    }

    @Override
    protected void onDestroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

}
