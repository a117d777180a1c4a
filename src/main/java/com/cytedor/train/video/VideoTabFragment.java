/*
 * Shows video categories as swipeable tabs, one video page per category. The category list loads
 * from the remote API the first time the fragment is created or shown again, and later shows skip
 * it because of isNeedRefresh. A successful load fills categories, notifies the pager adapter and
 * rebinds the tab strip. Each page gets its index and category id as arguments, and selecting a
 * page calls that page's dispatchActivityResume.
 */
package com.cytedor.train.video;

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

public class VideoTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private VideoPagerAdapter adapter;

    /**
     * Page fragments cached by position; getItem creates each one once and afterwards returns the
     * cached instance.
     */
    private HashMap<Integer, Fragment> mFragments = new HashMap<Integer, Fragment>();

    private ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>();
    private ProgressDialog progressDialog;
    /**
     * Cleared as soon as the first request is sent, not when it succeeds, so later resumes never
     * request again.
     */
    private boolean isNeedRefresh = true;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.common_plugin_tab, container, false);
        initView();
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        // The page name is the lowercased simple class name, here "videotabfragment".
        createPage(this.getClass().getSimpleName().toLowerCase(Locale
                .getDefault()));
        dispatchActivityResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again runs the same check, which loads only while isNeedRefresh is
        // still true.
        if (!hidden) {
            dispatchActivityResume();
        }
    }

    @Override
    public void dispatchActivityResume() {
        if (isNeedRefresh) {
            progressDialog = UIHelper.showProDialog(activity, "", activity.getString(R.string.loading), null);
            initData();
            isNeedRefresh = false;
        }
    }

    private void initData() {
        RemoteApiClient.commonRequest("getVideoCategoryList", new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject obj) {
                // The list is emptied before parsing, so each result replaces the earlier
                // categories instead of adding to them.
                categories.clear();
                JSONArray data = obj.optJSONArray("obj");
                // A missing "obj" key makes optJSONArray return null; both that and an empty array
                // end with a toast and no parsing.
                if (data == null || data.length() < 1) {
                    UIHelper.showToastAsCenter(getActivity(), getActivity().getString(R.string.content_empty));
                    return;
                }
                // A JSONException on any element ends the loop with a server-error toast, and the
                // notify and rebind below are skipped.
                try {
                    for (int i = 0, num = data.length(); i < num; i++) {
                        JSONObject jsonObject = data.getJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        CategoryModel categoryModel = new CategoryModel(jsonObject);
                        categories.add(categoryModel);
                    }
                    adapter.notifyDataSetChanged();
                    // The tab strip is bound to the pager again so its tabs are rebuilt from the
                    // new categories and page titles.
                    tabLayout.setViewPager(viewPager);
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(getActivity(), getActivity().getString(R.string.server_error));
                }
            }
        });
    }

    private void initView() {
        Bundle bundle = getArguments();
        // The back button is wired only when the arguments carry "fromTabHost" as true; otherwise
        // it is hidden.
        if (bundle != null && bundle.getBoolean("fromTabHost", false)) {
            fragmentView.findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(activity));
        } else {
            fragmentView.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
        }
        ((TextView) fragmentView.findViewById(R.id.title_bar_title)).setText(R.string.video);
        tabLayout = (SlidingTabLayout) fragmentView.findViewById(R.id.tabs);
        viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        adapter = new VideoPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // At this point categories is empty, so the strip starts with no tabs until initData binds
        // it again.
        tabLayout.setViewPager(viewPager);
    }

    private class VideoPagerAdapter extends FragmentStatePagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the category at the same index, so position must be below
            // categories.size().
            return categories.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments.get(position);
            if (fragment == null) {
                if (position == 0) {
                    fragment = new VideoFragment();
                } else {
                    fragment = new VideoFragment();
                }

                mFragments.put(position, fragment);

                // Arguments are set only when the fragment is first created; a cached fragment
                // keeps the ones from its first creation.
                Bundle args = new Bundle();
                args.putInt("index", position);
                args.putInt("categoryId", categories.get(position).getId());
                fragment.setArguments(args);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero until a load succeeds, so the pager has no pages before then.
            return categories.size();
        }
    }

    @Override
    public void onPageScrolled(int state, float arg0, int arg1) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // getItem returns the cached fragment for that page, or creates it, and it is told to
        // resume each time its page becomes selected.
        BaseFragment fragment = (BaseFragment) adapter.getItem(arg0);
        fragment.dispatchActivityResume();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
