/*
 * Shows the personal-info settings screen and lets a logged-in user open the nickname, password
 * and address editors or pick a new avatar. A picked image is shown at once, stored by the avatar
 * manager and broadcast over EventBus. Then, off the main thread, the image is uploaded to Alibaba
 * OSS. For that upload the fragment first asks the app's API for temporary STS credentials, then
 * builds a one-off OSS client with them and puts the file under a per-user key.
 */
package com.cytedor.train.settings.personalInfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.settings.AddFeedbackActivity;
import com.cytedor.train.settings.MyFragment;
import com.cytedor.train.settings.domain.IUserAvatarManager;
import com.cytedor.train.settings.domain.UserAvatarManagerImpl;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.PictureSelectorUtil;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.network.BaseResponse;
import com.cytedor.train.util.network.RetrofitHelper;
import com.cytedor.train.util.network.api.Api;
import com.cytedor.train.util.network.request.OssRequest;
import com.cytedor.train.util.network.response.StsResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * MyCenter/PersonalInfo
 */
public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private static final String TAG = AddFeedbackActivity.class.getSimpleName();
    private static final String BUCKET_NAME = "gk-user";
    private int CHOOSE_AVATAR_CODE = 100;
    private String headImage;
    private ImageView ivAvatar;

    /**
     * Shared by view creation and the picker result, so the avatar shown here and the one it
     * records come from the same manager.
     */
    private IUserAvatarManager mUserAvatarManager = new UserAvatarManagerImpl();

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_personal_info, container, false);
        // initView must run first because it assigns ivAvatar; calling setUserAvatar before it
        // would pass a null view.
        initView();
        mUserAvatarManager.setUserAvatar(this, ivAvatar);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
    }

    private void initView() {
        RelativeLayout mRlModifyNickname = fragmentView.findViewById(R.id.rl_modify_nickname);
        RelativeLayout mRlModifyPassword = fragmentView.findViewById(R.id.rl_modify_password);
        RelativeLayout mRlReceivingAddress = fragmentView.findViewById(R.id.rl_receiving_address);
        View mRlChooseAvatar = fragmentView.findViewById(R.id.rl_choose_avatar);
        mRlModifyNickname.setOnClickListener(this);
        mRlModifyPassword.setOnClickListener(this);
        mRlReceivingAddress.setOnClickListener(this);
        mRlChooseAvatar.setOnClickListener(this);
        ivAvatar = fragmentView.findViewById(R.id.iv_avatar);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after onDestroy has cleared activity are dropped here.
        if (activity == null) {
            return;
        }
        // The login check covers every row, so a logged-out user gets only the toast and none of
        // the four actions run.
        if (!LoginManager.isLogin()) {
            UIHelper.showToastForShort(activity, "请先登录");
            return;
        }
        int viewId = v.getId();
        // The checks are separate ifs rather than else-ifs, but each row has a distinct id, so at
        // most one branch runs per click.
        if (viewId == R.id.rl_modify_nickname) {
            openTabFragment(ModifyNicknameFragment.class);
        }
        if (viewId == R.id.rl_modify_password) {
            openTabFragment(ModifyPasswordFragment.class);
        }
        if (viewId == R.id.rl_receiving_address) {
            ActivityFacade.gotoReceivingAddressActivity(activity);
        }
        if (viewId == R.id.rl_choose_avatar) {
            pickPhoto();
        }
    }

    private void pickPhoto() {
        new PictureSelectorUtil(this, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //结果回调
        if (resultCode == -1) {
            // 188: picture selector request code
            if (requestCode == 188) {
                // Only the first item is used, and the list is assumed non-empty; getCompressPath
                // supplies the compressed copy for the upload and for local display alike.
                List<LocalMedia> selectlist = PictureSelector.obtainMultipleResult(intent);
                headImage = selectlist.get(0).getCompressPath();
                // The upload is asynchronous, so the lines below update the avatar on screen right
                // away, whether or not the upload later succeeds.
                getOssToken(headImage);
                File fileAvatar = new File(selectlist.get(0).getCompressPath());
                mUserAvatarManager.recordUserAvatar(fileAvatar);
                mUserAvatarManager.setUserAvatar(this, ivAvatar, selectlist.get(0).getCompressPath());
                MyFragment.UserAvatarInfo info = new MyFragment.UserAvatarInfo();
                info.photoPath = selectlist.get(0).getCompressPath();
                // Other screens subscribed to UserAvatarInfo (such as the one in MyFragment)
                // receive the new local path without waiting for the server.
                EventBus.getDefault().post(info);
            }
        }
    }

    /**
     * The mobile, access token and app id all come from a fresh OssRequest, and the STS call
     * itself runs on the io scheduler. observeOn(io) also keeps the callbacks off the main thread,
     * which matters because putObject below is a blocking call.
     */
    public void getOssToken(String headImagePath) {
        OssRequest request = new OssRequest();
        String mobile = request.getMobile();
        String accessToken = request.getAccessToken();
        String appId = request.getAppId();
        //1.请求sts接口, 获取上传参数
        RetrofitHelper.get().create(Api.class).geTossToken(mobile, accessToken, appId, request.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<BaseResponse<StsResponse>>() {
                    @Override
                    public void accept(BaseResponse<StsResponse> stsResponseBaseResponse) throws Exception {
                        Log.e(TAG, "accept: 请求成功" + stsResponseBaseResponse.getStatus());
                        //处理结果回调数据
                        if (stsResponseBaseResponse.getStatus() == 1) {
                            OSSClient oss = getOSSClient(stsResponseBaseResponse.getObj().getAccessKeyId(),
                                    stsResponseBaseResponse.getObj().getAccessKeySecret(),
                                    stsResponseBaseResponse.getObj().getSecurityToken());
                            String uploadFileName = System.currentTimeMillis() + ".jpg";
                            // The key depends only on the user id, so every upload for a user
                            // targets the same object. For example, user id "42" gives
                            // "headImage/42/headImage.jpg".
                            String key = String.format("headImage/%s/headImage.jpg", Global.getString("userId"), uploadFileName);
                            //创建上传请求, 第一个参数对应空间名称, 第二个对应对象名称, 第三个对应本地文件路径
                            PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, key, headImagePath);
                            // A ClientException (for example a network failure) only prints a
                            // stack trace and a ServiceException only logs the server's error
                            // fields, so a failed upload leaves the locally shown avatar in place.
                            PutObjectResult result = null;
                            try {
                                result = oss.putObject(put);  //执行上传
                                Log.d("PutObject", "UploadSuccess");
                                Log.d("ETag", result.getETag());
                                Log.d("RequestId", result.getRequestId());
                            } catch (ClientException e) {
                                e.printStackTrace();
                            } catch (ServiceException e) {
                                Log.e("RequestId", e.getRequestId());
                                Log.e("ErrorCode", e.getErrorCode());
                                Log.e("HostId", e.getHostId());
                                Log.e("RawMessage", e.getRawMessage());
                            }
                        } else if (stsResponseBaseResponse.getStatus() == 3 && !LoginManager.isLogin()) {
                            ActivityFacade.gotoLogin(getContext());
                            return;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the STS request are only logged; the user sees no message.
                        Log.e(TAG, "accept: 请求失败", throwable);
                    }
                });
    }

    /**
     * Builds a new client for each upload from the temporary credentials, so no client or
     * credentials outlive a single upload.
     */
    private OSSClient getOSSClient(String accessKeyId, String accessKeySecret, String securityToken) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSSClient uploadClient = new OSSClient(TrainAppContext.getApplication(), RemoteApiClient.getOssEndpoint(), credentialProvider);
        return uploadClient;
    }

    /**
     * open Tab Fragment activity container
     */
    public void openTabFragment(Class<? extends BaseFragment> clazz) {
        // Starting from the application context rather than an Activity is why
        // FLAG_ACTIVITY_NEW_TASK is added below; Android requires it for a non-Activity context.
        Intent intent = new Intent(TrainAppContext.getApplication(), PersonalInfoTabActivity.class);
        // PersonalInfoTabActivity receives the fragment's fully qualified class name under the
        // "className" extra.
        intent.putExtra("className", clazz.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        // Clearing activity makes any later onClick return at its first check.
        activity = null;
    }
}
