/*
 * Hosts the watch-record list. onCreate sets the layout, then sets the toolbar up as the action
 * bar with a back arrow and its own title view. It adds WatchRecordListFragment into
 * fragment_container on first creation only. The arrow's home item finishes the activity.
 */
package com.cytedor.train.video.watchrecode;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;

/**
 * 观看记录: hosts WatchRecordListFragment under a toolbar with a back arrow.
 */
public class WatchRecordActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_record);
        initToolBar();
        // After recreation the fragment manager restores the list fragment itself. Adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new WatchRecordListFragment())
                    .commitAllowingStateLoss();
        }
    }

    private void initToolBar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarTitle.setText(R.string.video_watch_record);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toolbar's own title is hidden because tool_bar_title already shows the text.
            actionBar.setDisplayShowTitleEnabled(false);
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
}
