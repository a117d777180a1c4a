package com.cytedor.train.video;

/**
 * A page of comments asked for by page number alone; read as CommentListCallback reads it.
 */
class CommentPageCallback extends CommentListCallback {

    CommentPageCallback(VideoDetailActivity owner) {
        super(owner);
    }
}
