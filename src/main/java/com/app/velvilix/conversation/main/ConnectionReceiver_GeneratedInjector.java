package com.app.velvilix.conversation.main;

/**
 * Implemented by the generated component to fill a receiver's injected fields.
 */
public interface ConnectionReceiver_GeneratedInjector {
    void injectConnectionReceiver(ConnectionReceiver connectionReceiver);
}
