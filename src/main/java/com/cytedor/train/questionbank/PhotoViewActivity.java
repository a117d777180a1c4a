/*
 * Shows one image full screen in a zoomable PhotoView, loading it with Universal Image Loader from
 * the address passed in the intent extra named by SOURCE. A tap leaves the screen through the back
 * action, and a long press opens a popup built by PopupWindowUtils for this view and the same
 * address.
 */
package com.cytedor.train.questionbank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.PopupWindowUtils;

/**
 * @Description: 图片放大查看
 */
public class PhotoViewActivity extends BaseFragmentActivity {
	// source图片地址
	public static String SOURCE = "source";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoview);
		String source = getIntent().getStringExtra(SOURCE);
		final PhotoView mPhotoView = (PhotoView) findViewById(R.id.iv_photo);
		mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
		// A null or empty address skips loading and leaves the view blank, but both touch handlers
		// are still attached.
		if (!StringUtil.isEmpty(source)) {
			ImageLoader.getInstance().displayImage(source, mPhotoView);
		}
		mPhotoView.setOnClickListener(view -> onBackPressed());
		mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				PopupWindowUtils mPopupWindow = new PopupWindowUtils(getApplication());
				mPopupWindow.setphotoWindow(mPhotoView, source);
				// Returning true consumes the long press, so the tap listener does not also fire
				// and close the screen.
				return true;
			}
		});

	}




}
