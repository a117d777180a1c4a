/*
 * Static helpers for the question-bank screens: text styling, tag rewriting in question JSON, a
 * share dialog, a QR contact dialog and opening the phone dialer. createShareDialog builds an
 * untitled, bottom-anchored dialog from widget_share and hands its view to
 * setShareDialogIconClickListener, which binds a sharing handler to each icon. That dialog, and
 * the MaterialDialog from createQrDialog, are returned without being shown, so the caller displays
 * them. The QR dialog uses Variables.SERVICE_IMAGE_URL and SERVICE_WEIXIN_CODE.
 */
package com.cytedor.train.questionbank.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.weibo.SinaWeibo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.coursedetail.homework.domain.CourseDetailManager;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.WXMiniProgramShareUtil;
import com.cytedor.train.util.network.Variables;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBankUtil {

    //设置题库文本的属性
    public static void setTextComposition(TextView textView, int textSize) {
        // Adds 6dp of extra space between lines with multiplier 1, sets the size in sp so it
        // follows the user's font scale, and reads the colour through the application context so
        // no Activity is needed.
        textView.setLineSpacing(UIHelper.dip2Pixel(6), 1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(ContextCompat.getColor(TrainAppContext.getApplication(), R.color.c44));

    }

    /**
     * 把下划线标签\<u\>\</u\>转换为\<gku\>\</gku\>
     */
    @NonNull
    public static JSONObject convertUToGku(JSONObject jsonObject) throws JSONException {
        String jsonString = jsonObject.toString();
        // Works on the serialized text: org.json writes '/' as '\/', so a closing tag appears as
        // <\/u>, which the escaped Java literal matches. Example: the value a<u>b</u> serializes
        // as a<u>b<\/u>, becomes a<gku>b<\/gku>, and parses back to a<gku>b</gku>. Every
        // occurrence anywhere in the object is replaced, keys included.
        String result = jsonString.replace("<\\/u>", "<\\/gku>").replace("<u>", "<gku>");
        // Parsing again yields a new object, so the argument keeps its original tags; a
        // JSONException from parsing reaches the caller.
        return new JSONObject(result);
    }


    public static AnswerActivity.ShareElement createShareDialog(final Context context, final String url, final String title, final String description, final PlatActionListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //取消标题栏
        View shareView = LayoutInflater.from(context).inflate(R.layout.widget_share, null);
        dialog.setContentView(shareView);

        Window window = dialog.getWindow();
        // getWindow() can be null, so gravity is set only when a window exists; otherwise the
        // dialog keeps its default position.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Handlers are bound before the view is returned, so the caller only has to show the
        // dialog.
        setShareDialogIconClickListener(context, url, title, description, listener, shareView);
        AnswerActivity.ShareElement shareElement = new AnswerActivity.ShareElement();
        shareElement.dialog = dialog;
        shareElement.shareView = shareView;
        return shareElement;
    }

    /**
     * Binds the six icons of a share view. The five platform handlers follow one pattern: if
     * JShareInterface.isClientValid reports the app missing, a centred toast is shown and nothing
     * is shared. Otherwise a fresh ShareParams gets the title, description, link, share type 3 and
     * the logo bitmap, and the result is reported to listener. The mini-program icon skips the
     * install check.
     */
    public static void setShareDialogIconClickListener(final Context context, final String url, final String title,
                                                        final String description, final PlatActionListener listener, View shareView) {
        shareView.findViewById(R.id.weixin).setOnClickListener(v -> {
            if (!JShareInterface.isClientValid(Wechat.Name)) {
                UIHelper.showToastAsCenter(context, "没有安装微信");

            } else {
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(title);
                shareParams.setText(description);
                shareParams.setShareType(3);
                //设置分享的跳转链接
                shareParams.setUrl(url);
                // The logo is decoded again on every tap, on the thread that handles the click.
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo1);
                shareParams.setImageData(b);
                JShareInterface.share("Wechat", shareParams, listener);
            }
        });

        shareView.findViewById(R.id.weixin_zone).setOnClickListener(v -> {
            if (!JShareInterface.isClientValid(Wechat.Name)) {
                UIHelper.showToastAsCenter(context, "没有安装微信");

            } else {
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(title);
                shareParams.setText(description);
                shareParams.setShareType(3);
                //设置分享的跳转链接
                shareParams.setUrl(url);
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo1);
                shareParams.setImageData(b);
                // Same parameters as the WeChat handler but sent to WechatMoments; the install
                // check still uses Wechat.Name.
                JShareInterface.share("WechatMoments", shareParams, listener);
            }
        });

        shareView.findViewById(R.id.qq).setOnClickListener(v -> {

            if (!JShareInterface.isClientValid(QQ.Name)) {
                UIHelper.showToastAsCenter(context, "没有安装QQ");

            } else {
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setTitle(title);
                shareParams.setText(description);
                //设置分享的跳转链接
                shareParams.setUrl(url);
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo1);
                shareParams.setImageData(b);

                JShareInterface.share("QQ", shareParams, listener);
            }
        });

        shareView.findViewById(R.id.qq_zone).setOnClickListener(v -> {
            // QZone sharing is gated on the QQ client, like the QQ icon above.
            if (!JShareInterface.isClientValid(QQ.Name)) {
                UIHelper.showToastAsCenter(context, "没有安装QQ");

            } else {
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setTitle(title);
                shareParams.setText(description);
                //设置分享的跳转链接
                shareParams.setUrl(url);
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo1);
                shareParams.setImageData(b);

                JShareInterface.share("QZone", shareParams, listener);
            }
        });
        shareView.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!JShareInterface.isClientValid(SinaWeibo.Name)) {
                    UIHelper.showToastAsCenter(context, "没有安装新浪微博");

                } else {
                    ShareParams shareParams = new ShareParams();
                    shareParams.setShareType(3);
                    shareParams.setTitle(title);
                    shareParams.setText(description);
                    //设置分享的跳转链接
                    shareParams.setUrl(url);
                    Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo1);
                    shareParams.setImageData(b);

                    JShareInterface.share("SinaWeibo", shareParams, listener);
                }
            }
        });
        shareView.findViewById(R.id.weixin_xiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WXMiniProgramShareUtil receives the same link, title and description as the
                // other platforms.
                WXMiniProgramShareUtil.shareQuestion(context, url, title, description);
            }
        });
    }

    public static MaterialDialog createQrDialog(Activity activity, int courseId, int titleResId) {
        // Resolves the string resource through the activity and passes the text to the String
        // overload.
        return createQrDialog(activity, courseId, activity.getResources().getString(titleResId));
    }

    public static MaterialDialog createQrDialog(final Activity activity, int courseId, String title) {

        // Passing false for wrapInScrollView leaves the custom layout unwrapped; the dialog is
        // built here but not shown.
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_weixin_qr_view, false).build();
        // Views are wired only when dialog.getCustomView() is non-null. Otherwise the dialog is returned
        // without image, title or click handlers.
        if (dialog.getCustomView() != null) {

            ImageView qrView = (ImageView) dialog.getCustomView().findViewById(R.id.iv_weixin_qr);
            if (qrView != null) {

                // Glide.with(activity) ties the load to the activity's lifecycle; tapping the
                // image opens the same URL in the photo viewer.
                Glide.with(activity).load(Variables.SERVICE_IMAGE_URL).into(qrView);
                qrView.setOnClickListener(v -> ActivityFacade.gotoPhotoViewActivity(Variables.SERVICE_IMAGE_URL));
            }
            TextView tvTitle = (TextView) dialog.getCustomView().findViewById(R.id.tv_title);
            if (tvTitle != null) {

                tvTitle.setText(title);
            }
            dialog.getCustomView().findViewById(R.id.btn).setOnClickListener(v -> CourseDetailManager.copy(Variables.SERVICE_WEIXIN_CODE));
        }
        return dialog;
    }


    public static void callPhone(String callPhoneNumber) {
        // The DIAL action opens the dialer with the number filled in but does not place the call.
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than an Activity.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        phoneIntent.setData(Uri.parse("tel:" + callPhoneNumber));
        TrainAppContext.getApplication().startActivity(phoneIntent);
    }
}
