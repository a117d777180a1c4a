/*
 * Each constructor builds an image-only gallery request through PictureSelector and launches it at
 * once. Creating an instance is the whole action, and the object keeps no state. The Fragment form
 * always uses CHOOSE_REQUEST.
 */
package com.cytedor.train.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 创建即打开图片选择器. 结果回到调用方的 onActivityResult(requestCode), 用
 * PictureSelector.obtainMultipleResult(data) 读取.
 */
public class PictureSelectorUtil {

    /**
     * 不指定请求码时使用的请求码
     */
    public static final int CHOOSE_REQUEST = 188;

    private static final int MULTIPLE = 2;
    private static final int SINGLE = 1;

    public PictureSelectorUtil(Activity activity, int maxSelectNum) {
        this(activity, maxSelectNum, CHOOSE_REQUEST);
    }

    public PictureSelectorUtil(Activity activity, int maxSelectNum, int requestCode) {
        open(PictureSelector.create(activity), maxSelectNum, requestCode);
    }

    public PictureSelectorUtil(Fragment fragment, int maxSelectNum) {
        open(PictureSelector.create(fragment), maxSelectNum, CHOOSE_REQUEST);
    }

    private static void open(PictureSelector selector, int maxSelectNum, int requestCode) {
        // The selection mode follows the limit: maxSelectNum 3 gives multiple mode, and 1 or less
        // gives single mode. At least one image must be chosen, and the grid shows four columns.
        PictureSelectionModel model = selector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(maxSelectNum > 1 ? MULTIPLE : SINGLE);
        model.forResult(requestCode);
    }
}
