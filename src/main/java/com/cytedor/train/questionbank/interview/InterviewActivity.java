/*
 * Hosts the interview question-bank screens as three fragments in one container: categories, a
 * paged question list and a question detail. Each fragment is created on first use, then kept and
 * switched with hide/show transactions, so it keeps its loaded state while hidden. The toolbar
 * title follows the visible screen by index 0, 1 or 2. Back and the up arrow step from detail to
 * list to categories and then close, while a launch carrying search extras opens the detail screen
 * directly.
 */
package com.cytedor.train.questionbank.interview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.home.search.model.MSSearchListModel;
import com.cytedor.train.questionbank.interview.model.InterviewListItem;

public class InterviewActivity extends BaseFragmentActivity {
    public static final String INTERVIEW_LIST_ITEM = "interview_list_item";
    public static final String CATEGORY_ID = "category_id";

    /**
     * Set when onCreate opened the detail screen from intent extras, so back() finishes the
     * activity instead of walking the fragment chain.
     */
    private boolean issearch = false;

    private FragmentManager fragmentManager;

    private InterviewFragment interviewFragment;

    /**
     * Static, so it outlives this instance. showInterview() reads it when it opens a detail, and
     * it stays 0 until showInterviewListFragment first sets it.
     */
    public static int currentCategoryId;
    private InterviewListFragment interviewListFragment;

    private InterviewDetailFragment interviewDetailFragment;

    private TextView toolbarTitle;
    private Toolbar mToolbar;

    /**
     * Does nothing and skips the superclass, so no fragment or view state is written to outState
     * and a recreated activity builds its screens again in onCreate.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        setContentView(R.layout.activity_essaybank);
        fragmentManager = getSupportFragmentManager();
        // initToolBar must run before showInterview(), because showing the detail fragment sets
        // the title through toolbarTitle.
        initToolBar();
        // With intent extras the detail screen opens directly and the category fragment is never
        // created. Without extras the category fragment is added as the first screen.
        if (showInterview()) {
            issearch = true;
        } else {
            initData();
        }
    }

    private void initData() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        interviewFragment = new InterviewFragment();
        fragmentTransaction.add(R.id.container, interviewFragment);
        // Every transaction here uses commitAllowingStateLoss, which does not throw if the
        // activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        setToolbarTitle(0);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Stores the category statically and hides whatever is showing. It then either adds a new list
     * fragment with the id in its arguments or, if one exists, passes the id through setData so
     * that fragment reloads from page one.
     */
    public void showInterviewListFragment(int categoryId) {
        currentCategoryId = categoryId;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        if (interviewListFragment == null) {
            interviewListFragment = new InterviewListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(CATEGORY_ID, categoryId);
            interviewListFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.container, interviewListFragment);
        } else {
            interviewListFragment.setData(categoryId);
            fragmentTransaction.show(interviewListFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        setToolbarTitle(1);
    }

    public void showInterviewDetailFragment(InterviewListItem interviewListItem, int categoryId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        // Only the first call's item and category reach the arguments; later calls pass just the
        // item through setData.
        if (interviewDetailFragment == null) {
            interviewDetailFragment = new InterviewDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(INTERVIEW_LIST_ITEM, interviewListItem);
            // 0 and -1 are not stored, so the detail fragment gets no CATEGORY_ID argument for
            // them. This happens on the search path while currentCategoryId is still 0.
            if (categoryId != 0 && categoryId != -1) {
                bundle.putInt(CATEGORY_ID, categoryId);
            }
            interviewDetailFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.container, interviewDetailFragment);
        } else {
            interviewDetailFragment.setData(interviewListItem);
            fragmentTransaction.show(interviewDetailFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        setToolbarTitle(2);
    }

    /**
     * Returns false when the intent has no extras. Otherwise it reads a MSSearchListModel stored
     * under "ms" in the nested bundle "bundle", wraps it as an InterviewListItem and opens it in
     * the detail fragment.
     */
    private boolean showInterview() {
        Bundle bundle0 = getIntent().getExtras();
        if (bundle0 == null) return false;
        Bundle bundle = bundle0.getBundle("bundle");
        MSSearchListModel mSSearchListModel = (MSSearchListModel) bundle.getParcelable("ms");
        InterviewListItem interviewListItem = new InterviewListItem(mSSearchListModel);
        showInterviewDetailFragment(interviewListItem, currentCategoryId);
        return true;
    }

    /**
     * Chooses the step by which fragment is visible: detail returns to the list if one exists, the
     * list returns to categories, and categories close the activity. On the search path finish()
     * is called first.
     */
    private void back() {
        if (issearch) {
            finish();
        }
        if (interviewDetailFragment != null && interviewDetailFragment.isVisible()) {
            if (interviewListFragment != null) setTabSelection(1);
        } else if (interviewListFragment != null && interviewListFragment.isVisible()) {
            if (interviewFragment != null) setTabSelection(0);
        } else if (interviewFragment != null && interviewFragment.isVisible()) {
            finish();
        }
    }

    /**
     * Index 0 shows categories and 1 shows the list after everything is hidden; any other index
     * only changes the title. The fragment for the index must already exist, which back() checks
     * before calling.
     */
    public void setTabSelection(int index) {
        setToolbarTitle(index);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                fragmentTransaction.show(interviewFragment);
                break;
            case 1:
                fragmentTransaction.show(interviewListFragment);
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 0, 1 and 2 correspond to categories, list and detail; any other value leaves the title
     * unchanged.
     */
    private void setToolbarTitle(int index) {
        switch (index) {
            case 0:
                toolbarTitle.setText(R.string.interview_bank);
                break;
            case 1:
                toolbarTitle.setText(R.string.interview_question_list);
                break;
            case 2:
                toolbarTitle.setText(R.string.interview_question_analyze);
                break;

        }
    }

    /**
     * The back key is consumed and routed to back(), so the default handling never runs for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The up arrow enabled in initToolBar takes the same path as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Hides each fragment already created; fragments still null have not been added yet and are
     * skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (interviewFragment != null) transaction.hide(interviewFragment);

        if (interviewListFragment != null) transaction.hide(interviewListFragment);

        if (interviewDetailFragment != null) transaction.hide(interviewDetailFragment);

    }
}
