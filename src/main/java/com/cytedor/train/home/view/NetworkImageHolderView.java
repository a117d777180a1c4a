package com.cytedor.train.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @name NetworkImageHolderView
 * @note 首页轮播图的ViewHolder: 一页一张网络图片
 */
public class NetworkImageHolderView implements Holder<String> {
    /**
     * Set only by createView. UpdateUI reads it, so createView must run first on the same
     * instance.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // The banner is sized to the image's ratio by HomeFragment, so the picture fills it.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // An empty url shows the banner_defaut placeholder of the shared options.
        ImageLoader.getInstance().displayImage(data, imageView, HomeTvHolderView.getBuilder().build());
    }
}
