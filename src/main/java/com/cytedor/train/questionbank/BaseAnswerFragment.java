/*
 * Loads a set of questions, shows them one per page in a ViewPager and works out the time spent
 * before submitting. The static AnswerActivity.answerType picks both the request and the JSON
 * field names. createView builds the views and starts fetchQuestions; handleQuestionResponse turns
 * a response object into the flat questions list and calls setupQuestions, which sets the title
 * and counters and refreshes the pager. The start button starts the clocks, and prev, next and
 * hand-in either move the pager or end in checkAndSubmit, which settles per-question and total
 * seconds and then calls the doSubmit hook. Collection toggles go out through toggleCollection,
 * and collected-state changes come back as EventBus Question events.
 */
package com.cytedor.train.questionbank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtils;
import com.cytedor.train.questionbank.pastexam.PastExamAnswerFragment;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.LoginChecker;
import com.cytedor.train.util.LoginChecker2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the pager, whose callbacks here are empty, and handles clicks for every view wired in
 * initViews.
 */
public class BaseAnswerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    protected Integer questionNum;
    /**
     * Seconds sent as totalTimes by buildSubmitJson; checkAndSubmit recomputes it for each mode
     * and caps it at that mode's limit.
     */
    protected int totalUsedTime;
    /**
     * Read from "times" or "limitTime" depending on the mode; checkAndSubmit compares it with
     * whole seconds when capping totalUsedTime.
     */
    protected Integer timeLimit;
    protected Integer status;
    protected String title;
    protected Long examineId;
    /**
     * Filled only when the response holds a non-empty id array, in response order; buildSubmitJson
     * copies it into questionsIds.
     */
    protected Integer[] questionIds;
    /**
     * Index used by prev, next, collection and setFragmentAnswerVisible; no method in this class
     * assigns it, and onPageSelected here is empty.
     */
    protected int currentPosition;

    protected ArrayList<Question> questions = new ArrayList<>();
    /**
     * Pager fragments by position, filled lazily by QuestionPagerAdapter.getItem and never pruned
     * here, so a position keeps its first fragment and the question it was given.
     */
    protected HashMap<Integer, Fragment> fragmentCache = new LinkedHashMap<>();
    /**
     * Pages the user has reached; speed-mode submission checks it for the last question, or for
     * the first question of the last material group, to decide whether to warn before submitting.
     */
    protected List<Integer> visitedPositions = new ArrayList<>();

    protected View overLayer;
    protected ViewPager pager;
    protected QuestionPagerAdapter pagerAdapter;
    protected Button startButton;
    protected TextView handInView;
    protected ImageView collectionIcon;
    protected RelativeLayout collectionLayout;
    protected TextView titleView;

    protected TextView positionView;
    protected TextView questionNumView;
    protected Button prevButton;
    protected Button nextButton;

    /**
     * Wall-clock milliseconds from the start-button press; daily submission subtracts it from the
     * current time to get the total.
     */
    protected long startTime;
    /**
     * Millisecond mark where timing of the current question began; elapsed time is rounded to the
     * nearest second, so 2400 ms counts as 2 and 2600 ms as 3.
     */
    protected long questionStartTime;
    /**
     * Millisecond mark that timed-mode submission uses instead of the current time when it charges
     * the last stretch to the question at timedIndex.
     */
    protected long pauseTime;
    /**
     * In daily and type-3 submission, true skips the unanswered-question check and charges time up
     * to pauseTime to the question at timedIndex.
     */
    protected boolean isTimedMode;
    protected int timedIndex;
    /**
     * When true, checkAndSubmit calls doSubmit at once, with no warning dialog and no time
     * bookkeeping.
     */
    protected boolean skipSubmitCheck;
    /**
     * Pending collection request; toggleCollection cancels it before sending another, so only the
     * newest toggle stays in flight.
     */
    private com.zhy.http.okhttp.request.RequestCall requestCall;
    protected long pendingTime;
    protected Integer perQuestionTime;
    /**
     * Cleared by a collection click; while it is false, prev and next only show a please-wait
     * message. No method in this class sets it back to true.
     */
    protected boolean canNavigate = true;
    /**
     * In speed mode, true makes an untimed last question take its limit time instead of elapsed
     * time; in material mode it stops blank answers from triggering the warning.
     */
    protected boolean useRecordedTime;
    /**
     * Sum of the "times" of all material groups in the latest response, used as the cap on
     * material submissions.
     */
    protected int totalTimeLimit;
    /**
     * Keyed by the group's index in the raw questions array, not by its position in the flattened
     * questions list.
     */
    protected HashMap<Integer, Integer> materialTimes = new LinkedHashMap<>();
    /**
     * Sub-question ids of each material group, under the same raw-array key; material submission
     * uses the last group's length to find where that group starts.
     */
    protected HashMap<Integer, JSONArray> materialQuestionIds = new LinkedHashMap<>();
    public LoadingPageHelper pageState;

    /**
     * Registers with EventBus here and unregisters in onDestroy, so onDataSynEvent gets Question
     * events for the fragment's whole lifetime.
     */
    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_baseanswer, container, false);
        // Must run before reloadQuestions, which needs the pageState that initViews creates.
        initViews();
        reloadQuestions(true);
        return rootView;
    }

    /**
     * isCheck only decides whether the loading view appears; visited positions are always reset to
     * just page 0, where the user starts, before the fetch begins.
     */
    private void reloadQuestions(boolean isCheck) {
        if (isCheck) {
            pageState.showLoading();
        }
        visitedPositions.clear();
        visitedPositions.add(0);
        fetchQuestions();
    }

    private void initViews() {
        // Switches among the loading, error and empty views of the layout; the fetch and parse
        // code calls showLoading, showEmpty and showContent on it.
        pageState = new LoadingPageHelper(
                rootView.findViewById(R.id.loading_page_loading),
                rootView.findViewById(R.id.loading_page_error),
                rootView.findViewById(R.id.loading_page_empty)
        );

        View retryButton = rootView.findViewById(R.id.refresh_page);
        // The retry button on the error view gets its own listener; every other clickable view
        // goes through onClick.
        retryButton.setOnClickListener(new RefreshClickListener(this));

        View retryReLogin = rootView.findViewById(R.id.loading_page_empty);
        // The login button is found inside the empty view, and onClick sends it to
        // LoginChecker.login.
        View loginButton = retryReLogin.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        visitedPositions.add(0);

        overLayer = rootView.findViewById(R.id.over_layer);

        handInView = (TextView) rootView.findViewById(R.id.tv_hand_in);
        handInView.setOnClickListener(this);

        collectionIcon = (ImageView) rootView.findViewById(R.id.iv_collection);
        collectionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_collection);
        collectionLayout.setOnClickListener(this);

        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        positionView = (TextView) rootView.findViewById(R.id.tv_current_position);
        questionNumView = (TextView) rootView.findViewById(R.id.tv_question_num);

        prevButton = (Button) rootView.findViewById(R.id.btn_pre_question);
        // Starts hidden, and no method in this class makes it visible.
        prevButton.setVisibility(View.GONE);
        prevButton.setOnClickListener(this);
        nextButton = (Button) rootView.findViewById(R.id.btn_next_question);
        nextButton.setOnClickListener(this);

        pager = (ViewPager) rootView.findViewById(R.id.pager);
        // The child fragment manager is used because the question pages are nested inside this
        // fragment.
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);

        startButton = (Button) rootView.findViewById(R.id.btn_start_answer);
        startButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * Jumps without animation; it does nothing if called before initViews has created the pager.
     */
    public void showPage(int page) {
        if (pager != null) {
            pager.setCurrentItem(page, false);
        }
    }

    protected void fetchQuestions() {
        // Type 1 needs a "question_category" argument; if it is empty, no request is sent and the
        // loading view stays up.
        if (AnswerActivity.answerType == 1) {
            String categoryId = getArguments().getString("question_category");
            if (!StringUtils.isEmpty(categoryId)) {
                ApiClient.fetchSpeedTrainingQuestions(categoryId, new SpeedTrainingCallback(this));
            }
        } else if (AnswerActivity.answerType == 4) {
            ApiClient.fetchExamQuestions(new ExamQuestionsCallback(this));
        } else if (AnswerActivity.answerType == 2) {
            ApiClient.fetchDailyExercise(new DailyExerciseCallback(this));
        } else {
            // Any type other than 1, 2 or 4 shows the empty view without a request.
            pageState.showEmpty();
        }
    }

    /**
     * Reads "obj" from the response; a missing object, or one that yields no questions, marks the
     * activity's data as empty and shows the empty view.
     */
    protected void handleQuestionResponse(JSONObject resp) {
        JSONObject object = resp.optJSONObject("obj");

        if (object == null) {
            if (activity != null) {
                ((AnswerActivity)activity).setDataEmpty(true);
            }
            pageState.showEmpty();
        } else {
            JSONArray ids = null;

            // Types 4 and 1 share one set of field names and type 2 uses another; any other type
            // leaves ids null, so questionIds keeps its earlier value.
            if (AnswerActivity.answerType == 4 || AnswerActivity.answerType == 1) {
                examineId = object.optLong("examineId");
                timeLimit = object.optInt("times");
                questionNum = object.optInt("questionNum");
                ids = object.optJSONArray("questionsIds");
            } else if (AnswerActivity.answerType == 2) {
                examineId = object.optLong("id");
                timeLimit = object.optInt("limitTime");
                status = object.optInt("status");
                ids = object.optJSONArray("quesArr");
            }

            if (ids != null && ids.length() != 0) {
                questionIds = new Integer[ids.length()];
                for (int i = 0; i < ids.length(); i++) {
                    try {
                        // Each element is cast straight to Integer; a JSONException on one element
                        // is printed and leaves that slot null.
                        questionIds[i] = (Integer) ids.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // All derived collections and the time total are reset before parsing, so a reload
            // replaces the old data instead of adding to it.
            questions.clear();
            materialTimes.clear();
            materialQuestionIds.clear();
            totalTimeLimit = 0;

            JSONArray qArray = object.optJSONArray("questions");
            if (qArray != null) {
                for (int i = 0; i < qArray.length(); i++) {
                    try {
                        JSONObject question = (JSONObject) qArray.get(i);
                        // Each raw entry is normalised by QuestionJsonParser before its
                        // materialsType is checked.
                        question = QuestionJsonParser.parse(question);

                        // A material group, with materialsType 1, becomes several list entries,
                        // one per sub-question, while its time and sub-id array are kept under the
                        // group's raw index.
                        if (question.optInt("materialsType") == 1) {
                            materialTimes.put(i, question.optInt("times"));
                            totalTimeLimit += question.optInt("times");
                            JSONArray sq = question.optJSONArray("questionIds");
                            materialQuestionIds.put(i, sq);

                            String content = question.optString("materialsContent");
                            // With shared material text, that text is put in front of each
                            // sub-question's content, so every page shows the passage along with
                            // its own question.
                            if (!StringUtils.isEmpty(content)) {
                                JSONArray array = question.optJSONArray("questions");
                                if (array != null) {
                                    for (int j = 0; j < array.length(); j ++) {
                                        JSONObject q = (JSONObject) array.get(j);
                                        q.put("content", content + q.optString("content"));
                                        Question mQuestion = new Question(q);
                                        questions.add(mQuestion);
                                    }
                                }
                            } else {
                                JSONArray array = question.optJSONArray("questions");
                                if (array != null) {
                                    for (int j = 0; j < array.length(); j ++) {
                                        JSONObject q = (JSONObject) array.get(j);
                                        Question mQuestion = new Question(q);
                                        questions.add(mQuestion);
                                    }
                                }
                            }
                        } else {
                            // Plain questions are normalised so Question always finds "items" and
                            // a non-zero "questionId", taken from "options" and "id" when those
                            // keys are missing or zero.
                            if (question.optJSONArray("items") == null) {
                                question.put("items", question.optJSONArray("options"));
                            }
                            if (question.optInt("questionId") == 0) {
                                question.put("questionId", question.optInt("id"));
                            }
                            Question mQuestion = new Question(question);
                            questions.add(mQuestion);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The content view is shown only when at least one question was built.
            if (questions.size() > 0) {
                setupQuestions();
                pageState.showContent();
            } else if (activity != null) {
                ((AnswerActivity)activity).setDataEmpty(true);
                pageState.showEmpty();
            }
        }
    }

    /**
     * Needs the activity; without it nothing on screen changes, and the adapter is not notified
     * either.
     */
    protected void setupQuestions() {
        if (activity != null) {
            if (questions.size() > 0) {
                if (AnswerActivity.answerType == 2) {
                    title = activity.getResources().getString(R.string.daily_exercise);
                    setTitleWithCategory(title, 0);
                } else if (AnswerActivity.answerType == 1) {
                    // In speed training, -1 marks a question with no recorded time yet; submission
                    // skips -1 when it adds up times and fills it in for the last question.
                    for (int i = 0; i < questions.size(); i ++) {
                        questions.get(i).setUsedTime(-1);
                    }
                    title = activity.getResources().getString(R.string.speed_training);
                    setTitleWithCategory(title, 0);
                    // The first question's limit becomes the per-question limit for the whole set
                    // and is later multiplied by the question count as the total cap.
                    perQuestionTime = questions.get(0).getLimitTime();
                } else if (this instanceof PastExamAnswerFragment) {
                    title = activity.getResources().getString(R.string.past_exam);
                    setTitleWithCategory(title, 0);
                }
                // The counters show the first question, so 10 loaded questions give "1" and "10".
                positionView.setText("1");

                // Only a collected first question changes the icon, to the solid one; the icon is
                // not reset to hollow here.
                Integer fav = questions.get(0).getCollected();
                if (fav != null && 1 == fav) {
                    collectionIcon.setImageResource(R.drawable.icon_collection_solid);
                }
            } else {
                positionView.setText("0");
            }

            questionNumView.setText(String.format("%s", "" + questions.size()));

            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs a question at position, since the category tree is read before any branch; the title
     * becomes "title(name)" when a name is found, and plain title otherwise.
     */
    protected void setTitleWithCategory(String title, int position) {
        List<Question.CategoryTreeBean> category = questions.get(position).getCategoryTree();

        // Past-exam and speed-training screens use the question's own category name.
        if (this instanceof PastExamAnswerFragment || this instanceof SpeedTrainingAnswerFragment) {
            Question question = questions.get(position);
            if (question != null) {
                String categoryName = question.getCategoryName();
                if (StringUtils.isEmpty(categoryName)) {
                    titleView.setText(title);
                } else {
                    titleView.setText(title + "(" + categoryName + ")");
                }
            } else {
                titleView.setText(title);
            }
        } else {
            // Common-answer screens use the last node of the category tree, and all other screens
            // use the first node.
            if (this instanceof CommonAnswerFragment) {
                if (category == null) {
                    titleView.setText(title);
                } else if (StringUtils.isEmpty(category.get(category.size() - 1).getName())) {
                    titleView.setText(title);
                } else {
                    titleView.setText(title + "(" + category.get(category.size() - 1).getName() + ")");
                }
            } else {
                if (category == null) {
                    titleView.setText(title);
                } else if (StringUtils.isEmpty(category.get(0).getName())) {
                    titleView.setText(title);
                } else {
                    titleView.setText(title + "(" + category.get(0).getName() + ")");
                }
            }
        }
    }

    protected void onStartAnswer(){}



    /**
     * Times over one hour get hours, so 3,725,000 ms gives "01:02:05", while 90,000 ms gives
     * "01:30".
     */
    protected String formatTime(long time) {
        SimpleDateFormat dateFormat;
        if (time > 60 * 60 * 1000) {
            dateFormat = new SimpleDateFormat("HH:mm:ss",
                    Locale.CHINA);
        } else {
            dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        }
        // Formatting in GMT keeps the duration from being shifted by the device's time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat.format(time);
    }

    @Override
    public void onClick(View v) {
        // Each id check is separate, but a view has a single id, so only one branch runs for each
        // click.
        int id = v.getId();

        if (id == R.id.btn_start_answer) {
            if (questions.size() == 0) {
                DialogUtil.show(activity, "没有题目");
                return;
            }

            // Total and per-question timing start from the same mark; the overlay goes away and
            // hand-in, prev and next are enabled before the onStartAnswer hook runs.
            startTime = System.currentTimeMillis();
            questionStartTime = startTime;

            overLayer.setVisibility(View.GONE);
            handInView.setEnabled(true);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);

            onStartAnswer();
        }

        if (id == R.id.btn_pre_question) {
            // While a collection request is pending, the wait message reflects the current
            // collected flag: cancelling if it is 1, collecting otherwise.
            if (!canNavigate) {
                if (questions.get(currentPosition).getCollected() != null && questions.get(currentPosition).getCollected() == 1) {
                    DialogUtil.show(activity, "正在取消收藏，请稍等");
                } else {
                    DialogUtil.show(activity, "正在收藏，请稍等");
                }
                return;
            }

            // Material screens move through their own navigateMaterials override; the base version
            // does nothing.
            if (this instanceof MaterialsAnswerFragment) {
                navigateMaterials(id);
            } else {
                pager.setCurrentItem(currentPosition - 1, false);
            }

        }

        if (id == R.id.btn_next_question) {
            if (!canNavigate) {
                if (questions.get(currentPosition).getCollected() != null && questions.get(currentPosition).getCollected() == 1) {
                    DialogUtil.show(activity, "正在取消收藏，请稍等");
                } else {
                    DialogUtil.show(activity, "正在收藏，请稍等");
                }
                return;
            }

            // Next on the last question submits instead of moving past the end.
            if (currentPosition == questions.size() - 1) {
                checkAndSubmit();
            } else {
                if (this instanceof MaterialsAnswerFragment) {
                    navigateMaterials(id);
                } else {
                    pager.setCurrentItem(currentPosition + 1, false);
                }
            }
        }

        if (id == R.id.tv_hand_in) {
            if (questions.size() == 0) {
                DialogUtil.show(activity, "没有题目");
                return;
            }

            // isFastClick debounces repeated taps so a double tap does not run submission twice.
            if (!LoginChecker2.isFastClick()) {
                checkAndSubmit();
            }
        }

        if (id == R.id.rl_collection) {
            if (questions.size() == 0) {
                DialogUtil.show(activity, "没有题目");
                return;
            }

            // Navigation stays locked from here until something else sets canNavigate back to
            // true.
            canNavigate = false;
            toggleCollection();
        }
        if (id == R.id.btn_login) {
            if (!LoginChecker2.isFastClick()) {
                LoginChecker.login();
            }
        }
    }

    protected void navigateMaterials(int id) {

    }

    /**
     * Only a fragment the adapter has already created for currentPosition is updated; otherwise
     * nothing happens.
     */
    protected void setFragmentAnswerVisible(boolean isVisible) {
        Fragment f = fragmentCache.get(currentPosition);

        if (f != null) {
            QuestionFragment fragment = (QuestionFragment) f;
            fragment.setAnswerVisible(isVisible);
        }
    }

    protected void toggleCollection() {
        if (requestCall != null) {
            requestCall.cancel();
        }
        // Toggles the collected state of the question at currentPosition and keeps the call so a
        // later toggle can cancel it.
        requestCall = ApiClient.collectQuestion(questions.get(currentPosition).getQuestionId(), new CollectionCallback(this));
    }

    /**
     * Branches on answerType: types 2 and 3 use wall-clock totals, and type 1 adds up per-question
     * times; other types do nothing.
     */
    protected void checkAndSubmit() {
        if (activity == null) return;

        if (AnswerActivity.answerType == 2 || AnswerActivity.answerType == 3) {
            if (skipSubmitCheck) {
                doSubmit();
            } else {
                if (!isTimedMode) {
                    // The first unanswered question, empty or the text "null", opens a confirm
                    // dialog naming its 1-based number and stops the scan; submission happens here
                    // only if the final question is also answered.
                    for (int i = 0; i < questions.size(); i++) {
                        if (StringUtils.isEmpty(questions.get(i).getUserAnswer()) || "null".equals(questions.get(i).getUserAnswer())) {
                            long ts = System.currentTimeMillis();
                            new MaterialDialog.Builder(activity)
                                    .content(String.format("第%s题没做，确认交卷吗？", (i + 1)))
                                    .positiveText(R.string.ensure)
                                    .onPositive(new DailySubmitCallback(this, ts))
                                    .negativeText(R.string.cancel)
                                    .show();
                            break;
                        } else {
                            if (i == questions.size()-1) {
                                // The cast applies to the millisecond difference before dividing,
                                // so 95,400 ms gives 95 s, capped at timeLimit.
                                totalUsedTime = (int) (System.currentTimeMillis() - startTime) / 1000;
                                if (totalUsedTime > timeLimit) {
                                    totalUsedTime = timeLimit;
                                }
                                int cp = pager.getCurrentItem();
                                // The page on screen gets the seconds since questionStartTime,
                                // rounded, on top of its stored time.
                                int usedTime = questions.get(cp).getUsedTime() + (int) ((System.currentTimeMillis()  - questionStartTime) / 1000.0 + 0.5);
                                questions.get(cp).setUsedTime(usedTime);

                                doSubmit();
                            }
                        }
                    }
                } else {
                    // In timed mode the whole limit counts as used, and the time up to pauseTime
                    // goes to the question at timedIndex.
                    totalUsedTime = timeLimit;
                    int usedTime = questions.get(timedIndex).getUsedTime() + (int) ((pauseTime - questionStartTime) / 1000.0 + 0.5);
                    questions.get(timedIndex).setUsedTime(usedTime);

                    doSubmit();
                }
            }
        } else if (AnswerActivity.answerType == 1) {
            if (skipSubmitCheck) {
                doSubmit();
            } else {
                if (this instanceof MaterialsAnswerFragment) {
                    // The last question's group gives the sub-id count, so with 12 questions and a
                    // last group of 4, questions 8 to 11 are checked and position 8 must have been
                    // visited.
                    int index = ((MaterialsAnswerFragment) this).findGroupIndex(questions.size()-1);
                    JSONArray sids = materialQuestionIds.get(index);
                    if (sids != null) {
                        int length = sids.length();
                        // 有空着的题
                        boolean isDoneBlank = false;
                        for (int i = 0; i < length; i ++) {
                            Question q = questions.get(questions.size() - 1 - i);
                            if (q != null) {
                                String answer = q.getUserAnswer();
                                if (StringUtils.isEmpty(answer) || "null".equals(answer)) {
                                    isDoneBlank = true;
                                    break;
                                }
                            }
                        }

                        // The warning appears if the last group was never reached, or if it was
                        // reached and has a blank answer while useRecordedTime is false.
                        if (!visitedPositions.contains(questions.size() - length) || (visitedPositions.contains(questions.size() - length) && !useRecordedTime && isDoneBlank)) {
                            long ts = System.currentTimeMillis();
                            new MaterialDialog.Builder(activity)
                                    .content("您的试卷还未做完，确认交卷吗？")
                                    .positiveText(R.string.ensure)
                                    .onPositive(new MaterialsSubmitCallback(this, ts))
                                    .negativeText(R.string.cancel)
                                    .show();
                        } else {
                            int cp = pager.getCurrentItem();
                            // The current page's time is recorded only when its fragment reports
                            // the input finished; a page the adapter has not created counts as
                            // finished.
                            QuestionFragment fragment = (QuestionFragment) fragmentCache.get(cp);
                            boolean isInputFinished = true;
                            if (fragment != null) {
                                isInputFinished = fragment.isInputFinished();
                            }
                            if (isInputFinished) {
                                int usedTime;
                                usedTime = (int) ((System.currentTimeMillis() - questionStartTime) / 1000.0 + 0.5);
                                questions.get(cp).setUsedTime(usedTime);
                            }

                            // Adds all recorded times, leaving out -1, and caps the sum at the
                            // total of group times.
                            totalUsedTime = 0;
                            for (int i = 0; i < questions.size(); i ++) {
                                if (questions.get(i).getUsedTime() != -1) {
                                    totalUsedTime += questions.get(i).getUsedTime();
                                }
                            }

                            if (totalUsedTime > totalTimeLimit) {
                                totalUsedTime = totalTimeLimit;
                            }

                            doSubmit();
                        }
                    }
                } else {
                    // The warning appears if the last question was never reached, or if it is
                    // blank and the start button does not show the time-up label.
                    if (!visitedPositions.contains(questions.size() - 1) || (visitedPositions.contains(questions.size() - 1) && (StringUtils.isEmpty(questions.get(questions.size() - 1).getUserAnswer()) || "null".equals(questions.get(questions.size() - 1).getUserAnswer())) && !"时间结束".equals(startButton.getText().toString()))) {
                        long ts = System.currentTimeMillis();
                        new MaterialDialog.Builder(activity)
                                .content("您的试卷还未做完，确认交卷吗？")
                                .positiveText(R.string.ensure)
                                .onPositive(new SpeedSubmitCallback(this, ts))
                                .negativeText(R.string.cancel)
                                .show();
                    } else {
                        // An untimed last question gets either its limit time or the rounded
                        // elapsed seconds, so it counts toward the total.
                        if (questions.get(questions.size() - 1).getUsedTime() == -1) {
                            int usedTime;
                            if (useRecordedTime) {
                                usedTime = questions.get(questions.size() - 1).getLimitTime();
                            } else {
                                usedTime = (int) ((System.currentTimeMillis() - questionStartTime) / 1000.0 + 0.5);
                            }
                            questions.get(questions.size() - 1).setUsedTime(usedTime);
                        }


                        totalUsedTime = 0;
                        for (int i = 0; i < questions.size(); i ++) {
                            if (questions.get(i).getUsedTime() != -1) {
                                totalUsedTime += questions.get(i).getUsedTime();
                            }
                        }

                        // The cap is the per-question limit times the count, for example 60 s × 10
                        // questions = 600 s.
                        if (totalUsedTime > perQuestionTime * questions.size()) {
                            totalUsedTime = perQuestionTime * questions.size();
                        }

                        doSubmit();
                    }
                }
            }
        }
    }

    protected void doSubmit(){}

    /**
     * Expects questionIds to have been filled by handleQuestionResponse; the title and used time
     * come from setupQuestions and checkAndSubmit.
     */
    protected String buildSubmitJson() {
        JSONObject object = new JSONObject();
        JSONArray ids = new JSONArray();
        for (int i = 0; i < questionIds.length; i++) {
            ids.put(questionIds[i]);
        }
        try {
            object.put("examineId", examineId);
            object.put("title", title);
            object.put("totalTimes", totalUsedTime);
            object.put("questionNum", questionNum);
            object.put("questionsIds", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pages are taken from fragmentCache and never rebuilt, so a position always returns the
     * fragment first made for it.
     */
    protected class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = fragmentCache.get(position);
            if (f == null) {
                // Both branches create a QuestionFragment, so every position gets the same page
                // type.
                switch (position) {
                    case 0:
                        f = new QuestionFragment();
                        break;
                    default:
                        f = new QuestionFragment();
                        break;
                }
                fragmentCache.put(position, f);
                Bundle args = new Bundle();
                // The question goes in as a Parcelable argument only when the fragment is first
                // created.
                args.putParcelable("question", questions.get(position));
                f.setArguments(args);
            }
            return f;
        }

        @Override
        public int getCount() {
            // The page count follows the questions list, so notifyDataSetChanged after a reload
            // changes the number of pages.
            return questions == null ? 0 : questions.size();
        }
    }

    /**
     * Changes answer visibility only on fragments the adapter has already created and cached.
     */
    protected void applyToAllFragments(boolean canDo) {
        for (Integer k : fragmentCache.keySet()) {
            QuestionFragment value = (QuestionFragment) fragmentCache.get(k);
            if (value != null) {
                value.setAnswerVisible(canDo);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Question question) {
        if (question == null) return;
        Integer questionId = question.getQuestionId();
        Integer fav = question.getCollected();

        if (questionId != null) {
            for (int i = 0; i < questions.size(); i ++) {
                Integer srcId = questions.get(i).getQuestionId();

                // 找到并且跳出循环
                if (questionId.equals(srcId)) {
                    questions.get(i).setCollected(fav);

                    if (i == pager.getCurrentItem()) {
                        if (fav == 1) {
                            collectionIcon.setImageResource(R.drawable.icon_collection_solid);
                        } else {
                            collectionIcon.setImageResource(R.drawable.icon_collection_hollow);
                        }
                    }

                    break;
                }
            }
        }
    }
}
