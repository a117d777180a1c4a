/*
 * Decides which avatar each screen shows, and manages this device's own copy of a picked avatar.
 * recordUserAvatar copies the picked file into the app's files directory. It then stores the
 * copy's path together with the current userId, and deleteUserAvatarRecord removes both again.
 * currentAvatar reads that pair back and only uses the copy while the stored userId matches the
 * logged-in one. It then falls through to the server and WeChat sources and finally returns null.
 * Every load goes through canLoad and load, which crop to a circle and use the default avatar as
 * placeholder and on error.
 */
package com.cytedor.train.settings.domain;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.constants.AppConstants;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.CacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Keeps the avatar a user picked on this device as a copy under the app's files directory
 * ("avatar/&lt;userId&gt;.jpg", its path in CacheUtils under "user_avatar_path"), and shows avatars
 * round with Glide.
 * <p>
 * Which picture {@link #setUserAvatar(Fragment, ImageView)} shows, first match wins: the recorded
 * copy of the logged-in user; the server's avatar address (Global "avatar", refreshed by
 * PublicRequest.requestUserInfo); the WeChat avatar downloaded at WeChat login
 * (AppConstants.HEAD_IMAGE_DIR/head_image.jpg), else its address (Global "wechat_avatar");
 * the default avatar.
 */
public class UserAvatarManagerImpl implements IUserAvatarManager {

    /**
     * The path and its owner are stored as a pair, so the copy is only used while the same user is
     * logged in.
     */
    private static final String KEY_AVATAR_PATH = "user_avatar_path";
    private static final String KEY_AVATAR_USER = "user_avatar_user";
    private static final String AVATAR_DIR = "avatar";
    private static final String WECHAT_HEAD_IMAGE = "head_image.jpg";

    @Override
    public void setUserAvatar(Fragment fragment, ImageView imageView) {
        // Only the no-argument path and the default path are guarded here. The photoPath overload
        // checks canLoad itself after its file test.
        if (!canLoad(fragment, imageView)) {
            return;
        }
        Object source = currentAvatar();
        if (source == null) {
            setDefaultUserAvatar(fragment, imageView);
            return;
        }
        load(fragment, imageView, source);
    }

    @Override
    public void setUserAvatar(Fragment fragment, ImageView imageView, String photoPath) {
        // For example, a blank path or one that names a directory or a deleted file falls back to
        // the usual choice of avatar.
        if (StringUtil.isBlank(photoPath) || !new File(photoPath).isFile()) {
            setUserAvatar(fragment, imageView);
            return;
        }
        if (!canLoad(fragment, imageView)) {
            return;
        }
        load(fragment, imageView, new File(photoPath));
    }

    @Override
    public void setDefaultUserAvatar(Fragment fragment, ImageView imageView) {
        if (!canLoad(fragment, imageView)) {
            return;
        }
        // Clearing any pending Glide request stops a late load from replacing the default picture.
        Glide.with(fragment).clear(imageView);
        imageView.setImageResource(R.drawable.default_avatar);
    }

    @Override
    public void recordUserAvatar(File avatar) {
        // The copy is named after the userId, so nothing is recorded while no user is logged in.
        String userId = Global.getString("userId");
        if (avatar == null || !avatar.isFile() || StringUtil.isBlank(userId)) {
            return;
        }
        Context context = TrainAppContext.getApplication();
        File dir = new File(context.getFilesDir(), AVATAR_DIR);
        // mkdirs is only tried when the directory is missing. If it cannot be created, nothing is
        // recorded.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // One file per user, overwritten each time that user picks again.
        File copy = new File(dir, userId + ".jpg");
        if (!copyFile(avatar, copy)) {
            return;
        }
        // Both keys are written only after the copy succeeded, so a stored path points at a
        // complete file.
        CacheUtils.putString(context, KEY_AVATAR_PATH, copy.getAbsolutePath());
        CacheUtils.putString(context, KEY_AVATAR_USER, userId);
    }

    @Override
    public void deleteUserAvatarRecord() {
        Context context = TrainAppContext.getApplication();
        String path = CacheUtils.getString(context, KEY_AVATAR_PATH, "");
        if (StringUtil.isNotBlank(path)) {
            File file = new File(path);
            if (file.isFile() && !file.delete()) {
                Timber.e("cannot delete %s", path);
            }
        }
        // Both keys are cleared even when the file could not be deleted, so the record is dropped
        // anyway.
        CacheUtils.putString(context, KEY_AVATAR_PATH, "");
        CacheUtils.putString(context, KEY_AVATAR_USER, "");
    }

    /**
     * The picture to show for the logged-in user (a File or an address), or null for the default.
     */
    private Object currentAvatar() {
        Context context = TrainAppContext.getApplication();
        String userId = Global.getString("userId");
        String recordedUser = CacheUtils.getString(context, KEY_AVATAR_USER, "");
        String recordedPath = CacheUtils.getString(context, KEY_AVATAR_PATH, "");
        // All four must hold. For example, a record left by another userId, or one whose file is
        // gone, falls through to the server address.
        if (StringUtil.isNotBlank(userId) && userId.equals(recordedUser) && StringUtil.isNotBlank(recordedPath)
                && new File(recordedPath).isFile()) {
            return new File(recordedPath);
        }
        String avatar = Global.getString("avatar");
        if (isAddress(avatar)) {
            return avatar;
        }
        if (StringUtil.isNotBlank(Global.getString("wechat_login"))) {
            File wechatHead = new File(AppConstants.HEAD_IMAGE_DIR, WECHAT_HEAD_IMAGE);
            if (wechatHead.isFile()) {
                return wechatHead;
            }
            String wechatAvatar = Global.getString("wechat_avatar");
            if (isAddress(wechatAvatar)) {
                return wechatAvatar;
            }
        }
        return null;
    }

    private static boolean isAddress(String value) {
        // The text "null" is treated like an empty value rather than as an address.
        return StringUtil.isNotBlank(value) && !"null".equals(value);
    }

    private static boolean canLoad(Fragment fragment, ImageView imageView) {
        // Glide with a fragment needs the fragment to be attached to an activity that is not
        // finishing.
        return fragment != null && imageView != null && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing();
    }

    private static void load(Fragment fragment, ImageView imageView, Object source) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
        if (source instanceof File) {
            // the same file name is rewritten when the user picks again
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        Glide.with(fragment).load(source).apply(options).into(imageView);
    }

    private static boolean copyFile(File from, File to) {
        // Copying a file onto itself would truncate it when the output stream opens. In that case
        // the method returns true at once.
        if (from.getAbsolutePath().equals(to.getAbsolutePath())) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file. With a non-empty buffer it does not return
            // 0, so the loop stops only at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Timber.e(e);
            return false;
        } finally {
            // Both streams are closed whatever happened. The close helper ignores null and
            // swallows errors raised on closing.
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
