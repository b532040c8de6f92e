// Stand-in for the Rong IM library, which cannot be had here: the client, connected locally
// (no server) and backed by MessageStore.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static RongIMClient instance;
    static volatile String userId;
    static volatile OnReceiveMessageListener receiveListener;

    private RongIMClient() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new RongIMClient();
    }

    /** Null until init(Context) ran. */
    public static synchronized RongIMClient getInstance() {
        return instance;
    }

    /**
     * Answers at once, on the calling thread. A non-empty token connects as the user id before
     * its first ':' (the whole token if it has none).
     */
    public static void connect(String token, ConnectCallback callback) {
        if (getInstance() == null) {
            callback.onError(ErrorCode.NOT_INIT);
        } else if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            // Rong resolves the user id on its server; here it is read from the token itself.
            userId = token.split(":", 2)[0];
            callback.onSuccess(userId);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Null while not connected. */
    public String getCurrentUserId() {
        return userId;
    }

    public void getUnreadCount(Conversation.ConversationType[] types, ResultCallback<Integer> callback) {
        // Answers on the calling thread, unlike Rong, which calls back later.
        callback.onSuccess(MessageStore.unreadCount(types));
    }

    public void disconnect() {
        userId = null;
    }

    /** Disconnects and forgets the stored messages. */
    public void logout() {
        disconnect();
        MessageStore.clear();
    }

    public enum ErrorCode {
        NOT_INIT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
