/*
 * Runs one countdown for the whole answer session and adds up per-question time while the user
 * pages through questions. onStartAnswer builds the timer once from timeLimit and starts it.
 * onPageSelected adds the elapsed seconds to the question being left, then refreshes the
 * navigation, title, collect icon and page number. Timing ends when the countdown finishes or
 * doSubmit runs; both set isTimedMode, and after that page changes stop adding time.
 */
package com.cytedor.train.questionbank;

import android.os.CountDownTimer;
import android.view.View;

import com.cytedor.train.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonAnswerFragment extends BaseAnswerFragment {

    /**
     * Created lazily on the first start and reused, so a second start restarts the same duration;
     * it is cancelled on submit and in onDestroy.
     */
    private CommonAnswerCountdownTimer countdownTimer;

    @Override
    protected void onStartAnswer() {
        if (activity != null) {
            if (countdownTimer == null) {
                // Pads the limit by 500 ms, so the first tick lands half a second above the
                // whole-second limit; for example, a timeLimit of 60 gives 60500 ms, with ticks
                // every 1000 ms.
                countdownTimer = new CommonAnswerCountdownTimer((timeLimit * 1000) + 500, 1000);
            }

            countdownTimer.start();
            startButton.setEnabled(false);
        }
    }

    @Override
    protected void doSubmit() {
        if (activity != null) {
            overLayer.setVisibility(View.GONE);
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            startButton.setText("时间结束");
            startButton.setBackgroundResource(R.drawable.shape_background_gray);
            applyToAllFragments(false);
            startButton.setEnabled(false);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            // The JSON is built after answering is locked, so it reflects the final answers.
            String answerData = buildSubmitJson();

            // Setting both flags before submitting means any later page change skips time
            // accumulation and calls setFragmentAnswerVisible(false).
            isTimedMode = true;
            skipSubmitCheck = true;
            ((AnswerActivity) activity).submitAnswers(answerData, questions);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Treats the page being left as the neighbour on the side the user moved from: position +
        // 1 when moving back, position - 1 when moving forward.
        if (!isTimedMode) {
            // 累计上一题的用时
            if (position < currentPosition) {
                int timeUsed = questions.get(position + 1).getTimeUsed();
                // Rounds to the nearest second; 2600 ms gives 2.6 + 0.5 = 3.1, which truncates to
                // 3, and 2400 ms gives 2.9, which truncates to 2.
                int timeUsedNow = (int) ((double) (System.currentTimeMillis() - questionStartTime) / 1000 + 0.5);
                questions.get(position + 1).setTimeUsed(timeUsed + timeUsedNow);
            } else {
                int timeUsed = questions.get(position - 1).getTimeUsed();
                int timeUsedNow = (int) ((double) (System.currentTimeMillis() - questionStartTime) / 1000 + 0.5);
                questions.get(position - 1).setTimeUsed(timeUsed + timeUsedNow);
            }

            // Resets the clock after crediting the page left, so the next page is measured from
            // now.
            questionStartTime = System.currentTimeMillis();
        }

        // The contains check keeps each position in the list at most once.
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

        if (isTimedMode) {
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

    // 倒计时
    class CommonAnswerCountdownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CommonAnswerCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String time = formatTime(millisUntilFinished);
            startButton.setText(String.format("倒计时：%s", time));
        }

        @Override
        public void onFinish() {
            startButton.setText("时间结束");
            startButton.setBackgroundResource(R.drawable.shape_background_gray);
            applyToAllFragments(false);

            // 标记为已计时
            isTimedMode = true;
            // Records the finish moment and the page that was showing when time ran out.
            pauseTime = System.currentTimeMillis();
            timedIndex = pager.getCurrentItem();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Receives EventBus string events on the main thread, because it changes the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {
        if ("next_question".equals(event)) {
            // On the last page the event is ignored here, so the pager never moves past the end.
            if (currentPosition < questions.size() - 1) {
                pager.setCurrentItem(currentPosition + 1, false);
            }
        }
    }
}
