/*
 * Declares the contract between the watch-record screen and its presenter. The presenter is bound
 * to a BaseView, sets up the list with its loading, error and empty views, and then fetches
 * records.
 */
package com.cytedor.train.video.watchrecode

import com.malinskiy.superrecyclerview.SuperRecyclerView
import com.cytedor.train.questionbank.problemrecord.Base.BasePRPresener
import com.cytedor.train.questionbank.problemrecord.Base.BaseView

interface WatchRecordContract {
    abstract class Presenter: BasePRPresener<WatchRecordContract.View>() {
        internal abstract fun initRecyclerView(superRecyclerView:SuperRecyclerView,loading:android.view.View, error:android.view.View, empty:android.view.View)
        internal abstract fun getRecord()
        internal abstract fun listClear()
        internal abstract fun showLoading()
    }

    interface View:BaseView
}
