/*
 * Shows a paged list of essays for one category. The category comes from the fragment arguments on
 * creation, or from setData when the activity reuses the fragment. Each request sends page,
 * pageSize 20 and excludeDeleted, plus categoryId unless the category is "all". Each page's items
 * are appended to essayDetailList, which is copied into the adapter. A page shorter than pageSize
 * sets isStopRefresh, and then load-more requests stop. Tapping an essay asks EssayBankActivity to
 * open its detail with the current category id.
 */
package com.cytedor.train.questionbank.essaybank;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.essaybank.model.EssayCategory;
import com.cytedor.train.questionbank.essaybank.presenter.EssayPresenter;
import com.cytedor.train.questionbank.model.EssayDetail;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EssayListFragment extends BaseGKFragment implements View.OnClickListener, OnMoreListener,EssayListAdapter.OnItemClickListener {

    private SuperRecyclerView recyclerView;
    private EssayCategory essayCategory;

    protected EssayPresenter presenter;
    /**
     * Page number starting at 1; reset by a forced search and raised by onMoreAsked.
     */
    private int curPages = 1;
    private int pageSize = 20;
    /**
     * True once a page returns fewer than pageSize items, or no content at all.
     */
    private boolean isStopRefresh = false;
    /**
     * Holds every page loaded so far; the adapter receives a copy on each update.
     */
    private List<EssayDetail> essayDetailList = new ArrayList<EssayDetail>();
    private EssayListAdapter essayListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int categoryId;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity puts the category under ESSAY_CATEGORY when it first adds this fragment.
        essayCategory = getArguments().getParcelable(EssayBankActivity.ESSAY_CATEGORY);
        fragmentView = inflater.inflate(R.layout.fragment_essaylist, container, false);
        presenter = new EssayPresenter(this);
        initView();
        doSearch(true);
        return fragmentView;
    }


    private void initView() {
        recyclerView = (SuperRecyclerView) fragmentView.findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        essayListAdapter = new EssayListAdapter();
        recyclerView.setAdapter(essayListAdapter);
        essayListAdapter.setOnItemClickListener(this);
        // The library calls onMoreAsked when scrolling nears the end of the list; 1 is the item
        // threshold passed to it.
        recyclerView.setupMoreListener(this, 1);
        loadingPageHelper = new LoadingPageHelper(recyclerView, fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        View emptyView = fragmentView.findViewById(R.id.loading_page_empty);
        emptyView.findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void doSearch(boolean isForce) {
        // A forced search starts again at page 1 with an empty list, so a refresh or a category
        // change does not mix in old rows.
        if (isForce) {
            loadingPageHelper.showLoading();
            curPages = 1;
            essayDetailList.clear();
        }
        // Without a category no request is sent and the error page shows.
        if (essayCategory == null) {
            loadingPageHelper.showError();
            return;
        }
        String postJsonObject = getPostJsonObject();
        requestCall = presenter.getEssayList(postJsonObject);
    }

    @NonNull
    private String getPostJsonObject() {
        // Also records the id in the categoryId field.
        categoryId = essayCategory.getId();
        Timber.e("categoryId"+categoryId);
        JSONObject jsonObject = new JSONObject();
        try {
            // The "all" entry's id of -1 leaves out the filter, so essays from every category are
            // requested.
            if(categoryId != EssayBankFragment.ALL_ITEM){
                jsonObject.put("categoryId", categoryId);
            }
            jsonObject.put("page", curPages);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("excludeDeleted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Reuse path from EssayBankActivity; forcing the search clears the previous category's rows.
     */
    public void setData(EssayCategory essayCategory) {
        this.essayCategory = essayCategory;
        doSearch(true);
    }

    @Override
    public void showSuccess(@NonNull JSONObject jsonResponse) {
        Timber.e("list"+jsonResponse);
        if (activity == null) {
            return;
        }
        // Expected shape: obj.content holds an array of essays.
        JSONObject obj = jsonResponse.optJSONObject("obj");
        if (obj != null) {
            JSONArray jsonArray = obj.optJSONArray("content");
            if(jsonArray == null){
                // No content array ends paging. On page 1 the empty page shows; on a later page
                // the rows already loaded stay on screen.
                isStopRefresh = true;
                if (curPages == 1) {
                    showEmpty();
                } else {
                    essayListAdapter.setData(essayDetailList);
                    loadingPageHelper.showSuccess();
                }
                return;
            }else{
                List<EssayDetail> essayDetails = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsObj = (JSONObject) jsonArray.get(i);
                        EssayDetail essayDetail = new EssayDetail(jsObj);
                        essayDetails.add(essayDetail);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A full page means more may follow. For example, 20 items keep load-more active,
                // while 13 items stop it.
                this.isStopRefresh = essayDetails.size() >= pageSize ? false : true;
                essayDetailList.addAll(essayDetails);
                // Only possible when the first page parsed to nothing, because later pages add to
                // rows already shown.
                if(essayDetailList.size() == 0 ){
                    showEmpty();
                }else{
                    essayListAdapter.setData(essayDetailList);
                    loadingPageHelper.showSuccess();
                }
            }
        } else {
            // A missing obj is handled the same way as a missing content array.
            isStopRefresh = true;
            if (curPages == 1) {
                showEmpty();
            } else {
                essayListAdapter.setData(essayDetailList);
                loadingPageHelper.showSuccess();
            }
        }
    }



    /**
     * SuperRecyclerView加载更多
     *
     * @param numberOfItems
     * @param numberBeforeMore
     * @param currentItemPos
     */
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (isStopRefresh) {
            // When paging has ended, the spinner is hidden and no request is made.
            recyclerView.hideMoreProgress();
        } else {
            // A non-forced search keeps the accumulated rows and does not show the loading page.
            curPages = curPages + 1;
            doSearch(false);
        }
    }

    @Override
    public void onItemClick(@NonNull EssayDetail data) {
        if(activity != null){
            ((EssayBankActivity)activity).showEssayDetailFragment(data,essayCategory.getId());
        }
    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.refresh_page) {
            doSearch(true);
        }
        if(id == R.id.btn_login){
            if (!ButtonClickUtils.isFastDoubleClick()) {
                LoginManager.loginCheckRedirect();
            }
        }
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroyPresenter() {
        // Releases the presenter when the base class asks.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
