/*
 * Starts the app's screens by building explicit Intents, putting string-keyed extras on them and
 * launching them with FLAG_ACTIVITY_NEW_TASK. The launch goes through either the caller's Context
 * or the application Context from TrainAppContext. Most methods first ask
 * ButtonClickUtils.isFastDoubleClick() and return silently when it reports a repeat. That check
 * keeps one static timestamp, so an accepted launch through any guarded method makes every guarded
 * method ignore calls for the next 800 ms. The extra keys and value types written here must match
 * what each target screen reads.
 */
package com.cytedor.train.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.MainActivity;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.audio.AudioDetailActivity;
import com.cytedor.train.constants.AppConstants;
import com.cytedor.train.home.fragment.tv.video.TvVideoActivity;
import com.cytedor.train.home.search.SearchActivity;
import com.cytedor.train.model.BannerModel;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.PhotoViewActivity;
import com.cytedor.train.questionbank.coursedetail.CourseDetailActivity;
import com.cytedor.train.questionbank.coursedetail.CourseEssayActivity;
import com.cytedor.train.questionbank.coursedetail.homework.correction.CorrectionWorkDetailActivity;
import com.cytedor.train.questionbank.coursedetail.homework.notice.NoticeShenlunActivity;
import com.cytedor.train.questionbank.coursedetail.ui.EssayHomeworkActivity;
import com.cytedor.train.questionbank.draft.DraftActivity;
import com.cytedor.train.questionbank.essaybank.EssayBankActivity;
import com.cytedor.train.questionbank.interview.InterviewActivity;
import com.cytedor.train.questionbank.pastexam.PastExamActivity;
import com.cytedor.train.questionbank.problemrecord.ProblemRecordActivity;
import com.cytedor.train.questionbank.redbag.RedPacketWebViewActivity;
import com.cytedor.train.questionbank.studygroup.StudyGroupActivity;
import com.cytedor.train.settings.AddFeedbackActivity;
import com.cytedor.train.settings.CSRegisterActivity;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.settings.RegisterSendCodeActivity;
import com.cytedor.train.settings.gksettings.SettingActivity;
import com.cytedor.train.settings.personalInfo.PersonalInfoActivity;
import com.cytedor.train.settings.personalInfo.ReceivingAddressActivity;
import com.cytedor.train.settings.userbinding.UserBindingActivity;
import com.cytedor.train.video.gkvideo.CourseDetailPageFragment;
import com.cytedor.train.video.gkvideo.FullScreenPlayActivity;
import com.cytedor.train.video.gkvideo.view.GkVideoActivity;
import com.cytedor.train.video.watchrecode.WatchRecordActivity;
import com.cytedor.train.webpage.BannerWebViewActivity;

/**
 * Holds no state of its own; the only shared state it touches is ButtonClickUtils' click
 * timestamp.
 */
public final class ActivityFacade {

    /**
     * Picks the target by type: "course" opens GkVideoActivity and "wrongTopic" opens
     * FullScreenPlayActivity, both with the bundle nested under "data". Any other type launches
     * nothing, and a null type throws NullPointerException from the String switch. It skips the
     * double-click guard, so it also leaves the shared click timestamp untouched.
     */
    public static void openDetail(String type, Bundle bundle) {
        Intent intent = null;
        switch (type) {
            case "course":
                intent = new Intent(TrainAppContext.getApplication(), GkVideoActivity.class);
                intent.putExtra("data", bundle);
                break;

            case "wrongTopic":
                intent = new Intent(TrainAppContext.getApplication(), FullScreenPlayActivity.class);
                intent.putExtra("data", bundle);
                break;
        }
        // intent stays null only when type matched no case.
        if (intent != null) {
            // The flag is needed because the launch goes through the application Context, not an
            // Activity; starting an Activity from a non-Activity Context without it fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TrainAppContext.getApplication().startActivity(intent);
        }
    }

    /**
     * 跳转课程详情页面
     * @param s
     */
    public static void openCourse(String s) {

        // Within 800 ms of the last accepted guarded call from anywhere in the app, this returns
        // without opening anything, and the rejected call does not restart the timer.
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(TrainAppContext.getApplication(), GkVideoActivity.class);
        // Passes the course as a plain string under "classModel", a different key and type from
        // the "data" bundle that openDetail uses for the same activity.
        intent.putExtra("classModel", s);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * Int-id variant: "video" opens TabHostActivity hosting CourseDetailPageFragment and "audio"
     * opens AudioDetailActivity, each with the id as a top-level "id" extra. Any other type does
     * nothing. Like the Bundle overload, it has no double-click guard.
     */
    public static void openDetail(String type, int id) {
        Intent intent = null;
        switch (type) {
            case "video":
                // the old lists' video rows are courses: the old course page shows one by "id"
                intent = new Intent(TrainAppContext.getApplication(), TabHostActivity.class);
                // TabHostActivity is told which fragment to show by the fragment's class name
                // string, the same contract that openTabFragment uses.
                intent.putExtra("className", CourseDetailPageFragment.class.getName());
                intent.putExtra("id", id);
                break;

            case "audio":
                intent = new Intent(TrainAppContext.getApplication(), AudioDetailActivity.class);
                intent.putExtra("id", id);
                break;
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TrainAppContext.getApplication().startActivity(intent);
        }
    }

    /**
     * Opens TabHostActivity to host the given fragment class, passed as its fully qualified name
     * under "className". fragmentClass must be non-null or getName() throws.
     */
    public static void openTabFragment(Class<? extends BaseFragment> fragmentClass) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(TrainAppContext.getApplication(), TabHostActivity.class);
        intent.putExtra("className", fragmentClass.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * Same launch as the one-argument form, plus the bundle nested under "customer" rather than
     * the "data" or "bundle" keys used by other methods here.
     */
    public static void openTabFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(TrainAppContext.getApplication(), TabHostActivity.class);
        intent.putExtra("className", fragmentClass.getName());
        intent.putExtra("customer", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 前往注册页面
     *
     * @param context
     */
    public static void gotoRegister(Context context) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent;
        // The registration screen depends on the build: an APPID equal to this literal gets
        // CSRegisterActivity, and any other gets RegisterSendCodeActivity. equals is called on
        // APPID, so APPID must not be null.
        if (AppConstants.APPID.equals("com.classeshop.train")) {
            intent = new Intent(context, CSRegisterActivity.class);
        } else {
            intent = new Intent(context, RegisterSendCodeActivity.class);
        }

        // NEW_TASK is added even though a caller Context is used, so callers may pass the
        // application Context as well as an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 前往登录页面
     *
     * @param context
     */
    public static void gotoLogin(Context context) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 前往主页
     *
     * @param context
     */
    public static void gotoHome(Context context) {
        // This overload has no double-click guard, unlike gotoHome(Context, int), so it launches
        // on every call and does not move the shared click timestamp.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 面试课程通知页面
     *
     * @param context
     */
    public static void gotoNoticeShenlunActivity(Context context) {
        // Also unguarded: it launches on every call, even right after another launch.
        Intent intent = new Intent(context, NoticeShenlunActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Guarded variant whose extra flags are OR-ed onto NEW_TASK. For example,
     * FLAG_ACTIVITY_CLEAR_TASK gives NEW_TASK | CLEAR_TASK, while 0 leaves just NEW_TASK.
     */
    public static void gotoHome(Context context, int flag) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * 答题页面
     *
     * @param context
     * @param question_category 当前试题类型
     */
    public static void gotoAnswerActivity(Context context, String question_category) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, AnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The category is forwarded unchanged as a String extra; this method does no checking of
        // it.
        intent.putExtra("question_category", question_category);
        context.startActivity(intent);
    }

    /**
     * 历年真题列表页面
     *
     * @param context
     */
    public static void gotoPastExamActivity(Context context) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, PastExamActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳到设置页
     */
    public static void gotoSettingActivity(Context context) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳到意见反馈页
     */
    public static void gotoAddFeedbackActivity(Context context) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, AddFeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转搜索页面
     *
     * @param context
     */
    public static void gotoSearchActivity(Context context) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转做题记录页面
     *
     * @param context
     */
    public static void gotoProblemRecordActivity(Context context) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, ProblemRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转个人信息页面
     *
     * @param context
     */
    public static void gotoPersonalInfoActivity(Context context) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转手机号验证页面
     *
     * @param context
     */
    public static void gotoUserBindingActivity(Context context, String binding_info) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, UserBindingActivity.class);
        intent.putExtra("binding_info", binding_info);
        // Both flags are OR-ed together, so the binding screen opens in a new task without a
        // transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * 跳转收货地址页面
     *
     * @param context
     */
    public static void gotoReceivingAddressActivity(Context context) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, ReceivingAddressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转图片展示页面
     */
    public static void gotoPhotoViewActivity(String source) {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        // Uses the application Context, so it can be called without an Activity at hand. The extra
        // key comes from PhotoViewActivity.SOURCE, so the writer and the reader share one
        // constant.
        Intent intent = new Intent(TrainAppContext.getApplication(), PhotoViewActivity.class);
        intent.putExtra(PhotoViewActivity.SOURCE, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转批改作业页面
     */
    public static void gotoCorrectionWorkDetailActivity(String id) {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(TrainAppContext.getApplication(), CorrectionWorkDetailActivity.class);
        // The id travels as a String here, unlike the int ids that openDetail and
        // gotoCourseDetailActivity put, so readers need the matching getter.
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转BannerWeb
     */
    public static void gotoBannerWebViewActivity(BannerModel model) {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(TrainAppContext.getApplication(), BannerWebViewActivity.class);
        // This putExtra resolves to the Parcelable or Serializable overload, so BannerModel must
        // implement one of them to compile. The whole model travels under "content".
        intent.putExtra("content",model);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }


    /**
     * 跳转红包活动页面
     */
    public static void gotoRedPacketWebViewActivity() {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(TrainAppContext.getApplication(), RedPacketWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转草稿箱
     */
    public static void gotoDraftActivity() {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(TrainAppContext.getApplication(), DraftActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转学习小组列表页
     */
    public static void gotoStudyGroupActivity() {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(TrainAppContext.getApplication(), StudyGroupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转申论题库
     *
     * @param context
     */
    public static void gotoEssayBankActivity(@NonNull Context context) {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, EssayBankActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转申论题库
     *
     * @param context
     */
    public static void gotoEssayBankActivity(@NonNull Context context, Bundle bundle) {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, EssayBankActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same launch as the one-argument form, with the bundle nested under "bundle"; a null
        // bundle is stored as a null extra.
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 申论面试题库
     *
     * @param context
     */
    public static void gotoEssayInterviewActivity(@NonNull Context context) {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, InterviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 申论面试题库
     *
     * @param context
     */
    public static void gotoEssayInterviewActivity(@NonNull Context context, Bundle bundle) {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, InterviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Mirrors gotoEssayBankActivity(Context, Bundle): same "bundle" key, with
        // InterviewActivity as the target.
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * The TV player gets its arguments nested under "data", like the "course" case of openDetail,
     * but this path is guarded against double clicks.
     */
    public static void gotoTvActivity(@NonNull Context context, Bundle bundle) {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, TvVideoActivity.class);
        intent.putExtra("data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 课程详情界面
     */
    public static void gotoCourseDetailActivity(int course_id,String course_name) {
        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(TrainAppContext.getApplication(), CourseDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // course_id is put as an int, so the reader must use getIntExtra; course_name is a String.
        intent.putExtra("course_id",course_id);
        intent.putExtra("course_name",course_name);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转申论详情页面
     *
     * @param response
     */
    public static void gotoCourseEssayActivity(String response, String course_Id, String select_Num, String exercise_Id,int finish_status) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(TrainAppContext.getApplication(), CourseEssayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // All ids here are Strings, and finish_status is an int extra.
        intent.putExtra("response", response);
        intent.putExtra("course_Id", course_Id);
        intent.putExtra("select_Num", select_Num);
        intent.putExtra("exercise_Id", exercise_Id);
        intent.putExtra("finish_status",finish_status);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转申论详情页面
     */
    public static void gotoCourseEssayActivity(String course_Id,int finish_status) {

        if (ButtonClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(TrainAppContext.getApplication(), CourseEssayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only course_Id and finish_status are sent; response, select_Num and exercise_Id are
        // absent, so getStringExtra returns null for them in the target.
        intent.putExtra("course_Id", course_Id);
        intent.putExtra("finish_status",finish_status);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转申论作业页面
     */
    public static void gotoEssayHomeworkActivity(){
        if (ButtonClickUtils.isFastDoubleClick()){
            return;
        }
        Intent intent = new Intent(TrainAppContext.getApplication(),EssayHomeworkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转观看记录
     */
    public static void gotoWatchRecordActivity(){
        if (ButtonClickUtils.isFastDoubleClick()){
            return;
        }
        Intent intent = new Intent(TrainAppContext.getApplication(), WatchRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 跳转至系统设置应用权限页面
     */
    public static void gotoOSSetting(){
        if (ButtonClickUtils.isFastDoubleClick()){
            return;
        }
        // No component is set, so the system resolves the settings screen from the action and data
        // alone.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds the URI package:<this app's package name>, which selects this app's own details
        // page; the null fragment adds nothing.
        intent.setData(Uri.fromParts("package", TrainAppContext.getApplication().getPackageName(), null));
        TrainAppContext.getApplication().startActivity(intent);
    }

}
