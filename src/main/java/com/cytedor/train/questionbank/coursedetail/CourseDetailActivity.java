/*
 * Hosts four fragments (course detail, course list, payment and address entry) in one container
 * and switches between them. Each switch builds one transaction that hides every fragment added so
 * far and then adds or shows the target. The detail fragment is added at start; the other three
 * are created on first request and reused after that. The back key and the toolbar's up button
 * both go through back(), which steps from address to payment, from list or payment to detail, and
 * closes the screen from detail. Payment calls from the address step return to the detail fragment
 * and hand the work to it.
 */
package com.cytedor.train.questionbank.coursedetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO;
import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.cytedor.train.util.ImageUtils;
import com.cytedor.train.util.StatusBarUtil;
import com.cytedor.train.util.WXMiniProgramShareUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * List item clicks arrive here through CourseListAdapter.OnItemClickListener and are passed on to
 * the detail fragment.
 */
public class CourseDetailActivity extends BaseFragmentActivity implements CourseListAdapter.OnItemClickListener {

    /**
     * COURSE_ID and COURSE_NAME are read from the launching intent and copied into the detail
     * fragment's arguments; COURSE_LIST is the argument key for the list fragment.
     */
    public static final String COURSE_NAME = "course_name";
    public static final String COURSE_ID = "course_id";
    public static final String COURSE_LIST = "course_list";
    public static final String COURSE_USER_ADDRESS = "Course_User_Address";
    /**
     * Fragment tags let initView find the added fragments again after the activity is recreated.
     */
    private static final String KEY_COURSE_DETAIL_FRAGMENT = "Course_Detail_Fragment";
    private static final String KEY_COURSE_LIST_FRAGMENT = "Course_List_Fragment";
    private static final String KEY_COURSE_PAY_FRAGMENT = "Course_Pay_Fragment";
    private static final String KEY_COURSE_ADDRESS_FRAGMENT = "Course_Address_Fragment";
    /**
     * Each fragment field stays null until that fragment is first added, so code that touches them
     * checks for null first.
     */
    private CourseDetailFragment courseDetailFragment;
    private CourseListFragment courseListFragment;
    private CoursePayFragment coursePayFragment;
    private CourseAddressAddFragment courseAddressAddFragment;
    private FragmentManager fragmentManager;
    private TextView toolbarTitle;
    private Toolbar mToolbar;
    private ImageView ivShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        setContentView(R.layout.activity_coursedeatil);
        fragmentManager = getSupportFragmentManager();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M) and gives dark status bar icons,
        // which stay readable on the white bar set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        // The toolbar views are looked up before the fragments are set up, because showCoursePay,
        // setShare and back() use ivShare without a null check.
        initToolBar();
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        // On a fresh start the detail fragment is created and tagged. After recreation the manager
        // restores it, and it is found again by that tag. The other fragments are found again by
        // their own tags, if they had been added.
        if (null == savedInstanceState) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            courseDetailFragment = new CourseDetailFragment();
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            // If the intent has no COURSE_ID extra, the fragment receives 0.
            bundle.putInt(COURSE_ID, intent.getIntExtra(COURSE_ID, 0));
            bundle.putString(COURSE_NAME, intent.getStringExtra(COURSE_NAME));
            courseDetailFragment.setArguments(bundle);
            transaction.add(R.id.container, courseDetailFragment, KEY_COURSE_DETAIL_FRAGMENT);
            // commitAllowingStateLoss commits even after the state is saved, but the transaction
            // can then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        } else {
            courseDetailFragment = (CourseDetailFragment) fragmentManager.findFragmentByTag(KEY_COURSE_DETAIL_FRAGMENT);
            courseListFragment = (CourseListFragment) fragmentManager.findFragmentByTag(KEY_COURSE_LIST_FRAGMENT);
            coursePayFragment = (CoursePayFragment) fragmentManager.findFragmentByTag(KEY_COURSE_PAY_FRAGMENT);
            courseAddressAddFragment = (CourseAddressAddFragment) fragmentManager.findFragmentByTag(KEY_COURSE_ADDRESS_FRAGMENT);
        }
    }

    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden so that only the custom toolbarTitle view, set through
            // setCourseTitle, shows a title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The runnable reads url, courseId and title when it runs, so it shares whatever setShare
     * stored last. It runs on a new thread started for each click, so the bitmap is fetched off
     * the main thread.
     */
    Runnable downloadRun = new Runnable() {
        @Override
        public void run() {
            Bitmap bitmap = ImageUtils.getBitmap(url);
            WXMiniProgramShareUtil.shareCourseDeatil(courseId, title, bitmap);
        }
    };
    int courseId;
    String title;
    String url;

    /**
     * Each call stores new share values and replaces the click listener on the share icon.
     */
    void setShare(String url, int id, String name) {
        this.url = url;
        title = name;
        courseId = id;
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(downloadRun).start();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, even when back() finds no visible fragment and
        // does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks fragments in this order: list, payment, address, detail. For example, if the payment
     * fragment is visible, the detail fragment is shown and the share icon comes back. If the
     * address fragment is visible, the payment fragment is shown with sharing hidden. Only a
     * visible detail fragment closes the activity.
     */
    private void back() {

        if (null != courseListFragment && courseListFragment.isVisible()) {
            if (null != courseDetailFragment) {
                setTabSelection(0);
                ivShare.setVisibility(View.VISIBLE);
            }
        } else if (null != coursePayFragment && coursePayFragment.isVisible()) {
            if (null != courseDetailFragment) {
                setTabSelection(0);
                ivShare.setVisibility(View.VISIBLE);
            }
        } else if (null != courseAddressAddFragment && courseAddressAddFragment.isVisible()) {
            if (null != coursePayFragment) {
                ivShare.setVisibility(View.GONE);
                setTabSelection(2);
            }
        } else if (null != courseDetailFragment && courseDetailFragment.isVisible()) {
            finish();
        }
    }

    /**
     * Index 0 is detail, 1 is list and 2 is payment. The address fragment has no index, and any
     * other value hides every fragment and shows none.
     */
    public void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                transaction.show(courseDetailFragment);
                break;
            case 1:
                transaction.show(courseListFragment);
                break;
            case 2:
                transaction.show(coursePayFragment);
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    public void setCourseTitle(String title) {
        if (null != toolbarTitle) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Holds the exercise list passed to showCourseList, so fragments can read it back through
     * getlistData.
     */
    protected List<CourseDetailDO.ClassExerciseListBean> classExerciseListBeans = new ArrayList<>();

    protected void setlistData(List<CourseDetailDO.ClassExerciseListBean> classExerciseListBeans) {
        this.classExerciseListBeans = classExerciseListBeans;
    }

    protected List<CourseDetailDO.ClassExerciseListBean> getlistData() {
        return classExerciseListBeans;
    }

    public void showCourseList(ArrayList<? extends Parcelable> data) {
        // The raw cast stores the Parcelable list under the element type this field expects,
        // without checking each element.
        setlistData((List) data);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        // On the first call the data goes in as fragment arguments. After that the same fragment
        // gets the new data through setData and is shown again.
        if (null == courseListFragment) {
            courseListFragment = CourseListFragment.Companion.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(COURSE_LIST, data);
            courseListFragment.setArguments(bundle);
            transaction.add(R.id.container, courseListFragment, KEY_COURSE_LIST_FRAGMENT);
        } else {
            courseListFragment.setData(data);
            transaction.show(courseListFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void showCoursePay(@NonNull String price, @NonNull String title, @NonNull String validTime, @NonNull int packageId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // On first use all four values go into the arguments. On reuse, setData receives only
        // price, and the title, period and packageSend arguments keep their first values.
        if (null == coursePayFragment) {
            coursePayFragment = new CoursePayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("price", price);
            bundle.putString("title", title);
            bundle.putString("period", validTime);
            bundle.putInt("packageSend", packageId);
            coursePayFragment.setArguments(bundle);
            transaction.add(R.id.container, coursePayFragment, KEY_COURSE_PAY_FRAGMENT);
        } else {
            coursePayFragment.setData(price);
            transaction.show(coursePayFragment);
        }
        transaction.commitAllowingStateLoss();
        // The share icon is hidden while payment is shown; back() makes it visible again when it
        // returns to the detail fragment.
        ivShare.setVisibility(View.GONE);

    }

    public void gotoCourseAddress(Bundle bundle) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // The bundle becomes the arguments on first use. On later visits it is passed to initData
        // on the existing fragment.
        if (null == courseAddressAddFragment) {
            courseAddressAddFragment = new CourseAddressAddFragment();
            courseAddressAddFragment.setArguments(bundle);
            transaction.add(R.id.container, courseAddressAddFragment, KEY_COURSE_ADDRESS_FRAGMENT);
        } else {
            courseAddressAddFragment.initData(bundle);
            transaction.show(courseAddressAddFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fragments are hidden, not removed, so their views and state last across switches.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != courseDetailFragment) {
            transaction.hide(courseDetailFragment);
        }
        if (null != courseListFragment) {
            transaction.hide(courseListFragment);
        }
        if (null != coursePayFragment) {
            transaction.hide(coursePayFragment);
        }
        if (null != courseAddressAddFragment) {
            transaction.hide(courseAddressAddFragment);
        }
    }

    /**
     * The detail fragment handles the click while it is still hidden; no switch happens here.
     */
    @Override
    public void onCourseClassClicked(@NotNull CourseDetailDO.ClassListBean data) {
        if (null != courseDetailFragment) {
            courseDetailFragment.onCourseClassClicked(data);
        }
    }

    @Override
    public void onClassExerciseClicked(@NotNull CourseDetailDO.ClassExerciseListBean data) {
        if (null != courseDetailFragment) {
            courseDetailFragment.onClassExerciseClicked(data);
        }

    }

    /**
     * The detail fragment is shown again before payment starts with the address that was entered.
     */
    public void payByAli(UserAddressModel userAddressModel) {
        setTabSelection(0);
        if (null != courseDetailFragment) {
            courseDetailFragment.payByAli(userAddressModel);
        }

    }

    public void payByWeixin(UserAddressModel userAddressModel) {
        setTabSelection(0);
        if (null != courseDetailFragment) {
            courseDetailFragment.payByWeixin(userAddressModel);
        }

    }
}
