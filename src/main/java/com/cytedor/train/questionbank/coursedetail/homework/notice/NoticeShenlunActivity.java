/*
 * Hosts the paged list of essay-correction notices. It builds the toolbar and hands the recycler
 * view and the loading, empty and error pages to NoticeShenlunPresenter. The presenter owns
 * paging, the adapter and the page switching. The activity then asks for the first page.
 */
package com.cytedor.train.questionbank.coursedetail.homework.notice;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;

/**
 * 申论批改通知: the notices of graded essay hand-ins, newest first, page by page. A notice opens its
 * graded hand-in.
 */
public class NoticeShenlunActivity extends BaseFragmentActivity implements NoticeShenlunContract.View {

    private NoticeShenlunPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        setContentView(R.layout.activity_notice_shenlun);
        initToolBar();

        mPresenter = new NoticeShenlunPresenter();
        // mContext must be set before initRecyclerView, which builds the layout manager and
        // adapter with it.
        mPresenter.mContext = this;
        mPresenter.setView(this);
        // initRecyclerView creates the LoadingPageHelper that reload uses, so it must run before
        // any reload call, including the one at the end of onCreate.
        mPresenter.initRecyclerView((SuperRecyclerView) findViewById(R.id.recycler_view),
                findViewById(R.id.loading_page_loading),
                findViewById(R.id.loading_page_empty),
                findViewById(R.id.loading_page_error));

        // The refresh button on the error page resets paging to page 1 and shows the loading page
        // again.
        findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.reload();
            }
        });
        // The empty page also holds a login button; fast repeated taps are dropped before
        // LoginManager is asked to redirect.
        findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonClickUtils.isFastDoubleClick()) {
                    LoginManager.loginCheckRedirect();
                }
            }
        });
        // The first request runs only after both buttons have listeners, so a quick failure
        // already finds a working refresh button.
        mPresenter.reload();
    }

    private void initToolBar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarTitle.setText(R.string.notice_shenlun);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the end of the screen on to the presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
