// Stand-in for PictureSelector v2's PictureMimeType (com.github.LuckSiege.PictureSelector:picture_library, no registry serves it): only the members this app calls.
package com.luck.picture.lib.config;

/** The kinds of media a picker can be opened for, and the kind of a picked file. */
public final class PictureMimeType {

    private static final int IMAGE = 1;
    private static final int VIDEO = 2;
    private static final int AUDIO = 3;

    private PictureMimeType() {
    }

    /** Pictures only (the value for openGallery/openCamera). */
    public static int ofImage() {
        return IMAGE;
    }

    /**
     * The kind of a picked file from its MIME type (LocalMedia.getPictureType()): 1 picture,
     * 2 video, 3 audio, 0 anything else.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType == null) {
            return 0;
        }
        if (pictureType.startsWith("image")) {
            return IMAGE;
        }
        if (pictureType.startsWith("video")) {
            return VIDEO;
        }
        if (pictureType.startsWith("audio")) {
            return AUDIO;
        }
        return 0;
    }
}
