/*
 * Runs a speed-training session in which every question gets the same countdown of perQuestionTime
 * seconds, restarted on each first forward visit to a page. onPageSelected stores the time used on
 * the page being left only once, using -1 as the not-yet-recorded marker, and caps it at
 * perQuestionTime. If the countdown has expired, useRecordedTime is set and the question's own
 * time limit is stored instead of the measured time. Moving back to an earlier page stops the
 * countdown and locks the page being left. Submitting cancels the timer and locks all answering.
 */
package com.cytedor.train.questionbank;

import android.os.CountDownTimer;
import android.view.View;

import com.cytedor.train.R;
import com.cytedor.train.util.DialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedTrainingAnswerFragment extends BaseAnswerFragment {
    protected SpeedTrainingAnswerCountdownTimer countdownTimer;
    /**
     * Updated on every tick with the milliseconds left for the current question.
     */
    protected long remainingMillis;

    @Override
    protected void onStartAnswer() {
        if (activity != null) {
            // 设置倒计时
            if (questions.get(0).getTimeLimit() == null) {
                DialogUtil.showMessage(activity, "时间参数错误");
                return;
            }

            if (countdownTimer == null) {
                // The timer is built once here from perQuestionTime plus 500 ms; a later start
                // reuses it, while moving to new pages replaces it.
                countdownTimer = new SpeedTrainingAnswerCountdownTimer((perQuestionTime * 1000) + 500, 1000);
            }

            startButton.setBackgroundResource(R.drawable.shape_background_gradient_red);
            countdownTimer.start();
            startButton.setEnabled(false);
        }
    }

    // 交卷
    @Override
    protected void doSubmit() {
        if (activity != null) {
            overLayer.setVisibility(View.GONE);
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            startButton.setText("时间结束");
            startButton.setBackgroundResource(R.drawable.shape_background_gray);
            startButton.setEnabled(false);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            applyToAllFragments(false);
            String answerData = buildSubmitJson();
            // Set before submitting, so any later page change skips timing and calls
            // setFragmentAnswerVisible(false).
            skipSubmitCheck = true;
            ((AnswerActivity) activity).submitAnswers(answerData, questions);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {

        if ("next_question".equals(event)) {
            if (currentPosition < questions.size() - 1) {
                pager.setCurrentItem(currentPosition + 1, false);
            } else {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }

                startButton.setText("时间结束");
                startButton.setBackgroundResource(R.drawable.shape_background_gray);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (!skipSubmitCheck) {
            if (position < currentPosition) {
                // 最多记录满用时
                if (questions.get(position + 1).getTimeUsed() == -1) {
                    int timeUsed;
                    if (useRecordedTime) {
                        timeUsed = questions.get(position + 1).getTimeLimit();
                    } else {
                        // Rounds to the nearest second and then caps at perQuestionTime. With a
                        // limit of 30, 42300 ms becomes 42.3 + 0.5 = 42.8, which truncates to 42
                        // and is capped to 30.
                        timeUsed = (int) ((double) (System.currentTimeMillis() - questionStartTime) / 1000 + 0.5);
                    }
                    if (timeUsed > perQuestionTime) {
                        timeUsed = perQuestionTime;
                    }
                    questions.get(position + 1).setTimeUsed(timeUsed);
                }
            } else {
                if (questions.get(position - 1).getTimeUsed() == -1) {
                    int timeUsed;
                    if (useRecordedTime) {
                        timeUsed = questions.get(position - 1).getTimeLimit();
                    } else {
                        timeUsed = (int) ((double) (System.currentTimeMillis() - questionStartTime) / 1000 + 0.5);
                    }
                    if (timeUsed > perQuestionTime) {
                        timeUsed = perQuestionTime;
                    }

                    questions.get(position - 1).setTimeUsed(timeUsed);
                }
            }

            questionStartTime = System.currentTimeMillis();
            // Cleared after each record, so an expiry on one page does not affect the next page's
            // measured time.
            useRecordedTime = false;
        }

        if (position < currentPosition) {
            // Going back ends timed answering: the countdown stops and the page being left is
            // locked.
            if (!skipSubmitCheck) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }

                startButton.setText("时间结束");
                startButton.setBackgroundResource(R.drawable.shape_background_gray);

                ((QuestionFragment) pagerAdapter.getItem(currentPosition)).setAnswerEnabled(false);
            }

        } else {
            // Only an unvisited forward page gets a fresh full countdown; returning to an already
            // visited later page leaves the timer as it is.
            if (!visitedPositions.contains(position)) {
                setFragmentAnswerVisible(false);

                if (!skipSubmitCheck) {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    // Any previous timer is cancelled first, so only one countdown ticks at a
                    // time.
                    countdownTimer = new SpeedTrainingAnswerCountdownTimer((perQuestionTime * 1000) + 500, 1000);
                    startButton.setBackgroundResource(R.drawable.shape_background_gradient_red);
                    countdownTimer.start();
                }
            }
        }


        if (!visitedPositions.contains(position)) {
            visitedPositions.add(position);
        }

        currentPosition = position;

        if (position == 0) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        if (position == questions.size() - 1) {
            nextButton.setText("交卷");
        } else {
            nextButton.setText("下一题");
        }

        if (skipSubmitCheck) {
            setFragmentAnswerVisible(false);
        }

        setTitleWithCategory(title, position);

        if (questions.get(position).getCollectStatus() == 1) {
            collectionIcon.setImageResource(R.drawable.icon_collection_solid);
        } else {
            collectionIcon.setImageResource(R.drawable.icon_collection_hollow);
        }

        positionView.setText(String.format("%s", position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // 倒计时
    class SpeedTrainingAnswerCountdownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SpeedTrainingAnswerCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            String time = formatTime(millisUntilFinished);
            startButton.setText(String.format("倒计时：%s", time));
        }

        @Override
        public void onFinish() {
            startButton.setText("时间结束");
            startButton.setBackgroundResource(R.drawable.shape_background_gray);
            // Expiry marks the question's time to be recorded as its limit when the user leaves
            // the page, and locks the current page.
            useRecordedTime = true;
            QuestionFragment fragment = ((QuestionFragment) pagerAdapter.getItem(currentPosition));
            if (fragment != null) {
                fragment.setAnswerEnabled(false);
            }
        }
    }
}
