// Stand-in for the JiGuang JShare SDK (no registry serves it): only the members this app calls; nothing is ever shared.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/** What a share would carry. Nothing is sent, so the values are not kept. */
public class ShareParams {

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setShareType(int shareType) {
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setImagePath(String imagePath) {
    }
}
