// Stand-in for the Rong IM library, which cannot be had here: the in-memory message store that
// replaces the IM service. There are no remote peers: a message arrives only through receive().
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MessageStore {
    /**
     * Held only in memory, so messages are lost with the process, unlike Rong's local database.
     */
    private static final List<Message> messages = new ArrayList<>();

    private MessageStore() {
    }

    /** Adds a text this side sends (read, sender = the connected user id). */
    public static Message send(Conversation.ConversationType type, String targetId, String text) {
        Message message = new Message(type, targetId, RongIMClient.userId, text, System.currentTimeMillis(), true);
        synchronized (messages) {
            messages.add(message);
        }
        return message;
    }

    /**
     * Puts an incoming text in the store (unread) and hands it to the receive listener, on the
     * calling thread. For a private chat targetId is the peer, the same as senderUserId.
     */
    public static Message receive(Conversation.ConversationType type, String targetId, String senderUserId, String text) {
        Message message = new Message(type, targetId, senderUserId, text, System.currentTimeMillis(), false);
        synchronized (messages) {
            messages.add(message);
        }
        RongIMClient.OnReceiveMessageListener listener = RongIMClient.receiveListener;
        // left is always 0 here; Rong passes how many messages of the batch remain.
        if (listener != null) listener.onReceived(message, 0);
        return message;
    }

    /** The messages of one conversation, oldest first (a copy). */
    public static List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        synchronized (messages) {
            for (Message m : messages) {
                if (m.getConversationType() == type && m.getTargetId().equals(targetId)) list.add(m);
            }
        }
        return list;
    }

    public static void markRead(Conversation.ConversationType type, String targetId) {
        for (Message m : getMessages(type, targetId)) m.setRead(true);
    }

    static int unreadCount(Conversation.ConversationType[] types) {
        int count = 0;
        synchronized (messages) {
            for (Message m : messages) {
                if (!m.isRead() && Arrays.asList(types).contains(m.getConversationType())) count++;
            }
        }
        return count;
    }

    static void clear() {
        synchronized (messages) {
            messages.clear();
        }
    }
}
