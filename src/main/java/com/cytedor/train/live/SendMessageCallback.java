package com.cytedor.train.live;

import com.cytedor.train.R;
import com.cytedor.train.live.chat.ChatManager;
import com.cytedor.train.util.UIHelper;

/**
 * A chat message was sent: it is appended to the chat list (what 1 of the screen's handler).
 */
class SendMessageCallback implements ChatManager.ChatCallback {

    private final LiveDetailActivity owner;

    SendMessageCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.handler.obtainMessage(1, result).sendToTarget();
    }

    @Override
    public void onError(String reason) {
        UIHelper.showToastAsCenter(owner, R.string.live_chat_send_failed);
    }
}
