/*
 * Binds the video screen's view to a presenter offering a share dialog and mini-program sharing.
 */
package com.cytedor.train.home.fragment.tv.video;

import android.app.Activity;

import com.cytedor.train.base.BaseContract;

public class TvVideoActivityContract {
	interface View extends BaseContract.BaseView<Presenter> {

	}

	interface Presenter extends BaseContract.BasePresenter {
		void setUpShareWindow(Activity activity);
		void shaerWxMini();
	}
}
