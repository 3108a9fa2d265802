package com.app.velvilix.conversation.main.services;

import velvilix.Loader;
import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * Keeps a service and a Jid value for native run(); the constructor argument is named jid.
 */
public final class ServiceDelegateRunnable implements Runnable {
    public final Jid delegate;
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(333761449);
    }

    public ServiceDelegateRunnable(XmppConnectionService xmppConnectionService, Jid jid) {
        this.service = xmppConnectionService;
        this.delegate = jid;
    }

    @Override
    public final native void run();
}
