/*
 * Builds a mini program card and sends it to a chat through the shared IWXAPI. The public methods
 * turn a model or id into a share URL, title, description and optional thumbnail. share wraps
 * these in a WXMiniProgramObject whose page loads that URL. Thumbnails are JPEG-compressed to fit
 * the size limit before sending.
 */
package com.cytedor.train.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.video.model.ClassModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 分享到微信好友的小程序卡片. 小程序用 web-view 页打开对应的 H5 页; 微信版本过低时打开 H5 页.
 * 可在工作线程调用.
 */
public class WXMiniProgramShareUtil {

    /** 小程序原始 id */
    private static final String MINI_PROGRAM_USER_NAME = "gh_cytedortrain";
    /** 小程序中打开 H5 页的页面 */
    private static final String MINI_PROGRAM_WEBVIEW_PATH = "pages/webview/webview?url=";
    /** 微信要求缩略图不超过 128KB */
    private static final int THUMB_MAX_BYTES = 128 * 1024;

    public static void shareGkVideo(ClassModel classModel) {
        share(classModel.getShareUrl(), classModel.getTitle(), classModel.getDescription(), null);
    }

    public static void shareTvArticle(TvListModel tvListModel, Bitmap thumb) {
        // Article links use a hash route on the share base URL. For example, id 42 gives
        // shareBaseUrl + "/#/article?id=42".
        String url = RemoteApiClient.shareBaseUrl + "/#/article?id=" + tvListModel.getId();
        share(url, tvListModel.getTitle(), tvListModel.getSubcontent(), thumb);
    }

    public static void shareCourseDeatil(int courseId, String title, Bitmap thumb) {
        String url = RemoteApiClient.shareBaseUrl + "/pages/course.html?courseId=" + courseId;
        share(url, title, "", thumb);
    }

    public static void shareQuestion(Context context, String url, String title, String description) {
        share(url, title, description, null);
    }

    /**
     * thumb 为 null 时用应用 logo
     */
    private static void share(String url, String title, String description, Bitmap thumb) {
        IWXAPI api = TrainAppContext.wxapi;
        // Without a registered API or an installed app, the user gets a toast and nothing is sent.
        if (api == null || !api.isWXAppInstalled()) {
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "没有安装微信");
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // webpageUrl is the page opened where the mini program cannot be.
        miniProgram.webpageUrl = url;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = MINI_PROGRAM_USER_NAME;
        // The target URL is percent-encoded so its own ? and & stay inside the url parameter
        // instead of splitting the path's query.
        miniProgram.path = MINI_PROGRAM_WEBVIEW_PATH + encode(url);

        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = description;
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(TrainAppContext.getApplication().getResources(), R.drawable.logo1);
        }
        message.thumbData = toThumbData(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction string, so a response can be
        // matched to it.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a single chat rather than to moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 压成 JPEG, 降低质量直到不超过 128KB
     */
    private static byte[] toThumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 90, 80, and so on down to 10, so there are at most nine encodings.
        // The loop ends at 10 whatever the resulting size.
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    private static String encode(String url) {
        try {
            // UTF-8 is always supported, so the catch is not expected to run. A null URL encodes
            // as the empty string.
            return URLEncoder.encode(url == null ? "" : url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
