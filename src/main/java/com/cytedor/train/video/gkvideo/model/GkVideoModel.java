package com.cytedor.train.video.gkvideo.model;

import com.cytedor.train.base.BaseRequest;

import io.reactivex.ag;

/**
 * Each call builds a request that reports to observer and returns it typed as T.
 */
public interface GkVideoModel<T extends BaseRequest> {
    T getCommentList(String classId, ag<String> observer);

    T getSignedUrl(String url, ag<String> observer);
}
