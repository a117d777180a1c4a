/*
 * Pairs the article screen's view with its presenter: the view is typed to this presenter, and the
 * presenter takes the article model, loads article data and runs sharing.
 */
package com.cytedor.train.home.fragment.tv.article;

import android.app.Activity;

import com.cytedor.train.base.BaseContract;
import com.cytedor.train.home.model.TvListModel;

public class ArticleFragmentContract {

    interface Presenter extends BaseContract.BasePresenter{
        void setTvListModel(TvListModel tvListModel);
        void getArticleData(int id,String type);
        void setUpShareWindow(Activity activity);
        void shaerWxMini();
    }

    interface View extends BaseContract.BaseView<ArticleFragmentContract.Presenter>{

    }

}
