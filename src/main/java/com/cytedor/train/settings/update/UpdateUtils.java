package com.cytedor.train.settings.update;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cytedor.train.settings.update.bspatch.BSPatch;

import java.io.File;

/**
 * The steps of an app update: download the new package with the system DownloadManager
 * (DownloadCompleteReceiver then starts UpdateService's install), install an apk, build an apk
 * from a patch (BSPatch), fall back to the browser.
 * <p>
 * A started download is recorded in UpdatePreference: its id, the version it is for
 * (KEY_IS_DOWNLOAD_SIGN) and the file it is written to (KEY_DOWNLOADED_FILE_PATH), which the
 * install step reads.
 */
public class UpdateUtils {

    private static final String TAG = "UpdateUtils";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String PATCH_SUFFIX = ".patch";

    private UpdateUtils() {
    }

    /**
     * Starts the download of url into the update directory. Silent downloads run without a
     * notification and only on Wi-Fi; the others show the system's progress notification.
     * size is the expected size in bytes (0 when unknown), only logged.
     */
    public static void download(Context context, String url, String newVersionName,
                                boolean forceUpdate, boolean isSilent, int size) {
        Log.d(TAG, "update->download, url: " + url + ", version: " + newVersionName
                + ", force: " + forceUpdate + ", silent: " + isSilent + ", size: " + size);
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            openBrowser(context, url);
            return;
        }
        File dir = updateDir(context);
        String fileName = getFileNameByString(url);
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        File target = new File(dir, fileName);
        if (target.exists() && !target.delete()) {
            Log.d(TAG, "update->download, cannot delete old " + target);
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationUri(Uri.fromFile(target));
            request.setMimeType(isPatch(fileName) ? "application/octet-stream" : APK_MIME_TYPE);
            request.setTitle(newVersionName == null ? "更新" : "更新 " + newVersionName);
            if (isSilent) {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            } else {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            long id = manager.enqueue(request);
            SharedPreferences.Editor editor = UpdatePreference.getInstance(context).getSharedPreferences().edit();
            editor.putLong(UpdatePreference.KEY_DOWNLOAD_ID, id);
            editor.putString(UpdatePreference.KEY_IS_DOWNLOAD_SIGN, newVersionName == null ? "" : newVersionName);
            editor.putString(UpdatePreference.KEY_DOWNLOADED_FILE_PATH, target.getAbsolutePath());
            editor.commit();
            if (!isSilent) {
                Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeException e) {
            // e.g. the download provider is disabled
            Log.e(TAG, "update->download failed", e);
            openBrowser(context, url);
        }
    }

    /**
     * The last path segment of a path or address ("a/b/app-2.0.apk?x=1" gives "app-2.0.apk"),
     * "" for none.
     */
    public static String getFileNameByString(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        return slash >= 0 ? name.substring(slash + 1) : name;
    }

    /**
     * A silent download is allowed when its switch is on (UpdateManager.switchSilentOn, on unless
     * switched off) and the device is on Wi-Fi.
     */
    public static boolean isSilentAvailable(Context context) {
        if (context == null) {
            return false;
        }
        boolean switchOn = UpdatePreference.getInstance(context).getSharedPreferences()
                .getBoolean(UpdatePreference.KEY_SWITCH_SILIENT_ON, true);
        return switchOn && NetworkInfo.getCurrentNetType(context) == NetworkInfo.NetWorkType.NETWORK_TYPE_WIFI;
    }

    /**
     * Whether the file is a patch (".patch") rather than a whole apk.
     */
    public static boolean isPatch(String filePath) {
        return filePath != null && getFileNameByString(filePath).toLowerCase().endsWith(PATCH_SUFFIX);
    }

    /**
     * Forgets the recorded download (before a new one).
     */
    public static void reset(Context context) {
        if (context != null) {
            UpdatePreference.getInstance(context).reset();
        }
    }

    /**
     * Opens the system installer for the apk at uri ("file://..."); false when the file is missing
     * or nothing can install it.
     */
    public static boolean installApk(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri apk = Uri.parse(uri);
        if ("file".equals(apk.getScheme())) {
            File file = new File(apk.getPath());
            if (!file.isFile() || file.length() == 0) {
                return false;
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "update->installApk failed", e);
            return false;
        }
    }

    /**
     * Builds the new apk at newApkPath from the installed apk and the patch at patchUri
     * ("file://..."), then installs it; false when the patch cannot be applied.
     */
    public static boolean installPatch(Context context, String newApkPath, String patchUri) {
        if (context == null || TextUtils.isEmpty(newApkPath) || TextUtils.isEmpty(patchUri)) {
            return false;
        }
        String patchPath = Uri.parse(patchUri).getPath();
        String oldApkPath = context.getApplicationInfo().sourceDir;
        File newApk = new File(newApkPath);
        File parent = newApk.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        int result;
        try {
            result = BSPatch.bspatch(oldApkPath, newApkPath, patchPath);
        } catch (UnsatisfiedLinkError e) {
            // the native library is not in this build
            Log.e(TAG, "update->installPatch: no BSPatch library", e);
            return false;
        }
        if (result != 1) {
            return false;
        }
        return installApk(context, "file://" + newApkPath);
    }

    /**
     * Opens url in the browser (the last resort of an update).
     */
    public static void openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开下载地址", Toast.LENGTH_SHORT).show();
        }
    }

    private static File updateDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "update");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.d(TAG, "update->cannot create " + dir);
        }
        return dir;
    }
}
