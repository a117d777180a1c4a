// Stand-in for PictureSelector v2's PictureSelector (com.github.LuckSiege.PictureSelector:picture_library, no registry serves it): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the system's own picker (ACTION_GET_CONTENT) or takes one with the camera
 * app (ACTION_IMAGE_CAPTURE, written to a new MediaStore entry), for a result. Each picked file is
 * copied into the app's cache directory, so {@link #obtainMultipleResult(Intent)} hands back plain
 * file paths. Previews open in a full-screen dialog inside the app.
 */
public final class PictureSelector {

    private static final String CACHE_DIR = "picture_selector";

    /** Set by create(); obtainMultipleResult has only the result Intent to go on. */
    private static Context appContext;
    /** The MediaStore entry the camera was asked to write, until its result is read. */
    private static Uri pendingCapture;
    /** maxSelectNum of the last pick. */
    private static int lastMaxSelectNum = Integer.MAX_VALUE;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    /** The result goes to the activity's onActivityResult. */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /** The result goes to the fragment's onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Pick from the device's files; mimeType is PictureMimeType.ofImage() for pictures. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Take a photo with the camera app. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    void startGallery(int mimeType, boolean multiple, int maxSelectNum, int requestCode) {
        pendingCapture = null;
        lastMaxSelectNum = maxSelectNum;
        // PictureSelector v2 opens its own in-app media grid, which enforces maxSelectNum. This
        // stub hands the pick to whatever app answers ACTION_GET_CONTENT instead, so the limit
        // only trims the list when obtainMultipleResult reads it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        start(intent, requestCode);
    }

    void startCamera(int requestCode) {
        lastMaxSelectNum = 1;
        pendingCapture = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            pendingCapture = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // no writable MediaStore: the camera app then returns a small picture in the result
            pendingCapture = null;
        }
        if (pendingCapture != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCapture);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        start(intent, requestCode);
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The files of a pick or capture started by forResult, read from the Intent handed to
     * onActivityResult (which may be null after a capture). Empty when nothing can be read.
     */
    @SuppressWarnings("deprecation") // Bundle.get: the camera's small picture has no typed getter before API 33
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Context context = appContext;
        // In this stub the result depends on static state set by create() and the camera call, so
        // it is empty if create() has not run in this process (for example, after the process was
        // restarted while the picker was open). PictureSelector v2 itself reads the selected media
        // from extras of the result Intent.
        if (context == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = Build.VERSION.SDK_INT >= 16 ? data.getClipData() : null;
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        Uri capture = pendingCapture;
        pendingCapture = null;
        if (uris.isEmpty()) {
            Bundle extras = data == null ? null : data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            if (thumbnail instanceof Bitmap) {
                LocalMedia media = saveBitmap(context, (Bitmap) thumbnail);
                if (media != null) {
                    result.add(media);
                }
                return result;
            }
            if (capture != null) {
                uris.add(capture);
            }
        }
        for (int i = 0; i < uris.size() && result.size() < lastMaxSelectNum; i++) {
            LocalMedia media = copyToCache(context, uris.get(i), i);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia copyToCache(Context context, Uri uri, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            return new LocalMedia(path, typeOfName(path));
        }
        ContentResolver resolver = context.getContentResolver();
        String type = typeOf(resolver, uri);
        if (type == null) {
            type = typeOfName(uri.getLastPathSegment());
        }
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File out = new File(cacheDir(context), System.currentTimeMillis() + "_" + index
                + (extension == null ? "" : "." + extension));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
        if (out.length() == 0) {
            // e.g. the camera was left without taking a picture
            out.delete();
            return null;
        }
        return new LocalMedia(out.getAbsolutePath(), type);
    }

    private static LocalMedia saveBitmap(Context context, Bitmap bitmap) {
        File out = new File(cacheDir(context), System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(os);
        }
        return new LocalMedia(out.getAbsolutePath(), "image/jpeg");
    }

    private static String typeOf(ContentResolver resolver, Uri uri) {
        try {
            return resolver.getType(uri);
        } catch (RuntimeException e) {
            return null; // a provider that does not know the type; guess from the name
        }
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        dir.mkdirs();
        return dir;
    }

    private static String typeOfName(String name) {
        if (name == null) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(name);
        if (extension == null || extension.isEmpty()) {
            int dot = name.lastIndexOf('.');
            extension = dot < 0 ? null : name.substring(dot + 1);
        }
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Shows the pictures full screen, starting at position; swipe between them, tap to close. */
    public void externalPicturePreview(int position, final List<LocalMedia> medias) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(decodeSampled(medias.get(index).getPath(),
                        metrics.widthPixels, metrics.heightPixels));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        dialog.setContentView(pager);
        dialog.show();
    }

    /** Plays a video file in a full-screen dialog. */
    public void externalPictureVideo(String path) {
        play(path);
    }

    /** Plays an audio file in a full-screen dialog with playback controls. */
    public void externalPictureAudio(String path) {
        play(path);
    }

    private void play(String path) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        final VideoView video = new VideoView(activity);
        root.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(video);
        video.setMediaController(controller);
        video.setVideoPath(path);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                video.stopPlayback();
            }
        });
        dialog.show();
        video.start();
    }

    private static Bitmap decodeSampled(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
