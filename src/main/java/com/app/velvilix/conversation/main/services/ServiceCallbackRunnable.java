package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

/**
 * Holds a service and a Yx.d_2 value that native run() gets as callback.
 */
public final class ServiceCallbackRunnable implements Runnable {
    public final Yx.d_2 callback;
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(1638963864);
    }

    public ServiceCallbackRunnable(XmppConnectionService xmppConnectionService, Yx.d_2 jid) {
        this.service = xmppConnectionService;
        this.callback = jid;
    }

    @Override
    public final native void run();
}
