/*
 * Shows one fragment, named by its full class name in the intent extra "className", under a
 * toolbar. On first creation it builds the fragment with the intent extras as arguments and puts
 * it in the tab_host container; on recreation the saved title is restored and the fragment is left
 * to the fragment manager. The toolbar text comes from a fixed table of class names. The menu's
 * upload item is relabelled and shown only for OnlineCourseFragment, where it opens the
 * bought-courses screen once the user is logged in.
 */
package com.cytedor.train.plugin;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import timber.log.Timber;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.boughtcourse.BoughtCourseFragment;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.StatusBarUtil;

public class TabHostActivity extends BaseFragmentActivity{

    private TextView toolbarTitle;
    private Toolbar mToolbar;
    private String title = "";
    private MenuItem menuItem;

    private String cName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_host);
        // initToolBar must run before setTitle, which writes to toolbarTitle.
        initToolBar();
        // On API 23 and above the status bar is white with dark icons.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        // 不是第一次加载
        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the fragment itself, so only the toolbar
            // needs restoring.
            title = savedInstanceState.getString("title");
            // The restored title matters for class names setTitle does not know: for those it
            // leaves title unchanged and shows the restored text.
            setTitle(getIntent().getStringExtra("className"));
        } else {

            Bundle extras = getIntent().getExtras();
            // Without extras or a class name there is nothing to show, so the activity closes.
            if (extras == null) {
                finish();
                return;
            }
            String className = extras.getString("className");
            cName = className;
            if (StringUtil.isBlank(className)) {

                finish();
                return;
            }

            setTitle(className);
            // 根据类名加载fragment
            Fragment f = Fragment.instantiate(this, className, extras);
            Timber.e("com.cytedor.train.video.gkcourse.OnlineCourseFragment * " + className);
            // Fragment干活需要的参数是arg，所以把他处理为arg
            extras.remove("className");
            extras.putBoolean("fromTabHost", true);

            FragmentManager fm = getSupportFragmentManager();
            // 添加到view里去
            FragmentTransaction ft = fm.beginTransaction();
            // replace drops any fragment already in the tab_host container.
            ft.replace(R.id.tab_host, f);
            ft.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_course_essay_activity, menu);
        // The upload item doubles as the "my courses" entry for OnlineCourseFragment and is hidden
        // for every other class.
        menuItem = menu.findItem(R.id.item_upload);
        if ("com.cytedor.train.video.gkcourse.OnlineCourseFragment".equals(cName)) {
            menuItem.setTitle(getResources().getString(R.string.my_courese));
        } else {
            menuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The title saved here is read back in onCreate on recreation.
        outState.putString("title", title);

        super.onSaveInstanceState(outState);
    }

    /**
     * The checks are not chained with else, so for an unknown class name title keeps its previous
     * value, which is "" on a first creation.
     */
    private void setTitle(String className) {
        if ("com.cytedor.train.questionbank.SpeedTrainingTabFragment".equals(className)) {
            title = getResources().getText(R.string.speed_training).toString();
        }
        if ("com.cytedor.train.questionbank.CollectionFragment".equals(className)) {
            title = "收藏";
        }
        if ("com.cytedor.train.wrongtopic.WrongTopicFragment".equals(className)) {
            title = "错题本";
        }
        if ("com.cytedor.train.video.gkcourse.OnlineCourseFragment".equals(className)) {
            title = "精品课程";
        }
        if ("com.cytedor.train.video.gkcourse.DownLoadCourseFragment".equals(className)) {
            title = "下载中心";
        }
        if ("com.cytedor.train.questionbank.boughtcourse.BoughtCourseFragment".equals(className)) {
            title = "已购课程";
        }
        // HomeTvFragment gets a logo image instead of text and returns before setText, so the text
        // view stays hidden.
        if ("com.cytedor.train.home.fragment.HomeTvFragment".equals(className)) {
            ImageView imageView = (ImageView) findViewById(R.id.tool_bar_image);
            imageView.setImageResource(R.drawable.icon_home_cytedor_tv);
            imageView.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.GONE);
            return;
        }
        if ("com.cytedor.train.home.fragment.tv.article.ArticleFragment".equals(className)) {
            title = "文章详情";
        }
        toolbarTitle.setText(title);
    }

    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 显示返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            // 不显示标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) { // 返回键
            TabHostActivity.this.finish();
            return true;
        } else if (i == R.id.item_upload) {// 已购课程
            // 跳转到登陆
            if (!LoginManager.isLogin()) {
                ActivityFacade.gotoLogin(this);
                return true;
            }
            ActivityFacade.openTabFragment(BoughtCourseFragment.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
