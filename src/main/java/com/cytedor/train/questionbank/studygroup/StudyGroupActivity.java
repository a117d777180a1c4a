/*
 * Opens the study-group screen with a back-swipe gesture and a toolbar whose up arrow closes the
 * activity. It adds the single StudyGroupFragment into R.id.container on a first start only.
 */
package com.cytedor.train.questionbank.studygroup;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;

/**
 * 学习小组: hosts StudyGroupFragment (the service WeChat id to copy and its QR code).
 */
public class StudyGroupActivity extends BaseFragmentActivity {

    private static final String KEY_STUDY_GROUP_FRAGMENT = "Study_Group_Fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen can also be closed by swiping back, besides the toolbar arrow.
        setSwipeBackEnable(true);
        setContentView(R.layout.activity_study_group);
        initToolBar();
        // After recreation the fragment manager has restored the fragment already.
        if (savedInstanceState == null) {
            // The tag lets the restored fragment be found again. commitAllowingStateLoss does not
            // throw if the state has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new StudyGroupFragment(), KEY_STUDY_GROUP_FRAGMENT)
                    .commitAllowingStateLoss();
        }
    }

    private void initToolBar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarTitle.setText(R.string.study_group);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The centred TextView shows the title, so the toolbar's own title is turned off.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initToolBar. Tapping it finishes the
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
