/*
 * Builds bottom-anchored popup windows for sharing a link, showing contact details, saving a photo
 * and choosing a picture source. The share window sends the title, text and URL given to the
 * constructor through JShareInterface, and mPlatActionListener reports the outcome as a toast
 * through handler. Every window-building method stores its window in the shared popupWindow field,
 * replacing any earlier one, so later dismiss calls act only on the newest window.
 * closePopupWindow dismisses that window and clears the field.
 */
package com.cytedor.train.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import timber.log.Timber;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.coursedetail.homework.domain.CourseDetailManager;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.network.Variables;

import java.util.HashMap;

public class PopupWindowUtils {
    /**
     * Used as the share thumbnail when it is non-null; it starts null, and in that case share()
     * decodes the bundled logo again on every call.
     */
    private Bitmap bitmap = null;
    /**
     * Holds the most recently built window; the click handlers, the share callbacks and
     * closePopupWindow all act on whatever this holds at the moment they run.
     */
    private PopupWindow popupWindow;
    private String mTitle;
    private String mText;
    private String mUrl;
    private Context context;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Each callback posts a short success, failure or cancel message for handler to toast; only
     * onComplete also dismisses popupWindow.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(final Platform platform, final int action, final HashMap<String, Object> data) {
            Timber.e("ShareUtils" + platform + data + action);
            // The handler field is public and could be replaced with null, so each callback checks
            // it before obtaining a message.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享成功";
                handler.sendMessage(msg);
                popupWindow.dismiss();
            }
        }

        @Override
        public void onError(final Platform platform, final int action, final int errorCode, final Throwable error) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享失败:";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(final Platform platform, final int action) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Leaves title, text and URL null, so share() would pass nulls into ShareParams; the call-me
     * and photo windows read none of these fields.
     */
    public PopupWindowUtils(Context context) {
        this.context = context;
    }

    public PopupWindowUtils(Context context, String title, String text, String url) {
        this.context = context;
        this.mTitle = title;
        this.mText = text;
        this.mUrl = url;
    }

    /**
     * The window fills the screen and is shown at the bottom of the parent's window; each platform
     * button passes a fixed platform name string to share().
     */
    public void setUpWindow(View parent) {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Outside touches do not close the window, so it closes only through the ll_view click, a
        // successful share or closePopupWindow.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setContentView(view);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.ll_view).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.share_wx).setOnClickListener(v -> share("Wechat"));
        view.findViewById(R.id.share_pyq).setOnClickListener(v -> share("WechatMoments"));
        view.findViewById(R.id.share_qq).setOnClickListener(v -> share("QQ"));
        view.findViewById(R.id.share_wb).setOnClickListener(v -> share("SinaWeibo"));
    }

    /**
     * Builds the parameters from the constructor fields and hands them to JShareInterface; the
     * result arrives later through mPlatActionListener rather than as a return value.
     */
    public void share(String platform) {
        Timber.d("share");
        ShareParams params = new ShareParams();
        params.setTitle(mTitle);
        params.setText(mText);
        // share as a web page
        params.setShareType(3);
        params.setUrl(mUrl);
        if (bitmap != null) {
            params.setImageData(bitmap);
        } else {
            params.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_about));
        }
        JShareInterface.share(platform, params, mPlatActionListener);
    }

    public void setUpCallMeWindow(View parent) {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.call_me_dialog, null);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setContentView(view);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.ll_view).setOnClickListener(v -> popupWindow.dismiss());
        // The number is read from this view's text when it is clicked, trimmed, and passed to
        // QuestionBankUtil.callPhone, so it always matches what the layout shows.
        TextView tvPhone = view.findViewById(R.id.tv_call);
        view.findViewById(R.id.tv_call).setOnClickListener(v -> {
            String call = tvPhone.getText().toString().trim();
            QuestionBankUtil.callPhone(call);
        });
        // Both copy buttons copy the same Variables.SERVICE_WEIXIN_CODE value, and tv_copy1 also
        // shows that value as its text.
        view.findViewById(R.id.tv_copy1).setOnClickListener(v -> CourseDetailManager.copy(Variables.SERVICE_WEIXIN_CODE));
        ((TextView) view.findViewById(R.id.tv_copy1)).setText(Variables.SERVICE_WEIXIN_CODE);
        view.findViewById(R.id.tv_copy2).setOnClickListener(v -> CourseDetailManager.copy(Variables.SERVICE_WEIXIN_CODE));
    }

    /**
     * photoUrl is captured by the click handler and is used only when tv_copy1 is tapped; after
     * saving, the window is dismissed.
     */
    public void setphotoWindow(View parent, String photoUrl) {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.photo_upload_dialog, null);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setContentView(view);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.ll_view).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tv_copy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String photoUrlNew = photoUrl;
                galleryAddPic(photoUrlNew);
                popupWindow.dismiss();
            }
        });
    }

    private void galleryAddPic(String path) {
        // The success toast follows this call immediately and does not depend on any result from
        // ImageUtils.returnBitMap.
        ImageUtils.returnBitMap(context,path);
        UIHelper.showToastAsCenter(context, "保存成功");
    }

    /**
     * Shows a wrap-content sheet with album, camera and cancel options and dims the whole activity
     * window to half opacity while the sheet is open.
     */
    private void showPop(Context context, Activity activity) {
        View view = View.inflate(context, R.layout.layout_bottom_dialog, null);
        TextView tvAlbum = view.findViewById(R.id.tv_album);
        TextView tvCamera = view.findViewById(R.id.tv_camera);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击Pop Window外面，Pop Window消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        //获取焦点
        popupWindow.setFocusable(true);
        //设置透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //设置为半透明0.5
        lp.alpha = 0.5f;
        // The dimmed alpha stays in place until the dismiss listener below sets it back to 1, and
        // every dismissal triggers that listener, including an outside tap or closePopupWindow.
        activity.getWindow().setAttributes(lp);
        //半透明结束监听回调
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        // The sheet is anchored to the activity's decor view, so no parent view has to be passed
        // in.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //以上话出来的是自定义内容，下面添加点击效果

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album and camera both start PictureSelector with request code 188, so the
                // activity's onActivityResult receives the same code for either source.
                switch (v.getId()) {
                    case R.id.tv_album:
                        //相册
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())   //相册 图片 视频 音频
                                .maxSelectNum(5)         //最大图片选择数
                                .minSelectNum(1)         //最少选择数
                                .imageSpanCount(4)       //每行显示个数
                                .selectionMode(2)  //多选
                                .forResult(188); //结果回调onActivityResult code
                        break;
                    case R.id.tv_camera:
                        // 拍照
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage()) //相册 图片 视频 音频
                                .forResult(188); //结果回调onActivityResult code
                        break;
                    case R.id.tv_cancel:
                        // 取消
                        break;
                }
                // This runs for all three options, including cancel, so the sheet closes and the
                // dimming is removed right after a picker is launched.
                closePopupWindow();
            }
        };
        tvAlbum.setOnClickListener(listener);
        tvCamera.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
    }

    public void closePopupWindow() {
        // Does nothing when no window exists or it is already hidden; after a dismissal the field
        // is cleared, so a second call does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }


}
