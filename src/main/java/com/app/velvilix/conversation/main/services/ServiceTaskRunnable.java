/*
 * A Runnable bound to one XmppConnectionService; it carries no other state, and run() is native,
 * so its work is not written in Java.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

public final class ServiceTaskRunnable implements Runnable {
    public final XmppConnectionService service;

    static {
        // Loads the native implementation of this class
        Loader.l(1066919838);
    }

    public ServiceTaskRunnable(XmppConnectionService xmppConnectionService) {
        this.service = xmppConnectionService;
    }

    @Override
    public final native void run();
}
