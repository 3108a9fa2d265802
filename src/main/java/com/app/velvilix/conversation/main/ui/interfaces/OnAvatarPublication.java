package com.app.velvilix.conversation.main.ui.interfaces;

/**
 * Indicates that avatar publication has succeeded.
 */
public interface OnAvatarPublication {

    /**
     * Called when avatar publication has succeeded.
     */
    void onAvatarPublicationSucceeded();
}
