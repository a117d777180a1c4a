/*
 * Hosts one LiveFragment per live category in a ViewPager with sliding tabs. Categories are
 * requested only on the first call to dispatchActivityResume, whether it comes from activity
 * creation or from the fragment being shown again, with a progress dialog kept in progressDialog;
 * CategoryListCallback receives the result. The pager adapter reads categories for its count and
 * titles, and selecting a page calls dispatchActivityResume on that page's fragment.
 */
package com.cytedor.train.live;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.model.CategoryModel;
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LiveTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private ProgressDialog progressDialog;

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private View rootView;
    LiveTabPagerAdapter pagerAdapter;
    /**
     * Keyed by pager position, so a second getItem call for a position, as in onPageSelected,
     * returns the fragment already created there.
     */
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

    ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>();

    private boolean firstLoad = true;//只有第一次创建此Fragment载入远程数据

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_plugin_tab, container, false);
        initViews();
        return rootView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
        dispatchActivityResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again goes through dispatchActivityResume, which loads nothing
        // after the first call.
        if (!hidden) {
            dispatchActivityResume();
        }
    }

    @Override
    public void dispatchActivityResume() {
        // The flag is cleared right after the request is sent, so later calls neither reload nor
        // open another dialog.
        if (firstLoad) {
            progressDialog = DialogUtil.showProgressDialog(activity, "", activity.getString(R.string.loading), null);
            requestCategories();
            firstLoad = false;
        }
    }

    private void requestCategories() {
        ApiClient.request("getLiveCategoryList", new CategoryListCallback(this));
    }

    private void initViews() {
        Bundle bundle = getArguments();
        // A missing bundle or flag counts as false, which hides the back button; only
        // "fromTabHost" true wires it to BackButtonOnClickListener.
        boolean fromTab = false;
        if (bundle != null) {
            fromTab = bundle.getBoolean("fromTabHost", false);
        }
        if (fromTab) {
            rootView.findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(activity));
        } else {
            rootView.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.title_bar_title)).setText(R.string.live);

        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        pagerAdapter = new LiveTabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The pager has its adapter before setViewPager runs, which SlidingTabLayout requires.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every item is a LiveFragment, a BaseFragment, so the cast holds.
        BaseFragment fragment = (BaseFragment) pagerAdapter.getItem(position);
        fragment.dispatchActivityResume();
    }

    class LiveTabPagerAdapter extends FragmentStatePagerAdapter {

        public LiveTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles and the count both come from categories, so positions stay in range while the
            // adapter is notified after categories change.
            return categories.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragmentCache.get(position);
            if (null == fragment) {
                // Only the default branch exists, so every position gets a LiveFragment.
                switch (position) {
                    default:
                        fragment = new LiveFragment();
                        break;
                }
                fragmentCache.put(position, fragment);
                // Arguments are attached only when the fragment is created; LiveFragment reads
                // "categoryId" from them in loadItems.
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putInt("categoryId", categories.get(position).getId());

                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

    }

}
