/*
 * Network variant of the video model: each method builds a RequestCall through RemoteApiClient,
 * hands it with the caller's observer to createStringObservable inherited from BaseModel, and
 * returns that same call wrapped as an HttpRequest so the caller keeps a handle to it.
 */
package com.cytedor.train.video.gkvideo.model.impl;

import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.base.BaseModel;
import com.cytedor.train.base.HttpRequest;
import com.cytedor.train.video.gkvideo.model.GkVideoModel;
import com.zhy.http.okhttp.request.RequestCall;

import io.reactivex.Observer;

public class GkVideoOnlineModel extends BaseModel implements GkVideoModel<HttpRequest> {

    @Override
    public HttpRequest getCommentList(String classId, Observer<String> observer) {
        RequestCall request = RemoteApiClient.getCommentList(classId);
        createStringObservable(request, observer);
        return HttpRequest.wrap(request);
    }

    @Override
    public HttpRequest getSignedUrl(String url, Observer<String> observer) {
        RequestCall request = RemoteApiClient.getSignedUrl(url);
        createStringObservable(request, observer);
        return HttpRequest.wrap(request);
    }
}
