/*
 * Shows the downloads screen: three tabs (audio, video, live) held in a ViewPager and driven by a
 * SlidingTabLayout. Each page is a DownloadingFragment whose "type" argument picks which kind of
 * record it lists. Fragments are created on demand by the pager adapter and cached by position in
 * mFragments.
 */
package com.cytedor.train.download;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.cytedor.train.R;
import com.cytedor.train.util.BackButtonOnClickListener;

import java.util.HashMap;

/**
 * Description: 下载界面
 */
public class DownloadActivity extends FragmentActivity {
    private static final String TAG = "DownloadActivity";

    private SlidingTabLayout tabLayout;

    private String[] titles;

    private ViewPager viewPager;

    /**
     * Cache keyed by page position, so the adapter hands back the same fragment instance each time
     * a page is rebuilt.
     */
    private HashMap<Integer, Fragment> mFragments = new HashMap<Integer, Fragment>();

    private DownloadPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_plugin_tab);

        initView();
    }

    private void initView() {
        // 返回按钮
        findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(this));
        // 标题栏
        TextView titleTextView = (TextView) findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.downloaded);

        // The order and count here must match the switch in getItem, because titles.length is the
        // page count and titles[position] is the tab label.
        titles = new String[]{getString(R.string.audio), getString(R.string.video), getString(R.string.live)};

        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);

        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new DownloadPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The tab layout reads the page count and titles from the adapter, so the adapter must be
        // set on the ViewPager first.
        tabLayout.setViewPager(viewPager);
    }

    private class DownloadPagerAdapter extends FragmentStatePagerAdapter {
        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the cached fragment, so a page keeps one instance and its arguments are set
            // only once.
            Fragment fragment = mFragments.get(position);
            if (fragment == null) {
                Bundle data = new Bundle();
                switch (position) {
                    case 0:
                        fragment = new DownloadingFragment();
                        data.putString("type", "audio");
                        break;
                    case 1:
                        fragment = new DownloadingFragment();
                        data.putString("type", "video");
                        break;
                    // Any position other than 0 or 1 becomes "live"; with three titles, that is
                    // only position 2.
                    default:
                        fragment = new DownloadingFragment();
                        data.putString("type", "live");
                        break;
                }
                // Arguments are attached before the fragment is returned to the FragmentManager,
                // so the fragment can read "type" when it is created.
                mFragments.put(position, fragment);
                fragment.setArguments(data);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
