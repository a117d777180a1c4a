/*
 * Hosts the documents screen: a sliding tab bar over a ViewPager, with one DocumentFragment per
 * category. Categories are requested once, the first time dispatchActivityResume runs, while a
 * progress dialog is shown. CategoryCallback is given this fragment and can reach the
 * package-private categories list and pager adapter. The adapter sizes itself from categories,
 * names tabs after them and passes each tab's category id to its page. Selecting a page forwards
 * dispatchActivityResume to that page's fragment.
 */
package com.cytedor.train.document;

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

/**
 * 资料主页:tabs+fragment
 */
public class DocumentTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Keyed by pager position, so every getItem call for a position returns the same fragment
     * instance, including the lookups in onPageSelected.
     */
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();
    /**
     * 资料分类的tab；包含categoryId
     */
    ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>();
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    CategoryPagerAdapter pagerAdapter;
    /**
     * Guards the category request so that showing the fragment again does not repeat it.
     */
    private boolean firstLoad = true;
    private ProgressDialog loadingDialog;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.common_plugin_tab, container, false);
        initViews();
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
        // Called here and whenever the fragment is unhidden; only the first call does any work.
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
        if (firstLoad) {
            // firstLoad is cleared as soon as the request is issued, whatever its outcome, so a
            // failed load is not retried from here.
            loadingDialog = DialogUtil.showProgressDialog(activity, "", activity.getString(R.string.loading), null);
            requestCategories();
            firstLoad = false;
        }
    }

    private void requestCategories() {
        ApiClient.request("getMaterialCategoryList", new CategoryCallback(this));
    }

    private void initViews() {
        Bundle bundle = getArguments();
        // The back button is wired only when the arguments carry fromTabHost true; missing
        // arguments or false hide it.
        if (bundle != null && bundle.getBoolean("fromTabHost", false)) {
            fragmentView.findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(activity));
        } else {
            fragmentView.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
        }
        ((TextView) fragmentView.findViewById(R.id.title_bar_title)).setText(R.string.material);

        tabLayout = (SlidingTabLayout) fragmentView.findViewById(R.id.tabs);
        viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Goes through getItem, so the cached fragment for this position is used, or created now
        // if it does not exist yet.
        BaseFragment fragment = (BaseFragment) pagerAdapter.getItem(position);
        fragment.dispatchActivityResume();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from category names, so categories must hold at least position + 1
            // entries.
            return categories.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                // Every position gets a new DocumentFragment, position 0 included.
                switch (position) {
                    case 0:
                        fragment = new DocumentFragment();
                        break;
                    default:
                        fragment = new DocumentFragment();
                        break;
                }
                fragmentCache.put(position, fragment);
                Bundle arguments = new Bundle();
                arguments.putInt("index", position);
                // DocumentFragment.requestList reads "categoryId" from these arguments; "index"
                // holds the tab position.
                arguments.putInt("categoryId", categories.get(position).getId());
                fragment.setArguments(arguments);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // With the initial empty categories list, the pager has no pages.
            return categories.size();
        }
    }
}
