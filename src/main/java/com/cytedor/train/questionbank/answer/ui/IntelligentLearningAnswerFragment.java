/*
 * Runs intelligent learning practice. The request it sends depends on
 * AnswerActivity.EXAMINATION_TYPE, and the reply goes through CommonAnswerFragment's shared
 * parser. initView starts an upward-counting timer right after the base setup. getInfo asks the
 * presenter for data, and doSuccess builds the pages with initData only when at least one question
 * was parsed; otherwise it shows the empty page.
 */
package com.cytedor.train.questionbank.answer.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.util.CountDownTimber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: IntelligentLearningAnswerFragment <br>
 * Description: 智能学习答题Fragment，正向计时  <br>
 */
public class IntelligentLearningAnswerFragment extends CommonAnswerFragment {

    protected CountDownTimber mTimer;
    protected TextView mTextView;


    @Override
    protected void initView() {
        super.initView();
        countDown();
    }


    @Override
    protected void getInfo() {
        // Repeat practice needs a categoryId taken from the activity's question category JSON.
        // Error-prone questions need no parameter, and any other type shows empty at once.
        if (AnswerActivity.EXAMINATION_TYPE == ExamType.INTELLIGENT_LEARNING_DO_EXERCISE.getValue()) {
            String questionCategory = ((AnswerActivity) activity).getQuestionCategory();
            int questionId;
            try {
                // A category string that is not valid JSON gives an empty page and calls
                // onRightGone on the activity instead of sending a request.
                JSONObject jsonObject = new JSONObject(questionCategory);
                questionId = jsonObject.optInt("categoryId");
            } catch (JSONException e) {
                e.printStackTrace();
                loadingPageHelper.showEmpty();
                ((AnswerActivity) activity).onRightGone();
                return;
            }
            presenter.getIntelligentRepetitionQuestion(questionId);
        } else if (AnswerActivity.EXAMINATION_TYPE == ExamType.INTELLIGENT_LEARNING_EASY_WRONG_TOPIC.getValue()) {
            presenter.getIntelligentErrorQuestion();
        } else {
            ((AnswerActivity) activity).setSubmitSuccess(true);
            loadingPageHelper.showEmpty();
        }
    }

    @Override
    protected void doSuccess(JSONObject json) {
        // Parsing fills questions and oriTimes before the emptiness check below.
        disposePastExamAndIntelligentLearningData(json);
        if (questions.size() > 0) {
            initData();
            loadingPageHelper.showSuccess();
        } else {
            // With no questions, the activity is told submission succeeded, so the empty page
            // stands on its own.
            if (activity == null) return;
            ((AnswerActivity) activity).setSubmitSuccess(true);
            loadingPageHelper.showEmpty();
        }
    }

    @Override
    protected void countDown() {
        // The clocks are stamped before the activity check so that page timing has a base even
        // when the timer cannot start.
        startAnswerTime = System.currentTimeMillis();
        currentPageTime = startAnswerTime;
        if (activity == null) return;

        if (mTimer == null) {
            // A 43200000 ms span with 1000 ms ticks. The timer is created once and restarted by
            // later calls.
            mTimer = new IntelligentLearningAnswerFragment.TimeCount(43200000L, 1000L);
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
                // Pausing stops mTimer and opens the dialog; any dismissal resumes it through
                // onStart.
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
            // Converts remaining time into elapsed time. For example, 43140000 ms left gives 60000
            // ms, which millis2Time formats for the button and tv_time.
            String str = millis2Time(43200000L - millisUntilFinished);
            btnStartAnswer.setText(str);
            mTextView = (TextView) getActivity().findViewById(R.id.tv_time);
            mTextView.setText(String.format("%s", str));
        }

        @Override
        public void onFinish() {
            // When the span runs out, answering is locked and the end time and current page are
            // recorded, as in the countdown version.
            btnStartAnswer.setText("时间结束");
            btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
            setAllAnswerItemClickable(false);
            isAnswerFinished = true;
            endAnswerTime = System.currentTimeMillis();
            endViewPagerPosition = viewPager.getCurrentItem();
        }
    }

}
