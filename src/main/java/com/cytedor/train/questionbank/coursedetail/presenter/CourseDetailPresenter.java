/*
 * Drives the course detail and course pay screens: it fetches course details, class and exercise
 * lists, exercise details and the address list, and passes the results to the view it was built
 * with. Several methods cast that view to CourseDetailFragment, while getAddressList casts it to
 * CoursePayFragment, so each method must only be called with the matching view attached. Payment
 * goes through Ali and WeiXin pay presenters that are created on first use and report back through
 * the PayCallback methods here. WeiXin results also arrive as an EventBus event. The constructor
 * registers with EventBus, so onDestroy must run to unregister it and release the pay presenters.
 */
package com.cytedor.train.questionbank.coursedetail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import timber.log.Timber;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.base.BasePresenter;
import com.cytedor.train.questionbank.base.FragmentView;
import com.cytedor.train.questionbank.coursedetail.CourseDetailFragment;
import com.cytedor.train.questionbank.coursedetail.CoursePayFragment;
import com.cytedor.train.questionbank.coursedetail.entity.CourseDetailEntity;
import com.cytedor.train.questionbank.coursedetail.homework.domain.CourseDetailManager;
import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO;
import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.cytedor.train.questionbank.coursedetail.model.WeiXinPayEvent;
import com.cytedor.train.questionbank.pay.AliPay.AliPayPresenter;
import com.cytedor.train.questionbank.pay.PayCallback;
import com.cytedor.train.questionbank.pay.weixinpay.WeiXinPayPresenter;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.network.Variables;
import com.cytedor.train.video.model.ClassModel;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailPresenter extends BasePresenter
        implements PayCallback {

    /**
     * Registration happens here, so every instance is subscribed to WeiXinPayEvent from the moment
     * it is built until onDestroy.
     */
    public CourseDetailPresenter(FragmentView fragmentView) {
        super(fragmentView);
        EventBus.getDefault().register(this);
    }

    /**
     * Requests one course's details and returns the RequestCall that CourseDetailManager builds. A
     * network failure goes to the base onError. A response is parsed as JSON and handled by its
     * "status" value.
     */
    public RequestCall getCourseDetail(int id, String classId) {
        return CourseDetailManager.getCourseDetail(id, classId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                CourseDetailPresenter.this.onError();
            }

            @Override
            public void onResponse(String response) {
                Timber.d("课程详情：" + response);
                // The view can be detached while the request is in flight, and a null view means
                // the response is dropped.
                if (fragmentView == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    switch (status) {
                        case 1:
                            fragmentView.showSuccess(jsonObject);
                            break;
                        case 3:
                            // Status 3 still hands the JSON to showSuccess first. It then
                            // broadcasts the logout action, clears the stored accessToken and
                            // leaves the view in its empty state.
                            fragmentView.showSuccess(jsonObject);
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                    .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                            Global.putString("accessToken", "");
                            fragmentView.showEmpty();
                            break;
                        default:
                            // Any other status shows the server's "errorMes" text as a toast and
                            // puts the view into its error state.
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                            fragmentView.showError();
                            break;
                    }

                } catch (JSONException e) {
                    // A body that is not a JSON object is treated like a server error status, with
                    // the server_error string as the message.
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                    fragmentView.showError();
                }
            }
        });
    }

    /**
     * Formats price into the buy_button_title resource and then draws one character at half size:
     * the character at offset price.length(). For price "99", that is the span from 2 to 3. The
     * formatted title must be at least price.length() + 1 characters long, or setSpan throws.
     */
    public SpannableString getBuyButtonTitle(@NonNull String price) {
        String title = String.format(TrainAppContext.getApplication().getResources().getString(R.string
                .buy_button_title), price);
        SpannableString ss = new SpannableString(title);
        RelativeSizeSpan chartSpan = new RelativeSizeSpan(0.5f);
        ss.setSpan(chartSpan, price.length(), price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * The loading dialog opens on subscribe and closes in doFinally, on success and on error
     * alike. An error reaches the view as a null list. position is handed back so the class list
     * lands in the right group.
     */
    public void getCourseClassList(int categoryId, final int position, String courseId) {
        CourseDetailManager.getCourseClass(categoryId, courseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> UIHelper.showCustomLoadingDialog(fragmentView.getCurrentActivity(), true))
                .doFinally(UIHelper::closeCustomLoadingProgress)
                .subscribe(new io.reactivex.Observer<List<CourseDetailDO.ClassListBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<CourseDetailDO.ClassListBean> value) {
                        if (fragmentView != null) {
                            ((CourseDetailFragment) fragmentView).putCourseClassList(position, value);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // RxJava carries no null, so a failed check, a missing obj or no response
                        // ends here; the view's null case tells the user and keeps nothing.
                        if (fragmentView != null) {
                            ((CourseDetailFragment) fragmentView).putCourseClassList(position, null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Works like getCourseClassList, but for exercise beans: the loading dialog is tied to the
     * subscription, position is passed back, and an error reaches putCourseClassExerciseList as a
     * null list.
     */
    public void getCourseClassExerciseList(int categoryId, final int position, String courseId) {
        CourseDetailManager.getCourseExercise(categoryId, courseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> UIHelper.showCustomLoadingDialog(fragmentView.getCurrentActivity(), true))
                .doFinally(UIHelper::closeCustomLoadingProgress)
                .subscribe(new io.reactivex.Observer<List<CourseDetailDO.ClassExerciseListBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<CourseDetailDO.ClassExerciseListBean> value) {
                        if (fragmentView != null) {
                            ((CourseDetailFragment) fragmentView).putCourseClassExerciseList(position, value);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // RxJava carries no null, so a failed check, a missing obj or no response
                        // ends here; the view's null case tells the user and keeps nothing.
                        if (fragmentView != null) {
                            ((CourseDetailFragment) fragmentView).putCourseClassExerciseList(position, null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Leaves the conversion to CourseDetailManager, so openCourse and any other caller get the
     * same ClassModel mapping.
     */
    private ClassModel convertClassListBean(CourseDetailDO.ClassListBean bean) {
        return CourseDetailManager.convertClassListBean(bean);
    }

    /**
     * Builds a non-cancelable share dialog, so back presses and outside touches do not close it
     * and only the cancel view dismisses it. The copy button copies Variables.SERVICE_WEIXIN_CODE
     * and leaves the dialog open. The dialog is returned without being shown.
     */
    public MaterialDialog createShareDialog(Activity activity) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_course_detail_share_view, false)
                .cancelable(false).build();

        View view = materialDialog.getCustomView();
        if (view != null) {
            View cancel = view.findViewById(R.id.cancel);
            if (cancel != null)
                cancel.setOnClickListener(v -> materialDialog.dismiss());

            // btn_copy and tv_content are used without null checks, so the dialog layout must
            // contain both.
            Button copy = (Button) view.findViewById(R.id.btn_copy);
            copy.setOnClickListener(v -> CourseDetailManager.copy(Variables.SERVICE_WEIXIN_CODE));

            ((TextView) view.findViewById(R.id.tv_content)).setText(getContentText());

        }
        return materialDialog;
    }

    /**
     * Colors two fixed ranges of the share text: offsets 15 to 19 with c9, and offset 24 to the
     * end with c71. The offsets are tied to the current course_detail_share_content text, and a
     * text shorter than 24 characters makes setSpan throw.
     */
    private SpannableString getContentText() {
        SpannableString contentText = new SpannableString(TrainAppContext.getApplication().getResources()
                .getString(R.string.course_detail_share_content));

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(TrainAppContext.getApplication()
                .getResources().getColor(R.color.c9));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(TrainAppContext.getApplication()
                .getResources().getColor(R.color.c71));
        contentText.setSpan(foregroundColorSpan, 15, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        contentText.setSpan(foregroundColorSpan1, 24, contentText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return contentText;
    }

    /**
     * A null entity counts as not bought.
     */
    public boolean bought(CourseDetailEntity entity) {
        if (entity == null) {
            return false;
        }
        return entity.getBuyStatus();
    }

    /**
     * Converts the bean to a ClassModel and passes it to ActivityFacade as a Gson JSON string.
     */
    public void openCourse(CourseDetailDO.ClassListBean bean) {
        ClassModel model = convertClassListBean(bean);

        ActivityFacade.openCourse(new Gson().toJson(model));
    }

    public void gotoAnswerActivity(CourseDetailDO.ClassExerciseListBean bean) {
        // The static exam type is set before the activity is opened, so the shared value is in
        // place when the launch happens. The exercise id is passed as a string.
        AnswerActivity.EXAMINATION_TYPE = ExamType.COURSE_DETAIL_EXERCISE.getValue();
        ActivityFacade.gotoAnswerActivity(TrainAppContext.getApplication(), "" + bean.getCourseExerciseId());
    }

    /**
     * Each pay presenter is created once, bound to the activity passed on that first call, and
     * reused by later calls.
     */
    private AliPayPresenter aliPayPresenter;
    private WeiXinPayPresenter weiXinPayPresenter;

    /**
     * Starts an Ali payment for the course id as a string. With a null address, nothing is paid
     * and no message is shown.
     */
    public void payByAli(Activity activity, CourseDetailEntity courseDetailEntity, UserAddressModel userAddressModelDefault) {
        if (aliPayPresenter == null) {
            aliPayPresenter = new AliPayPresenter(activity, this);
        }

        if (userAddressModelDefault != null) {
            aliPayPresenter.pay("" + courseDetailEntity.getCourseId(), userAddressModelDefault);
        }
    }

    /**
     * Works like payByAli, but through the WeiXin presenter.
     */
    public void payByWeixin(Activity activity, CourseDetailEntity courseDetailEntity, UserAddressModel userAddressModelDefault) {
        if (weiXinPayPresenter == null) {
            weiXinPayPresenter = new WeiXinPayPresenter(activity, this);
        }

        if (userAddressModelDefault != null) {
            weiXinPayPresenter.pay("" + courseDetailEntity.getCourseId(), userAddressModelDefault);
        }
    }

    /**
     * Delivered on the main thread. Each event received leads to the same paySuccess refresh as a
     * PayCallback success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weixinPaySuccess(WeiXinPayEvent weiXinPayEvent) {
        paySuccess();
    }

    /**
     * Releases both pay presenters if they were created, then unregisters from EventBus so this
     * instance gets no further pay events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (aliPayPresenter != null) {
            aliPayPresenter.onDestroy();
        }

        if (weiXinPayPresenter != null) {
            weiXinPayPresenter.onDestroy();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void paySuccess() {
//        课程支付成功，重新刷新课程详情
        if (fragmentView != null) {
            ((CourseDetailFragment) fragmentView).doSearch(true);
        }
    }

    /**
     * A failed payment leaves the view unchanged.
     */
    @Override
    public void payFail() {

    }

    /**
     * Creates a new consult dialog on each call and shows it at once.
     */
    public void showConsultDialog(Activity activity) {
        CourseDetailManager.createConsultDialog(activity).show();
    }

    /**
     * Opens the loading dialog before the request, and both callbacks close it. On success, the
     * raw response is passed unparsed to the CourseDetailFragment together with exerciseId and
     * finishStatus. A network failure shows a toast instead.
     */
    public void getCourseExerciseDetails(@org.jetbrains.annotations.NotNull String exerciseId, int finishStatus) {
        UIHelper.showCustomLoadingDialog(fragmentView.getCurrentActivity(), true);
        CourseDetailManager.getCourseExerciseDetails(exerciseId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                UIHelper.closeCustomLoadingProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "网络异常");
            }

            @Override
            public void onResponse(String response) {
                if (fragmentView != null) {
                    ((CourseDetailFragment) fragmentView).showCourseEssayListFragment(response, exerciseId, finishStatus);
                }
                UIHelper.closeCustomLoadingProgress();

            }
        });
    }

    /**
     * Loads the user's addresses for the CoursePayFragment. It opens no loading dialog of its own,
     * and it closes one only on a network error or on status 1.
     */
    public void getAddressList() {
        RemoteApiClient.getAddressList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                UIHelper.closeCustomLoadingProgress();
                UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "网络异常");
            }

            @Override
            public void onResponse(String response) {
                if (fragmentView == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    switch (status) {
                        case 1:
                            ((CoursePayFragment) fragmentView).showSuccess(jsonObject);
                            UIHelper.closeCustomLoadingProgress();

                            break;
                        case 3:
                            // Unlike getCourseDetail, status 3 here skips showSuccess. It only
                            // logs out, clears accessToken and shows the empty state.
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                    .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                            Global.putString("accessToken", "");
                            fragmentView.showEmpty();
                            break;
                        default:
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                            fragmentView.showError();
                            break;
                    }

                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                    fragmentView.showError();
                }
            }
        });

    }
}
