/*
 * Shows a course's detail header above a tabbed pager. newInstance puts the course id into the
 * fragment arguments. On each onResume the fragment reads that id and asks ApiClient for the
 * detail, passing a CourseDetailCallback that holds this fragment. bindDetail fills the header
 * texts from a CourseDetailModel, empties the page list and requests the chapter list with the
 * same model. TabPagerAdapter reads that shared pages list for its items and count, and takes its
 * tab titles from a fixed array by position.
 */
package com.cytedor.train.video.gkvideo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.video.model.CourseDetailModel;
import com.cytedor.train.video.widget.ScrollViewCompatViewPager;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailPageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    static String TAG = CourseDetailPageFragment.class.getSimpleName();
    ScrollViewCompatViewPager viewPager;
    View loadingView;
    View failureView;
    TextView remarkView;
    private TabLayout tabLayout;
    TabPagerAdapter pagerAdapter;
    int pageCount = 3;
    /**
     * Shared with TabPagerAdapter: getItem and getCount read this list directly, so the pager
     * shows exactly as many pages as the list holds. bindDetail empties it before chapters are
     * requested.
     */
    List<Fragment> pages = new ArrayList<>();
    /**
     * Tab titles indexed by pager position. Positions past the third get no title, through the
     * catch in getPageTitle.
     */
    String[] tabTitles = new String[]{"课程介绍", "课程安排", "老师介绍"};
    private TextView titleView;
    private TextView classCountView;
    private TextView periodView;
    private TextView contentView;
    private TextView titleTagView;
    private ImageView coverView;
    private int courseId;

    public static CourseDetailPageFragment newInstance(int id) {
        Log.e(TAG, "called and id = " + id);
        CourseDetailPageFragment fragment = new CourseDetailPageFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_detail, container, false);
        failureView = rootView.findViewById(R.id.login_failure);
        loadingView = rootView.findViewById(R.id.loading_page_loading);

        titleTagView = (TextView) rootView.findViewById(R.id.title_tag);
        titleView = (TextView) rootView.findViewById(R.id.title);
        classCountView = (TextView) rootView.findViewById(R.id.class_count);
        periodView = (TextView) rootView.findViewById(R.id.period);
        contentView = (TextView) rootView.findViewById(R.id.main_tab_content);
        coverView = (ImageView) rootView.findViewById(R.id.imageview);
        remarkView = (TextView) rootView.findViewById(R.id.tv_remark);
        tabLayout = (TabLayout) rootView.findViewById(R.id.course_detail_tab_layout);

        viewPager = (ScrollViewCompatViewPager) rootView.findViewById(R.id.course_detail_view_pager);
        // setupWithViewPager builds the tabs from this adapter's count and page titles. The tabs
        // therefore follow whatever the pages list holds when the adapter is queried.
        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    private void loadCourseDetail() {
        // The id is stored in courseId because loadChapters reads the field rather than the
        // arguments. This means loadChapters depends on this method having run first.
        courseId = getArguments().getInt("id");

        ApiClient.getCourseDetail(courseId, new CourseDetailCallback(this));
    }

    void bindDetail(CourseDetailModel courseDetailModel) {
        titleTagView.setText(courseDetailModel.getTitleTag());
        titleView.setText(courseDetailModel.getTitle());
        // For example, a class count of 12 gives the text "(12课时)".
        String classCount = "(" + courseDetailModel.getClassCount() + "课时)";
        classCountView.setText(classCount);
        // Start and end are joined by five spaces. For example, "A" and "B" give "A     B".
        String periodText = courseDetailModel.getPeriodStart() + "     " + courseDetailModel.getPeriodEnd();
        periodView.setText(periodText);
        contentView.setText(courseDetailModel.getContent());

        // Emptying the list first means pages from an earlier load do not remain once a new detail
        // has been bound.
        pages.clear();
        loadChapters(courseDetailModel);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }


        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            try {
                // An index past the array throws, and the exception is caught below. For example,
                // position 3 leaves title at its empty default.
                title = tabTitles[position];
            } catch (Exception e) {

            }
            return title;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than once at creation fetches the detail, and after it the chapters,
        // again each time the fragment resumes.
        loadCourseDetail();

    }

    private void loadChapters(CourseDetailModel courseDetailModel) {
        // Uses the courseId field set by loadCourseDetail. The detail model is passed along to
        // ChapterListCallback together with this fragment.
        ApiClient.getCourseChapters(courseId, new ChapterListCallback(this, courseDetailModel));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
