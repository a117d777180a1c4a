/*
 * Defines the search screen's contract. The view adds nothing to BaseView, and the presenter is an
 * abstract BasePRPresener over that view, with package-private hooks for list setup, searching,
 * clearing, loading and refresh.
 */
package com.cytedor.train.home.search;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.questionbank.problemrecord.Base.BasePRPresener;
import com.cytedor.train.questionbank.problemrecord.Base.BaseView;

public interface SearchFragmentContract {
    interface View extends BaseView {

    }

    /**
     * These methods are package-private, so implementations must live in
     * com.cytedor.train.home.search.
     */
    abstract class Presenter extends BasePRPresener<View> {
        /**
         * The implementation in this package hands the three views after the list on to
         * LoadingPageHelper.
         */
        abstract void initRecyclerView(SuperRecyclerView superRecyclerView, android.view.View inflate, android.view.View inflate1, android.view.View inflate2);

        abstract void getSearch(String key);

        abstract void listClear();

        abstract void showLoading();

        abstract void refresh();
    }
}
