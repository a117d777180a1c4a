/*
 * Runs a timed quiz where each question gets its own countdown of perQuestionTime seconds.
 * onPageSelected first hands the time spent on the page being left to the time keeper, then
 * decides what to do with the timer. Moving forward to a page not seen before starts a new
 * countdown; moving back stops the clock and locks the page just left. Hand-in or a
 * "next_question" event on the last page ends timing. Once isPrompted is set by hand-in, page
 * changes no longer record time or touch the timer, and the questions can only be reviewed.
 */
package com.cytedor.train.questionbank.answer.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.QuestionFragment;
import com.cytedor.train.questionbank.answer.timestatistics.ITimeKeeper;
import com.cytedor.train.questionbank.answer.timestatistics.SpeedTrainingTimeKeeper;
import com.cytedor.train.questionbank.answer.timestatistics.TimeStatisticalData;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 限时答题界面
 *
 */
public class SpeedTrainingAnswerFragment extends BaseAnswerFragment {

    /**
     * Countdown for the current question. It is cancelled before a new one is created, so only one
     * timer updates the button at a time.
     */
    protected TimeCount timeCount;
    /**答题剩余时间（毫秒）**/
    protected long millisUntilFinished;
    /**
     * Gets one TimeStatisticalData snapshot per page change before hand-in.
     */
    private ITimeKeeper mTimeKeeper = new SpeedTrainingTimeKeeper();

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here stops onTick and onFinish from touching views after the fragment is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (!isPrompted) {
            //统计答题所用的时间
            TimeStatisticalData data = new TimeStatisticalData(questions, position, currentPosition, currentPageTime,
                    isQuestionAnswerFinished, false, perQuestionTime);
            // The snapshot uses the old currentPosition and currentPageTime, so it must be built
            // before those are reset below and at the currentPosition assignment.
            mTimeKeeper.statisticalTime(data);

            currentPageTime = System.currentTimeMillis();
            isQuestionAnswerFinished = false;
        }

        // Going back ends the clock for the question that was on screen.
        if (position < currentPosition) {
            //回到前面的题目时，停止计时，离开的题目不能再作答
            if (!isPrompted) {
                if (timeCount != null) {
                    timeCount.cancel();
                }
                btnStartAnswer.setText("时间结束");
                btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);

                // currentPosition still points at the page being left, because it is only updated
                // after this branch.
                QuestionFragment fragment = (QuestionFragment) adapter.getItem(currentPosition);
                fragment.setAnswerItemClickable(false);
            }
        } else if (!showedPositions.contains(position)) {
            //首次翻到下一题时
            setCurrentAnswerItemClickable(false);

            //为新题目重新开始倒计时
            if (!isPrompted) {
                if (timeCount != null) {
                    timeCount.cancel();
                }

                // For example, a perQuestionTime of 30 gives 30,500 ms, ticking every 1,000 ms.
                timeCount = new TimeCount(perQuestionTime * 1000 + 500, 1000L);
                btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gradient_red);
                timeCount.start();
            }
        }

        //记录答过的题目
        if (!showedPositions.contains(position)) {
            // A page added here never restarts its timer on later visits, because the branch above
            // checks this set.
            showedPositions.add(position);
        }

        currentPosition = position;

        if (isPrompted) {
            // In review mode every page a user reaches is made read-only.
            setCurrentAnswerItemClickable(false);
        }

        //如果被收藏了
        if (questions.get(currentPosition).getCollection() == 1) {
            ivCollection.setImageResource(R.drawable.icon_collection_solid);
        } else {
            ivCollection.setImageResource(R.drawable.icon_collection_hollow);
        }
    }

    /**
     * 开始当前题目的倒计时
     *
     */
    @Override
    protected void countDown() {
        if (activity == null) {
            return;
        }
        // An existing timer is reused, and start() runs it again from its full length.
        if (timeCount == null) {
            timeCount = new TimeCount(perQuestionTime * 1000 + 500, 1000L);
        }
        btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gradient_red);
        timeCount.start();
        //倒计时期间按钮不可点击
        btnStartAnswer.setEnabled(false);
    }

    @Override
    public void disposeHandInEvent() {
        if (activity == null) {
            return;
        }
        // Ends the quiz. Pre/next are re-enabled so all questions can be browsed while the answer
        // sheet shows.
        coverView.setVisibility(View.GONE);
        if (timeCount != null) {
            timeCount.cancel();
        }
        btnStartAnswer.setText("时间结束");
        btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
        btnStartAnswer.setEnabled(false);
        btnPreQuestionDelegate.setEnabled(true);
        btnNextQuestionDelegate.setEnabled(true);
        //所有题目不再可作答
        setAllAnswerItemClickable(false);

        String result = examineCategory();

        // Set before the sheet is shown, so later page changes skip timing and timer logic.
        isPrompted = true;
        ((AnswerActivity) activity).showAnswerSheetFragment(result, questions);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 计时器
     *
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnStartAnswer.setText("时间结束");
            btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
            // Marks the current question as timed out. This flag goes into the next statistics
            // snapshot when the page changes.
            isQuestionAnswerFinished = true;

            QuestionFragment fragment = (QuestionFragment) adapter.getItem(currentPosition);
            if (fragment != null) {
                fragment.setAnswerItemClickable(false);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Qualified because the parameter shadows the outer field of the same name.
            SpeedTrainingAnswerFragment.this.millisUntilFinished = millisUntilFinished;
            String time = millis2Time(millisUntilFinished);
            btnStartAnswer.setText(String.format("倒计时：%s", time));
            ((TextView) getActivity().findViewById(R.id.tv_time)).setText(String.format("%s", time));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {
        // Any other string posted on the bus is ignored.
        if ("next_question".equals(event)) {
            // Moves to the next page while one exists; on the last page it only stops the clock.
            if (currentPosition < questions.size() - 1) {
                delayFlipOver();
            } else {
                if (timeCount != null) {
                    timeCount.cancel();
                }

                btnStartAnswer.setText("时间结束");
                btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
            }
        }
    }
}
