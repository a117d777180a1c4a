/*
 * Handles sharing for the video screen. Construction starts a background thread that prepares a
 * thumbnail in the bitmap field; share() reads that field on the UI thread and falls back to a
 * bundled logo while it is still null. setUpShareWindow builds a bottom dialog whose buttons call
 * share() with a platform name or start the mini-program thread. Share outcomes reach a listener
 * that posts a text message to a Handler, which shows it as a toast and closes any open progress
 * dialog.
 */
package com.cytedor.train.home.fragment.tv.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import timber.log.Timber;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.cytedor.train.R;
import com.cytedor.train.base.BasePresenter;
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.util.ImageUtils;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.WXMiniProgramShareUtil;

import java.util.HashMap;

public class TvVideoActivityPresenter extends BasePresenter implements TvVideoActivityContract.Presenter {
	private TvVideoActivityContract.View mView;
	private TvListModel tvListModel;
	private Bitmap bitmap;

	public TvVideoActivityPresenter(TvVideoActivityContract.View view, TvListModel tvListModel) {
		mView = view;
		this.tvListModel = tvListModel;
		/*新开一个线程*/
		new Thread(wxRun).start();
	}

	@Override
	public void init() {

	}

	@Override
	public void config(Bundle bundle) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void setUpShareWindow(Activity activity) {
		if (tvListModel == null) {
			return;
		}
		final Dialog bottomDialog = new Dialog(activity);
		bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View contentView = LayoutInflater.from(activity).inflate(R.layout.widget_share, null);

		contentView.findViewById(R.id.ll_share_program).setVisibility(View.VISIBLE);

		// Each button passes a fixed platform name to share(); the mini-program button instead
		// downloads the image on its own thread.
		contentView.findViewById(R.id.weixin)
				.setOnClickListener(v -> share("Wechat"));

		contentView.findViewById(R.id.weixin_zone)
				.setOnClickListener(v -> share("WechatMoments"));

		contentView.findViewById(R.id.weixin_xiao)
				.setOnClickListener(v -> shaerWxMini());

		contentView.findViewById(R.id.qq)
				.setOnClickListener(v -> share("QQ"));

		contentView.findViewById(R.id.qq_zone)
				.setOnClickListener(v -> share("QZone"));

		contentView.findViewById(R.id.weibo)
				.setOnClickListener(v -> share("SinaWeibo"));

		bottomDialog.setContentView(contentView);
		Window window = bottomDialog.getWindow();
		// show() sits inside this check, so a dialog without a window is never displayed.
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
			WindowManager.LayoutParams params = window.getAttributes();
			params.y = 20;  //设置Dialog距离底部的距离
			//将属性设置给窗体
			window.setAttributes(params);

			bottomDialog.show();//显示对话框
		}
	}

	@Override
	public void shaerWxMini() {
		/*新开一个线程*/
		new Thread(downloadRun).start();
	}

	/**
	 * Downloads the cover image afresh rather than reusing the prepared bitmap, and hands the
	 * result to the share utility with no null check.
	 */
	Runnable downloadRun = new Runnable() {
		@Override
		public void run() {
			Bitmap netPic = ImageUtils.getBitmap(tvListModel.getImgurl());
			WXMiniProgramShareUtil.shareTvArticle(tvListModel, netPic);
		}
	};


	/**
	 * The first getBitmap call only tests for a result; the image is then fetched again for
	 * bitImage. If the test gets null, bitmap stays null and share() uses the logo.
	 */
	Runnable wxRun = new Runnable() {
		@Override
		public void run() {
			if (ImageUtils.getBitmap(tvListModel.getImgurl()) == null) {
				return;
			}
			bitmap = ImageUtils.bitImage(ImageUtils.getBitmap(tvListModel.getImgurl()));
		}
	};

	/**
	 * The handler is built while the presenter is constructed from onCreate, so its messages are
	 * handled on the main thread, where toasts and dialogs can be touched.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message the listener below sends carries a String, so this cast holds.
			String content = (String) msg.obj;
			Toast.makeText(mView.getContext(), content, Toast.LENGTH_SHORT).show();
			if (UIHelper.progressDialog != null && UIHelper.progressDialog.isShowing()) {
				UIHelper.progressDialog.dismiss();
			}
		}
	};

	private PlatActionListener mPlatActionListener = new PlatActionListener() {

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.obj = "分享成功";
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onError(Platform platform, int action, int errorCode, Throwable error) {
			if (handler != null) {
				Message msg = handler.obtainMessage();
				// A null error gives the bare failure prefix with nothing after the colon.
				msg.obj = "分享失败:" + (error != null ? error.getMessage() : "");
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.obj = "分享取消";
				handler.sendMessage(msg);
			}
		}

	};



	public void share(String platform) {
		Timber.d("share");
		ShareParams shareParams = new ShareParams();
		shareParams.setTitle(tvListModel.getTitle());
		shareParams.setText(tvListModel.getTvTagName());
		shareParams.setShareType(3); // 网页分享
		// The article id fills the %s placeholder, e.g. id 42 ends the link with id=42.
		shareParams.setUrl(String.format("http://m.training.example/#/article?id=%s", tvListModel.getId()));

		// bitmap is written by the constructor's thread; until that finishes, or when it found no
		// image, the bundled logo is decoded instead.
		if (this.bitmap != null) {
			shareParams.setImageData(bitmap);
		} else {
			shareParams.setImageData(BitmapFactory.decodeResource(mView.getContext().getResources(),
					R.drawable.logo_about));
		}
		JShareInterface.share(platform, shareParams, mPlatActionListener);
	}
}
