/*
 * Reports the outcome of a ChatManager call only to the log under LiveDetailActivity's tag:
 * success at info level, failure at error level with the reason.
 */
package com.cytedor.train.live;

import com.cytedor.train.live.chat.ChatManager;
import com.cytedor.train.platform.util.Logger;

/**
 * Leaving the chat room as the screen closes; only logged.
 */
class LeaveChatCallback implements ChatManager.ChatCallback {

    private final LiveDetailActivity owner;

    LeaveChatCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Logger.i(LiveDetailActivity.TAG, "left chat room");
    }

    @Override
    public void onError(String reason) {
        // reason is the RongCloud error code name.
        Logger.e(LiveDetailActivity.TAG, "leave chat room: " + reason);
    }
}
