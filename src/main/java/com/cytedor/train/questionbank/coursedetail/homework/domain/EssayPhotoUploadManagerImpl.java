/*
 * Uploads essay homework photos to object storage and then reports their storage keys to the
 * server. getOssToken fetches temporary credentials from RemoteApiClient and builds an OSSClient
 * with them. It stores each local file under a key built from the course, exercise and user, then
 * posts the collected keys with the remark through uploadEssayExercise. Every path ends in an
 * UploadEssayExerciseInfo with a success flag and a message, not an error signal. The chain runs
 * on the io scheduler and delivers its result on the Android main thread.
 */
package com.cytedor.train.questionbank.coursedetail.homework.domain;

import android.support.annotation.NonNull;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.coursedetail.ui.EssayPhotoUploadLoadingDialogFragment;
import com.cytedor.train.questionbank.helper.ResponseCheckHelper;
import com.cytedor.train.util.CacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EssayPhotoUploadManagerImpl implements IEssayPhotoUploadManager {

    private static final String END_POINT = "oss-cn-beijing.aliyuncs.com";
    // 存储空间名称
    private static final String BUCKET_NAME = "gk-homework";

    /**
     * 上传图片到oss，成功之后上传图片链接key到服务端
     *
     * @param filePathList 本地图片绝对路径
     * @param courseNum    课程号
     * @param examineId    练习id
     * @param remark       备注
     * @return 是否成功
     */
    @Override
    @NotNull
    public Observable<UploadEssayExerciseInfo> getOssToken(@NotNull String ossTokenJsonStr, @NotNull ArrayList<String> filePathList, @NotNull String courseNum, @NotNull String examineId, @NotNull String remark, @NotNull EssayPhotoUploadLoadingDialogFragment dialogFragment) {
        // A remark that StringUtil treats as empty is replaced by an empty string before it is
        // sent.
        String finalRemark;
        if (StringUtil.isEmpty(remark)) {
            finalRemark = "";
        } else {
            finalRemark = remark;
        }
        // 图片对应的url
        ArrayList<String> imageUrls = new ArrayList<>();
        return Observable.just(ossTokenJsonStr).
                map(input -> {
                    // 获取oss token
                    Response response = RemoteApiClient.getOssToken(ossTokenJsonStr);
                    // A missing token response ends the chain at once with a failure result,
                    // before any file is uploaded.
                    if (response == null) {
                        return getUploadEssayExerciseInfo(false, "获取oss token失败");
                    }
                    String responseStr = response.body().string();
                    response.close();
                    if (ResponseCheckHelper.INSTANCE.checkResponse(responseStr)) {
                        JSONObject responseObj = new JSONObject(responseStr);
                        JSONObject objObj = responseObj.optJSONObject("obj");
                        // The client's credentials come from the accessKeyId, accessKeySecret and
                        // securityToken fields of "obj", and one client serves every file in this
                        // run.
                        OSSClient client = getOSSClient(objObj.optString("accessKeyId"), objObj.optString("accessKeySecret"), objObj.optString("securityToken"));
                        for (int i = 0; i < filePathList.size(); i++) {
                            // Before each upload the dialog gets the 1-based position, e.g. 2 of 3
                            // while the second file is sent.
                            dialogFragment.setIndicator((i + 1), filePathList.size());
                            String imgName = filePathList.get(i);
                            // The stored name is the current time in milliseconds plus the segment
                            // after the last '.', so "photo.jpg" becomes "<millis>.jpg" and the
                            // local file name is not kept.
                            String[] split = imgName.split("\\.");
                            imgName = System.currentTimeMillis() + "";
                            if (split.length > 0) {
                                imgName = imgName + "." + split[split.length - 1];
                            }
                            // Keys follow
                            // course-<courseNum>/exercise-<examineId>/user-<userId>/<name>, with
                            // the user id read from CacheUtils. The server later receives this
                            // key, not a full URL.
                            String objectName = String.format("course-%s/exercise-%s/user-%s/%s", courseNum, examineId, CacheUtils.getString("userId"), imgName);
                            PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectName, filePathList.get(i));
                            try {
                                // putObject blocks until the file is stored, so files go up one at
                                // a time in list order and a key is recorded only after its upload
                                // succeeds.
                                PutObjectResult putResult = client.putObject(put);
                                Log.d("PutObject", "UploadSuccess");
                                Log.d("ETag", putResult.getETag());
                                Log.d("RequestId", putResult.getRequestId());
                                imageUrls.add(objectName);
                            } catch (ClientException e) {
                                e.printStackTrace();
                                // A client or service failure stops the loop and returns a
                                // failure, so later files are not uploaded and nothing is posted
                                // to the server.
                                return getUploadEssayExerciseInfo(false, "oss异常");
                            } catch (ServiceException e) {
                                // 服务异常
                                Log.e("RequestId", e.getRequestId());
                                Log.e("ErrorCode", e.getErrorCode());
                                Log.e("HostId", e.getHostId());
                                Log.e("RawMessage", e.getRawMessage());
                                return getUploadEssayExerciseInfo(false, "oss异常：" + e.getErrorCode());
                            }
                        }
                        // Reached only after every file is stored, so the posted list holds one
                        // key per file in list order.
                        return uploadEssayExercise(courseNum, examineId, imageUrls, finalRemark);
                    } else {
                        return getUploadEssayExerciseInfo(false, ResponseCheckHelper.INSTANCE.getErrorMes(responseStr));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Result of the upload flow; errorInfo holds a message on failure and may be null when the
     * server call succeeds.
     */
    public static class UploadEssayExerciseInfo {
        public boolean isUploadSuccess;
        public String errorInfo;
    }

    /**
     * Builds a result with the given flag and message in one call.
     */
    @NonNull
    public UploadEssayExerciseInfo getUploadEssayExerciseInfo(boolean isUploadSuccess, String errorInfo) {
        UploadEssayExerciseInfo uploadEssayExerciseInfo = new UploadEssayExerciseInfo();
        uploadEssayExerciseInfo.isUploadSuccess = isUploadSuccess;
        uploadEssayExerciseInfo.errorInfo = errorInfo;
        return uploadEssayExerciseInfo;
    }

    /**
     * 上传图片url到服务端，返回是否成功
     */
    private UploadEssayExerciseInfo uploadEssayExercise(String courseNum, String examineId, ArrayList<String> imageUrls, String remark) {
        // Posts the JSON built from the stored keys; a missing response gives a network failure
        // result.
        Response response = RemoteApiClient.uploadEssayExercise(getUploadEssayExerciseJsonStr(courseNum, examineId, imageUrls, remark));
        if (response == null) {
            return getUploadEssayExerciseInfo(false, "网络异常");
        }
        try {
            String responseString = response.body().string();
            response.close();
            if (ResponseCheckHelper.INSTANCE.checkResponse(responseString)) {
                UploadEssayExerciseInfo info = new UploadEssayExerciseInfo();
                try {
                    JSONObject jsonObj = new JSONObject(responseString);
                    JSONObject objJson = jsonObj.optJSONObject("obj");
                    // The upload succeeds only when returnCode in "obj" equals 1; any other value
                    // fails with the server's message.
                    if (objJson.optInt("returnCode") == 1) {
                        info.isUploadSuccess = true;
                    } else {
                        info.isUploadSuccess = false;
                        info.errorInfo = objJson.optString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    info.isUploadSuccess = false;
                    info.errorInfo = "上传失败，请重新上传";
                }
                return info;
            } else {
                return getUploadEssayExerciseInfo(false, ResponseCheckHelper.INSTANCE.getErrorMes(responseString));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return getUploadEssayExerciseInfo(false, "");
        }
    }

    /**
     * 获取上传图片到服务端的json
     */
    private String getUploadEssayExerciseJsonStr(String courseNum, String examineId, @NonNull ArrayList<String> imageUrls, String remark) {
        // Produces {courseNum, examineId, remark, imageUrl: [keys]}. A JSONException is only
        // logged, so the string then holds whatever fields were added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("courseNum", courseNum);
            jsonObject.put("examineId", examineId);
            jsonObject.put("remark", remark);
            // 图片列表
            JSONArray array = new JSONArray();
            for (int i = 0; i < imageUrls.size(); i++) {
                array.put(imageUrls.get(i));
            }
            jsonObject.put("imageUrl", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 获取ossClient
     */
    @NonNull
    private OSSClient getOSSClient(String accessKeyId, String accessKeySecret, String securityToken) {
        // The STS provider carries the temporary key pair and security token, and the endpoint
        // comes from RemoteApiClient.getOssEndpoint().
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // 创建ossClient
        return new OSSClient(TrainAppContext.getApplication(), RemoteApiClient.getOssEndpoint(), credentialProvider);
    }

}
