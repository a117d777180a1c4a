/*
 * Caches localized error strings in static fields and decides whether a handler Message should be
 * processed. init fills each field only while it is still null, so the strings keep the language
 * of the first context used until the process ends. process calls init on first use, then passes
 * the message unless the context is an Activity that is finishing.
 */
package com.cytedor.train.util;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.cytedor.train.R;
import com.cytedor.train.platform.util.Logger;

public class MessageHelper {

	private static final String TAG = "MessageHelper";
	/**
	 * Set at the end of init, so process loads the strings only once.
	 */
	private static boolean isInited;
	public static String error;
	public static String serverError;
	public static String networkError;
	public static String authFail;
	public static String authFailLogin;
	public static String authConflict;
	public static String authLoginFailLimit;
	public static String authLoginPwdErr;
	private static String illegalArguments;
	public static String errorRefreshToken;
	public static String server_error_data;
	public static String authNullMemberSeq;

	public static void init(Context context) {
		if (MessageHelper.error == null) {
			MessageHelper.error = context.getResources().getString(
					R.string.error);
		}
		if (MessageHelper.serverError == null) {
			MessageHelper.serverError = context.getResources().getString(
					R.string.server_error);
		}
		if (MessageHelper.networkError == null) {
			MessageHelper.networkError = context.getResources().getString(
					R.string.error_network);
		}
		if(MessageHelper.server_error_data == null){
			MessageHelper.server_error_data = context.getString(R.string.server_error_data);
		}
		if (MessageHelper.authFailLogin == null) {
			MessageHelper.authFailLogin = context.getResources().getString(
					R.string.auth_fail_login);
		}
		if (MessageHelper.authFail == null) {
			MessageHelper.authFail = context.getResources().getString(
					R.string.auth_fail);
		}
		if (MessageHelper.authConflict == null) {
			MessageHelper.authConflict = context.getResources().getString(
					R.string.auth_conflict);
		}
		if (MessageHelper.authLoginFailLimit == null) {
			MessageHelper.authLoginFailLimit = context.getResources().getString(
					R.string.auth_login_fail_limit);
		}

		if (MessageHelper.authLoginPwdErr == null) {
			MessageHelper.authLoginPwdErr = context.getResources().getString(
					R.string.auth_login_pwd_err);
		}

		if (MessageHelper.errorRefreshToken == null) {
			MessageHelper.errorRefreshToken = context.getResources().getString(
					R.string.error_refresh_token);
		}
		if (MessageHelper.illegalArguments == null) {
			MessageHelper.illegalArguments = context.getResources().getString(
					R.string.illegal_arguments);
		}
		isInited = true;
	}

	public static boolean process(Message msg, Context context) {
		if (!isInited) {
			MessageHelper.init(context);
		}
		int status = 0;
		boolean isPass = false;

		// Any non-Activity context, such as the application, passes; only an Activity that is
		// finishing makes process return false.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			// 页面已结束时不通过
			isPass = !activity.isFinishing();
		} else {
			isPass = true;
		}

		if (isPass) {
			Logger.i(TAG, "status=" + status);
		}
		return isPass;

	}
}
