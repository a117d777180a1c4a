/*
 * Collects a written feedback text and optional pictures, then posts them to the server. Pressing
 * send checks the text first. With no pictures it posts at once. Otherwise it fetches temporary
 * storage credentials, uploads each picture in turn on a background thread, joins the stored keys
 * into images, and posts from the main thread. The fields feedback, images, selectList and
 * imageList carry state between these steps: send_feedback relies on onClick having set feedback
 * and, when pictures exist, on getOssToken having filled images. The picture grid, preview,
 * permission check and back handling surround this flow.
 */
package com.cytedor.train.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.api.SettingsStringCallback;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.platform.util.TelephoneInfoHelper;
import com.cytedor.train.questionbank.coursedetail.ui.EssayPhotoUploadLoadingDialogFragment;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.AndroidUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.PictureSelectorUtil;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.network.BaseResponse;
import com.cytedor.train.util.network.RetrofitHelper;
import com.cytedor.train.util.network.api.Api;
import com.cytedor.train.util.network.request.OssRequest;
import com.cytedor.train.util.network.response.StsResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFeedbackActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView toolbarTitle;
    private Toolbar mToolbar;
    private PopupWindow pop;
    /**
     * Set from the text box on each send click; send_feedback posts it as the description.
     */
    private String feedback;


    private TextView mail_text, phone_text;
    /**
     * Holds the '@'-joined object keys of the stored pictures and is set only after an upload run,
     * so a post without pictures carries an empty img value.
     */
    private String  images = "";
    /**
     * Storage bucket that every feedback picture is put into.
     */
    private static final String BUCKET_NAME = "gk-user";
    private static final String TAG = AddFeedbackActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_feedback);
        initToolBar();
        TextView versionTv = findViewById(R.id.version_text);

        // Joins the version-name label, the version name, two spaces, the version-code label and
        // the version code into one line.
        versionTv.setText(getString(R.string.version_name)
                + TelephoneInfoHelper.getTelephoneHelper(this).getProductVersionName()
                + "  " + getString(R.string.version_code)
                + TelephoneInfoHelper.getTelephoneHelper(this).getProductVersionCode());
        mail_text = findViewById(R.id.mail_text);
        mail_text.setOnClickListener(this);
        phone_text = findViewById(R.id.phone_text);
        phone_text.setOnClickListener(this);
        findViewById(R.id.send_feedback).setOnClickListener(this);
        // initWidget attaches the layout manager and adapter to mRecyclerView, so the view must be
        // found before that call.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        initWidget();
    }

    /**
     * Uses the toolbar as the action bar, with the up arrow and no system title. exit() compares
     * against the title text set here, so changing one means changing the other.
     */
    protected void initToolBar() {
        toolbarTitle = findViewById(R.id.tool_bar_title);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText("问题反馈");
    }

    /**
     * 意见反馈
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_feedback:
                // The text is read at send time, so the latest input is posted. Blank text stops
                // here, before any dialog is shown.
                feedback = ((EditText) findViewById(R.id.add_feedback)).getText().toString();
                if (StringUtil.isBlank(feedback)) {
                    UIHelper.showToastAsCenter(this, R.string.feedback_not_empty);
                    return;
                }
                MobclickAgent.onEvent(this, getString(R.string.feedback));
                // The upload dialog is shown before either path. Both paths dismiss it on failure,
                // and a successful post finishes the activity.
                essayPhotoUploadLoadingDialogFragment.show(getSupportFragmentManager(), null);
                // With pictures chosen, credentials are fetched first, and getOssToken calls
                // send_feedback after the uploads; otherwise send_feedback posts straight away.
                if (selectList.size() > 0) {
                    getOssToken();
                } else {
                    send_feedback();
                }


                break;
            case R.id.mail_text:
                Logger.e("mail_text", mail_text.getText().toString());
                // Mail and dialling use the address and number shown in the layout.
                AndroidUtils.sendToMail(this, mail_text.getText().toString());
                break;
            case R.id.phone_text:
                AndroidUtils.dialPhone(this, phone_text.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the JSON body: description from feedback, img from images, link from the stored
     * userId, and model as brand:model (a brand X and model Y give "X:Y"). A JSONException is only
     * printed, and the body is still sent.
     */
    private void send_feedback() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("description", feedback);
            jsonObject.put("img", images);
            jsonObject.put("link", Global.getString("userId"));
            jsonObject.put("model", android.os.Build.BRAND + ":" + android.os.Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UIHelper.showProDialog(this, "", getString(R.string.loading), null);
        RemoteApiClient.getaddFeedback(jsonObject.toString(), new SettingsStringCallback(this) {

            @Override
            public void doSuccess(JSONObject response) {
                UIHelper.showToastAsCenter(AddFeedbackActivity.this, R.string.send_success);
                AddFeedbackActivity.this.finish();
            }

            @Override
            public void fail() {
                // The upload dialog cannot be cancelled, so a failed send closes it for another try.
                essayPhotoUploadLoadingDialogFragment.dismiss();
            }

            // Runs the base callback's error handling first, then closes the upload dialog through
            // fail().
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                fail();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions apply from API 23. Only the camera grant is checked, but storage
        // read, storage write and camera are requested together under request code 123. Because
        // this runs on every resume, the request repeats while the camera is not granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 123);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission in the 123 request finishes the activity; an empty grantResults
        // array leaves ret true and keeps the screen open.
        switch (requestCode) {
            case 123:
                boolean ret = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        ret = false;
                        break;
                    }
                }
                if (!ret) {
                    finish();
                }
        }
    }

    /**
     * Shared upload dialog: shown on send, advanced for each picture, and dismissed when a step
     * fails.
     */
    private EssayPhotoUploadLoadingDialogFragment essayPhotoUploadLoadingDialogFragment = new EssayPhotoUploadLoadingDialogFragment();
    private RecyclerView mRecyclerView;
    private int maxSelectNum = 5;                      // 可选择图片的数量
    private GridImageAdapter adapter;
    /**
     * Chosen media, handed to the adapter by setList and uploaded from by getOssToken.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Keys of the pictures stored in the current upload run; cleared at the start of each run.
     */
    private List<String> imageList = new ArrayList<>();
    private void initWidget() {
        // Three-column vertical grid of the chosen pictures.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(AddFeedbackActivity.this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter receives the add-picture listener, which opens the picker.
        adapter = new GridImageAdapter(AddFeedbackActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping an item previews it by type: pictureToVideo maps the picture type to an
                // int, where 1, 2 and 3 open the image, video and audio previews and any other
                // value does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddFeedbackActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddFeedbackActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddFeedbackActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 188 is handled. Picked media are appended to
        // selectList, so repeated picks add up, and the grid is then refreshed.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 188) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(images);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            new Runnable() {
                @Override
                public void run() {
                    essayPhotoUploadLoadingDialogFragment.setIndicator(msg.what, selectList.size());
                }
            };
        }
    };
    /**
     * The add tile opens the picker through PictureSelectorUtil, passing adapter.getpage().
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            new PictureSelectorUtil(AddFeedbackActivity.this, adapter.getpage());
        }
    };

    /**
     * Fetches temporary STS credentials; on status 1 it uploads every selected picture and then
     * sends the feedback. A failed request closes the upload dialog and says so.
     */
    public void getOssToken() {
        // OssRequest supplies the mobile, access token, app id and type for the credential
        // request.
        OssRequest ossRequest = new OssRequest();
        RetrofitHelper.get().create(Api.class)
                .geTossToken(ossRequest.getMobile(), ossRequest.getAccessToken(), ossRequest.getAppId(), ossRequest.getType())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // The reply is handled off the main thread, as the pictures upload synchronously.
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.Observer<BaseResponse<StsResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<StsResponse> stringBaseResponse) {
                        Log.e(TAG, "accept: " + "请求成功" + stringBaseResponse.getStatus());
                        // Only status 1 continues to the upload. Any other status closes the
                        // upload dialog, and status 3 sends a logged-out user to login.
                        if (stringBaseResponse.getStatus() == 1) {
                            Log.e(TAG, "accept: " + "请求成功1");
                            // The client is built from the key id, secret and security token in
                            // the reply.
                            OSSClient ossService = getOSSClient(stringBaseResponse.getObj().getAccessKeyId(), stringBaseResponse.getObj().getAccessKeySecret(), stringBaseResponse.getObj().getSecurityToken());
                            // putObject is the SDK's synchronous call, so pictures upload one
                            // after another in list order. Keys of an earlier try are dropped.
                            imageList.clear();
                            for (int i = 0; i < selectList.size(); i++) {
                                // Progress counts from 1; for example, the second of three
                                // pictures shows 2 of 3.
                                essayPhotoUploadLoadingDialogFragment.setIndicator(i + 1, selectList.size());
                                // Each key is user-feedback/<userId>/<current millis>.jpg, and the
                                // compressed file of each picture is what is uploaded.
                                String objectName = System.currentTimeMillis() + ".jpg";
                                String objectKey = String.format("%s/%s/%s", "user-feedback", Global.getString("userId"), objectName);
                                PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, selectList.get(i).getCompressPath());
                                try {
                                    // 同步上传
                                    PutObjectResult putResult = ossService.putObject(put);
                                    Log.d("PutObject", "UploadSuccess");
                                    Log.d("ETag", putResult.getETag());
                                    Log.d("RequestId", putResult.getRequestId());
                                    // Only a stored picture is named in the feedback.
                                    imageList.add(objectKey);
                                } catch (ClientException e) {
                                    e.printStackTrace();
                                } catch (ServiceException e) {
                                    // 服务异常
                                    Log.e("RequestId", e.getRequestId());
                                    Log.e("ErrorCode", e.getErrorCode());
                                    Log.e("HostId", e.getHostId());
                                    Log.e("RawMessage", e.getRawMessage());
                                }
                            }
                            // Two stored keys a and b become "a@b"; if every upload failed, images
                            // becomes empty.
                            images = listToString(imageList);
                            // The post is made from the main thread, which send_feedback needs for
                            // its dialogs and toasts.
                            runOnUiThread(() -> send_feedback());

                        } else {
                            runOnUiThread(() -> essayPhotoUploadLoadingDialogFragment.dismiss());
                        }
                        if (stringBaseResponse.getStatus() == 3) {
                            Log.e(TAG, "accept: " + "请求成功2");
                            if (!LoginManager.isLogin()) {
                                ActivityFacade.gotoLogin(UIHelper.getContext());
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request error closes the upload dialog and shows a network error
                        // toast on the main thread.
                        runOnUiThread(() -> {
                            essayPhotoUploadLoadingDialogFragment.dismiss();
                            UIHelper.showToastAsCenter(AddFeedbackActivity.this, R.string.error_network);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Puts '@' between items and nothing before the first: [a, b, c] gives "a@b@c", an empty list
     * gives an empty string, and null gives null.
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接"@"
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append("@");
            }
            result.append(string);
        }
        return result.toString();
    }
    /**
     * The client signs requests with the STS key pair and token for the OSS endpoint of
     * RemoteApiClient.getOssEndpoint(). A new client is
     * built per token fetch.
     */
    private OSSClient getOSSClient(String DES_accessKeyId, String DES_accessKeySecret, String securityToken) {
        String endpoint = RemoteApiClient.getOssEndpoint();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(DES_accessKeyId, DES_accessKeySecret, securityToken);
        OSSClient oss = new OSSClient(TrainAppContext.getApplication(), endpoint, credentialProvider);
        return oss;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through exit(), the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Finishes only while the toolbar shows the title set in initToolBar; with any other title,
     * back and up do nothing here.
     */
    private void exit() {
        if ("问题反馈".equals(toolbarTitle.getText().toString())) {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed even when exit() does not finish, so the default back handling never
        // runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
