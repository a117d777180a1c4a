/*
 * Singleton over the private update_preference SharedPreferences file, which holds the update
 * download state. That state is the download id, the silent-downloading flag, the version sign,
 * the patch URL, the file path, the MD5 and the silent switch. UpdateService and UpdateManager
 * read and write these keys, and isDownloaded answers whether a file for a given version is ready.
 */
package com.cytedor.train.settings.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.cytedor.train.platform.util.StringUtil;

public class UpdatePreference {

	private static final String TAG = "UpdatePreference";
	private static final String PREFERENCE_NAME = "update_preference";
	private SharedPreferences mPref;
	private static UpdatePreference instance;

	public static final String IS_SILENT_DOWNING = "is_silent_downing";
	public static final String KEY_DOWNLOAD_ID = "update_preference_download_id";
	public static final String KEY_IS_DOWNLOAD_SIGN = "update_preference_sign";
	public static final String KEY_DOWNLOAD_URL_PATCH = "update_preference_url_patch";
	public static final String KEY_DOWNLOADED_FILE_PATH = "update_preference_file_path";
	public static final String KEY_APK_MD5 = "update_preference_apk_md5";
	public static final String KEY_SWITCH_SILIENT_ON = "update_preference_switch_silent_on";

	/**
	 * With a null context mPref stays null; getInstance never passes null here.
	 */
	private UpdatePreference(Context context) {
		if (context == null) {
			return;
		}
		mPref = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * The first non-null context creates the instance and later contexts are ignored. A null
	 * context before that returns null.
	 */
	public static UpdatePreference getInstance(Context context) {
		if (instance == null) {
			if (context == null) {
				return null;
			}
			instance = new UpdatePreference(context);
		}
		return instance;
	}

	public SharedPreferences getSharedPreferences() {
		return mPref;
	}

	/**
	 * Package-private. It writes -1 for the download id, false for the silent flag and empty
	 * strings for the sign, patch URL, file path and MD5. The silent switch is left untouched.
	 */
	void reset() {
		SharedPreferences.Editor editor = mPref.edit();
		editor.putLong(KEY_DOWNLOAD_ID, -1);
		editor.putBoolean(IS_SILENT_DOWNING, false);
		editor.putString(KEY_IS_DOWNLOAD_SIGN, "");
		editor.putString(KEY_DOWNLOAD_URL_PATCH, "");
		editor.putString(KEY_DOWNLOADED_FILE_PATH, "");
		editor.putString(KEY_APK_MD5, "");
		editor.commit();
	}
	
	/**
	 * A stored file path is needed in both branches, and a non-empty version must also equal the
	 * stored sign. Example: with sign "2.1" and a path set, "2.1" gives true, "2.2" gives false
	 * and an empty name gives true.
	 */
	public boolean isDownloaded(String newVersionName) {
		Log.d(TAG, "update->UpdateService: isDownloaded, newVersionName: " + newVersionName);
		String newVerSign = mPref.getString(UpdatePreference.KEY_IS_DOWNLOAD_SIGN, "");
		String downloadedFilePath = mPref.getString(UpdatePreference.KEY_DOWNLOADED_FILE_PATH, "");
		if (TextUtils.isEmpty(newVersionName)) {
			return StringUtil.isNotBlank(downloadedFilePath);
		} else {
			if (!newVersionName.equals(newVerSign)) {
				return false;
			} else {
				return StringUtil.isNotBlank(downloadedFilePath);
			}
		}
	}
}
