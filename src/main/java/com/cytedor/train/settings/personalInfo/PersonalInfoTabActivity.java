/*
 * Reads a fragment class name from the starting intent, shows the matching title in the layout's
 * own title view, and places a new instance of that fragment in the container. A missing or blank
 * name closes the screen before anything is shown. The toolbar's up arrow closes the screen.
 */
package com.cytedor.train.settings.personalInfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;

/**
 * Hosts one page of the personal info (modify nickname, modify password) named by the
 * "className" extra, as PersonalInfoFragment.openTabFragment starts it; the toolbar title follows
 * the page.
 */
public class PersonalInfoTabActivity extends BaseFragmentActivity {

    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // This must run before toolbarTitle.setText below, because it is what looks up the title
        // view.
        initToolBar();

        String className = getIntent().getStringExtra("className");
        // A null or blank name leaves nothing to instantiate, so the activity closes without
        // showing a page.
        if (StringUtil.isBlank(className)) {
            finish();
            return;
        }
        toolbarTitle.setText(titleOf(className));
        // after a re-creation the fragment manager has restored the page itself
        if (savedInstanceState == null) {
            // The whole extras bundle, className included, becomes the fragment's arguments;
            // replace drops whatever the container already held.
            Fragment fragment = Fragment.instantiate(this, className, getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Only the two known fragment class names get their own titles; any other name gets the
     * general personal-info title.
     */
    private static String titleOf(String className) {
        if (PersonalInfoActivity.MODIFY_NICKNAME_FRAGMENT.equals(className)) {
            return "修改昵称";
        }
        if (PersonalInfoActivity.MODIFY_PASSWORD_FRAGMENT.equals(className)) {
            return "修改密码";
        }
        return "个人信息";
    }

    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The platform title is hidden because the page title is shown in the layout's own
            // TextView instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen rather than navigating to a declared parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
