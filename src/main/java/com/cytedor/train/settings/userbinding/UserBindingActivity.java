/*
 * Hosts the two steps of binding a mobile number to the login held in the binding_info extra,
 * swapping fragments inside one container. UserBindingCheckFragment shows first, and its server
 * check calls binding(), which hides it and shows UserBindingFragment with the number and status.
 * Back, from the key or the toolbar's up arrow, returns from the second step to the first and
 * finishes the activity only from the first. Both fragments stay added and are toggled with hide
 * and show, so their views and typed text persist between switches.
 */
package com.cytedor.train.settings.userbinding;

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

public class UserBindingActivity extends BaseFragmentActivity {
    /**
     * Bundle keys that UserBindingCheckFragment writes and UserBindingFragment reads; both sides
     * must use these same constants.
     */
    static String MOBILE = "mobile";
    static String BINDING_STATUS = "binding_status";

    private TextView toolbarTitle;
    private Toolbar mToolbar;

    /**
     * Raw JSON string from the launching intent, read by UserBindingFragment through
     * getBindingInfo for the access token and login data; null when the extra is absent, which the
     * fragment rejects with a toast.
     */
    private String bindingInfo;

    private UserBindingCheckFragment userBindingCheckFragment;
    private UserBindingFragment userBindingFragment;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userbinding);

        bindingInfo = getIntent().getStringExtra("binding_info");

        fragmentManager = getSupportFragmentManager();

        initToolBar();
        initData();
    }

    public String getBindingInfo() {
        return bindingInfo;
    }

    protected void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void initData() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        userBindingCheckFragment = new UserBindingCheckFragment();
        transaction.add(R.id.container, userBindingCheckFragment);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of the change being lost if the activity is restored.
        transaction.commitAllowingStateLoss();

        toolbarTitle.setText("绑定手机");
    }

    /**
     * Called by the check fragment with the number and status. The first call creates the
     * second-step fragment with the bundle as its arguments; later calls reuse it, clearing typed
     * input and reapplying the new bundle through initDate so a changed number or status relays
     * out the fields.
     */
    public void binding(Bundle bundle) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (userBindingFragment == null) {
            userBindingFragment = new UserBindingFragment();
            userBindingFragment.setArguments(bundle);
            transaction.add(R.id.container, userBindingFragment);
        } else {
            userBindingFragment.clearData();
            userBindingFragment.initDate(bundle);
            transaction.show(userBindingFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides whichever fragments exist; callers then show or add the wanted one in the same
     * transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (userBindingCheckFragment != null) {
            transaction.hide(userBindingCheckFragment);
        }
        if (userBindingFragment != null) {
            transaction.hide(userBindingFragment);
        }
    }

    /**
     * Steps back one screen: if the second step is visible it is hidden and the check step is
     * shown, created if needed; otherwise, including when the second step was never created, the
     * activity finishes.
     */
    private void back() {
        if (userBindingFragment != null) {
            if (userBindingFragment.isVisible()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (userBindingCheckFragment == null) {
                    userBindingCheckFragment = new UserBindingCheckFragment();
                    transaction.add(R.id.container, userBindingCheckFragment);
                } else {
                    transaction.show(userBindingCheckFragment);
                }
                transaction.commitAllowingStateLoss();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the fragment swap in back() runs instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
}
