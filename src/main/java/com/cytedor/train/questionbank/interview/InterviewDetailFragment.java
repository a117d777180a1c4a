/*
 * Loads and shows the detail of one interview question, and reloads it when another question is
 * handed in. doCreateView takes the item and category from the arguments, shows the header at once
 * and starts the request. setData swaps in a new item and goes down the same header-then-request
 * path. The answer comes back through showSuccess, which turns "obj" into an EssayDetail, lets the
 * presenter rework it and hands it to the renderer. requestCall holds the one request in flight,
 * and each new search cancels it first.
 */
package com.cytedor.train.questionbank.interview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.essaybank.EssayDetailRenderer;
import com.cytedor.train.questionbank.interview.model.InterviewListItem;
import com.cytedor.train.questionbank.interview.presenter.InterviewPresenter;
import com.cytedor.train.questionbank.model.EssayDetail;

import org.json.JSONObject;

/**
 * 面试解析: loads one interview question (argument InterviewActivity.INTERVIEW_LIST_ITEM, with the
 * optional InterviewActivity.CATEGORY_ID) and shows its materials, questions and the full
 * analysis, plus the video explanation when there is one. The activity reuses the fragment for the
 * next question through setData.
 */
public class InterviewDetailFragment extends BaseGKFragment {

    protected InterviewPresenter presenter;
    private EssayDetailRenderer renderer;
    private InterviewListItem interviewListItem;
    private int categoryId;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentView has to exist before initView, which finds every one of its views inside it.
        fragmentView = inflater.inflate(R.layout.fragment_essay_detail, container, false);
        // The presenter is created before doSearch below, which asks it for the detail.
        presenter = new InterviewPresenter(this);
        initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            interviewListItem = bundle.getParcelable(InterviewActivity.INTERVIEW_LIST_ITEM);
            // getInt gives 0 when the key is absent, and the check below reads 0 as "no category
            // given".
            categoryId = bundle.getInt(InterviewActivity.CATEGORY_ID);
        }
        // Without an item there is nothing to request, so the error page is shown and no search
        // starts.
        if (interviewListItem == null) {
            loadingPageHelper.showError();
        } else {
            if (categoryId == 0) {
                // For example, if the arguments have no CATEGORY_ID and the item's categoryId is
                // 12, the request uses 12.
                categoryId = interviewListItem.getCategoryId();
            }
            renderer.showHeader(interviewListItem.getTitle(), interviewListItem.getSource());
            doSearch(true);
        }
        return fragmentView;
    }

    private void initView() {
        renderer = new EssayDetailRenderer(fragmentView);
        // The helper switches between the content scroll view and the loading, error and empty
        // views. doSearch and showSuccess drive it, so it must be built before either runs.
        loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.sv_content),
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty));
        // Both the refresh button and the button on the empty page report their clicks to this
        // fragment.
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
    }

    /**
     * Shows another question; its category is the item's own, else the list last opened.
     */
    public void setData(@NonNull InterviewListItem interviewListItem) {
        this.interviewListItem = interviewListItem;
        // For example, an item with categoryId 0 takes InterviewActivity.currentCategoryId, while
        // a non-zero categoryId wins.
        this.categoryId = interviewListItem.getCategoryId() != 0
                ? interviewListItem.getCategoryId() : InterviewActivity.currentCategoryId;
        // renderer is null until doCreateView has run. Until then the new item is only stored and
        // no request starts.
        if (renderer != null) {
            renderer.showHeader(interviewListItem.getTitle(), interviewListItem.getSource());
            doSearch(true);
        }
    }

    @Override
    protected void doSearch(boolean showLoading) {
        if (interviewListItem == null) {
            return;
        }
        if (showLoading) {
            loadingPageHelper.showLoading();
        }
        // Cancelling first leaves only the latest question's request in flight.
        if (requestCall != null) {
            requestCall.cancel();
        }
        requestCall = presenter.getInterviewDetail(categoryId, interviewListItem.getId());
    }

    @Override
    public void showSuccess(JSONObject jsonObject) {
        // The answer can arrive after the fragment has lost its activity. In that case nothing is
        // drawn.
        if (activity == null || loadingPageHelper == null) {
            return;
        }
        JSONObject obj = jsonObject.optJSONObject("obj");
        // A reply without "obj" shows the empty page rather than an empty detail.
        if (obj == null) {
            showEmpty();
            return;
        }
        EssayDetail original = new EssayDetail(obj);
        // null when the item has no questions; it is then shown as it came
        EssayDetail essayDetail = presenter.disposeOriEssayDetail(original);
        renderer.show(essayDetail != null ? essayDetail : original);
        loadingPageHelper.showSuccess();
    }

    @Override
    protected void onDestroyPresenter() {
        // presenter is null when the view was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
