// Stand-in for PictureSelector v2's LocalMedia (com.github.LuckSiege.PictureSelector:picture_library, no registry serves it): only the members this app calls.
package com.luck.picture.lib.entity;

/**
 * One picked or captured file, as a path on this device. This stand-in neither crops nor
 * compresses: isCut()/isCompressed() are false, getCutPath() is null and getCompressPath() is the
 * file itself.
 */
public class LocalMedia {

    private final String path;
    private final String pictureType;

    /** Made by PictureSelector.obtainMultipleResult. */
    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /** No compression is done, so this is the picked file itself. */
    public String getCompressPath() {
        return path;
    }

    /** No cropping is done: null. */
    public String getCutPath() {
        return null;
    }

    /** The MIME type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }

    /** The MIME type, e.g. "image/jpeg" (as getPictureType()). */
    public String getMimeType() {
        return pictureType;
    }

    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }
}
