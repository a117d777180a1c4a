/*
 * Hosts the settings screen: one container switches between SettingFragment and AboutFragment
 * using hide/show transactions. The toolbar title text records which page is showing. onCreate
 * adds SettingFragment and sets the title "设置". SettingFragment calls setTabSelection(1) to show
 * the about page. The back key and the up arrow both go through exit, which returns from about to
 * settings or finishes from settings. logout sends ACTION_LOGOUT as a local broadcast before
 * closing.
 */
package com.cytedor.train.settings.gksettings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.constants.BroadcastAction;

/**
 * 设置
 */
public class SettingActivity extends BaseFragmentActivity {

    /**
     * The fragment fields keep their instances so setTabSelection shows existing pages instead of
     * adding new ones each time.
     */
    private FragmentManager fragmentManager;
    private SettingFragment settingFragment;
    private AboutFragment aboutFragment;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        fragmentManager = getSupportFragmentManager();
        initToolBar();
        initData();
    }

    protected void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void initData(){
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        settingFragment = new SettingFragment();
        mFragmentTransaction.add(R.id.container,settingFragment);
        // commitAllowingStateLoss lets the commit go ahead even if the activity state has already
        // been saved.
        mFragmentTransaction.commitAllowingStateLoss();
        toolbarTitle.setText("设置");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                exit();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void exit(){
        // The title decides the action. With any title other than "设置" or "关于", neither branch
        // runs and back does nothing.
        String title = toolbarTitle.getText().toString();
        if("设置".equals(title)){
            finish();
        }else if("关于".equals(title)){
            setTabSelection(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the default back handling never runs. Other keys go to
        // the superclass.
        if(keyCode ==KeyEvent.KEYCODE_BACK){
            exit();
            return true;
        }


        return super.onKeyDown(keyCode,event);
    }


    public void logout(){
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction(BroadcastAction.ACTION_LOGOUT));
        finish();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
    /**
     * Index 0 shows settings and index 1 shows about. Any other index hides both fragments and
     * leaves the title unchanged.
     */
    public void setTabSelection(int index) {
        setToolbarTitle(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding both fragments first ensures only the selected one is visible after the commit.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // initData already created settingFragment, so going back from about normally
                // takes the show branch.
                if (settingFragment == null) {
                    // 如果SettingFragment为空，则创建一个并添加到界面上
                    settingFragment = new SettingFragment();
                    transaction.add(R.id.container, settingFragment);
                } else {
                    // 如果SettingFragment不为空，则直接将它显示出来
                    transaction.show(settingFragment);
                }
                break;
            case 1:
                if (aboutFragment == null) {
                    // 如果AboutFragment为空，则创建一个并添加到界面上
                    aboutFragment = new AboutFragment();
                    transaction.add(R.id.container, aboutFragment);
                } else {
                    // 如果AboutFragment不为空，则直接将它显示出来
                    transaction.show(aboutFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The null checks cover the case where the about page has not been created yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (settingFragment != null) {
            transaction.hide(settingFragment);
        }
        if (aboutFragment != null) {
            transaction.hide(aboutFragment);
        }
    }

    private void setToolbarTitle(int index) {
        switch (index) {
            case 0:
                toolbarTitle.setText("设置");
                break;
            case 1:
                toolbarTitle.setText("关于");
                break;
        }
    }
}
