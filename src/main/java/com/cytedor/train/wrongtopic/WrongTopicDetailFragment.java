/*
 * Builds the analysis page for one question taken from the "question" Parcelable argument: the
 * stem, option rows, error-prone answer, explanation, correct answer, knowledge-point tags,
 * source, optional video, and accuracy or timing figures. doCreateView calls initView, which binds
 * views and picks a layout mode from the host. It then reads the screen metrics and calls
 * initData, which fills everything using those metrics and the container margins. One mode is a
 * WrongTopicDetailActivity, where option colouring waits for the resolution button; the other is a
 * parent fragment inside an AnswerActivity, which colours options at once and adds collect, share
 * and position controls. The option rows in linearLayouts and mOptionRender are shared by the
 * click handlers, and the collect callback changes question and posts it on EventBus.
 */
package com.cytedor.train.wrongtopic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.google.android.flexbox.FlexboxLayout;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.SingleQuestionAnalysisFragment;
import com.cytedor.train.questionbank.choicetype.ui.ChoiceTypeFactoryImpl;
import com.cytedor.train.questionbank.choicetype.ui.OptionRender;
import com.cytedor.train.questionbank.htmltext.MyHtmlHttpImageGetter;
import com.cytedor.train.questionbank.htmltext.MyHtmlTextView;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据分析统计，错题记录展开详情
 */

public class WrongTopicDetailFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = "WrongTopicDetailFragment";

    private TextView tvWrongTopicCollectionAccuracy;
    private LinearLayout llQuestionAnalysis;
    private TextView tvTime;
    private TextView tvAverageTime;
    private TextView tvTimeRanking;
    private TextView tvAccuracy;
    private TextView tvAnswer;
    private LinearLayout llAnswer;
    private RelativeLayout rl;
    private TextView tvTitle;
    private TextView tvCurrentPosition;
    private TextView tvTotalSize;
    private OptionRender mOptionRender;
    private LinearLayout container;
    private RelativeLayout rlCourseShare;
    private LinearLayout llWrongTopicCollection;
    private ImageView ivCollection;
    private TextView tvFallibilityItem;
    MyHtmlTextView tvFallibilityAnswer;
    private LinearLayout llFallibilityAnswer;
    private LinearLayout llHideView;
    MyHtmlTextView tvQuesExplain;
    private LinearLayout llQuesExplain;
    private FlexboxLayout fblPoints;
    private LinearLayout llPoints;
    private TextView tvSource;
    private LinearLayout llSource;
    /**
     * Horizontal margins of the container, read in initView; initData subtracts them from the
     * screen width to get the width allowed for HTML images.
     */
    private int leftMargin;
    private int rightMargin;
    private Question question;
    private TextView tvResolution;
    /**
     * Filled in doCreateView after initView and before initData; the image getters built in
     * initData read its width and height.
     */
    private DisplayMetrics metric;
    /**
     * The "from" argument; "CollectionFragment" and "WrongTopicFragment" choose the accuracy
     * source and how a resolution tap colours the options.
     */
    private String from;
    /**
     * Key of the first option whose value text equals the error-prone answer, e.g. "B", shown in
     * tvFallibilityItem.
     */
    private String fallibilityItemKey;

    /**
     * Text size for the question text views; a cached value of 0 is replaced by
     * AnswerActivity.MIDDLE_TEXT_SIZE here and in setTextSize.
     */
    private int textSize;
    /**
     * Option rows in display order, taken from container children 1 onward, so index i lines up
     * with question.getItems().get(i).
     */
    private List<LinearLayout> linearLayouts = new ArrayList<>();
    /**
     * Formats a percentage with one decimal, e.g. 2 correct out of 3 gives 66.666… and then
     * "66.7".
     */
    private DecimalFormat df = new DecimalFormat("###.0");
    /**
     * Every view whose text size follows textSize; setTextSize walks this list so that a later
     * size change reaches the stem, the options and the analysis texts.
     */
    private List<TextView> needResetTextSizeView = new ArrayList<>();
    /**
     * Created on the first share tap and reused for every later one.
     */
    private Dialog shareDialog;
    /**
     * Read once in initView to show or hide the share button; setShareIconVisibility can change it
     * before the view exists.
     */
    private boolean shareIconVisibility = true;
    /**
     * The collect or uncollect request in flight, cancelled before another is started.
     */
    private RequestCall collectRequestCall;

    /**
     * 视频解析
     */
    private RelativeLayout mRlVideoExplain = null;
    private ImageView mVideoStart = null;

    /**
     * The order matters: initView must bind the views and margins, and metric must be filled,
     * before initData builds the image getters. The EventBus registration is matched by the
     * unregister in onDestroy.
     */
    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.topic_analysis, container, false);
        initView();
        metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        initData();
        EventBus.getDefault().register(this);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
    }

    private void initView() {
        // A stored size of 0 counts as "not set yet" and falls back to the middle size.
        textSize = CacheUtils.getInt("question_bank_text_size");
        if (textSize == 0) {
            textSize = AnswerActivity.MIDDLE_TEXT_SIZE;
        }
        container = (LinearLayout) fragmentView.findViewById(R.id.ll_container);
        // The cast holds only while the container sits in a RelativeLayout; its margins are kept
        // for the image width budget.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        leftMargin = layoutParams.leftMargin;
        rightMargin = layoutParams.rightMargin;
        llHideView = (LinearLayout) fragmentView.findViewById(R.id.ll_hide_view);

        // 收藏和纠错
        llWrongTopicCollection = (LinearLayout) fragmentView.findViewById(R.id.ll_wrongTopic_collection);
        tvWrongTopicCollectionAccuracy = (TextView) fragmentView.findViewById(R.id.tv_wrongTopic_collection_accuracy);
        //我的收藏
        llQuestionAnalysis = (LinearLayout) fragmentView.findViewById(R.id.ll_questionAnalysis);
        tvTime = (TextView) fragmentView.findViewById(R.id.tv_time);
        tvAverageTime = (TextView) fragmentView.findViewById(R.id.tv_average_time);
        tvTimeRanking = (TextView) fragmentView.findViewById(R.id.tv_time_ranking);
        tvAccuracy = (TextView) fragmentView.findViewById(R.id.tv_accuracy);

        tvFallibilityItem = (TextView) fragmentView.findViewById(R.id.tv_fallibility_item);
        tvFallibilityAnswer = (MyHtmlTextView) fragmentView.findViewById(R.id.tv_fallibility_answer);
        // Each HTML text view gets the current size and is recorded so setTextSize can resize it
        // later.
        QuestionBankUtil.setTextComposition(tvFallibilityAnswer, textSize);
        needResetTextSizeView.add(tvFallibilityAnswer);
        llFallibilityAnswer = (LinearLayout) fragmentView.findViewById(R.id.ll_fallibility_answer);

        tvQuesExplain = (MyHtmlTextView) fragmentView.findViewById(R.id.tv_ques_explain);
        QuestionBankUtil.setTextComposition(tvQuesExplain, textSize);
        needResetTextSizeView.add(tvQuesExplain);
        llQuesExplain = (LinearLayout) fragmentView.findViewById(R.id.ll_ques_explain);
        tvAnswer = (TextView) fragmentView.findViewById(R.id.tv_answer);
        QuestionBankUtil.setTextComposition(tvAnswer, textSize);
        needResetTextSizeView.add(tvAnswer);
        llAnswer = (LinearLayout) fragmentView.findViewById(R.id.ll_answer);
        fblPoints = (FlexboxLayout) fragmentView.findViewById(R.id.fbl_points);
        llPoints = (LinearLayout) fragmentView.findViewById(R.id.ll_points);
        tvSource = (TextView) fragmentView.findViewById(R.id.tv_source);
        llSource = (LinearLayout) fragmentView.findViewById(R.id.ll_source);
        tvResolution = (TextView) fragmentView.findViewById(R.id.tv_resolution);
        tvResolution.setOnClickListener(this);

        mRlVideoExplain = (RelativeLayout) fragmentView.findViewById(R.id.rl_video_explain);

        // Read before the mode checks; initData compares it with the two source names.
        from = getArguments().getString("from");

        // Wrong-topic or collection detail mode: the resolution button is shown and the statistics
        // block is hidden, and llHideView stays as the layout sets it until the button is tapped.
        if (getActivity() instanceof WrongTopicDetailActivity) {
            tvResolution.setVisibility(View.VISIBLE);
            llWrongTopicCollection.setVisibility(View.VISIBLE);
            llQuestionAnalysis.setVisibility(View.GONE);
        }

        // Answer-sheet mode, detected through the parent fragment's activity: the analysis is
        // visible at once, and the header row with position, share and collect controls is bound.
        // These views stay null in the other mode, which is why later code checks them or runs
        // only under this same condition.
        if (getParentFragment() != null && getParentFragment().getActivity() instanceof AnswerActivity) {
            llWrongTopicCollection.setVisibility(View.GONE);
            llQuestionAnalysis.setVisibility(View.VISIBLE);
            tvResolution.setVisibility(View.GONE);
            llHideView.setVisibility(View.VISIBLE);

            rl = (RelativeLayout) fragmentView.findViewById(R.id.rl);
            tvCurrentPosition = (TextView) fragmentView.findViewById(R.id.tv_current_position);
            tvTotalSize = (TextView) fragmentView.findViewById(R.id.tv_total_size);
            rlCourseShare = (RelativeLayout) fragmentView.findViewById(R.id.rl_course_share);
            // A false value from setShareIconVisibility, called before the view was created, hides
            // the share button here.
            if (!shareIconVisibility) {
                rlCourseShare.setVisibility(View.GONE);
            } else {
                rlCourseShare.setVisibility(View.VISIBLE);
                rlCourseShare.setOnClickListener(this);
            }
            RelativeLayout rlCollection = (RelativeLayout) fragmentView.findViewById(R.id.rl_collection);
            ivCollection = ((ImageView) fragmentView.findViewById(R.id.iv_collection));
            // Under a SingleQuestionAnalysisFragment the collect button is hidden and gets no
            // listener.
            if (getParentFragment() instanceof SingleQuestionAnalysisFragment) {
                rlCollection.setVisibility(View.GONE);
            } else {
                rlCollection.setOnClickListener(this);
            }
            tvTitle = (TextView) fragmentView.findViewById(R.id.tv_title);
            rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cuts a number string to one character after its first dot, without rounding. "66.666" has
     * its dot at 2, so j is 4 and the result is "66.6". "66." gives j of 4, which is past its
     * length of 3, so it is returned unchanged, and "80" has no dot and is also returned as is.
     */
    private String dealString(String title1) {
        String title;
        if (title1.contains(".")) {
            int i = title1.indexOf(".");
            int j = i + 2;
            if (j <= title1.length()) {
                title = title1.substring(0, j);
            } else {
                title = title1;
            }
        } else {
            title = title1;
        }
        return title;
    }

    /**
     * Returns silently when the activity, the arguments or the question is missing, which leaves
     * every view as the layout defines it.
     */
    private void initData() {
        if (activity == null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        question = arguments.getParcelable("question");
        if (question == null) {
            return;
        }
        // The option renderer for this question type; it does all later styling of the option key
        // badges.
        mOptionRender = ChoiceTypeFactoryImpl.INSTANCE.makeChoiceType(question.getQuesType(), null);

        // 视频解析
        setVideoView();

        // Looks for the option whose value equals the error-prone answer text; items with empty
        // values are skipped and the first match wins.
        if (question.getItems() != null) {
            for (Question.ItemsBean item : question.getItems()) {
                if (item == null || StringUtil.isEmpty(item.getValue())) {
                    continue;
                }
                if (item.getValue().equals(question.getFallibilityAnswer())) {
                    fallibilityItemKey = item.getKey();
                    tvFallibilityItem.setText(fallibilityItemKey);
                    break;
                }
            }
        }

        // The literal string "null" is treated as missing, the same as empty, here and in the
        // similar checks below.
        if (!"null".equals(question.getFallibilityAnswer()) && !StringUtil.isEmpty(question.getFallibilityAnswer())) {
            llFallibilityAnswer.setVisibility(View.VISIBLE);
            // Images may be as wide as the screen minus the container margins, e.g. 1080 − 40 − 40
            // = 1000 px, and as tall as the screen.
            tvFallibilityAnswer.setHtml(question.getFallibilityAnswer(), new MyHtmlHttpImageGetter(tvFallibilityAnswer, question.getFallibilityAnswer(), metric.widthPixels - leftMargin - rightMargin, metric.heightPixels));
        } else {
            llFallibilityAnswer.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(question.getQuesExplain()) && !"null".equals(question.getQuesExplain())) {
            llQuesExplain.setVisibility(View.VISIBLE);
            tvQuesExplain.setHtml(question.getQuesExplain(), new MyHtmlHttpImageGetter(tvQuesExplain, question.getQuesExplain(), metric.widthPixels - leftMargin - rightMargin, metric.heightPixels));
        } else {
            llQuesExplain.setVisibility(View.GONE);
        }

        // Only the answer sheet shows the user's answer next to the correct one; elsewhere only
        // the correct answer is shown.
        if (!"null".equals(question.getAnswer()) && !StringUtil.isEmpty(question.getAnswer())) {
            llAnswer.setVisibility(View.VISIBLE);

            // 处理"你的答案:"
            String userAnswer = question.getUserAnswer();
            // An empty user answer, or "null" in any case, gives the "not answered" text instead
            // of "your answer".
            String userAnswerFormat = !StringUtil.isEmpty(userAnswer) && !"null".equalsIgnoreCase(userAnswer) ?
                    ("你的答案:" + userAnswer) : "您未作答";
            if (activity != null) {
                if (activity instanceof AnswerActivity) {
                    tvAnswer.setText(String.format("正确答案：%s；%s", question.getAnswer(), userAnswerFormat));
                } else {
                    tvAnswer.setText(String.format("正确答案：%s；", question.getAnswer()));
                }
            }
        } else {
            llAnswer.setVisibility(View.GONE);
        }
        // One LayoutParams instance is shared by every knowledge-point tag, giving each a 10dp
        // bottom margin and a 5dp left margin.
        FlexboxLayout.LayoutParams layoutParams01 = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams01.bottomMargin = UIHelper.dip2Pixel(10);
        layoutParams01.leftMargin = UIHelper.dip2Pixel(5);
        // Each knowledge point becomes a padded, rounded 13sp TextView that wraps within the
        // flexbox.
        if (question.getPoints() != null && question.getPoints().length > 0) {
            llPoints.setVisibility(View.VISIBLE);
            for (int i = 0; i < question.getPoints().length; i++) {
                TextView tv = new TextView(activity);
                tv.setTextSize(13);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ContextCompat.getColor(activity, R.color.c31));
                tv.setText(question.getPoints()[i]);
                tv.setBackgroundResource(R.drawable.shape_background_circle_lightblue_white);
                tv.setLayoutParams(layoutParams01);
                tv.setPadding(UIHelper.dip2Pixel(5), UIHelper.dip2Pixel(2), UIHelper.dip2Pixel(5), UIHelper.dip2Pixel(2));
                fblPoints.addView(tv);
            }
        } else {
            llPoints.setVisibility(View.GONE);
        }

        if (!"null".equals(question.getSource()) && !StringUtil.isEmpty(question.getSource())) {
            llSource.setVisibility(View.VISIBLE);
            tvSource.setText(question.getSource());
        } else {
            llSource.setVisibility(View.GONE);
        }

        // 根据题目类型，动态创建"题型"View：标题+题干+选项等
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The stem is added to the container first, so it is child 0; the row-gathering loop below
        // starts at 1 to skip it.
        MyHtmlTextView title = new MyHtmlTextView(activity);
        title.setLayoutParams(layoutParams);
        // With no metrics, the image getter gets 0 for both width and height.
        title.setHtml(question.getContent(), new MyHtmlHttpImageGetter(title, question.getContent(), metric == null ? 0 : metric.widthPixels - leftMargin - rightMargin, metric == null ? 0 : metric.heightPixels));
        QuestionBankUtil.setTextComposition(title, textSize);
        needResetTextSizeView.add(title);
        container.addView(title);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, UIHelper.dip2Pixel(15), 0, 0);
        // The key badge is a fixed 30dp square with a 10dp gap after it, and the value takes the
        // rest of the row through weight 1.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(UIHelper.dip2Pixel(30), UIHelper.dip2Pixel(30));
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        layoutParams2.rightMargin = UIHelper.dip2Pixel(10);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.weight = 1;
        layoutParams3.gravity = Gravity.CENTER_VERTICAL;
        // Without items, initData ends here, so the option rows, the accuracy header, the
        // statistics, the position counter and the row locking are all skipped.
        if (question.getItems() == null) {
            return;
        }
        // Each row holds a key badge in the renderer's default style and an HTML value. The image
        // width of the value also drops 40dp, the 30dp badge plus its 10dp margin.
        for (int j = 0; j < question.getItems().size(); j++) {
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(layoutParams1);
            TextView key = new TextView(activity);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(15);
            mOptionRender.setDefaultResultAnswerStyle(key);
            key.setText(question.getItems().get(j).getKey());
            key.setLayoutParams(layoutParams2);
            MyHtmlTextView value = new MyHtmlTextView(activity);
            value.setGravity(Gravity.CENTER_VERTICAL);
            value.setLayoutParams(layoutParams3);
            linearLayout.addView(key);
            linearLayout.addView(value);
            QuestionBankUtil.setTextComposition(value, textSize);
            needResetTextSizeView.add(value);
            container.addView(linearLayout);
            value.setHtml(question.getItems().get(j).getValue(), new MyHtmlHttpImageGetter(value, question.getItems().get(j).getValue(), metric == null ? 0 : metric.widthPixels - leftMargin - rightMargin - UIHelper.dip2Pixel(40), metric == null ? 0 : metric.heightPixels));
            value.setMovementMethod(null);
        }

        // 改变按钮的颜色
        int count = container.getChildCount();
        for (int i = 1; i < count; i++) {
            linearLayouts.add((LinearLayout) container.getChildAt(i));
        }
        for (int i = 0; i < linearLayouts.size(); i++) {
            // A tap reveals the hidden analysis and lets the renderer record the chosen key.
            // setAnswerItemClickable then makes every row unclickable and colours it, so only the
            // first tap counts.
            linearLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果遇到"多选题"，选择答案后，自动出现"解析"布局
                    llHideView.setVisibility(View.VISIBLE);

                    TextView textView = (TextView) ((LinearLayout) v).getChildAt(0);
                    mOptionRender.setCheckStyleAndTagAndUserAnswer(linearLayouts, textView, question);
                    setAnswerItemClickable();
                }
            });
        }

        // Detail-activity header: the accuracy figure depends on which list opened the page.
        if (getActivity() instanceof WrongTopicDetailActivity) {
            if ("CollectionFragment".equals(from)) {
                final Integer answerNum = question.getAnswerNum();
                Integer correctInteger = question.getCorrectNum();
                // No attempts (null or 0) leaves the header empty, which also avoids dividing by
                // zero.
                if (answerNum == null || answerNum == 0) {
                    tvWrongTopicCollectionAccuracy.setText("");
                } else {
                    String s;
                    final Integer correctNum = (correctInteger == null) ? 0 : correctInteger;
                    // Zero correct gives the literal "0.0%", because the "###.0" pattern would
                    // print zero as ".0". For example, 3 of 4 gives 75.0 and then "75.0%".
                    if (correctNum == 0) {
                        s = "0.0%";
                    } else {
                        s = df.format(((double) correctNum / (double) answerNum) * 100) + "%";
                    }
                    String s1 = "（" + s + "）";
                    SpannableString spanAccuracy = new SpannableString(s1);
                    // Colours only the text between the full-width brackets, from index 1 to
                    // length − 1.
                    spanAccuracy.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.lightblue)), 1, s1.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvWrongTopicCollectionAccuracy.setText(spanAccuracy);
                }
            } else if ("WrongTopicFragment".equals(from)) {
                // The server's average accuracy is cut at '%', trimmed to one decimal by
                // dealString and gets '%' back, e.g. "66.666%" to "66.666" to "66.6" to "（66.6%）".
                if (StringUtil.isEmpty(question.getAverageAccuracy()) || "null".equals(question.getAverageAccuracy())) {
                    tvWrongTopicCollectionAccuracy.setText("");
                } else {
                    String accuracy = question.getAverageAccuracy();
                    String title1;
                    if (accuracy.contains("%")) {
                        title1 = accuracy.substring(0, accuracy.indexOf("%"));
                    } else {
                        title1 = accuracy;
                    }
                    // 保留一位小数
                    String str = dealString(title1);
                    str += "%";
                    String s2 = "（" + str + "）";
                    SpannableString spanAccuracy = new SpannableString(s2);
                    spanAccuracy.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.lightblue)), 1, s2.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvWrongTopicCollectionAccuracy.setText(spanAccuracy);
                }
            }

            // This mode makes the rows unclickable without colouring them; colouring waits for the
            // resolution button. The loop stops at the first row that is already unclickable.
            for (int i = 0; i < linearLayouts.size(); i++) {
                if (!linearLayouts.get(i).isClickable()) {
                    return;
                }
                linearLayouts.get(i).setClickable(false);
            }
        }

        /*
         * 处理"我的收藏"界面逻辑
         */
        if (getParentFragment() != null && getParentFragment().getActivity() instanceof AnswerActivity) {

            // 处理小小收藏的icon：收藏/取消
            Integer collection = question.getCollection();
            // Only a value of 1 switches to the solid icon; any other value keeps the icon from
            // the layout.
            if (collection != null && 1 == collection) {
                // 如果为空（不收藏），刷新Icon；收藏，切换为"实心"
                ivCollection.setImageResource(R.drawable.icon_collection_solid);
            }

            // 处理"我的收藏"标题内容
            if (!StringUtil.isEmpty(question.getCategoryName()) && !"null".equals(question.getCategoryName())) {
                if (getParentFragment() != null && getParentFragment().getActivity() instanceof AnswerActivity) {
                    tvTitle.setText(question.getCategoryName());
                }
            }

            // Shown as "（12秒）" for 12 seconds, with the number and the unit coloured between the
            // brackets.
            Integer times = question.getTimes();
            String s;
            if (times == null) {
                s = "";
            } else {
                s = "（" + times + "秒）";
            }
            SpannableString spanTime = new SpannableString(s);
            spanTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.c9)), 1, s.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvTime.setText(spanTime);

            String t;
            // The time rank is trimmed to one decimal and gets '%' appended, e.g. "33.333" becomes
            // "（33.3%）"; unlike the accuracy, no existing '%' is removed first.
            String timeRank = question.getTimeRank();
            if (StringUtil.isEmpty(timeRank) || "null".equals(timeRank)) {
                t = "";
            } else {
                String str = dealString(timeRank);
                str += "%";
                t = "（" + str + "）";
            }
            tvTimeRanking.setText(t);
            // Same accuracy formatting as the detail-activity header, shown in the statistics
            // block.
            if (StringUtil.isEmpty(question.getAverageAccuracy()) || "null".equals(question.getAverageAccuracy())) {
                tvAccuracy.setText("");
            } else {
                String accuracy = question.getAverageAccuracy();
                String title1;
                if (accuracy.contains("%")) {
                    title1 = accuracy.substring(0, accuracy.indexOf("%"));
                } else {
                    title1 = accuracy;
                }
                String str = dealString(title1);
                str += "%";
                String s2 = "（" + str + "）";
                SpannableString spanAccuracy = new SpannableString(s2);
                spanAccuracy.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.lightblue)), 1, s2.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvAccuracy.setText(spanAccuracy);
            }

            Integer averageTimes = question.getAverageTimes();
            String t2;
            if (averageTimes == null) {
                t2 = "";
            } else {
                t2 = "（" + averageTimes + "秒）";
            }
            tvAverageTime.setText(t2);
            // The whole statistics block is hidden when both the user's time and the average time
            // are zero.
            if (times == 0 && averageTimes == 0) {
                llQuestionAnalysis.setVisibility(View.GONE);
            }

            // 根据单题回显题目，如果用户答案等于做题答案，背景为绿色，否则为红色
            if (rl != null) {
                // The header uses one background when the correct answer equals the user answer
                // exactly and another otherwise, which includes an empty user answer.
                if (!StringUtil.isEmpty(question.getAnswer()) && question.getAnswer().equals(question.getUserAnswer())) {
                    rl.setBackgroundResource(R.color.c24);
                } else {
                    rl.setBackgroundResource(R.color.c25);
                }
            }

            // The "position" argument indexes questionIds, falling back to 0 when out of range;
            // the number shown is that id's index in the full list plus one. For ids [7, 9], a
            // full list [5, 7, 9] and position 1, id 9 is at index 2, so "3" is shown.
            int index = getArguments().getInt("position");
            List<Integer> questionIds = ((AnswerActivity) activity).getQuestionIds();
            List<Integer> questionIdList = ((AnswerActivity) activity).getAllQuestionList();
            if (questionIds != null && questionIdList != null) {
                Integer integer = questionIds.get(index >= questionIds.size() ? 0 : index);
                int number = questionIdList.indexOf(integer);
                if (tvCurrentPosition != null) {
                    tvCurrentPosition.setText(String.format("%s", number + 1));
                }
            }
            if (questionIdList != null && tvTotalSize != null) {
                tvTotalSize.setText(String.format("%s", questionIdList.size()));
            }
            // The answer sheet locks and colours every row at once, stopping at the first row that
            // is already unclickable.
            for (int i = 0; i < linearLayouts.size(); i++) {
                if (!linearLayouts.get(i).isClickable()) {
                    return;
                }
                linearLayouts.get(i).setClickable(false);
                setItemColor(i);
            }
        }
    }

    /**
     * Hides the video block when the signed URL is empty or "null". Otherwise the play icon opens
     * the detail screen with that URL under "full_url", reading the URL from question at tap time.
     */
    private void setVideoView() {
        if (StringUtil.isEmpty(question.getSignedVideoUrl())
                || "null".equalsIgnoreCase(question.getSignedVideoUrl())) {
            mRlVideoExplain.setVisibility(View.GONE);
            return;
        }
        mRlVideoExplain.setVisibility(View.VISIBLE);
        mVideoStart = (ImageView) fragmentView.findViewById(R.id.iv_video_start);
        mVideoStart.setOnClickListener(view -> {
            Bundle detailBundle = new Bundle();
            detailBundle.putString("full_url", question.getSignedVideoUrl());
            ActivityFacade.openDetail("wrongTopic", detailBundle);
        });
    }

    /**
     * Colours one row's key by substring checks against the answer strings. With user answer "AC"
     * and correct answer "AB": A gets the correct style, C the wrong style, B the missing style
     * and D the default style.
     */
    private void setItemColor(int position) {
        if (!StringUtil.isEmpty(question.getUserAnswer())
                && !"null".equalsIgnoreCase(question.getUserAnswer())
                && question.getUserAnswer().contains(((TextView) linearLayouts.get(position).getChildAt(0)).getText().toString())) {

            TextView textView = (TextView) linearLayouts.get(position).getChildAt(0);
            String optionValue = textView.getText().toString();
            if (!StringUtil.isEmpty(question.getAnswer())
                    && !"null".equalsIgnoreCase(question.getAnswer())
                    && question.getAnswer().contains(optionValue)) {
                mOptionRender.setCorrectAnswerStyle(textView);
            } else {
                mOptionRender.setWrongAnswerStyle(textView);
            }
        } else {
            TextView textView = (TextView) linearLayouts.get(position).getChildAt(0);
            if (!StringUtil.isEmpty(question.getAnswer())
                    && !"null".equalsIgnoreCase(question.getAnswer())
                    && question.getAnswer().contains(textView.getText().toString())) {
                mOptionRender.setMissingAnswerStyle(textView);
            } else {
                mOptionRender.setDefaultResultAnswerStyle(textView);
            }
        }
    }

    /**
     * Locks each row and colours it, stopping at the first row that is already unclickable; once
     * all rows are locked, a second call does nothing.
     */
    private void setAnswerItemClickable() {
        for (int i = 0; i < linearLayouts.size(); i++) {
            if (!linearLayouts.get(i).isClickable()) {
                return;
            }
            linearLayouts.get(i).setClickable(false);
            setItemColor(i);
        }
    }

    /**
     * The id checks are separate ifs; each handled view has its own id, so one tap runs only one
     * branch.
     */
    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }

        int viewId = v.getId();

        // 纠错：显示"解析"布局，内容处于隐藏，需要展示
        if (viewId == R.id.tv_resolution) {
            tvResolution.setVisibility(View.GONE);
            llHideView.setVisibility(View.VISIBLE);

            if ("CollectionFragment".equals(from)) {
                // 显示正确答案
                for (int i = 0; i < linearLayouts.size(); i++) {
                    TextView textView = (TextView) linearLayouts.get(i).getChildAt(0);
                    String itemValue = textView.getText().toString();
                    if (!StringUtil.isEmpty(question.getAnswer())
                            && !"null".equalsIgnoreCase(question.getAnswer())
                            && question.getAnswer().contains(itemValue)) {
                        mOptionRender.setCorrectAnswerStyle(textView);
                    } else {
                        mOptionRender.setDefaultResultAnswerStyle(textView);
                    }
                }
            } else if ("WrongTopicFragment".equals(from)) {
                for (int i = 0; i < linearLayouts.size(); i++) {
                    setItemColor(i);
                }
            }
        }

        // 当前题目：收藏/取消
        if (viewId == R.id.rl_collection) {
            // 点击图标，出现收藏；再次点击，可取消收藏
            collectCurrentQuestion();
        }

        // 当前题目：分享
        if (viewId == R.id.rl_course_share) {
            shareCurrentQuestion();
        }
    }

    /**
     * 分享当前题目
     */
    private void shareCurrentQuestion() {
        if (question == null) {
            return;
        }
        setUpShareWindow(activity);
    }

    /**
     * 收藏/取消当前题目
     */
    protected void collectCurrentQuestion() {
        if (question == null) {
            return;
        }

        if (collectRequestCall != null) {
            collectRequestCall.cancel();
        }

        collectRequestCall = RemoteApiClient.collectQuestion(question.getQuestionId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                //收藏失败，取消失败
                if (activity == null) {
                    return;
                }
                if (question.getCollection() != null && question.getCollection() == 1) {
                    UIHelper.showToastAsCenter(activity, "取消失败");
                } else if (question.getCollection() != null && question.getCollection() == 0) {
                    UIHelper.showToastAsCenter(activity, "收藏失败");
                }
            }

            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.optInt("status");
                    // On success the local flag flips 0 to 1 or 1 to 0, and the icon follows it.
                    if (status == 1) {
                        //收藏/取消成功
                        if (question.getCollection() != null && question.getCollection() == 0) {
                            question.setCollection(1);
                            ivCollection.setImageResource(R.drawable.icon_collection_solid);
                        } else if (question.getCollection() != null && question.getCollection() == 1) {
                            question.setCollection(0);
                            ivCollection.setImageResource(R.drawable.icon_collection_hollow);
                        }
                        EventBus.getDefault().post(question);
                    }
                    if (status == 2) {
                        //收藏失败，取消失败
                        if (question.getCollection() != null && question.getCollection() == 1) {
                            UIHelper.showToastAsCenter(activity, "取消失败");
                        } else if (question.getCollection() != null && question.getCollection() == 0) {
                            UIHelper.showToastAsCenter(activity, "收藏失败");
                        }
                    }
                    if (status == 3) {
                        UIHelper.showToastAsCenter(activity, "请先登录");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (question.getCollection() != null && question.getCollection() == 1) {
                        UIHelper.showToastAsCenter(activity, "取消失败");
                    } else if (question.getCollection() != null && question.getCollection() == 0) {
                        UIHelper.showToastAsCenter(activity, "收藏失败");
                    }
                }
            }
        });
    }

    /**
     * 旋转图片
     *
     * @param bm     原图
     * @param degree 角度
     * @return 旋转后图片
     */
    private Bitmap rotateBitmapByDegree(Bitmap bm, float degree) {
        Bitmap returnBm = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * Builds the share link from the answer sheet's exam id and the question id at this fragment's
     * position; outside an AnswerActivity the id is "" and the question is 0, e.g.
     * "…/pages/exam.html?userExamineId=&questionId=0".
     */
    private void setUpShareWindow(Context mContext) {
        String userExamineId = "";
        int questionId = 0;
        if (activity != null && activity instanceof AnswerActivity) {
            userExamineId = ((AnswerActivity) activity).getUserExamineId();

            int index = getArguments().getInt("position");
            List<Integer> questionIds = ((AnswerActivity) activity).getQuestionIds();
            if (questionIds != null) {
                questionId = questionIds.get(index >= questionIds.size() ? 0 : index);
            }

        }
        String url = RemoteApiClient.shareBaseUrl + "/pages/exam.html?userExamineId=" + userExamineId + "&questionId=" + questionId;
        createShareDialog(mContext, url);
    }

    /**
     * The tag defaults to "公考" and becomes the category name in answer-sheet mode. The dialog is
     * built only once, so later taps reuse the first URL and tag.
     */
    private void createShareDialog(Context mContext, String url) {
        String tag = "公考";
        if (question == null) {
            return;
        }
        if (!StringUtil.isEmpty(question.getCategoryName()) && !"null".equals(question.getCategoryName())) {
            if (getParentFragment() != null && getParentFragment().getActivity() instanceof AnswerActivity) {
                tag = question.getCategoryName();
            }
        }
        if (shareDialog == null) {
            shareDialog = QuestionBankUtil.createShareDialog(mContext, url, TrainAppContext.getApplication().getResources().getString(R.string.share_title), tag, mPlatActionListener).dialog;
        }
        if (shareDialog != null) {
            shareDialog.show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Unregistering matches doCreateView's registration; clearing activity makes late network and
     * share callbacks return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        activity = null;
    }

    /**
     * Replaces 0 with the middle size and applies the new size to every recorded view. The key
     * badges (15sp) and knowledge-point tags (13sp) keep their fixed sizes.
     */
    public void setTextSize(int textSize) {
        if (textSize == 0) {
            textSize = AnswerActivity.MIDDLE_TEXT_SIZE;
        }
        this.textSize = textSize;

        for (int i = 0; i < needResetTextSizeView.size(); i++) {
            QuestionBankUtil.setTextComposition(needResetTextSizeView.get(i), textSize);
        }
    }

    /**
     * Receives every String posted on the default bus, on the main thread. "wx_success" closes the
     * open share dialog with a success toast, and any other string closes it with a failure toast;
     * nothing happens unless the dialog is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxShareCallback(String string) {
        if (!StringUtil.isEmpty(string) && string.equals("wx_success")) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
                UIHelper.showToastForShort(activity, "分享成功");
            }
        } else {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
                UIHelper.showToastForShort(activity, "分享失败");
            }
        }
    }

    /**
     * Hiding takes effect at once if the button exists; passing true only stores the flag, which
     * initView reads when it builds the header.
     */
    public void setShareIconVisibility(boolean visibility) {
        shareIconVisibility = visibility;
        if (!visibility) {
            if (rlCourseShare != null) {
                rlCourseShare.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each outcome of a share closes the dialog if it is showing and shows a toast; the error
     * toast adds the throwable's message when there is one.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (activity == null) {
                return;
            }
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            UIHelper.showToastForShort(activity, "分享成功");
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            if (activity == null) {
                return;
            }
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            UIHelper.showToastForShort(activity, "分享失败:" + (error != null ? error.getMessage() : ""));
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (activity == null) {
                return;
            }
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            UIHelper.showToastForShort(activity, "分享取消");
        }
    };
}
