package com.cytedor.train.forum;

import com.cytedor.train.api.ApiClient;

import java.io.File;

import rx.Subscriber;

/**
 * One photo compressed: uploaded next, under the photo it came from.
 */
class PhotoCompressCallback extends Subscriber<File> {

    private final ForumCommentActivity activity;
    private final String photo;

    PhotoCompressCallback(ForumCommentActivity activity, String photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onNext(File file) {
        ApiClient.uploadImage(file, new PhotoUploadCallback(activity, photo));
    }

    @Override
    public void onError(Throwable e) {
        // the photo cannot be read or compressed: upload it as it is
        onNext(new File(photo));
    }

    @Override
    public void onCompleted() {
    }
}
