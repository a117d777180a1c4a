/*
 * Static helpers for a course detail screen. They fetch the course detail, class list and class
 * exercise list through RemoteApiClient, convert a class entry into the video ClassModel, and
 * build the consult dialog whose buttons dial a number or copy a code. The two list methods return
 * Observables that make a blocking request and parse the JSON "obj" array inside map steps. They
 * set no scheduler, so the caller chooses the thread with subscribeOn. The detail and
 * exercise-detail calls deliver their results through a callback instead.
 */
package com.cytedor.train.questionbank.coursedetail.homework.domain;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO;
import com.cytedor.train.questionbank.helper.ResponseCheckHelper;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.network.Variables;
import com.cytedor.train.video.model.ClassModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseDetailManager {

    /**
     * 获取课程详情
     */
    public static RequestCall getCourseDetail(int courseId, String courseNum, Callback callback) {
        return RemoteApiClient.getCourseDetail(courseId, courseNum, callback);
    }

    /**
     * 获取课程章节集合
     */
    public static Observable<List<CourseDetailDO.ClassListBean>> getCourseClass(int courseId, String courseNum) {
        // courseNum only seeds the stream. The request runs when someone subscribes, on the
        // subscriber's thread, because no scheduler is set here.
        return Observable.just(courseNum).
                map(input -> {
                    Response response = RemoteApiClient.getCourseClass(courseId, courseNum);
                    if (response == null) {
                        return null;
                    }
                    return response;
                })
                .map(response -> {
                    List<CourseDetailDO.ClassListBean> classListBeans = new ArrayList<>();
                    // The body is read fully into a string before the response is closed, so the
                    // parsing below works on that copy after the connection is released.
                    String responseStr = response.body().string();
                    response.close();
                    // A list is built only when ResponseCheckHelper accepts the body and "obj" is
                    // an array. Each element becomes one ClassListBean, so an empty array gives an
                    // empty list.
                    if (ResponseCheckHelper.INSTANCE.checkResponse(responseStr)) {
                        JSONObject responseObj = new JSONObject(responseStr);
                        JSONArray objArray = responseObj.optJSONArray("obj");
                        if (objArray == null) {
                            return null;
                        }
                        for (int i = 0; i < objArray.length(); i++) {
                            // The cast expects every array element to be a JSON object; any other
                            // element type throws and ends the stream with an error.
                            JSONObject data = (JSONObject) objArray.get(i);
                            classListBeans.add(new CourseDetailDO.ClassListBean(data));
                        }
                        return classListBeans;
                    } else {
                        return null;
                    }

                });
    }

    /**
     * 获取课程章节测试集合
     */
    public static Observable<List<CourseDetailDO.ClassExerciseListBean>> getCourseExercise(int courseId, String courseNum) {
        // Follows the same request, check and parse steps as getCourseClass, but builds
        // ClassExerciseListBean entries from the "obj" array.
        return Observable.just(courseNum).
                map(input -> {
                    Response response = RemoteApiClient.getCourseExercise(courseId, courseNum);
                    if (response == null) {
                        return null;
                    }
                    return response;
                })
                .map(response -> {
                    List<CourseDetailDO.ClassExerciseListBean> classListBeans = new ArrayList<>();
                    String responseStr = response.body().string();
                    response.close();
                    if (ResponseCheckHelper.INSTANCE.checkResponse(responseStr)) {
                        JSONObject responseObj = new JSONObject(responseStr);
                        JSONArray objArray = responseObj.optJSONArray("obj");
                        if (objArray == null) {
                            return null;
                        }
                        for (int i = 0; i < objArray.length(); i++) {
                            JSONObject data = (JSONObject) objArray.get(i);
                            classListBeans.add(new CourseDetailDO.ClassExerciseListBean(data));
                        }
                        return classListBeans;
                    } else {
                        return null;
                    }
                });
    }

    /**
     * Copies a class entry into a new ClassModel field by field and converts the id to its string
     * form for setId.
     */
    public static ClassModel convertClassListBean(CourseDetailDO.ClassListBean classListBean) {
        ClassModel classObject = new ClassModel();
        classObject.setAdvOptions(classListBean.getAdvOptions());
        classObject.setAllowComment(classListBean.getAllowComment());
        classObject.setComment(classListBean.getContent());
        classObject.setCourseId(classListBean.getCourseId());
        classObject.setDesc(classListBean.getDesc());
        classObject.setDescription(classListBean.getDescription());
        classObject.setId(classListBean.getId() + "");
        classObject.setLength(classListBean.getLength());
        classObject.setObjectives(classListBean.getObjectives());
        classObject.setShareUrl(classListBean.getShareUrl());
        classObject.setTeacher(classListBean.getTeacher());
        classObject.setTitle(classListBean.getTitle());
        classObject.setType(classListBean.getType());
        classObject.setUrl(classListBean.getUrl());
        classObject.setCover(classListBean.getCover());
        classObject.setContent(classListBean.getContent());
        return classObject;
    }

    /**
     * Forwards the exam number and callback to RemoteApiClient; the result arrives only through
     * that callback.
     */
    public static void getCourseExerciseDetails(String examNumber, Callback callback) {
        RemoteApiClient.getCourseExerciseDetails(examNumber,callback);
    }

    public static MaterialDialog createConsultDialog(Activity activity) {
        // 联系客服dialog
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_course_consult, false)
                .build();

        // The views are wired only when the custom view exists; otherwise the dialog is returned
        // without click handlers.
        if (dialog.getCustomView() != null) {
            TextView tvCall = dialog.getCustomView().findViewById(R.id.tv_call);
            // Dials the trimmed text shown in tv_call, so the number comes from the layout rather
            // than from this code.
            tvCall.setOnClickListener(v -> QuestionBankUtil.callPhone(tvCall.getText().toString().trim()));
            TextView tvCopy1 = dialog.getCustomView().findViewById(R.id.tv_copy1);
            tvCopy1.setText(Variables.SERVICE_WEIXIN_CODE);
            // tv_copy1 shows the code it copies, and tv_copy2 copies the same value, so both
            // buttons put one code on the clipboard.
            tvCopy1.setOnClickListener(v -> copy(Variables.SERVICE_WEIXIN_CODE));
            dialog.getCustomView().findViewById(R.id.tv_copy2).setOnClickListener(v -> copy(Variables.SERVICE_WEIXIN_CODE));
        }
        return dialog;
    }

    /**
     * Uses the application context, so any screen can call this, and shows a centred toast saying
     * whether the copy happened. A missing clipboard service gives the failure toast.
     */
    public static void copy(String text) {
        ClipboardManager clipboardManager = ((ClipboardManager) TrainAppContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE));
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText("Label", text);
            clipboardManager.setPrimaryClip(clipData);
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "内容已复制");
        } else {
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "复制失败");
        }
    }
}
