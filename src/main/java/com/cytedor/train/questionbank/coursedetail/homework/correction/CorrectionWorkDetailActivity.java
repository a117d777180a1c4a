/*
 * Shows one graded essay hand-in. The id from the launching intent goes to the presenter, which
 * fetches the record and calls back into showEmpty, showError, showSuccess and setView. A
 * LoadingPageHelper switches between the content, loading, error and empty pages; the error page's
 * refresh button repeats loadData, and the empty page carries a login button. setView writes the
 * student's part (title, time, remark, photos) and then the teacher's part, showing a "not
 * corrected" text when there is neither a feedback remark nor a feedback photo.
 */
package com.cytedor.train.questionbank.coursedetail.homework.correction;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;

import java.util.List;

/**
 * 申论批改详情: one graded hand-in, opened from a push (type 4) or the notice list with the extra
 * "id".
 */
public class CorrectionWorkDetailActivity extends BaseFragmentActivity implements CorrectionWorkDetailContract.View {

    public static final String ID = "id";

    private CorrectionWorkDetailContract.Presenter mPresenter;
    private LoadingPageHelper loadingPageHelper;
    private String id;

    private TextView tvExamineName;
    private TextView tvCreateTime;
    private TextView tvRemark;
    private LinearLayout llImages;
    private TextView tvFeedbackRemark;
    private TextView tvFeedbackTime;
    private LinearLayout llFeedbackImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        setContentView(R.layout.activity_correction_work_detail);
        // The extra may be absent, which leaves id null; loadData checks for that before any
        // request.
        id = getIntent().getStringExtra(ID);
        initToolBar();
        initView();

        // The presenter is built only after initView, because loadData calls
        // loadingPageHelper.showLoading. mContext and the view are set before the first request so
        // that its callbacks have a screen to fill.
        mPresenter = new CorrectionWorkDetailPresenter();
        mPresenter.mContext = this;
        mPresenter.setView(this);
        loadData();
    }

    private void initToolBar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarTitle.setText(R.string.correction_work_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void initView() {
        tvExamineName = (TextView) findViewById(R.id.tv_examine_name);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        llImages = (LinearLayout) findViewById(R.id.ll_images);
        tvFeedbackRemark = (TextView) findViewById(R.id.tv_feedback_remark);
        tvFeedbackTime = (TextView) findViewById(R.id.tv_feedback_time);
        llFeedbackImages = (LinearLayout) findViewById(R.id.ll_feedback_images);

        // The argument order is content, loading, error, empty.
        loadingPageHelper = new LoadingPageHelper(findViewById(R.id.content),
                findViewById(R.id.loading_page_loading),
                findViewById(R.id.loading_page_error),
                findViewById(R.id.loading_page_empty));
        // The refresh button sits on the error page and runs the same id check and request as the
        // first load.
        findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops a second tap that arrives right after the first, so one
                // tap leads to a single login redirect.
                if (!ButtonClickUtils.isFastDoubleClick()) {
                    LoginManager.loginCheckRedirect();
                }
            }
        });
    }

    /**
     * Without an id there is nothing to ask for, so the empty page shows.
     */
    private void loadData() {
        if (StringUtil.isEmpty(id)) {
            showEmpty();
            return;
        }
        loadingPageHelper.showLoading();
        mPresenter.getShenlunExerciseById(id);
    }

    @Override
    public void showEmpty() {
        if (loadingPageHelper != null) {
            loadingPageHelper.showEmpty();
        }
    }

    @Override
    public void showError() {
        if (loadingPageHelper != null) {
            loadingPageHelper.showError();
        }
    }

    @Override
    public void showSuccess() {
        if (loadingPageHelper != null) {
            loadingPageHelper.showSuccess();
        }
    }

    @Override
    public void setView(CorrectionWorkDetailModel model) {
        // A null model leaves the views as they were.
        if (model == null) {
            return;
        }
        String title = model.getExamineName();
        // With courseNum 3 and examineName "X", the title is the course_num_title text formatted
        // with 3, then two spaces, then "X". With courseNum 0 it is just the name, and a blank or
        // "null" name shows as empty text.
        if (model.getCourseNum() > 0) {
            title = getString(R.string.course_num_title, model.getCourseNum()) + "  " + nonNull(title);
        }
        tvExamineName.setText(nonNull(title));
        // createTime passes through nonNull so the homework_create_time format never receives the
        // literal "null".
        tvCreateTime.setText(getString(R.string.homework_create_time, nonNull(model.getCreateTime())));
        setTextOrGone(tvRemark, model.getRemark());
        setImages(llImages, model.getImageUrl());

        // getFeedbackUrl is never null because the model starts both url lists empty, so isEmpty
        // needs no check. In the ungraded case the remark view is set VISIBLE again because an
        // earlier setView may have hidden it through setTextOrGone.
        if (isBlank(model.getFeedbackRemark()) && model.getFeedbackUrl().isEmpty()) {
            // Not graded yet.
            tvFeedbackRemark.setVisibility(View.VISIBLE);
            tvFeedbackRemark.setText(R.string.homework_not_corrected);
        } else {
            setTextOrGone(tvFeedbackRemark, model.getFeedbackRemark());
        }
        // Feedback time and photos are handled outside the branch, so for an ungraded hand-in they
        // simply hide as blank.
        setTextOrGone(tvFeedbackTime, model.getFeedbackTime());
        setImages(llFeedbackImages, model.getFeedbackUrl());
    }

    /**
     * The server writes absent texts as "" or "null".
     */
    private static boolean isBlank(String text) {
        return StringUtil.isBlank(text) || "null".equalsIgnoreCase(text);
    }

    /**
     * Turns any text that isBlank rejects into "" so setText never shows the word null.
     */
    private static String nonNull(String text) {
        return isBlank(text) ? "" : text;
    }

    /**
     * Visibility is set in both branches because the same views are filled again on every reload.
     */
    private static void setTextOrGone(TextView textView, String text) {
        if (isBlank(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * One thumbnail per url, opening the photo viewer on click; no urls hide the row.
     */
    private void setImages(LinearLayout container, List<String> urls) {
        // Old thumbnails are removed first, so a second setView replaces the row instead of
        // appending to it.
        container.removeAllViews();
        if (urls == null || urls.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // Thumbnails are 90dp squares with an 8dp right gap, so three photos need 3 × (90 + 8) =
        // 294dp of row width.
        int size = UIHelper.dip2Pixel(90);
        int margin = UIHelper.dip2Pixel(8);
        for (final String url : urls) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = margin;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.color.c53);
            // Glide.with(this) ties the load to this activity's lifecycle.
            Glide.with(this).load(url).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own final url, so a tap opens the photo that was
                    // tapped.
                    ActivityFacade.gotoPhotoViewActivity(url);
                }
            });
            container.addView(imageView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
