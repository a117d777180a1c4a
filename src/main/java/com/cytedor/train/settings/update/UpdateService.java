/*
 * IntentService that handles the three UpdateActionType requests built by
 * UpdateManager.startService, one intent at a time on its worker thread. Download actions check
 * UpdatePreference first and clear cached state through UpdateUtils. They then record the patch
 * URL and MD5, plus the silent flag when silent, and send the chosen URL in a local
 * ACTION_START_DOWNLOAD broadcast. Install actions take the stored file path and install it as an
 * APK or as a patch. When that fails, they open the url in a browser.
 */
package com.cytedor.train.settings.update;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.settings.update.bspatch.BSPatch;

import java.io.File;

public class UpdateService extends IntentService {

	private static final String TAG = "UpdateService";

	/**
	 * One editor from onCreate is reused for every write in this service, and each write is
	 * followed by commit.
	 */
	private SharedPreferences.Editor mEditor;
	private SharedPreferences mSp;

	/**
	 * Extra keys shared with UpdateManager.startService and with the ACTION_START_DOWNLOAD
	 * broadcast.
	 */
	public static final String EXTRA_IS_SILENT = "extra_update_is_silent";
	public static final String EXTRA_DOWNLOAD_ID = "extra_update_download_id";
	public static final String EXTRA_DOWNLOAD_URL = "extra_update_download_url";
	public static final String EXTRA_DOWNLOAD_PATCH_SIZE = "extra_update_download_patch_size";
	public static final String EXTRA_DOWNLOAD_APK_SIZE = "extra_update_download_apk_size";
	public static final String EXTRA_DOWNLOAD_NEWVERSIONNAME = "extra_update_download_newversionname";
	public static final String EXTRA_DOWNLOAD_URL_PATCH = "extra_update_download_url_patch";
	public static final String EXTRA_DOWNLOAD_FORCE_UPDATE = "extra_update_download_force_update";
	public static final String EXTRA_DOWNLOAD_SIZE = "extra_update_download_size";
	public static final String EXTRA_APK_MD5 = "extra_update_apk_md5";

	public UpdateService() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "update->UpdateService: onCreate");
		// onCreate runs before any onHandleIntent, so mSp and mEditor are set for every request.
		mSp = UpdatePreference.getInstance(this).getSharedPreferences();
		mEditor = mSp.edit();
	}

	private boolean isSilentAvailable() {
		boolean isSilent = UpdateUtils.isSilentAvailable(UpdateService.this);
		Log.d(TAG, "update->UpdateService: isSilentAvailable, isSilent: " + isSilent);
		return isSilent;
	}

	private boolean isPatch(String filePath) {
		Log.d(TAG, "update->UpdateService: isPatch, file path: " + filePath);
		return UpdateUtils.isPatch(filePath);
	}

	private void resetCache() {
		Log.d(TAG, "update->UpdateService: resetCache");
		UpdateUtils.reset(UpdateService.this);
	}

	private void download(String url, String newVersionName, String patchUrl,
						  String md5, boolean forceUpdate, boolean isSilent, int size) {
		Log.d(TAG, "update->UpdateService: download, url: " + url
				+ ", patchUrl: " + patchUrl + ", md5: " + md5
				+ ", isSilent: " + isSilent);

		// At least one of the two URLs is required; otherwise nothing is saved or sent.
		if (TextUtils.isEmpty(url) && TextUtils.isEmpty(patchUrl)) {
			return;
		}
		// Saved before broadcasting, so the patch URL and MD5 are in preferences by the time the
		// download request goes out.
		saveCache(patchUrl, md5);
		// The patch URL takes priority. With url "a.apk" and patchUrl "p.patch" the broadcast
		// carries "p.patch"; with an empty patchUrl it carries "a.apk".
		String downURL = TextUtils.isEmpty(patchUrl) ? url : patchUrl;
		Intent intent = new Intent(BroadcastAction.ACTION_START_DOWNLOAD);
		intent.putExtra(EXTRA_DOWNLOAD_URL, downURL);
		intent.putExtra(EXTRA_DOWNLOAD_NEWVERSIONNAME, newVersionName);
		intent.putExtra(EXTRA_DOWNLOAD_FORCE_UPDATE, forceUpdate);
		intent.putExtra(EXTRA_DOWNLOAD_SIZE, size);
		// Silent requests also store IS_SILENT_DOWNING as true first. Both branches send the same
		// intent apart from EXTRA_IS_SILENT.
		if (isSilent) {
			mEditor.putBoolean(UpdatePreference.IS_SILENT_DOWNING, true);
			mEditor.commit();

			intent.putExtra(EXTRA_IS_SILENT, true);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		} else {
			intent.putExtra(EXTRA_IS_SILENT, false);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	/**
	 * Stores the id under KEY_DOWNLOAD_ID, the key that UpdatePreference.reset sets to -1.
	 */
	private void setDownloadId(long downloadId) {
		Log.d(TAG, "update->UpdateService: setDownloadId");
		mEditor.putLong(UpdatePreference.KEY_DOWNLOAD_ID, downloadId);
		mEditor.commit();
	}

	private void saveCache(String patchUrl, String md5) {
		Log.d(TAG, "update->UpdateService: save" + ", patchUrl: "
				+ patchUrl + ", md5: " + md5);
		mEditor.putString(UpdatePreference.KEY_DOWNLOAD_URL_PATCH, patchUrl);
		mEditor.putString(UpdatePreference.KEY_APK_MD5, md5);
		mEditor.commit();
	}

	private void install(String url, String filePath) {
		Log.d(TAG, "update->UpdateService: install");
		boolean hasInstall = false;
		// A blank path means there is nothing to install, so neither install nor the browser
		// fallback runs.
		if (StringUtil.isBlank(filePath)) {
			return;
		}
		String fileName = UpdateUtils.getFileNameByString(filePath);
		String uri = "file://" + filePath;
		if (!isPatch(uri)) {
			hasInstall = UpdateUtils.installApk(UpdateService.this, uri);
		} else {
			// The patch target is the downloaded file's own name placed under BSPatch.ROOT.
			hasInstall = UpdateUtils.installPatch(UpdateService.this,
					BSPatch.ROOT + File.separator + fileName, uri);
		}
		// fall back to the browser when installation failed
		if (!hasInstall && !TextUtils.isEmpty(url)) {
			UpdateUtils.openBrowser(UpdateService.this, url);
		}
	}


	/**
	 * Runs on the worker thread. Missing extras read as null, false or 0, and an unknown action
	 * does nothing.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			Log.d(TAG, "update->UpdateService: onHandleIntent");
			String url = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
			String newVersionName = intent.getStringExtra(EXTRA_DOWNLOAD_NEWVERSIONNAME);
			String patchUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL_PATCH);
			boolean forceUpdate = intent.getBooleanExtra(EXTRA_DOWNLOAD_FORCE_UPDATE, false);
			int size = intent.getIntExtra(EXTRA_DOWNLOAD_SIZE, 0);
			String md5 = intent.getStringExtra(EXTRA_APK_MD5);
			String action = intent.getAction();
			Log.d(TAG, "update->action: " + action + ", url: " + url + ", md5: " + md5);
			if (UpdateActionType.ACTION_DOWNLOAD_SILENT.toString().equals(action)) {
				Log.d(TAG, "update->UpdateService: ACTION_DOWNLOAD_SILENT");
				// Skips the request when this version is already downloaded, so repeated silent
				// requests do not fetch it again.
				if (UpdatePreference.getInstance(this).isDownloaded(newVersionName)) {
					Log.d(TAG, "update->UpdateService: ACTION_DOWNLOAD_SILENT downloaded already");
					return;
				}
				Log.d(TAG, "update->UpdateService: ACTION_DOWNLOAD_SILENT never download");
				// This runs after the downloaded check, and failing it ends the request before the
				// cache is reset.
				if (!isSilentAvailable()) {
					return;
				}
				Log.d(TAG, "update->UpdateService: ACTION_DOWNLOAD_SILENT prepare download");
				// The reset comes before download, so saveCache inside download writes the new
				// patch URL and MD5 after the clearing.
				resetCache();
				download(url, newVersionName, patchUrl, md5, forceUpdate, true, size);

			} else if (UpdateActionType.ACTION_DOWNLOAD_INSTALL.toString().equals(action)) {
				Log.d(TAG, "update->UpdateService: ACTION_DOWNLOAD_INSTALL");
				// A finished download for this version is installed directly. Here url serves only
				// as the browser fallback.
				if (UpdatePreference.getInstance(this).isDownloaded(newVersionName)) {
					Log.d(TAG, "update->UpdateService: ACTION_DOWNLOAD_INSTALL downloaded already");
					String downloadedFilePath = mSp.getString(UpdatePreference.KEY_DOWNLOADED_FILE_PATH, "");
					install(url, downloadedFilePath);
					return;
				}
				Log.d(TAG, "update->UpdateService: ACTION_DOWNLOAD_INSTALL never download");
				resetCache();
				download(url, newVersionName, patchUrl, md5, forceUpdate, false, size);

			} else if (UpdateActionType.ACTION_INSTALL.toString().equals(action)) {
				Log.d(TAG, "update->UpdateService: ACTION_INSTALL");
				// Installs whatever path is stored, regardless of newVersionName. An empty path
				// makes install return without action.
				String downloadedFilePath = mSp.getString(UpdatePreference.KEY_DOWNLOADED_FILE_PATH, "");
				install(url, downloadedFilePath);
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, so one failing request does not crash the
			// process.
			e.printStackTrace();
		}
	}

}
