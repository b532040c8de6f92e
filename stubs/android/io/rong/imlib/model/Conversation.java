// Stand-in for the Rong IM library, which cannot be had here: the conversation kinds.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only two kinds here; Rong also has others, such as CHATROOM.
         */
        PRIVATE, GROUP
    }
}
