/*
 * Loads the online course categories from the server and shows each one as a tab whose page is a
 * SingleTabFragment. LoadingPageHelper switches among the content, loading, error and empty views
 * as the request moves on. A successful response rebuilds the two parallel lists that the pager
 * adapter reads. A status of 3 logs the user out, and any other failure shows the empty or error
 * page. A click on the login button or the refresh view re-enters through onClick.
 */
package com.cytedor.train.video.gkcourse;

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
import com.cytedor.train.model.CategoryModel;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineCourseFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = OnlineCourseFragment.class.getCanonicalName();
    /**
     * Returned by ButterKnife.bind and needed to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.online_course_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.online_course_view_pager)
    ViewPager mViewPager;
    /**
     * fragmentList and tabTitle are kept index-parallel for the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTitle = new ArrayList<>();
    private MyAdapter mMyAdapter;
    private LoadingPageHelper loadingPageHelper;


    @Override
    protected View doCreateView(LayoutInflater inflater,
                                ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_tab_online_course, container, false);
        // Binding must come before initView, because initView uses mViewPager and mTabLayout.
        unbinder = ButterKnife.bind(this, fragmentView);
        initView();
        return fragmentView;
    }

    private void initView() {
        loadingPageHelper = new LoadingPageHelper(
                fragmentView.findViewById(R.id.ll_content),
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty));


        // The login button sits inside the empty page that a status-3 response shows; both views
        // send their clicks to onClick.
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);

        mMyAdapter = new MyAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mMyAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        fetchCourseCategoryList();
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    /**
     * Each successful response replaces the contents of fragmentList and tabTitle with the loaded
     * categories.
     */
    private void fetchCourseCategoryList() {
        // The loading view stays up until one of the callbacks below picks another state.
        loadingPageHelper.showLoading();
        RemoteApiClient.getOnlineCourseCategory(new CommonStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // When activity is null, the error path returns without touching any view.
                if (activity == null) {
                    return;
                }
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "status" is missing, which leads to the toast branch.
                    int status = jsonObject.optInt("status");

                    if (status == 1) {
                        // getJSONArray throws when "obj" is missing or is not an array; the catch
                        // below then shows the error page.
                        JSONArray jsonArray = jsonObject.getJSONArray("obj");
                        if (jsonArray != null) {
                            // Both lists are cleared before refilling. For example, three
                            // categories yield three tabs, and titles[i] matches fragments[i].
                            fragmentList.clear();
                            tabTitle.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                CategoryModel categoryModel = new CategoryModel(object);
                                // The category name goes in as the new tab's backup area, and
                                // SingleTabFragment shortens it to two characters.
                                fragmentList.add(SingleTabFragment.newInstance(categoryModel.getId(), categoryModel.getName()));
                                tabTitle.add(categoryModel.getName());
                            }
                            mMyAdapter.notifyDataSetChanged();
                            loadingPageHelper.showSuccess();
                        } else {
                            loadingPageHelper.showError();
                        }
                    } else if (status == 3) {
                        // Status 3 sends a local logout broadcast and blanks the stored token. The
                        // empty page it then shows offers the login button.
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        Global.putString("accessToken", "");
                        loadingPageHelper.showEmpty();
                    } else {
                        // Shows the server's errorMes text as a centred toast.
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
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
        switch (v.getId()) {
            case R.id.btn_login:
                // Fast double taps are filtered out, so one tap starts one login redirect.
                if (!ButtonClickUtils.isFastDoubleClick()) {
                    LoginManager.loginCheckRedirect();
                }
                break;
            case R.id.refresh_page:
                // A refresh runs the whole request again and shows the loading view first.
                fetchCourseCategoryList();
                break;
        }
    }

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
