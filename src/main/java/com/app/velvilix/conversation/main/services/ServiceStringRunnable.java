/*
 * Pairs a service with a String for a Runnable whose native run() does the work; the string is
 * stored as given, null included.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

public final class ServiceStringRunnable implements Runnable {
    public final XmppConnectionService service;
    public final String text;

    static {
        // Loads the native implementation of this class
        Loader.l(1454883681);
    }

    public ServiceStringRunnable(XmppConnectionService xmppConnectionService, String text2) {
        this.service = xmppConnectionService;
        this.text = text2;
    }

    @Override
    public final native void run();
}
