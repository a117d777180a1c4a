/*
 * Shows the category screen. It asks InterviewPresenter for the category list, parses the JSON
 * reply into InterviewCategory objects and hands them to InterviewAdapter, while LoadingPageHelper
 * switches between loading, error, empty and content views. Tapping a subset label tells the
 * hosting InterviewActivity to open the question list for that subset's id. Tapping the quotes
 * text opens a QR dialog.
 */
package com.cytedor.train.questionbank.interview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.interview.model.InterviewCategory;
import com.cytedor.train.questionbank.interview.presenter.InterviewPresenter;
import com.cytedor.train.questionbank.util.QuestionBankUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewFragment extends BaseGKFragment implements InterviewAdapter.OnLabelClickListener {

    protected InterviewPresenter presenter;

    private TextView tvInterviewQuotes;
    private RecyclerView recyclerView;
    private InterviewAdapter interviewAdapter;
    private MaterialDialog qrDialog;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_interview, container, false);
        presenter = new InterviewPresenter(this);
        initView();
        // doSearch runs last because it needs the presenter and loadingPageHelper set up above.
        doSearch(true);
        return fragmentView;
    }

    /**
     * 初始化 View
     */
    private void initView() {
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);
        // The refresh button and the empty page's button both report to this fragment's onClick.
        loadingPageHelper = new LoadingPageHelper(recyclerView, fragmentView.findViewById(R.id.loading_page_loading), fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
        tvInterviewQuotes = (TextView) fragmentView.findViewById(R.id.tv_interview_quotes);
        tvInterviewQuotes.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        interviewAdapter = new InterviewAdapter(activity);
        interviewAdapter.setOnLabelClickListener(this);
        recyclerView.setAdapter(interviewAdapter);
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void doSearch(boolean showLoading) {
        if (showLoading) loadingPageHelper.showLoading();
        // Returns without waiting for the reply; requestCall holds the pending call.
        requestCall = presenter.getInterviewCategoryList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_interview_quotes:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // The dialog is built on the first tap and reused afterwards.
        if (qrDialog == null) {
            qrDialog = QuestionBankUtil.createQrDialog(activity, R.drawable.img_weixin_qr, "关注公众号：示例学堂，查看面试金句");
        }
        qrDialog.show();
    }

    @Override
    public void showSuccess(JSONObject jsonObject) {
        // Returns without touching views when the fragment has no activity or its views were never
        // set up.
        if (loadingPageHelper == null || activity == null) return;
        JSONArray mArray = jsonObject.optJSONArray("obj");
        // A missing or empty "obj" array shows the empty page instead of an empty list.
        if (mArray == null || mArray.length() <= 0) {
            loadingPageHelper.showEmpty();
            return;
        }
        List<InterviewCategory> interviewCategoryList = new ArrayList<>();
        for (int i = 0; i < mArray.length(); i++) {
            try {
                JSONObject mResult = (JSONObject) mArray.get(i);
                interviewCategoryList.add(new InterviewCategory(mResult));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        interviewAdapter.setData(interviewCategoryList);
        loadingPageHelper.showSuccess();
    }

    @Override
    protected void onDestroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onClick(InterviewCategory.SubsetBean subsetBean) {
        // Does nothing when detached. Otherwise the host must be an InterviewActivity for the cast
        // to succeed.
        if (activity == null) return;
        ((InterviewActivity)activity).showInterviewListFragment(subsetBean.getId());
    }
}
