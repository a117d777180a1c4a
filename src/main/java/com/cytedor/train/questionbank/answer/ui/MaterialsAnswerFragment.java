/*
 * Runs the timed answer screen for material-based question groups, where several consecutive pages
 * share one material and one countdown. A question belongs to a material when its id appears in
 * that material's id array in materialsQuestionIds. materialIndex and materialKeyAt turn a page
 * into the matching key of materialsQuestionIds and materialsTimes. onPageSelected and
 * showPromptDialog ask before leaving an unfinished material. pageSetup then records page time,
 * ends the old material, starts a new countdown on first forward entry and moves currentPosition,
 * while ended materials keep their pages locked through enableQuestionPositionList.
 */
package com.cytedor.train.questionbank.answer.ui;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.QuestionFragment;
import com.cytedor.train.questionbank.answer.timestatistics.ITimeKeeper;
import com.cytedor.train.questionbank.answer.timestatistics.MaterialsAnswerTimeKeeper;
import com.cytedor.train.questionbank.answer.timestatistics.TimeStatisticalData;
import com.cytedor.train.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialsAnswerFragment extends BaseAnswerFragment {
    //存已结束材料题的题目对应的位置集合
    private List<Integer> enableQuestionPositionList = new ArrayList<>();
    /**
     * Single countdown shared by all materials; pageSetup cancels and replaces it when a new
     * material is entered, and hand-in, destroy and the last "next_question" event cancel it.
     */
    protected TimeCount timeCount;
    /**
     * Remaining milliseconds as last reported by TimeCount.onTick; zero until the first tick.
     */
    protected long millisUntilFinished;

    /**
     * Receives a TimeStatisticalData snapshot from pageSetup each time a page is left, before
     * currentPageTime is reset.
     */
    private ITimeKeeper mTimeKeeper = new MaterialsAnswerTimeKeeper();

    //翻题按钮弹窗已确认，页面切换时不再重复弹窗
    private boolean isFlipConfirmed;

    /**
     * Starts the countdown for the first material. The timer is built only once, so calling this
     * again restarts the same duration instead of creating a new one.
     */
    @Override
    protected void countDown() {
        if (activity == null) return;
        //问题答题时间为空
        if (questions.get(0).getTimes() == null) {
            UIHelper.showToastAsCenter(activity, "时间参数错误");
            return;
        }
        // Looked up with 0 as the key; a missing value counts as zero seconds, which gives a 500
        // ms countdown.
        Integer materialsTime = materialsTimes.get(0);
        if (timeCount == null) {
            if (materialsTime == null) {
                materialsTime = 0;
            }
            // Seconds become milliseconds plus half a second, e.g. 90 s gives 90500 ms, ticked
            // every 1000 ms.
            int time = materialsTime * 1000 + 500; //练习的倒计时，以秒为单位
            timeCount = new TimeCount(time, 1000);//构造CountDownTimer对象
        }

        btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gradient_red);
        timeCount.start();//开始计时
        // The start button stays disabled while a material runs, because it is reused as the
        // countdown display.
        btnStartAnswer.setEnabled(false);
    }

    /**
     * Countdown for the current material; it writes its remaining time into the outer fragment and
     * locks the material when it runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            MaterialsAnswerFragment.this.millisUntilFinished = millisUntilFinished;
            String time = millis2Time(millisUntilFinished);
            btnStartAnswer.setText(String.format("倒计时：%s", time));

        }

        /**
         * Running out marks the material finished, stamps the end time, records every page of the
         * current material as locked and disables answering on the visible page; other pages of
         * that material are locked by pageSetup when visited.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            btnStartAnswer.setText("时间结束");
            btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
            isQuestionAnswerFinished = true;
            questionAnswerFinishedTime = System.currentTimeMillis();
            getEnableQuestionPositionList();
            QuestionFragment fragment = (QuestionFragment) adapter.getItem(currentPosition);
            fragment.setAnswerItemClickable(false);
        }
    }

    /**
     * Handles hand-in: stops the countdown, enables both navigation buttons for review, locks
     * every page's answers and opens the answer sheet. Setting isPrompted makes later page changes
     * skip the leave-material dialog, time statistics and timer starts.
     */
    @Override
    public void disposeHandInEvent() {
        if (activity == null) return;
        coverView.setVisibility(View.GONE);
        //答题完毕计时结束
        if (timeCount != null) {
            timeCount.cancel();
        }
        btnStartAnswer.setText("时间结束");
        btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
        btnStartAnswer.setEnabled(false);
        btnPreQuestionDelegate.setEnabled(true);
        btnNextQuestionDelegate.setEnabled(true);
        setAllAnswerItemClickable(false);
        String examineCategory = examineCategory();
        isPrompted = true;
        ((AnswerActivity) activity).showAnswerSheetFragment(examineCategory, questions);
    }

    /**
     * Cancelling here keeps ticks from updating the button after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //答题完毕计时结束
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * EventBus handler on the main thread; only the string "next_question" is acted on. Before the
     * last page it flips forward; on the last page it only stops the countdown and shows the ended
     * state, without handing in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {
        if ("next_question".equals(event)) {
            if (currentPosition < questions.size() - 1) {
                delayFlipOver();
            } else {
                //答题完毕计时结束
                if (timeCount != null) {
                    timeCount.cancel();
                }
                btnStartAnswer.setText("时间结束");
                btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The pager has already moved to position here, while currentPosition still holds the previous
     * page. Leaving a running material asks for confirmation unless showPromptDialog already got
     * it through isFlipConfirmed.
     */
    @Override
    public void onPageSelected(final int position) {
        //切换到其他材料题时需要结束当前材料题
        if (!judgeIsOneMaterial(position) && !isQuestionAnswerFinished && !isPrompted && !isFlipConfirmed) {
            // The dialog cannot be dismissed by back or an outside touch, so one of its two
            // buttons always decides the move.
            new MaterialDialog.Builder(activity)
                    .title((CharSequence) "结束当前材料题？")
                    .positiveText(R.string.ensure)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                           // Sends the pager back to the page still held in currentPosition, since
                           // pageSetup has not run yet.
                           viewPager.setCurrentItem(currentPosition, false);
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            pageSetup(position);
                        }
                    })
                    .negativeText(R.string.cancel).cancelable(false).show();
            return;
        }
        pageSetup(position);
    }

    /**
     * Applies a page change. Every step before the assignment near the end reads currentPosition
     * as the page being left, so that assignment must stay after them.
     */
    private void pageSetup(int position){
        // Cleared so the next move out of a material prompts again.
        isFlipConfirmed = false;
        //计时
        if (!isPrompted) {
            // The page fragment may not exist yet; a null one counts as clickable.
            QuestionFragment fragment = (QuestionFragment) mFragments.get(currentPosition);
            boolean isClickEnabled;
            if (fragment != null)
                isClickEnabled = fragment.getAnswerItemClickableStatus();
            else
                isClickEnabled = true;
            // currentPageTime is when the left page was entered, so the keeper can derive the time
            // spent there before it is reset for the new page.
            TimeStatisticalData timeStatisticalData = new TimeStatisticalData(questions, position, currentPosition, currentPageTime,
                    isQuestionAnswerFinished, isClickEnabled, perQuestionTime);
            mTimeKeeper.statisticalTime(timeStatisticalData);
            currentPageTime = System.currentTimeMillis();
        }

        // Going back into another material ends the current one at once, even with time left;
        // going back within the same material changes nothing here.
        if (position < currentPosition) { //从后往前滑动

            if (!isPrompted) {
                if (!judgeIsOneMaterial(position)) {
                    if (timeCount != null) {
                        timeCount.cancel();
                    }
                    getEnableQuestionPositionList();
                    isQuestionAnswerFinished = true;
                    btnStartAnswer.setText("时间结束");
                    btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
                    QuestionFragment fragment = (QuestionFragment) adapter.getItem(currentPosition);
                    fragment.setAnswerItemClickable(false);
                }
            }

        } else if (position > currentPosition) { //从前往后滑动

            boolean isOneMaterial = judgeIsOneMaterial(position);
            // A new countdown starts only on the first forward visit to a page of a different
            // material; revisits and pages of the same material keep the current timer state.
            if (!showedPositions.contains(position) && !isOneMaterial && !isPrompted) {//如果是第一次进入该页面
                if (timeCount != null) {
                    timeCount.cancel();
                }

                // Every earlier page is locked, so answers in materials already passed cannot be
                // changed.
                for (int i = 0; i < position; i++) {
                    QuestionFragment fragment = (QuestionFragment) mFragments.get(i);
                    if (fragment != null) {
                        fragment.setAnswerItemClickable(false);
                    }
                }
                // Example: materials A (ids 1, 2) and B (ids 3, 4) with page 2 holding id 3 give
                // index 1, and materialKeyAt(1) returns B's key, whose seconds set the new
                // countdown.
                int index = materialIndex(position);
                if (index != -1) {
                    Integer materialsTime = materialsTimes.get(materialKeyAt(index));
                    if (materialsTime == null) {
                        materialsTime = 0;
                    }
                    int time = materialsTime * 1000 + 500; //练习的倒计时，以秒为单位
                    timeCount = new TimeCount(time, 1000);//构造CountDownTimer对象
                }
                isQuestionAnswerFinished = false;

                btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gradient_red);
                timeCount.start();//开始计时
            }

        }
        // Pages of materials that have ended stay locked on every visit.
        if (enableQuestionPositionList.contains(position)) {
            QuestionFragment fragment = (QuestionFragment) adapter.getItem(position);
            fragment.setAnswerItemClickable(false);
        }

        if (!showedPositions.contains(position)) {
            showedPositions.add(position);
        }
        currentPosition = position;
        // The previous button hides on the first page, and the next button reads as hand-in on the
        // last.
        if (position == 0) {
            btnPreQuestionDelegate.setVisibility(View.GONE);
        } else {
            btnPreQuestionDelegate.setVisibility(View.VISIBLE);
        }
        if (position == questions.size() - 1) {
            btnNextQuestionDelegate.setText("交卷");
        } else {
            btnNextQuestionDelegate.setText("下一题");
        }
        // After hand-in each page shown is locked as well.
        if (isPrompted) setCurrentAnswerItemClickable(false);

        // A collection value of 1 shows the filled collection icon; any other value shows the
        // hollow one.
        if (questions.get(position).getCollection() == 1) {
            ivCollection.setImageResource(R.drawable.icon_collection_solid);
        } else {
            ivCollection.setImageResource(R.drawable.icon_collection_hollow);
        }
    }

    /**
     * 记录当前材料题所有题目的位置
     */
    private void getEnableQuestionPositionList() {
        // Maps each question id of the current material to its page by scanning questionsIds for
        // the first equal id; ids not found are skipped and positions already listed are not added
        // twice. Example: material ids [11, 12] with questionsIds [10, 11, 12] add positions 1 and
        // 2.
        int index = materialIndex(currentPosition);
        if (index != -1) {
            JSONArray materialQuestionIds = materialsQuestionIds.get(materialKeyAt(index));
            if (materialQuestionIds != null) {
                for (int i = 0; i < materialQuestionIds.length(); i++) {
                    int questionId = materialQuestionIds.optInt(i);
                    for (int j = 0; j < questionsIds.length; j++) {
                        if (questionId == questionsIds[j]) {
                            if (!enableQuestionPositionList.contains(j))
                                enableQuestionPositionList.add(j);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 翻题提示弹窗
     */
    protected void showPromptDialog(final int id) {

        if (activity == null) return;
        // Only a running, not handed-in material needs a prompt; otherwise the buttons flip
        // directly.
        if (!isQuestionAnswerFinished && !isPrompted) {
           int jumpPosition;
            //如果上一题按钮置灰不能点击
            if (id == BTN_PRE_QUESTION) {
                // On the first page the previous button does nothing, on the last page the next
                // button does nothing, and any other id targets page 0.
                jumpPosition = currentPosition == 0 ? 0 : currentPosition - 1;
                if (currentPosition == 0) return;
                //如果下一题按钮置灰不能点击
            } else if (id == BTN_NEXT_QUESTION) {
                jumpPosition = currentPosition < questions.size() - 1 ? currentPosition + 1 : 0;
                if (currentPosition == questions.size() - 1) return;
            } else {
                jumpPosition = 0;
            }
            // A target in the same material flips without asking.
            if (!judgeIsOneMaterial(jumpPosition)) {
                new MaterialDialog.Builder(activity)
                        .title((CharSequence) "结束当前材料题？")
                        .positiveText(R.string.ensure)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Set so that onPageSelected, triggered by this flip, does not
                                // show its own dialog again.
                                isFlipConfirmed = true;
                                if (id == BTN_PRE_QUESTION) {
                                    viewPager.setCurrentItem(currentPosition - 1, false);
                                } else if (id == BTN_NEXT_QUESTION) {
                                    delayFlipOver();
                                }
                            }
                        })
                        .negativeText(R.string.cancel).show();
            } else {
                if (id == BTN_PRE_QUESTION) { //查看前一题
                    viewPager.setCurrentItem(currentPosition - 1, false);
                } else if (id == BTN_NEXT_QUESTION) { //看下一题
                    delayFlipOver();
                }
            }
        } else {
            if (id == BTN_PRE_QUESTION) { //查看前一题
                viewPager.setCurrentItem(currentPosition - 1, false);
            } else if (id == BTN_NEXT_QUESTION) { //看下一题
                delayFlipOver();
            }
        }
    }

    /**
     * 获取该位置题目所属材料题的序号，找不到时返回-1
     */
    public int materialIndex(int currentPosition) {
        // Returns the ordinal, in keySet iteration order and counting only keys with a non-null
        // array, of the material holding the question on the given page, or -1. The parameter
        // shadows the currentPosition field. An out-of-range page throws inside the try, is
        // printed, and the search goes on to end at -1.
        if (materialsQuestionIds == null || materialsQuestionIds.size() == 0) return -1;
        if (questionsIds == null) return -1;
        int finger = 0;
        for (Integer key : materialsQuestionIds.keySet()) {
            JSONArray array = materialsQuestionIds.get(key);
            if (array == null) continue;
            for (int i = 0; i < array.length(); i++) {
                try {
                    if (array.optInt(i) == questionsIds[currentPosition]) {
                        return finger;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finger++;
        }
        return -1;
    }

    /**
     * 按materialIndex返回的序号取材料题的键，找不到时返回null
     */
    private Integer materialKeyAt(int index) {
        // Walks keys in the same order and skips null arrays the same way as materialIndex, so the
        // ordinals match while the map is unchanged. Example: keys A (null), B, C give B ordinal 0
        // and C ordinal 1.
        int finger = 0;
        for (Integer key : materialsQuestionIds.keySet()) {
            if (materialsQuestionIds.get(key) == null) continue;
            if (finger++ == index) return key;
        }
        return null;
    }

    /**
     * 判断这两个题目是不是同一个材料题
     */
    private boolean judgeIsOneMaterial(int nextPosition) {
        // True only when one material's id list holds both the target page's question and the
        // current page's question; a page outside every material always counts as a different
        // material.
        if (materialsQuestionIds == null) return false;
        if (questionsIds == null) return false;
        for (Integer key : materialsQuestionIds.keySet()) {
            JSONArray array = materialsQuestionIds.get(key);
            if (array == null) continue;
            List<Integer> questionIdList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                questionIdList.add(array.optInt(i));
            }

            try {
                // Boxing lets contains compare by value against the boxed ids in the list.
                Integer questionId = questionsIds[nextPosition];
                Integer currentQuestionId = questionsIds[currentPosition];
                if (questionIdList.contains(questionId) && questionIdList.contains(currentQuestionId)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void getInfo() {
        //从question_category获得数据
        String categoryStr = getArguments().getString("question_category");
        // With no category argument nothing is loaded.
        if (StringUtil.isEmpty(categoryStr)) return;
        // History mode parses the passed JSON locally, and a parse failure only logs; otherwise
        // the presenter requests the material exam with the same string.
        if (AnswerActivity.HISTORY_TYPE == 1) {
            try {
                JSONObject categoryJson = new JSONObject(categoryStr);
                doSuccess(categoryJson);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("BaseAnswerFragment：", "json转化bug");
            }
        } else {
            presenter.getMaterialsExamine(categoryStr);
        }
    }

}
