package com.app.velvilix.conversation.main.ui.interfaces;

/**
 * Indicates the connection with backend has been done.
 */
public interface OnBackendConnected {

    /**
     * Called when connection is done.
     */
    void onBackendConnected();
}
