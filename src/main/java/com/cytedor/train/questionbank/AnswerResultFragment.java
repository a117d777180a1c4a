/*
 * Shows the outcome of a finished answer session. In most modes it submits the activity's answers;
 * in problem-record mode it fetches a stored result instead. It then fills a header with accuracy
 * and rank and builds a grid of numbered cells marked correct, wrong or unanswered, and taps open
 * the activity's analysis screens. The path runs doCreateView → initView → doSearch → initData,
 * then either getExamineResult → doExamineResultSuccess → AnswerAndUpdateUI, or getInfo → submit →
 * doPastExamSubmitSuccess/doSuccess → checkUserAnswerAndUpdateUI. The static
 * AnswerActivity.EXAMINATION_TYPE picks the adapter, endpoint and parsing path. The question
 * lists, errorList and userExamineId are shared between the rendering code and the click handlers.
 */
package com.cytedor.train.questionbank;

import android.animation.AnimatorInflater;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.model.Question;
import com.cytedor.train.model.QuestionCategoryModel;
import com.cytedor.train.model.QuestionResultCategory;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.answer.ui.PastExamAnswerFragment;
import com.cytedor.train.questionbank.coursedetail.CourseDetailFragment;
import com.cytedor.train.questionbank.pastexam.PastExamResultAdapter;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Func1;
import rx.Subscription;

/**
 * 答案结果
 */

public class AnswerResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Switches between the content, loading, error and empty panes; it is created in initView, so
     * every showX call depends on initView having run first.
     */
    private LoadingPageHelper loadingPageHelper;

    /**
     * Category tree handed to answerResultAdapter by doSuccess; doSearch(true) empties it before a
     * reload.
     */
    private List<QuestionCategoryModel> questionCategoryModels = new ArrayList<>();

    /**
     * Created only when the exam type is not PAST_EXAM; pastExamResultAdapter is used otherwise.
     */
    private AnswerResultAdapter answerResultAdapter;

    /**
     * Header row holding the accuracy and rank texts; it is passed as the header view to whichever
     * adapter initView creates.
     */
    private RelativeLayout itemAnswerResultTitleView;

    private TextView tvAccuracy;

    private TextView tvAccuracyRanking;

    /**
     * Both buttons start with this fragment as listener; AnswerAndUpdateUI replaces those
     * listeners with its own in problem-record mode.
     */
    private TextView btnErrorParse, btnAllParse;

    /*AnswerResultView*/

    private RecyclerView recyclerView;

    /**
     * Holder for the flexbox answer grid, passed to the adapter so the grid scrolls as a list row.
     */
    private RelativeLayout answerResultView;


    /**
     * Receives one inflated cell per question, appended in question order, so cell index equals
     * question position.
     */
    private FlexboxLayout fblAnswerContainer;

    /**
     * Kept from doCreateView because the answer cells are inflated later, inside network and Rx
     * callbacks.
     */
    private LayoutInflater inflater;

    /**
     * subscribe1 is the outer answer-check pipeline and subscribe the inner per-question mapping;
     * doSearch and onDestroy cancel both.
     */
    private Subscription subscribe, subscribe1;

    /**
     * questions comes from the activity in submit modes; resultNum is built from the server's
     * answersRecord in problem-record mode.
     */
    private List<Question> questions, resultNum;

    /**
     * Filled from the questionsIds array in examineCategory; left null when that array is missing
     * or empty.
     */
    private Integer[] questionsIds;

    /**
     * examineCategory is the JSON string argument; userExamineId comes from the server reply and
     * is passed to every analysis screen.
     */
    private String examineCategory, userExamineId;

    /**
     * allQuestionList is built once on first tap and reused; wrongQuestionList is cleared and
     * rebuilt on every wrong-analysis tap.
     */
    private ArrayList<Integer> allQuestionList, wrongQuestionList;

    /**
     * One entry per question, in questions order, holding true when that question was answered
     * correctly.
     */
    private List<Boolean> errorList = new ArrayList<>();

    /**
     * title, examineId, questionNum and totalTimes are read from examineCategory in initData; a
     * missing key leaves the opt default.
     */
    private String title;

    private Long examineId;

    private int questionNum;

    private int totalTimes;

    /**
     * Hidden for past exams and shown for every other type.
     */
    private View divider;

    private boolean isWrongTopicAnalysisNeedInit = true;

    private boolean isAllAnalysisNeedInit = true;

    /**
     * Present only in PAST_EXAM mode; it receives questionResultCategoryList once the answer grid
     * has been built.
     */
    private PastExamResultAdapter pastExamResultAdapter;
    /**
     * Refilled from the categorys array each time a past-exam reply carries at least one category.
     */
    private List<QuestionResultCategory> questionResultCategoryList = new ArrayList<>();
    /**
     * JSON summary for sharing, built by getPastExamShareContent; it stays null unless the
     * activity's answer fragment is a PastExamAnswerFragment.
     */
    public String pastExamShareContent;


    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: inflater is stored before initView, which inflates the header and
        // grid with it, and doSearch needs the loadingPageHelper that initView creates.
        fragmentView = inflater.inflate(R.layout.fragment_answerresult, container, false);
        this.inflater = inflater;
        initView();
        doSearch(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    /**
     * Restarts loading. With reload true it clears the category list and shows the loading pane.
     * It then cancels any running answer check so an old pipeline cannot add cells, and calls
     * initData. The error pane's retry button calls doSearch(true).
     */
    private void doSearch(boolean reload) {
        if (reload) {
            questionCategoryModels.clear();
            loadingPageHelper.showLoading();
        }
        if (subscribe1 != null && !subscribe1.isUnsubscribed()) {
            subscribe1.unsubscribe();
        }
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        initData();
    }

    private void initView() {
        // The four views passed here are the content, loading, error and empty panes, in that
        // order.
        loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.ll_content),
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty));
        // The empty pane follows a status-3 reply; its login button is routed to onClick, which
        // redirects to login.
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
        fragmentView.findViewById(R.id.loading_page_error).findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(true);
            }
        });

        // Inflated with no parent, so the layout params are set by hand: full width and content
        // height.
        itemAnswerResultTitleView = (RelativeLayout) inflater.inflate(R.layout.item_answer_result_title_view, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemAnswerResultTitleView.setLayoutParams(params);

        tvAccuracy = (TextView) itemAnswerResultTitleView.findViewById(R.id.tv_accuracy);

        tvAccuracyRanking = (TextView) itemAnswerResultTitleView.findViewById(R.id.tv_accuracy_ranking);

        btnErrorParse = (TextView) fragmentView.findViewById(R.id.tv_error_parse);

        btnErrorParse.setOnClickListener(this);

        btnAllParse = (TextView) fragmentView.findViewById(R.id.tv_all_parse);

        btnAllParse.setOnClickListener(this);

        /*AnswerResultView*/

        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);

        // Vertical list built with the application context; it holds only the header and the grid
        // view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TrainAppContext.getApplication(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);

        answerResultView = (RelativeLayout) inflater.inflate(R.layout.item_answer_result_view, null);

        fblAnswerContainer = (FlexboxLayout) answerResultView.findViewById(R.id.fbl_answer_container);

        divider = answerResultView.findViewById(R.id.divider);
        // The static exam type is read once here to choose the adapter. Later code reads it again
        // and expects the matching adapter to exist, so it must not change while this fragment
        // lives.
        if (AnswerActivity.EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()) {
            divider.setVisibility(View.GONE);
            pastExamResultAdapter = new PastExamResultAdapter(itemAnswerResultTitleView, answerResultView);
            recyclerView.setAdapter(pastExamResultAdapter);
        } else {
            divider.setVisibility(View.VISIBLE);
            answerResultAdapter = new AnswerResultAdapter(activity, 3, itemAnswerResultTitleView, answerResultView);
            recyclerView.setAdapter(answerResultAdapter);
        }
    }

    /**
     * Chooses the data path: problem-record mode fetches a stored result; every other mode parses
     * examineCategory and submits the activity's answers through getInfo.
     */
    private void initData() {
        if (AnswerActivity.EXAMINATION_TYPE == ExamType.PROBLEM_RECORD.getValue()) {
            // The argument is sent to the server as given; a missing or empty value becomes an
            // empty JSON object "{}".
            examineCategory = getArguments().getString("examineCategory");
            if (StringUtil.isEmpty(examineCategory)) {
                examineCategory = "{}";
            }
            try {
                RemoteApiClient.getExamineResult(examineCategory, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingPageHelper.showError();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status 1 renders the result. Status 3 is treated as a logged-out
                            // session: a logout broadcast is sent, an empty access token is
                            // stored, and the empty pane with its login button is shown. Any other
                            // status, including 0 when the key is missing, shows the server's
                            // errorMes as a toast plus the empty pane.
                            int statuses = jsonObject.optInt("status");
                            if (statuses == 1) {
                                doExamineResultSuccess(jsonObject);
                            } else if (statuses == 3) {
                                LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                                Global.putString("accessToken", "");
                                loadingPageHelper.showEmpty();
                            } else {
                                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                                loadingPageHelper.showEmpty();
                            }
                        } catch (JSONException e) {
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                            loadingPageHelper.showError();
                        }

                    }
                });
            } catch (NullPointerException e) {
                // A NullPointerException here is only logged, and the loading pane stays up.
                e.printStackTrace();
            }
        } else {
            // In submit modes the questions come from the hosting AnswerActivity; the cast assumes
            // that activity type.
            questions = ((AnswerActivity) activity).getQuestionList();
            examineCategory = getArguments().getString("examineCategory");
            JSONObject jsonObject = null;
            try {
                try {
                    // A null argument or malformed JSON is only logged. The fields keep their
                    // defaults and getInfo still runs.
                    jsonObject = new JSONObject(examineCategory);
                    examineId = jsonObject.optLong("examineId");
                    title = jsonObject.optString("title");
                    totalTimes = jsonObject.optInt("totalTimes");
                    questionNum = jsonObject.optInt("questionNum");
                    JSONArray questionsId = jsonObject.optJSONArray("questionsIds");
                    if (questionsId != null && questionsId.length() > 0) {
                        questionsIds = new Integer[questionsId.length()];
                        for (int i = 0; i < questionsId.length(); i++) {
                            // Each array element must be stored as an Integer, because the value
                            // is cast directly.
                            questionsIds[i] = (Integer) questionsId.get(i);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getInfo();
        }
    }

    private void getInfo() {

        // Nothing happens while the fragment is detached from its activity.
        if (activity == null) {
            return;
        }

        loadingPageHelper.showLoading();

        // The loading pane is shown first, so when there are no questions this return leaves it
        // visible and nothing is submitted.
        if (questions == null || questions.size() == 0) {
            return;
        }

        // The activity's submit payload is sent as a JSON string; a JSONException while building
        // it shows the error pane.
        try {
            if (AnswerActivity.EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()) {
                RemoteApiClient.pastExaminSubmit(((AnswerActivity) activity).getSubmitQuestions().toString(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                        loadingPageHelper.showError();

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int statuses = jsonObject.optInt("status");
                            // Status handling matches initData: 1 is success, 3 logs out, anything
                            // else shows errorMes.
                            if (statuses == 1) {
                                doPastExamSubmitSuccess(jsonObject);
                                // After a successful past-exam submit, the locally saved progress
                                // row keyed by the activity's examine id is deleted. The id must
                                // be a numeric string for Long.valueOf.
                                String examineId = ((AnswerActivity) activity).getExamineId();
                                if (!StringUtil.isEmpty(examineId)) {
                                    ((AnswerActivity) activity).pastExamAnswerBackRecodDao.deleteByKey(Long.valueOf(examineId));
                                }
                            } else if (statuses == 3) {
                                LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                                Global.putString("accessToken", "");
                                loadingPageHelper.showEmpty();
                            } else {
                                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                                loadingPageHelper.showEmpty();
                            }
                        } catch (JSONException e) {
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                            loadingPageHelper.showError();
                        }
                    }
                });
            } else {
                // For speed training, the stored answer records are cleared and the session
                // broadcast is sent only after a status-1 reply.
                RemoteApiClient.examinSubmit(((AnswerActivity) activity).getSubmitQuestions().toString(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                        loadingPageHelper.showError();

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int statuses = jsonObject.optInt("status");
                            if (statuses == 1) {
                                if (AnswerActivity.EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()) {
                                    ((AnswerActivity) activity).answerBackRecordDao.deleteAll();
                                    SessionNotificartionManager.getInstance().sendBroadCast();
                                }
                                if (AnswerActivity.EXAMINATION_TYPE == ExamType.COURSE_DETAIL_EXERCISE.getValue()) {
                                    // 通知章节更新已提交状态
                                    CourseDetailFragment.ExerciseSubmitStatus exerciseSubmitStatus = new CourseDetailFragment.ExerciseSubmitStatus();
                                    exerciseSubmitStatus.isSubmitSuccess = true;
                                    EventBus.getDefault().post(exerciseSubmitStatus);
                                }
                                // doSuccess runs after the speed-training and course-exercise side
                                // effects, so those happen even if rendering later fails.
                                doSuccess(jsonObject);
                            } else if (statuses == 3) {
                                LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                                Global.putString("accessToken", "");
                                loadingPageHelper.showEmpty();
                            } else {
                                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                                loadingPageHelper.showEmpty();
                            }
                        } catch (JSONException e) {
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                            loadingPageHelper.showError();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadingPageHelper.showError();
        }

    }

    /**
     * Renders a past-exam reply. It builds the share summary, formats accuracy and rank, collects
     * the categorys array, flattens every category's answers into one list and passes that list
     * through the shared answer check.
     */
    private void doPastExamSubmitSuccess(JSONObject jsonObject) {
        Log.e("AnswerActivity", "Submit" + jsonObject);
        // A status-1 reply is expected to carry an obj object; every field below is read from it.
        JSONObject obj = jsonObject.optJSONObject("obj");
        // The share summary is built only when the activity is showing a PastExamAnswerFragment.
        if (((AnswerActivity) activity).getAnswerFragment() instanceof PastExamAnswerFragment) {
            getPastExamShareContent(obj);
        }
        userExamineId = obj.optString("userExamineId");
        String accuracy = obj.optString("accuracy");
        SpannableString ssb = null;
        if (!StringUtil.isEmpty(accuracy) && accuracy.contains(".")) {
            // Keeps at most two decimals, then appends "%". For "87.6543", the dot is at 2 and the
            // end is 5, giving "87.65%". For "87.6", the end 5 exceeds length 4, so the whole
            // "87.6%" is kept. A value with no dot gets no "%".
            accuracy = accuracy.substring(0, accuracy.indexOf(".") + 3 > accuracy.length() ? accuracy.length() : accuracy.indexOf(".") + 3) + "%";
        }
        // optString yields the text "null" for a JSON null, hence the literal check. The color
        // span starts at index 4, just after the four-character label, so only the value is
        // colored.
        if (!StringUtil.isEmpty(accuracy) && !"null".equals(accuracy)) {
            String str = "正确率：" + accuracy;
            ssb = new SpannableString(str);
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.c61)), 4, str.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // With no usable accuracy, only the label is shown.
        tvAccuracy.setText(ssb == null ? "正确率：" : ssb);
        String ranking = obj.optString("accuracyRank");
        if (!StringUtil.isEmpty(ranking) && ranking.contains(".")) {
            // The rank is cut at the dot without rounding: "75.9" becomes "75%".
            ranking = ranking.substring(0, ranking.indexOf(".")) + "%";
        }
        tvAccuracyRanking.setText("null".equals(ranking) ? "" : ranking);

        // Past-exam replies use the key "categorys"; doSuccess reads "category" instead.
        JSONArray category = obj.optJSONArray("categorys");
        if (category != null && category.length() > 0) {
            questionResultCategoryList.clear();
            for (int i = 0; i < category.length(); i++) {
                try {
                    // An element that fails to parse is logged and skipped; the remaining
                    // categories are still kept.
                    QuestionResultCategory categoryTemp = new QuestionResultCategory((JSONObject) category.get(i));
                    questionResultCategoryList.add(categoryTemp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Answers are joined in category order, then in answer order within each category.
            // Checking matches them to the local questions by questionId.
            List<QuestionResultCategory.AnswersBean> answers = new ArrayList<>();
            for (int i = 0; i < questionResultCategoryList.size(); i++) {
                QuestionResultCategory pair = questionResultCategoryList.get(i);
                if (pair != null) {
                    List<QuestionResultCategory.AnswersBean> answers1 = pair.getAnswers();
                    if (answers1 != null) {
                        for (int j = 0; j < answers1.size(); j++) {
                            answers.add(answers1.get(j));
                        }
                    }
                }
            }

            // The answers are turned back into a JSONArray so the same questionId/correct matching
            // as doSuccess can read them.
            checkUserAnswerAndUpdateUI(getJSONArrayByList(answers));
        } else {
            // Without categories no grid is built, and the error pane is shown.
            loadingPageHelper.showError();
        }
    }

    /**
     * Builds a reduced JSON object with accuracy, the cut rank and, per category, averageAccuracy,
     * categoryName, correct and questionNum. The object is serialized even if a put fails, so a
     * partial summary can be stored.
     */
    private void getPastExamShareContent(JSONObject jsonObject) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("accuracy", jsonObject.optString("accuracy"));
            String ranking = jsonObject.optString("accuracyRank");
            if (!StringUtil.isEmpty(ranking) && ranking.contains(".")) {
                ranking = ranking.substring(0, ranking.indexOf(".")) + "%";
            }
            json.put("accuracyRank", "null".equals(ranking) ? "" : ranking);

            JSONArray category = jsonObject.optJSONArray("categorys");
            if (category != null) {
                for (int i = 0; i < category.length(); i++) {
                    JSONObject json1 = new JSONObject();
                    // Each category element must be a JSON object; otherwise the cast fails.
                    JSONObject jsonObject1 = (JSONObject) category.get(i);
                    json1.put("averageAccuracy", jsonObject1.optString("averageAccuracy"));
                    json1.put("categoryName", jsonObject1.optString("categoryName"));
                    json1.put("correct", jsonObject1.optInt("correct"));
                    json1.put("questionNum", jsonObject1.optInt("questionNum"));
                    jsonArray.put(json1);
                }
            }
            json.put("categorys", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Assigned on every call, including after a logged JSONException.
        pastExamShareContent = json.toString();
    }

    /**
     * Copies every field of each AnswersBean into a new JSONObject, keeping list order. A null or
     * empty list yields an empty array. A getter returning null leaves its key out, since
     * JSONObject.put removes a key on null.
     */
    private JSONArray getJSONArrayByList(List<QuestionResultCategory.AnswersBean> answers) {
        JSONArray jsonArray = new JSONArray();
        if (answers == null || answers.isEmpty()) return jsonArray;
        for (int i = 0; i < answers.size(); i++) {
            QuestionResultCategory.AnswersBean answersBean = answers.get(i);
            JSONObject obj = new JSONObject();
            try {
                obj.put("number", answersBean.getNumber());
                obj.put("correct", answersBean.getCorrect());
                obj.put("categoryIndex", answersBean.getCategoryIndex());
                obj.put("categoryId", answersBean.getCategoryId());
                obj.put("categoryName", answersBean.getCategoryName());
                obj.put("categoryParentName", answersBean.getCategoryParentName());
                obj.put("questionId", answersBean.getQuestionId());
                obj.put("title", answersBean.getTitle());
                obj.put("content", answersBean.getContent());
                obj.put("times", answersBean.getTimes());
                obj.put("items", answersBean.getItems());
                obj.put("collection", answersBean.getCollection());
                obj.put("answer", answersBean.getAnswer());
                obj.put("userAnswer", answersBean.getUserAnswer());
                obj.put("materialsContent", answersBean.getMaterialsContent());
                obj.put("materialsType", answersBean.getMaterialsType());
                obj.put("materialsId", answersBean.getMaterialsId());
                obj.put("accuracyRank", answersBean.getAccuracyRank());
                obj.put("averageAccuracy", answersBean.getAverageAccuracy());
                obj.put("timeRank", answersBean.getTimeRank());
                obj.put("knowledge", answersBean.getKnowledge());
                obj.put("knowledges", answersBean.getKnowledges());
                obj.put("point", answersBean.getPoint());
                obj.put("source", answersBean.getSource());
                obj.put("quesExplain", answersBean.getQuesExplain());
                obj.put("fallibilityAnswer", answersBean.getFallibilityAnswer());
                obj.put("quesType", answersBean.getQuesType());
                obj.put("quesTypeName", answersBean.getQuesTypeName());
                obj.put("averageTimes", answersBean.getAverageTimes());
                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonArray;
    }

    /**
     * Renders a normal submit reply. Accuracy and rank are formatted as in the past-exam path, the
     * category tree is loaded into answerResultAdapter, and the answers array drives the
     * correctness check.
     */
    public void doSuccess(JSONObject jsonObject) {

        //The result of submit answer is in jsonObject
        //userExamineId, accuracy, accuracyRank, category, answers are important;

        JSONObject obj = jsonObject.optJSONObject("obj");
        userExamineId = obj.optString("userExamineId");
        String accuracy = obj.optString("accuracy");
        String ranking = obj.optString("accuracyRank");
        if (!StringUtil.isEmpty(accuracy) && accuracy.contains(".")) {
            accuracy = accuracy.substring(0, accuracy.indexOf(".") + 3 > accuracy.length() ? accuracy.length() : accuracy.indexOf(".") + 3) + "%";
        }
        SpannableString ssb = null;
        if (!StringUtil.isEmpty(accuracy) && !"null".equals(accuracy)) {
            String str = "正确率：" + accuracy;
            ssb = new SpannableString(str);
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.c61)), 4, str.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!StringUtil.isEmpty(ranking) && ranking.contains(".")) {
            ranking = ranking.substring(0, ranking.indexOf(".")) + "%";
        }
        tvAccuracy.setText(ssb == null ? "正确率：" : ssb);
        tvAccuracyRanking.setText(ranking);

        questionCategoryModels.clear();

        JSONArray category = obj.optJSONArray("category");

        if (category != null && category.length() > 0) {

            questionCategoryModels.clear();

            // TreeHelper fills questionCategoryModels from the category JSON, and the adapter then
            // displays that list.
            TreeHelper.dealTreeListData(category, questionCategoryModels);

            answerResultAdapter.setData(questionCategoryModels);

        }

        JSONArray answers = obj.optJSONArray("answers");

        // A missing answers array shows the empty pane. A present but empty array still goes
        // through the check, where every question then counts as wrong.
        if (answers == null) {
            loadingPageHelper.showEmpty();
            return;
        }

        checkUserAnswerAndUpdateUI(answers);

    }

    /**
     * Renders a stored problem-record result. No local question list exists here, so the server's
     * answersRecord alone drives the grid and the buttons.
     */
    public void doExamineResultSuccess(JSONObject jsonObject) {

        //The result of submit answer is in jsonObject
        //userExamineId, accuracy, accuracyRank, answersRecord are important;

        JSONObject obj = jsonObject.optJSONObject("obj");
        userExamineId = obj.optString("userExamineId");
        String accuracy = obj.optString("accuracy");
        String ranking = obj.optString("accuracyRank");
        if (!StringUtil.isEmpty(accuracy) && accuracy.contains(".")) {
            accuracy = accuracy.substring(0, accuracy.indexOf(".") + 3 > accuracy.length() ? accuracy.length() : accuracy.indexOf(".") + 3) + "%";
        }
        SpannableString ssb = null;
        if (!StringUtil.isEmpty(accuracy) && !"null".equals(accuracy)) {
            String str = "正确率：" + accuracy;
            ssb = new SpannableString(str);
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.c61)), 4, str.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!StringUtil.isEmpty(ranking) && ranking.contains(".")) {
            ranking = ranking.substring(0, ranking.indexOf(".")) + "%";
        }
        tvAccuracy.setText(ssb == null ? "正确率：" : ssb);
        tvAccuracyRanking.setText(ranking);

        questionCategoryModels.clear();

        JSONArray answers = obj.optJSONArray("answersRecord");

        // A null or empty record shows the empty pane and builds no grid.
        if (answers == null || answers.length() == 0) {
            loadingPageHelper.showEmpty();
            return;
        }

        AnswerAndUpdateUI(answers);

    }

    /**
     * 错题和全解析的出现
     */

    private void AnswerAndUpdateUI(JSONArray answers) {

        resultNum = new ArrayList<>();

        for (int i = 0; i < answers.length(); i++) {

            try {

                // An element that is not a JSON object is logged and skipped.
                JSONObject jsonObject = (JSONObject) answers.get(i);

                Question question = new Question();

                question.setCorrect(jsonObject.optInt("correct"));

                question.setQuestionId(jsonObject.optInt("questionId"));

                question.setQuestion_categoryId(jsonObject.optInt("questionId"));

                resultNum.add(question);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        for (int i = 0; i < answers.length(); i++) {

            // Each cell is inflated without a parent. The ordinal label is hidden, and the second
            // child gets 18 dp side margins.
            RelativeLayout answerLayout = (RelativeLayout) inflater.inflate(R.layout.item_answer_no_selected, null);

            View viewTemp = answerLayout.findViewById(R.id.tv_ordinal);

            viewTemp.setVisibility(View.GONE);

            View childAt = answerLayout.getChildAt(1);
            if (childAt != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
                layoutParams.leftMargin = UIHelper.dip2Pixel(18);
                layoutParams.rightMargin = UIHelper.dip2Pixel(18);
                childAt.setLayoutParams(layoutParams);
            }

            viewTemp = answerLayout.findViewById(R.id.iv_wrong);

            // correct == 1 hides the wrong icon and gives the number a blue-white circle; any
            // other value shows the wrong icon.
            if (resultNum.get(i).getCorrect() == 1) {

                viewTemp.setVisibility(View.GONE);

                TextView tvAnswer = (TextView) answerLayout.findViewById(R.id.tv_answer);

                tvAnswer.setBackgroundResource(R.drawable.shape_background_circle_white_blue);

            } else {

                viewTemp.setVisibility(View.VISIBLE);

            }

            ((TextView) answerLayout.findViewById(R.id.tv_answer)).setText(String.format("%s", i + 1));

            // The label is the 1-based position: entry 0 shows "1".
            fblAnswerContainer.addView(answerLayout);

            // setStateListAnimator exists only from Lollipop, so older devices get no press
            // animation.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                answerLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(activity, R.animator.btn_press_animator));
            }

            // The index is captured so a tap opens the all-question analysis at that question.
            final int position = i;

            answerLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Built once from resultNum in record order and reused on later taps.
                    if (allQuestionList == null) {
                        allQuestionList = new ArrayList<>();
                        for (int i = 0; i < resultNum.size(); i++) {
                            allQuestionList.add(resultNum.get(i).getQuestionId());
                        }
                    }

                    ((AnswerActivity) activity).setAllQuestionList(allQuestionList);

                    ((AnswerActivity) activity).showQuestionAnalysisFragment(userExamineId, allQuestionList, AnswerActivity.All_QUESTION_ANALYSIS, position);

                }
            });
        }

        /*全解析的点击事件*/

        btnAllParse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (allQuestionList == null) {
                    allQuestionList = new ArrayList<>();
                    for (int i = 0; i < resultNum.size(); i++) {
                        allQuestionList.add(resultNum.get(i).getQuestionId());
                    }
                }

                ((AnswerActivity) activity).setAllQuestionList(allQuestionList);

                ((AnswerActivity) activity).showQuestionAnalysisFragment(userExamineId, allQuestionList, AnswerActivity.All_QUESTION_ANALYSIS);

            }
        });

        /*错题解析的点击事件*/

        btnErrorParse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The wrong list is rebuilt on each tap from entries with correct == 0, in record
                // order.
                if (wrongQuestionList == null) {
                    wrongQuestionList = new ArrayList<>();
                } else {
                    wrongQuestionList.clear();
                }

                for (int i = 0; i < resultNum.size(); i++) {
                    if (resultNum.get(i).getCorrect() == 0) {
                        wrongQuestionList.add(resultNum.get(i).getQuestionId());
                    }
                }

                if (allQuestionList == null) {
                    allQuestionList = new ArrayList<>();
                    for (int i = 0; i < resultNum.size(); i++) {
                        allQuestionList.add(resultNum.get(i).getQuestionId());
                    }
                }

                ((AnswerActivity) activity).setAllQuestionList(allQuestionList);

                ((AnswerActivity) activity).showQuestionAnalysisFragment(userExamineId, wrongQuestionList, AnswerActivity.WRONG_QUESTION_ANALYSIS);

            }
        });
        if (AnswerActivity.EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()) {
            pastExamResultAdapter.setData(questionResultCategoryList);
        }
        // The content pane is shown only after every cell and listener is in place.
        loadingPageHelper.showSuccess();
    }

    /**
     * Marks each local question correct or wrong by finding its questionId in answers, off the
     * main thread, then builds the grid on the main thread. The lookup is a linear scan of answers
     * for each question, and the first matching entry decides.
     */
    private void checkUserAnswerAndUpdateUI(final JSONArray answers) {

        subscribe1 = rx.Observable
                .just(questions)
                .flatMap(new Func1<List<Question>, rx.Observable<List<Boolean>>>() {
                    @Override
                    public rx.Observable<List<Boolean>> call(List<Question> questions) {
                        // errorList is cleared and refilled synchronously, because the inner
                        // Observable has no scheduler of its own. It is therefore complete when
                        // just(errorList) emits. For ids [11,12,13] and answers [{12, correct 1},
                        // {11, correct 0}], it becomes [false, true, false].
                        errorList.clear();
                        subscribe = rx.Observable.from(questions)
                                .map(new Func1<Question, Boolean>() {
                                    @Override
                                    public Boolean call(Question question) {
                                        Integer questionId = question.getQuestionId();
                                        boolean isCorrect = false;
                                        // A question with no id counts as wrong.
                                        if (questionId == null) {
                                            return false;
                                        }
                                        // Matching is by questionId. Unreadable entries and
                                        // questions with no matching entry count as wrong.
                                        for (int i = 0; i < answers.length(); i++) {
                                            JSONObject jsonObject = answers.optJSONObject(i);
                                            if (jsonObject != null && jsonObject.optInt("questionId") == questionId) {
                                                isCorrect = jsonObject.optInt("correct") == 1;
                                                break;
                                            }
                                        }
                                        return isCorrect;
                                    }
                                })
                                .subscribe(new rx.functions.Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean isCorrect) {
                                        errorList.add(isCorrect);
                                    }
                                });
                        return rx.Observable.just(errorList);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure in the pipeline shows the error pane.
                loadingPageHelper.showError();
            }

            @Override
            public void onNext(List<Boolean> correctList) {

                // A result arriving after detachment is dropped.
                if (activity == null) {
                    return;
                }

                ((AnswerActivity) activity).setSubmitSuccess(true);

                // correctList is errorList, so index i lines up with questions.get(i) and with the
                // cell number i + 1.
                for (int i = 0; i < questions.size(); i++) {

                    RelativeLayout answerLayout = (RelativeLayout) inflater.inflate(R.layout.item_answer_no_selected, null);

                    View viewTemp = answerLayout.findViewById(R.id.tv_ordinal);

                    viewTemp.setVisibility(View.GONE);

                    View childAt = answerLayout.getChildAt(1);
                    if (childAt != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
                        layoutParams.leftMargin = UIHelper.dip2Pixel(18);
                        layoutParams.rightMargin = UIHelper.dip2Pixel(18);
                        childAt.setLayoutParams(layoutParams);
                    }

                    viewTemp = answerLayout.findViewById(R.id.iv_wrong);

                    if (correctList.get(i)) {

                        viewTemp.setVisibility(View.GONE);

                        TextView tvAnswer = (TextView) answerLayout.findViewById(R.id.tv_answer);

                        tvAnswer.setBackground(getResources().getDrawable(R.drawable.shape_background_circle_white_blue));

                    } else {

                        viewTemp.setVisibility(View.VISIBLE);

                    }

                    ((TextView) answerLayout.findViewById(R.id.tv_answer)).setText(String.format("%s", i + 1));

                    // An unanswered question, with an empty or "null" user answer, gets grey text
                    // and a grey-white circle. This overrides the correct-answer background, while
                    // the wrong icon still follows correctness.
                    if (StringUtil.isEmpty(questions.get(i).getUserAnswer()) || "null".equals(questions.get(i).getUserAnswer())) {//未作答
                        ((TextView) answerLayout.findViewById(R.id.tv_answer)).setTextColor(getResources().getColor(R.color.c9));
                        ((TextView) answerLayout.findViewById(R.id.tv_answer)).setBackground(getResources().getDrawable(R.drawable.shape_background_circle_gray_white));
                    }

                    fblAnswerContainer.addView(answerLayout);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        answerLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(activity, R.animator.btn_press_animator));
                    }

                    final int position = i;

                    answerLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Built once from the local questions in order, so the tapped position
                            // indexes into it.
                            if (allQuestionList == null) {
                                allQuestionList = new ArrayList<>();
                                for (int i = 0; i < questions.size(); i++) {
                                    allQuestionList.add(questions.get(i).getQuestionId());
                                }
                            }

                            ((AnswerActivity) activity).setAllQuestionList(allQuestionList);

                            ((AnswerActivity) activity).showQuestionAnalysisFragment(userExamineId, allQuestionList, AnswerActivity.All_QUESTION_ANALYSIS, position);

                        }
                    });
                }

                // The past-exam adapter receives its categories only after the grid cells exist.
                if (AnswerActivity.EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()) {
                    pastExamResultAdapter.setData(questionResultCategoryList);
                }
                loadingPageHelper.showSuccess();
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (activity == null) {
            return;
        }

        if (questions == null) {
            return;
        }

        int id = v.getId();

        if (id == R.id.tv_error_parse) {

            if (wrongQuestionList == null) {
                wrongQuestionList = new ArrayList<>();
            } else {
                wrongQuestionList.clear();
            }

            // Wrong ids are those whose errorList entry is false. Before the answer check has
            // emitted, errorList is empty, so the wrong list is empty too.
            for (int i = 0; i < errorList.size(); i++) {
                if (!errorList.get(i)) {
                    wrongQuestionList.add(questions.get(i).getQuestionId());
                }
            }

            if (allQuestionList == null) {
                allQuestionList = new ArrayList<>();
                for (int i = 0; i < questions.size(); i++) {
                    allQuestionList.add(questions.get(i).getQuestionId());
                }
            }

            ((AnswerActivity) activity).setAllQuestionList(allQuestionList);

            ((AnswerActivity) activity).showQuestionAnalysisFragment(userExamineId, wrongQuestionList, AnswerActivity.WRONG_QUESTION_ANALYSIS);

        }

        if (id == R.id.tv_all_parse) {

            if (allQuestionList == null) {
                allQuestionList = new ArrayList<>();
                for (int i = 0; i < questions.size(); i++) {
                    allQuestionList.add(questions.get(i).getQuestionId());
                }
            }

            ((AnswerActivity) activity).setAllQuestionList(allQuestionList);

            ((AnswerActivity) activity).showQuestionAnalysisFragment(userExamineId, allQuestionList, AnswerActivity.All_QUESTION_ANALYSIS);

        }

        if (id == R.id.btn_login) {

            // Repeated quick taps are ignored, so the login redirect starts only once.
            if (ButtonClickUtils.isFastDoubleClick()) {
                return;
            }

            LoginManager.loginCheckRedirect();

        }

    }

    @Override
    public void onDestroy() {
        // Cancelling both subscriptions keeps a late answer check from inflating cells into a
        // destroyed view.
        super.onDestroy();
        if (subscribe1 != null && !subscribe1.isUnsubscribed()) {
            subscribe1.unsubscribe();
        }
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
