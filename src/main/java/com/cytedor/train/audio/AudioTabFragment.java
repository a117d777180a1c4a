/*
 * Holds the audio screen: a sliding tab strip over a ViewPager, with one AudioFragment for each
 * category fetched from the server. The category request runs once, the first time the fragment is
 * created or shown, behind a progress dialog. Its result fills categories, which the pager adapter
 * reads for the page count, the titles and each page's categoryId. Page fragments are cached by
 * position in mFragments, and selecting a page calls dispatchActivityResume on that page's
 * fragment.
 */
package com.cytedor.train.audio;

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
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.model.CategoryModel;
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面功能：音频分类标签页
 */
public class AudioTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private SlidingTabLayout tabLayout;

    private ProgressDialog progressDialog;

    /**
     * Page fragments by position; getItem creates one only on its first request and reuses it
     * afterwards.
     */
    private HashMap<Integer, Fragment> mFragments = new HashMap<Integer, Fragment>();

    /**
     * Source of the tab count, titles and categoryIds; empty until the category request succeeds.
     */
    private ArrayList<CategoryModel> categories = new ArrayList<>();

    private EventPagerAdapter adapter;

    private ViewPager viewPager;

    /**
     * Cleared after the first load so that later resumes and re-showings do not refetch.
     */
    private boolean isNeedRefresh = true;

    @Override
    protected View doCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.common_plugin_tab, container, false);
        initView();
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
        // Loads the categories on first creation; onHiddenChanged covers later showings.
        dispatchActivityResume();
    }

    // 页面重新显示时检查是否需要加载数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchActivityResume();
        }
    }

    /**
     * 首次调用时显示加载框并加载分类数据
     */
    @Override
    public void dispatchActivityResume() {
        if (isNeedRefresh) {
            progressDialog = UIHelper.showProDialog(activity, "", activity.getString(R.string.loading), null);
            initData();
            // Cleared when the request starts, not when it succeeds, so a failed load is not
            // retried by showing the page again.
            isNeedRefresh = false;
        }
    }

    private void initData() {
        RemoteApiClient.commonRequest("getAudioCategoryList", new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject jsonObject) {
                // Cleared first so a reload does not duplicate tabs.
                categories.clear();
                JSONArray jsonArray = jsonObject.optJSONArray("obj");
                // A missing or empty list shows a content-empty toast and skips the rebuild.
                if (jsonArray == null || jsonArray.length() < 1) {
                    UIHelper.showToastAsCenter(getActivity(),
                            getActivity().getString(R.string.content_empty));
                    return;
                }
                try {
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        if (json != null) {
                            CategoryModel model = new CategoryModel(json);
                            categories.add(model);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Reattaching the pager rebuilds the tab strip from the new page titles.
                    tabLayout.setViewPager(viewPager);
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(getActivity(),
                            getActivity().getString(R.string.server_error));
                }
            }
        });
    }

    private void initView() {
        // 返回事件监听
        Bundle args = getArguments();
        // The back button shows only when opened with fromTabHost set to true; otherwise it is
        // hidden.
        if (args != null && args.getBoolean("fromTabHost", false)) {
            fragmentView.findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(activity));
        } else {
            fragmentView.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
        }
        ((TextView) fragmentView.findViewById(R.id.title_bar_title)).setText(R.string.audio);
        // Tab标题设置
        tabLayout = (SlidingTabLayout) fragmentView.findViewById(R.id.tabs);
        viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        adapter = new EventPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Attached here with zero pages; initData attaches it again once the categories arrive.
        tabLayout.setViewPager(viewPager);
    }

    private class EventPagerAdapter extends FragmentStatePagerAdapter {
        public EventPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // Cached fragments are returned as they are, so their arguments are set only once.
            Fragment fragment = mFragments.get(position);
            if (fragment == null) {
                if (position != 0) {
                    fragment = new AudioFragment();
                } else {
                    fragment = new AudioFragment();
                }
                mFragments.put(position, fragment);
                Bundle args = new Bundle();
                args.putInt("index", position);
                // AudioFragment reads categoryId to request this category's list.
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

    /**
     * getItem creates the page's fragment if it is not cached yet, and then the fragment is
     * resumed.
     */
    @Override
    public void onPageSelected(int position) {
        ((BaseFragment) adapter.getItem(position)).dispatchActivityResume();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
