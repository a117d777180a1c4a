/*
 * Reports the result of joining the live's chat room. A success is only logged with the room id
 * that ChatManager holds, while an error is logged with its reason and shown to the user as a
 * centered toast.
 */
package com.cytedor.train.live;

import com.cytedor.train.R;
import com.cytedor.train.live.chat.ChatManager;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.util.UIHelper;

/**
 * Joining the live's chat room; a failure is told by a toast.
 */
class ChatJoinCallback implements ChatManager.ChatCallback {

    private final LiveDetailActivity owner;

    ChatJoinCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Logger.i(LiveDetailActivity.TAG, "joined chat room " + ChatManager.getChatRoomId());
    }

    @Override
    public void onError(String reason) {
        Logger.e(LiveDetailActivity.TAG, "join chat room: " + reason);
        UIHelper.showToastAsCenter(owner, R.string.live_chat_join_failed);
    }
}
