// Stand-in for the Rong IM library, which cannot be had here: one text message of a
// conversation, as kept by io.rong.imlib.MessageStore.
package io.rong.imlib.model;

public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    /**
     * Plain text here, where Rong keeps a MessageContent object.
     */
    private final String content;
    private final long sentTime;
    private final boolean outgoing;
    private boolean read;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   String content, long sentTime, boolean outgoing) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
        this.outgoing = outgoing;
        this.read = outgoing;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    /** True for a message this side sent, false for a received one. */
    public boolean isOutgoing() {
        return outgoing;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
