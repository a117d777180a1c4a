/*
 * Shows one essay's detail through EssayDetailRenderer and a LoadingPageHelper that switches
 * between the content, loading, error and empty pages. doCreateView reads the ids and starts the
 * first request; setData swaps in another essay's ids, draws its header and requests again. Each
 * request goes through EssayPresenter, and its answer arrives in showSuccess.
 */
package com.cytedor.train.questionbank.essaybank;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.essaybank.presenter.EssayPresenter;
import com.cytedor.train.questionbank.model.EssayDetail;

import org.json.JSONObject;

/**
 * 申论详情: loads one essay question by its id (argument EssayBankActivity.QUESTION_ID, with the
 * optional EssayBankActivity.CATEGORY_ID) and shows its materials and questions. The activity
 * reuses the fragment for the next essay through setData.
 */
public class EssayDetailFragment extends BaseGKFragment {

    protected EssayPresenter presenter;
    private EssayDetailRenderer renderer;
    private int questionId;
    /**
     * 0 when the essay was opened without a category (search, or the "全部" list).
     */
    private int categoryId;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_essay_detail, container, false);
        // Created before doSearch, which sends the request through it.
        presenter = new EssayPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys read as 0, which is the same as no category.
            questionId = bundle.getInt(EssayBankActivity.QUESTION_ID);
            categoryId = bundle.getInt(EssayBankActivity.CATEGORY_ID);
        }
        initView();
        doSearch(true);
        return fragmentView;
    }

    private void initView() {
        renderer = new EssayDetailRenderer(fragmentView);
        loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.sv_content),
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty));
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
    }

    /**
     * Shows another essay: the title and source known from the list at once, the rest when the
     * detail arrives.
     */
    public void setData(@NonNull EssayDetail essayDetail, int categoryId) {
        this.questionId = essayDetail.getId();
        // The list's ALL_ITEM marker becomes 0, the value for no category.
        this.categoryId = categoryId == EssayBankFragment.ALL_ITEM ? 0 : categoryId;
        // Before the view exists there is no renderer, so only the ids are stored and nothing is
        // drawn or requested.
        if (renderer != null) {
            renderer.showHeader(essayDetail.getTitle(), essayDetail.getSource());
            doSearch(true);
        }
    }

    @Override
    protected void doSearch(boolean showLoading) {
        if (showLoading) {
            loadingPageHelper.showLoading();
        }
        // The previous essay's request is cancelled first, so only the newest one stays in flight.
        if (requestCall != null) {
            requestCall.cancel();
        }
        requestCall = presenter.getEssayDetail(categoryId, questionId);
    }

    @Override
    public void showSuccess(JSONObject jsonObject) {
        // An answer that arrives after the fragment lost its activity, or before the loading
        // helper exists, is dropped.
        if (activity == null || loadingPageHelper == null) {
            return;
        }
        JSONObject obj = jsonObject.optJSONObject("obj");
        // A missing obj, or one that is not an object, shows the empty page instead of a blank
        // detail.
        if (obj == null) {
            showEmpty();
            return;
        }
        renderer.show(new EssayDetail(obj));
        loadingPageHelper.showSuccess();
    }

    @Override
    protected void onDestroyPresenter() {
        // presenter is made in doCreateView, so it is null if the view was never built.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
