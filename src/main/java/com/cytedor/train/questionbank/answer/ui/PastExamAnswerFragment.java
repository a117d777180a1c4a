/*
 * Shows a past exam, loading it from a saved local record for the exam id when one exists and from
 * the server otherwise, and counts answering time across sessions. Once questions arrive, a
 * background pass splits them into runs of the same parent category, and tapping the title opens a
 * picker that jumps to the first page of a run. The clock is a 12-hour countdown whose remaining
 * time is turned into elapsed time plus the saved total, written to backRecordTime and shown on
 * the button and the activity's time view.
 */
package com.cytedor.train.questionbank.answer.ui;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cytedor.train.R;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.greendaomodel.PastExamAnswerBackRecod;
import com.cytedor.train.util.CountDownTimber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PastExamAnswerFragment extends CommonAnswerFragment {
    /**
     * Refilled only on the main thread by getCategoryParentName; the picker's selected index reads
     * from it.
     */
    private List<QuestionTopicInfo> questionTopicInfoList = new ArrayList<>();

    /**
     * One picker row: a parent category name and the page where its run starts.
     */
    static class QuestionTopicInfo implements com.bigkoo.pickerview.model.IPickerViewData {
        String preCategoryParentName;
        int position;

        public QuestionTopicInfo(String preCategoryParentName, int position) {
            this.preCategoryParentName = preCategoryParentName;
            this.position = position;
        }

        @Override
        public String getPickerViewText() {
            return preCategoryParentName;
        }

    }
    protected CountDownTimber mTimer;
    /**
     * Saved elapsed time from the record's totalTimes; onTick adds it to milliseconds, so it is
     * used as milliseconds, and it stays 0 when the exam comes from the server.
     */
    private  int RecordTime=0;
     protected TextView mTextView;
    @Override
    protected void initView() {
        super.initView();
        currentPageTime = System.currentTimeMillis();
        /*
         * 选择题型
         */
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                QuestionTopicInfo questionTopicInfo = questionTopicInfoList.get(options1);
                // Guards against a position beyond the loaded questions.
                if (questionTopicInfo.position < questions.size()) {
                    viewPager.setCurrentItem(questionTopicInfo.position, false);
                }
            }
        }).setTitleText("题型选择").setDividerColor(Color.BLACK).setSubmitColor(ContextCompat.getColor(activity, R.color.c9)).setCancelColor(ContextCompat.getColor(activity, R.color.c10)).setTextColorCenter(ContextCompat.getColor(activity, R.color.c9)).setContentTextSize(20).build();
        pvCustomOptions.setPicker(questionTopicInfoList);
        tvTitleDelegate.setOnClickListener(v -> {
            if (activity == null) return;
            pvCustomOptions.show();
        });
    }

    /**
     * 有本地记录时使用记录数据，否则请求服务器数据
     */
    @Override
    protected void getInfo() {
        // A missing examine_id or bad JSON skips loading, yet countDown below still runs.
        try {
            String categoryStr = getArguments().getString("question_category");
            JSONObject categoryJson = new JSONObject(categoryStr);

            long examId = categoryJson.getLong("examine_id");
            String examType = categoryJson.optString("type_Ids");
            ((AnswerActivity) activity).setExamineId(String.valueOf(examId));
            ((AnswerActivity) activity).setexamType((examType));
            PastExamAnswerBackRecod answerBackRecod = ((AnswerActivity) activity).pastExamAnswerBackRecodDao.load(examId);
            if (answerBackRecod != null) {
                String dataStr = answerBackRecod.getDataJsonObject();
                JSONObject data = new JSONObject(dataStr);
                showSuccess(data);
                // Set before countDown below, so the first tick already includes the saved time.
                RecordTime=data.getInt("totalTimes");
            } else {
                presenter.getPastExam(examId,examType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        countDown();

    }

    @Override
    protected void doSuccess(JSONObject data) {
        timber.log.Timber.e("理念真题材料题:" + data);
        // Only the first data object received is kept in dataJson.
        if (this.dataJson == null) this.dataJson = data;


        disposePastExamAndIntelligentLearningData(data);

        // An empty question list marks the activity submitted and shows the empty page instead.
        if (questions.size() > 0) {
            initData();
            viewPager.setCurrentItem(positionItem());
            getCategoryParentName(questions);
        } else {
            if (activity == null) return;
            ((AnswerActivity) activity).setSubmitSuccess(true);
            loadingPageHelper.showEmpty();
        }
    }

    /**
     * Empty or "null" names never start a run and do not break the current one. Example: names A,
     * A, null, B, A give rows (A,0), (B,3), (A,4). Needs a non-empty list, which doSuccess ensures
     * before calling.
     */
    private void getCategoryParentName(ArrayList<Question> questions1) {
        rx.Observable.just(questions1).map(list -> {
            List<QuestionTopicInfo> topicInfos = new ArrayList<>();
            String preCategoryParentName = list.get(0).getCategoryParentName();
            if (!StringUtil.isEmpty(preCategoryParentName) && !"null".equals(preCategoryParentName)) {
                QuestionTopicInfo questionTopicInfo = new QuestionTopicInfo(preCategoryParentName,0);
                topicInfos.add(questionTopicInfo);
            }

            for (int i = 1; i < list.size(); i++) {
                String categoryParentName = list.get(i).getCategoryParentName();
                if (StringUtil.isEmpty(categoryParentName) || "null".equals(categoryParentName)) {
                } else {
                    if (categoryParentName.equals(preCategoryParentName)) {
                    } else {
                        preCategoryParentName = categoryParentName;
                        QuestionTopicInfo questionTopicInfo1 = new QuestionTopicInfo(preCategoryParentName, i);
                        topicInfos.add(questionTopicInfo1);
                    }
                }
            }
            return topicInfos;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            questionTopicInfoList.clear();
            questionTopicInfoList.addAll(result);
            loadingPageHelper.showSuccess();
        });
    }

    /**
     * 答题时间倒计时
     */
    @Override
    protected void countDown() {
        if (activity == null) return;
        // The timer is created once, so repeated calls start the same object again.
        if (mTimer == null) {
            // 720 minutes is 43,200,000 ms, the same constant onTick subtracts from.
            int time = 720 * 60 * 1000; //练习的倒计时，以分钟为单位
            mTimer = new TimeCount(time, 1000);//构造CountDownTimer对象
        }
        mTimer.start();// 开始计时
        coverView.setVisibility(View.GONE);
        tvHandIn.setEnabled(true);
        onTimeClick();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onTimeClick() {
        // Tapping the start button calls stop on the timer and shows the dialog; dismissing the
        // dialog calls onStart on the timer.
        btnStartAnswer.setOnClickListener((view) -> {
            mTimer.stop();
            dialog.show();
        });
        if (dialog != null) {
            dialog.setOnDismissListener((dialo) -> {
                dialo.dismiss();
                mTimer.onStart();
            });
        }
    }

    class TimeCount extends CountDownTimber {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time is the saved total plus the time used in this countdown, e.g.
            // RecordTime 60000 with 43,170,000 ms remaining gives 90000 ms.
            String time = millis2Time(RecordTime+43200000-millisUntilFinished);
            backRecordTime=RecordTime+43200000-millisUntilFinished;
            btnStartAnswer.setText(time);
            // The same text is written to the activity's tv_time view on every tick.
            mTextView = (TextView)getActivity().findViewById(R.id.tv_time);
            mTextView.setText(String.format("%s", time));

        }

        /**
         * After 12 hours the exam locks: answers become unclickable, and the finish time and
         * current page are recorded.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            btnStartAnswer.setText("时间结束");
            btnStartAnswer.setBackgroundResource(R.drawable.shape_background_gray);
            setAllAnswerItemClickable(false);
            isAnswerFinished = true;
            endAnswerTime = System.currentTimeMillis();
            endViewPagerPosition = viewPager.getCurrentItem();
            mTimer.cancel();

        }
    }
}
