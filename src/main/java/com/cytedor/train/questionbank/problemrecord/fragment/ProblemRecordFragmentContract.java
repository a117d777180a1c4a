/*
 * Pairs an empty view interface with an abstract presenter over it: getMyOrder requests records
 * for a type, and initRecyclerView wires the list with its loading, error and empty views.
 */
package com.cytedor.train.questionbank.problemrecord.fragment;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.questionbank.problemrecord.Base.BasePRPresener;
import com.cytedor.train.questionbank.problemrecord.Base.BaseView;

public interface ProblemRecordFragmentContract {
    interface View extends BaseView {
    }

    abstract class Presenter extends BasePRPresener<View> {
        abstract void getMyOrder(String type);

        abstract void initRecyclerView(SuperRecyclerView superRecyclerView, android.view.View loadingView, android.view.View errorView, android.view.View emptyView);
    }

}
