package com.cytedor.train.video;

import com.cytedor.train.ui.BottomScrollView;

/**
 * Scrolling the detail to its bottom loads the next page of comments, one request at a time;
 * no more once 500 are held.
 */
class ScrollToBottomListener implements BottomScrollView.OnScrollToBottomListener {

    private final VideoDetailActivity owner;

    ScrollToBottomListener(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        if (isBottom && !owner.commentsLoading && owner.comments.size() < 500) {
            owner.commentsLoading = true;
            owner.page++;
            owner.clampPage();
            owner.loadComments();
        }
    }
}
