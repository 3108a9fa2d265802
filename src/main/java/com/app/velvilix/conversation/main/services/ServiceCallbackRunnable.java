package com.app.velvilix.conversation.main.services;

import velvilix.Loader;
import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * Holds a service and a Jid value that native run() gets as callback.
 */
public final class ServiceCallbackRunnable implements Runnable {
    public final Jid callback;
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(1638963864);
    }

    public ServiceCallbackRunnable(XmppConnectionService xmppConnectionService, Jid jid) {
        this.service = xmppConnectionService;
        this.callback = jid;
    }

    @Override
    public final native void run();
}
