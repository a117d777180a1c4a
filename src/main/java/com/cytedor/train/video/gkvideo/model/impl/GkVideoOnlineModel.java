package com.cytedor.train.video.gkvideo.model.impl;

import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.base.BaseModel;
import com.cytedor.train.base.HttpRequest;
import com.cytedor.train.video.gkvideo.model.GkVideoModel;
import com.zhy.http.okhttp.e.h;

import io.reactivex.ag;

/**
 * Each method builds the request through RemoteApiClient and passes it with the observer to
 * createStringObservable. Only then is it returned wrapped as an HttpRequest.
 */
public class GkVideoOnlineModel extends BaseModel implements GkVideoModel<HttpRequest> {

    @Override
    public HttpRequest getCommentList(String classId, ag<String> observer) {
        h request = RemoteApiClient.getCommentList(classId);
        createStringObservable(request, observer);
        return HttpRequest.wrap(request);
    }

    @Override
    public HttpRequest getSignedUrl(String url, ag<String> observer) {
        h request = RemoteApiClient.getSignedUrl(url);
        createStringObservable(request, observer);
        return HttpRequest.wrap(request);
    }
}
