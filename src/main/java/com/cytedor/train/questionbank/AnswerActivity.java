/*
 * Runs one answering session in a single container, swapping between an answer fragment, an answer
 * sheet, a result screen, a full analysis screen and a single-question analysis screen. Each
 * switch builds a transaction that hides every existing fragment and then adds a new one or shows
 * an existing one. The static fields EXAMINATION_TYPE, HISTORY_TYPE and MATERIALS_TYPE, set before
 * launch, decide which answer fragment is built, how answers are saved and which type code is
 * submitted. Back navigation is driven by the toolbar title text, which the show methods set. The
 * class also keeps the text-size popup and the share and red-packet dialogs, and turns the answer
 * fragment's questions into JSON for submission or local saving.
 */
package com.cytedor.train.questionbank;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import timber.log.Timber;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.questionbank.answer.data.QuestionType;
import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.answer.db.AnswerRecrodDataTool;
import com.cytedor.train.questionbank.answer.db.IRecordData;
import com.cytedor.train.questionbank.answer.ui.BaseAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.CommonAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.CourseDetailAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.IntelligentLearningAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.MaterialsAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.PastExamAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.SpeedTrainingAnswerFragment;
import com.cytedor.train.questionbank.greendaomodel.AnswerBackRecordDao;
import com.cytedor.train.questionbank.greendaomodel.PastExamAnswerBackRecodDao;
import com.cytedor.train.questionbank.presenter.AnswerActivityPresenter;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.StatusBarUtil;
import com.cytedor.train.util.UIHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Intent extra keys. initData reads the QUESTION_CATEGORY string as JSON for speed training
     * and as an integer for topic analysis; for other types it is passed on unparsed.
     */
    public static final String EXAMINE_ID = "examine_id";
    public static final String TYPE_IDS = "type_Ids";
    public static final String DBData = "dbdata";
    public static final String QUESTION_CATEGORY = "question_category";

    public static String SPEED_TRAINING_TITLE;
    protected Toolbar mToolbar;
    protected TextView toolbarTitle;
    private FragmentManager fragmentManager;
    /**
     * Its concrete class is chosen in initData or initSpeedTrainingData. The sheet, the submit
     * payload and the saved record all read questions from it. The other fragment fields are
     * created on first show and then reused, so each screen keeps its state while hidden.
     */
    private BaseAnswerFragment answerFragment;
    private AnswerSheetFragment answerSheetFragment;
    private AnswerResultFragment answerResultFragment;
    private QuestionAnalysisFragment questionAnalysisFragment;
    private SingleQuestionAnalysisFragment singleQuestionAnalysisFragment;
    /**
     * Question ids for the current analysis. getSingleQuestionAnswer replaces this with a
     * one-element list.
     */
    private List<Integer> allQuestionList;
    private List<Question> questions;

    private AnswerActivityPresenter answerActivityPresenter;
    private PopupWindow mPopupWindow;
    private TextView tvSmallTextSize;
    private TextView tvMiddleTextSize;
    private TextView tvBigTextSize;
    public LinearLayout llSetting;
    public LinearLayout llTitleright;
    private TextView tvTime;
    /**
     * Set through setSubmitSuccess. While true, back on the answering screen finishes at once
     * instead of asking for confirmation.
     */
    private boolean isSubmitSuccess;
    /**
     * Becomes true once the user confirms viewing an answer during speed training. From then on,
     * checkSingleAnswer skips the dialog and getRedPacket refuses.
     */
    private boolean isCheckSingleQuestionAnswer;
    public AnswerBackRecordDao answerBackRecordDao;
    public PastExamAnswerBackRecodDao pastExamAnswerBackRecodDao;
    private IRecordData iRecordData;
    /**
     * Static mode flags shared with the launching code, with -1 meaning unset. Being static, they
     * outlive each instance. onDestroy resets only HISTORY_TYPE, and EXAMINATION_TYPE is also
     * restored from saved state.
     */
    public static int EXAMINATION_TYPE = -1;
    public static int HISTORY_TYPE = -1;
    public  static int MATERIALS_TYPE = -1;
    /**
     * The two values compared against questionAnalysisType in the showQuestionAnalysisFragment
     * overloads.
     */
    public static int WRONG_QUESTION_ANALYSIS = 1;
    public static int All_QUESTION_ANALYSIS = 2;

    /**
     * Font sizes offered by the popup and persisted under "question_bank_text_size" in CacheUtils.
     */
    public  static   int SMALL_TEXT_SIZE = 16;
    public  static   int MIDDLE_TEXT_SIZE = 18;
    public  static   int BIG_TEXT_SIZE = 20;
    private String examineCategory;
    protected String questionCategory;

    public String getQuestionCategory() {
        return questionCategory;
    }

    /**
     * Page the analysis screen should open on. The three-argument overload of
     * showQuestionAnalysisFragment resets it to -1.
     */
    public int selectedPosition = -1;
    /**
     * Only read in this class. While false, reopening the analysis screen reloads its data instead
     * of only moving the pager.
     */
    public boolean isAnalysisQuestionSuccess = false;
    public int questionAnalysisType;
    private String userExamineId;
    private int questionsId;

    /**
     * initData compares the first entry with rootCategoryId and the remaining five with
     * categoryId. Any match routes speed training to MaterialsAnswerFragment.
     */
    private static int[] MATERIALS_CATEGORYID = {
            326,
            430,
            431,
            670,
            432,
            445
    };
    private List<Integer> questionIds;
    /**
     * Decides whether getAnswerRecordJson walks a flat or a nested question list, and is stored
     * with speed-training records.
     */
    public int materialsType = QuestionType.COMMON.getValue();//0 不是资料 1是资料
    private String examId;
    private String examType;
    /**
     * Filled from the examineId key of examineCategory each time getSubmitQuestions runs.
     */
    private Long examineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Swipe-back is disabled, so leaving has to go through exit() and its confirmation
        // dialogs.
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_answe);
        try {
            // If the database helper is unavailable, the NullPointerException is swallowed and
            // both DAOs stay null. saveDestroyData then neither saves nor finishes.
            answerBackRecordDao = TrainAppContext.mGkOpenHelper.getDaoSession().getAnswerBackRecordDao();
            pastExamAnswerBackRecodDao =  TrainAppContext.mGkOpenHelper.getDaoSession().getPastExamAnswerBackRecodDao();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        StatusBarUtil.setStatusBarColor(this, R.color.c9);
        fragmentManager = getSupportFragmentManager();
        answerActivityPresenter = new AnswerActivityPresenter(AnswerActivity.this);
        // HISTORY_TYPE 1 takes the stored speed-training path and skips the saved-state handling.
        // Every other value goes through initData.
        if (HISTORY_TYPE != 1){
            // On a fresh start the category comes from the intent and is also copied to
            // examineCategory. On restore only questionCategory and the static type come back, so
            // examineCategory stays null until showAnswerSheetFragment sets it.
            if (savedInstanceState == null) {
                questionCategory = getIntent().getStringExtra(QUESTION_CATEGORY);
                examineCategory = questionCategory;
                Timber.e("onCreate: " + questionCategory + EXAMINATION_TYPE);
            } else {
                questionCategory = savedInstanceState.getString("questionCategory");
                EXAMINATION_TYPE = savedInstanceState.getInt("examination_type");

            }
            initView();
            initData();
        }else {
            initView();
            initSpeedTrainingData();
        }


        // Registration lets wxShareCallback receive posted String events. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These two keys are what the restore branch of onCreate reads back.
        outState.putString("questionCategory",questionCategory);
        outState.putInt("examination_type",EXAMINATION_TYPE);
    }

    public List<Question> getQuestionList() {
        return questions;
    }

    public void setSubmitSuccess(boolean submitSuccess) {
        isSubmitSuccess = submitSuccess;
    }

    /**
     * Must run before initData or setTabSelection, because those methods and hideFragments use
     * llTitleright, tvTime, tvPastExamShare and toolbarTitle.
     */
    private void initView() {
        llSetting = (LinearLayout) findViewById(R.id.ll_setting);
        llSetting.setOnClickListener(this);
        llTitleright = (LinearLayout) findViewById(R.id.ll_title_right);
        tvPastExamShare = (TextView) findViewById(R.id.tv_past_exam_share);
        tvPastExamShare.setTypeface(TrainAppContext.iconFont);
        tvPastExamShare.setOnClickListener(this);
        tvPastExamShare.setVisibility(View.GONE);
        ImageView iv_draft = (ImageView)findViewById(R.id.iv_draft);
        ImageView iv_listing = (ImageView)findViewById(R.id.iv_listing);
        iv_draft.setOnClickListener(this);
        iv_listing.setOnClickListener(this);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setVisibility(View.GONE);
        initToolBar();
    }
    /**
     * Builds the answer fragment from MATERIALS_TYPE alone. Any value other than common or
     * materials returns with an empty container. Unlike initData, it passes the intent category
     * unchanged.
     */
    private void initSpeedTrainingData() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (MATERIALS_TYPE == QuestionType.COMMON.getValue()){
            answerFragment = new SpeedTrainingAnswerFragment();
        } else if (MATERIALS_TYPE == QuestionType.MATERIALS.getValue()){
            materialsType = QuestionType.MATERIALS.getValue();
            answerFragment = new MaterialsAnswerFragment();
        }else {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(QUESTION_CATEGORY,getIntent().getStringExtra(QUESTION_CATEGORY));
        answerFragment.setArguments(bundle);
        if (null == answerFragment) {
            finish();
            return;
        }
        transaction.add(R.id.container, answerFragment);
        transaction.commitAllowingStateLoss();
    }
    private void initData() {
        // HISTORY_TYPE 2 reaches here from onCreate and returns before any fragment is added.
        if (HISTORY_TYPE == 1 || HISTORY_TYPE == 2){
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()) {
            answerFragment = new PastExamAnswerFragment();
            Bundle bundle = new Bundle();
            bundle.putString(QUESTION_CATEGORY,questionCategory);
            answerFragment.setArguments(bundle);
        } else if (EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()) {
            // For example, {"rootCategoryId":5,"categoryId":12} gives rootCategoryId 5 and
            // categoryId 12, and the fragment later receives {"categoryId":12}. A missing key
            // gives 0 through optLong. Unparseable text returns without adding a fragment.
            JSONObject jsonObject = null;
            long rootCategoryId = -1;
            long categoryId = -1;
            try {
                jsonObject = new JSONObject(questionCategory);
                rootCategoryId = jsonObject.optLong("rootCategoryId");
                categoryId = jsonObject.optLong("categoryId");
                jsonObject.remove("rootCategoryId");

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            /**
             * 用rootCategoryId和categoryId与MATERIALS_CATEGORYID中的值进行比较
             * 如果命中其中一个则走资料模块 否则走正常流程
             */
            if (rootCategoryId == MATERIALS_CATEGORYID[0] || categoryId == MATERIALS_CATEGORYID[1] ||
                    categoryId == MATERIALS_CATEGORYID[2] || categoryId == MATERIALS_CATEGORYID[3] ||
                    categoryId == MATERIALS_CATEGORYID[4] || categoryId == MATERIALS_CATEGORYID[5]) {
                // materialsType is set together with the fragment so that a later save walks the
                // nested materials layout.
                answerFragment = new MaterialsAnswerFragment();
                materialsType = QuestionType.MATERIALS.getValue();
            } else {
                answerFragment = new SpeedTrainingAnswerFragment();
                materialsType = QuestionType.COMMON.getValue();
            }
            Bundle bundle = new Bundle();
            // The fragment receives the category without rootCategoryId, which was removed above.
            bundle.putString(QUESTION_CATEGORY, jsonObject.toString());
            answerFragment.setArguments(bundle);
        } else if (EXAMINATION_TYPE == ExamType.DAILY_EXERCISE.getValue()) {
            answerFragment = new CommonAnswerFragment();
            // Daily exercise hides the fragment's share and check-answer control.
            answerFragment.setShareCheckAnswerVisibility(false);
        } else if (EXAMINATION_TYPE == ExamType.INTELLIGENT_LEARNING_EASY_WRONG_TOPIC.getValue() || EXAMINATION_TYPE == ExamType.INTELLIGENT_LEARNING_DO_EXERCISE.getValue()) {
            answerFragment = new IntelligentLearningAnswerFragment();
        } else if (EXAMINATION_TYPE == ExamType.COURSE_DETAIL_EXERCISE.getValue()) {
            Bundle bundle = new Bundle();
            bundle.putString(QUESTION_CATEGORY,getIntent().getStringExtra(QUESTION_CATEGORY));
            answerFragment = new CourseDetailAnswerFragment();
            answerFragment.setArguments(bundle);
        } else if (EXAMINATION_TYPE == ExamType.PROBLEM_RECORD.getValue()) {
            // Problem records open straight on the result screen. answerFragment stays null, so
            // setTabSelection(0) later builds a common or speed-training fragment.
            llTitleright.setVisibility(View.GONE);
            setTabSelection(2);
            return;
        } else if (EXAMINATION_TYPE == ExamType.TOPIC_ANALYSIS.getValue()) {
            // Here the category is a plain integer string. Non-numeric text makes Integer.valueOf
            // throw NumberFormatException.
            questionsId = Integer.valueOf(questionCategory);
            getSingleQuestionAnswer(questionsId);
            llTitleright.setVisibility(View.GONE);
            return;
        } else {
            // An unrecognised type is rewritten to daily exercise, so exit() and
            // getSubmitQuestions then treat the session as daily exercise.
            EXAMINATION_TYPE = ExamType.DAILY_EXERCISE.getValue();
            answerFragment = new CommonAnswerFragment();
            answerFragment.setShareCheckAnswerVisibility(false);
        }

        if (null == answerFragment) {
            finish();
            return;
        }
        transaction.add(R.id.container, answerFragment);
        transaction.commitAllowingStateLoss();
        // An empty title marks the answering screen, which is how exit() recognises it.
        toolbarTitle.setText("");
    }

    public void showAnswerSheetFragment(String examineCategory, ArrayList<Question> questions) {
        // Keeps the category and question list handed over by the answer fragment. examineCategory
        // is what getSubmitQuestions later parses.
        this.examineCategory = examineCategory;
        this.questions = questions;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // The first call passes the category as an argument. Later calls only show the sheet and
        // call initData so it redraws from current state.
        if (null == answerSheetFragment) {
            answerSheetFragment = new AnswerSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("examineCategory", examineCategory);
            answerSheetFragment.setArguments(bundle);
            transaction.add(R.id.container, answerSheetFragment);
        } else {
            transaction.show(answerSheetFragment);
            answerSheetFragment.initData();
        }
        transaction.commitAllowingStateLoss();
        toolbarTitle.setText(R.string.answer_sheet);
    }

    public List<Integer> getQuestionIds() {
        return questionIds;
    }

    public String getUserExamineId() {
        return userExamineId;
    }

    /**
     * Opens the analysis screen without a preselected page.
     */
    public void showQuestionAnalysisFragment(String userExamineId, List<Integer> questionIds, int questionAnalysisType) {
        selectedPosition = -1;
        this.questionIds = questionIds;
        this.userExamineId = userExamineId;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (null == questionAnalysisFragment) {
            questionAnalysisFragment = new QuestionAnalysisFragment();
            transaction.add(R.id.container, questionAnalysisFragment);
        } else {
            // Compares with the previous type, because the field is updated only at the end.
            // Example: going from wrong-only (1) to all (2) reloads and does not reset the pager,
            // since the types differ. Reopening all (2) after a successful load keeps the data and
            // returns to page 0.
            if (this.questionAnalysisType != questionAnalysisType || !isAnalysisQuestionSuccess) {
                questionAnalysisFragment.initDataAgain();
            }
            if (this.questionAnalysisType == questionAnalysisType && questionAnalysisType == All_QUESTION_ANALYSIS) {
                questionAnalysisFragment.setPagerPosition(0);
            }
            transaction.show(questionAnalysisFragment);
        }
        transaction.commitAllowingStateLoss();
        toolbarTitle.setText(R.string.question_analysis);
        if (this.questionAnalysisType != questionAnalysisType)
            this.questionAnalysisType = questionAnalysisType;
    }

    /**
     * Opens the analysis screen on a chosen page.
     */
    public void showQuestionAnalysisFragment(String userExamineId, List<Integer> questionIds, int questionAnalysisType, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.questionIds = questionIds;
        this.userExamineId = userExamineId;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (null == questionAnalysisFragment) {
            questionAnalysisFragment = new QuestionAnalysisFragment();
            transaction.add(R.id.container, questionAnalysisFragment);
        } else {
            // The pager only jumps when the previous view was not wrong-only and the last load
            // succeeded. Otherwise the data is reloaded, because the page index may not match the
            // loaded list.
            if (this.questionAnalysisType != WRONG_QUESTION_ANALYSIS && isAnalysisQuestionSuccess) {
                questionAnalysisFragment.setPagerPosition(selectedPosition);
            } else {
                questionAnalysisFragment.initDataAgain();
            }
            transaction.show(questionAnalysisFragment);
        }
        transaction.commitAllowingStateLoss();
        toolbarTitle.setText(R.string.question_analysis);
        if (this.questionAnalysisType != questionAnalysisType)
            this.questionAnalysisType = questionAnalysisType;
    }
    public int getQuestionsId() {
        return questionsId;
    }

    /**
     * The forfeit dialog appears only in speed training, before any result screen exists, and
     * until the user has confirmed once. Every other case shows the answer directly.
     */
    public void checkSingleAnswer(Integer questionsId) {
        if (!isCheckSingleQuestionAnswer && answerResultFragment == null && EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()) {
            showCheckSingleAnswerDialog(questionsId);
        } else {
            getSingleQuestionAnswer(questionsId);
        }
    }

    private void getSingleQuestionAnswer(Integer questionsId) {
        // Both id lists become one-element lists, so afterwards getQuestionIds and
        // getAllQuestionList return only this question.
        this.questionsId = questionsId;
        this.questionIds = new ArrayList<>();
        questionIds.add(questionsId);
        this.allQuestionList = new ArrayList<>();
        allQuestionList.add(questionsId);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (null == singleQuestionAnalysisFragment) {
            singleQuestionAnalysisFragment = new SingleQuestionAnalysisFragment();
            transaction.add(R.id.container, singleQuestionAnalysisFragment);
        } else {
            // The existing fragment reloads for the new questionsId before it is shown.
            singleQuestionAnalysisFragment.initDataAgain();
            transaction.show(singleQuestionAnalysisFragment);
        }
        transaction.commitAllowingStateLoss();
        toolbarTitle.setText(R.string.question_analysis);
    }

    private void showCheckSingleAnswerDialog(Integer questionsId) {
        new MaterialDialog.Builder(this)
                .title("确定要查看答案？")
                .content("查看答案后当次答题不能领取红包")
                .positiveText(R.string.ensure)
                .onPositive((dialog, which) -> {
                    // The flag is set before showing the answer, so getRedPacket will refuse for
                    // the rest of the session.
                    isCheckSingleQuestionAnswer = true;
                    getSingleQuestionAnswer(questionsId);
                })
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Every caller runs this first, so only the fragment shown afterwards is visible. The share
     * icon and timer are hidden as well, and callers that need them re-show them after this call.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != answerFragment) {
            transaction.hide(answerFragment);
        }
        if (null != answerSheetFragment) {
            transaction.hide(answerSheetFragment);
        }
        if (null != answerResultFragment) {
            transaction.hide(answerResultFragment);
        }
        if (null != questionAnalysisFragment) {
            transaction.hide(questionAnalysisFragment);
        }
        if (null != singleQuestionAnalysisFragment) {
            transaction.hide(singleQuestionAnalysisFragment);
        }
        tvPastExamShare.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
    }

    protected void initToolBar() {
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The home arrow routes through onOptionsItemSelected into exit().
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets HISTORY_TYPE so the next launch takes the initData path unless the caller sets it
        // again. The other static flags keep their values.
        HISTORY_TYPE = -1;
        answerActivityPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar arrow and the back key both go through exit(), so the two behave the
                // same way.
                exit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void exit() {
        String titleName = toolbarTitle.getText().toString();
        // This check must come first. getSingleQuestionAnswer sets the same question-analysis
        // title as the full analysis, so without it back would jump to the result screen.
        // Topic-analysis launches have no answering screen to return to, so they finish.
        if (null != singleQuestionAnalysisFragment && singleQuestionAnalysisFragment.isVisible()) {
            if (EXAMINATION_TYPE == ExamType.TOPIC_ANALYSIS.getValue()) {
                finish();
                return;
            }
            setTabSelection(0);
        } else if ("".equals(titleName)) {
            if (isSubmitSuccess) {
                AnswerActivity.this.finish();
            } else {
                if (EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue() || EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()){
                    showExitBackRecordDialog();
                }else {
                    showExitDialog();
                }
            }
        } else if (getResources().getString(R.string.answer_sheet).equals(titleName)) {
            setTabSelection(0);
        } else if (getResources().getString(R.string.answer_result).equals(titleName)) {
            finish();
        } else if (getResources().getString(R.string.question_analysis).equals(titleName)) {
            // From full analysis, back returns to the result screen.
            setTabSelection(2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here keeps the system from closing the activity without exit()'s
        // checks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确认离开已做练习
     */
    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .title("确定要退出？")
                .content("退出后答案不会保存")
                .positiveText(R.string.ensure)
                .onPositive((dialog, which) -> AnswerActivity.this.finish())
                .negativeText(R.string.cancel)
                .show();
    }
    /**
     * 确认退出并保存未完成的练习
     */
    private void showExitBackRecordDialog() {
        // Confirming calls saveDestroyData. That method finishes only when both DAOs exist and,
        // for past exams, when examType and examId are set.
        new MaterialDialog.Builder(this)
                .title("确定要退出？")
                .content("退出后未完成的练习将会保存")
                .positiveText(R.string.ensure)
                .onPositive((dialog, which) -> saveDestroyData())
                .negativeText(R.string.cancel)
                .show();
    }
    /**
     * Index 0 is answering, 1 the sheet, 2 the result and 3 the analysis. Any other index hides
     * everything and shows nothing.
     */
    public void setTabSelection(int index) {
        setToolbarTitle(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (null == answerFragment) {
                    // When rebuilt here, only speed training gets its own fragment, and every
                    // other type gets CommonAnswerFragment.
                    if (EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()) {
                        answerFragment = new SpeedTrainingAnswerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(QUESTION_CATEGORY, questionCategory);
                        answerFragment.setArguments(bundle);
                    } else {
                        answerFragment = new CommonAnswerFragment();
                    }
                    transaction.add(R.id.container, answerFragment);
                } else {
                    transaction.show(answerFragment);
                }
                break;
            case 1:
                if (null == answerSheetFragment) {
                    answerSheetFragment = new AnswerSheetFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("examineCategory", examineCategory);
                    answerSheetFragment.setArguments(bundle);
                    transaction.add(R.id.container, answerSheetFragment);
                } else {
                    transaction.show(answerSheetFragment);
                }
                break;
            case 2:
                if (null == answerResultFragment) {
                    answerResultFragment = new AnswerResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("examineCategory", examineCategory);
                    answerResultFragment.setArguments(bundle);
                    transaction.add(R.id.container, answerResultFragment);
                } else {
                    transaction.show(answerResultFragment);
                }
                // The share icon must be re-shown after hideFragments cleared it, and only a
                // past-exam session gets it.
                if (answerFragment instanceof PastExamAnswerFragment) {
                    tvPastExamShare.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (null == questionAnalysisFragment) {
                    questionAnalysisFragment = new QuestionAnalysisFragment();
                    Bundle bundle = new Bundle();
                    // userExamineId is passed only when the analysis fragment is first created.
                    // Later shows reuse the first value.
                    bundle.putString("userExamineId", userExamineId);
                    questionAnalysisFragment.setArguments(bundle);
                    transaction.add(R.id.container, questionAnalysisFragment);
                } else {
                    transaction.show(questionAnalysisFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void setToolbarTitle(int index) {
        switch (index) {
            case 0:
                toolbarTitle.setText("");
                break;
            case 1:
                toolbarTitle.setText(R.string.answer_sheet);
                break;
            case 2:
                toolbarTitle.setText(R.string.answer_result);
                break;
            case 3:
                toolbarTitle.setText(R.string.question_analysis);
                break;
        }
    }

    /**
     * Returns to the answering screen on a given page, creating the fragment the same way
     * setTabSelection(0) does.
     */
    public void showAnswerFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (null == answerFragment) {
            if (EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()) {
                answerFragment = new SpeedTrainingAnswerFragment();
                Bundle bundle = new Bundle();
                bundle.putString(QUESTION_CATEGORY, questionCategory);
                answerFragment.setArguments(bundle);
            } else {
                answerFragment = new CommonAnswerFragment();
            }
            transaction.add(R.id.container, answerFragment);
        } else {
            transaction.show(answerFragment);
        }
        // The page is selected before the commit, on a fragment that may only just have been
        // added.
        answerFragment.selectViewPagerPosition(position);
        transaction.commitAllowingStateLoss();
        toolbarTitle.setText("");
    }

    public void setAllQuestionList(List<Integer> allQuestionList) {
        this.allQuestionList = allQuestionList;
    }

    public List<Integer> getAllQuestionList() {
        return allQuestionList;
    }


    @Override
    public void onClick(View v) {
        // One listener serves several views. Each id is tested separately, so a click runs only
        // the matching block.
        int vId = v.getId();
        if (vId == R.id.ll_setting) {
            // The popup is inflated once and reused, shown 5dp below the settings button.
            if (null == mPopupWindow) {
                createPopupWindow();
            }
            mPopupWindow.showAsDropDown(llSetting, UIHelper.dip2Pixel(0), UIHelper.dip2Pixel(5));
        }

        if (vId == R.id.iv_listing) {
            // Ignores clicks before an answer fragment exists and rapid repeat taps.
            if (answerFragment == null || ButtonClickUtils.isFastDoubleClick()) {
                return;
            }
            llTitleright.setVisibility(View.GONE);
            showAnswerSheetFragment(answerFragment.examineCategory(),answerFragment.questions);
            // The timer is shown only after showAnswerSheetFragment, because its hideFragments
            // call hides tvTime.
            tvTime.setVisibility(View.VISIBLE);

        }
        if (vId == R.id.tv_small_text_size) {
            setTextColor(tvSmallTextSize);
            // Each size choice highlights its label, persists the value for the next popup, then
            // applies it to the open fragments.
            CacheUtils.putInt("question_bank_text_size",SMALL_TEXT_SIZE);
            setTextSize(SMALL_TEXT_SIZE);
        }

        if (vId == R.id.tv_middle_text_size) {
            setTextColor(tvMiddleTextSize);
            CacheUtils.putInt("question_bank_text_size",MIDDLE_TEXT_SIZE);
            setTextSize(MIDDLE_TEXT_SIZE);
        }

        if (vId == R.id.tv_big_text_size) {
            setTextColor(tvBigTextSize);
            CacheUtils.putInt("question_bank_text_size",BIG_TEXT_SIZE);
            setTextSize(BIG_TEXT_SIZE);
        }

        if (vId == R.id.iv_draft) {
            ActivityFacade.gotoDraftActivity();
        }

        if (vId == R.id.tv_past_exam_share) {
            pastExamResultShare();
        }
    }

    private Dialog shareDialog;
    private TextView tvPastExamShare;

    /**
     * Builds a share link carrying the result fragment's share content, URL-encoded as a query
     * value. The content is empty if no result screen exists.
     */
    private void pastExamResultShare() {
        String pastExamShareContent = "";
        if (answerResultFragment != null) {
            pastExamShareContent = answerResultFragment.pastExamShareContent;
        }
        String content = "";
        try {
            content = URLEncoder.encode(pastExamShareContent, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The dialog and its URL are built only on the first call. Later calls show the same
        // dialog again.
        if (shareDialog == null) {
            String shareUrl = RemoteApiClient.shareBaseUrl+"/pages/examine.html?examData=" + content;
            String shareTitle = getResources().getString(R.string.share_title);
            String shareText = getResources().getString(R.string.share_text);
            // Each outcome dismisses the dialog and shows a toast with the result text.
            shareDialog = QuestionBankUtil.createShareDialog(AnswerActivity.this, shareUrl, shareTitle, shareText, new PlatActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    shareCallback(shareDialog, "分享成功");
                }

                @Override
                public void onError(Platform platform, int i, int i1, Throwable throwable) {
                    shareCallback(shareDialog, "分享失败:" + (throwable != null ? throwable.getMessage() : ""));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    shareCallback(shareDialog, "分享取消");
                }
            }).dialog;
        }
        if (shareDialog != null) {
            shareDialog.show();
        }
    }

    public void onRightGone() {
        llTitleright.setVisibility(View.GONE);
    }
    /**
     * Dismisses only a dialog that is still showing, then always shows the message.
     */
    private void shareCallback(Dialog dialog, String message) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        UIHelper.showToastForShort(AnswerActivity.this, message);
    }
    /**
     * Only fragments that already exist get the new size.
     */
    private void setTextSize(int size) {
        if (null != answerFragment) {
            answerFragment.setTextSize(size);
        }
        if (null != questionAnalysisFragment) {
            questionAnalysisFragment.setTextSize(size);
        }
    }

    /**
     * Resets the three labels to black, then marks the chosen one with c9. Labels not yet inflated
     * are skipped.
     */
    private void setTextColor(TextView textView) {
        if (tvSmallTextSize != null) {
            tvSmallTextSize.setTextColor(getResources().getColor(R.color.black));
        }
        if (tvMiddleTextSize != null) {
            tvMiddleTextSize.setTextColor(getResources().getColor(R.color.black));
        }
        if (tvBigTextSize != null) {
            tvBigTextSize.setTextColor(getResources().getColor(R.color.black));
        }
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.c9));
        }
    }

    private void createPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.select_textsize_view, null);
        tvSmallTextSize = (TextView) view.findViewById(R.id.tv_small_text_size);
        tvSmallTextSize.setOnClickListener(this);
        tvMiddleTextSize = (TextView) view.findViewById(R.id.tv_middle_text_size);
        tvMiddleTextSize.setOnClickListener(this);
        tvBigTextSize = (TextView) view.findViewById(R.id.tv_big_text_size);
        tvBigTextSize.setOnClickListener(this);
        // Highlights the stored size. Any other stored value, including none, highlights the
        // middle size.
        int questionBankTextSize = CacheUtils.getInt("question_bank_text_size");
        if (questionBankTextSize == SMALL_TEXT_SIZE) {
            setTextColor(tvSmallTextSize);
        } else if (questionBankTextSize == MIDDLE_TEXT_SIZE) {
            setTextColor(tvMiddleTextSize);
        } else if (questionBankTextSize == BIG_TEXT_SIZE) {
            setTextColor(tvBigTextSize);
        } else {
            setTextColor(tvMiddleTextSize);
        }
        // The popup is focusable and closes on outside touches. A background drawable is set
        // together with outside-touchable for that behaviour.
        mPopupWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.select_text_size_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    public BaseAnswerFragment getAnswerFragment() {
        return answerFragment;
    }

    /**
     * Passes the flip request to the answer fragment, if one exists.
     */
    public void flipOver(boolean flipOverFlag) {
        if (answerFragment != null) {
            answerFragment.flipOver(flipOverFlag);
        }
    }

    private Dialog shareRedPacketDialog;
    private ShareElement redPacketShareElement;

    /**
     * Receives every String posted on the default EventBus. Both share dialogs are dismissed
     * first. "wx_success" shows a success toast only when the answer screen is not visible, and
     * any other status, including empty, shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxShareCallback(String status) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (shareRedPacketDialog != null && shareRedPacketDialog.isShowing()) {
            shareRedPacketDialog.dismiss();
        }
        if (!StringUtil.isEmpty(status) && status.equals("wx_success")) {
            if (answerFragment == null || !answerFragment.isVisible()) {
                UIHelper.showToastAsCenter(this, "分享成功");
            }
        } else {
            UIHelper.showToastAsCenter(this, "分享失败");
        }
    }

    /**
     * 领取红包
     */
    public void getRedPacket() {
        // After the user has viewed an answer in speed training, the presenter is never asked.
        if (isCheckSingleQuestionAnswer && EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()) {
            UIHelper.showToastAsCenter(this, "本次答题查看过答案，不能领取红包");
        } else {
            answerActivityPresenter.getRedPacket();
        }
    }

    /**
     * Example: questionId 42 shares shareBaseUrl + "/pages/exam.html?questionId=42". The first
     * call builds the dialog and keeps its ShareElement. Later calls rebind the icon listeners on
     * the stored shareView so the new URL takes effect.
     */
    public void shareAndGetRedPacket(int questionId) {
        String shareUrl = RemoteApiClient.shareBaseUrl+"/pages/exam.html?questionId="+questionId;
        String shareTitle = getResources().getString(R.string.share_title);
        String shareText = getResources().getString(R.string.red_packet_text);
        if (shareRedPacketDialog == null) {
            redPacketShareElement = QuestionBankUtil.createShareDialog(AnswerActivity.this, shareUrl, shareTitle, shareText, redPacketPlatActionListener);
            shareRedPacketDialog = redPacketShareElement.dialog;
        } else {
            QuestionBankUtil.setShareDialogIconClickListener(AnswerActivity.this, shareUrl, shareTitle, shareText, redPacketPlatActionListener,redPacketShareElement.shareView);
        }
        if (shareRedPacketDialog != null) {
            shareRedPacketDialog.show();
        }
    }
    /**
     * 分享回调
     */
    private PlatActionListener redPacketPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (shareRedPacketDialog != null && shareRedPacketDialog.isShowing()) {
                shareRedPacketDialog.dismiss();
            }
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            shareCallback(shareRedPacketDialog, "分享失败:" + (throwable != null ? throwable.getMessage() : ""));

        }

        @Override
        public void onCancel(Platform platform, int i) {
            shareCallback(shareRedPacketDialog, "分享取消");

        }
    };
    /**
     * Holder returned by createShareDialog. shareView is kept so shareAndGetRedPacket can rebind
     * its icons.
     */
    public static class ShareElement {
        public Dialog dialog;
        public View shareView;
    }
    public void setExamineId(String examineId) {

        this.examId = examineId;

    }
    public String getExamineId() {

        return examId;

    }
    /**
     * Together with examId, it is required before a past-exam record is saved.
     */
    public void setexamType(String examType) {//传递练习的类型
        this.examType = examType;
    }
    /**
     * Needs both DAOs, or nothing happens and the activity stays open. Past exams missing examType
     * or examId return before finish(), so the user remains on the screen. Any exception during
     * saving is logged and the activity still finishes.
     */
    public void saveDestroyData(){
        if(answerBackRecordDao != null && pastExamAnswerBackRecodDao != null){
            iRecordData = new AnswerRecrodDataTool();
            try {
                questions = answerFragment.questions;
                if(questions != null){
                    if (EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()){
                        iRecordData.InsertSpeendTrainingAnswerData(answerBackRecordDao,materialsType,getAnswerRecordJson().toString());
                    }else if (EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()){
                        if (StringUtil.isEmpty(examType) || StringUtil.isEmpty(examId)){
                            return;
                        }
                        iRecordData.InsertPastExamnAnswerData(pastExamAnswerBackRecodDao,examType,examId,getAnswerRecordJson().toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e("插入数据库失败");
            }
            finish();
        }

    }

    public JSONObject getAnswerRecordJson() throws JSONException {
        // A MATERIALS_TYPE set by the caller overrides the value initData chose.
        if(MATERIALS_TYPE != -1){
            materialsType = MATERIALS_TYPE;
        }
        if(answerFragment == null){
            finish();
            return null;
        }
        questions = answerFragment.questions;
        JSONObject jsonObject = new JSONObject();
        // The fragment's data JSON is filled in and returned. Its "obj.questions" array must line
        // up index by index with answerFragment.questions.
        JSONObject object2 = answerFragment.getdataJson();
        JSONObject objectTemp = object2.optJSONObject("obj");
        if (materialsType == QuestionType.COMMON.getValue()) {
            JSONArray array = objectTemp.optJSONArray("questions");
            if(object2 == null){
                finish();
                return null;
            }
            for (int i = 0; i < questions.size(); i++) {
                JSONObject itemObj = (JSONObject) array.opt(i);
                // Example: a question with no answer gets userAnswer "" instead of a null value.
                itemObj.put("userAnswer", questions.get(i).getUserAnswer() == null ? "" : questions.get(i).getUserAnswer());
                if (EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()) {
                    if (questions.get(i).getAnswerTimes() > 0) {
                        itemObj.put("times", questions.get(i).getAnswerTimes());
                    } else {
                        itemObj.put("times", questions.get(i).getAnswerTimes());
                    }
                }
            }
            if (EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()) {
                // Past exams also store the elapsed time, with negative values written as 0.
                long userTime = ((PastExamAnswerFragment) answerFragment).getRecordTime();
                if (userTime <= 0) {
                    userTime = 0;
                }
                object2.put("totalTimes", userTime);
            }
        } else if (materialsType == QuestionType.MATERIALS.getValue()) {
            // Materials data nests a questions array inside each material. Every nested array is
            // filled from the same flat question list by index k.
            JSONArray array = objectTemp.optJSONArray("questions");
            for (int j = 0; j < array.length(); j++) {
                JSONObject itemObj = (JSONObject) array.opt(j);
                JSONArray arrayTemp = itemObj.optJSONArray("questions");
                if(object2 == null){
                    finish();
                    return null;
                }

                for (int k = 0; k < questions.size(); k++) {
                    JSONObject itemObjTemp = (JSONObject) arrayTemp.opt(k);
                    itemObjTemp.put("userAnswer", questions.get(k).getUserAnswer() == null ? "" : questions.get(k).getUserAnswer());
                }
            }
        }
        return object2;
    }

    /**
     * Builds the submit payload from answerFragment.questions: one entry per question with answer,
     * correct 0, times and questionId.
     */
    public JSONObject getSubmitQuestions() throws JSONException {
        if(answerFragment == null){
            finish();
            return null;
        }
        questions = answerFragment.questions;
        Timber.e("AnswerActivity");
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int totalTime = 0;
        for (int i = 0; i < questions.size(); i++) {
            JSONObject json_Questions = new JSONObject();
            // The literal text "null" as an answer is sent as an empty string.
            json_Questions.put("answer", "null".equals(questions.get(i).getUserAnswer()) ? "" : questions.get(i).getUserAnswer());
            json_Questions.put("correct", 0);
            if (EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()) {
                if (questions.get(i).getAnswerTimes() > 0) {
                    json_Questions.put("times", questions.get(i).getAnswerTimes());
                } else {
                    // Past exams fall back to getTimes() when no answer time was recorded, and
                    // negatives become 0.
                    json_Questions.put("times", questions.get(i).getTimes() > 0 ? questions.get(i).getTimes() : 0);
                }
            } else {
                json_Questions.put("times", questions.get(i).getAnswerTimes() > 0 ? questions.get(i).getAnswerTimes() : 0);
            }
            json_Questions.put("questionId", questions.get(i).getQuestionId() == null ? "" : questions.get(i).getQuestionId());
            jsonArray.put(json_Questions);
            // Only positive times are added. Example: times 30, 0 and 45 give totalTimes 75.
            totalTime += questions.get(i).getAnswerTimes() > 0 ? questions.get(i).getAnswerTimes() : 0;
        }

        // examineCategory must be JSON, otherwise JSONException reaches the caller. A missing
        // examineId gives 0.
        examineId = new JSONObject(examineCategory).optLong("examineId");
        jsonObject.put("examineId", examineId);
        jsonObject.put("totalTimes", totalTime > 0 ? totalTime : 0);

        // Type codes sent by exam type: daily 4, arena 3, past exam 6, intelligent exercise 7,
        // easy-wrong topics 8, course detail 9, and 1 for any other type.
        if (EXAMINATION_TYPE == ExamType.DAILY_EXERCISE.getValue()) {
            jsonObject.put("type", 4);
        } else if (EXAMINATION_TYPE == ExamType.ARENA.getValue()) {
            jsonObject.put("type", 3);
        } else if (EXAMINATION_TYPE == ExamType.PAST_EXAM.getValue()) {
            jsonObject.put("type", 6);
        } else if (EXAMINATION_TYPE == ExamType.INTELLIGENT_LEARNING_DO_EXERCISE.getValue()) {
            jsonObject.put("type", 7);
        } else if (EXAMINATION_TYPE == ExamType.INTELLIGENT_LEARNING_EASY_WRONG_TOPIC.getValue()) {
            jsonObject.put("type", 8);
        }else if (EXAMINATION_TYPE == ExamType.COURSE_DETAIL_EXERCISE.getValue()) {
            jsonObject.put("type", 9);
        } else {
            jsonObject.put("type", 1);
        }

        jsonObject.put("userId", "");
        jsonObject.put("answers", jsonArray);

        return jsonObject;
    }
}
