/*
 * Shows a chooser for a photo source and returns the outcome to the activity that launched it. The
 * user can take a camera photo into a fixed cache file, or pick one gallery image, which is copied
 * into that same file. When the launching intent carries the marker extra, the user can instead
 * pick several images through PhotoPicker. A single photo comes back as its file path under
 * PHOTO_PATH_KEY, and several come back as the picker's own result intent. Tapping the backdrop,
 * cancel, the back key, a touch that no view consumes, or a sub-activity result other than OK all
 * return RESULT_CANCELED.
 */
package com.cytedor.train.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cytedor.train.BaseActivity;
import com.cytedor.train.R;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.StorageUtils;
import com.cytedor.train.utils.ImageIntentUtils;
import com.cytedor.train.utils.UriUtils;

import java.io.File;

/**
 * Activity for letting users choose from a set of options for setting a user's photo.
 */
public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Request codes tell apart the sub-activity results that arrive in onActivityResult.
   */
  public static final int REQUEST_TAKE_PHOTO = 1000000000;
  public static final int REQUEST_PICK_PHOTO = 1000000001;
  public static final int REQUEST_MULTI_PHOTO = 1000000003;
  public static final int REQUEST_CROP_PHOTO = 1000000002;

  private Intent intent;
  /**
   * Set only by createTempFile and read in handleActivityResult; stays null until a camera launch
   * or a gallery copy.
   */
  private String photoPath;
  public static final String PHOTO_PATH_KEY = "photo_path";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.change_head);

    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    findViewById(R.id.dialog_layout).setOnClickListener(this);
    findViewById(R.id.btn_take_photo).setOnClickListener(this);
    findViewById(R.id.btn_pick_photo).setOnClickListener(this);
    findViewById(R.id.btn_cancel).setOnClickListener(this);

    // The launching intent is reused as the result intent, so the caller's own extras come back
    // along with the result.
    intent = getIntent();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Tapping the backdrop closes the chooser; the final else covers btn_cancel and any other
    // clicked view.
    if (id == R.id.dialog_layout) {
      setResult(RESULT_CANCELED, intent);
      finish();
    } else if (id == R.id.btn_take_photo) {
      takePhoto();
    } else if (id == R.id.btn_pick_photo) {
      String extra = intent.getStringExtra("android_multiple_images_selector") ;
      // The marker extra must equal its own key name to switch to the multi-image picker.
      if ("android_multiple_images_selector".equals(extra)) {
        pickMultiplePhotos(9);
      } else {
        pickPhoto();
      }
    } else {
      setResult(RESULT_CANCELED, intent);
      finish();
    }
  }
  
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {  //表示按返回键 时的操作
    	  setResult(RESULT_CANCELED, intent);
          finish();   //后退
          return true;    //已处理
      }
      return super.onKeyDown(keyCode, event);
  }

  /**
   * Creates a temporary file and a camera intent to capture a new profile photo.
   */
  private void takePhoto() {
    // The camera needs mounted external storage; otherwise a toast is shown and the chooser stays
    // open.
    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      DialogUtil.showToast(this, R.string.sdcard_not_mount);
      return;
    }

    ImageIntentUtils.startCamera(this, Uri.fromFile(createTempFile()),
        REQUEST_TAKE_PHOTO);
  }

  /**
   * Creates a temporary location for camera temporary photos.
   *
   * @return the temporary file to place the captured photo
   */
  private File createTempFile() {
    String tempPath = StorageUtils.getAppCacheDir(this);
    // The fixed name means each capture or copy overwrites the previous temp file.
    File cameraTempFile = new File(tempPath, "take_or_select_temp.jpg");
    photoPath = cameraTempFile.getAbsolutePath();
    return cameraTempFile;
  }

  private void pickPhoto() {
    ImageIntentUtils.startGallery(this, REQUEST_PICK_PHOTO);
  }

  /**
   * Opens the multi-image picker; at most 9 images can be chosen.
   *
   * @param size
   */
  private void pickMultiplePhotos(int size) {
    // The picker allows 9 images, hides its own camera entry and enables preview.
    me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(9).setShowCamera(false).setPreviewEnabled(true).start(this, REQUEST_MULTI_PHOTO);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A touch that no child view consumed, such as one outside the dialog content, cancels and
    // closes.
    setResult(RESULT_CANCELED, intent);
    finish();
    return super.onTouchEvent(event);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The progress dialog is shown before handling; every branch of handleActivityResult then
    // finishes this activity.
    if (resultCode == RESULT_OK) {
      DialogUtil.showProgressDialog(this, "", getString(R.string.loading),
        null);
      handleActivityResult(requestCode, data);
    } else {
      setResult(RESULT_CANCELED, intent);
      finish();
    }
  }

  private void handleActivityResult(int requestCode, Intent result) {
    // A multi-photo result passes the picker's data intent straight back unchanged.
    if (requestCode == REQUEST_MULTI_PHOTO) {
      setResult(RESULT_OK, result);
      finish();
    } else {
      // A gallery result is resolved from its content Uri to a file path and copied into the temp
      // file; a camera result skips this because the camera already wrote to photoPath.
      if (requestCode == REQUEST_PICK_PHOTO) {
        if (result == null) {
          DialogUtil.showToast(this, R.string.select_photo_error);
          setResult(RESULT_CANCELED, intent);
          finish();
          return;
        }

        // 从相册中选取照片
        Uri uri = result.getData();
        if (uri == null) {
          DialogUtil.showToast(this, R.string.select_photo_error);
          setResult(RESULT_CANCELED, intent);
          finish();
          return;
        }

        // 获取外界文件的File
        String fromFile = UriUtils.getPath(this, uri);
        // When the Uri cannot be resolved to a path, nothing is copied and the outcome depends on
        // photoPath below.
        if (fromFile != null) {
          createTempFile();
          StorageUtils.copyFile(fromFile, photoPath);
        }
      }

      // A null photoPath means no temp file was created in this instance, so the result is an
      // error toast plus RESULT_CANCELED.
      if (photoPath != null) {
        intent.putExtra(PHOTO_PATH_KEY, photoPath);
        setResult(RESULT_OK, intent);
        finish();
      } else {
        DialogUtil.showToast(this, R.string.photo_file_error);
        setResult(RESULT_CANCELED, intent);
        finish();
      }
    }
  }

  /**
   * Starts this activity for a result with the given request code.
   */
  public static void launch(Activity activity, int requestCode) {
    // The caller receives the result in its onActivityResult under the requestCode it passed.
    activity.startActivityForResult(new Intent(activity, SelectPhotoActivity.class),
      requestCode);
  }

  @Override
  public void finish() {
    super.finish();
  }
}
