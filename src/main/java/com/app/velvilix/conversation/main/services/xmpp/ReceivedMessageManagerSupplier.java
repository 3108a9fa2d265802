/*
 * Stateless Function0 that calls ReceivedMessageManager.createDefaultState on every invoke and
 * returns its result as an Object.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import kotlin.jvm.functions.Function0;

public final class ReceivedMessageManagerSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return ReceivedMessageManager.createDefaultState();
    }

}
