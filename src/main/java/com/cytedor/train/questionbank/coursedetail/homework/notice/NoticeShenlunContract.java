/*
 * Declares a view interface and an abstract presenter bound to it through BasePRPresener, which
 * implementations complete with paged message loading and SuperRecyclerView setup using header,
 * empty and footer views; both methods are package-private, so implementations must live in this
 * package.
 */
package com.cytedor.train.questionbank.coursedetail.homework.notice;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.questionbank.problemrecord.Base.BasePRPresener;
import com.cytedor.train.questionbank.problemrecord.Base.BaseView;

public interface NoticeShenlunContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePRPresener<NoticeShenlunContract.View> {

        abstract void getShenlunMessageByPage();

        abstract void initRecyclerView(SuperRecyclerView superRecyclerView, final android.view.View header, final android.view.View emptyView, android.view.View footer);

    }
}
