package com.cytedor.train.live.chat;

import android.os.Handler;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * 直播聊天室: one RongCloud connection for the app, one chat room at a time. Messages that arrive
 * go to the handler set by the live screen as what 0 with the MessageContent as obj.
 */
public class ChatManager {

    /** The result of a chat operation, on the caller's thread. */
    public interface ChatCallback {
        /** result: the sent MessageContent for sendMessage, else null. */
        void onSuccess(Object result);

        void onError(String reason);
    }

    /** Text messages are the only kind the app sends. */
    public static final int TYPE_TEXT = 2;

    private static Handler handler;
    private static UserInfo currentUser;
    private static String chatRoomId;
    private static boolean inChatRoom;

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public static boolean isConnected() {
        return RongIMClient.getInstance().isConnected();
    }

    public static boolean isInChatRoom() {
        return inChatRoom;
    }

    /** The room of the last connect: the live's RongCloud group. */
    public static String getChatRoomId() {
        return chatRoomId;
    }

    /**
     * Connects with the token the server gave; roomId is the room joinChatRoom will use.
     */
    public static void connect(String token, String roomId, final ChatCallback callback) {
        chatRoomId = roomId;
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                RongIMClient.getInstance().setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                    @Override
                    public boolean onReceived(MessageContent content, int left) {
                        if (handler != null) {
                            handler.obtainMessage(0, content).sendToTarget();
                        }
                        return false;
                    }
                });
                callback.onSuccess(null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.name());
            }

            @Override
            public void onTokenIncorrect() {
                callback.onError("token");
            }
        });
    }

    public static void joinChatRoom(String roomId, final ChatCallback callback) {
        RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                inChatRoom = true;
                callback.onSuccess(null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.name());
            }
        });
    }

    public static void quitChatRoom(final ChatCallback callback) {
        RongIMClient.getInstance().quitChatRoom(chatRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                inChatRoom = false;
                callback.onSuccess(null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                inChatRoom = false;
                callback.onError(errorCode.name());
            }
        });
    }

    /**
     * Sends text to the current room as the current user; type is the message kind (TYPE_TEXT).
     */
    public static void sendMessage(String text, int type, final ChatCallback callback) {
        TextMessage message = TextMessage.obtain(text);
        message.setUserInfo(currentUser);
        RongIMClient.getInstance().sendMessage(chatRoomId, message, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(MessageContent content) {
                callback.onSuccess(content);
            }

            @Override
            public void onError(MessageContent content, RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.name());
            }
        });
    }
}
