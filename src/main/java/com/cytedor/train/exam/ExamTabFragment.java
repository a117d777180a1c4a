/*
 * Hosts a swipeable tab strip with one ExamFragment per exam category fetched from the server.
 * dispatchActivityResume starts the category request once, guarded by needLoad, both when the
 * activity is created and when the fragment is shown again. CategoryListCallback receives this
 * fragment, and the categories list drives the adapter's titles and count. The pager adapter
 * creates tab fragments lazily and caches them by position, handing each its index and categoryId.
 * Selecting a page calls dispatchActivityResume on that tab's fragment.
 */
package com.cytedor.train.exam;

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

public class ExamTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    // views
    protected SlidingTabLayout tabLayout;
    protected ViewPager viewPager;

    protected ExamPagerAdapter pagerAdapter;

    /**
     * Position-to-fragment cache, so getItem returns the same instance for a position on later
     * calls.
     */
    protected HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    protected ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>();

    protected ProgressDialog progressDialog;
    /**
     * Cleared as soon as a load starts, so showing the fragment again does not repeat the request,
     * whatever its outcome.
     */
    protected boolean needLoad = true;
    protected View rootView;

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
        dispatchActivityResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchActivityResume();
        }
    }

    @Override
    public void dispatchActivityResume() {
        if (needLoad) {
            // Kept in a field that CategoryListCallback can reach through the fragment passed to
            // it.
            progressDialog = DialogUtil.showProgressDialog(activity, "", activity.getString(R.string.loading), null);
            loadCategories();
            needLoad = false;
        }
    }

    protected void loadCategories() {
        ApiClient.getCategoryList("getExamineCategoryList",
                new CategoryListCallback(this));
    }

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_plugin_tab, container, false);
        initViews();
        return rootView;
    }

    protected void initViews() {

        Bundle args = getArguments();
        // The back button is wired only when the arguments carry fromTabHost=true. Otherwise it is
        // hidden.
        if (args != null && args.getBoolean("fromTabHost", false)) {
            rootView.findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(activity));
        } else {
            rootView.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.title_bar_title)).setText(R.string.exam);

        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tabs);

        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        pagerAdapter = new ExamPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Binds the tab strip after the adapter is set, so titles come from getPageTitle.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // getItem here creates and caches the fragment if none exists yet. Every fragment it makes
        // is an ExamFragment, so the cast holds.
        BaseFragment fragment = (BaseFragment) pagerAdapter.getItem(position);
        fragment.dispatchActivityResume();
    }

    protected class ExamPagerAdapter extends FragmentStatePagerAdapter {

        public ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes categories directly. Positions range over getCount, which is the list size.
            return categories.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);

            if (fragment == null) {
                // Both branches create an ExamFragment. The category is set only by the arguments
                // below.
                switch (position) {
                    case 0:
                        fragment = new ExamFragment();
                        break;
                    default:
                        fragment = new ExamFragment();
                }
                fragments.put(position, fragment);
                Bundle args = new Bundle();
                args.putInt("index", position);
                // ExamFragment.loadData reads this categoryId to build its request.
                args.putInt("categoryId", categories.get(position).getId());
                fragment.setArguments(args);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // An empty category list yields no pages and no tabs.
            return categories.size();
        }
    }
}
