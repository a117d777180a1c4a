/*
 * Runs a timed answering page. disposePastExamAndIntelligentLearningData turns a server reply into
 * the shared questions list and sets the time limit in oriTimes, which countDown later reads to
 * start the TimeCount countdown. Each page change hands the page being left to an ITimeKeeper for
 * time statistics, then restarts the page clock. The hand-in button and the next button on the
 * last page both open the answer sheet on AnswerActivity. When time runs out, either
 * TimeCount.onFinish or disposeHandInEvent locks the answer items and sets isAnswerFinished.
 */
package com.cytedor.train.questionbank.answer.ui;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import timber.log.Timber;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.R;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.timestatistics.CommonAnswerTimeKeeper;
import com.cytedor.train.questionbank.answer.timestatistics.ITimeKeeper;
import com.cytedor.train.questionbank.answer.timestatistics.TimeStatisticalData;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.CountDownTimber;
import com.cytedor.train.util.UIHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonAnswerFragment extends BaseAnswerFragment {
    /**
     * 倒计时
     */
    protected CountDownTimber timeCount;

    /**
     * Holds the category from the most recent hand-in click, which showHandInDialog reuses; it is
     * null until hand-in has been pressed.
     */
    private String examineCategory;
    /**
     * 时间统计Helper
     */
    private ITimeKeeper mTimeKeeper;


    public CommonAnswerFragment() {
        // Each instance has its own keeper, and onPageSelected feeds it the timing of the page
        // being left.
        mTimeKeeper = new CommonAnswerTimeKeeper();
    }


    @Override
    protected void initView() {
        super.initView();
        // Hand-in with no questions shows a toast. A null category shows a failure toast and
        // stops. Otherwise the answer sheet opens with the current questions.
        tvHandIn.setOnClickListener(v -> {
            if (questions.size() == 0) {
                UIHelper.showToastAsCenter(activity, "没有题目");
                return;
            }
            examineCategory = examineCategory();
            if (examineCategory == null) {
                UIHelper.showToastForShort(activity, "交卷失败");
                return;
            }
            // 检查是否有未作答的题目
            for (int i = 0; i < questions.size(); i++) {
                if (StringUtil.isEmpty(questions.get(i).getUserAnswer()) || "null".equals(questions.get(i).getUserAnswer())) {
                    ((AnswerActivity) activity).showAnswerSheetFragment(examineCategory, questions);
                    return;
                }
            }
            ((AnswerActivity) activity).showAnswerSheetFragment(examineCategory, questions);
        });
        btnNextQuestionDelegate.setOnClickListener(v -> {
            // On the last page this button opens the answer sheet instead of flipping. For
            // example, with 5 questions, position 4 hands over and positions 0–3 call
            // delayFlipOver.
            if (currentPosition == questions.size() - 1) {
                String examineCategory = examineCategory();
                ((AnswerActivity) activity).showAnswerSheetFragment(examineCategory, questions);
            } else {
                delayFlipOver();
            }
        });
        // Binds the pause button and dialog; subclasses override onTimeClick so that it drives
        // their own timer.
        onTimeClick();
    }

    /**
     * 倒计时点击处理事件
     */
    protected void onTimeClick() {
        // Pausing opens the dialog and stops the countdown. Every way of dismissing the dialog
        // restarts it through onStart.
        btnStartAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                timeCount.stop();
            }
        });
        // When dialog is null, no resume listener is attached.
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timeCount.onStart();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Time is settled only while answering is open. The statistics need the old
        // currentPosition and currentPageTime, so they must be built before both values are
        // overwritten below.
        if (!isAnswerFinished) {
            // 结算时间
            TimeStatisticalData timeStatisticalData = new TimeStatisticalData(questions, position,
                    currentPosition, currentPageTime, isQuestionAnswerFinished, false, perQuestionTime);
            mTimeKeeper.statisticalTime(timeStatisticalData);

            currentPageTime = System.currentTimeMillis();
        }
        // 记录已显示过的位置
        if (!showedPositions.contains(position)) {
            showedPositions.add(position);
        }
        currentPosition = position;
        // After answering ends, every page shown stays read-only.
        if (isAnswerFinished) { // 考试结束不能进行操作
            setCurrentAnswerItemClickable(false);
        }
        // 已收藏显示实心图标，否则显示空心图标
        if (questions.get(position).getCollection() == 1) {
            ivCollection.setImageResource(R.drawable.icon_collection_solid);
        } else {
            ivCollection.setImageResource(R.drawable.icon_collection_hollow);
        }
    }

    @Override
    protected void countDown() {
        if (activity == null) return;
        // The timer is built once from oriTimes seconds, converted to milliseconds plus 500. For
        // example, 60 gives 60500 ms with 1000 ms ticks. Later calls restart this same timer
        // without rereading oriTimes.
        if (timeCount == null) {
            timeCount = new TimeCount(oriTimes * 1000 + 500, 1000);
        }
        timeCount.start();
    }

    /**
     * 计时结束，停止答题
     */
    @Override
    public void disposeHandInEvent() {
        // Ends answering: it cancels the countdown and disables the start button and answer items.
        // The previous and next buttons stay enabled so the answers can still be browsed.
        if (activity == null) return;
        coverView.setVisibility(View.GONE);
        if (timeCount != null)
            timeCount.cancel();
        btnStartAnswer.setText("时间结束");
        btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
        setAllAnswerItemClickable(false);
        btnStartAnswer.setEnabled(false);
        btnPreQuestionDelegate.setEnabled(true);
        btnNextQuestionDelegate.setEnabled(true);
        isAnswerFinished = true;
        isPrompted = true;
        ((AnswerActivity) activity).setTabSelection(2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    /**
     * 处理过往考试和智能推题的数据
     */
    protected void disposePastExamAndIntelligentLearningData(JSONObject json) {
        // The payload sits under "obj". Course-detail instances read id and quesArr; all others
        // read examineId and questionsIds.
        JSONObject jsonObject = json.optJSONObject("obj");
        Timber.e("Common" + jsonObject);
        boolean isCourseDetail = this instanceof CourseDetailAnswerFragment;
        if (isCourseDetail) {
            examineId = jsonObject.optLong("id");
        } else {
            examineId = jsonObject.optLong("examineId");
        }
        oriTimes = jsonObject.optInt("limitTime");
        JSONArray array;
        if (isCourseDetail) {
            array = jsonObject.optJSONArray("quesArr");
        } else {
            array = jsonObject.optJSONArray("questionsIds");
        }
        // questionsIds is replaced only for a non-empty array; otherwise the earlier value
        // remains. An element that fails to read stays null.
        if (array != null && array.length() != 0) {
            questionsIds = new Integer[array.length()];
            for (int i = 0; i < array.length(); i++) {
                try {
                    questionsIds[i] = (Integer) array.get(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Clearing first makes a repeated call replace the list rather than append to it.
        questions.clear();
        JSONArray jsonArray = jsonObject.optJSONArray("questions");
        if (jsonArray != null) {
            Question question;
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // Each entry goes through QuestionBankUtil.convertUToGku before its keys are
                    // read. An entry that throws JSONException is skipped, so questions can end up
                    // shorter than the array.
                    JSONObject questionJson = QuestionBankUtil.convertUToGku((JSONObject) jsonArray.get(i));
                    // A material question carries its shared text into Question only when
                    // materialsContent is non-empty.
                    if (questionJson.optInt("materialsType") == 1) {// 材料题
                        String questionMaterialsContent = questionJson.optString("materialsContent");
                        if (!StringUtil.isEmpty(questionMaterialsContent)) {
                            question = new Question(questionJson, questionMaterialsContent);
                            questions.add(question);
                        } else {
                            question = new Question(questionJson);
                            questions.add(question);
                        }
                    } else {
                        //添加参数统一
                        if (questionJson.optJSONArray("items") == null) {
                            // Other questions get items copied from options when items is missing,
                            // and questionId from id when it is 0, so Question always finds both
                            // keys.
                            questionJson.put("items", questionJson.optJSONArray("options"));
                        }
                        if (questionJson.optInt("questionId") == 0) {
                            questionJson.put("questionId", questionJson.optInt("id"));
                        }
                        question = new Question(questionJson);
                        questions.add(question);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching views after destruction.
        if (timeCount != null)
            timeCount.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String nextQuestion) {
        // An EventBus event on the main thread: "next_question" jumps one page without animation
        // and does nothing on the last page.
        if ("next_question".equals(nextQuestion)) {
            if (currentPosition < questions.size() - 1) {
                viewPager.setCurrentItem(currentPosition + 1, false);
            }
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
            // Each tick writes the remaining time to the start button and to the activity's
            // tv_time view.
            String str = millis2Time(millisUntilFinished);
            btnStartAnswer.setText(String.format("倒计时：%s", str));
            TextView tv_time = (TextView) getActivity().findViewById(R.id.tv_time);
            tv_time.setText(String.format("%s", str));
        }

        @Override
        public void onFinish() {
            // Unlike disposeHandInEvent, this neither switches tabs nor re-enables navigation. It
            // records the end time and the page showing at expiry.
            btnStartAnswer.setText("时间结束");
            btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
            btnStartAnswer.setClickable(false);
            setAllAnswerItemClickable(false);
            isAnswerFinished = true;
            endAnswerTime = System.currentTimeMillis();
            endViewPagerPosition = viewPager.getCurrentItem();
        }
    }

    /**
     * 是否没做完 没做完不让走
     */
    protected void showHandInDialog() {
        // Confirming opens the answer sheet with the category stored by the last hand-in click;
        // cancelling only closes the dialog.
        new MaterialDialog.Builder(activity)
                .content(String.format("您的试卷还未做完，确认交卷吗？"))
                .positiveText(R.string.ensure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((AnswerActivity) activity).showAnswerSheetFragment(examineCategory, questions);
                        dialog.dismiss();
                    }
                }).negativeText(R.string.cancel).show();
    }
}
