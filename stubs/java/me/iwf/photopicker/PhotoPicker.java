// Stand-in for PhotoPicker (me.iwf.photopicker:PhotoPicker, no registry serves it): only the members this app calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Multi-photo picking with the system's own picker (ACTION_GET_CONTENT, pictures). The activity
 * passed to {@link PhotoPickerBuilder#start(Activity, int)} gets onActivityResult(requestCode, ...)
 * as with the real picker: on success the Intent carries the picked photos, copied into the app's
 * cache directory, as the String ArrayList extra "SELECTED_PHOTOS".
 */
public final class PhotoPicker {

    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private PhotoPicker() {
    }

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /** The settings of one pick. */
    public static final class PhotoPickerBuilder {
        private int photoCount = 9;

        private PhotoPickerBuilder() {
        }

        /** At most this many photos are handed back. */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** The system picker has no camera tile of its own; kept for the call. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /** The system picker previews pictures its own way; kept for the call. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        /** Opens the picker; the answer arrives in activity.onActivityResult(requestCode, ...). */
        @SuppressWarnings("deprecation") // android.app.Fragment works with every Activity
        public void start(Activity activity, int requestCode) {
            Bundle args = new Bundle();
            args.putInt(ResultFragment.ARG_REQUEST_CODE, requestCode);
            args.putInt(ResultFragment.ARG_PHOTO_COUNT, Math.max(1, photoCount));
            ResultFragment fragment = new ResultFragment();
            fragment.setArguments(args);
            android.app.FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, ResultFragment.TAG + requestCode).commit();
            manager.executePendingTransactions();
        }
    }

    /**
     * Invisible helper that starts the system picker and turns its answer into the result the
     * caller expects. Public with a no-arg constructor so that the system can re-create it.
     */
    @SuppressWarnings("deprecation")
    public static class ResultFragment extends android.app.Fragment {
        static final String TAG = "me.iwf.photopicker.result:";
        static final String ARG_REQUEST_CODE = "requestCode";
        static final String ARG_PHOTO_COUNT = "photoCount";
        private static final int PICK = 0x1f0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                return; // the picker is already open
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getArguments().getInt(ARG_PHOTO_COUNT) > 1);
            try {
                startActivityForResult(intent, PICK);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "没有可用的相册应用", Toast.LENGTH_SHORT).show();
                deliver(Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != PICK) {
                return;
            }
            if (resultCode != Activity.RESULT_OK) {
                deliver(resultCode, null);
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            int max = getArguments().getInt(ARG_PHOTO_COUNT);
            for (Uri uri : urisOf(data)) {
                if (paths.size() >= max) {
                    break;
                }
                String path = copyToCache(getActivity(), uri, paths.size());
                if (path != null) {
                    paths.add(path);
                }
            }
            Intent result = new Intent();
            result.putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths);
            deliver(Activity.RESULT_OK, result);
        }

        /** Removes this helper and hands the result to the activity's own onActivityResult. */
        private void deliver(int resultCode, Intent result) {
            Activity activity = getActivity();
            int requestCode = getArguments().getInt(ARG_REQUEST_CODE);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod(
                        "onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, result);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot hand the picked photos to " + activity, e);
            }
        }

        private static ArrayList<Uri> urisOf(Intent data) {
            ArrayList<Uri> uris = new ArrayList<>();
            if (data == null) {
                return uris;
            }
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
            return uris;
        }

        private static String copyToCache(Context context, Uri uri, int index) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return uri.getPath();
            }
            ContentResolver resolver = context.getContentResolver();
            String type;
            try {
                type = resolver.getType(uri);
            } catch (RuntimeException e) {
                type = null; // a provider that does not know the type
            }
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File dir = new File(context.getCacheDir(), "photopicker");
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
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
                return out.getAbsolutePath();
            } catch (IOException | SecurityException e) {
                out.delete();
                return null;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }
}
