package com.cytedor.train.questionbank.coursedetail.homework.correction;

import com.cytedor.train.questionbank.problemrecord.Base.BasePRPresener;
import com.cytedor.train.questionbank.problemrecord.Base.BaseView;

/**
 * The graded essay screen (申论批改详情) and the presenter that loads it.
 */
public interface CorrectionWorkDetailContract {

    interface View extends BaseView {

        void showEmpty();

        void showError();

        void showSuccess();

        /**
         * Fills the screen with the loaded hand-in and its correction.
         */
        void setView(CorrectionWorkDetailModel model);
    }

    abstract class Presenter extends BasePRPresener<CorrectionWorkDetailContract.View> {

        /**
         * Loads the graded hand-in with this id (getShenlunExerciseById).
         */
        public abstract void getShenlunExerciseById(String id);
    }
}
