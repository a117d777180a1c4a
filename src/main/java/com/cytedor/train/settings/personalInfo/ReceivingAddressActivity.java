/*
 * Hosts the receiving-address screens in one container: a list fragment and an add/edit fragment,
 * each tagged. Screens are switched by hiding both fragments and then showing or adding one. Back
 * and the toolbar up button return from the edit screen to the list, and otherwise finish. The
 * list fragment itself can swap the screen by calling editAddress and
 * back2ReceivingAddressListAndUpDateData.
 */
package com.cytedor.train.settings.personalInfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;

import org.json.JSONObject;

public class ReceivingAddressActivity extends BaseFragmentActivity {

    public static String RECEIVING_ADDRESS = "receiving_address";
    private static final String TAG_LIST = "receiving_address_list";
    private static final String TAG_ADD = "receiving_address_add";
    private FragmentManager fragmentManager;
    private ReceivingAddressListFragment receivingAddressListFragment;
    private ReceivingAddressAddFragment receivingAddressAddFragment;
    private Toolbar mToolbar;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmentManager has to be set before initData, which looks fragments up through it.
        setContentView(R.layout.activity_setting);

        fragmentManager = getSupportFragmentManager();

        initToolBar();
        initData();
    }

    protected void initToolBar() {
        toolbarTitle = findViewById(R.id.tool_bar_title);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is hidden in the action bar because initData writes it into the toolbar's
            // own TextView instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void initData() {
        // Looking fragments up by tag first means that after the activity is recreated, the
        // restored fragments are reused rather than added a second time.
        receivingAddressListFragment = (ReceivingAddressListFragment) fragmentManager.findFragmentByTag(TAG_LIST);
        receivingAddressAddFragment = (ReceivingAddressAddFragment) fragmentManager.findFragmentByTag(TAG_ADD);
        if (receivingAddressListFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            receivingAddressListFragment = new ReceivingAddressListFragment();
            transaction.add(R.id.container, receivingAddressListFragment, TAG_LIST);
            transaction.commit();
        }
        toolbarTitle.setText("收货地址");
    }


    /**
     * On first use the address bundle becomes the new fragment's arguments; later calls reuse the
     * same fragment and pass the bundle to initData. hideFragments runs before any new fragment is
     * created, so only the old ones are hidden and the edit screen ends up visible.
     */
    public void editAddress(Bundle address){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (receivingAddressAddFragment == null) {
            receivingAddressAddFragment = new ReceivingAddressAddFragment();
            receivingAddressAddFragment.setArguments(address);
            transaction.add(R.id.container, receivingAddressAddFragment, TAG_ADD);
        } else {
            receivingAddressAddFragment.initData(address);
            transaction.show(receivingAddressAddFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of the change possibly not surviving recreation.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (receivingAddressListFragment != null) {
            transaction.hide(receivingAddressListFragment);
        }
        if (receivingAddressAddFragment != null) {
            transaction.hide(receivingAddressAddFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always consuming the back key stops the default handling, so back() alone decides
        // between returning to the list and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void back() {
        if (receivingAddressAddFragment != null) {
            // isVisible is true only when the edit fragment is added and not hidden; if the list
            // is already showing, or the edit fragment was never created, the activity finishes.
            if (receivingAddressAddFragment.isVisible()) {
                // The keyboard is hidden first so it does not stay open over the list once the
                // edit form is hidden.
                hideInputWindow();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (receivingAddressListFragment == null) {
                    receivingAddressListFragment = new ReceivingAddressListFragment();
                    transaction.add(R.id.container, receivingAddressListFragment, TAG_LIST);
                } else {
                    transaction.show(receivingAddressListFragment);
                }
                transaction.commitAllowingStateLoss();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void hideInputWindow() {
        // The decor view's window token is enough for hideSoftInputFromWindow, whichever child
        // view has focus.
        View currentFocus = getWindow().peekDecorView();
        if (currentFocus != null && currentFocus.getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null && manager.isActive()) {
                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Refreshes the list with the given JSON before showing it, so the list reflects the edit as
     * soon as it reappears.
     */
    public void back2ReceivingAddressListAndUpDateData(JSONObject addressList){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (receivingAddressListFragment != null) {
            receivingAddressListFragment.initData(addressList);
            transaction.show(receivingAddressListFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
