package com.cytedor.train.plugin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 获取插件图标
 */
public class PluginIconGetter {
	public final static String SEPARATOR = "://";
	public final static String PREFIX_HTTP = "http";
	public final static String PREFIX_HTTPS = "https";
	public final static String PREFIX_LOCAL_RES = "resname";
	/**
	 * Captured once when the class loads and used for drawables and resources.
	 */
	private static Context context = TrainAppContext.getApplication();
	
    /**
    * 为ImageView设置插件model的图标
    * @method getIcon
    * @param view
    * @param model
    * @return void
    */
	public static void getIcon(ImageView view, PluginModel model) {
		getIcon(view, model, null);
	}

	/**
	 * Calls with a null tintList behave exactly like the two-argument overload.
	 */
	public static void getIcon(final ImageView view, PluginModel model, final ColorStateList tintList) {
		if(view == null) {
			return;
		}
		if(model == null) {
			return;
		}
		String uri = model.getIconUri();
		if(StringUtil.isBlank(uri)) {
			return;
		}
		int pos = uri.indexOf(SEPARATOR);
		if(pos<0) {
			return;
		}
		String startStr = uri.substring(0, pos);
		String endStr = uri.substring(pos+SEPARATOR.length(),uri.length());
		if(StringUtil.equals(PREFIX_LOCAL_RES,startStr)) {
			//通过反射按名称获取R.drawable中的资源ID
			Integer value = (Integer) ReflectorUtils.getStaticField(R.drawable.class,endStr);
			// An unknown name gives null, and icon_selfinfo_nor is shown instead.
			if (tintList != null) {
				// mutate keeps the tint from spreading to other users of the same drawable
				// resource.
				Drawable drawable = ContextCompat.getDrawable(context, value != null ? value : R.drawable.icon_selfinfo_nor).mutate();
				view.setImageDrawable(tintDrawable(drawable, tintList));
			} else {
				view.setImageResource(value != null ? value : R.drawable.icon_selfinfo_nor);
			}
		} else if(StringUtil.equals(PREFIX_HTTP,startStr) || StringUtil.equals(PREFIX_HTTPS,startStr)) {
			if (tintList != null) {
				// Tinting must wait for the bitmap, so it is applied in the load-complete callback
				// on the view the loader returns.
				ImageLoader.getInstance().displayImage(uri, view, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
						// A failed load leaves the view as the loader set it.
						if (loadedImage == null) {
							return;
						}
						Drawable drawable = new BitmapDrawable(context.getResources(), loadedImage);
						((ImageView) loadedView).setImageDrawable(tintDrawable(drawable.mutate(), tintList));
					}
				});
			} else {
				// The full URI, scheme included, is passed to the loader.
				ImageLoader.getInstance().displayImage(uri, view);
			}
		}
	}

	public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList) {
		// The wrapped drawable carries the tint on every supported API level, so callers must use
		// the returned object, not the one passed in.
		Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTintList(wrappedDrawable, tintList);
		return wrappedDrawable;
	}
	
}
