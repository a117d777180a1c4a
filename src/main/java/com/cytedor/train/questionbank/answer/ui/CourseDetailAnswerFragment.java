/*
 * Runs course practice. It loads questions for the question_category argument and shows elapsed
 * time instead of a countdown. It reuses the intelligent-learning flow, but fetches course
 * exercise details and keeps its own mTimer, which runs over a fixed 43200000 ms (12 hour) span.
 */
package com.cytedor.train.questionbank.answer.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.util.CountDownTimber;

/**
 * Class: CourseDetailAnswerFragment <br>
 * Description: 课程练习答题Fragment，正向计时  <br>
 */
public class CourseDetailAnswerFragment extends IntelligentLearningAnswerFragment {

    protected CountDownTimber mTimer;
    protected TextView mTextView;


    @Override
    protected void initView() {
        super.initView();
        countDown();
    }


    @Override
    protected void getInfo() {
        // Without arguments, the page shows empty and no request is sent.
        Bundle bundle = getArguments();
        if (bundle == null) {
            loadingPageHelper.showEmpty();
            return;
        }
        String questionCategory = bundle.getString("question_category");
        presenter.getCourseExerciseDetails(questionCategory);
    }

    @Override
    protected void countDown() {
        // The start time and the first page's clock are stamped before the activity check, so they
        // are set even when no timer starts.
        startAnswerTime = System.currentTimeMillis();
        currentPageTime = startAnswerTime;
        if (activity == null) return;

        if (mTimer == null) {
            // One timer per instance. Starting it also hides the cover and enables hand-in, so
            // answering begins at once.
            mTimer = new CourseDetailAnswerFragment.TimeCount(43200000L, 1000L);
        }
        mTimer.start();
        coverView.setVisibility(View.GONE);
        tvHandIn.setEnabled(true);
        onTimeClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null)
            mTimer.cancel();
    }

    @Override
    protected void onTimeClick() {
        btnStartAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer stops before the dialog shows, and dismissing the dialog resumes it.
                mTimer.stop();
                dialog.show();
            }
        });
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    mTimer.onStart();
                }
            });
        }
    }

    /**
     * 倒计时类
     */
    class TimeCount extends CountDownTimber {
        /**
         * @param millisInFuture    总计时间 毫秒计时
         * @param countDownInterval 计时间隔时间 毫秒计时
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time is the span minus what remains. For example, 43195000 ms left gives
            // 5000 ms to millis2Time.
            String str = millis2Time(43200000L - millisUntilFinished);
            btnStartAnswer.setText(str);
            mTextView = (TextView) getActivity().findViewById(R.id.tv_time);
            mTextView.setText(String.format("%s", str));
        }

        @Override
        public void onFinish() {
            btnStartAnswer.setText("时间结束");
            btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
            setAllAnswerItemClickable(false);
            isAnswerFinished = true;
            endAnswerTime = System.currentTimeMillis();
            endViewPagerPosition = viewPager.getCurrentItem();
        }
    }

}
