/*
 * Shows the article categories as swipeable tabs, one InfoFragment per category. The categories
 * are requested once, with a progress dialog, the first time dispatchActivityResume runs. The
 * pager reads the categories list for its titles and its page count. Each page fragment is created
 * on first request, cached by position and given its index and category id as arguments. Selecting
 * a page forwards dispatchActivityResume to that page's fragment.
 */
package com.cytedor.train.info;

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
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.model.CategoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class InfoTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private ProgressDialog loadingDialog;
    /**
     * Guards dispatchActivityResume so the categories request and its dialog happen only once per
     * fragment instance.
     */
    private boolean firstLoad = true;
    private View rootView;

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

    ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>();

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_plugin_tab, container, false);
        initViews();
        return rootView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
        // Starts the first category load when the activity is created.
        dispatchActivityResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again calls dispatchActivityResume, which does nothing after the
            // first load.
            dispatchActivityResume();
        }
    }

    @Override
    public void dispatchActivityResume() {
        if(firstLoad) {
            loadingDialog = DialogUtil.showProgressDialog(activity, "",
                    activity.getString(R.string.loading), null);
            requestCategories();
            firstLoad = false;
        }
    }

    private void requestCategories() {
        ApiClient.getCategories("getArticleCategoryList", new CategoriesCallback(this));
    }

    private void initViews() {
        Bundle bundle = getArguments();
        // The back button gets a listener only when the "fromTabHost" argument is true; otherwise
        // it is hidden.
        if (bundle != null && bundle.getBoolean("fromTabHost", false)) {
            rootView.findViewById(R.id.title_bar_back)
                    .setOnClickListener(new BackButtonOnClickListener(activity));
        } else {
            rootView.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.title_bar_title)).setText(R.string.information);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        tabLayout.setViewPager(viewPager);
    }

    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles and count both read categories, so the pager is empty until that list is
            // filled.
            return categories.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentStatePagerAdapter can ask for a position again; the cache returns the same
            // instance, whose arguments were set when it was first built.
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                switch (position) {
                    case 0:
                        fragment = new InfoFragment();
                        break;
                }
                // The switch and this fallback both produce an InfoFragment, so every position
                // gets one.
                if (fragment == null) {
                    fragment = new InfoFragment();
                }
                fragmentCache.put(position, fragment);
                Bundle args = new Bundle();
                args.putInt("index", position);
                // The category id is read only when the fragment is first built; a later change to
                // categories at that position does not reach a cached fragment.
                args.putInt("categoryId", categories.get(position).getId());
                fragment.setArguments(args);

            }
            return fragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Calls getItem directly, which returns the cached fragment or builds and caches a new
        // one, then calls that fragment's dispatchActivityResume.
        final BaseFragment view = (BaseFragment) pagerAdapter.getItem(position);
        view.dispatchActivityResume();
    }

}
