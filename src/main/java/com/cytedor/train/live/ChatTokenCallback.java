/*
 * Carries two steps of entering the live chat. A single instance is both the HTTP callback and the
 * ChatManager callback, so onSuccess and onError here answer the connect call made in doSuccess,
 * not the token request.
 */
package com.cytedor.train.live;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.live.chat.ChatManager;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

/**
 * The user's chat token (obj.token): connects to the chat with it, into the live's room, then joins
 * the room.
 */
class ChatTokenCallback extends CommonStringCallback implements ChatManager.ChatCallback {

    private final LiveDetailActivity owner;

    ChatTokenCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        JSONObject obj = json.optJSONObject("obj");
        // A missing obj still calls connect, with an empty token, instead of skipping it.
        ChatManager.connect(obj == null ? "" : obj.optString("token"), owner.liveModel.getRongcloudGroup(), this);
    }

    @Override
    public void onSuccess(Object result) {
        // The room is joined only after the connection has come up.
        owner.joinChatRoom();
    }

    @Override
    public void onError(String reason) {
        Logger.e(LiveDetailActivity.TAG, "chat connect: " + reason);
        UIHelper.showToastAsCenter(owner, R.string.live_chat_join_failed);
    }
}
