/*
 * Local variant of the video model: both methods return null without using their arguments, so the
 * observer is never notified.
 */
package com.cytedor.train.video.gkvideo.model.impl;

import com.cytedor.train.base.BaseModel;
import com.cytedor.train.base.DBRequest;
import com.cytedor.train.video.gkvideo.model.GkVideoModel;

import io.reactivex.Observer;

public class GkVideoLocalModel extends BaseModel implements GkVideoModel<DBRequest>{

    @Override
    public DBRequest getCommentList(String classId, Observer<String> observer) {
        return null;

    }

    @Override
    public DBRequest getSignedUrl(String url, Observer<String> observer) {
        return null;
    }
}
