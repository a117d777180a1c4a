/*
 * Runs background requests for the main screens and copies their results into shared static state:
 * Variables, the Global and CacheUtils stores, or a tab's red dot or a bell icon. The
 * user-specific requests return early unless isLogin() holds. The work then goes to an
 * ObjCallback, which parses the reply, passes status 1 to onObj, broadcasts ACTION_LOGOUT on
 * status 3 and logs the rest. Failed or odd replies change nothing, so earlier values stay in
 * place.
 */
package com.cytedor.train.util.network;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.cytedor.train.Global;
import com.cytedor.train.MainFragmentTabHost;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.CacheUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import timber.log.Timber;

/**
 * Background requests of the main screens. They show nothing on failure: the values they fill
 * keep what they had. A reply with status 3 (token no longer valid) logs out, as everywhere.
 */
public class PublicRequest {

    /**
     * Index of the "我的" tab, whose red dot marks unread essay corrections.
     */
    private static final int TAB_MY = 3;

    /**
     * 客服微信号, 二维码和分享链接 -> Variables
     */
    public static void requestQrCode() {
        RemoteApiClient.getQrCode(new ObjCallback() {
            @Override
            void onObj(JSONObject reply) {
                // A reply without an obj object leaves all three Variables as they were.
                JSONObject obj = reply.optJSONObject("obj");
                if (obj == null) {
                    return;
                }
                String weixinCode = obj.optString("serviceWeixinCode");
                // Blank fields are skipped one by one, so a partial reply updates only the values
                // it carries.
                if (StringUtil.isNotBlank(weixinCode)) {
                    Variables.SERVICE_WEIXIN_CODE = weixinCode;
                }
                String imageUrl = obj.optString("serviceImageUrl");
                if (StringUtil.isNotBlank(imageUrl)) {
                    Variables.SERVICE_IMAGE_URL = imageUrl;
                }
                String share = obj.optString("share");
                if (StringUtil.isNotBlank(share)) {
                    Variables.SHARE = share;
                }
            }
        });
    }

    /**
     * Refreshes the stored profile (nickname, avatar, mobile, vip) of the logged-in user; when
     * something changed, ACTION_SETTING_CHANGED lets the screens show it.
     */
    public static void requestUserInfo() {
        if (!isLogin()) {
            return;
        }
        RemoteApiClient.getUserInfo(new ObjCallback() {
            @Override
            void onObj(JSONObject reply) {
                JSONObject obj = reply.optJSONObject("obj");
                // Login is checked again here because the reply may arrive after a logout; without
                // this check the old user's profile would be written back.
                if (obj == null || !isLogin()) {
                    return;
                }
                boolean changed = store("nickname", text(obj, "nickName"));
                // The non-short-circuit |= makes every store call run, so all five keys are
                // written even after the first change is found.
                changed |= store("avatar", text(obj, "avatar"));
                changed |= store("binding_mobile", text(obj, "mobile"));
                changed |= store("isVip", text(obj, "isVip"));
                changed |= store("isAdmin", text(obj, "isAdmin"));
                // One broadcast covers any number of changed keys, and none is sent when the
                // stored profile already matched.
                if (changed) {
                    LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                            .sendBroadcast(new Intent(BroadcastAction.ACTION_SETTING_CHANGED));
                }
            }
        });
    }

    /**
     * 申论批改未读数 -> Variables.SHENLUN_COUNT and the red dot of the "我的" tab.
     */
    public static void getShenlunUnreadCount(final MainFragmentTabHost tabHost) {
        if (!isLogin()) {
            return;
        }
        RemoteApiClient.getShenlunUnreadCount(new ObjCallback() {
            @Override
            void onObj(JSONObject reply) {
                int count = storeUnreadCount(reply);
                // Each link of this chain may be null: no tab host, no widget, fewer than four
                // tabs (getChildAt(3) gives null) or a tab layout without R.id.red_dot. Any of
                // these only skips the dot, and the count is still stored.
                TabWidget tabWidget = tabHost == null ? null : tabHost.getTabWidget();
                View tab = tabWidget == null ? null : tabWidget.getChildAt(TAB_MY);
                View redDot = tab == null ? null : tab.findViewById(R.id.red_dot);
                if (redDot != null) {
                    redDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 申论批改未读数 -> Variables.SHENLUN_COUNT and the bell of the homework screen.
     */
    public static void getShenlunUnreadCount(final ImageView noticeIcon) {
        if (!isLogin()) {
            return;
        }
        RemoteApiClient.getShenlunUnreadCount(new ObjCallback() {
            @Override
            void onObj(JSONObject reply) {
                int count = storeUnreadCount(reply);
                if (noticeIcon != null) {
                    noticeIcon.setImageResource(count > 0 ? R.drawable.ic_essay_notice_focus : R.drawable.ic_essay_notice);
                }
            }
        });
    }

    private static int storeUnreadCount(JSONObject reply) {
        // optInt gives 0 for a missing or non-numeric obj, and negatives are clamped. So obj 5
        // stores "5" and shows the dot, while obj -2 or no obj stores "0" and hides it.
        int count = Math.max(reply.optInt("obj"), 0);
        Variables.SHENLUN_COUNT = String.valueOf(count);
        return count;
    }

    private static boolean isLogin() {
        String accessToken = Global.getString("accessToken");
        // A blank token, or the literal string "accessToken", counts as logged out.
        return StringUtil.isNotBlank(accessToken) && !"accessToken".equals(accessToken);
    }

    private static String text(JSONObject obj, String name) {
        // A missing key and JSON null both give null here; optString alone would give "" or "null"
        // for them, and store also rejects both.
        if (!obj.has(name) || obj.isNull(name)) {
            return null;
        }
        return obj.optString(name);
    }

    /**
     * Stores a non-blank value in Global and CacheUtils; true when it differs from the old one.
     */
    private static boolean store(String key, String value) {
        // An equal value counts as no change and is not rewritten; value.equals(null) is false, so
        // a key with no stored value yet is written.
        if (StringUtil.isBlank(value) || "null".equals(value) || value.equals(Global.getString(key))) {
            return false;
        }
        // The value goes to both stores, but only Global is read for the comparison above.
        Global.putString(key, value);
        CacheUtils.putString(TrainAppContext.getApplication(), key, value);
        return true;
    }

    /**
     * Hands a status 1 reply to onObj; status 3 logs out; anything else is only logged.
     */
    private abstract static class ObjCallback extends StringCallback {

        /**
         * Called only for replies whose status is 1, with the whole parsed reply; implementations
         * read obj themselves.
         */
        abstract void onObj(JSONObject reply);

        @Override
        public void onError(Call call, Exception e) {
            // Network errors are only logged, and the callers' values stay as they were.
            Timber.e(e);
        }

        @Override
        public void onResponse(String response) {
            JSONObject reply;
            try {
                reply = new JSONObject(response);
            } catch (JSONException e) {
                Timber.e(e);
                return;
            }
            int status = reply.optInt("status");
            if (status == 1) {
                onObj(reply);
            } else if (status == 3) {
                // Status 3 means the token is no longer valid; ACTION_LOGOUT is broadcast locally
                // for whatever handles the logout.
                LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                        .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
            } else {
                // Other statuses, such as 2, only log the server's errorMes text.
                Timber.e("%s", reply.optString("errorMes"));
            }
        }
    }
}
