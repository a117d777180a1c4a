/*
 * Starts the camera or the gallery for a result, and turns a missing handler app into a toast
 * instead of a crash.
 */
package com.cytedor.train.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cytedor.train.util.UIHelper;

/**
 * 拍照与相册的 Intent
 */
public class ImageIntentUtils {

    /**
     * 打开相机, 照片写到 output; 结果回到 onActivityResult(requestCode)
     */
    public static void startCamera(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is asked to write the photo to output, so the caller reads the image from
        // that Uri after the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        start(activity, intent, requestCode);
    }

    /**
     * 从相册选一张图; 结果的 getData() 是所选图片的 Uri
     */
    public static void startGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, requestCode);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            UIHelper.showToastAsCenter(activity, "没有可用的应用");
        }
    }
}
