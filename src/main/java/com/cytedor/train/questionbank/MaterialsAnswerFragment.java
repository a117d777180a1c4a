/*
 * Runs a material-group answer session in which each group of questions has its own countdown,
 * taken from materialTimes by the group's ordinal. Groups are defined by materialQuestionIds,
 * whose JSON arrays of question ids are matched against questionIds, the id of each pager
 * position. Moving forward into an unvisited page of another group cancels the running timer,
 * locks earlier pages and starts that group's timer. Moving back out of a group ends its time: the
 * whole group is added to markedQuestions and stays locked. When time is running,
 * navigateMaterials asks for confirmation before crossing into another group.
 */
package com.cytedor.train.questionbank;

import android.os.CountDownTimer;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.platform.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class MaterialsAnswerFragment extends BaseAnswerFragment {
    /**
     * Replaced with a new timer each time a new group is entered, so at most one runs at once.
     */
    protected MaterialsAnswerCountdownTimer countdownTimer;
    /**
     * Updated on every tick with the milliseconds left in the current group.
     */
    protected long remainingMillis;
    // 标记过的题目
    List<Integer> markedQuestions = new ArrayList<>();

    @Override
    protected void onStartAnswer() {
        if (activity != null) {
            // 设置倒计时
            if (questions.get(0).getTimeLimit() == null) {
                DialogUtil.showMessage(activity, "时间参数错误");
                return;
            }

            Integer firstTime = materialTimes.get(0);

            if (countdownTimer == null) {
                // A missing group time becomes 0, which still yields a 500 ms timer that finishes
                // almost at once.
                firstTime = firstTime == null ? 0 : firstTime;
                countdownTimer = new MaterialsAnswerCountdownTimer((firstTime * 1000) + 500, 1000);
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
            // Set before submitting, so any later page change skips time recording and group
            // checks.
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
                // On the last page the event does not move the pager; it stops the countdown and
                // shows the button as ended.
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

            // 保存之前题目的用时
            QuestionFragment fragment = (QuestionFragment) fragmentCache.get(currentPosition);
            boolean isAnswered = true;
            if (fragment != null) {
                isAnswered = fragment.isTimeRecordable();
            }

            if (position < currentPosition) {
                if (isAnswered) {
                    // Once useRecordedTime is set, because the group's time ran out or the user
                    // backed out of the group, elapsed time is no longer added to questions.
                    if (!useRecordedTime) {
                        int timeUsed = questions.get(position + 1).getTimeUsed();
                        // Rounds elapsed milliseconds to the nearest second; 4500 ms gives 4.5 +
                        // 0.5 = 5.0, which is 5.
                        int timeUsedNow = (int) ((double) (System.currentTimeMillis() - questionStartTime) / 1000 + 0.5);
                        questions.get(position + 1).setTimeUsed(timeUsed + timeUsedNow);
                    }
                }
            } else {
                if (isAnswered) {
                    if (!useRecordedTime) {
                        int timeUsed = questions.get(position - 1).getTimeUsed();
                        int timeUsedNow = (int) ((double) (System.currentTimeMillis() - questionStartTime) / 1000 + 0.5);
                        questions.get(position - 1).setTimeUsed(timeUsed + timeUsedNow);
                    }
                }
            }

            questionStartTime = System.currentTimeMillis();
        }

        if (position < currentPosition) {
            // isSameGroup compares against currentPosition, so it has to run before
            // currentPosition is updated below. Backing out of a group ends that group: initViews
            // marks all of its pages and the page being left is locked.
            if (!skipSubmitCheck && !isSameGroup(position)) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                initViews();
                useRecordedTime = true;

                startButton.setText("时间结束");
                startButton.setBackgroundResource(R.drawable.shape_background_gray);

                ((QuestionFragment) pagerAdapter.getItem(currentPosition)).setAnswerEnabled(false);
            }

        } else {
            boolean sameGroup = isSameGroup(position);
            // Starts a new group only on the first visit to a forward page in another group. For
            // example, with pages 0 to 2 in group A and pages 3 to 4 in group B, moving from 2 to
            // 3 cancels A's timer, locks pages 0 to 2 and starts B's timer from
            // materialTimes.get(1).
            if (!visitedPositions.contains(position) && !sameGroup && !skipSubmitCheck) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }

                // Only cached fragments can be locked; uncached pages are skipped here.
                for (int i = 0; i < position; i++) {
                    QuestionFragment fragment = (QuestionFragment) fragmentCache.get(i);

                    if (fragment != null) {
                        fragment.setAnswerEnabled(false);
                    }
                }

                int materialIndex = findGroupIndex(position);

                if (materialIndex != -1) {
                    Integer materialTime = materialTimes.get(materialIndex);
                    materialTime = materialTime == null ? 0 : materialTime;
                    countdownTimer = new MaterialsAnswerCountdownTimer((materialTime * 1000) + 500, 1000);
                }

                useRecordedTime = false;

                startButton.setBackgroundResource(R.drawable.shape_background_gradient_red);
                countdownTimer.start();
            }
        }

        // 刷新标记过的
        if (markedQuestions.contains(position)) {
            ((QuestionFragment) pagerAdapter.getItem(position)).setAnswerEnabled(false);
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

    private void initViews() {
        // Looks up the group of the page shown now and adds the pager position of each of its
        // question ids to markedQuestions. Ids that match no position are skipped, and the break
        // stops at the first match.
        int index = findGroupIndex(currentPosition);

        if (index != -1) {
            JSONArray questionIds = materialQuestionIds.get(index);

            if (questionIds != null) {
                for (int i = 0; i < questionIds.length(); i++) {

                    int id = questionIds.optInt(i);

                    for (int j = 0; j < this.questionIds.length; j++) {
                        if (id != this.questionIds[j]) {
                            continue;
                        }

                        if (!markedQuestions.contains(j)) {
                            markedQuestions.add(j);
                        }
                        break;
                    }
                }

            }
        }

    }

    @Override
    protected void navigateMaterials(int actionId) {
        if (activity != null) {
            // Once time is over or the paper is submitted, the buttons move freely with no group
            // check.
            if (useRecordedTime || skipSubmitCheck) {
                if (actionId == R.id.btn_pre_question) {
                    pager.setCurrentItem(currentPosition - 1, false);
                } else if (actionId == R.id.btn_next_question) {
                    pager.setCurrentItem(currentPosition + 1, false);
                }
            } else {
                int index = 0;
                if (actionId == R.id.btn_pre_question) {
                    // At the first or last page the method returns without moving. The fallback of
                    // 0 in these expressions only covers those cases, which return anyway.
                    index = currentPosition != 0 ? (currentPosition - 1) : 0;

                    if (currentPosition == 0) {
                        return;
                    }
                } else if (actionId == R.id.btn_next_question) {
                    index = currentPosition < questions.size() - 1 ? (currentPosition + 1) : 0;

                    if (currentPosition == questions.size() - 1) {
                        return;
                    }
                }

                // Crossing into another group needs confirmation through a dialog;
                // ConfirmEndListener gets this fragment and the action id.
                if (!isSameGroup(index)) {
                    new MaterialDialog.Builder(activity)
                            .title("结束当前材料题？")
                            .positiveText(R.string.ensure)
                            .onPositive(new ConfirmEndListener(this, actionId))
                            .negativeText(R.string.cancel)
                            .show();
                } else {
                    if (actionId == R.id.btn_pre_question) {
                        pager.setCurrentItem(currentPosition - 1, false);
                    } else if (actionId == R.id.btn_next_question) {
                        pager.setCurrentItem(currentPosition + 1, false);
                    }
                }
            }
        }
    }

    /**
     * Returns the ordinal of the group that holds the question at position, counting only groups
     * with non-null id arrays in the map's key iteration order, or -1 if no group holds it. For
     * example, with groups [5,6] then [7] and questionIds [5,6,7], position 2 gives id 7 and
     * returns 1. That ordinal is the index used with materialTimes and materialQuestionIds.
     */
    public int findGroupIndex(int position) {
        int materialIndex = -1;

        if (materialQuestionIds == null || materialQuestionIds.size() == 0) {
            return materialIndex;
        }

        if (questionIds == null) {
            return materialIndex;
        }

        int index = 0;

        for (Integer key : materialQuestionIds.keySet()) {

            JSONArray questionIds = materialQuestionIds.get(key);

            if (questionIds != null) {
                for (int i = 0; i < questionIds.length(); i++) {
                    // An out-of-range position throws here; the exception is printed and the
                    // search goes on, so the result ends up -1.
                    try {
                        int id = questionIds.optInt(i);

                        if (id == this.questionIds[position]) {
                            return index;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                index++;
            }
        }

        return materialIndex;
    }

    /**
     * True only when the question at index and the question at currentPosition both appear in the
     * same group's id array. An out-of-range index is caught and treated as no match for that
     * group.
     */
    private boolean isSameGroup(int index) {
        if (materialQuestionIds == null || questionIds == null) {
            return false;
        }

        for (Integer key : materialQuestionIds.keySet()) {
            JSONArray questionIds = materialQuestionIds.get(key);

            if (questionIds != null) {
                List<Integer> questionIdList = new ArrayList<>();
                for (int i = 0; i < questionIds.length(); i++) {
                    questionIdList.add(questionIds.optInt(i));
                }

                try {
                    Integer id = this.questionIds[index];
                    Integer currentId = this.questionIds[currentPosition];
                    if (questionIdList.contains(id) && questionIdList.contains(currentId)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void fetchQuestions() {
        // Loads questions only when the "question_category" argument is non-empty; the result is
        // delivered through QuestionLoadCallback.
        String category = getArguments().getString("question_category");
        if (!StringUtils.isEmpty(category)) {
            ApiClient.loadQuestions(category, new QuestionLoadCallback(this));
        }
    }

    // 倒计时
    class MaterialsAnswerCountdownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MaterialsAnswerCountdownTimer(long millisInFuture, long countDownInterval) {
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
            // When a group's time runs out, elapsed time stops being recorded, pendingTime stores
            // the moment, the group's pages are marked, and the current page is locked.
            useRecordedTime = true;
            pendingTime = System.currentTimeMillis();
            initViews();

            QuestionFragment fragment = ((QuestionFragment) pagerAdapter.getItem(currentPosition));
            if (fragment != null) {
                fragment.setAnswerEnabled(false);
            }
        }
    }
}
