package com.app.velvilix.conversation.main.ui.interfaces;

import com.app.velvilix.conversation.main.entities.Conversation;

/**
 * Indicates that a conversation has been read.
 */
public interface OnConversationRead {

    /**
     * Called when a conversation has been read.
     *
     * @param conversation The current conversation.
     * @param messageUid   The message UID read.
     */
    void onConversationRead(Conversation conversation, String messageUid);
}
