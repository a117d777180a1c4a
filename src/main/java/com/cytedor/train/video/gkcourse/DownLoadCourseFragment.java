/*
 * Shows two tabs, downloaded media and media still downloading, in a ViewPager linked to a
 * TabLayout. doCreateView inflates the layout, attaches the pager adapter, and then calls
 * fetchPage. fetchPage fills the two parallel lists that the inner adapter reads through getItem,
 * getCount and getPageTitle.
 */
package com.cytedor.train.video.gkcourse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.questionbank.download.ui.DownLoadMediaFragment;
import com.cytedor.train.questionbank.download.ui.DownloadingMediaFragment;

import java.util.ArrayList;
import java.util.List;

public class DownLoadCourseFragment extends BaseFragment {

    /**
     * fragmentList and tabTitle are parallel lists: the entry at index i of each describes page i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTitle = new ArrayList<>();
    private MyAdapter mMyAdapter;

    @Override
    protected View doCreateView(LayoutInflater inflater, 
		ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_download_course, container, false);

        TabLayout mTabLayout = (TabLayout) fragmentView.findViewById(R.id.online_course_tab_layout);
        ViewPager mViewPager = (ViewPager) fragmentView.findViewById(R.id.online_course_view_pager);
        // The adapter must exist before fetchPage runs, because fetchPage calls
        // notifyDataSetChanged on it.
        mMyAdapter = new MyAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mMyAdapter);
        // The tab labels come from the adapter's getPageTitle, so they change whenever tabTitle
        // changes and the adapter is notified.
        mTabLayout.setupWithViewPager(mViewPager);
        fetchPage();
        return fragmentView;
    }

    /**
     * Clears both lists first, so each call leaves exactly one pair. Titles and fragments must go in
     * the same order, since getItem and getPageTitle share the index.
     */
    private void fetchPage(){
        tabTitle.clear();
        fragmentList.clear();
        tabTitle.add(TrainAppContext.getApplication().getResources().getString(R.string.downloaded));
        tabTitle.add(TrainAppContext.getApplication().getResources().getString(R.string.downloading));
        DownLoadMediaFragment downLoadMediaFragment = new DownLoadMediaFragment();
        DownloadingMediaFragment downloadingMediaFragment = new DownloadingMediaFragment();
        fragmentList.add(downLoadMediaFragment);
        fragmentList.add(downloadingMediaFragment);
        mMyAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer fragment's lists directly, so the page count is whatever fetchPage last
     * added.
     */
    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return  fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return  fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle.get(position);
        }
    }
    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }
}
