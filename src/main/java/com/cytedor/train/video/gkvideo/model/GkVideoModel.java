/*
 * Declares comment-list and signed-URL requests that report strings to an observer and return a
 * request handle.
 */
package com.cytedor.train.video.gkvideo.model;

import com.cytedor.train.base.BaseRequest;

import io.reactivex.Observer;

public interface GkVideoModel<T extends BaseRequest> {
    T getCommentList(String classId, Observer<String> observer);

    T getSignedUrl(String url, Observer<String> observer);
}
