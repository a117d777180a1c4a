/*
 * Builds the home screen: a pull-to-refresh page with an image banner, a banner of TV articles and
 * videos, a recommended course list, a fixed grid of test-plan labels and shortcut buttons. A
 * refresh, from the pull gesture or from dispatchActivityResume when isNeedRefresh is set, writes
 * today's date and fires three independent requests (banners, recommended courses, recommended
 * TV). Each callback stops the spinner and closes the loading dialog, so whichever returns first
 * ends both. isNeedRefresh is the shared state that decides whether showing the fragment again
 * reloads it: a network-change broadcast and course or TV failures set it, and successes clear it.
 * Shortcut clicks write the static AnswerActivity.EXAMINATION_TYPE just before opening an answer
 * or training screen, and several of them send a logged-out user to login instead.
 */
package com.cytedor.train.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.home.adapter.HomeCourseListAdapter;
import com.cytedor.train.home.adapter.RecommendListAdapter;
import com.cytedor.train.home.adapter.TestPlanListAdapter;
import com.cytedor.train.home.fragment.HomeTvFragment;
import com.cytedor.train.home.fragment.tv.article.ArticleFragment;
import com.cytedor.train.home.model.CourseListModel;
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.home.view.HomeTvHolderView;
import com.cytedor.train.home.view.NetworkImageHolderView;
import com.cytedor.train.model.BannerModel;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.SpeedTrainingTabFragment;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.ui.HorizontalListView;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.video.gkcourse.OnlineCourseFragment;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as both the pull-to-refresh listener and the click listener for the shortcut
 * views, so refresh and navigation all pass through onRefresh and onClick below.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static String TAG = "HomeFragment";

    /**
     * Wraps the scroll view; every request callback calls setRefreshing(false) on it, including
     * the error paths.
     */
    private SwipeRefreshLayout homereFreshScrollview;
    private ConvenientBanner convenientBanner, cbTvBanner;
    private TextView tvDate, tvDailyExercise;
    private ScrollView scrollView;
    /**
     * Kept in the same order as the image URLs handed to the banner, so a banner click position
     * indexes straight into this list.
     */
    private ArrayList<BannerModel> bannerModelList = new ArrayList<>();
    /**
     * Filled in doCreateView before initView runs, because initView sizes both banners from its
     * widthPixels.
     */
    private DisplayMetrics metric;
    private BroadcastReceiver receiver;
    /**
     * Starts true so the first dispatchActivityResume, called from doActivityCreated, loads the
     * data.
     */
    private boolean isNeedRefresh = true;
    private LinearLayout llAllCourseItem, llAllTv;

    /**
     * Labels handed to TestPlanListAdapter; with the three-column grid set in initView, these six
     * labels fill two rows.
     */
    private String[] testPlanList = {"1个月", "3个月", "3-6个月", "6-12个月", "在校", "在职"};
    private RecyclerView recyclerView, courseList;
    private RecommendListAdapter recommendListAdapter;
    private TestPlanListAdapter testPlanListAdapter;
    /**
     * The same list object is passed to TVBanner and read by TVItemClickListener, so a banner
     * position maps to the model at that index. After a successful load it holds at most five
     * items.
     */
    private List<TvListModel> mTvListModelList = new ArrayList<>();
    /**
     * Shared by reference with mHomeCourseListAdapter through its constructor and
     * setCourseListModels, so clearing or filling it changes what the adapter shows once notified.
     */
    private List<CourseListModel> mCourseListModelList = new ArrayList<>();
    private HomeCourseListAdapter mHomeCourseListAdapter;
    private HorizontalListView horizontalListView;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Display metrics must be read before initView, since the banner heights are computed from
        // the screen width.
        fragmentView = inflater.inflate(R.layout.home_fragment, container, false);
        metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        initView();
        // Registered on the application's LocalBroadcastManager and removed in onDestroy, so the
        // receiver outlives view recreation for as long as the fragment exists.
        addReceiver();
        return fragmentView;
    }


    /**
     * The receiver only raises the flag; no request is made here, and the reload waits for the
     * next dispatchActivityResume.
     */
    private void addReceiver() {
        // 注册广播, 网络状态变化时标记需要刷新
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(BroadcastAction.ACTION_NETWORKTYPE_CHANGED);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BroadcastAction.ACTION_NETWORKTYPE_CHANGED.equals(intent.getAction())) {
                    isNeedRefresh = true;

                }
            }
        };
        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).registerReceiver(receiver, intentfilter);
    }

    /**
     * When the fragment is shown again after being hidden (for example on a tab switch), it may
     * reload, but only if isNeedRefresh was set meanwhile.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchActivityResume();
        }
    }

    /**
     * Shows the loading dialog, starts the three requests, then clears the flag at once. The
     * course and TV callbacks write the flag again when they finish, and the last write decides
     * whether the next show reloads.
     */
    @Override
    public void dispatchActivityResume() {
        if (isNeedRefresh) {
            UIHelper.showCustomLoadingDialog(activity, false);
            refresh();
            isNeedRefresh = false;
        }
    }

    private void refresh() {
        onRefresh();
    }


    /**
     * Pairs with addReceiver; without this the receiver would stay registered on the
     * application-wide manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).unregisterReceiver(receiver);
    }

    private void initView() {
        scrollView = fragmentView.findViewById(R.id.scroll_view);
        homereFreshScrollview = fragmentView.findViewById(R.id.home_refresh_scrollview);
        homereFreshScrollview.setOnRefreshListener(this);
        // 设置下拉刷新的按钮的颜色
        homereFreshScrollview.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
        fragmentView.findViewById(R.id.tv_search).setOnClickListener(this);

        convenientBanner = fragmentView.findViewById(R.id.convenientBanner);
        cbTvBanner = fragmentView.findViewById(R.id.cb_tv_banner);
        // Banner heights keep fixed ratios to the screen width using integer division. For width
        // 1080: 1080*130/376 = 373, plus 10 gives 383 for the main banner.
        int height = metric.widthPixels * 130 / 376;
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.height = height + 10;
        ViewGroup.LayoutParams tvParams = cbTvBanner.getLayoutParams();
        // For width 1080: 1080*100/376 = 287, so the TV banner is 287 pixels tall.
        int tvHeight = metric.widthPixels * 100 / 376;
        tvParams.height = (int) (tvHeight + 0.5);
        convenientBanner.setLayoutParams(layoutParams);
        cbTvBanner.setLayoutParams(tvParams);
        fragmentView.findViewById(R.id.iv_study_group).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_speed_training).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_arena).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_past_exam).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_essay_bank).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_interview).setOnClickListener(this);
        tvDailyExercise = fragmentView.findViewById(R.id.tv_daily_exercise);
        tvDailyExercise.setOnClickListener(this);
        tvDate = fragmentView.findViewById(R.id.tv_date);
        recyclerView = fragmentView.findViewById(R.id.test_plan_list);
        testPlanListAdapter = new TestPlanListAdapter(context, testPlanList);
        recyclerView.setAdapter(testPlanListAdapter);
        // Three columns laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        llAllCourseItem = fragmentView.findViewById(R.id.ll_allCourse_item);
        llAllTv = fragmentView.findViewById(R.id.ll_all_tv);

        courseList = fragmentView.findViewById(R.id.list_online_course);
        mHomeCourseListAdapter = new HomeCourseListAdapter(context, mCourseListModelList);
        // Clicking a course row opens its detail page directly through ActivityFacade.
        mHomeCourseListAdapter.setOnItemClickListener(ActivityFacade::gotoCourseDetailActivity);
        courseList.setAdapter(mHomeCourseListAdapter);
        courseList.setLayoutManager(new LinearLayoutManager(context));
        // Lets the list scroll with the outer ScrollView instead of handling its own scrolling
        // inside it.
        courseList.setNestedScrollingEnabled(false);

        // 更多课程
        fragmentView.findViewById(R.id.tv_more_course).setOnClickListener(view -> ActivityFacade.openTabFragment(OnlineCourseFragment.class));
        // 更多tv
        fragmentView.findViewById(R.id.tv_more_tv).setOnClickListener(view -> ActivityFacade.openTabFragment(HomeTvFragment.class));
    }

    /**
     * Each branch tests a different view id, so at most one runs per click. Speed training, daily
     * exercise, essay bank, interview and search first check login and open the login screen if
     * needed. Arena and past exam open directly.
     */
    @Override
    public void onClick(View v) {
        // 速刷训练
        if (v.getId() == R.id.tv_speed_training) {
            if (!LoginManager.isLogin()) {
                ActivityFacade.gotoLogin(activity);
            } else {
                // The exam type is written to the static field before the screen is opened, so the
                // screen it opens sees this branch's value rather than one left by an earlier
                // click.
                AnswerActivity.EXAMINATION_TYPE = ExamType.SPEED_TRAINING.getValue();
                ActivityFacade.openTabFragment(SpeedTrainingTabFragment.class);
            }
        }
        // 竞技场
        if (v.getId() == R.id.tv_arena) {
            // Arena opens the answer screen without a login check and with null extras.
            AnswerActivity.EXAMINATION_TYPE = ExamType.ARENA.getValue();
            ActivityFacade.gotoAnswerActivity(activity, null);
        }
        // 每日一练
        if (v.getId() == R.id.tv_daily_exercise) {
            if (!LoginManager.isLogin()) {
                ActivityFacade.gotoLogin(activity);
            } else {
                AnswerActivity.EXAMINATION_TYPE = ExamType.DAILY_EXERCISE.getValue();
                ActivityFacade.gotoAnswerActivity(activity, null);
            }
        }
        // 往年真题
        if (v.getId() == R.id.tv_past_exam) {
            // Past exam sets its type and then opens its own activity rather than the answer
            // screen.
            AnswerActivity.EXAMINATION_TYPE = ExamType.PAST_EXAM.getValue();
            ActivityFacade.gotoPastExamActivity(activity);
        }
        // 申论题库
        if (v.getId() == R.id.tv_essay_bank) {
            if (!LoginManager.isLogin()) {
                ActivityFacade.gotoLogin(activity);
            } else {
                ActivityFacade.gotoEssayBankActivity(activity);
            }
        }
        // 面试训练
        if (v.getId() == R.id.tv_interview) {
            if (!LoginManager.isLogin()) {
                ActivityFacade.gotoLogin(activity);
            } else {
                ActivityFacade.gotoEssayInterviewActivity(activity);
            }
        }
        // 学习交流
        if (v.getId() == R.id.iv_study_group) {
            // Repeated taps in quick succession are dropped (by ActivityFacade's own guard: a
            // second check here would record the tap first and make that guard drop it).
            ActivityFacade.gotoStudyGroupActivity();
        }
        // 搜索
        if (v.getId() == R.id.tv_search) {
            if (!LoginManager.isLogin()) {
                ActivityFacade.gotoLogin(activity);
            } else {
                ActivityFacade.gotoSearchActivity(activity);
            }
        }
    }

    /**
     * The date is formatted as year/month/day with the China locale. The three requests then run
     * with no ordering between their callbacks, so the sections can fill in any order.
     */
    @Override
    public void onRefresh() {
        // A fresh formatter is created on each refresh rather than shared, since SimpleDateFormat
        // keeps mutable state.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        String format = formatter.format(date);
        tvDate.setText(format);
        getBanner();
        initRecommendCourseData();
        initRecommenTvData();
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        // Passes the lower-cased simple class name, "homefragment", to createPage, then triggers
        // the first load through the isNeedRefresh check.
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
        dispatchActivityResume();
    }

    //开始轮播
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(2500L);
        cbTvBanner.startTurning(2500L);
    }

    //停止轮播
    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
        cbTvBanner.stopTurning();
    }

    /**
     * Requests the banner list with argument 1. Unlike the course and TV requests, its callbacks
     * never touch isNeedRefresh, so a banner failure alone does not make the next show reload.
     */
    private void getBanner() {
        RemoteApiClient.homeBanner(1, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // A null activity means the fragment is no longer attached, so the callback skips
                // all UI work.
                if (activity == null) {
                    return;
                }
                homereFreshScrollview.setRefreshing(false);
                UIHelper.closeCustomLoadingProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                        TrainAppContext.getApplication().getString(R.string.error_network));
                // On failure the banner is reset to an empty page list on the main thread, so
                // stale images from an earlier load are cleared.
                UIHelper.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> networkImages = new ArrayList<>();
                        loadBanner(networkImages);
                    }
                });
            }

            @Override
            public void onResponse(String s) {
                if (activity == null) {
                    return;
                }
                homereFreshScrollview.setRefreshing(false);
                UIHelper.closeCustomLoadingProgress();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    // Status 1 parses the banners. Status 3 sends ACTION_LOGOUT and shows the
                    // server's errorMes. Any other status only shows errorMes, and the banner
                    // keeps its current pages.
                    if (status == 1) {
                        doSuccess(jsonObject);
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON only shows a toast; the banner is left as it
                    // was.
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * A missing or empty "obj" array returns before clearing anything, so the previous banners and
     * models stay. Otherwise both lists are rebuilt together, and an entry that fails to parse is
     * skipped in both. For three entries where the second fails, models are [A, C] and images [a,
     * c], so click position 1 still gives C.
     */
    public void doSuccess(JSONObject jsonObject) {
        JSONArray array = jsonObject.optJSONArray("obj");
        if (array == null || array.length() < 1) {
            return;
        }
        bannerModelList.clear();
        final List<String> networkImages = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                if (json != null) {
                    BannerModel bannerModel = new BannerModel(json);
                    bannerModelList.add(bannerModel);
                    networkImages.add(bannerModel.getImgUrl());
                }
            } catch (JSONException e) {
                UIHelper.showToastAsCenter(getActivity(), activity.getString(R.string.server_error));
            }
        }
        // The banner is updated through runInMainThread because it is a view.
        UIHelper.runInMainThread(new Runnable() {
            @Override
            public void run() {
                loadBanner(networkImages);
            }
        });
    }

    /**
     * setPages replaces the current pages with one NetworkImageHolderView per URL; an empty list
     * leaves the banner with no pages.
     */
    private void loadBanner(List<String> networkImages) {
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置点击监听事件
                .setOnItemClickListener(bannerItemClickListener);
    }

    /**
     * Unlike the image banner, the pages here are the TV models themselves, so no separate URL
     * list is needed and positions line up with mTvListModelList.
     */
    private void TVBanner(List<TvListModel> networkImages) {
        cbTvBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<HomeTvHolderView>() {
                    @Override
                    public HomeTvHolderView createHolder() {
                        return new HomeTvHolderView();
                    }
                }, networkImages)
                .setPageIndicator(new int[]{R.drawable.ic_tv_page_indicator, R.drawable.ic_tv_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(TVItemClickListener);
    }


    /**
     * Opens the target of the clicked banner. Positions past the model list show a server-error
     * toast instead of throwing.
     */
    private OnItemClickListener bannerItemClickListener = position -> {
        if (activity == null) {
            return;
        }
        if (bannerModelList.size() > position) {
            BannerModel bannerModel = bannerModelList.get(position);
            // dataType: 0/1 网页, 2 课程, 3 考试
            if (bannerModel.getDataType() == 1
                    || bannerModel.getDataType() == 0) {
                ActivityFacade.gotoBannerWebViewActivity(bannerModel);
            }else if (bannerModel.getDataType() == 2) {
                ActivityFacade.gotoCourseDetailActivity(bannerModel.getDataId(), "1");
            } else if (bannerModel.getDataType() == 3) {
                //直接进入考试
                AnswerActivity.EXAMINATION_TYPE = ExamType.DAILY_EXERCISE.getValue();
                ActivityFacade.gotoAnswerActivity(activity,null);
            }
        } else {
            UIHelper.showToastForShort(activity, activity.getString(R.string.server_error));
        }
    };
    /**
     * Articles ("a") open ArticleFragment with the model under key "data", and videos ("v") open
     * the TV activity with it under key "model". The two screens use different keys, and any other
     * type is ignored.
     */
    private OnItemClickListener TVItemClickListener = position -> {
        if (activity == null) {
            return;
        }
        if (mTvListModelList == null) {
            return;
        }
        if (mTvListModelList.size() > position) {
            TvListModel tvBannerModel = mTvListModelList.get(position);
            //判断文章或者视频然后跳转相应的页面 type = a---文章  v---视频
            if (tvBannerModel.getType().equals("a")) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", tvBannerModel);
                ActivityFacade.openTabFragment(ArticleFragment.class, bundle);
            } else if (tvBannerModel.getType().equals("v")) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("model", tvBannerModel);
                ActivityFacade.gotoTvActivity(getActivity(), bundle);
            }
        } else {
            UIHelper.showToastForShort(activity, activity.getString(R.string.server_error));
        }
    };

    /**
     * Asks for recommended courses with recommend "1" and version "v2". Every failure path hides
     * the course section and sets isNeedRefresh, so showing the fragment again retries.
     */
    private void initRecommendCourseData() {
        JSONObject params = new JSONObject();
        try {
            params.put("recommend", "1");
            params.put("version", "v2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RemoteApiClient.getRecommendCourse(params.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (activity == null) {
                    return;
                }
                homereFreshScrollview.setRefreshing(false);
                UIHelper.closeCustomLoadingProgress();
                isNeedRefresh = true;
                llAllCourseItem.setVisibility(View.GONE);
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                        TrainAppContext.getApplication().getString(R.string.error_network));
            }

            @Override
            public void onResponse(String s) {
                if (activity == null) {
                    return;
                }
                homereFreshScrollview.setRefreshing(false);
                UIHelper.closeCustomLoadingProgress();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // The list is cleared only on success, so a failed refresh leaves the
                        // previous courses in the adapter even though their section is hidden.
                        mCourseListModelList.clear();
                        isNeedRefresh = false;
                        llAllCourseItem.setVisibility(View.VISIBLE);
                        getRecommendCourseSuccess(jsonObject);
                    } else if (status == 3) {
                        isNeedRefresh = true;
                        llAllCourseItem.setVisibility(View.GONE);
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                        isNeedRefresh = true;
                        llAllCourseItem.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                    isNeedRefresh = true;
                    llAllCourseItem.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Parses obj.content in order and appends each course to the shared list. Because
     * getJSONObject and getJSONArray throw when a key is missing, a response without "obj" or
     * "content" lands in the catch. Entries parsed before a bad entry stay in the list.
     */
    private void getRecommendCourseSuccess(JSONObject jsonObject) {
        JSONObject obj = null;
        try {
            obj = jsonObject.getJSONObject("obj");
            JSONArray contentArray = obj.getJSONArray("content");
            if (contentArray != null) {
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject json = contentArray.getJSONObject(i);
                    if (json != null) {
                        CourseListModel courseListModel = new CourseListModel(json);
                        mCourseListModelList.add(courseListModel);
                    }
                }
            }
            // This runs only if both "obj" and "content" parse. If either is missing, the list
            // stays empty and the catch below tells the adapter of the change.
            mHomeCourseListAdapter.setCourseListModels(mCourseListModelList);
            mHomeCourseListAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            mHomeCourseListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends an empty JSON object as parameters. Failures hide the TV section and set
     * isNeedRefresh, which mirrors the course request.
     */
    private void initRecommenTvData() {
        JSONObject params = new JSONObject();
        RemoteApiClient.getRecommendTv(params.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (activity == null) {
                    return;
                }
                homereFreshScrollview.setRefreshing(false);
                UIHelper.closeCustomLoadingProgress();
                isNeedRefresh = true;
                llAllTv.setVisibility(View.GONE);
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                        TrainAppContext.getApplication().getString(R.string.error_network));
            }

            @Override
            public void onResponse(String s) {
                Logger.i(TAG, "获取TV列表" + s);
                if (activity == null) {
                    return;
                }
                homereFreshScrollview.setRefreshing(false);
                UIHelper.closeCustomLoadingProgress();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // The list is cleared before parsing, so each successful refresh replaces
                        // the TV items instead of adding to them.
                        mTvListModelList.clear();
                        llAllTv.setVisibility(View.VISIBLE);
                        getHomeTvSuccess(jsonObject);
                        // The flag is cleared after parsing here, but before parsing in the course
                        // callback. Either way, a successful response clears it even if
                        // getHomeTvSuccess hit a parse error.
                        isNeedRefresh = false;
                    } else if (status == 3) {
                        llAllTv.setVisibility(View.GONE);
                        isNeedRefresh = true;
                    } else {
                        llAllTv.setVisibility(View.GONE);
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                        isNeedRefresh = true;
                    }
                } catch (JSONException e) {
                    llAllTv.setVisibility(View.GONE);
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                    isNeedRefresh = true;
                }
            }
        });
    }

    /**
     * Parses obj.content into TV models and loads them into the TV banner.
     */
    private void getHomeTvSuccess(JSONObject jsonObject) {
        JSONObject obj = null;
        try {
            obj = jsonObject.getJSONObject("obj");
            JSONArray contentArray = obj.getJSONArray("content");
            if (contentArray != null) {
                // 最多取五个
                for (int i = 0; i < 5 && i < contentArray.length(); i++) {
                    JSONObject json = contentArray.getJSONObject(i);
                    if (json != null) {
                        TvListModel tvListModel = new TvListModel(json);
                        Logger.i(TAG, "model" + json.toString());
                        mTvListModelList.add(tvListModel);
                    }
                }
            }
            //进行Tv轮播
            TVBanner(mTvListModelList);
        } catch (JSONException e) {
            e.printStackTrace();
            UIHelper.showToastAsCenter(getActivity(), activity.getString(R.string.server_error));
            // On a parse error the banner still gets whatever models were added before the
            // failure, so it can show a partial list.
            TVBanner(mTvListModelList);
        }
    }
}
