// Stand-in for the RongCloud IMLib SDK (no registry serves it): only the members this app calls; no IM server, one process.
package io.rong.imlib;

import io.rong.imlib.model.MessageContent;

/**
 * The IM connection. There is no IM server here: connect accepts any non-empty token, a chat room
 * is joined by a non-empty id while connected, and a sent message is accepted (the callback
 * answers at once on the caller's thread) but reaches nobody, so no message is ever received.
 */
public class RongIMClient {

    /** Why an operation failed. */
    public enum ErrorCode {
        RC_CONN_USER_OR_PASSWD_ERROR, RC_NET_UNAVAILABLE, RC_CHATROOM_NOT_EXIST, RC_NOT_IN_CHATROOM
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ErrorCode errorCode);

        void onTokenIncorrect();
    }

    public interface OperationCallback {
        void onSuccess();

        void onError(ErrorCode errorCode);
    }

    public interface SendMessageCallback {
        void onSuccess(MessageContent content);

        void onError(MessageContent content, ErrorCode errorCode);
    }

    /** Messages other members send; never called here, as nobody else is connected. */
    public interface OnReceiveMessageListener {
        boolean onReceived(MessageContent content, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private String token;
    private String chatRoomId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            INSTANCE.token = token;
            callback.onSuccess(token);
        }
        return INSTANCE;
    }

    public boolean isConnected() {
        return token != null;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        if (token == null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        } else if (chatRoomId == null || chatRoomId.trim().isEmpty()) {
            callback.onError(ErrorCode.RC_CHATROOM_NOT_EXIST);
        } else {
            this.chatRoomId = chatRoomId;
            callback.onSuccess();
        }
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        if (chatRoomId != null && chatRoomId.equals(this.chatRoomId)) {
            this.chatRoomId = null;
            callback.onSuccess();
        } else {
            callback.onError(ErrorCode.RC_NOT_IN_CHATROOM);
        }
    }

    public void sendMessage(String targetId, MessageContent content, SendMessageCallback callback) {
        if (token == null) {
            callback.onError(content, ErrorCode.RC_NET_UNAVAILABLE);
        } else if (targetId == null || !targetId.equals(chatRoomId)) {
            callback.onError(content, ErrorCode.RC_NOT_IN_CHATROOM);
        } else {
            callback.onSuccess(content);
        }
    }
}
