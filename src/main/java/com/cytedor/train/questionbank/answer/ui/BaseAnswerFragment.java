/*
 * Runs one question-answering session as a fragment that pages through questions in a ViewPager.
 * The static AnswerActivity.EXAMINATION_TYPE decides whether data comes from the fragment
 * arguments or from the presenter, and the presenter hands results back through showSuccess into
 * doSuccess. doSuccess parses metadata and per-question data, refills the question list that the
 * pager adapter reads, calls initData, jumps to a start page and starts timing when a duration was
 * parsed. Next/previous navigation goes through two delegate buttons built in code, so flipOver
 * and real clicks share one onClick path. Collection state is kept in step by presenter callbacks
 * and by Question events from EventBus.
 */
package com.cytedor.train.questionbank.answer.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import timber.log.Timber;

import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.QuestionFragment;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.answer.data.ParseDataResult;
import com.cytedor.train.questionbank.answer.data.ParseMetaDataResult;
import com.cytedor.train.questionbank.answer.data.parse.DataParseInvoker;
import com.cytedor.train.questionbank.answer.data.parse.MetaDataParseFactory;
import com.cytedor.train.questionbank.answer.presenter.BaseAnswerFragmentPresenter;
import com.cytedor.train.questionbank.answer.ui.adapter.QuestionPagerAdapter;
import com.cytedor.train.questionbank.answer.ui.view.IBaseAnswerView;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.helper.TextStyleHelper;
import com.cytedor.train.questionbank.helper.ValueFormatHelper;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseAnswerFragment extends BaseGKFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, IBaseAnswerView {

    /**
     * Ids for the delegate buttons created in initView; onClick compares the clicked view's id
     * against these to recognise previous/next requests, including those fired by flipOver through
     * callOnClick.
     */
    protected static int BTN_PRE_QUESTION = R.id.btn_pre_question_delegate;
    protected static int BTN_NEXT_QUESTION = R.id.btn_next_question_delegate;

    /**
     * Shared by reference with the QuestionPagerAdapter in initView, so doSuccess refills this
     * list with clear/addAll instead of assigning a new list.
     */
    public ArrayList<Question> questions = new ArrayList<>();
    protected Integer status;

    /**
     * Read only through getRecordTime, which parses its decimal text with Integer.parseInt, so a
     * value outside int range throws NumberFormatException there.
     */
    public long backRecordTime;
    protected int times;                                    //  试卷持续时间
    protected int materialsTotalTimes;                      //  材料题的总时间
    protected int perQuestionTime;                          //  专项练习和日常练习不包括材料题，每题时间
    /**
     * Parsed from the response metadata; a non-null value is what makes doSuccess start the answer
     * timer through onStartTime.
     */
    protected Integer oriTimes;                             //  原始持续时间
    protected String title;
    protected boolean isAnswerFinished;
    protected boolean isQuestionAnswerFinished;

    protected Long examineId;

    /**
     * Holds the first SPEED_TRAINING response seen; doSuccess only assigns it while it is still
     * null, so later reloads do not replace it.
     */
    protected JSONObject dataJson = null;                   //  针对专项练习

    protected QuestionPagerAdapter adapter;
    /**
     * Handed to the adapter together with questions; the methods here look pages up by pager
     * position and cast each value to QuestionFragment.
     */
    protected HashMap<Integer, Fragment> mFragments = new LinkedHashMap<>();
    /**
     * doSearch resets this to a single entry, 0, before each load, so the 0 added in initView is
     * cleared right away by the doSearch that follows.
     */
    protected List<Integer> showedPositions = new ArrayList<>();

    /**
     * Indexed by the pager's current item when sharing or checking a single answer; both uses
     * check the index against the array length first.
     */
    protected Integer[] questionsIds;                       // 分享和查看答案需要上传的套卷的题目Id

    //用于收集材料题的信息
    protected HashMap<Integer, Integer> materialsTimes = new LinkedHashMap<>();
    /**
     * doSuccess clears the old map and then replaces the reference with the map from the parse
     * result.
     */
    protected HashMap<Integer, JSONArray> materialsQuestionIds = new LinkedHashMap<>();
    protected Integer questionNum;

    protected LoadingPageHelper loadingPageHelper;
    protected ViewPager viewPager;
    protected TextView tvHandIn;
    protected ImageView ivCollection;
    protected RelativeLayout rlCollection;

    protected TextView tvTitleDelegate;
    protected Button btnPreQuestionDelegate;
    protected Button btnNextQuestionDelegate;
    protected BaseAnswerFragmentPresenter presenter;
    protected AlertDialog dialog;
    protected View coverView;
    protected Button btnStartAnswer;

    /**
     * startAnswerTime and currentPageTime are both set to the same moment in onStartTime; the
     * other timing fields are not written in this class.
     */
    protected long startAnswerTime;
    protected long currentPageTime;
    protected long questionAnswerFinishedTime;
    protected long endAnswerTime;
    protected boolean isPrompted;

    /**
     * Used as the index of the current question by navigation, collection and clickability code;
     * this class reads it but does not update it.
     */
    protected int currentPosition;
    protected int endViewPagerPosition;

    private LinearLayout llShareCheckAnswer;

    protected TextView tvRedPacket;
    protected TextView tvCheckAnswer;
    /**
     * Applied when initView runs; if the view already exists, setShareCheckAnswerVisibility hides
     * the row directly instead.
     */
    private boolean shareCheckAnswerVisibility = true;

    public TextView getTvTitleDelegate() {
        return tvTitleDelegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so network results come back through
        // showSuccess, showError, showEmpty and the collect callbacks.
        presenter = new BaseAnswerFragmentPresenter(this);
        // Registration is paired with the unregister in onDestroy; onDataSynEvent receives
        // Question events while registered.
        EventBus.getDefault().register(this);

    }

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_baseanswer, container, false);

        // initView must run before doSearch: the load path uses loadingPageHelper, and history
        // data in getInfo reaches doSuccess synchronously, which needs viewPager, adapter and the
        // other views.
        initView();
        doSearch(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void doSearch(boolean isRefresh) {
        // Only a refresh shows the loading page; both paths reset showedPositions and reload.
        if (isRefresh) {
            loadingPageHelper.showLoading();
        }
        showedPositions.clear();
        showedPositions.add(0);
        getInfo();
    }

    protected void initView() {

        loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty));

        // The retry control on the error page reloads with the loading page shown.
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch(true);
            }
        });

        View emptyView = fragmentView.findViewById(R.id.loading_page_empty);
        emptyView.findViewById(R.id.btn_login).setOnClickListener(this);

        showedPositions.add(0);

        coverView = fragmentView.findViewById(R.id.over_layer);

        //交卷
        tvHandIn = (TextView) fragmentView.findViewById(R.id.tv_hand_in);
        tvHandIn.setOnClickListener(this);

        //收藏
        ivCollection = (ImageView) fragmentView.findViewById(R.id.iv_collection);
        rlCollection = (RelativeLayout) fragmentView.findViewById(R.id.rl_collection);

        rlCollection.setOnClickListener(this);

        // The title and navigation buttons are delegates built in code rather than taken from the
        // layout; the previous-question delegate starts hidden.
        tvTitleDelegate = new TextView(activity);
        btnPreQuestionDelegate = new Button(activity);
        btnPreQuestionDelegate.setId(BTN_PRE_QUESTION);
        btnPreQuestionDelegate.setVisibility(View.GONE);
        btnPreQuestionDelegate.setOnClickListener(this);

        btnNextQuestionDelegate = new Button(activity);
        btnNextQuestionDelegate.setId(BTN_NEXT_QUESTION);
        btnNextQuestionDelegate.setOnClickListener(this);

        viewPager = (ViewPager) fragmentView.findViewById(R.id.pager);

        // The adapter receives the same mFragments map and questions list this fragment mutates,
        // so notifyDataSetChanged in initData is enough to show new data.
        adapter = new QuestionPagerAdapter(getChildFragmentManager(), mFragments, questions);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);


        //  开始答题
        btnStartAnswer = (Button) fragmentView.findViewById(R.id.btn_start_answer);

        // Honours a visibility set through setShareCheckAnswerVisibility before the view existed.
        llShareCheckAnswer = (LinearLayout)fragmentView.findViewById(R.id.ll_share_check_answer);
        if(!shareCheckAnswerVisibility){
            llShareCheckAnswer.setVisibility(View.GONE);
        } else {
            llShareCheckAnswer.setVisibility(View.VISIBLE);
        }

        tvRedPacket = (TextView)fragmentView.findViewById(R.id.tv_red_packet);
        tvRedPacket.setTypeface(TrainAppContext.iconFont);
        String sharePacket = activity.getResources().getString(R.string.share_red_packet);

        TextStyleHelper.INSTANCE.getSpannableString(sharePacket, TrainAppContext.getApplication().getResources().getColor(R.color.c57),sharePacket.length()-1, sharePacket.length());
        if(tvRedPacket!=null) {
            tvRedPacket.setText("分享");
        }

        tvRedPacket.setOnClickListener(this);
        tvCheckAnswer = (TextView)fragmentView.findViewById(R.id.tv_check_answer);
        tvCheckAnswer.setOnClickListener(this);

        // Dialog built once here and kept in a field for later use.
        dialog = UIHelper.TimeStopDialog(activity);
    }

    /**
     * Jumps without animation; does nothing before initView has created the pager.
     */
    public void selectViewPagerPosition(int pos) {
        if(viewPager!=null){
            viewPager.setCurrentItem(pos, false);
        }
    }

    protected void getInfo() {
        // Chooses the data source from the static exam type: speed training reads its request from
        // the arguments, arena and daily exercise ask the presenter, and any other type shows the
        // empty page.
        if (AnswerActivity.EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()) {
            //  如果是从历史记录中独立获取，则不需要进行网络请求
            String data = getArguments().getString("question_category");
            // With no "question_category" argument nothing is loaded, and the loading page stays
            // up if doSearch showed it.
            if (StringUtil.isEmpty(data)) {
                return;
            }
            // History data already holds the full response, so it is parsed here and passed
            // straight to doSuccess; a JSON error is only logged and the page stays as it was.
            if (AnswerActivity.HISTORY_TYPE == 1) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    doSuccess(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("BaseAnswerFragment：", "json转化bug");
                }
            } else {
                presenter.getExamine(data);
            }

        } else if (AnswerActivity.EXAMINATION_TYPE == ExamType.ARENA.getValue()) {
            presenter.getExercisesDetails();

        } else if (AnswerActivity.EXAMINATION_TYPE == ExamType.DAILY_EXERCISE.getValue()) {
            presenter.getDailyExercise();
        } else {
            ((AnswerActivity)activity).setSubmitSuccess(true);
            loadingPageHelper.showEmpty();
        }
    }

    protected void doSuccess(JSONObject jsonData) {
        // The response is stored before the activity check below, so it is kept even when the
        // fragment has already been destroyed.
        if (AnswerActivity.EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue() && dataJson == null) {
            dataJson = jsonData;
        }
        Timber.e("BaseAnswerFragment: %s", jsonData.toString());
        // activity is nulled in onDestroy; this stops late presenter results from touching a dead
        // fragment.
        if(activity==null) {
            return;
        }
        JSONObject JSONObject = jsonData.optJSONObject("obj");
        // A response without an "obj" object counts as empty: the activity is marked submitted and
        // the empty page shown.
        if (JSONObject == null) {
            ((AnswerActivity)activity).setSubmitSuccess(true);
            loadingPageHelper.showEmpty();
            return;
        }

        //  MetaData-元数据
        MetaDataParseFactory metaDataParseFactory = new MetaDataParseFactory();
        ParseMetaDataResult parseMetaDataResult = metaDataParseFactory.createParse(AnswerActivity.EXAMINATION_TYPE).parse(JSONObject);
        examineId = parseMetaDataResult.getExamineId();
        oriTimes = parseMetaDataResult.getOriTimes();
        questionNum = parseMetaDataResult.getQuestionNum();
        status = parseMetaDataResult.getStatus();
        questionsIds = parseMetaDataResult.getQuestionsIds();

        //  Data-每道题的数据
        questions.clear();

        //  处理材料题时间
        materialsTimes.clear();

        //  处理材料题收集
        materialsQuestionIds.clear();

        DataParseInvoker dataParseInvoker = new DataParseInvoker();
        ParseDataResult parseDataResult = dataParseInvoker.parseData(JSONObject);

        //  收集材料题信息
        materialsTimes = parseDataResult.getMaterialsTimes();
        materialsTotalTimes = parseDataResult.getMaterialsTotalTimes();
        materialsQuestionIds = parseDataResult.getMaterialsQuestionIds();

        //  添加所有问题
        questions.addAll(parseDataResult.getQuestions());

        // The start page is the number of answered questions; with 10 questions of which 3 carry
        // answers, positionItem returns 3 and the pager opens on the fourth page.
        if (questions.size() > 0) {
            initData();

            viewPager.setCurrentItem(positionItem());
            loadingPageHelper.showSuccess();
        } else {
            if(activity==null){
                return;
            }
            ((AnswerActivity)activity).setSubmitSuccess(true);
            loadingPageHelper.showEmpty();
        }

        // Timing starts whenever a duration was parsed, including after the empty page has been
        // shown for a question-free response.
        if(oriTimes != null){
            onStartTime();
        }
    }

    public JSONObject getdataJson() {
        return dataJson;
    }

    protected void initData() {
        if(activity==null){
            return;
        }
        // The title is chosen by exam type and then by subclass; a type and subclass outside these
        // cases leaves the previous title.
        if (questions.size() > 0) {
            if (AnswerActivity.EXAMINATION_TYPE == ExamType.DAILY_EXERCISE.getValue()) {
                title = activity.getResources().getString(R.string.daily_exercise);
            } else if (AnswerActivity.EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()) {
                // Speed training resets every question's answerTimes to -1 and takes the
                // per-question time from the first question.
                for (int j = 0; j < questions.size(); j++) {
                    questions.get(j).setAnswerTimes(-1);
                }
                title = activity.getResources().getString(R.string.speed_training);
                perQuestionTime = questions.get(0).getTimes();
            } else if (this instanceof PastExamAnswerFragment) {
                title = activity.getResources().getString(R.string.past_exam);
            }else if (this instanceof IntelligentLearningAnswerFragment) {
                title = "专项智能练习";
            }

            // The collection icon is set from the first question only, and only switched to the
            // solid icon here.
            Integer collection = questions.get(0).getCollection();
            if (collection != null && 1 == collection) {
                ivCollection.setImageResource(R.drawable.icon_collection_solid);
            }
        }
        // Runs even when no questions were parsed, so the pager drops stale pages.
        adapter.notifyDataSetChanged();

    }

    //  获取页面中已作答的题目个数
    public int positionItem() {
        // Counts questions whose user answer is neither empty nor the text "null" in any case;
        // answers "A", "", "NULL", "B" give 2.
        int position = 0;
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            String answer = question.getUserAnswer();
            if (StringUtil.isEmpty(answer) || "null".equalsIgnoreCase(answer)) {

            } else {
                position++;
            }
        }
        return position;
    }

    protected String millis2Time(long millis) {
        return ValueFormatHelper.INSTANCE.millis2Time(millis);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }


    /**
     * 开始答题计时
     */
    private void onStartTime() {
        // Both timestamps start from the same moment, then the cover layer is removed and hand-in
        // and navigation are enabled before the countDown hook runs.
        startAnswerTime = System.currentTimeMillis();
        currentPageTime = startAnswerTime;
        coverView.setVisibility(View.GONE);

        tvHandIn.setEnabled(true);
        btnPreQuestionDelegate.setEnabled(true);
        btnNextQuestionDelegate.setEnabled(true);
        countDown();
    }

    /**
     * Hook called once timing starts; empty in this class.
     */
    protected void countDown() {

    }

    @Override
    public void onClick(View v) {
        // Clicks arriving after onDestroy are ignored.
        if(activity==null){
            return;
        }
        int id = v.getId();

        if (id == BTN_PRE_QUESTION) {
            if (this instanceof MaterialsAnswerFragment) {
                viewPager.setCurrentItem(currentPosition - 1, false);
            } else {
                viewPager.setCurrentItem(currentPosition - 1, false);
            }
        }
        // On the last question, next means hand in; with 5 questions and currentPosition 4 this
        // calls disposeHandInEvent instead of flipping.
        if (id == BTN_NEXT_QUESTION) {
            if (currentPosition == questions.size() - 1) {
                disposeHandInEvent();
            } else {
                if (this instanceof MaterialsAnswerFragment) {
                    delayFlipOver();
                } else {
                    delayFlipOver();
                }
            }
        }
        // Hand-in and collection need at least one question; otherwise a centred toast is shown.
        // Hand-in also ignores fast repeated taps.
        if (id == R.id.tv_hand_in) {
            if(questions.size()==0){
                UIHelper.showToastAsCenter(activity,"没有题目");
                return;
            }
            if (!ButtonClickUtils.isFastDoubleClick()) {
                disposeHandInEvent();
            }
        }
        if (id == R.id.rl_collection) {
            if(questions.size()==0){
                UIHelper.showToastAsCenter(activity,"没有题目");
                return;
            }
            collectCurrentQuestion();
        }

        if (id == R.id.btn_login) {
            if(!ButtonClickUtils.isFastDoubleClick()) {
                LoginManager.loginCheckRedirect();
            }
        }
        // Share and single-answer check use the pager's current item as the index into
        // questionsIds, not currentPosition.
        if(id==R.id.tv_red_packet){
            if(viewPager!=null){
                if(questionsIds!=null&&viewPager.getCurrentItem()<questionsIds.length) {
                    ((AnswerActivity) activity).shareAndGetRedPacket(questionsIds[viewPager.getCurrentItem()]);
                }
            }
        }
        if(id==R.id.tv_check_answer){
            if(viewPager!=null){
                if(questionsIds!=null&&viewPager.getCurrentItem()<questionsIds.length) {
                    ((AnswerActivity) activity).checkSingleAnswer(questionsIds[viewPager.getCurrentItem()]);
                }
            }
        }
    }
    //交卷
    public void disposeHandInEvent() {

    }
    //左右翻题
    public void flipOver(boolean pre) {
        // Goes through the delegate buttons so that flips obey the same onClick rules, including
        // hand-in on the last question.
        if (pre) {
            if (btnPreQuestionDelegate != null) {
                btnPreQuestionDelegate.callOnClick();
            }
        } else {
            if (btnNextQuestionDelegate != null) {
                btnNextQuestionDelegate.callOnClick();
            }
        }
    }

    /**
     * 设置当前题目是否可以作答
     *
     * @param isClickable true--可以   false--不能
     */
    protected void setCurrentAnswerItemClickable(boolean isClickable) {
        if(activity==null){
            return;
        }
        // Looks up the page at currentPosition; a page not yet in mFragments is skipped, and a
        // value that is not a QuestionFragment throws ClassCastException at the cast.
        QuestionFragment questionFragment = (QuestionFragment) mFragments.get(currentPosition);
        if (questionFragment != null) {
            questionFragment.setAnswerItemClickable(isClickable);
        }
    }

    /**
     * 设置当前所有题目是否可以作答
     *
     * @param isClickable true--可以   false--不能
     */
    protected void setAllAnswerItemClickable(boolean isClickable) {
        // Covers only the pages present in mFragments at the time of the call.
        for (Integer key : mFragments.keySet()) {
            QuestionFragment questionFragment = (QuestionFragment) mFragments.get(key);
            if (questionFragment != null) {
                questionFragment.setAnswerItemClickable(isClickable);
            }
        }
    }

    //设置当前题目字体大小
    public void setTextSize(int size) {
        for (Integer key : mFragments.keySet()) {
            QuestionFragment questionFragment = (QuestionFragment) mFragments.get(key);
            if (questionFragment != null) {
                questionFragment.setTextSize(size);
            }
        }
    }

    @Override
    public void collectSuccess(int data) {
        // data is the question id reported by the presenter; the first match has its collection
        // flag flipped between 0 and 1, which needs a non-null id and a non-null flag since both
        // are unboxed.
        for (Question question : questions) {
            if (question.getQuestionId() == data) {
                if (question.getCollection() == 0) {
                    question.setCollection(1);
                } else {
                    question.setCollection(0);
                }
                // The icon is refreshed only when the toggled question is the one at
                // currentPosition.
                if (questions.get(currentPosition).getQuestionId()!=null&&questions.get(currentPosition).getQuestionId() == data) {
                    if (question.getCollection()==1) {
                        ivCollection.setImageResource(R.drawable.icon_collection_solid);
                    } else {
                        ivCollection.setImageResource(R.drawable.icon_collection_hollow);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void collectFail() {
        // collectSuccess is the only place the flag changes, so after a failure it still holds the
        // value from before the request: 1 means un-collecting failed, 0 means collecting failed,
        // and null shows no toast.
        if (questions.get(currentPosition).getCollection() != null && questions.get(currentPosition).getCollection() == 1) {
            UIHelper.showToastAsCenter(activity,"取消失败");
        } else if (questions.get(currentPosition).getCollection() != null && questions.get(currentPosition).getCollection() == 0) {
            UIHelper.showToastAsCenter(activity,"收藏失败");
        }
    }

    @Override
    public void collectAuthorizationFailure() {
        UIHelper.showToastAsCenter(activity,"请先登录");
    }

    /**
     * 收藏行为
     */
    protected void collectCurrentQuestion() {
        // The presenter answers through collectSuccess, collectFail or
        // collectAuthorizationFailure.
        presenter.collectCurrentQuestion(questions.get(currentPosition).getQuestionId());
    }

    public int getRecordTime() {
        // Converts the long to int by way of its decimal text; a value outside int range throws
        // NumberFormatException.
        return Integer.parseInt(backRecordTime + "");
    }


    public String examineCategory() {
        // Returns null until metadata with question ids has been parsed.
        if (questionsIds == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < questionsIds.length; i++) {
            jsonArray.put(questionsIds[i]);
        }
        try {
            // Produces an object such as
            // {"examineId":12,"title":"...","totalTimes":600,"questionNum":3,"questionsIds":[1,2,3]};
            // a JSONException is only printed, and whatever was put so far is still returned.
            jsonObject.put("examineId", examineId);
            jsonObject.put("title", title);
            jsonObject.put("totalTimes", times);
            jsonObject.put("questionNum", questionNum);
            jsonObject.put("questionsIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Returns before calling super when the fragment has been destroyed.
        if(activity==null){
            return;
        }
        super.onHiddenChanged(hidden);
        // Hiding this fragment also hides the activity's settings and title-right areas; showing
        // it brings them back.
        if (hidden) {
            ((AnswerActivity)activity).llSetting.setVisibility(View.GONE);
            ((AnswerActivity)activity).llTitleright.setVisibility(View.GONE);
        } else {
            ((AnswerActivity)activity).llSetting.setVisibility(View.VISIBLE);
            ((AnswerActivity)activity).llTitleright.setVisibility(View.VISIBLE);

        }
    }



    @Override
    public void showError() {
        loadingPageHelper.showError();
    }

    @Override
    public void showEmpty() {
        loadingPageHelper.showEmpty();
    }

    @Override
    public void showSuccess(JSONObject data) {
        // Presenter results enter the same parsing path as locally stored history data.
        doSuccess(data);
    }

    @Override
    protected void onDestroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Nulling activity is what the activity==null guards in callbacks rely on once the
        // fragment is destroyed.
        activity = null;
    }

    public void setShareCheckAnswerVisibility(boolean visibility){
        shareCheckAnswerVisibility = visibility;
        // Can hide the row on an existing view but not show it again; showing only takes effect
        // when initView next runs.
        if(!visibility&&llShareCheckAnswer!=null){
            llShareCheckAnswer.setVisibility(View.GONE);
        }
    }


    /**
     * Delivered on the main thread for any posted Question; only its id and collection flag are
     * used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Question question) {
        if(activity==null){
            return;
        }
        if (null != question) {
            Integer qid = question.getQuestionId();
            Integer collection = question.getCollection();
            for (int i = 0; i < questions.size(); i++) {
                // A null id stops the search at once; when the list is empty the loop body never
                // runs.
                if (qid==null){
                    return;
                }
                if (qid.equals(questions.get(i).getQuestionId())) {
                    questions.get(i).setCollection(collection);
                    // The icon follows the pager's current item; collection is unboxed here, so a
                    // null collection on a matching current question throws.
                    if (i == viewPager.getCurrentItem()) {
                        if (collection==1) {
                            ivCollection.setImageResource(R.drawable.icon_collection_solid);
                        } else {
                            ivCollection.setImageResource(R.drawable.icon_collection_hollow);
                        }
                    }

                    break;
                }
            }

        }
    }




    /**
     * 当点击下一进行翻页的时候，这个方法会延迟150毫秒然后进行翻页
     */
    protected void delayFlipOver()
    {

        // Waits 150 ms on the io scheduler, then moves on the main thread; currentPosition is read
        // when the timer fires, not when next was tapped, and errors are ignored.
        Observable.just("").delay(150, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        viewPager.setCurrentItem(currentPosition + 1, true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
