package com.cytedor.train.exam;

import android.content.Intent;

import com.cytedor.train.model.CommonListModel;

/**
 * A finished exam: its detail page, marked finished (the page then shows the result and the way
 * to the analysis).
 */
class FinishedExamItemClickListener extends ExamItemClickListener {

    FinishedExamItemClickListener(MyExamFragment owner) {
        super(owner);
    }

    @Override
    Intent detailIntent(CommonListModel model) {
        return super.detailIntent(model).putExtra(ExamDetailActivity.FINISHED, true);
    }
}
