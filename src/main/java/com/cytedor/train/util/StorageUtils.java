/*
 * Manages files under a folder named after the app's package on external storage. It builds and
 * creates category, namespace and user subfolders, deletes folders recursively (some of them on a
 * background thread), copies files, writes images, and keeps properties files with a backup copy.
 * Content can be stored in a keyed form: encode puts the key's bytes in front of the data, and
 * decode drops that many leading bytes. The copy and image methods pick plain, prepend or strip
 * through an integer mode. Image decoding first reads only the bounds, then decodes with a
 * power-of-two sample size from calculateInSampleSize. Properties are loaded and saved through
 * SaveResult, and failures copy the ".bak" file back over the main one.
 */
package com.cytedor.train.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.platform.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 文件存储相关的辅助类
 */
public class StorageUtils {
    //app存储目录下的文件夹名
    private static final String CAMERA_DIR_NAME = "camera";
    /**
     * Subfolder name for the MD5-named image cache, used by getAppCacheDir and getAppCacheFile and
     * removed by deleteCacheDir.
     */
    private static final String CACAHE_DIR_NAME = "cache";
    /**
     * Subfolder name for the preview cache returned by getAppBigCacheDir.
     */
    private static final String BIG_Cache_DIR_NAME = "preViewCache";
    /**
     * Subfolder name for the share cache returned by getAppShareCacheDir.
     */
    private static final String SHARE_CACHE_DIR_NAME = "shareCache";
    /**
     * Marker file placed in every folder getAppPhotoDir returns; Android's media scanner skips
     * folders containing it, so cached images stay out of gallery apps.
     */
    private static final String FILE_NOMEDIA = ".nomedia";
    /**
     * http前缀
     */
    private static final String WEB_PREFIX = "http";

    /**
     * .pic 本地存储的拍照图片扩展名
     */
    private static final String PIC_IMG_EXTENSION = ".pic";
    /**
     * .jpg 缓存图片扩展名
     */
    private static final String CACHE_IMG_EXTENSION = ".jpg";
    /**
     * .props 关键信息存储的配置文件扩展名
     */
    private static final String PROPS_EXTENSION = ".props";
    //默认配置文件名
    private static final String DEFAULT_PROPS_NAME = "loan_info.properties";

    /**
     * 根据名字在后台线程中删除相应目录
     *
     * @param context
     * @param key
     */
    public static void deleteDirByName(final Context context, final String key) {
        // Base folder is the external storage root plus the package name, so a key such as
        // "camera" resolves to <root>/<package>/camera.
        final File path = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName());
        // Returns at once when the base folder is missing; unlike the getters below, nothing is
        // created here.
        if (!path.exists()) {
            return;
        }
        // Deletion runs on a new thread and this method returns before the files are gone, so
        // callers must not assume the folder has already been removed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path, key);
                if (file.exists()) {
                    deleteDir(file);
                }
            }
        }).start();
    }

    /**
     * 删除文件或目录（递归删除子目录）
     *
     * @param file
     */
    public static void deleteDir(File file) {
        // A null argument is accepted and does nothing.
        if (file == null) {
            return;
        }
        try {
            if (file.exists()) {
                // Regular files are removed directly; directories are emptied first, because
                // File.delete only removes empty directories.
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    // listFiles returns null when the folder cannot be listed; in that case the
                    // loop is skipped and only the final delete is tried.
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            if (files[i] != null) {
                                deleteDir(files[i]);
                            }
                        }
                    }
                    // Runs after all children have been handled; if any child could not be
                    // removed, this delete fails, and the boolean result is ignored.
                    file.delete();
                }
            }
        } catch (Exception e) {
            // Exceptions such as SecurityException are printed and swallowed, so callers get no
            // failure signal.
            e.printStackTrace();
        }
    }

    /**
     * 根据路径删除文件
     */
    public static void deleteFile(String fileName) {
        try {
            File file = new File(fileName);
            // Only regular files are removed; a directory at this path is left alone, and
            // deleteDir handles that case.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除相机图片文件夹
     *
     * @param context
     */
    public static void deleteCameraDir(Context context) {
        // Asynchronous, through deleteDirByName.
        deleteDirByName(context, CAMERA_DIR_NAME);
    }

    /**
     * 删除图片缓存文件夹
     *
     * @param context
     */
    public static void deleteCacheDir(Context context) {
        // Asynchronous, through deleteDirByName.
        deleteDirByName(context, CACAHE_DIR_NAME);
    }

    /**
     * 根据用户id，删除相关目录文件夹，参照SD卡的目录{包名}/{“id”}
     *
     * @param userId
     * @param context
     */
    public static void deleteGlobalIdDir(String userId, Context context) {
//    	存储地址：sd卡/包名/userid
        final File path = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName());
        // Creates the base folder even though this method only deletes; mkdir creates only the
        // last path level. Unlike deleteDirByName, the deletion below runs on the calling thread.
        if (!path.exists()) {//非空判断
            path.mkdir();
        }
        File fileUser = new File(path, userId);//根据用户id获取文件
        if (fileUser.exists()) {
            deleteDir(fileUser);//删除该文件夹及子目录
        }
    }

    /**
     * 根据命名空间和用户id，删除相关目录文件夹
     * 参照SD卡的目录{包名}/{“namespace”}/{“id”}
     *
     * @param nameSpace
     * @param userId
     * @param context
     */
    public static void deleteNameSpaceGlobalIdDir(String nameSpace, String userId, Context context) {

        // getNameSpaceGlobalIdDir creates any missing folders before returning, so a user folder
        // that did not exist is created and then deleted in the same call.
        String targetPath = getNameSpaceGlobalIdDir(nameSpace, userId, context);
        deleteDir(new File(targetPath));

    }

    /**
     * 根据命名空间和用户id，获取目标文件路径（不存在时创建）
     * 参照SD卡的目录{包名}/{“namespace”}/{“id”}
     *
     * @param nameSpace
     * @param userId
     * @param context
     */
    public static String getNameSpaceGlobalIdDir(String nameSpace, String userId, Context context) {
        //    	存储地址：sd卡/包名/namespace/userid
        File path = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName());
        // Levels are created one at a time with mkdir, from the base down to the user folder, so
        // each parent exists before its child is made.
        if (!path.exists()) {//非空判断
            path.mkdir();
        }
        // A blank namespace skips that level: nameSpace "photo" with userId "42" gives
        // <root>/<package>/photo/42, and an empty nameSpace gives <root>/<package>/42.
        if (StringUtil.isNotBlank(nameSpace)) {//名字空间
            path = new File(path, nameSpace);
            if (!path.exists()) {//非空判断
                path.mkdir();
            }
        }
        File fileUser = new File(path, userId);//根据用户id获取文件
        if (!fileUser.exists()) {//非空判断
            fileUser.mkdir();
        }

        // The mkdir results are not checked, so the path is returned even when creating a folder
        // failed.
        return fileUser.getAbsolutePath();
    }

    /**
     * Joins the user folder, which is created if missing, with the ".pic" name: photo name "front"
     * becomes <dir>/front.pic.
     */
    public static String getEncodePhotoPath(String nameSpace, String userId, Context context, String noEncodePhotoName) {
        String name = getEncodeFileName(noEncodePhotoName);
        String photoDir = getNameSpaceGlobalIdDir(nameSpace, userId, context);
        return photoDir + File.separator + name;
    }

    /**
     * Only appends ".pic"; for example, "front" becomes "front.pic".
     */
    public static String getEncodeFileName(String noEncodePhotoName) {
        return (noEncodePhotoName + PIC_IMG_EXTENSION);
    }

    /**
     * 获取app缓存文件夹
     *
     * @param context
     * @return
     */
    public static String getAppCacheDir(Context context) {
        // Like every getAppPhotoDir call, this creates the folder and its .nomedia marker if they
        // are missing.
        return getAppPhotoDir(context, CACAHE_DIR_NAME);
    }

    /**
     * 获取app预览缓存文件夹
     *
     * @param context
     * @return
     */
    public static String getAppBigCacheDir(Context context) {
        return getAppPhotoDir(context, BIG_Cache_DIR_NAME);
    }

    /**
     * 获取app分享缓存文件夹
     *
     * @param context
     * @return
     */
    public static String getAppShareCacheDir(Context context) {
        return getAppPhotoDir(context, SHARE_CACHE_DIR_NAME);
    }

    /**
     * 获取采用MD5编码文件名的缓存文件
     *
     * @param context
     * @param cacheKey
     * @return
     */
    public static File getAppCacheFile(Context context, String cacheKey) {
        // A null key is rejected with a RuntimeException before any folder is created.
        if (cacheKey == null) {
            throw new RuntimeException("Null cacheKey passed in");
        }
        // Side effect: creates the cache folder and its marker if absent.
        String cacheDir = StorageUtils.getAppCacheDir(context);
        return new File(cacheDir, getAppCacheFileName(cacheKey));
    }

    public static String getAppCacheFileName(String cacheKey) {
        if (cacheKey == null) {
            throw new RuntimeException("Null cacheKey passed in");
        }

        // The name is MD5Helper.md5 of the key plus ".jpg", so the same key always maps to the
        // same cache file.
        return MD5Helper.md5(cacheKey) + CACHE_IMG_EXTENSION;
    }

    /**
     * 获取app相机图片原文件路径
     */
    public static String getAppCameraDir(Context context) {
        return getAppPhotoDir(context, CAMERA_DIR_NAME);
    }

    /**
     * 获取app存储目录下的相应文件夹
     *
     * @param context
     * @param dir     分类文件夹
     * @return
     */
    public static String getAppPhotoDir(Context context, String dir) {
        // Same base folder as the other helpers: <root>/<package>.
        File path = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName());

        if (!path.exists()) {
            path.mkdir();
        }

        // The category name is added as a single child level, for example <root>/<package>/cache.
        path = new File(path, dir);

        if (!path.exists()) {
            path.mkdir();
        }

        File noMedia = new File(path, FILE_NOMEDIA);
        if (!noMedia.exists()) {
            // A failure to create the marker is ignored; the folder path is returned anyway.
            try {
                noMedia.createNewFile();
            } catch (Exception e) {
            }
        }

        return path.getAbsolutePath();
    }

    /**
     * 根据源文件地址生成指定文件地址
     *
     * @param srcPath
     * @param desPath
     * @return
     */
    public static boolean srcPath2desPath(String srcPath, String desPath, int readMode,
                                          String key) {
        // A null or empty path on either side returns false without opening any file.
        if (!TextUtils.isEmpty(srcPath) && !TextUtils.isEmpty(desPath)) {
            InputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(srcPath);

                // The whole source is read in one read call into a buffer sized by available().
                byte[] bytes = new byte[fis.available()];//代表这个文本文佳所有字节
                fis.read(bytes);//读取文本的所有字节
                // Closed early so the source is released before the output is written; the second
                // close in finally has no effect on an already closed stream.
                fis.close();

                byte[] srcKey = null;

                switch (readMode) {
                    // Mode 1 writes the key bytes followed by the content, so a 100-byte file with
                    // a 4-byte key produces 104 bytes.
                    case 1: {//写入的时候需要加密
                        srcKey = key.getBytes();
                        byte[] bytes1 = new byte[bytes.length + srcKey.length];
                        encode(bytes, bytes1, srcKey);
                        bytes = bytes1;
                    }
                    break;
                    // Mode 2 drops the first key-length bytes without comparing them to the key; a
                    // file shorter than the key gives a negative array size, which the catch below
                    // turns into false.
                    case 2: {//读取的时候需要解密
                        srcKey = key.getBytes();
                        byte[] bytes1 = new byte[bytes.length - srcKey.length];
                        decode(bytes, bytes1, srcKey);
                        bytes = bytes1;
                    }
                    break;
                    // Every other mode, including the 0 used by copyFile, copies the bytes
                    // unchanged, because decode with an empty key copies from offset 0.
                    default: {//读取的时候不需要处理，直接传递
                        srcKey = new byte[0];
                        byte[] bytes1 = new byte[bytes.length];
                        decode(bytes, bytes1, srcKey);
                        bytes = bytes1;
                    }
                    break;
                }
                // Creates or truncates the destination; it is only written after the whole source
                // has been read and transformed.
                fos = new FileOutputStream(desPath);

                fos.write(bytes);
                fos.flush();
                fos.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * 根据源文件地址，压缩并生成指定文件地址
     *
     * @param srcPath
     * @param desPath
     * @return
     */

    public static boolean srcPathCompress2desPath(String srcPath, String desPath, int readMode, String key, int maxWidth, int maxHeight, int quality) {

        if (!TextUtils.isEmpty(srcPath) && !TextUtils.isEmpty(desPath)) {
            // Mode 0 scales only; mode 1 reads the source as plain and writes it with the key
            // prefix; mode 2 strips the key from the source and writes plain. Any other mode
            // returns false.
            switch (readMode) {
                case 0: {//不加解密
                    // Output is always re-encoded as JPEG at the given quality; if decoding
                    // returned null, bitmap2Path returns false.
                    return bitmap2Path(srcPath2Bitmap(srcPath, 0, true, null, maxWidth, maxHeight), desPath, 0, null, quality);
                }
                case 1: {//加密
                    return bitmap2Path(srcPath2Bitmap(srcPath, 0, true, null, maxWidth, maxHeight), desPath, 1, key, quality);

                }
                case 2: {//解密
                    return bitmap2Path(srcPath2Bitmap(srcPath, 2, true, key, maxWidth, maxHeight), desPath, 0, null, quality);
                }
            }
        }
        return false;
    }


    /**
     * The last two parameters are passed to getBitmapByMaxSize as the maximum width and height.
     */
    public static Bitmap srcPath2Bitmap(String srcPath, int mode, boolean isAndroidWriteing, String key, int imageSizeLarge, int imageSizeSmallth) {
        if (TextUtils.isEmpty(srcPath)) {
            return null;
        }
        // Plain mode without scaling skips the byte read and decodes the file at full size.
        if (mode == 0 && !isAndroidWriteing) {
            return BitmapFactory.decodeFile(srcPath);
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(srcPath);

            byte[] bytes = new byte[fis.available()];//代表这个文本文佳所有字节
            fis.read(bytes);//读取文本的所有字节
            fis.close();

            // Plain mode with scaling copies the bytes unchanged, then decodes them with a sample
            // size.
            if (mode == 0 && isAndroidWriteing) {//不解密，按尺寸压缩
                byte[] noKey = new byte[0];
                byte[] bytesClone = new byte[bytes.length];
                decode(bytes, bytesClone, noKey);
                return getBitmapByMaxSize(bytesClone, imageSizeLarge, imageSizeSmallth);
            } else if (mode == 2 && !isAndroidWriteing) {//解密
                byte[] bytesKey = key.getBytes();
                byte[] bytesClone = new byte[bytes.length - bytesKey.length];
                decode(bytes, bytesClone, bytesKey);
                return BitmapFactory.decodeByteArray(bytesClone, 0, bytesClone.length);
            } else if (mode == 2 && isAndroidWriteing) {//解密
                byte[] bytesKey = key.getBytes();
                byte[] bytesClone = new byte[bytes.length - bytesKey.length];
                decode(bytes, bytesClone, bytesKey);
                return getBitmapByMaxSize(bytesClone, imageSizeLarge, imageSizeSmallth);
            } else {

                // Any other combination, such as mode 1, yields null.
                return null;
            }
        } catch (Exception e) {
            // Read or decode errors, including a null key in mode 2, end in the null return below.
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static boolean bitmap2Path(Bitmap bitmap, String desPath, int mode, String key, int quality) {
        // A null bitmap or path returns false before the destination is touched.
        if (bitmap == null || desPath == null) {
            return false;
        }
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            // The destination is opened, creating or emptying it, before the mode is checked.
            fos = new FileOutputStream(desPath);
            switch (mode) {
                case 0:
                    // Returns the result of compress; the finally block still closes the stream.
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                case 1:
                    // The JPEG is built in memory first so the key bytes can be written in front
                    // of it in one write.
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    byte[] bytes = baos.toByteArray();
                    byte[] bytesKey = key.getBytes();
                    byte[] bytesClone = new byte[bytes.length + bytesKey.length];
                    encode(bytes, bytesClone, bytesKey);
                    fos.write(bytesClone);
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public static Bitmap getBitmapByMaxSize(byte[] bytes, int maxWidth, int maxHeight) {
        // Two decodes of the same bytes: getOptionsByMaxSize reads only the bounds, then this call
        // decodes the pixels with the chosen sample size.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, getOptionsByMaxSize(bytes, maxWidth, maxHeight));
    }


    public static BitmapFactory.Options getOptionsByMaxSize(byte[] bytes, int maxWidth, int maxHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // A limit of zero or less turns scaling off; this check also keeps calculateInSampleSize
        // from looping forever on a zero limit.
        if (maxWidth > 0 && maxHeight > 0) {
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        } else {
            options.inSampleSize = 1;
        }
        // Must be reset, or the real decode that uses these options would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

    /**
     * Same two-step option building as the byte-array version, but it reads the bounds of a
     * drawable resource.
     */
    public static BitmapFactory.Options getOptionsByMaxSize(Resources res, int resId, int maxWidth, int maxHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(res, resId, options);
        if (maxWidth > 0 && maxHeight > 0) {
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        } else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

    /**
     * @param bytes srouce
     * @param bytes1 secrect
     * @param bytes2 add key in head
     */
    public static void encode(byte[] bytes, byte[] bytes1, byte[] bytes2) {

        // bytes1 must be exactly key length plus data length: the key fills the front and the data
        // follows, so key "ab" and data "xyz" give "abxyz".
        System.arraycopy(bytes2, 0, bytes1, 0, bytes2.length);
        System.arraycopy(bytes, 0, bytes1, bytes2.length, bytes.length);
    }

    public static void decode(byte[] bytes, byte[] bytes1, byte[] bytes2) {

        // Copies bytes1.length bytes from just after the key-length prefix; the caller sizes
        // bytes1. With an empty key it is a straight copy, and the prefix is never compared to the
        // key.
        System.arraycopy(bytes, bytes2.length, bytes1, 0, bytes1.length);

    }

    /**
     * 计算图片缩放的倍数
     */

    public static int calculateInSampleSize(BitmapFactory.Options options, int maxSize) {
        // Uses the same limit for width and height.
        return calculateInSampleSize(options, maxSize, maxSize);
    }

    /**
     * 计算图片缩放的倍数
     */

    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Doubles until both sides fit under their limits, using integer division. For 4000x3000
        // with limits 1024x1024: 1 gives 4000, 2 gives 2000, and 4 gives 1000x750, so the result
        // is 4. Both limits must be positive or the loop never ends.
        int inSampleSize = 1;

        while (width / inSampleSize > maxWidth || height / inSampleSize > maxHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static void clearPreViewCacheFiles() {
    }

    public static void clearCacheFiles() {
    }

    public static SaveResult getProperties(String destDir, String fileName) {

        // A blank name falls back to the default file; otherwise ".props" is appended, so "user"
        // reads "user.props".
        String baseName = DEFAULT_PROPS_NAME;
        if (StringUtil.isNotBlank(fileName)) {
            baseName = fileName + PROPS_EXTENSION;
        }

        SaveResult saveResult = new SaveResult();

        // When external storage is not mounted, the result comes back with success false, prop
        // null and a message, and no file is touched.
        if (!existSDcard()) {
            saveResult.errMsg = "无法读取SD卡，请检查SD卡是否正常！";
            return saveResult;
        }

        FileInputStream fis = null;
        try {

            File file = new File(destDir, baseName);
            if (!file.exists()) {
                // A missing file is created empty, so a first call yields an empty Properties with
                // success true; this needs destDir to exist already.
                file.createNewFile();
                if (!file.exists()) {
                    saveResult.errMsg = "创建配置文件失败，请检查SD卡是否正常！";
                    return saveResult;
                }
            }

            fis = new FileInputStream(file);

            Properties loadedProperties = new Properties();
            // Properties.load parses the standard key=value text format.
            loadedProperties.load(fis);
            saveResult.prop = loadedProperties;
            saveResult.success = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // After a failed read, the ".bak" copy is restored over the main file so a retry may
            // succeed; prop stays null and success stays false.
            reBackupPropertiesFile(destDir, baseName);
            saveResult.errMsg = "找不到配置文件，请重试！";
        } catch (IOException e) {
            reBackupPropertiesFile(destDir, baseName);
            e.printStackTrace();
            saveResult.errMsg = "读取配置文件失败，请重试！";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        return saveResult;
    }

    public static SaveResult saveProperties(String destDir, String fileName, Context context, Properties properties) {
        String baseName = DEFAULT_PROPS_NAME;
        if (StringUtil.isNotBlank(fileName)) {
            baseName = fileName + PROPS_EXTENSION;
        }

        SaveResult saveResult = new SaveResult();

        if (!existSDcard()) {
            saveResult.errMsg = "无法读取SD卡，请检查SD卡是否正常！";
            return saveResult;
        }
        FileOutputStream fos = null;
        try {
            // Copies the current file to ".bak" before it is overwritten. On a first save there is
            // nothing to copy, and that false result is ignored.
            backupPropertiesFile(destDir, baseName);

            // Truncates the file; if store fails, the restore in the catch blocks puts the backup
            // back.
            fos = new FileOutputStream(new File(destDir, baseName));
            // store writes this comment line and a timestamp comment at the top of the file.
            properties.store(fos, "crm local storage");
            saveResult.success = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            reBackupPropertiesFile(destDir, baseName);
            saveResult.errMsg = "找不到配置文件，请重试！";

        } catch (IOException e) {
            reBackupPropertiesFile(destDir, baseName);
            e.printStackTrace();
            saveResult.errMsg = "保存照片信息失败，请重试！";
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return saveResult;
    }

    /**
     * 备份文件
     */
    public static boolean backupPropertiesFile(String destDir, String fileName) {

        // fileName is the full base name here, so "loan_info.properties" is backed up as
        // "loan_info.properties.bak".
        return copyFile(destDir, fileName, fileName + ".bak");
    }

    public static boolean reBackupPropertiesFile(String destDir, String fileName) {

        // The reverse copy: the ".bak" file overwrites the main file. It returns false when there
        // is no backup yet.
        return copyFile(destDir, fileName + ".bak", fileName);
    }

    public static boolean copyFile(String destDir, String srcPropertiesFileName, String destPropertiesFileName) {
        // Joins the folder with each name, and both files must sit in the same folder.
        return copyFile(destDir + File.separator + srcPropertiesFileName, destDir + File.separator + destPropertiesFileName);
    }

    public static boolean copyFile(String srcPath, final String fileName) {
        // Mode 0 makes srcPath2desPath a byte-for-byte copy, and the key is not used.
        return srcPath2desPath(srcPath, fileName, 0, null);
    }

    public static boolean existSDcard() {
        // Only MEDIA_MOUNTED counts; read-only or absent storage returns false.
        if (android.os.Environment.MEDIA_MOUNTED.equals(
                android.os.Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Result holder for the properties methods: success starts false, errMsg stays empty on
     * success, and prop is only set by a successful getProperties.
     */
    public static class SaveResult {

        public boolean success = false;

        public String errMsg = "";

        public Properties prop = null;

    }


}
