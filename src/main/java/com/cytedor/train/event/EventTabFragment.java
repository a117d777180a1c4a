/*
 * Hosts the event screen's category tabs: a SlidingTabLayout over a ViewPager with one
 * EventFragment page per category. initViews sets up the title bar and binds the pager while the
 * category list is still empty. After the activity is created, refreshCategories shows a progress
 * dialog and requests the category list through CategoryCallback. That callback receives this
 * fragment and can reach the package-visible categories, pagerAdapter and tabLayout. Pages are
 * created lazily by CategoryPagerAdapter and cached by position, and selecting a page calls that
 * page's dispatchActivityResume.
 */
package com.cytedor.train.event;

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

/**
 * 活动分页主页
 * 
 */
public class EventTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Page fragments cached by tab position; getItem checks this map first, so a position keeps
     * the same instance and its arguments.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    /**
     * The page count and tab titles are read from this list, so the pager shows no pages until it
     * is filled.
     */
    ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>();
    private ProgressDialog loadingDialog;

    CategoryPagerAdapter pagerAdapter;
    ViewPager viewPager;
    SlidingTabLayout tabLayout;

    /**
     * Cleared after the first request, so showing the fragment again through onHiddenChanged does
     * not request the categories a second time.
     */
    private boolean firstLoad = true;
    View contentView;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.common_plugin_tab, container, false);
        initViews();
        return contentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(this.getClass().getSimpleName().toLowerCase(Locale.getDefault()));
        refreshCategories();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshCategories();
        }
    }

    public void refreshCategories() {
        if (firstLoad) {
            loadingDialog = DialogUtil.showProgressDialog(activity, "", activity.getString(R.string.loading), null);
            requestCategories();
            firstLoad = false;
        }
    }

    /**
     * 请求
     * 
     * @return void
     */
    private void requestCategories() {
        ApiClient.getCategoryList("getActivityCategoryList", new CategoryCallback(this));
    }


    /**
     * 初始化各控件
     * 
     * @return void
     */
    private void initViews() {
        Bundle args = getArguments();
        // The back button is wired only when the "fromTabHost" argument is true; otherwise,
        // including when there are no arguments, it is hidden.
        if (args != null && args.getBoolean("fromTabHost", false)) {
            contentView.findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(activity));
        } else {
            contentView.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
        }

        ((TextView) contentView.findViewById(R.id.title_bar_title)).setText(R.string.activity);

        tabLayout = (SlidingTabLayout) contentView.findViewById(R.id.tabs);
        viewPager = (ViewPager) contentView.findViewById(R.id.pager);

        // 添加ViewPage适配器
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // The tabs are bound after the adapter is set, because they take their count and titles
        // from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 定义ViewPage适配器
     * 
     * 
     */
    class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles come straight from categories, so position must be below its size.
            return categories.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                switch (position) {
                // Both branches create an EventFragment, so every category gets the same kind of
                // page.
                case 0:
                    fragment = new EventFragment();
                    break;
                default:
                    fragment = new EventFragment();
                    break;
                }

                fragments.put(position, fragment);

                // 传一些数据到Fragment中。
                Bundle args = new Bundle();
                args.putInt("index", position);
                args.putInt("categoryId", categories.get(position).getId());
                fragment.setArguments(args);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // For a position already built, getItem returns the cached fragment, so the existing page
        // is resumed; an unbuilt position is created and cached here.
        BaseFragment fragment = (BaseFragment) pagerAdapter.getItem(position);
        fragment.dispatchActivityResume();
    }
}
