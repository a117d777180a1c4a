package com.cytedor.train.live;

import com.cytedor.train.ui.BottomScrollView;

/**
 * Scrolling the detail to its bottom loads the next page of comments, one request at a time.
 */
class ScrollToBottomListener implements BottomScrollView.OnScrollToBottomListener {

    private final LiveDetailActivity owner;

    ScrollToBottomListener(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        if (isBottom && !owner.loadingMore && owner.liveModel != null) {
            owner.loadingMore = true;
            owner.refreshListener.onPullUpToRefresh(null);
        }
    }
}
