package com.app.velvilix.conversation.main.ui.interfaces;

/**
 * Indicates a conversations list item has been updated.
 */
public interface OnConversationsListItemUpdated {

    /**
     * Called when the item has been updated.
     */
    void onConversationsListItemUpdated();
}
