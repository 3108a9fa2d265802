package com.app.velvilix.conversation.playstore;

import velvilix.Loader;

import app.push.fcm.FcmTokenRequest;

/**
 * Runs one deferred action chosen by index on whatever thread executes it; payload and extra carry
 * that action's arguments.
 */
public final class PayloadRunnable implements Runnable {
    public final int index;
    public final Object payload;
    public final Object extra;

    static {
        Loader.l(26998489);
    }

    public PayloadRunnable(int index, Object payload, Object extra) {
        this.index = index;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Index 0: the push receiver's token request goes to the server.
     */
    @Override
    public final void run() {
        // Any index other than 0 does nothing, and a payload or extra of the wrong type fails with
        // a ClassCastException.
        if (index == 0) {
            FCMPushMessageReceiver.c((FCMPushMessageReceiver) payload, (FcmTokenRequest) extra);
        }
    }
}
