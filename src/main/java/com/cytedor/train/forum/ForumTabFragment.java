/*
 * Forum tab host that shows a title bar with a plus button and a ViewPager whose adapter serves
 * ForumFragment pages cached by position. A tap on the plus button opens SelectPhotoActivity with
 * request code 233, and onActivityResult turns the returned selection into a photo list for the
 * post editor. A long press opens the post editor with no photos. The pager adapter is refreshed
 * only on the first dispatchActivityResume, which runs from doActivityCreated and again whenever
 * the fragment is shown.
 */
package com.cytedor.train.forum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.util.BackButtonOnClickListener;
import com.cytedor.train.util.PluginLauncher;
import com.cytedor.train.model.CategoryModel;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.settings.SelectPhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ForumTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnLongClickListener {
    /**
     * Page fragments keyed by pager position, filled lazily by ForumPagerAdapter.getItem so that
     * each position keeps a single instance.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    ViewPager viewPager;
    ForumPagerAdapter pagerAdapter;
    SlidingTabLayout tabLayout;
    ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>();
    /**
     * Cleared after the first dispatchActivityResume so that later calls skip the adapter refresh.
     */
    private boolean firstLoad = true;
    private ProgressDialog progressDialog;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.common_plugin_tab, container, false);

        initViews();
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
        dispatchActivityResume();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            dispatchActivityResume();
    }

    @Override
    public void dispatchActivityResume() {
        // pagerAdapter exists by this point because initViews runs in doCreateView; later calls
        // from onHiddenChanged do nothing.
        if (firstLoad) {
            pagerAdapter.notifyDataSetChanged();
            firstLoad = false;
        }
    }

    /**
     * Requests the article category list by name, passing a CategoryCallback that receives this
     * fragment.
     */
    private void loadCategories() {
        ApiClient.request("getArticleCategoryList",new CategoryCallback(this));

    }

    private void initViews() {
        Bundle bundle = getArguments();
        // The back button works only when the arguments set fromTabHost to true; otherwise it is
        // hidden.
        if (bundle != null && bundle.getBoolean("fromTabHost", false)) {
            fragmentView.findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(activity));
        } else {
            fragmentView.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
        }

        ((TextView) fragmentView.findViewById(R.id.title_bar_title)).setText(R.string.bbs);
        tabLayout = (SlidingTabLayout) fragmentView.findViewById(R.id.tabs);
        // The tab strip stays hidden, which matches the single page the adapter reports.
        tabLayout.setVisibility(View.GONE);
        ImageButton plusButton = (ImageButton) fragmentView.findViewById(R.id.title_bar_plus);
        plusButton.setVisibility(View.VISIBLE);
        plusButton.setOnClickListener(this);
        plusButton.setOnLongClickListener(this);
        viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        pagerAdapter = new ForumPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_plus) {
            MainActivity mainActivity = MainActivity.thisInstance;
            Intent intent = new Intent(context, SelectPhotoActivity.class);
            intent.putExtra("android_multiple_images_selector", "android_multiple_images_selector");
            // 233 is the request code that onActivityResult handles.
            startActivityForResult(intent, 233);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.title_bar_plus) {
            PluginLauncher.openPostEditor(getActivity(), null);
        }
        // Returning true consumes the long press, so the plain click that starts photo selection
        // does not also fire.
        return true;
    }

    class ForumPagerAdapter extends FragmentStatePagerAdapter {
        public ForumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the cached fragment for a position; every position, including the default
            // case, otherwise gets a new ForumFragment.
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                switch (position) {
                    case 0:
                        fragment = new ForumFragment();
                        break;
                    case 1:
                        fragment = new ForumFragment();
                        break;
                    case 2:
                        fragment = new ForumFragment();
                        break;
                    case 3:
                        fragment = new ForumFragment();
                        break;
                    default:
                        fragment = new ForumFragment();
                        break;
                }
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The pager has a single page.
            return 1;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Returns the cached instance once a position has been created; the cast holds because
        // every page is a ForumFragment, which extends BaseFragment.
        BaseFragment fragment = (BaseFragment)pagerAdapter.getItem(position);
        fragment.dispatchActivityResume();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 233)) {
            ArrayList<String> selectedPhotos = null;

            if (data != null) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            // Falls back to a single photo_path extra when no list came back and wraps it in a
            // one-item list; an empty path leaves selectedPhotos null, and the editor is then not
            // opened.
            if (selectedPhotos == null && data != null) {
                String path = data.getStringExtra("photo_path");
                if (!StringUtil.isEmpty(path)){
                    selectedPhotos = new ArrayList<>();
                    selectedPhotos.add(path);
                }

            }

            if (selectedPhotos != null) {
                PluginLauncher.openPostEditor(getActivity(), selectedPhotos);
            }
        }
    }
}
