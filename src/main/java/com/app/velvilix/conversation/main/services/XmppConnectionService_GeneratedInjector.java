package com.app.velvilix.conversation.main.services;

/**
 * The Hilt component implements this; Hilt_XmppConnectionService casts to it to inject itself.
 */
public interface XmppConnectionService_GeneratedInjector {
    void injectXmppConnectionService(XmppConnectionService xmppConnectionService);
}
