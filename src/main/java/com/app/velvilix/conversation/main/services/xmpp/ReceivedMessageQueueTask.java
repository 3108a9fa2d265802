/*
 * Stateless Runnable; every run calls ReceivedMessageManager.processPendingQueue once.
 */
package com.app.velvilix.conversation.main.services.xmpp;

public final class ReceivedMessageQueueTask implements Runnable {

    @Override
    public final void run() {
        ReceivedMessageManager.processPendingQueue();
    }
}
