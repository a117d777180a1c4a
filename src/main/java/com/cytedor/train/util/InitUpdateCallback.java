/*
 * Turns an update-check reply (a JSONObject) into what the user sees. It reads the new version
 * name, hint text and download URL, records whether an update exists under a key tied to the
 * installed versionCode, and sends ACTION_APP_CHECK_UPDATE through LocalBroadcastManager. It then
 * shows an install dialog whose confirm button starts UpdateManager's download service on a worker
 * thread. execute stores the Context and runs gkDetectUpdateInfo; detectUpdateInfo reads a
 * differently shaped reply, adds silent download, a file-size line and an ignore button, and uses
 * the Context that only execute assigns. The dialog listeners read the instance fields when
 * tapped, so reusing one instance for a second reply changes what an earlier dialog's button
 * sends.
 */
package com.cytedor.train.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.cytedor.train.R;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.settings.update.IUpdateCallback;
import com.cytedor.train.settings.update.UpdateActionType;
import com.cytedor.train.settings.update.UpdateManager;
import com.cytedor.train.settings.update.UpdatePreference;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 初始化更新回调
 */
public class InitUpdateCallback implements IUpdateCallback {

    /**
     * log tag.
     */
    private static final String TAG = "InitUpdateCallback";
    /**
     * Recreated for each reply that gets past the early returns, so it never carries buttons from
     * an earlier dialog.
     */
    private AlertDialog.Builder installDialogBuilder;
    private Context context = null;
    /**
     * When true, a reply saying no update is needed shows the "newest version" dialog; otherwise
     * that case stays silent.
     */
    private boolean isManualCheckUpdate = false;
    /**
     * When true, a non-forced version equal to the stored "ignoreVersion" value is dropped before
     * any dialog is built.
     */
    private boolean needShowIgnoreMenu = false;
    /**
     * 是否需要静默下载
     */
    private boolean silentUpdate = false;
    /**
     * A forced update makes the dialog non-cancelable and leaves out both the cancel and the
     * ignore buttons.
     */
    private boolean forceUpdate;
    /**
     * Treated as bytes: shown in megabytes in the dialog and passed unchanged to the download
     * service.
     */
    private int fileSize;
    private String channel_url;
    private String patchUrl;
    private String md5;
    private String newVersionName;
    private String url;

    /**
     * Silent mode: detectUpdateInfo downloads without asking, and the manual-check and ignore
     * flags stay false.
     */
    public InitUpdateCallback(boolean silentUpdate) {
        this.silentUpdate = silentUpdate;
    }

    /**
     * Interactive mode: silentUpdate stays false, so detectUpdateInfo never takes the silent
     * download path.
     */
    public InitUpdateCallback(boolean isManualCheckUpdate, boolean needShowIgnoreMenu) {
        this.isManualCheckUpdate = isManualCheckUpdate;
        this.needShowIgnoreMenu = needShowIgnoreMenu;
    }

    @Override
    public void execute(Context context, Object entity) {
        this.context = context;
        // The entity must be a JSONObject or null; any other type fails the cast with a
        // ClassCastException.
        gkDetectUpdateInfo((JSONObject) entity);
    }

    /**
     * 升级对话框
     */
    public boolean gkDetectUpdateInfo(final JSONObject updateEntity) {
        if (updateEntity == null) {
            return false;
        }
        // optString yields "" rather than null for missing keys, so the equalsIgnoreCase calls
        // below need no null check.
        newVersionName = updateEntity.optString("version");
        String hint = updateEntity.optString("content");
        url = updateEntity.optString("url");
        // The flag is written before the broadcast so receivers that call isNeedUpdate in response
        // already see true.
        CacheUtils.putBoolean(context, getUpdateKey(context), true);
        Intent intent = new Intent(BroadcastAction.ACTION_APP_CHECK_UPDATE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Only the value 1 under "cerce" forces the update; a missing key reads as 0 and leaves it
        // optional.
        forceUpdate = updateEntity.optInt("cerce") == 1;
        // A version the user chose to ignore is dropped only for non-forced updates and only when
        // the ignore menu is enabled; the match ignores case, and returning false means no dialog
        // was shown.
        if (needShowIgnoreMenu && !forceUpdate && newVersionName.equalsIgnoreCase(CacheUtils.getString(context, "ignoreVersion", ""))) {
            return false;
        }
        installDialogBuilder = new AlertDialog.Builder(context);
        // The localized hint is joined to " Version" and the name with no space before the number,
        // so version "2.1" gives a title ending in " Version2.1".
        installDialogBuilder.setTitle(context.getString(R.string.confirm_install_hint) + " Version" + newVersionName);
        // Server-supplied content is used when non-blank; otherwise the confirm_install string is
        // shown.
        if (StringUtil.isNotBlank(hint)) {
            installDialogBuilder.setMessage(hint);
        } else {
            installDialogBuilder.setMessage(R.string.confirm_install);
        }
        installDialogBuilder.setPositiveButton(R.string.do_update_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //判断是否挂载了SD卡
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Downloads need mounted external storage; without it the user only gets
                        // the cannot_download toast and nothing is started.
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            UIHelper.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, context.getString(R.string.cannot_download),
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                            return;
                        }
                        UpdatePreference updatePreference = UpdatePreference
                                .getInstance(context);
                        updatePreference.getSharedPreferences();
                        // url, newVersionName, forceUpdate and fileSize are read from the fields
                        // when the button is tapped, not when the dialog was built.
                        UpdateManager.getInstance().startService(context,
                                UpdateActionType.ACTION_DOWNLOAD_INSTALL, url,
                                newVersionName, patchUrl, md5, forceUpdate, fileSize);
                    }
                }).start();
            }
        });

        if (!forceUpdate) {
            newVersionName.equalsIgnoreCase(CacheUtils.getString(context, "ignoreVersion", ""));
        }
        if (forceUpdate) {
            // Non-cancelable means back presses and outside taps can't close the dialog; the
            // update button is the only way out.
            installDialogBuilder.setCancelable(false);
        } else {
            installDialogBuilder.setNegativeButton(context.getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }
        // Returning true signals that a dialog was shown; every false return in this method means
        // none was.
        installDialogBuilder.show();

        return true;
    }

    /**
     * 升级对话框
     */
    public boolean detectUpdateInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        // Only 1 means an update exists; a missing key reads as 0 and takes the no-update branch
        // at the end.
        int isNeedUpdate = jsonObject.optInt("isNeedUpdate");
        if (isNeedUpdate == 1) {
            // Version, hint, URL and size come from the nested "updateEntity" object, while the
            // force flag is read from the outer object under "forceUpdate".
            JSONObject obj = jsonObject.optJSONObject("updateEntity");
            this.newVersionName = obj.optString("updateVersionName");
            String hint = obj.optString("updateHint");
            this.url = obj.optString("url");
            this.forceUpdate = jsonObject.optInt("forceUpdate") == 1;
            this.fileSize = obj.optInt("fileSize");
            // Silent mode skips the cache flag, the broadcast and the dialog. It starts
            // ACTION_DOWNLOAD_SILENT if storage is mounted, does nothing at all if not, and
            // returns false at once without waiting for the thread.
            if (this.silentUpdate) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            return;
                        }
                        UpdateManager.getInstance().startService(context,
                                UpdateActionType.ACTION_DOWNLOAD_SILENT, url,
                                newVersionName, patchUrl, md5, forceUpdate, fileSize);
                    }
                }).start();
                return false;
            }
            // Same order as in gkDetectUpdateInfo: persist the flag first, then broadcast.
            CacheUtils.putBoolean(context, getUpdateKey(context), true);
            Intent intent = new Intent(BroadcastAction.ACTION_APP_CHECK_UPDATE);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (needShowIgnoreMenu && !forceUpdate && newVersionName.equalsIgnoreCase(CacheUtils.getString(context, "ignoreVersion", ""))) {
                return false;
            }
            installDialogBuilder = new AlertDialog.Builder(context);
            installDialogBuilder.setTitle(context.getString(R.string.confirm_install_hint) + " Version" + newVersionName);
            if (StringUtil.isNotBlank(hint)) {
                // The size line is added only when the hint is non-blank and the size is positive;
                // a fileSize of 0 or a missing size leaves just the hint.
                if (fileSize > 0) {
                    // Bytes to megabytes with two decimals: 5242880 gives "5.00MB", 1572864 gives
                    // "1.50MB".
                    float s = (float) fileSize / 1024.0f / 1024.0f;
                    DecimalFormat format = new DecimalFormat("0.00");
                    String num = format.format(s) + "MB";
                    installDialogBuilder.setMessage(hint + "\n" + context.getString(R.string.update_file_size) + num);
                } else {
                    installDialogBuilder.setMessage(hint);
                }
            } else {
                installDialogBuilder.setMessage(R.string.confirm_install);
            }
            installDialogBuilder.setPositiveButton(R.string.do_update_app, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //判断是否挂载了SD卡
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (!Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                UIHelper.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, context.getString(R.string.cannot_download),
                                                Toast.LENGTH_LONG).show();
                                    }
                                });
                                return;
                            }
                            UpdatePreference updatePreference = UpdatePreference
                                    .getInstance(context);
                            SharedPreferences sp = updatePreference
                                    .getSharedPreferences();
                            sp.getBoolean("is_silent_downing", false);
                            UpdateManager.getInstance().startService(context,
                                    UpdateActionType.ACTION_DOWNLOAD_INSTALL, url,
                                    newVersionName, patchUrl, md5, forceUpdate, fileSize);
                        }
                    }).start();
                }
            });
            // The ignore button appears only for optional updates not already ignored. Tapping it
            // stores this version under "ignoreVersion", which the check above uses on later
            // replies when needShowIgnoreMenu is set.
            if (!forceUpdate && !newVersionName.equalsIgnoreCase(CacheUtils.getString(context, "ignoreVersion", ""))) {
                installDialogBuilder.setNeutralButton(context.getResources().getString(R.string.ignore_update),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CacheUtils.putString(context, "ignoreVersion", newVersionName);
                            }
                        });
            }
            if (forceUpdate) {
                installDialogBuilder.setCancelable(false);
            } else {
                installDialogBuilder.setNegativeButton(context.getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            }
            installDialogBuilder.show();
        } else {
            // No update: the flag for the installed build is cleared, and the broadcast still goes
            // out so listeners are told either way.
            CacheUtils.putBoolean(context, getUpdateKey(context), false);
            Intent intent = new Intent(BroadcastAction.ACTION_APP_CHECK_UPDATE);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (isManualCheckUpdate) {
                UIHelper.showDialog(context, "", context.getString(R.string.newest_version), 0);
            }
            return false;
        }
        return true;
    }


    /**
     * Builds "NEWVERSION_" plus the installed versionCode, so versionCode 12 gives
     * "NEWVERSION_12". Because the key changes with each installed build, a flag saved by an older
     * build isn't seen after an upgrade. If the package lookup fails, the bare prefix is used.
     */
    private static String getUpdateKey(Context context) {
        String key = "NEWVERSION_";
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_ACTIVITIES);
            key = key + pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * True only after a reply for this build reported an update; it reads false when no check has
     * stored a value.
     */
    public static boolean isNeedUpdate(Context context) {
        return CacheUtils.getBoolean(context, getUpdateKey(context), false);
    }
}
