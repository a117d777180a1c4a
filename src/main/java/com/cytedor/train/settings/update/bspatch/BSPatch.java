/*
 * Loads the native BSPatch library when the class initializes and exposes its bspatch call, which
 * takes old, new and patch paths, plus ROOT, the update folder on external storage.
 */
package com.cytedor.train.settings.update.bspatch;

import android.os.Environment;

import com.cytedor.train.constants.AppConstants;

/**
 *  差分升级
 */
public class BSPatch {

  static {
    try {
      // Load errors are swallowed here, so a missing library only shows up later when bspatch is
      // called.
      System.loadLibrary("BSPatch");
    } catch (Throwable e) {}
  }

  public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
      + AppConstants.FileConstants.APP_DIR_NAME + AppConstants.FileConstants.UPDATE_DIR;

  /**
   * Native bspatch entry point.
   */
  public static native int bspatch(String oldPath, String newPath, String patchPath);
}
