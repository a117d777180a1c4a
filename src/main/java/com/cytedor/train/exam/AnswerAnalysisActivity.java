/*
 * Shows the answer analysis for a list of questions from one exam, one swipeable page per
 * question. newIntent packs the exam id and the question id list into a nested Bundle stored under
 * EXTRA_BUNDLE. onCreate unpacks that bundle and builds one AnswerAnalysisFragment per question
 * id, in list order. It then hands these fragments to a pager adapter, which serves them by index.
 * The toolbar's home arrow closes the activity.
 */
package com.cytedor.train.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AnswerAnalysisActivity extends BaseFragmentActivity {
    private static final String TAG = AnswerAnalysisActivity.class.getSimpleName();
    public static String EXTRA_EXAM_ID = "userExmainId";
    public static String EXTRA_QUES_LIST = "quesList";
    public static String EXTRA_BUNDLE = "bundle_extra";
    private TextView titleView;
    private Toolbar toolbar;
    private String examId;
    private ArrayList<String> questionIds;
    private List<AnswerAnalysisFragment> fragments = new LinkedList<>();
    private ViewPager viewPager;

    /**
     * Intents that do not come from this factory lack the nested bundle, which onCreate reads
     * without a null check.
     */
    public static Intent newIntent(Context context, String examId, ArrayList<String> questionIds) {
        Intent intent = new Intent(context, AnswerAnalysisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_EXAM_ID, examId);
        bundle.putStringArrayList(EXTRA_QUES_LIST, questionIds);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        return intent;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_analysis);
        // A missing bundle, or a null question list, fails here or in addFragments.
        final Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        examId = bundle.getString(EXTRA_EXAM_ID);
        questionIds = bundle.getStringArrayList(EXTRA_QUES_LIST);
        initToolbar();
        // The fragments are built before the adapter is attached, since getCount reads the list
        // size.
        addFragments();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new AnalysisPagerAdapter(getSupportFragmentManager()));
    }

    private void addFragments() {
        // Page index equals the id's position in questionIds, and duplicate ids give duplicate
        // pages.
        for (String questinId : questionIds) {
            fragments.add(AnswerAnalysisFragment.newInstance(examId, questinId));
        }
    }

    private void initToolbar() {
        titleView = (TextView) findViewById(R.id.tool_bar_title);
        titleView.setText("试题解析");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar's own title is hidden because the custom tool_bar_title TextView
            // shows the title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            // The home arrow enabled in initToolbar finishes the activity; any other item falls
            // through to the superclass result.
            case android.R.id.home:
                finish();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    class AnalysisPagerAdapter extends FragmentStatePagerAdapter {

        public AnalysisPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the position instead of creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
