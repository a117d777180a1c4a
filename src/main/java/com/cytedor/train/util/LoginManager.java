/*
 * Treats the user as logged in when Global holds a non-blank "accessToken". loginCheckRedirect
 * also opens LoginActivity when no token is present, and returns the same result as isLogin.
 */
package com.cytedor.train.util;

import android.content.Context;
import android.content.Intent;

import com.cytedor.train.Global;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.settings.LoginActivity;

public class LoginManager {
    /**
     * logger
     */
    private static final String TAG = "LoginManager";

    public static boolean isLogin() {
        String accessToken = Global.getString("accessToken");
        return StringUtil.isNotBlank(accessToken);
    }

    /**
     * 判断是否登录，否则跳转到登录页
     *
     * @return 是否登录
     */
    public static boolean loginCheckRedirect() {
        boolean result = isLogin();
        if (!result) {
            Intent intent = new Intent(TrainAppContext.getApplication(), LoginActivity.class);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TrainAppContext.getApplication().startActivity(intent);
        }
        return result;
    }

    public static void logout(Context context) {
    }

}
