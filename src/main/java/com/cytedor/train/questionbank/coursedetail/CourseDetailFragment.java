/*
 * Shows one course's detail page: a banner, a row of numbered section buttons, the class and
 * exercise lists for the selected section, an HTML synopsis and a price bar with buy and share
 * actions. doCreateView reads the course id and name from the arguments and asks the presenter for
 * the detail; showSuccess fills every view from the response and caches its lists under the
 * current section index selectNum. Tapping a section button changes selectNum and courseName, then
 * either redraws from dataCacheMap or requests again. Opening a class or exercise goes through
 * login and purchase checks before the presenter navigates. An EventBus event for a submitted
 * exercise reloads the current section quietly.
 */
package com.cytedor.train.questionbank.coursedetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.home.view.HomeTvHolderView;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.coursedetail.entity.CourseClassListAndExerciseListEntity;
import com.cytedor.train.questionbank.coursedetail.entity.CourseDetailEntity;
import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO;
import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.cytedor.train.questionbank.coursedetail.presenter.CourseDetailPresenter;
import com.cytedor.train.questionbank.htmltext.MyHtmlHttpImageGetter;
import com.cytedor.train.questionbank.htmltext.MyHtmlTextView;
import com.cytedor.train.questionbank.util.DimenUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.PopupWindowUtils;
import com.cytedor.train.util.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Relies on its host being a CourseDetailActivity: several paths cast activity to it without a
 * check.
 */
public class CourseDetailFragment extends BaseGKFragment{

    /**
     * Value of getFinishStatus() that marks an exercise as not done; any other value is drawn as
     * done.
     */
    public static final int UNFINISHED=0;
    private CourseDetailPresenter presenter;
    /**
     * Sent to the detail request as the section label. It starts from the "course_name" argument,
     * and onCourseNumClick replaces it with the one-based section number as a string.
     */
    private String courseName;
    /**
     * Comes from the "course_id" argument and stays 0 when the fragment has no arguments.
     */
    private int courseId;

    private LayoutInflater inflater;
    @BindView(2131493351)
    LinearLayout llCourseContainer;
    @BindView(2131493355)
    LinearLayout llExerciseContainer;
    private TextView tvAllCourse;
    private TextView tvAllExercise;
    private ImageView imgConsult;
    @BindView(2131493284)
    ImageView ivCourseBanner;
    @BindView(2131493191)
    FlexboxLayout flbIndexContainer;
    @BindView(2131493232)
    MyHtmlTextView htmlCourseSynopsis;
    @BindView(2131493363)
    RelativeLayout ll_main;
    private PopupWindowUtils  popupWindowUtils;
    private CourseDetailEntity courseDetailEntity;

    @BindView(2131493069)
    ConstraintLayout constraintLayout;
    private TextView tvPrice;
    private TextView btnBuy;
    private TextView btnShare;
    @BindView(2131493599)
    RelativeLayout rlCourse;
    @BindView(2131493601)
    RelativeLayout rlExercise;
    @BindView(2131493030)
    CardView cardViewCourseContainer;
    @BindView(2131493031)
    CardView cardViewExerciseContainer;
    @BindView(2131493950)
    TextView tvShiXue;
    @BindView(2131493831)
    TextView tvAddAllcourse;
    @BindView(2131493872)
    TextView tvCourseSynopsis;
    @BindView(2131493302)
    ImageView IvShare;
    Unbinder unbinder;

    /**
     * Section labels from the first successful response. They are kept once and never replaced, so
     * later reloads do not rebuild the button row.
     */
    private String[] courseNums;
    /**
     * Class and exercise lists from each detail response, keyed by zero-based section index, so
     * returning to a section redraws without a new request.
     */
    private Map<Integer,CourseClassListAndExerciseListEntity> dataCacheMap=new HashMap<>();
    /**
     * Full class lists from the "all classes" request, keyed by section index. putCourseClassList
     * stores only non-null results, so a null reply is requested again on the next tap.
     */
    private Map<Integer,List<CourseDetailDO.ClassListBean>> allClassListCacheMap=new HashMap<>();
    /**
     * Same as the class-list cache, but for the full exercise lists.
     */
    private Map<Integer,List<CourseDetailDO.ClassExerciseListBean>> allClassExerciseListCacheMap=new HashMap<>();
    /**
     * Zero-based index of the selected section button. It is 0 until the user taps another one,
     * and it keys all three caches.
     */
    private int selectNum;

    /**
     * Created on the first share tap and reused afterwards.
     */
    private MaterialDialog shareDialog;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyPresenter. Without it, classExerciseSubmitSuccess
        // never receives events.
        EventBus.getDefault().register(this);

        this.inflater=inflater;
        fragmentView=inflater.inflate(R.layout.fragment_quantitative_relations,container,false);
        // Must run before initView, which reads the bound views such as ivCourseBanner and
        // htmlCourseSynopsis.
        unbinder= ButterKnife.bind(this,fragmentView);
        popupWindowUtils=new PopupWindowUtils(getActivity());
        presenter=new CourseDetailPresenter(this);
        // Read before doSearch because the first request uses courseId and courseName.
        Bundle arguments = getArguments();
        if(arguments!=null){
            courseName = arguments.getString("course_name");
            courseId = arguments.getInt("course_id");
        }
        initView();
        doSearch(true);
        return fragmentView;
    }

    private void initView() {

        loadingPageHelper=new LoadingPageHelper(
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty)
        );
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
        // Sizes the banner to the full screen width with a 0.44 height ratio. For example, a 1080
        // px wide screen gives a height of (int)475.2 = 475 px.
        ViewGroup.LayoutParams layoutParams = ivCourseBanner.getLayoutParams();
        layoutParams.width= DimenUtil.getScreenWidth();
        layoutParams.height= (int) (DimenUtil.getScreenWidth()*0.44f);
        ivCourseBanner.setLayoutParams(layoutParams);

        tvPrice = fragmentView.findViewById(R.id.tv_price);
        btnBuy = fragmentView.findViewById(R.id.btn_buy);
        btnShare = fragmentView.findViewById(R.id.btn_share);
        btnBuy.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        tvAllCourse = fragmentView.findViewById(R.id.tv_all_course);
        tvAllCourse.setOnClickListener(this);

        tvAllExercise = fragmentView.findViewById(R.id.tv_all_exercise);
        tvAllExercise.setOnClickListener(this);
        imgConsult = fragmentView.findViewById(R.id.img_consult);
        imgConsult.setOnClickListener(this);


        htmlCourseSynopsis.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Both stay hidden until setCourseNumList shows them: the first when at least one section
        // exists, the second when the button row is cut off at its limit.
        tvShiXue.setVisibility(View.GONE);
        tvAddAllcourse.setVisibility(View.GONE);

    }



    /**
     * Each call starts a new request for the current courseId and courseName and keeps the
     * returned call in requestCall. Passing false skips the loading page, which the
     * exercise-submit event relies on.
     */
    @Override
    public void doSearch(boolean showLoading) {
        if(showLoading){
            loadingPageHelper.showLoading();
        }
        requestCall = presenter.getCourseDetail(courseId, courseName);
    }

    /**
     * Releases the presenter and ends the EventBus subscription made in doCreateView.
     */
    @Override
    protected void onDestroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the detail response. It returns early when activity is null, which drops replies
     * that arrive after the fragment has been detached. The "obj" member is wrapped in
     * CourseDetailEntity, and every section of the page is filled from it. The list it renders is
     * cached under the selectNum that is current when the reply arrives.
     */
    @Override
    public void showSuccess(JSONObject jsonArray) {
        if (activity == null) {
            return;
        }
        JSONObject obj = jsonArray.optJSONObject("obj");

        courseDetailEntity = new CourseDetailEntity(new CourseDetailDO(obj));

        ((CourseDetailActivity)activity).setCourseTitle(courseDetailEntity.getTitle());

        // A literal "null" string is treated like an empty banner URL, and the banner is hidden.
        if (!StringUtil.isEmpty(courseDetailEntity.getCourseBanner()) && !"null".equalsIgnoreCase(courseDetailEntity.getCourseBanner())) {
            ivCourseBanner.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(courseDetailEntity.getCourseBanner(), ivCourseBanner, HomeTvHolderView.getBuilder().build());
        } else {
            ivCourseBanner.setVisibility(View.GONE);
        }
        // Builds the section buttons only on the first response. Later responses for other
        // sections leave the row and its selection state as they are.
        if(courseNums==null){
            courseNums = courseDetailEntity.getCourseNums();
            setCourseNumList(courseNums);
        }
        List<CourseDetailDO.ClassListBean> classListBeans = courseDetailEntity.getClassList();
        setClassList(classListBeans);

        List<CourseDetailDO.ClassExerciseListBean> classExerciseListBeans = courseDetailEntity.getClassExerciseList();
        // Caches both lists under the current section before drawing, so click handlers that read
        // dataCacheMap by position match the rows just drawn.
        dataCacheMap.put(selectNum,new CourseClassListAndExerciseListEntity(classListBeans,classExerciseListBeans));
        setClassExerciseList(classExerciseListBeans);
        ((CourseDetailActivity)activity).setlistData(classExerciseListBeans);
        setClassDesc(courseDetailEntity.getClassDesc());

        // A price of exactly 0 hides the whole purchase bar. Otherwise the bar shows the price,
        // and the buy button is disabled or enabled depending on presenter.bought.
        double price = courseDetailEntity.getPrice();
        if(price == 0){
            setViewGone(constraintLayout);
        }else {
            setViewVisible(constraintLayout);
            setPrice(price);
            if(presenter.bought(courseDetailEntity)){
                btnBuy.setEnabled(false);
                btnBuy.setText("已购买");
            }else {
                btnBuy.setEnabled(true);
                btnBuy.setText("立即购买");
            }
        }
        if(getActivity() instanceof CourseDetailActivity){
            ((CourseDetailActivity)getActivity()).setShare(courseDetailEntity.getCourseBanner(),courseDetailEntity.getCourseId(),courseDetailEntity.getTitle());
        }
        // Switches the loading helper from its loading state to the content only after all views
        // have been filled.
        loadingPageHelper.showSuccess();
    }

    private void setPrice(double price) {
        // The price is turned into text by plain concatenation, so 99 arrives at the presenter as
        // "99.0".
        SpannableString buyButtonTitle = presenter.getBuyButtonTitle(price + "");
        tvPrice.setText(buyButtonTitle);
    }

    /**
     * Empty or literal "null" text hides both the synopsis heading and the HTML view.
     */
    private void setClassDesc(String classDesc) {
        if (StringUtil.isEmpty(classDesc) || "null".equalsIgnoreCase(classDesc)) {
            setViewGone(tvCourseSynopsis,htmlCourseSynopsis);
            htmlCourseSynopsis.setVisibility(View.GONE);
        } else {
            setViewVisible(tvCourseSynopsis,htmlCourseSynopsis);
            htmlCourseSynopsis.setEnabled(false);
            Log.e("课程简介", "setClassDesc: " + classDesc);
            // Images in the HTML are limited to the screen width minus dp2px(15) twice, for
            // example 1080 - 45 - 45 = 990 px if dp2px(15) returns 45.
            htmlCourseSynopsis.setHtml(classDesc,
                    new MyHtmlHttpImageGetter(htmlCourseSynopsis, classDesc, DimenUtil.getScreenWidth() - DimenUtil.dp2px(15) - DimenUtil.dp2px(15), DimenUtil.getScreenHeight()));
        }
    }

    /**
     * Rebuilds the exercise rows from scratch. An empty or null list hides the heading, container
     * and card. Each row's click passes its index, which onClassExerciseClicked later looks up
     * again in dataCacheMap.
     */
    private void setClassExerciseList(List<CourseDetailDO.ClassExerciseListBean> classExerciseListBeans) {
        llExerciseContainer.removeAllViews();
        if(classExerciseListBeans==null||classExerciseListBeans.isEmpty()){
            setViewGone(rlExercise,llExerciseContainer,cardViewExerciseContainer);
            return;
        }
        setViewVisible(rlExercise,llExerciseContainer,cardViewExerciseContainer);
        for(int i = 0; i< classExerciseListBeans.size(); i++){
            CourseDetailDO.ClassExerciseListBean listBean = classExerciseListBeans.get(i);
            // A null entry ends the loop, so the rows before it stay and none after it are added.
            if(listBean==null){
                return;
            }
            View view = inflater.inflate(R.layout.item_course,null);
            final int position = i;
            view.setOnClickListener(v -> onClassExerciseClicked(position));
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(listBean.getTitle());
            TextView tvStatus = view.findViewById(R.id.tv_status);
            tvStatus.setVisibility(View.VISIBLE);
            // Status label and colour depend on getFinishStatus(): c9 for UNFINISHED, c16 for any
            // other value.
            if(listBean.getFinishStatus()==UNFINISHED){
                tvStatus.setText("未完成");
                tvStatus.setTextColor(TrainAppContext.getApplication().getResources().getColor(R.color.c9));
            }else {
                tvStatus.setText("已完成");
                tvStatus.setTextColor(TrainAppContext.getApplication().getResources().getColor(R.color.c16));
            }
            llExerciseContainer.addView(view);
            // Hides the divider on the last row only.
            if(i == classExerciseListBeans.size()-1){
                View divider = view.findViewById(R.id.divider);
                divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the class rows the same way as the exercise rows. Each row's click passes its
     * position to onCourseClassClicked.
     */
    private void setClassList(List<CourseDetailDO.ClassListBean> classListBeans) {
        llCourseContainer.removeAllViews();
        if(classListBeans==null||classListBeans.isEmpty()){
            setViewGone(rlCourse,llCourseContainer,cardViewCourseContainer);
            return;
        }
        setViewVisible(rlCourse,llCourseContainer,cardViewCourseContainer);
        for (int i = 0; i < classListBeans.size(); i++) {
            View view = inflater.inflate(R.layout.item_course,null);
            final int position = i;
            view.setOnClickListener(v -> onCourseClassClicked(position));
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(classListBeans.get(i).getTitle());
            llCourseContainer.addView(view);
            if(i == classListBeans.size()-1){
                View divider = view.findViewById(R.id.divider);
                divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Section index 0 is always open. Any other section needs presenter.bought to be true for the
     * loaded course.
     */
    private boolean isNoPermission(){
        return selectNum != 0 && !presenter.bought(courseDetailEntity);
    }

    /**
     * Null-tolerant varargs helper. Each view passed in must itself be non-null.
     */
    private void setViewGone(View...v){
        if(v==null){
            return;
        }
        for(int i =0;i<v.length;i++){
            v[i].setVisibility(View.GONE);
        }
    }
    private void setViewVisible(View...v){
        if(v==null){
            return;
        }
        for(int i =0;i<v.length;i++){
            v[i].setVisibility(View.VISIBLE);
        }
    }

    // rows of five buttons shown before the "all courses" button appears
    private final static int SHOW_ITEM_COUNT=3;
    /**
     * Builds the section buttons, each one fifth of the screen width so five fit on a line. It
     * stops after SHOW_ITEM_COUNT * 5 = 15 buttons and shows tvAddAllcourse. Click listeners are
     * attached in a second pass that uses each child's index.
     */
    protected void setCourseNumList(String[] courseNumList) {

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        flbIndexContainer.removeAllViews();
        if (courseNumList == null) {
            flbIndexContainer.setVisibility(View.GONE);
            return;
        }
        flbIndexContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < courseNumList.length; i++) {
            ViewGroup view= (ViewGroup) inflater.inflate(R.layout.button_course_detail,null);
            ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(screenWidth/5,ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            TextView tvButton = view.findViewById(R.id.tv_button);
            tvButton.setText(courseNumList[i]);
            if(i==0){
                tvShiXue.setVisibility(View.VISIBLE);
            }
            // The child count before addView equals i, so the button at index selectNum starts
            // disabled and greyed. With selectNum 2, the third button is marked.
            if(flbIndexContainer.getChildCount()==selectNum){
                tvButton.setEnabled(false);
                tvButton.setTextColor(TrainAppContext.getApplication().getResources().getColor(R.color.c9));
            }
            flbIndexContainer.addView(view);

            // With 20 labels, buttons for i = 0 to 14 are added, and the loop breaks after i = 14
            // because 15 >= 15.
            if(i+1>=SHOW_ITEM_COUNT*5){
                tvAddAllcourse.setVisibility(View.VISIBLE);
                tvAddAllcourse.setOnClickListener(this);
                break;
            }
        }
        // Uses the child position as the section index passed to onCourseNumClick.
        for(int i=0;i<flbIndexContainer.getChildCount();i++){
            final int index = i;
            flbIndexContainer.getChildAt(i).findViewById(R.id.tv_button).setOnClickListener(v -> onCourseNumClick(flbIndexContainer,(TextView)v, index));
        }
    }

    /**
     * Appends the labels from index 15 on, after the first 15 added by setCourseNumList, and then
     * re-attaches listeners to every child so each index matches its position. With 20 labels,
     * indexes 15 to 19 are added.
     */
    protected void setCourseNumListMore(String[] courseNumList) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (courseNumList != null) {
            flbIndexContainer.setVisibility(View.VISIBLE);
            for (int i = 3*5; i < courseNumList.length; i++) {
                String note = courseNumList[i];
                ViewGroup view= (ViewGroup) inflater.inflate(R.layout.button_course_detail,null);
                ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(screenWidth/5,ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                TextView tvButton = view.findViewById(R.id.tv_button);
                tvButton.setText(note);
                flbIndexContainer.addView(view);
            }
            for(int i=0;i<flbIndexContainer.getChildCount();i++){
                final int index = i;
                flbIndexContainer.getChildAt(i).findViewById(R.id.tv_button).setOnClickListener(v -> onCourseNumClick(flbIndexContainer,(TextView)v, index));
            }
        }
        // Hides the expand button after the append, whatever courseNumList was.
        tvAddAllcourse.setVisibility(View.GONE);
    }

    /**
     * Makes the tapped button the selected section. selectNum becomes its index and courseName the
     * one-based number as text, so index 2 gives "3". All other buttons are re-enabled with colour
     * c14, and the tapped one is disabled in c9.
     */
    private void onCourseNumClick(FlexboxLayout flbIndexContainer,TextView tvNum, int i) {
        selectNum = i;
        courseName = selectNum +1+"";
        for (int j = 0; j < flbIndexContainer.getChildCount(); j++) {
            TextView button = (TextView)flbIndexContainer.getChildAt(j).findViewById(R.id.tv_button);
            if(tvNum!=button){
                button.setEnabled(true);
                button.setTextColor(TrainAppContext.getApplication().getResources().getColor(R.color.c14));
            }
        }
        tvNum.setEnabled(false);
        tvNum.setTextColor(TrainAppContext.getApplication().getResources().getColor(R.color.c9));

        // A cache hit redraws both lists with no request. A miss calls doSearch, and showSuccess
        // then caches the reply under this selectNum.
        CourseClassListAndExerciseListEntity entity = dataCacheMap.get(selectNum);
        if(entity == null){
            doSearch(true);
        }else {
            setClassList(entity.classListBeans);
            setClassExerciseList(entity.classExerciseList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Ignores clicks once activity is null. Ids not matched below are handled only by
     * super.onClick.
     */
    @Override
    public void onClick(View v) {
        if(activity==null){
            return;
        }
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_buy) {
            // Buying requires login. The pay sheet gets the price as text, plus the title, period
            // and package details from the loaded entity.
            if (!LoginManager.isLogin()) {
                ActivityFacade.gotoLogin(activity);
                return;
            }
            ((CourseDetailActivity) activity).showCoursePay("" + courseDetailEntity.getPrice(),
                    courseDetailEntity.getTitle(),
                    courseDetailEntity.getPeriod(),
                    courseDetailEntity.getPackageSend());
        } else if (i == R.id.btn_share) {
            if (shareDialog == null) {
                shareDialog = presenter.createShareDialog(activity);
            }
            shareDialog.show();
        } else if (i == R.id.tv_all_course) {
            showAllClass();
        } else if (i == R.id.tv_all_exercise) {
            showAllClassExercise();
        } else if (i == R.id.img_consult) {
            popupWindowUtils.setUpCallMeWindow(ll_main);
        } else if (i == R.id.tv_allcourse) {
            setCourseNumListMore(courseNums);
        }
    }

    /**
     * Uses the cached full exercise list for the current section if one exists. Otherwise it asks
     * the presenter, passing the zero-based index and the one-based label, for example 0 and "1".
     */
    protected void showAllClassExercise() {
        List<CourseDetailDO.ClassExerciseListBean> classExerciseListBeans = allClassExerciseListCacheMap.get(selectNum);
        if(classExerciseListBeans==null){
            presenter.getCourseClassExerciseList(courseId, selectNum,selectNum+1+"");
        }else {
            showSelectedNumAllClassExerciseList(classExerciseListBeans);
        }
    }

    /**
     * An empty or null list shows a toast instead of opening the activity's list view.
     */
    private void showSelectedNumAllClassExerciseList(List<CourseDetailDO.ClassExerciseListBean> classExerciseListBeans) {
        if(classExerciseListBeans==null||classExerciseListBeans.isEmpty()){
            UIHelper.showToastAsCenter(activity,"没有更多");
            return;
        }
        ((CourseDetailActivity)activity).showCourseList((ArrayList) classExerciseListBeans);
    }


    /**
     * Unlike the exercise list, the full class list requires login and shows a toast when the user
     * is not logged in.
     */
    protected void showAllClass() {
        if (!LoginManager.isLogin()) {
            UIHelper.showToastAsCenter(activity, "请先登录");
            return;
        }
        List<CourseDetailDO.ClassListBean> classListBeans = allClassListCacheMap.get(selectNum);
        if(classListBeans==null){
            presenter.getCourseClassList(courseId, selectNum,selectNum+1+"");
        }else {
            showSelectedNumAllClassList(classListBeans);
        }

    }

    private void showSelectedNumAllClassList(List<CourseDetailDO.ClassListBean> classListBeans) {
        if(classListBeans==null||classListBeans.isEmpty()){
            UIHelper.showToastAsCenter(activity,"没有更多");
            return;
        }
        ((CourseDetailActivity)activity).showCourseList((ArrayList) classListBeans);
    }


    /**
     * Opens a class from the visible row. It requires login, then access to the section, and reads
     * the bean by position from dataCacheMap. A missing cache entry or an out-of-range position
     * does nothing.
     */
    private void onCourseClassClicked(int position) {
        if(!LoginManager.isLogin()){
            ActivityFacade.gotoLogin(activity);
            return;
        }
        if(isNoPermission()){
            UIHelper.showToastAsCenter(activity, getResources().getString(R.string.video_need_buy_course));
            return;
        }
        CourseClassListAndExerciseListEntity entity = dataCacheMap.get(selectNum);
        if(entity == null){
            return;
        }
        List<CourseDetailDO.ClassListBean> classListBeans = entity.classListBeans;
        if(classListBeans==null||position>=classListBeans.size()){
            return;
        }
        CourseDetailDO.ClassListBean classListBean = classListBeans.get(position);
        presenter.openCourse(classListBean);
    }

    /**
     * Opens an exercise from the visible row. It checks section access but not login. It reads the
     * bean from dataCacheMap by position and ignores missing, out-of-range or null entries.
     */
    private void onClassExerciseClicked(int position) {
        if(activity==null){
            return;
        }
        if(isNoPermission()) {
            UIHelper.showToastAsCenter(activity, getResources().getString(R.string.exercise_need_buy_course));
            return;
        }
        CourseClassListAndExerciseListEntity entity = dataCacheMap.get(selectNum);
        if(entity == null){
            return;
        }
        List<CourseDetailDO.ClassExerciseListBean> classExerciseListBeans = entity.classExerciseList;
        if(classExerciseListBeans==null||position>=classExerciseListBeans.size()){
            return;
        }
        CourseDetailDO.ClassExerciseListBean classExerciseListBean = classExerciseListBeans.get(position);
        if(classExerciseListBean==null){
            return;
        }

        // Exercise type 1 fetches exercise details by id as a string together with the finish
        // status. Any other type goes straight to the answer screen.
        if(classExerciseListBean.getExerciseType()==1){
            presenter.getCourseExerciseDetails(classExerciseListBean.getCourseExerciseId()+"",classExerciseListBean.getFinishStatus());
        }else {
            presenter.gotoAnswerActivity(classExerciseListBean);
        }
    }

    /**
     * Passes the course id and the one-based section number as strings, for example courseId 42
     * with selectNum 0 gives "42" and "1".
     */
    public void showCourseEssayListFragment(String title, String courseClassId,int status) {
        ActivityFacade.gotoCourseEssayActivity(title,""+courseId,""+(selectNum+1),courseClassId,status);
    }


    /**
     * Takes the bean directly, for lists opened from the activity. Only the section access check
     * runs before the presenter opens the class.
     */
    public void onCourseClassClicked(CourseDetailDO.ClassListBean classListBean) {
        if(isNoPermission()){
            UIHelper.showToastAsCenter(activity, getResources().getString(R.string.video_need_buy_course));
            return;
        }
        presenter.openCourse(classListBean);
    }

    /**
     * Takes the bean directly and applies the same access check and type-1 branch as the
     * position-based overload.
     */
    public void onClassExerciseClicked(@NonNull CourseDetailDO.ClassExerciseListBean classExerciseListBean) {
        if(isNoPermission()) {
            UIHelper.showToastAsCenter(activity, getResources().getString(R.string.exercise_need_buy_course));
            return;
        }
        if(classExerciseListBean.getExerciseType()==1){
            presenter.getCourseExerciseDetails(classExerciseListBean.getCourseExerciseId()+"",classExerciseListBean.getFinishStatus());
        }else {
            presenter.gotoAnswerActivity(classExerciseListBean);
        }
    }

    /**
     * Uses the entity stored by showSuccess, so it needs a completed detail load.
     */
    public void payByAli(UserAddressModel userAddressModel) {
        presenter.payByAli(activity,courseDetailEntity,userAddressModel);

    }

    public void payByWeixin(UserAddressModel userAddressModel) {
        presenter.payByWeixin(activity,courseDetailEntity,userAddressModel);
    }

    /**
     * Caches a non-null full class list under the given section index and shows it. A null list
     * only shows a toast and caches nothing. Replies that arrive after the fragment has been
     * detached are dropped.
     */
    public void putCourseClassList(int selectNum,List<CourseDetailDO.ClassListBean> classListBeans) {
        if(activity==null){
            return;
        }
        if(classListBeans!=null){
            allClassListCacheMap.put(selectNum,classListBeans);
            showSelectedNumAllClassList(classListBeans);
        }else {
            UIHelper.showToastAsCenter(activity,"没有更多");
        }

    }

    /**
     * Same as putCourseClassList, but for the full exercise list.
     */
    public void putCourseClassExerciseList(int selectNum,List<CourseDetailDO.ClassExerciseListBean> classExerciseListBeans) {
        if(activity==null){
            return;
        }
        if(classExerciseListBeans!=null){
            allClassExerciseListCacheMap.put(selectNum,classExerciseListBeans);
            showSelectedNumAllClassExerciseList(classExerciseListBeans);
        }else {
            UIHelper.showToastAsCenter(activity,"没有更多");
        }
    }

    /**
     * Event posted on EventBus after an exercise submission. Only a true isSubmitSuccess triggers
     * a reload.
     */
    public static class ExerciseSubmitStatus{
        public boolean isSubmitSuccess;
    }

    /**
     * Runs on the main thread and reloads the current section without the loading page. The new
     * reply overwrites that section's dataCacheMap entry, so finish statuses refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classExerciseSubmitSuccess(ExerciseSubmitStatus exerciseSubmitStatus){
        if(exerciseSubmitStatus!=null&&exerciseSubmitStatus.isSubmitSuccess){
            doSearch(false);
        }
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }
}
