/*
 * Shows past-exam content through two fragments that share R.id.container: the list fragment is
 * added first, and the topic-selection fragment is created on the first selectionTopic call and
 * reused after that. Every switch hides both fragments and then shows or adds one, so only one is
 * visible at a time. The hardware back key and the toolbar home button both go through back(). If
 * topic selection is visible, back() cancels its pending request and returns to the list;
 * otherwise it finishes the activity. Transactions use commitAllowingStateLoss, and
 * onSaveInstanceState is left empty.
 */
package com.cytedor.train.questionbank.pastexam;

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
import com.zhy.http.okhttp.request.RequestCall;

public class PastExamActivity extends BaseFragmentActivity {

	/**
	 * Assigned in onCreate before initData runs, because initData and every switch method begin
	 * transactions on it.
	 */
	private FragmentManager fragmentManager;
	private PastExamListFragment pastExamListFragment;
	private PastExamTopicSelectionFragment pastExamTopicSelectionFragment;

	private TextView toolbarTitle;
	private Toolbar mToolbar;

	/**
	 * Bundle key under which the list fragment passes the chosen exam id to selectionTopic.
	 */
	public static String EXAMINE_ID = "examine_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		fragmentManager = getSupportFragmentManager();
		// Must run before initData, which writes the title into toolbarTitle; that field is still
		// null until initToolBar has run.
		initToolBar();
		initData();
	}

	// 初始化ToolBar
	protected void initToolBar() {
		toolbarTitle = ((TextView) findViewById(R.id.tool_bar_title));
		mToolbar = ((Toolbar) findViewById(R.id.toolbar));
		setSupportActionBar(mToolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			// The built-in title is hidden so that only the custom tool_bar_title TextView shows a
			// title.
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}

	private void initData() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		pastExamListFragment = new PastExamListFragment();
		transaction.add(R.id.container, pastExamListFragment);
		transaction.commitAllowingStateLoss();
		toolbarTitle.setText("历年真题");
	}

	/**
	 * On the first call the bundle becomes the new fragment's arguments. On later calls the id is
	 * read from it and passed to doSearch, e.g. examine_id 12 gives doSearch(true, 12), and a null
	 * bundle gives doSearch(true, -1).
	 */
	public void selectionTopic(Bundle bundle) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		if (pastExamTopicSelectionFragment == null) {
			pastExamTopicSelectionFragment = new PastExamTopicSelectionFragment();
			pastExamTopicSelectionFragment.setArguments(bundle);
			transaction.add(R.id.container, pastExamTopicSelectionFragment);
		} else {
			if (bundle != null) {
				pastExamTopicSelectionFragment
						.doSearch(true, bundle.getInt(EXAMINE_ID));
			} else {
				pastExamTopicSelectionFragment.doSearch(true, -1);
			}
			transaction.show(pastExamTopicSelectionFragment);
		}
		transaction.commitAllowingStateLoss();
	}

	public void selectionList() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		// pastExamListFragment was created in initData, so show() has a fragment to act on here.
		transaction.show(pastExamListFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Fragments that have not been created yet are skipped, so this works before topic selection
	 * first opens.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (pastExamListFragment != null) {
			transaction.hide(pastExamListFragment);
		}
		if (pastExamTopicSelectionFragment != null) {
			transaction.hide(pastExamTopicSelectionFragment);
		}
	}

	// 不保存状态
	@SuppressLint("MissingSuperCall")
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true consumes the key, so the default back handling does not finish the
		// activity; back() decides that.
		case KeyEvent.KEYCODE_BACK:
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			back();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * isVisible() is false once the topic fragment has been hidden, so back from the list finishes
	 * the activity even after topic selection has been opened.
	 */
	private void back() {
		if (pastExamTopicSelectionFragment != null) {
			if (pastExamTopicSelectionFragment.isVisible()) {
				RequestCall requestCall = pastExamTopicSelectionFragment
						.getRequestCall();
				if (requestCall != null) {
					// Stops any request the topic fragment still has in flight before it is
					// hidden.
					requestCall.cancel();
				}
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				hideFragments(transaction);
				// If the list fragment is missing it is created again; otherwise the existing one
				// is shown.
				if (pastExamListFragment == null) {
					pastExamListFragment = new PastExamListFragment();
					transaction.add(R.id.container, pastExamListFragment);
				} else {
					transaction.show(pastExamListFragment);
				}
				transaction.commitAllowingStateLoss();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}
}
