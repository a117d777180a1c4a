// Stand-in for zzhoujay RichText (no registry serves it): only the members this app calls.
package com.zzhoujay.richtext;

/** One image of the rich text: the size it is shown at. */
public class ImageHolder {

    private int width;
    private int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
