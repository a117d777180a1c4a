/*
 * Shows a learning dashboard: a predicted score and ranking, a category picker, a horizontal list
 * of points for the chosen category, and a dialog listing the item nodes behind a tapped point. A
 * load runs as a chain: doSearch, then getCategory and getCategorySuccess, then getPoint and
 * getPointSuccess. The picker starts the chain again at getPoint for another category. The shared
 * isNeedRefresh flag is set by failures, logout and the broadcast receiver, and cleared by loads
 * that finish, so the next resume or un-hide reloads only when it is set. Exercise taps set a
 * static exam type on AnswerActivity and then launch it.
 */
package com.cytedor.train.questionbank.intelligentlearning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.network.Variables;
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
 * The fragment is its own listener for pull-to-refresh, view clicks, the category picker and both
 * adapters' item clicks, so all user input comes back into the methods below.
 */
public class IntelligentLearningFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        OptionsPickerView.OnOptionsSelectListener, IntelligentLearningAdapter.OnItemClickListener, IntelligentLearningPointAdapter.OnIntelligentLearningPointItemClickListener {
    private BroadcastReceiver receiver;
    /**
     * Formats the current day as a four-digit year, month and day joined by hyphens, for tvDate.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Starts true so the first dispatchActivityResume after creation runs a full load.
     */
    private boolean isNeedRefresh = true;
    protected LoadingPageHelper loadingPageHelper;
    private SwipeRefreshLayout homereFreshScrollview;
    private TextView tvDate;
    private TextView tvWeixin;
    private TextView tvWeibo;
    private RelativeLayout rlCategory;
    private OptionsPickerView pvOptions;
    private TextView tvCategory;
    private RecyclerView recyclerViewPoint;
    private RelativeLayout rlPoint;
    private TextView tvFractions;
    private TextView tvRanking;
    private LinearLayout llIntelligentLearningDoExercise;
    private LinearLayout llIntelligentLearningEasyWrongTopic;
    /**
     * Adapter for the horizontal point list; its click positions are used as indexes into
     * intelligentLearningItemNodes.
     */
    private IntelligentLearningAdapter mAdapter;
    //二维码dialog
    private MaterialDialog weixinQrDialog;
    /**
     * Both QR dialogs are built on the first tap of their text view and reused afterwards.
     */
    private MaterialDialog weiboQrDialog;
    //知识点详情
    private MaterialDialog dialog;
    /**
     * recyclerView and intelligentLearningPointAdapter are assigned only when the detail dialog is
     * first built in onItemClick.
     */
    private RecyclerView recyclerView;
    private IntelligentLearningPointAdapter intelligentLearningPointAdapter;
    /**
     * Index into categoryList of the category whose points are shown; onOptionsSelect compares
     * against it, and the do-exercise click reads the category id from it.
     */
    private int selectCategoryPosition;

    /**
     * Static text taken from a string resource in initDate and appended after the category name by
     * setCategory.
     */
    private static String CATEGORY_TYPE;
    private List<Category> categoryList = new ArrayList<>();
    private List<IntelligentLearningAdapter.IntelligentLearningPoint> intelligentLearningPointList = new ArrayList<>();

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initDate, because initDate uses tvDate, tvCategory and
        // recyclerViewPoint, which initView looks up.
        fragmentView = inflater.inflate(R.layout.fragment_lntelligent_learning, container, false);
        initView();
        initDate();
        addReceiver();
        return fragmentView;
    }

    //纵坐标知识点详情
    private List<List<IntelligentLearningItemNode>> intelligentLearningItemNodes = new ArrayList<>();

    /**
     * The receiver does not reload anything itself; it only sets the flag, and the reload happens
     * at the next dispatchActivityResume. It is registered on the application context's
     * LocalBroadcastManager and unregistered in onDestroy.
     */
    private void addReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastAction.ACTION_NETWORKTYPE_CHANGED);
        filter.addAction(BroadcastAction.ACTION_LOGOUT);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BroadcastAction.ACTION_NETWORKTYPE_CHANGED.equals(intent.getAction())
                        || BroadcastAction.ACTION_LOGOUT.equals(intent.getAction())) {
                    isNeedRefresh = true;
                }
            }
        };
        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).registerReceiver(receiver, filter);
    }

    private void initView() {
        homereFreshScrollview = (SwipeRefreshLayout) fragmentView.findViewById(R.id.home_refresh_scrollview);
        homereFreshScrollview.setOnRefreshListener(this);
        homereFreshScrollview.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
        // Switches the page between the content, loading, error and empty views.
        loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.ll_content),
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty));
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        // The login button sits inside the empty view, which the status 3 branches show after
        // broadcasting logout.
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
        //日期
        tvDate = (TextView) fragmentView.findViewById(R.id.tv_date);
        tvWeixin = (TextView) fragmentView.findViewById(R.id.tv_weixin);
        tvWeixin.setOnClickListener(this);
        tvWeibo = (TextView) fragmentView.findViewById(R.id.tv_weibo);
        tvWeibo.setOnClickListener(this);
        rlCategory = (RelativeLayout) fragmentView.findViewById(R.id.rl_category);
        rlCategory.setOnClickListener(this);
        tvCategory = (TextView) fragmentView.findViewById(R.id.tv_category);
        rlPoint = (RelativeLayout) fragmentView.findViewById(R.id.rl_point);
        tvFractions = (TextView) fragmentView.findViewById(R.id.tv_fractions);
        tvRanking = (TextView) fragmentView.findViewById(R.id.tv_ranking);
        llIntelligentLearningDoExercise = (LinearLayout) fragmentView.findViewById(R.id.ll_intelligent_learning_do_exercise);
        llIntelligentLearningDoExercise.setOnClickListener(this);
        llIntelligentLearningEasyWrongTopic = (LinearLayout) fragmentView.findViewById(R.id.ll_intelligent_learning_easy_wrong_topic);
        llIntelligentLearningEasyWrongTopic.setOnClickListener(this);
        recyclerViewPoint = (RecyclerView) fragmentView.findViewById(R.id.recycler_view_point);
    }

    /**
     * Besides filling the date and the static arrow text, sets up the horizontal point list with
     * the adapter whose clicks reach onItemClick.
     */
    private void initDate() {
        CATEGORY_TYPE = getResources().getString(R.string.down_arrow);
        tvDate.setText(sdf.format(new Date(System.currentTimeMillis())));
        // tvCategory uses the icon font, so the CATEGORY_TYPE text appended by setCategory is
        // drawn with it.
        tvCategory.setTypeface(TrainAppContext.iconFont);
        //Linearlayout实现Horizontal
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPoint.setLayoutManager(mLayoutManager);
        mAdapter = new IntelligentLearningAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerViewPoint.setAdapter(mAdapter);
    }

    /**
     * Each time the fragment becomes visible again, a reload is attempted, which happens only if
     * isNeedRefresh is set.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchActivityResume();
        }
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        dispatchActivityResume();
    }

    @Override
    public void dispatchActivityResume() {
        // The flag is cleared right after the request starts; every failure path in the callbacks
        // sets it back to true, so a failed load is retried on the next resume.
        if (isNeedRefresh) {
            doSearch(true);
            isNeedRefresh = false;
        }
    }

    @Override
    public void onRefresh() {
        // Passing false keeps the full-page loading view hidden, so only the swipe spinner shows
        // progress.
        doSearch(false);
    }

    /**
     * When the flag is true the full-page loading view is shown; the same flag is passed through
     * getCategory to getPoint.
     */
    private void doSearch(boolean clearRefreshFalg) {
        if (clearRefreshFalg) {
            loadingPageHelper.showLoading();
        }
        getCategory(clearRefreshFalg);
    }

    private void getCategory(final boolean clearRefreshFalg) {
        RemoteApiClient.getIntelligentLearningCategory(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // activity is nulled in onDestroy, so a response arriving after destruction
                // returns before touching any view.
                if (activity == null) {
                    return;
                }
                homereFreshScrollview.setRefreshing(false);
                isNeedRefresh = true;
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                JSONObject result;
                try {
                    result = new JSONObject(response);
                    // Status 1 continues the load. Status 3 broadcasts logout, stores an empty
                    // access token and shows the empty page with its login button. Any other
                    // status shows the server's errorMes text as a toast and the error page.
                    int status = result.optInt("status");
                    if (status == 1) {
                        getCategorySuccess(result, clearRefreshFalg);
                    } else if (status == 3) {
                        homereFreshScrollview.setRefreshing(false);
                        isNeedRefresh = true;
                        // The fragment's own receiver also gets this broadcast, which sets
                        // isNeedRefresh again.
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        Global.putString("accessToken", "");
                        loadingPageHelper.showEmpty();
                    } else {
                        homereFreshScrollview.setRefreshing(false);
                        isNeedRefresh = true;
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), result.optString("errorMes"));
                        loadingPageHelper.showError();
                    }
                } catch (JSONException e) {
                    homereFreshScrollview.setRefreshing(false);
                    isNeedRefresh = true;
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                    loadingPageHelper.showError();
                }

            }
        });
    }

    /**
     * The predicted score and ranking are applied before the category check, so they update even
     * when the category list turns out empty. Entries whose read throws are skipped, so
     * categoryList can be shorter than the array; when every entry fails, the empty page is shown
     * as for an empty array.
     */
    private void getCategorySuccess(JSONObject result, boolean clearRefreshFalg) {
        categoryList.clear();
        JSONObject obj = result.optJSONObject("obj");
        JSONObject predicting = obj.optJSONObject("predicting");
        setPredicting(predicting);
        JSONArray jsonArray = obj.optJSONArray("categoryList");
        if (jsonArray == null || jsonArray.length() == 0) {
            homereFreshScrollview.setRefreshing(false);
            loadingPageHelper.showEmpty();
            isNeedRefresh = true;
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            Category category = new Category();
            try {
                JSONObject o = (JSONObject) jsonArray.get(i);
                category.categoryName = o.optString("categoryName");
                category.categoryId = o.optInt("categoryId");
                categoryList.add(category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (categoryList.size() == 0) {
            homereFreshScrollview.setRefreshing(false);
            loadingPageHelper.showEmpty();
            isNeedRefresh = true;
        } else {
            // Cleared here, but the getPoint callbacks set the flag again if the point load fails.
            isNeedRefresh = false;
            Category category = categoryList.get(0);
            setCategory(category);
            // The first category is now shown, so the remembered picker position is reset to match it.
            selectCategoryPosition = 0;
            // The picker is rebuilt on every category load so its items match the new
            // categoryList.
            initPickerView();
            // The swipe spinner stays on until the point request answers; getPoint's callbacks
            // turn it off.
            getPoint(category.categoryId, clearRefreshFalg);
        }
    }

    /**
     * With fractions 85, the text is 预计得分：85分; the span runs from index 5 to length - 1, which
     * colors just the digits between the five-character prefix and the final unit character. With
     * ranking 12.5, the text is 排名：12.5% and the span from index 3 to the end colors 12.5%.
     */
    private void setPredicting(JSONObject predicting) {
        int fractions = predicting.optInt("fractions");
        double ranking = predicting.optDouble("ranking");
        String str = String.format("预计得分：%s分", fractions);
        SpannableString spannableString = getSpannableString(str, TrainAppContext.getApplication().getResources().getColor(R.color.c55), 5, str.length() - 1);
        if (tvFractions != null) {
            tvFractions.setText(spannableString);
        }

        str = String.format("排名：%s", ranking) + "%";
        spannableString = getSpannableString(str, TrainAppContext.getApplication().getResources().getColor(R.color.c57), 3, str.length());
        if (tvRanking != null) {
            tvRanking.setText(spannableString);
        }
    }

    /**
     * Applies a single foreground color span from start inclusive to end exclusive; with
     * SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would extend the color.
     */
    @NonNull
    private SpannableString getSpannableString(String str, int color, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Final step of the load chain, also called alone from onOptionsSelect with the flag true so
     * the loading page covers the switch.
     */
    private void getPoint(long categoryId, boolean clearRefreshFalg) {
        if (clearRefreshFalg) {
            loadingPageHelper.showLoading();
        }
        RemoteApiClient.getIntelligentLearningPoint(categoryId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (activity == null) {
                    return;
                }
                homereFreshScrollview.setRefreshing(false);
                isNeedRefresh = true;
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                // The spinner stops here whatever the status, since no further request follows.
                homereFreshScrollview.setRefreshing(false);
                JSONObject result;
                try {
                    result = new JSONObject(response);
                    int status = result.optInt("status");
                    if (status == 1) {
                        isNeedRefresh = false;
                        getPointSuccess(result);
                        loadingPageHelper.showSuccess();
                    } else if (status == 3) {
                        isNeedRefresh = true;
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        Global.putString("accessToken", "");
                        loadingPageHelper.showEmpty();
                    } else {
                        isNeedRefresh = true;
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), result.optString("errorMes"));
                        loadingPageHelper.showError();
                    }
                } catch (JSONException e) {
                    isNeedRefresh = true;
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                    loadingPageHelper.showError();
                }

            }
        });
    }

    /**
     * Both lists are cleared together before refilling. An empty or missing array hides the point
     * row and returns without calling mAdapter.setData.
     */
    private void getPointSuccess(JSONObject result) {
        intelligentLearningItemNodes.clear();
        intelligentLearningPointList.clear();
        JSONArray jsonArray = result.optJSONArray("obj");
        if (jsonArray == null || jsonArray.length() == 0) {
            rlPoint.setVisibility(View.GONE);
            return;
        }
        rlPoint.setVisibility(View.VISIBLE);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                IntelligentLearningAdapter.IntelligentLearningPoint intelligentLearningPoint = new IntelligentLearningAdapter.IntelligentLearningPoint();
                JSONObject o = (JSONObject) jsonArray.get(i);
                intelligentLearningPoint.categoryName = o.optString("categoryName");
                intelligentLearningPoint.percent = o.optDouble("percent");
                intelligentLearningPoint.fluctuate = o.optInt("fluctuate");
                intelligentLearningPoint.categoryId = o.optInt("categoryId");
                intelligentLearningPoint.number = o.optInt("number");
                intelligentLearningPoint.correct = o.optInt("correct");
                //横坐标数据
                intelligentLearningPointList.add(intelligentLearningPoint);
                //纵坐标数据
                intelligentLearningItemNodes.add(IntelligentLearningPointListHelper.disposeIntelligentLearningPointList(o));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mAdapter.setData(intelligentLearningPointList);
        // Scrolls back to the start so a newly loaded category begins at its first point.
        recyclerViewPoint.scrollToPosition(0);
    }

    /**
     * Category implements IPickerViewData, which lets the picker take categoryList directly; this
     * fragment receives the selection through onOptionsSelect.
     */
    private void initPickerView() {
        pvOptions = new OptionsPickerView.Builder(activity, this)
                .setDividerColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(activity, R.color.c9))
                .setCancelColor(ContextCompat.getColor(activity, R.color.c10))
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.c9))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(categoryList);
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        Category category = categoryList.get(options1);
        if (options1 == selectCategoryPosition) {
            return;
        }
        if (options1 < categoryList.size()) {
            getPoint(categoryList.get(options1).categoryId, true);
        }
        setCategory(category);
        if (pvOptions != null) {
            pvOptions.setSelectOptions(options1);
        }
        selectCategoryPosition = options1;
    }

    /**
     * With name A, the text is A, three spaces, then CATEGORY_TYPE; the span covers only the last
     * character, so only the end of the CATEGORY_TYPE text gets color c53.
     */
    private void setCategory(Category category) {
        if (activity != null && tvCategory != null) {
            String str = String.format("%s   %s", category.categoryName, CATEGORY_TYPE);
            SpannableString spannableString = getSpannableString(str, getResources().getColor(R.color.c53),
                    str.length() - 1, str.length());
            tvCategory.setText(spannableString);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position < intelligentLearningItemNodes.size()) {
            List<IntelligentLearningItemNode> intelligentLearningItemNodeList = intelligentLearningItemNodes.get(position);
            if (dialog == null) {
                dialog = new MaterialDialog.Builder(activity)
                        .customView(R.layout.dialog_intelligent_learning_point_view, false).build();
                // The dialog's custom view is the RecyclerView itself, so the layout's root is
                // used directly.
                recyclerView = (RecyclerView) dialog.getCustomView();
                if (recyclerView != null) {
                    recyclerView.getLayoutParams().height = UIHelper.dip2Pixel(300);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(mLayoutManager);
                    intelligentLearningPointAdapter = new IntelligentLearningPointAdapter();
                    intelligentLearningPointAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(intelligentLearningPointAdapter);
                    recyclerView.smoothScrollToPosition(0);
                }
            }
            intelligentLearningPointAdapter.setData(intelligentLearningItemNodeList);
            recyclerView.scrollToPosition(0);
            dialog.show();
        }
    }

    @Override
    public void onIntelligentLearningPointItemClick(int id) {
        //dialog dismiss
        if (dialog != null) {
            dialog.dismiss();
        }
        doExercise(id);
    }

    @Override
    public void onDestroy() {
        // Nulling activity is what the network callbacks and onClick check to ignore work after
        // destruction.
        super.onDestroy();
        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).unregisterReceiver(receiver);
        activity = null;
    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.btn_login) {
            // Skips the login redirect when this tap follows the previous one too quickly.
            if (!ButtonClickUtils.isFastDoubleClick()) {
                LoginManager.loginCheckRedirect();
            }
        }
        if (vid == R.id.refresh_page) {
            doSearch(true);
        }
        if (vid == R.id.rl_category) {
            if (pvOptions != null) {
                pvOptions.show();
            }
        }
        if (vid == R.id.tv_weixin) {
            if (weixinQrDialog == null) {
                // The title resource is a format string, completed with the service code from
                // Variables.
                String scan_to_wx_qr = this.getString(R.string.weixin_qr_title);
                weixinQrDialog = QuestionBankUtil.createQrDialog(activity, R.drawable.img_weixin_qr,
                        String.format(scan_to_wx_qr, Variables.SERVICE_WEIXIN_CODE));
            }
            weixinQrDialog.show();
        }
        if (vid == R.id.tv_weibo) {
            if (weiboQrDialog == null) {
                weiboQrDialog = QuestionBankUtil.createQrDialog(activity, R.drawable.img_weibo_qr,
                        R.string.weibo_qr_title);
            }
            weiboQrDialog.show();
        }
        if (vid == R.id.ll_intelligent_learning_do_exercise) {
            int categoryId = 0;
            // The category id is taken from the remembered picker position, and 0 is used when no
            // category is loaded.
            if (selectCategoryPosition < categoryList.size()) {
                categoryId = categoryList.get(selectCategoryPosition).categoryId;
            }
            doExercise(categoryId);
        }
        if (vid == R.id.ll_intelligent_learning_easy_wrong_topic) {
            // Unlike doExercise, this launch passes null instead of a category id.
            if (!ButtonClickUtils.isFastDoubleClick()) {
                AnswerActivity.EXAMINATION_TYPE = ExamType.INTELLIGENT_LEARNING_EASY_WRONG_TOPIC.getValue();
                ButtonClickUtils.clearClickRecord(); // gotoAnswerActivity guards with the same timestamp
                ActivityFacade.gotoAnswerActivity(activity, null);
            }
        }
    }

    /**
     * Builds a JSON object with the single key categoryId, for example {"categoryId":7}, and
     * passes its text to gotoAnswerActivity. The double-click check comes after building it, so a
     * too-fast tap builds the object but launches nothing. EXAMINATION_TYPE is a static field and
     * is assigned before each launch.
     */
    private void doExercise(int id) {
        JSONObject ids = new JSONObject();
        try {
            ids.put("categoryId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!ButtonClickUtils.isFastDoubleClick()) {
            AnswerActivity.EXAMINATION_TYPE = ExamType.INTELLIGENT_LEARNING_DO_EXERCISE.getValue();
            ButtonClickUtils.clearClickRecord(); // gotoAnswerActivity guards with the same timestamp
            ActivityFacade.gotoAnswerActivity(activity, ids.toString());
        }
    }

    /**
     * Picker item read from the category response; getPickerViewText supplies the text the picker
     * displays. categoryId is an int and widens to long when passed to getPoint.
     */
    static class Category implements IPickerViewData {
        String categoryName;
        int categoryId;

        @Override
        public String getPickerViewText() {
            return categoryName;
        }
    }
}
