/*
 * Builds a tabbed pager whose tabs come from a server tag list. After binding the views, initView
 * wires the loading, error and empty page helper and attaches MyAdapter, which reads fragmentList
 * and tabTitle by position. It then starts fetTvList. A status of 1 rebuilds both lists, with a
 * fixed first tab followed by one tab per tag, and shows the content. A status of 3 broadcasts a
 * logout, blanks the stored token and shows the empty page, whose login button runs the login
 * check. The refresh button repeats the whole fetch.
 */
package com.cytedor.train.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.home.fragment.tv.TvTabFragment;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.video.gkcourse.OnlineCourseFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeTvFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = OnlineCourseFragment.class.getCanonicalName();
    /**
     * fragmentList and tabTitle are filled in step, one title per fragment, because MyAdapter
     * indexes both with the same position and their lengths have to match.
     */
    private List<Fragment> fragmentList = new ArrayList<>();   //tab页面列表;
    private MyAdapter mMyAdapter;
    private List<String> tabTitle=new ArrayList<>();

    @BindView(R.id.online_course_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.online_course_view_pager)
    ViewPager mViewPager;
    private LoadingPageHelper loadingPageHelper;
    Unbinder unbinder;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_tab_online_course, container, false);
        // Binding has to happen before initView, which uses mTabLayout and mViewPager; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, fragmentView);
        initView();
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        // The helper switches between the content, loading, error and empty views, and the empty
        // view also holds the login button wired on the next line.
        loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.ll_content), fragmentView.findViewById(R.id.loading_page_loading)
                , fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);

        // The child fragment manager is used because the pages are nested in this fragment, and
        // the adapter has zero pages until a successful fetch fills the lists.
        mMyAdapter = new MyAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mMyAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        fetTvList();
    }

    /**
     * Shows the loading page and requests the tag list. A status of 1 with an obj array rebuilds
     * the pages, 3 logs the user out, and any other status toasts errorMes and shows the empty
     * page. A response that fails to parse shows the error page.
     */
    private void fetTvList() {
        loadingPageHelper.showLoading();
        RemoteApiClient.getTvTaglist(new CommonStringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                // When there is no activity, the error page is not shown.
                if (activity == null) return;
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                Timber.e("" + response);
                try {
                    JSONObject data = new JSONObject(response);
                    int status = data.optInt("status");
                    if (status == 1) {
                        JSONArray obj = data.getJSONArray("obj");
                        if (obj != null) {
                            fragmentList.clear();
                            tabTitle.clear();
                            // Starting at -1 puts one extra tab before the server tags. With an
                            // obj of 3 tags, i runs from -1 to 2 and gives 4 pages. The first page
                            // is built with tag id -1, which TvTabFragment sends with no tag_id
                            // filter.
                            for (int i=-1;i<obj.length();i++){
                                JSONObject jsonObject;
                                if (i==-1){
                                    fragmentList.add(TvTabFragment.newInstance(-1,"推荐"));
                                    tabTitle.add("推荐");
                                }else {
                                    jsonObject = obj.getJSONObject(i);
                                    HomeTvModel returnModel = new HomeTvModel(jsonObject);
                                    fragmentList.add(TvTabFragment.newInstance(returnModel.getId(),returnModel.getName()));
                                    tabTitle.add(returnModel.getName());
                                }
                            }
                            // The adapter is notified only after both lists are complete, so the
                            // pager and tab layout read matching sizes.
                            mMyAdapter.notifyDataSetChanged();

                            loadingPageHelper.showSuccess();
                        } else {
                            loadingPageHelper.showError();
                        }
                    } else if (status == 3) {
                        // Status 3 ends the session. A local logout broadcast is sent and the
                        // stored accessToken is set to empty before the empty page with its login
                        // button is shown.
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        Global.putString("accessToken", "");
                        loadingPageHelper.showEmpty();
                    } else {
                        String errorMes = data.optString("errorMes");
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), errorMes);
                        loadingPageHelper.showEmpty();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingPageHelper.showError();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            // The fast-double-click guard keeps repeated taps from starting the login flow twice.
            if (!ButtonClickUtils.isFastDoubleClick()) {
                LoginManager.loginCheckRedirect();
            }
        }
        // Refresh reruns the full fetch, which clears and rebuilds every tab on success.
        if (id == R.id.refresh_page) {
            fetTvList();
        }
    }

    /**
     * Pages and titles are read directly from the outer fragment's lists, so the count and the
     * titles follow whatever fetTvList last stored.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle.get(position);
        }
    }
}
