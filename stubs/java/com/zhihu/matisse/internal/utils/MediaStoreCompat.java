// Stand-in for Matisse's MediaStoreCompat (com.zhihu.android:matisse, no registry serves it): only the members this app calls.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Starts the camera app for a result, telling it to write the photo into a new file handed out
 * through the app's FileProvider (see {@link CaptureStrategy}); the file's path is then
 * {@link #getCurrentPhotoPath()}.
 */
public class MediaStoreCompat {

    private final WeakReference<Activity> activity;
    private CaptureStrategy captureStrategy;
    private String currentPhotoPath;

    public MediaStoreCompat(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
    }

    /**
     * Creates the photo file and starts the camera app with the given request code. Nothing
     * happens when there is no camera app, no strategy or no place for the file.
     */
    public void dispatchCaptureIntent(Context context, int requestCode) {
        Activity host = activity.get();
        if (host == null || captureStrategy == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo;
        try {
            photo = createImageFile(context);
        } catch (IOException e) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, captureStrategy.authority, photo);
        currentPhotoPath = photo.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            host.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            photo.delete();
            currentPhotoPath = null;
        }
    }

    /** Path of the file the last capture was told to write, or null. */
    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    private File createImageFile(Context context) throws IOException {
        File dir = captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            throw new IOException("no external storage");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }
}
