/*
 * Shows the practice records list. When its view is created, it builds its own presenter, binds
 * itself, gives the presenter the view's context, and hands over the list and its loading, error
 * and empty views. It then requests records with an empty type, so the request has no type field.
 * A refresh button repeats that request. A login button runs the login check, ignoring rapid
 * repeat taps.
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
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;

import org.json.JSONObject;

public class ProblemRecordPracticeFragment extends BaseFragment implements ProblemRecordFragmentContract.View {
    static final String TAG = ProblemRecordPracticeFragment.class.getSimpleName();

    private SuperRecyclerView superRecyclerView;
    private ProblemRecordFragmentPresenter mPresenter;
    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    protected android.view.View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_problem_record, container, false);
        initView();
        Log.e(TAG, "doCreateView: " );
        return  fragmentView;
    }

    private void initView(){
        // A new presenter is made each time the view is created, so paging and the loaded rows
        // start fresh.
        mPresenter = new ProblemRecordFragmentPresenter();
        mPresenter.setView(this);
        // The context must be set before initRecyclerView, which uses it to build the layout
        // manager and the adapter.
        mPresenter.mContext = fragmentView.getContext();

        superRecyclerView = (SuperRecyclerView)fragmentView.findViewById(R.id.recycler_view);
        mPresenter.initRecyclerView(superRecyclerView, fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));

        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Refresh calls getMyOrder directly, so it reuses the presenter's current page
                // number and does not show the loading page first.
                mPresenter.getMyOrder("");
            }
        });
        fragmentView.findViewById(R.id.btn_login).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Rapid repeat taps are dropped so the login check runs once per tap burst.
                if (!ButtonClickUtils.isFastDoubleClick()) {
                    LoginManager.loginCheckRedirect();
                }
            }
        });

        mPresenter.getMyOrder("");
    }


    /**
     * Serializes an empty JSON object, giving "{}".
     */
    private String getPostJsonObject() {
        return (new JSONObject()).toString();
    }

}
