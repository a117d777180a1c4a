/*
 * Shows the test-paper records list, using the same presenter setup as the practice list. Its
 * request passes type "6", so the presenter adds "type":"6" to the request body. No refresh or
 * login buttons are wired here.
 */
package com.cytedor.train.questionbank.problemrecord.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemRecordTestPaperFragment extends BaseFragment implements ProblemRecordFragmentContract.View {
    private static final String TAG = ProblemRecordTestPaperFragment.class.getSimpleName();
    private SuperRecyclerView superRecyclerView;
    private ProblemRecordFragmentPresenter mPresenter;

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_problem_record, container, false);
        initView();
        Log.e(TAG, "doCreateView: " );
        return fragmentView;
    }
    private void initView(){
        // Like the practice list, a fresh presenter per created view resets paging and rows.
        mPresenter = new ProblemRecordFragmentPresenter();
        mPresenter.setView(this);
        mPresenter.mContext = fragmentView.getContext();
        superRecyclerView = (SuperRecyclerView) fragmentView.findViewById(R.id.recycler_view);
        mPresenter.initRecyclerView(superRecyclerView, fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));
        // Type "6" is stored by the presenter and reused for every later page of this list.
        mPresenter.getMyOrder("6");
    }
    /**
     * Builds {"type":"6"}, printing the exception if the put fails.
     */
    private String getPostJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type","6");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

}
