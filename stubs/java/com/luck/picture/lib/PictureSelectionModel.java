// Stand-in for PictureSelector v2's PictureSelectionModel (com.github.LuckSiege.PictureSelector:picture_library, no registry serves it): only the members this app calls.
package com.luck.picture.lib;

/**
 * The settings of one pick (from openGallery) or capture (from openCamera); forResult starts it.
 * The pick is done by the system's own picker, which decides its layout, so imageSpanCount and
 * minSelectNum cannot be applied to it.
 */
public class PictureSelectionModel {

    private static final int MULTIPLE = 2;

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = MULTIPLE;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /** At most this many files are handed back (extra picks are dropped). */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Not enforceable with the system picker; kept for the call. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    /** The system picker lays its grid out itself; kept for the call. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** 1 one file, 2 several files. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * Opens the system picker (or camera). Its answer arrives in the caller's onActivityResult
     * with this request code; read it with PictureSelector.obtainMultipleResult(data).
     */
    public void forResult(int requestCode) {
        if (camera) {
            selector.startCamera(requestCode);
        } else {
            selector.startGallery(mimeType, selectionMode == MULTIPLE && maxSelectNum > 1,
                    Math.max(1, maxSelectNum), requestCode);
        }
    }
}
