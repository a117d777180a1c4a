/*
 * Hosts the personal information screen. It sets up a toolbar with a fixed title and an up arrow
 * that finishes the activity, then adds PersonalInfoFragment to the container. The two public
 * strings hold the fully qualified class names of the nickname and password fragments.
 */
package com.cytedor.train.settings.personalInfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;

public class PersonalInfoActivity extends BaseFragmentActivity {

    /**
     * Fully qualified class names of the two edit fragments, for code that picks a fragment by
     * class name.
     */
    public static String MODIFY_NICKNAME_FRAGMENT = "com.cytedor.train.settings.personalInfo.ModifyNicknameFragment";
    public static String MODIFY_PASSWORD_FRAGMENT = "com.cytedor.train.settings.personalInfo.ModifyPasswordFragment";

    private TextView toolbarTitle;
    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initView();
    }

    private void initView() {
        initToolBar();
        // The fragment is added on every onCreate; commitAllowingStateLoss lets the commit go
        // through even after state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new PersonalInfoFragment()).commitAllowingStateLoss();
    }

    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarTitle.setText("个人信息");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is shown by the custom tool_bar_title view, so the action bar's own title
            // is hidden.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in initToolBar arrives as android.R.id.home and just finishes the
        // activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves nothing, so fragment state is not carried across recreation, and the add in onCreate
     * does not stack a new fragment on a restored one.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

}
