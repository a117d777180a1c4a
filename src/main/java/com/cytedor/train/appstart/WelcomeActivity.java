/*
 * Shows the welcome layout briefly, then opens MainActivity in a new task and finishes itself.
 * Before that it keeps at most one live instance in a static field, finishing any older one. It
 * starts the statistics service, tagging a logged-in user by a hash of the stored access token. It
 * also reads the theme's activity-close animations, which the overridden finish applies on every
 * exit.
 */
package com.cytedor.train.appstart;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.LoginManager;

public class WelcomeActivity extends Activity {

	//activity关闭动画的ID
	protected int activityCloseEnterAnimation, activityCloseExitAnimation;

	public static final String IS_OPEN_MAIN_PAGER = "IS_OPEN_MAIN_PAGER";

	/**
	 * Points at the newest live instance; a later onCreate finishes the one held here, and
	 * onDestroy clears it only if it still points at the finishing instance.
	 */
	public static WelcomeActivity thisInstance;

	/**
	 * When true, a new instance finishes right after setting its layout, before the animation ids
	 * are read, so that exit uses ids of 0.
	 */
	public static boolean isStared = false;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome);//切换到欢迎界面

		if(isStared){

			this.finish();
			return;
		}

		// Finishing the older instance leaves only one welcome screen, so only one delayed launch
		// proceeds.
		if(thisInstance!=null){

			thisInstance.finish();
		}

		thisInstance = this;

		try {
			if(LoginManager.isLogin())
			{
				// The custom user id is the MD5 hash of the stored access token, not the token
				// itself.
				StatConfig.setCustomUserId(this, MD5Helper.md5(Global.getString("accessToken")));
			}
			StatService.startStatService(this, null, "3.1.4");
			Log.d("MTA", "MTA初始化成功");
		} catch (MtaSDkException e) {

			// A start failure is only logged; the screen still goes on to launch MainActivity.
			Log.d("MTA", "MTA初始化失败" + e);
		}
		//获取样式资源的ID
		TypedArray a = getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowAnimationStyle
		});
		// The theme's window animation style, or 0 if the theme sets none.
		int windowAnimationStyleResId = a.getResourceId(0, 0);
		a.recycle();
		//获取实际动画的ID （这里要参看activity切换动画的xml文件）
		a = getTheme().obtainStyledAttributes(windowAnimationStyleResId,new int[] {android.R.attr.activityCloseEnterAnimation,
				android.R.attr.activityCloseExitAnimation });
		activityCloseEnterAnimation = a.getResourceId(0, 0);
		activityCloseExitAnimation = a.getResourceId(1, 0);
		a.recycle();

		// The launch runs 200 ms later on the main thread's looper.
		new Handler().postDelayed(new Runnable(){ 
			public void run() { 

				// If this instance was already finished, for example by a newer instance, nothing
				// is launched.
				if(WelcomeActivity.this.isFinishing()){
					return;
				}

				// The flag defaults to false; either value leads to MainActivity.
				boolean firstRunApp = CacheUtils.getBoolean(WelcomeActivity.this, IS_OPEN_MAIN_PAGER, false);

				Intent intent = new Intent();

				if(firstRunApp){

					intent.setClass(WelcomeActivity.this, MainActivity.class);
				} else {

					intent.setClass(WelcomeActivity.this, MainActivity.class);
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WelcomeActivity.this.startActivity(intent);
				WelcomeActivity.this.finish();
			} 
		}, 200);
	}

	/**
	 * overridePendingTransition must follow super.finish to replace the default exit transition;
	 * ids of 0 mean no animation.
	 */
	@Override
	public void finish() {///重写finish方法来强行设置动画

		super.finish();
		this.overridePendingTransition(activityCloseEnterAnimation,activityCloseExitAnimation);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		if(thisInstance==this){

			thisInstance = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	

		// The back key is consumed so it cannot close the welcome screen; other keys are reported
		// as unhandled.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}

		return false;
	}
}
