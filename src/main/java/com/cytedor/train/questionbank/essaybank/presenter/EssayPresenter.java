package com.cytedor.train.questionbank.essaybank.presenter;

import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.questionbank.base.BasePresenter;
import com.cytedor.train.questionbank.base.FragmentView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 申论presenter: the essay bank's requests. Replies go to the base presenter, which hands status 1
 * to the view's showSuccess, status 3 to showEmpty and anything else to showError.
 */
public class EssayPresenter extends BasePresenter {

    public EssayPresenter(FragmentView view) {
        super(view);
    }

    //获取申论分类列表
    public RequestCall getEssayCategoryList() {
        return RemoteApiClient.getEssayCategoryList(newCallback());
    }

    /**
     * 获取申论列表, postJson: {categoryId?, page, pageSize, excludeDeleted}
     */
    public RequestCall getEssayList(String postJson) {
        return RemoteApiClient.getEssayList(postJson, newCallback());
    }

    //获取申论详情
    public RequestCall getEssayDetail(int categoryId, int id) {
        return RemoteApiClient.getEssayDetail(categoryId, id, newCallback());
    }

    private StringCallback newCallback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                EssayPresenter.this.onError();
            }

            @Override
            public void onResponse(String response) {
                EssayPresenter.this.onResponse(response);
            }
        };
    }
}
