/*
 * Shows a screen with a toolbar and two text tabs that swap two record-list fragments in one
 * container. On creation the practice fragment is added to the container. Each tab click restyles
 * both tabs and calls setTabSelection, which hides every fragment created so far and then adds or
 * shows the chosen one in a single transaction. Fragments are created on first use and then kept,
 * so switching back shows the same instance with its loaded list. Both the back key and the
 * toolbar up arrow close the activity.
 */
package com.cytedor.train.questionbank.problemrecord;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.problemrecord.fragment.ProblemRecordPracticeFragment;
import com.cytedor.train.questionbank.problemrecord.fragment.ProblemRecordTestPaperFragment;
import com.cytedor.train.util.StatusBarUtil;

public class ProblemRecordActivity extends BaseFragmentActivity implements View.OnClickListener{
    private FragmentManager fragmentManager;
    private ProblemRecordPracticeFragment problemRecordPracticeFragment;
    private ProblemRecordTestPaperFragment problemRecordTestPaperFragment;
    private TextView tvTraining;
    private TextView tvTestPager;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_record);
        fragmentManager = getSupportFragmentManager();
        StatusBarUtil.setStatusBarColor(ProblemRecordActivity.this, R.color.c9);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.GONE);
        initToolBar();
        initData();

    }

    private void initToolBar(){
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void initData() {
        tvTraining = (TextView) findViewById(R.id.tv_training);
        tvTraining.setOnClickListener(this);
        tvTestPager = (TextView) findViewById(R.id.tv_test_paper);
        tvTestPager.setOnClickListener(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Keeping this instance in the field lets a later setTabSelection(0) show it again instead
        // of adding a second practice fragment.
        problemRecordPracticeFragment = new ProblemRecordPracticeFragment();
        transaction.add(R.id.container, problemRecordPracticeFragment);
        // commitAllowingStateLoss commits even if the activity's state has already been saved,
        // instead of throwing.
        transaction.commitAllowingStateLoss();


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids differ, so at most one of these two blocks runs for a click.
        if (id == R.id.tv_training) {
            tvTraining.setTextColor(getResources().getColor(R.color.c9));
            tvTraining.setBackground((getResources().getDrawable(R.drawable.bg_problem_tv_left)));
            tvTestPager.setTextColor(getResources().getColor(R.color.c3));
            tvTestPager.setBackground(getResources().getDrawable(R.drawable.bg_problem_tv_right2));
            setTabSelection(0);
        } if (id == R.id.tv_test_paper) {
            tvTestPager.setTextColor(getResources().getColor(R.color.c9));
            tvTestPager.setBackground((getResources().getDrawable(R.drawable.bg_problem_tv_right)));
            tvTraining.setTextColor(getResources().getColor(R.color.c3));
            tvTraining.setBackground(getResources().getDrawable(R.drawable.bg_problem_tv_left2));
            setTabSelection(1);
        }
    }

    /**
     * Index 0 is practice and 1 is test paper; any other value hides both and shows nothing. For
     * example, a first tap on test paper hides practice and adds a new test-paper fragment; a
     * later tap on training hides both and shows the existing practice fragment.
     */
    public void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 每次选中之前先清楚掉上次的选中状态
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (problemRecordPracticeFragment == null) {
                    // 如果ProblemRecordPracticeFragment为空，则创建一个并添加到界面上
                    problemRecordPracticeFragment = new ProblemRecordPracticeFragment();
                    transaction.add(R.id.container, problemRecordPracticeFragment);
                } else {
                    transaction.show(problemRecordPracticeFragment);
                }
                break;
            case 1:
                if (problemRecordTestPaperFragment == null) {
                    // 如果ProblemRecordTestPaperFragment为空，则创建一个并添加到界面上
                    problemRecordTestPaperFragment = new ProblemRecordTestPaperFragment();
                    transaction.add(R.id.container, problemRecordTestPaperFragment);
                } else {
                    transaction.show(problemRecordTestPaperFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fragments not yet created are still null and are skipped, so the transaction only hides ones
     * already added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (problemRecordPracticeFragment != null) {
            transaction.hide(problemRecordPracticeFragment);
        }
        if (problemRecordTestPaperFragment != null) {
            transaction.hide(problemRecordTestPaperFragment);
        }
    }

    /**
     * Because super is not called, the framework's default saving of view and fragment state does
     * not happen for this activity.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly instead of popping any fragment transactions.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the up arrow enabled in initToolBar.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
