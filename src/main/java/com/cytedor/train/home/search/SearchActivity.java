package com.cytedor.train.home.search;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.util.UIHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 搜索: a search box over three result tabs, 行测 (xc), 申论 (sl) and 面试 (ms), one SearchFragment
 * each. A search is posted on EventBus as {text, type}; only the fragment of that type runs it.
 * Switching tabs posts the current text for the newly shown type, so every tab follows the box.
 */
public class SearchActivity extends BaseFragmentActivity {

    /**
     * The course types SearchFragment and SearchFragmentPresenter know, in tab order.
     */
    private static final String[] TYPES = {"xc", "sl", "ms"};
    private static final int[] TITLES = {R.string.home_search_xc, R.string.home_search_sl, R.string.home_search_ms};

    private EditText etSearch;
    private ViewPager mViewPager;
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * The text of the last search, "" before the first one.
     */
    private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initToolBar();
        initView();
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        // The keyboard's search key and the 搜索 button do the same.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        for (String type : TYPES) {
            fragmentList.add(SearchFragment.Companion.newInstance(type));
        }
        mViewPager = (ViewPager) findViewById(R.id.view_pager_search);
        mViewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        // All three fragments stay alive, so each keeps its EventBus registration and results.
        mViewPager.setOffscreenPageLimit(TYPES.length - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A fragment that already shows this text ignores the repeat.
                if (keyWord.length() > 0) {
                    post(position);
                }
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_search);
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Runs the text of the box in the shown tab. Blank text only toasts.
     */
    private void search() {
        String text = etSearch.getText().toString().trim();
        if (text.length() == 0) {
            UIHelper.showToastAsCenter(this, getString(R.string.home_search_empty));
            return;
        }
        keyWord = text;
        hideKeyboard();
        post(mViewPager.getCurrentItem());
    }

    private void post(int position) {
        ArrayList<String> data = new ArrayList<>();
        data.add(keyWord);
        data.add(TYPES[position]);
        EventBus.getDefault().post(data);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Position i shows fragmentList[i] under TITLES[i].
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {

        SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }
    }
}
