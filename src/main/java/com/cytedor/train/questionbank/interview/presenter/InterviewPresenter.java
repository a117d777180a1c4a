package com.cytedor.train.questionbank.interview.presenter;

import com.cytedor.train.questionbank.base.BasePresenter;
import com.cytedor.train.questionbank.base.FragmentView;
import com.cytedor.train.questionbank.interview.InterviewModel;
import com.cytedor.train.questionbank.model.EssayDetail;
import com.zhy.http.okhttp.b.d;
import com.zhy.http.okhttp.e.h;

import okhttp3.e;

/**
 * 面试presenter
 */

public class InterviewPresenter extends BasePresenter {

    public InterviewPresenter(FragmentView view) {
        super(view);
    }

    //获取面试分类列表
    public h getInterviewCategoryList(){
        // Every request returns the model's result unchanged. Both outcomes go to the base
        // presenter's no-argument onError() or onResponse(response), so the view gets the raw
        // response string and never the exception or the call.
        return InterviewModel.getInterviewCategoryList(new d() {
            @Override
            public void onError(e call, Exception e) {
                InterviewPresenter.this.onError();
            }

            @Override
            public void onResponse(String response) {
                InterviewPresenter.this.onResponse(response);
            }
        });
    }

    //获取面试列表
    public h getInterviewList(String categoryId){
        return InterviewModel.getInterviewList(categoryId,
                new d() {
                    @Override
                    public void onError(e call, Exception e) {
                        InterviewPresenter.this.onError();
                    }

                    @Override
                    public void onResponse(String response) {
                        InterviewPresenter.this.onResponse(response);
                    }
                });
    }

    //获取面试列表详情
    public h getInterviewDetail(final int categoryId, int id){
        return InterviewModel.getInterviewDetail(categoryId,id,
                new d() {
                    @Override
                    public void onError(e call, Exception e) {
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
        // This is a pure pass-through: any formatting of the parsed detail happens in
        // InterviewModel.
        return InterviewModel.disposeOriEssayDetail(originalInterview);
    }

}
