/*
 * Sends the three interview requests through InterviewModel and routes every outcome into the
 * onError and onResponse handlers inherited from BasePresenter, which is given the view passed to
 * the constructor. Each fetch method wraps the model call in its own anonymous StringCallback and
 * returns the RequestCall that the model hands back. Formatting a parsed detail makes no request
 * and is passed straight to the model.
 */
package com.cytedor.train.questionbank.interview.presenter;

import com.cytedor.train.questionbank.base.BasePresenter;
import com.cytedor.train.questionbank.base.FragmentView;
import com.cytedor.train.questionbank.interview.InterviewModel;
import com.cytedor.train.questionbank.model.EssayDetail;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 面试presenter
 */

public class InterviewPresenter extends BasePresenter {

    public InterviewPresenter(FragmentView view) {
        super(view);
    }

    //获取面试分类列表
    public RequestCall getInterviewCategoryList(){
        // The error path drops both the Call and the Exception, so the inherited handler learns
        // only that a request failed, not why.
        return InterviewModel.getInterviewCategoryList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                InterviewPresenter.this.onError();
            }

            @Override
            public void onResponse(String response) {
                // The raw response text is forwarded unparsed, and all three fetches reach the
                // same handler, so nothing here tags which request produced it.
                InterviewPresenter.this.onResponse(response);
            }
        });
    }

    //获取面试列表
    public RequestCall getInterviewList(String categoryId){
        return InterviewModel.getInterviewList(categoryId,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        InterviewPresenter.this.onError();
                    }

                    @Override
                    public void onResponse(String response) {
                        InterviewPresenter.this.onResponse(response);
                    }
                });
    }

    //获取面试列表详情
    public RequestCall getInterviewDetail(final int categoryId, int id){
        // Both ids go to the model unchanged, and the result reaches the same shared callbacks as
        // the list requests.
        return InterviewModel.getInterviewDetail(categoryId,id,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        InterviewPresenter.this.onError();
                    }

                    @Override
                    public void onResponse(String response) {
                        InterviewPresenter.this.onResponse(response);

                    }
                });
    }

    //格式化面试解析详情
    public EssayDetail disposeOriEssayDetail(EssayDetail originalInterview){
        // No network call happens here; the result is whatever the model returns for the given
        // detail.
        return InterviewModel.disposeOriEssayDetail(originalInterview);
    }

}
