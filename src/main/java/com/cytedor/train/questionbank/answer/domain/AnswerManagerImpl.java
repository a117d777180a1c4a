/*
 * Turns the callback-based collect request into an RxJava Observable that emits one CollectState
 * code and then completes. The request is sent when the Observable is subscribed, not when
 * collectCurrentQuestion is called. Both callbacks reduce the network outcome to a code and pass
 * it to a shared emit helper.
 */
package com.cytedor.train.questionbank.answer.domain;

import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.questionbank.answer.data.CollectState;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import io.reactivex.Observable;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过 RemoteApiClient.collectQuestion 切换题目的收藏状态。
 */
public class AnswerManagerImpl implements IAnswerManager {

    /**
     * 接口 status 1 为成功，3 为登录失效，其余（含网络错误和无法解析的返回）都算失败。
     * 取消订阅时取消请求。
     */
    @Override
    public Observable<Integer> collectCurrentQuestion(final int questionId) {
        return Observable.create(emitter -> {
            RequestCall call = RemoteApiClient.collectQuestion(questionId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    emit(CollectState.FAIL.getValue());
                }

                @Override
                public void onResponse(String response) {
                    int state;
                    try {
                        // optInt gives 0 when status is missing or not a number, so such a reply
                        // ends up as FAIL. A reply that is not a JSON object throws and also
                        // becomes FAIL.
                        int status = new JSONObject(response).optInt("status");
                        if (status == CollectState.SUCCESS.getValue()) {
                            state = CollectState.SUCCESS.getValue();
                        } else if (status == CollectState.AUTHORIZATION_FAILURE.getValue()) {
                            state = CollectState.AUTHORIZATION_FAILURE.getValue();
                        } else {
                            state = CollectState.FAIL.getValue();
                        }
                    } catch (JSONException e) {
                        state = CollectState.FAIL.getValue();
                    }
                    emit(state);
                }

                private void emit(int state) {
                    // A callback that arrives after the subscriber has disposed is dropped instead
                    // of being delivered to a subscriber that has already gone.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(state);
                        emitter.onComplete();
                    }
                }
            });
            if (call != null) {
                emitter.setCancellable(call::cancel);
            }
        });
    }
}
