package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

/**
 * Keeps a service and a Yx.d_2 value for native run(); the constructor argument is named jid.
 */
public final class ServiceDelegateRunnable implements Runnable {
    public final Yx.d_2 delegate;
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(333761449);
    }

    public ServiceDelegateRunnable(XmppConnectionService xmppConnectionService, Yx.d_2 jid) {
        this.service = xmppConnectionService;
        this.delegate = jid;
    }

    @Override
    public final native void run();
}
