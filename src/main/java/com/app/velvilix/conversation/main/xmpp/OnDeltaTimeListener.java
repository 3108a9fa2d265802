package com.app.velvilix.conversation.main.xmpp;

/**
 * Told when the offset between the server clock and the device clock has been worked out.
 */
public interface OnDeltaTimeListener {
    void deltaTime();
}
