/*
 * Entry point for app updates, kept as a lazily created singleton. It runs delegate and callback
 * pairs, either passed in directly or stored earlier for silent use. It also packs download or
 * install requests into an explicit Intent for UpdateService. Download state is read through
 * UpdatePreference, binary patches are applied through BSPatch, and the silent-update switch is
 * stored in the shared preferences.
 */
package com.cytedor.train.settings.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.cytedor.train.settings.update.bspatch.BSPatch;

public class UpdateManager {

	private static final String TAG = "UpdateManager";
	private IUpdateDelegate mSilentDelegate;
	private IUpdateCallback mSilentCallback;
	private static UpdateManager instance;

	private UpdateManager() {
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * Stores the pair that executeInSilent runs later; a null delegate turns that call into a
	 * no-op.
	 */
	public void setSilent(IUpdateDelegate prepareDelegate,
			IUpdateCallback callback) {
		this.mSilentDelegate = prepareDelegate;
		this.mSilentCallback = callback;
	}

	/**
	 * Runs the delegate at once with the callback. Nothing happens when the context or delegate is
	 * null, while a null callback is passed through.
	 */
	public void execute(Context context, IUpdateDelegate prepareDelegate,
			IUpdateCallback callback) {

		if (context != null && prepareDelegate != null) {
			prepareDelegate.execute(context, callback);
		}
	}

	public void executeInSilent(Context context) {
		Log.d(TAG, "update->UpdateManager: executeInSilent");
		if (mSilentDelegate != null) {
			mSilentDelegate.execute(context, mSilentCallback);
		}
	}

	public void startService(Context context, UpdateActionType type, String url,
			String newVersionName, String patchUrl, String md5, boolean force, int size) {

		// An empty url aborts the request even when a patch URL is given, so a patch-only request
		// never reaches the service.
		if (context == null || type == null || TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(context, UpdateService.class);
		// The enum name becomes the action, which onHandleIntent compares with each
		// UpdateActionType's toString().
		intent.setAction(type.toString());
		intent.putExtra(UpdateService.EXTRA_DOWNLOAD_URL, url);
		intent.putExtra(UpdateService.EXTRA_DOWNLOAD_NEWVERSIONNAME, newVersionName);
		intent.putExtra(UpdateService.EXTRA_DOWNLOAD_URL_PATCH, patchUrl);
		intent.putExtra(UpdateService.EXTRA_APK_MD5, md5);
		intent.putExtra(UpdateService.EXTRA_DOWNLOAD_FORCE_UPDATE, force);
		intent.putExtra(UpdateService.EXTRA_DOWNLOAD_SIZE, size);
		Log.d(TAG, "update->startService");
		// Limits the explicit Intent to this app's own package.
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}

	public boolean isDownloaded(Context context, String newVersionName) {
		if (context == null) {
			return false;
		}
		return UpdatePreference.getInstance(context).isDownloaded(newVersionName);
	}

	public boolean testPatch(String oldPath, String newPath, String patchPath) {
		if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)
				|| TextUtils.isEmpty(patchPath)) {
			return false;
		}
		// Only a return code of 1 counts as success; any other value gives false.
		if (BSPatch.bspatch(oldPath, newPath, patchPath) == 1) {
			return true;
		}
		return false;
	}

	public static String getFileNameByString(String path) {
		return UpdateUtils.getFileNameByString(path);
	}

	/**
	 * Needs a non-null context unless UpdatePreference already exists. commit writes synchronously
	 * on the calling thread.
	 */
	public void switchSilentOn(Context context, boolean isOn) {
		SharedPreferences prefs = UpdatePreference.getInstance(context).getSharedPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(UpdatePreference.KEY_SWITCH_SILIENT_ON, isOn);
		editor.commit();
	}
}
