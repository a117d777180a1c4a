/*
 * Shows a fixed pair of tabs, finished and unfinished, built locally instead of fetched, each
 * backed by a MyExamFragment. initViews runs the parent setup and then replaces its adapter with
 * MyExamPagerAdapter, rebinding the pager and tab strip. dispatchActivityResume builds the
 * categories once, with no progress dialog.
 */
package com.cytedor.train.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.model.CategoryModel;

public class MyExamTabFragment extends ExamTabFragment {
    @Override
    protected void loadCategories() {
        // Clearing first keeps a repeated call from doubling the two tabs.
        categories.clear();
        // Ids 0 and 1 match the tab positions. They become categoryId, though MyExamFragment
        // chooses its data by index.
        CategoryModel finishedCategory = new CategoryModel(0, getString(R.string.exam_finished), 0, "examine");
        CategoryModel unfinishedCategory = new CategoryModel(1, getString(R.string.exam_unfinished), 1, "examine");
        categories.add(finishedCategory);
        categories.add(unfinishedCategory);
        pagerAdapter.notifyDataSetChanged();
        // Rebinding after notifyDataSetChanged makes the tab strip pick up the new titles.
        tabLayout.setViewPager(viewPager);
        needLoad = false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) rootView.findViewById(R.id.title_bar_title)).setText(R.string.my_exam);
        // Replaces the ExamPagerAdapter created by super.initViews, so pages come from
        // MyExamPagerAdapter. Both read the same fragments cache.
        pagerAdapter = new MyExamPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void dispatchActivityResume() {
        if (needLoad) {
            loadCategories();
            needLoad = false;
        }
    }

    private class MyExamPagerAdapter extends ExamTabFragment.ExamPagerAdapter {

        public MyExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);

            if (fragment == null) {
                switch (position) {
                    case 0:
                        fragment = new MyExamFragment();
                        break;
                    default:
                        fragment = new MyExamFragment();
                }
                fragments.put(position, fragment);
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
    }
}
