/*
 * Runnable with no state; every run calls the static BaseMessageManager.updateAppBadge once.
 */
package com.app.velvilix.conversation.main.services.xmpp;

public final class BaseMessageManagerStarter implements Runnable {

    @Override
    public final void run() {
        BaseMessageManager.updateAppBadge();
    }
}
