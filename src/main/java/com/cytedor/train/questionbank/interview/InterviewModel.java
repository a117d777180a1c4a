/*
 * Provides static pass-throughs to RemoteApiClient for the category list, the paged question list
 * and a single question, each returning the RequestCall so callers can keep it. It also has a
 * helper that marks an essay detail's questions for display.
 */
package com.cytedor.train.questionbank.interview;

import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.questionbank.model.EssayDetail;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

public class InterviewModel {
    public static RequestCall getInterviewCategoryList(Callback callback) {
        return RemoteApiClient.getInterviewCategoryList(callback);
    }

    public static RequestCall getInterviewList(String postParams, Callback callback) {
        return RemoteApiClient.getInterviewList(postParams, callback);
    }

    public static RequestCall getInterviewDetail(int categoryId, int position, Callback callback) {
        return RemoteApiClient.getInterviewDetail(categoryId, position, callback);
    }

    /**
     * Returns null when there are no questions. Otherwise it sets needShow on each non-null
     * question and returns the same object, changed in place.
     */
    public static EssayDetail disposeOriEssayDetail(EssayDetail essayDetail) {
        List<EssayDetail.EssayDetailQuestion> questions = essayDetail.getQuestions();
        if (questions == null || questions.size() == 0) return null;
        for (int i = 0; i < questions.size(); i++) {
            EssayDetail.EssayDetailQuestion question = questions.get(i);
            if (question == null) continue;
            question.getCategoryId();
            question.setNeedShow(true);
        }
        return essayDetail;
    }
}
