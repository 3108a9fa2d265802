package com.app.velvilix.conversation.main.ui.interfaces;

import com.app.velvilix.conversation.main.entities.Conversation;

/**
 * Indicates that a conversation has been archived.
 */
public interface OnConversationArchived {

    /**
     * Called when conversation has been archived.
     *
     * @param conversation The current conversation.
     */
    void onConversationArchived(Conversation conversation);
}
