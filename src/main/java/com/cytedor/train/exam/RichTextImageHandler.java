package com.cytedor.train.exam;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.callback.ImageFixCallback;

/**
 * Images in a question are shown 50 by 50 px, as the analysis page writes them.
 */
class RichTextImageHandler implements ImageFixCallback {

    private static final int SIZE = 50;

    @Override
    public void onFix(ImageHolder holder) {
        holder.setWidth(SIZE);
        holder.setHeight(SIZE);
    }
}
