/*
 * Switches a page between four states (loading, error, empty and content) by changing the
 * visibility of the views given to the constructor. Each public show method queues one task on the
 * main thread that makes one view VISIBLE and the other three GONE. A view the constructor did not
 * receive stays null and is skipped, so the shorter constructors leave content or empty untouched.
 * When the empty view is shown, one of its two child views is also shown, depending on whether the
 * user is logged in.
 */
package com.cytedor.train;

import android.view.View;

import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;

public class LoadingPageHelper {
	
	private View content;
	private View loading;
	private View error;
	private View empty;
	/**
	 * Both are child views of empty, looked up by id the first time the empty state is shown and
	 * then reused.
	 */
	private View registered;
	private View unregistered;

	/**
	 * 构造方法
	 * @param loading
	 * @param error
	 */
	public LoadingPageHelper(View loading, View error) {
		this.loading = loading;
		this.error = error;
	}

	/**
	 * 构造方法
	 * @param loading
	 * @param error
	 * @param empty
	 */
	public LoadingPageHelper(View loading, View error, View empty) {
		this.loading = loading;
		this.error = error;
		this.empty = empty;
	}

	/**
	 * 构造方法
	 * @param content
	 * @param loading
	 * @param error
	 * @param empty
	 */
	public LoadingPageHelper(View content, View loading, View error, View empty) {
		this.content = content;
		this.loading = loading;
		this.error = error;
		this.empty = empty;
	}

	/**
	 * 显示加载中
	 */
	public void showLoading() {
		// View changes belong on the Android UI thread, so all four updates run together in one
		// task that UIHelper.runInMainThread schedules there.
		UIHelper.runInMainThread(new Runnable() {
			@Override
			public void run() {
				loading(true);
				error(false);
				empty(false);
				content(false);
			}
		});
	}

	private void content(boolean show) {
		if (content != null) {
			content.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 显示加载错误
	 */
	public void showError() {
		UIHelper.runInMainThread(new Runnable() {
			@Override
			public void run() {
				loading(false);
				error(true);
				empty(false);
				content(false);
			}
		});
	}

	/**
	 * 显示empty数据
	 */
	public void showEmpty() {
		UIHelper.runInMainThread(new Runnable() {
			@Override
			public void run() {
				loading(false);
				error(false);
				empty(true);
				content(false);
			}
		});
	}

	/**
	 * 显示加载成功
	 */
	public void showSuccess() {
		UIHelper.runInMainThread(new Runnable() {
			@Override
			public void run() {
				// Content is set first here, unlike the other states, but all four changes happen
				// in the same main-thread task, so no mixed state is drawn in between.
				content(true);		
				loading(false);
				error(false);
				empty(false);
			}
		});
	}
	
	/**
	 * 加载中
	 * @param show
	 */
	private void loading(boolean show) {
		if (loading != null) {
			loading.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * 加载错误
	 * @param show
	 */
	private void error(boolean show) {
		if (error != null) {
			error.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 加载empty数据
	 * @param show
	 */
	private void empty(boolean show) {
		if (empty != null) {
			if (show) {
				empty.setVisibility(View.VISIBLE);
				// findViewById runs only while the field is still null, so a child that is missing
				// from the layout is looked up again on every show and then skipped by registered
				// or unregistered.
				registered = registered == null ? empty.findViewById(R.id.registered) : registered;
				unregistered = unregistered == null ? empty.findViewById(R.id.unregistered) : unregistered;
				// Login state is read each time the empty view is shown, so after a login or
				// logout the next showEmpty picks the matching child.
				if (LoginManager.isLogin()) {
					//已注册
					registered(true);
					unregistered(false);
				} else {
					//未注册
					registered(false);
					unregistered(true);
				}
			} else {
				// Hiding the empty view leaves its children's visibility as it was last set.
				empty.setVisibility(View.GONE);
			}
		}
	}

	private void registered(boolean show) {
		if (registered != null) {
			registered.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	private void unregistered(boolean show) {
		if (unregistered != null) {
			unregistered.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}
